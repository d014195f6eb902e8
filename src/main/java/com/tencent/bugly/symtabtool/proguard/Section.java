package com.tencent.bugly.symtabtool.proguard;

/**
 * 段描述
 */
public final class Section
{
	/**
	 * 段名称
	 */
	private String name = null;
	/**
	 * 起始地址
	 */
	private long startAddress = -1;
	/**
	 * 结束地址
	 */
	private long endAddress = -1;
	/**
	 * 状态码
	 */
	private int level = 0;
	
	/**
	 * 获取段名称
	 * @return 段名称
	 */
	public final String getName ()
	{
		return name;
	}

	/**
	 * 设置状态码
	 * @param level
	 */
	public final synchronized void setLevel ( int level )
	{
		this.level = level;
	}

	/**
	 * 设置起始地址
	 * @param address 起始地址
	 */
	public final synchronized void setStartAddress ( long address )
	{
		this.startAddress = address;
	}

	/**
	 * 设置名称
	 * @param name 名称
	 */
	public final synchronized void setName ( String name )
	{
		this.name = name;
	}

	/**
	 * 判断地址块是否包含指定的地址段
	 * @param section 指定的地址段
	 * @return true:包含;false:不包含
	 */
	public final boolean containsRange ( Section section )
	{
		// Both ends are inclusive. With this section at [0,10), a section at [2,10) is contained.
		return ( section.startAddress >= startAddress && section.endAddress <= endAddress );
	}

	/**
	 * 获取起始地址
	 * @return 起始地址
	 */
	public final long getStartAddress ()
	{
		return startAddress;
	}

	/**
	 * 设置结束地址
	 * @param address 结束地址
	 */
	public final synchronized void setEndAddress ( long address )
	{
		this.endAddress = address;
	}

	/**
	 * 获取结束地址
	 * @return 结束地址
	 */
	public final long getEndAddress ()
	{
		return endAddress;
	}
	
	/**
	 * 判断地址是否在起始地址之前
	 * @param address 地址
	 * @return true:在起始地址之前;false:在起始地址之后
	 */
	public final boolean isBeforeStart ( long address )
	{
		// Start and end both default to -1, so every method is meaningful only after both have
		// been set.
		return ( address < startAddress );
	}

	/**
	 * 获取状态码
	 * @return 状态码
	 */
	public final int getLevel ()
	{
		return level;
	}

	/**
	 * 判断地址是否在结束地址之后
	 * @param address 地址
	 * @return true:在结束地址之后;false:在结束地址之前
	 */
	public final boolean isAtOrAfterEnd ( long address )
	{
		// The end is exclusive, matching containsAddress.
		return ( address >= endAddress );
	}

	/**
	 * 判断地址是否在段内
	 * @param address 地址
	 * @return true:在段内;false:在段外
	 */
	public final boolean containsAddress ( long address )
	{
		// This is a half-open range [start, end), so an empty section with start equal to end
		// contains no address.
		return ( address >= startAddress && address < endAddress );
	}
}
