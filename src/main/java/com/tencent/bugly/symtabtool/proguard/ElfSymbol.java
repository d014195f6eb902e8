/*
 * Holds the fields of one ELF symbol entry that SymbolReader keeps: name offset, info byte, value
 * and size. setShndx and setVersion discard what they are given, so the reader can still consume
 * those fields in order.
 */
package com.tencent.bugly.symtabtool.proguard;

public final class ElfSymbol
{
	private long nameOffset = 0L;

	/**
	 * Only the low four bits (the symbol type) are tested by SymbolReader.
	 */
	private long info = 0L;

	private long value = 0L;

	private long size = 0L;

	public final long getNameOffset()
	{
		return nameOffset;
	}

	public final synchronized void setNameOffset(long offset)
	{
		nameOffset = offset;
	}

	public final long getInfo()
	{
		return info;
	}

	public final synchronized void setInfo(long symbolInfo)
	{
		info = symbolInfo;
	}

	public final long getValue()
	{
		return value;
	}

	public final synchronized void setShndx(long index)
	{
	}

	public final long getSize()
	{
		return size;
	}

	public final synchronized void setVersion(long version)
	{
	}

	public final synchronized void setValue(long symbolValue)
	{
		value = symbolValue;
	}

	public final synchronized void setSize(long symbolSize)
	{
		size = symbolSize;
	}
}
