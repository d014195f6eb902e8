/*
 * Seeks to the .symtab offset and reads count entries in order with the ELF word size and
 * endianness. It keeps each function-type entry with a nonzero size as a Section named through the
 * string table. The result is sorted by start and then end address.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public final class SymbolReader
{
	private String filePath = null;
	private long bits = 0L;
	private long endian = 0L;
	private ElfFileReader reader = null;

	public SymbolReader(String path, long wordSize, long endian)
	{
		setFilePath(path);
		setBits(wordSize);
		setEndian(endian);
	}

	/**
	 * The string table is expected to be mapped on demand by getString; this method does not
	 * release it.
	 */
	private synchronized Vector readSymbols(long count, StringTable stringTable)
	{
		Vector entries = new Vector();
		for (int i = 0; i < count; i++)
			entries.add(readSymbolEntry());
		Vector functions = new Vector();
		for (Iterator iterator = entries.iterator(); iterator.hasNext();)
		{
			ElfSymbol elfSymbol = (ElfSymbol) iterator.next();
			// type 2 is a function symbol
			if (2L == (0xF & elfSymbol.getInfo()))
			{
				// Function entries with zero size are skipped. For a kept entry, the range is
				// value to value plus size: value 0x1000 and size 0x40 give [0x1000, 0x1040).
				if (0L != elfSymbol.getSize())
				{
					Section section = new Section();
					section.setName(stringTable.getString(elfSymbol.getNameOffset()));
					section.setStartAddress(elfSymbol.getValue());
					section.setEndAddress(section.getStartAddress() + elfSymbol.getSize());
					functions.add(section);
				}
			}
		}

		return functions;
	}

	private synchronized void closeReader()
	{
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
	 * A 32-bit entry is read as name, value, size, info, a 1-byte field and a 2-byte field, 16
	 * bytes in all. A 64-bit entry puts info and the two small fields before value and size, 24
	 * bytes in all.
	 */
	private synchronized ElfSymbol readSymbolEntry()
	{
		ElfSymbol result = null;
		try
		{
			ElfSymbol symbol = new ElfSymbol();
			if (32L == bits)
			{
				symbol.setNameOffset(reader.readUInt32());
				symbol.setValue(reader.readUInt32());
				symbol.setSize(reader.readUInt32());
				symbol.setInfo(reader.readUInt8());
				symbol.setShndx(reader.readUInt8());
				symbol.setVersion(reader.readUInt16());
			}
			else
				if (64L == bits)
				{
					symbol.setNameOffset(reader.readUInt32());
					symbol.setInfo(reader.readUInt8());
					symbol.setShndx(reader.readUInt8());
					symbol.setVersion(reader.readUInt16());
					symbol.setValue(reader.readUInt64());
					symbol.setSize(reader.readUInt64());
				}
				else
				{
					// With an unknown word size nothing is read, and the returned entry keeps info
					// 0, so the type filter drops it.
					SymtabLog.logError("File format error");
				}

			result = symbol;
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);
		}

		return result;
	}

	/**
	 * Returns null when the reader cannot open or seek. Sorting happens only after the reader is
	 * closed.
	 */
	public final synchronized Vector parseSymbols(long offset, long count, StringTable stringTable)
	{
		Vector functions = null;

		if (!openReader())
			closeReader();
		else if (!reader.seek(offset))
		{
			closeReader();
		}
		else
		{
			functions = readSymbols(count, stringTable);

			closeReader();

			Collections.sort(functions, new SymbolComparator());
		}

		return functions;
	}
}
