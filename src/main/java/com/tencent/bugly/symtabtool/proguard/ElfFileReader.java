package com.tencent.bugly.symtabtool.proguard;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Sequential, read-only reader over one ELF file with a selectable byte order.
 * seek() skips forward from the current position; getPosition() is the absolute file offset.
 */
public final class ElfFileReader
{
	public static final long ENDIAN_BIG = 0L;
	public static final long ENDIAN_LITTLE = 1L;
	public static final long ENDIAN_UNKNOWN = -1L;

	private final RandomAccessFile file;
	private final byte[] buffer = new byte[8192];
	private int bufferLength = 0;
	private int bufferIndex = 0;
	private long bufferStart = 0L;
	private long endian = ENDIAN_LITTLE;
	private long bytesRead = 0L;
	private boolean closed = false;

	public ElfFileReader(String path) throws IOException
	{
		this(path, ENDIAN_LITTLE);
	}

	public ElfFileReader(String path, long endian) throws IOException
	{
		file = new RandomAccessFile(path, "r");
		setEndian(endian);
	}

	public synchronized void setEndian(long value)
	{
		endian = value;
	}

	public synchronized long getPosition()
	{
		return bufferStart + bufferIndex;
	}

	public synchronized boolean seek(long offset)
	{
		try
		{
			long target = getPosition() + offset;
			if (target < 0 || target > file.length())
				return false;
			if (target >= bufferStart && target <= bufferStart + bufferLength)
			{
				bufferIndex = (int) (target - bufferStart);
			}
			else
			{
				bufferStart = target;
				bufferIndex = 0;
				bufferLength = 0;
			}
			return true;
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);
			return false;
		}
	}

	public synchronized long getBytesRead()
	{
		return bytesRead;
	}

	public synchronized void resetBytesRead()
	{
		bytesRead = 0L;
	}

	public synchronized void markPosition()
	{
		resetBytesRead();
	}

	public synchronized byte readByte() throws IOException
	{
		if (bufferIndex >= bufferLength)
		{
			bufferStart += bufferLength;
			bufferIndex = 0;
			file.seek(bufferStart);
			bufferLength = Math.max(0, file.read(buffer, 0, buffer.length));
			if (0 == bufferLength)
				throw new EOFException("End of file at " + bufferStart);
		}
		bytesRead++;
		return buffer[bufferIndex++];
	}

	public synchronized int readUnsignedByte() throws IOException
	{
		return readByte() & 0xff;
	}

	/** Reads an unsigned value of the given size in the current byte order. */
	private long readValue(int size) throws IOException
	{
		long value = 0L;
		for (int i = 0; i < size; i++)
		{
			long b = readUnsignedByte();
			if (ENDIAN_BIG == endian)
				value = (value << 8) | b;
			else
				value |= b << (8 * i);
		}
		return value;
	}

	public synchronized short readShort() throws IOException
	{
		return (short) readValue(2);
	}

	public synchronized int readInt() throws IOException
	{
		return (int) readValue(4);
	}

	public synchronized long readLong() throws IOException
	{
		return readValue(8);
	}

	public synchronized long readUInt8() throws IOException
	{
		return readValue(1);
	}

	public synchronized long readUInt16() throws IOException
	{
		return readValue(2);
	}

	public synchronized long readUInt32() throws IOException
	{
		return readValue(4);
	}

	public synchronized long readUInt64() throws IOException
	{
		return readValue(8);
	}

	public synchronized boolean readBytes(byte[] data)
	{
		try
		{
			for (int i = 0; i < data.length; i++)
				data[i] = readByte();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public synchronized boolean close()
	{
		if (closed)
			return true;
		try
		{
			file.close();
			closed = true;
		}
		catch (IOException e)
		{
			SymtabLog.logException(e);
		}
		return closed;
	}

	public synchronized boolean closeFile()
	{
		return close();
	}

	public synchronized boolean isClosed()
	{
		return closed;
	}
}
