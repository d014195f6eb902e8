/*
 * One address range with an optional function name and source location. parse and toString convert
 * it to and from a tab-separated line: hex start, hex end, the name or "NoFunction", and
 * optionally "file:line[-endLine]". A start of -1 means the symbol has no address.
 */
package com.tencent.bugly.symtabtool.proguard;

public final class Symbol
{
	private long start = -1L;
	private long end = 0L;
	private String name = null;
	private String file = null;
	private long line = -1L;
	private long endLine = -1L;

	public final void setStart(long value)
	{
		start = value;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final boolean hasName()
	{
		return null != name;
	}

	public final long getStart()
	{
		return start;
	}

	public final void setEnd(long value)
	{
		end = value;
	}

	public final void setFile(String value)
	{
		file = value;
	}

	public final long getEnd()
	{
		return end;
	}

	public final Symbol parse(String text)
	{
		Symbol result = this;
		if (text.contains("\n"))
			text = text.substring(0, text.indexOf("\n"));
		String[] fields;
		if ((fields = text.split("\t")).length < 3)
		{
			SymtabLog.logError("Failed to parse the string：%s", text);
			return null;
		}

		start = Long.parseLong(fields[0], 16);

		end = Long.parseLong(fields[1], 16);

		name = fields[2];
		if (name.equals("NoFunction"))
			name = null;

		if (fields.length > 3)
		{
			int colon;
			// lastIndexOf splits at the final colon, so colons earlier in a path stay part of the
			// file name.
			if (-1 == (colon = fields[3].lastIndexOf(":")))
			{
				SymtabLog.logError("Failed to parse the string：%s", text);
				return null;
			}

			file = fields[3].substring(0, colon);

			String[] lines = fields[3].substring(1 + colon).split("-");

			// A location written as "a.c:-7" splits into "" and "7", which is read back as line
			// -7.
			if (lines[0].isEmpty())
				line = (-1L * Long.parseLong(lines[1]));
			else
			{
				line = Long.parseLong(lines[0]);
				if (lines.length > 1)
					endLine = Long.parseLong(lines[1]);
			}
		}
		return result;
	}

	public final void setLine(long value)
	{
		line = value;
	}

	public final String getFile()
	{
		return file;
	}

	public final void setEndLine(long value)
	{
		endLine = value;
	}

	/**
	 * The range is half-open. A new Symbol (start -1, end 0) contains no non-negative address.
	 */
	public final boolean containsAddress(long address)
	{
		if ((address >= start) && (address < end))
			return true;

		return false;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder();
		if (-1L != start)
		{
			builder.append(Long.toHexString(start));
			builder.append("\t");
			builder.append(Long.toHexString(end));
			builder.append("\t");
			if (name != null)
				builder.append(name);
			else
				builder.append("NoFunction");

			if (file != null)
			{
				builder.append("\t");
				StringBuilder locationBuilder = new StringBuilder();
				if (file != null)
				{
					locationBuilder.append(file);
					locationBuilder.append(":");
					locationBuilder.append(line);
					if (-1L != endLine)
					{
						locationBuilder.append("-");
						locationBuilder.append(endLine);
					}
				}

				builder.append(locationBuilder.toString());
			}

			builder.append("\n");
		}
		else
		{
			SymtabLog.logError("The symbol has no address!");

			return null;
		}

		return builder.toString();
	}
}
