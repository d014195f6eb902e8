package com.tencent.bugly.symtabtool.proguard;

/**
 * 地址范围
 */
public final class AddressSpan
{
	/**
	 * 可变偏移量地址
	 */
	private long lowest = -1;
	/**
	 * 起始地址
	 */
	private long startAddress = 0;
	/**
	 * 结束地址
	 */
	private long endAddress = 0;

	/**
	 * 获取可变偏移量地址
	 * @return 可变偏移量地址
	 */
	public final long getLowest()
	{
		// Starts at -1 until setLowest is called.
		return lowest;
	}

	/**
	 * 不执行任何操作
	 * 
	 * @param offset
	 *            偏移量（未使用）
	 */
	public final synchronized void clearOffset(long offset)
	{

	}

	/**
	 * 不执行任何操作
	 * 
	 * @param name 名称（未使用）
	 */
	public final synchronized void clearName(String name)
	{

	}

	/**
	 * 获取起始地址
	 * @return 起始地址
	 */
	public final long getStartAddress()
	{
		// Both addresses start at 0 until they are set.
		return startAddress;
	}

	/**
	 * 设置可变偏移量地址
	 * @param offset 可变偏移量
	 */
	public final synchronized void setLowest(long offset)
	{
		this.lowest = offset;
	}

	/**
	 * 获取结束地址
	 * @return 结束地址
	 */
	public final long getEndAddress()
	{
		return endAddress;
	}

	/**
	 * 设置起始地址
	 * @param offset 起始地址
	 */
	public final synchronized void setStartAddress(long offset)
	{
		this.startAddress = offset;
	}

	/**
	 * 设置结束地址
	 * @param address 结束地址
	 */
	public final synchronized void setEndAddress(long address)
	{
		this.endAddress = address;
	}
}
