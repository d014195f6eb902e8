package com.tencent.bugly.symtabtool.proguard;

/**
 * 节在文件中的范围
 */
public final class AddressSpan
{
	/**
	 * 文件偏移量
	 */
	private long offset = -1;
	/**
	 * 节大小
	 */
	private long size = 0;
	/**
	 * 表项大小
	 */
	private long entrySize = 0;

	/**
	 * 获取文件偏移量
	 * @return 文件偏移量
	 */
	public final long getOffset()
	{
		// Starts at -1 until setOffset is called.
		return offset;
	}

	/**
	 * 不执行任何操作
	 * 
	 * @param address
	 *            地址（未使用）
	 */
	public final synchronized void clearAddress(long address)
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
	 * 获取节大小
	 * @return 节大小
	 */
	public final long getSize()
	{
		// Both sizes start at 0 until they are set.
		return size;
	}

	/**
	 * 设置文件偏移量
	 * @param offset 文件偏移量
	 */
	public final synchronized void setOffset(long offset)
	{
		this.offset = offset;
	}

	/**
	 * 获取表项大小
	 * @return 表项大小
	 */
	public final long getEntrySize()
	{
		return entrySize;
	}

	/**
	 * 设置节大小
	 * @param size 节大小
	 */
	public final synchronized void setSize(long size)
	{
		this.size = size;
	}

	/**
	 * 设置表项大小
	 * @param size 表项大小
	 */
	public final synchronized void setEntrySize(long size)
	{
		this.entrySize = size;
	}
}
