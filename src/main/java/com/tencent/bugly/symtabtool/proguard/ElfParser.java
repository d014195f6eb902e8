/*
 * Builds a merged symbol table for one ELF file. It reads the ELF header for word size and
 * endianness, computes the file's SHA-1, and maps section names to spans. It then reads sized
 * function symbols from .symtab, using .strtab for their names. Next it gathers the DWARF section
 * spans into a SymbolRequest, parses them, and merges the result with the ELF function ranges. The
 * fields filePath, bits, endian, sections and symbols carry state from one step to the next, so
 * the steps must run in the order parseFile uses.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.util.HashMap;
import java.util.Vector;

public final class ElfParser
{
	private String filePath = null;
	private long bits = 0L;
	private long endian = 0L;
	private String sha1 = null;
	private HashMap sections = null;
	private Vector symbols = null;

	private SymbolTable symbolTable = null;

	private ElfParser(String path)
	{
		setFilePath(path);
	}

	/**
	 * Returns null when any parsing step fails, so a non-null parser has its SHA-1, word size and
	 * merged symbol table set.
	 */
	public static ElfParser open(String path)
	{
		ElfParser parser = new ElfParser(path);
		if (!parser.parseFile())
			parser = null;

		return parser;
	}

	private synchronized void setBits(long value)
	{
		bits = value;
	}

	private synchronized void setSymbolTable(SymbolTable table)
	{
		symbolTable = table;
	}

	private synchronized boolean parseSectionTable(ElfHeaderParser header)
	{
		// The section header offset, count and name-string index come from the ELF header. The
		// result is null when the reader cannot open or seek.
		sections = new SectionTableParser(filePath, bits, endian).parseSections(header.getSectionHeaderOffset(),
				header.getSectionHeaderCount(), header.getSectionNameIndex());

		return null != sections;
	}

	private synchronized void setEndian(long value)
	{
		endian = value;
	}

	private synchronized void setFilePath(String path)
	{
		filePath = path;
	}

	private synchronized ElfHeaderParser readElfHeader()
	{
		// Returns null when the header cannot be read, and in that case bits and endian keep their
		// zero defaults.
		ElfHeaderParser header = ElfHeaderParser.open(filePath);
		if (null != header)
		{
			setBits(header.getWordSize());
			// The endianness is passed on to every reader this class creates.
			setEndian(header.getEndian());
		}

		return header;
	}

	private synchronized boolean parseSha1()
	{
		sha1 = SymtabUtils.computeSha1(filePath);

		return null != sha1;
	}

	private synchronized boolean parseFile()
	{
		SymtabLog.logInfo("Begin to parse file: %s", filePath);
		ElfHeaderParser header;
		// The header must be read first because it sets bits and endian, which the section
		// and symbol readers depend on.
		if (null == (header = readElfHeader()))
		{
			SymtabLog.logError("Failed to parse elf header");
			return false;
		}

		if (!parseSha1())
		{
			SymtabLog.logError("Failed to parse SHA-1");
			return false;
		}

		if (!parseSectionTable(header))
		{
			SymtabLog.logError("Failed to parse section table");
			return false;
		}

		StringTable stringTable;
		AddressSpan strtabSection;
		// A missing .strtab gives no string table, and parsing stops at the check that follows.
		if (null == (strtabSection = (AddressSpan) sections.get(".strtab")))
		{
			SymtabLog.logError("No string section in the elf file");
			stringTable = null;
		}
		else
			stringTable = new StringTable(filePath, strtabSection.getOffset(), strtabSection.getSize());

		if (null == stringTable)
		{
			SymtabLog.logError("Failed to get string parser");
			return false;
		}

		SymbolReader symbolReader = new SymbolReader(filePath, bits, endian);
		AddressSpan symtabSection;
		boolean symbolsParsed = false;
		if (null == (symtabSection = (AddressSpan) sections.get(".symtab")))
			SymtabLog.logError("No symtab section in the elf file");
		else
		{
			// The section size over the entry size gives the entry count; a zero entry size throws
			// ArithmeticException here.
			long count = symtabSection.getSize() / symtabSection.getEntrySize();
			// Holds only function entries with a nonzero size, sorted by start and then end
			// address; null means the reader could not open or seek.
			symbols = symbolReader.parseSymbols(symtabSection.getOffset(), count, stringTable);
			if (null != symbols)
			{
				// The mapped string table is released on both branches, whether or not symbol
				// parsing succeeded.
				stringTable.unmap();
				symbolsParsed = true;
			}
			else
				stringTable.unmap();
		}

		if (!symbolsParsed)
		{
			SymtabLog.logError("Failed to extract subroutine table");
			return false;
		}

		SymtabLog.logInfo("Successfully parsed the file!");

		SymtabLog.logInfo("Begin to extract symbol table...");

		SymbolRequest symbolRequest = new SymbolRequest();
		symbolRequest.setName(filePath);

		AddressSpan abbrevSection;
		// .debug_abbrev, .debug_info, .debug_line and .debug_str are all required. Once
		// symbolRequest becomes null, each later block is skipped, so only the first missing
		// section is logged.
		if (null == (abbrevSection = (AddressSpan) sections.get(".debug_abbrev")))
		{
			SymtabLog.logError("No debug_abbrev section in the elf file");
			SymtabLog.logError("Please check whether it is a debug so");
			symbolRequest = null;
		}
		else
		{
			symbolRequest.setAbbrevOffset(abbrevSection.getOffset());
			symbolRequest.setAbbrevSize(abbrevSection.getSize());
		}

		if (null != symbolRequest)
		{
			AddressSpan infoSection;
			if (null == (infoSection = (AddressSpan) sections.get(".debug_info")))
			{
				SymtabLog.logError("No debug_info section in the file");
				symbolRequest = null;
			}
			else
			{
				symbolRequest.setInfoOffset(infoSection.getOffset());
				symbolRequest.setInfoSize(infoSection.getSize());
			}
		}

		if (null != symbolRequest)
		{
			AddressSpan lineSection;
			if (null == (lineSection = (AddressSpan) sections.get(".debug_line")))
			{
				SymtabLog.logError("No debug_line section in the file");
				symbolRequest = null;
			}
			else
			{
				symbolRequest.setLineOffset(lineSection.getOffset());
				symbolRequest.setLineSize(lineSection.getSize());
			}
		}

		if (null != symbolRequest)
		{
			// .debug_ranges is optional
			AddressSpan rangesSection;
			// When .debug_ranges is absent the request keeps the default ranges offset and size.
			if (null != (rangesSection = (AddressSpan) sections.get(".debug_ranges")))
			{
				symbolRequest.setRangesOffset(rangesSection.getOffset());
				symbolRequest.setRangesSize(rangesSection.getSize());
			}
		}

		if (null != symbolRequest)
		{
			AddressSpan strSection;
			if (null == (strSection = (AddressSpan) sections.get(".debug_str")))
			{
				SymtabLog.logError("No debug_str section in the file");
				symbolRequest = null;
			}
			else
			{
				symbolRequest.setStringOffset(strSection.getOffset());
				symbolRequest.setStringSize(strSection.getSize());
			}
		}

		if (null == symbolRequest)
		{
			SymtabLog.logError("Failed to get DWARF info!");
			return false;
		}

		SymbolTable dwarfSymbols = DwarfSymbolParser.parse(symbolRequest);
		if (null == dwarfSymbols)
		{
			SymtabLog.logError("Failed to extract symbol table from DWARF section!");

			return false;
		}

		// Combines the sorted ELF function ranges with the DWARF table; a null result fails the
		// whole parse.
		SymbolTable mergedSymbols = SymtabExtractor.mergeRanges(symbols, dwarfSymbols, "ELF");

		if (null == mergedSymbols)
		{
			SymtabLog.logError("Failed to merge symbol table!");
			return false;
		}

		// Stored only after every step has succeeded, so getSymbolTable returns null on a parser
		// built for a failed file.
		setSymbolTable(mergedSymbols);

		SymtabLog.logInfo("Successfully extracted symbol table!");

		return true;
	}

	public final long getBits()
	{
		return bits;
	}

	public final String getSha1()
	{
		return sha1;
	}

	public final SymbolTable getSymbolTable()
	{
		return symbolTable;
	}
}
