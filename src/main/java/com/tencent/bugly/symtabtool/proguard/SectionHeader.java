/*
 * Receives one section header entry, field by field, from SectionTableParser.readSectionHeader.
 * Its kept values are then copied into an AddressSpan.
 */
package com.tencent.bugly.symtabtool.proguard;

/**
 * Keeps only name offset, address, offset, size and entry size; the other setters discard their
 * values so the read still advances past those fields.
 */
public final class SectionHeader
{
	/**
	 * A value of -1 marks a name offset, address or file offset that was never set.
	 */
	private long nameOffset = -1L;
	private long address = -1L;
	private long offset = -1L;
	private long size = 0L;
	/**
	 * Defaults to zero. ElfParser divides the .symtab size by this value, so a zero here makes
	 * that division throw.
	 */
	private long entrySize = 0L;

	public final long getNameOffset()
	{
		return nameOffset;
	}

	public final synchronized void setNameOffset(long value)
	{
		nameOffset = value;
	}

	public final long getAddress()
	{
		return address;
	}

	public final synchronized void setType(long value)
	{
	}

	public final long getOffset()
	{
		return offset;
	}

	public final synchronized void setFlags(long value)
	{
	}

	public final long getSize()
	{
		return size;
	}

	public final synchronized void setOffset(long value)
	{
		offset = value;
	}

	public final long getEntrySize()
	{
		return entrySize;
	}

	public final synchronized void setAddress(long value)
	{
		address = value;
	}

	public final synchronized void setSize(long value)
	{
		size = value;
	}

	public final synchronized void setLink(long value)
	{
	}

	public final synchronized void setInfo(long value)
	{
	}

	public final synchronized void setAlignment(long value)
	{
	}

	public final synchronized void setEntrySize(long value)
	{
		entrySize = value;
	}
}
