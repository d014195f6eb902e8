/*
 * Constructed with the file path plus the word size and endianness from the ELF header.
 * parseSections opens a fresh reader and seeks to the table offset. It then reads the headers one
 * after another and closes the reader before returning the name map.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reads the ELF section header table and maps each section name to an AddressSpan of offset, size
 * and entry size.
 */
public final class SectionTableParser
{
	private String filePath = null;
	private long bits = 0L;
	private long endian = 0L;

	private ElfFileReader reader = null;

	public SectionTableParser(String path, long wordSize, long endian)
	{
		setFilePath(path);
		setBits(wordSize);
		setEndian(endian);
	}

	// 读取节表
	private synchronized HashMap readSectionTable(long count, long nameIndex)
	{
		Vector headers = new Vector();
		for (int i = 0; i < count; i++)
			headers.add(readSectionHeader());

		SectionHeader nameHeader = (SectionHeader) headers.get((int) nameIndex);
		StringTable stringTable = new StringTable(filePath, nameHeader.getOffset(),
				nameHeader.getSize());

		HashMap sectionMap = new HashMap();
		for (Iterator iterator = headers.iterator(); iterator.hasNext();)
		{
			SectionHeader header = (SectionHeader) iterator.next();
			String name = stringTable.getString(header.getNameOffset());

			AddressSpan span = new AddressSpan();
			span.clearName(name);
			span.clearAddress(header.getAddress());
			span.setOffset(header.getOffset());
			span.setSize(header.getSize());
			span.setEntrySize(header.getEntrySize());

			// If two sections share a name, the later header replaces the earlier one in the map.
			sectionMap.put(name, span);
		}

		stringTable.unmap();

		return sectionMap;
	}

	private synchronized void closeReader()
	{
		// The reader is cleared only if close reports success; otherwise the old reference stays.
		if ((null != reader) && (reader.close()))
			reader = null;
	}

	private synchronized void setBits(long value)
	{
		bits = value;
	}

	private synchronized void setFilePath(String path)
	{
		filePath = path;
	}

	private synchronized void setEndian(long value)
	{
		endian = value;
	}

	private synchronized boolean openReader()
	{
		// Any reader left from an earlier call is closed before a new one is created at the start
		// of the file.
		if (null != reader)
			closeReader();

		try
		{
			reader = new ElfFileReader(filePath, endian);
		}
		catch (Exception e)
		{
			SymtabLog.logException(e);
			return false;
		}

		return true;
	}

	/**
	 * Reads name and type as 32-bit values, then flags, address, offset and size at word size,
	 * then link and info as 32-bit values, then alignment and entry size at word size. That makes
	 * a 32-bit entry 40 bytes and a 64-bit entry 64 bytes.
	 */
	private synchronized SectionHeader readSectionHeader()
	{
		SectionHeader result = null;
		SectionHeader header = new SectionHeader();
		try
		{
			header.setNameOffset(reader.readUInt32());
			header.setType(reader.readUInt32());
			if (32L == bits)
			{
				header.setFlags(reader.readUInt32());
				header.setAddress(reader.readUInt32());
				header.setOffset(reader.readUInt32());
				header.setSize(reader.readUInt32());
			}
			else
			{
				// A word size other than 32 or 64 returns null and leaves the reader partway
				// through the entry.
				if (64L != bits)
				{
					SymtabLog.logError("File format error");
					return result;
				}

				header.setFlags(reader.readUInt64());
				header.setAddress(reader.readUInt64());
				header.setOffset(reader.readUInt64());
				header.setSize(reader.readUInt64());
			}

			header.setLink(reader.readUInt32());
			header.setInfo(reader.readUInt32());
			if (32L == bits)
			{
				header.setAlignment(reader.readUInt32());
				header.setEntrySize(reader.readUInt32());
			}
			else
			{
				if (64L != bits)
				{
					SymtabLog.logError("File format error");
					return result;
				}

				header.setAlignment(reader.readUInt64());
				header.setEntrySize(reader.readUInt64());
			}

			result = header;
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);
		}

		return result;
	}

	/**
	 * Returns null if the reader cannot be opened or cannot seek to offset; the reader is closed
	 * on every path.
	 */
	public final synchronized HashMap parseSections(long offset, long count, long nameIndex)
	{
		HashMap sectionMap = null;
		if (!openReader())
			closeReader();
		else if (!reader.seek(offset))
		{
			closeReader();
		}
		else
		{
			sectionMap = readSectionTable(count, nameIndex);

			closeReader();
		}

		return sectionMap;
	}
}
