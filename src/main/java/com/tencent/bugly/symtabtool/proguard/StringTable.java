/*
 * Maps a byte range of the file (offset and size) on first use and returns NUL-terminated strings
 * starting at an index inside that range. unmap drops the mapping, and the next lookup maps the
 * range again.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.nio.MappedByteBuffer;

public final class StringTable
{
	private String filePath = null;
	private long offset = 0L;
	private long size = 0L;
	private MappedByteBuffer buffer = null;

	public StringTable(String path, long tableOffset, long tableSize)
	{
		setFilePath(path);
		setOffset(tableOffset);
		setSize(tableSize);
	}

	private synchronized void setFilePath(String path)
	{
		filePath = path;
	}

	private synchronized void setSize(long value)
	{
		size = value;
	}

	private synchronized void setOffset(long value)
	{
		offset = value;
	}

	private synchronized boolean mapBuffer()
	{
		// A zero offset or size is treated as no table, so every lookup returns null.
		if ((0L == offset) || (0L == size))
			return false;

		if (null == buffer)
		{
			buffer = SymtabExtractor.mapFile(filePath, offset, size);
			if (null == buffer)
				return false;
		}

		return true;
	}

	public final String getString(long index)
	{
		// The index is relative to the start of the table. For example, with size 10, indexes 0 to
		// 9 are accepted and 10 returns null.
		if ((index < 0L) || (index >= size))
			return null;

		if ((null == buffer) && (!mapBuffer()))
			return null;

		StringBuffer stringBuffer = new StringBuffer();

		long l = 0L;
		do
		{
			byte value = buffer.get((int) (index + l));
			if (0 == value)
			{
				break;
			}

			// Each byte becomes one char, so multi-byte UTF-8 names are not decoded.
			stringBuffer.append((char) value);
			l += 1L;
		}
		while (true);

		return stringBuffer.toString();
	}

	public final synchronized void unmap()
	{
		if (null != buffer)
			buffer = null;
	}
}
