/*
 * Collects Symbol objects in memory and writes each batch of 10000, sorted by start address, to a
 * temp file. build writes the remainder, then merges all temp files into one new output file,
 * dropping overlapping and low addresses. nextSymbol then reads that file back line by line. Call
 * addSymbol first, then build, then nextSymbol or getCount.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public final class SymbolTable
{
	private File file = null;
	private BufferedReader reader = null;
	private Vector tempFiles = null;
	/**
	 * While symbols are being added, this counts every added symbol. build resets it to zero and
	 * counts only the symbols the merge writes, so after build it gives the size of the output.
	 */
	private long count = 0L;
	private Vector symbols = new Vector();

	private final Comparator addressComparator = new SymbolAddressComparator(this);

	public SymbolTable()
	{
		count = 0L;
		tempFiles = new Vector();
	}

	/**
	 * Returns null at end of stream, on an I/O error, or on a line parse rejects. The merge treats
	 * any of these as the end of that reader.
	 */
	private synchronized Symbol readSymbol(BufferedReader in)
	{
		Symbol symbol = null;
		try
		{
			String str;
			if (null != (str = in.readLine()))
				symbol = new Symbol().parse(str);
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);
			return null;
		}

		return symbol;
	}

	/**
	 * Fails for a symbol whose start is -1, because toString returns null for it.
	 */
	private synchronized boolean writeSymbol(BufferedWriter out, Symbol symbol)
	{
		if (null == symbol.toString())
		{
			SymtabLog.logError("SymbolTable: Failed to pick symbol from file！");

			return false;
		}
		try
		{
			out.write(symbol.toString());
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);

			return false;
		}
		return true;
	}

	/**
	 * On the first failed write the writer is closed and false is returned. A failed close is only
	 * logged.
	 */
	private synchronized boolean writeSymbols(File target, Vector symbolList)
	{
		BufferedWriter writer = SymtabExtractor.openWriter(target);
		if (null != writer)
		{
			for (Iterator iterator = symbolList.iterator(); iterator.hasNext();)
			{
				if (!writeSymbol(writer, (Symbol) iterator.next()))
				{
					SymtabLog.logError("SymbolTable: Failed to write symbol to file！");
					SymtabExtractor.closeWriter(writer);
					return false;
				}
			}

			if (!SymtabExtractor.closeWriter(writer))
				SymtabLog.logError("SymbolTable: Failed to close file！");

			return true;
		}

		SymtabLog.logError("SymbolTable: Failed to open file！");
		return false;
	}

	/**
	 * Loads one entry per reader, the first symbol whose start address is not already a key.
	 * Earlier symbols with a taken start are read and discarded. Always returns true.
	 */
	private synchronized boolean fillMap(TreeMap map, Vector readers)
	{
		for (Iterator iterator = readers.iterator(); iterator.hasNext(); )
		{
			BufferedReader reader = (BufferedReader) iterator.next();
			Symbol symbol = readSymbol(reader);

			while (null != symbol)
			{
				if (!map.containsKey(symbol))
				{
					map.put(symbol, reader);
					break;
				}
				symbol = readSymbol(reader);
			}
		}

		return true;
	}

	private synchronized boolean openReader()
	{
		boolean flag = false;
		if (null != file)
		{
			reader = SymtabExtractor.openReader(file);
			if (null == reader)
			{
				SymtabLog.logError("SymbolTable: Failed to open symtab file！");
			}
			else
				flag = true;
		}
		return flag;
	}

	/**
	 * Any current output file is queued with the temp files as merge input. A new file becomes the
	 * output, and an open reader is closed so nextSymbol reopens the new file.
	 */
	private synchronized void startNewTempFile()
	{
		if (null != file)
			tempFiles.add(file);
		count = 0L;
		file = SymtabExtractor.createTempFile("symtab", ".symtab");
		if (null != reader)
		{
			SymtabExtractor.closeReader(reader);
			reader = null;
		}
	}

	// merges the sorted temp files into the symtab file, skipping overlapping and low addresses
	private synchronized boolean mergeTempFiles()
	{
		Vector readers;
		BufferedReader reader = null;
		Iterator iterator = tempFiles.iterator();
		for (readers = new Vector(); iterator.hasNext(); )
		{
			File tempFile = (File) iterator.next();
			reader = SymtabExtractor.openReader(tempFile);
			if (null == reader)
			{
				SymtabLog.logError("Failed to open file!");
				readers = null;
				break;
			}
			readers.add(reader);
		}

		if (null == readers)
		{
			SymtabLog.logError("SymbolTable: Failed to open temp file！");
			return false;
		}

		BufferedWriter writer = SymtabExtractor.openWriter(file);
		if (null == writer)
		{
			SymtabLog.logError("SymbolTable: Failed to open symtab file！");
			return false;
		}

		BufferedReader bufferedReader = null;
		Symbol symbol = null;
		// Each temp file is sorted, so the map holds at most one pending symbol per reader, and
		// firstEntry is the lowest start among all of them.
		TreeMap map = new TreeMap(addressComparator);
		Symbol lastWritten = new Symbol();

		fillMap(map, readers);
		while (!map.isEmpty())
		{
			Map.Entry entry = map.firstEntry();
			symbol = (Symbol) entry.getKey();
			// A symbol is written only if its start is above 4096 and outside the last written
			// range. For example, after [0x2000, 0x2100) is written, a start of 0x2080 is dropped
			// and 0x2100 is kept.
			if (!lastWritten.containsAddress(symbol.getStart()) && symbol.getStart() > 4096L)
			{
				writeSymbol(writer, symbol);
				lastWritten = symbol;
				count += 1L;
			}

			// The consumed entry is refilled from the same reader, skipping starts that are
			// already keys.
			bufferedReader = (BufferedReader) entry.getValue();
			map.remove(symbol);
			symbol = readSymbol(bufferedReader);

			while (null != symbol)
			{
				if (!(map.containsKey(symbol)))
				{
					map.put(symbol, bufferedReader);
					break;
				}
				symbol = readSymbol(bufferedReader);
			}
		}

		SymtabExtractor.closeReaders(readers);
		// Temp files are deleted only after every reader has been closed.
		deleteTempFiles();
		if (!SymtabExtractor.closeWriter(writer))
			SymtabLog.logError("SymbolTable: Failed to close symtab file！");

		return true;
	}

	private synchronized void deleteTempFiles()
	{
		Iterator iterator = tempFiles.iterator();
		while (iterator.hasNext())
		{
			File tempFile = (File) iterator.next();

			tempFile.delete();
		}

		tempFiles.clear();
	}

	public final synchronized long getCount()
	{
		return count;
	}

	public final synchronized boolean addSymbol(Symbol symbol)
	{
		if (null == symbol)
			return false;
		// The in-memory list is written out once it reaches 10000 entries.
		if (symbols.size() >= 10000L)
		{
			if (!flushSymbols(symbols))
				return false;

			// flushSymbols has just added the batch size to count, so subtracting it keeps count
			// equal to the number of symbols added.
			count -= symbols.size();

			symbols.clear();
		}
		count += 1L;

		return symbols.add(symbol);
	}

	public final synchronized boolean flushSymbols(Vector symbolList)
	{
		if (null == symbolList)
			return false;
		if (symbolList.isEmpty())
			return true;

		// Sorts the caller's list in place and records the new temp file for the merge even if the
		// write then fails.
		File tempFile = SymtabExtractor.createTempFile("symtab", null);
		boolean flag = false;
		if (null != tempFile)
		{
			tempFiles.add(tempFile);
			Collections.sort(symbolList, addressComparator);
			count += symbolList.size();
			flag = writeSymbols(tempFile, symbolList);
		}

		return flag;
	}

	/**
	 * The output file is opened lazily. At end of file the reader is closed, and the next call
	 * starts again from the first line. Before build there is no file, so it returns null.
	 */
	public final synchronized Symbol nextSymbol()
	{
		Symbol symbol = null;
		if ((null != reader) || (openReader()))
		{
			symbol = readSymbol(reader);
			if (null == symbol)
			{
				SymtabExtractor.closeReader(reader);
				reader = null;
			}
		}
		return symbol;
	}

	/**
	 * build has no lock of its own, and the in-memory list is written but not cleared here.
	 */
	public final boolean build()
	{
		if (!flushSymbols(symbols))
			return false;

		startNewTempFile();

		return mergeTempFiles();
	}
}
