/*
 * Builds a SymbolTable from the DWARF sections of one file, whose offsets and sizes arrive in a
 * SymbolRequest. parse creates readers for the abbrev, info, line and str sections, plus ranges
 * when given, then walks the info section one unit at a time. For each unit it sorts the line
 * records by address and collects named address ranges from the unit's entries. It merges the two
 * into symbols, drops symbols whose start address an earlier unit already produced, and adds the
 * rest to the table. The section readers are released at the end whether parsing succeeded or not.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public final class DwarfSymbolParser {
	private String path;
	/**
	 * Set to 32 or 64 by setAddressBits, and stays 0 until a unit's address size is accepted.
	 */
	private long addressBits;

	private AbbrevReader abbrevSection;
	private InfoSection infoSection;
	private StringSection strSection;
	private LineSection lineSection;
	/**
	 * Optional: stays null when the request gives no valid ranges section, and findRanges then
	 * logs and yields nothing.
	 */
	private RangeReader rangesSection;

	private DwarfSymbolParser() {
		this.path = null;
		this.addressBits = 0L;
		this.abbrevSection = null;
		this.infoSection = null;
		this.strSection = null;
		this.lineSection = null;
		this.rangesSection = null;
	}

	/**
	 * Returns null when a required section is missing or invalid, when the first unit can't be
	 * read, when the address size is not 4, 8, 32 or 64, or when the table fails to build.
	 */
	public static SymbolTable parse(SymbolRequest request) {
		DwarfSymbolParser parser = new DwarfSymbolParser();
		SymbolTable table = null;

		// The init steps short-circuit, so a failed section leaves the later fields null. The
		// ranges section is tried only when all four required ones succeed, and its failure does
		// not stop parsing.
		if (parser.setPath(request.getName())
				&& parser.initAbbrevSection(request.getAbbrevOffset(), request.getAbbrevSize())
				&& parser.initInfoSection(request.getInfoOffset(), request.getInfoSize())
				&& parser.initLineSection(request.getLineOffset(), request.getLineSize())
				&& parser.initStrSection(request.getStringOffset(), request.getStringSize())) {
			parser.initRangesSection(request.getRangesOffset(), request.getRangesSize());

		}

		// The empty branches fall through to release with table still null.
		if (null == parser.path) {
		}
		else if (null == parser.abbrevSection) {
		}
		else if (null == parser.infoSection) {
		}
		else if (null == parser.strSection) {
		}
		else if (null == parser.lineSection) {
		}
		else if ((32L != parser.lineSection.getAddressBits()) && (64L == parser.lineSection.getAddressBits())) {
			SymtabLog.logError("File format no setting");

		}
		else {
			// Parses the first unit at info offset 0. Later units come from parseDebugInfo in the
			// loop, which carries on from the reader's position.
			HashMap debugInfo = parser.infoSection.parseDebugInfoAt(parser.abbrevSection, 0L);
			if (null == debugInfo) {
				SymtabLog.logError("Failed to get debug info table");

			}
			else if (!parser.setAddressBits(parser.infoSection.getAddressBits())) {
				SymtabLog.logError("Failed to set file format");

			}
			else {
				boolean flag;

				// The line section must read addresses with the same width as the info section, so
				// the normalized width is copied to it.
				if (32L == parser.addressBits) {
					parser.lineSection.setAddressBits(32L);
					flag = true;
				}
				else if (64L == parser.addressBits) {
					parser.lineSection.setAddressBits(64L);
					flag = true;
				}
				else {
					SymtabLog.logError("File format error");
					flag = false;
				}

				if (!flag) {
					SymtabLog.logError("Failed to set address bits of debug line");

				}
				else {
					// With no ranges section, flag is still true from the line step and parsing
					// goes on.
					if (null != parser.rangesSection) {
						if (32L == parser.addressBits) {
							parser.rangesSection.setAddressSize(32L);
							flag = true;
						}
						else if (64L == parser.addressBits) {
							parser.rangesSection.setAddressSize(64L);
							flag = true;
						}
						else {
							SymtabLog.logError("File format error");
							flag = false;
						}
					}

					if (!flag) {
						SymtabLog.logError("Failed to set address bits of debug rages");

					}
					else {
						table = new SymbolTable();
						// Start addresses of symbols already added. The set is shared across all
						// units, so a later unit cannot add a second symbol at the same start.
						HashSet entriesCache = new HashSet();

						// Loops until parseDebugInfo returns null. An empty map is skipped but
						// does not end the loop.
						while (null != debugInfo) {
							if (!debugInfo.isEmpty()) {
								// The unit's root entry is looked up under the key given by the
								// info section's getParsedLength.
								DebugInfoEntry entry = (DebugInfoEntry) debugInfo.get(parser.infoSection.getParsedLength());
								// Stays 0 when the entry or its attribute 16 is missing, so the
								// line program at offset 0 is read instead.
								long startLineNumber = 0L;

								if (null == entry) {
									SymtabLog.logError("Failed to get debug info table");

								}
								else {
									String lineOffset = entry.getAttribute(16L);
									if (null == lineOffset) {
										SymtabLog.logError("Compilation unit has not DW_AT_stmt_list");

									}
									else {
										// The attribute is hex text, e.g. "1a4" gives offset 420.
										startLineNumber = Long.parseLong(lineOffset, 16);
									}
								}

								Vector table_lines = null;

								if (0L != parser.addressBits) {
									table_lines = parser.lineSection.parseLineRange(startLineNumber);
									// mergeLines relies on the lines being in ascending address
									// order.
									Collections.sort(table_lines, new LineAddressComparator());
								}

								Vector table_ranges = parser.collectRanges(debugInfo);
								Vector symbols = parser.mergeLines(table_lines, table_ranges);
								symbols = dedupeEntries(entriesCache, symbols);

								for (Object symbol : symbols) {
									table.addSymbol((Symbol) symbol);
								}
							}

							debugInfo = parser.infoSection.parseDebugInfo(parser.abbrevSection);
						}

						// A failed build discards the whole table.
						if (!table.build()) {
							SymtabLog.logError("Failed to sort symbol table");
							table = null;
						}

					}
				}
			}
		}

		// Runs on every path, including each failure branch.
		parser.release();

		return table;
	}

	/**
	 * Resolves a name for an entry from attribute 3, or from attribute 8199 in its place when
	 * present. Without attribute 3 it follows the hex offset in attribute 71, or else 49, to
	 * another entry in the same unit's map and tries again. Returns null when neither reference
	 * exists or the target offset is not in the map.
	 */
	private String findName(HashMap debugInfo, DebugInfoEntry entry) {
		while (true) {
			String name = entry.getAttribute(3L);
			if (null != name) {
				String strOffset = entry.getAttribute(8199L);
				if (null == strOffset) {
					strOffset = name;
				}

				try {
					// Prefers the alternative attribute when present. A value tagged as a string
					// offset is looked up in the string section. If it is not tagged, does not parse,
					// or no string is found there, the raw attribute text is returned.
					if (!strOffset.startsWith(InfoSection.STRING_OFFSET_TAG)) {
						return strOffset;
					}
					long offset = Long.parseLong(strOffset.substring(InfoSection.STRING_OFFSET_TAG.length()), 16);
					String fullName = this.strSection.readString(offset);

					if (null != fullName) {
						return fullName;
					}
				} catch (NumberFormatException e) {
				}

				return strOffset;

			} else {
				String refOffsetStr = entry.getAttribute(71L);
				DebugInfoEntry refEntry;
				if (null == refOffsetStr) {
					refOffsetStr = entry.getAttribute(49L);
					if (null == refOffsetStr) {
						break;
					}
				}

				// Reference values are hex text used directly as map keys.
				long refOffset = Long.parseLong(refOffsetStr, 16);
				refEntry = (DebugInfoEntry) debugInfo.get(refOffset);
				if (null == refEntry) {
					break;
				}

				entry = refEntry;
			}
		}

		return null;
	}

	/**
	 * Gathers named address ranges from every entry of one unit except tag 17 entries. A range
	 * list from findRanges comes first, with a single range from findRange as the fallback. A
	 * single range with the same name that starts exactly where the last collected range ends
	 * extends it instead, e.g. foo [0x100,0x180) then foo [0x180,0x200) becomes foo [0x100,0x200).
	 */
	private Vector collectRanges(HashMap debugInfo) {
		Vector ranges = new Vector();
		Iterator entries = debugInfo.values().iterator();

		while (entries.hasNext()) {
			DebugInfoEntry entry = (DebugInfoEntry) entries.next();
			if (17L == entry.getTag()) {
				continue;
			}

			Vector rangeList = findRanges(debugInfo, entry);

			if (null != rangeList) {
				ranges.addAll(rangeList);

			} else {
				Section range = findRange(debugInfo, entry);

				if (null != range) {
					if (!ranges.isEmpty()) {
						Section lastRange = (Section) ranges.lastElement();

						// merge has same name range
						if (lastRange.getName().equals(range.getName()) && lastRange.getEndAddress() == range.getStartAddress()) {
							((Section) ranges.lastElement()).setEndAddress(range.getEndAddress());
	
							// The extended range is not added a second time.
							continue;
						}
					}

					ranges.add(range);
				}
			}
		}

		// mergeLines walks ranges in this order: ascending start, and at equal starts the lower
		// level (entry depth) first.
		Collections.sort(ranges, new RangeComparator());

		return ranges;
	}

	/**
	 * Keeps only symbols whose start address is not yet in entriesCache, and adds each kept start
	 * to it. The first symbol at an address wins, both within this list and over earlier calls.
	 */
	private static Vector dedupeEntries(HashSet entriesCache, Vector symbolTable) {
		Vector result = new Vector();
		Iterator iterator = symbolTable.iterator();

		while (iterator.hasNext()) {
			Symbol symbol = (Symbol) iterator.next();
			if (!entriesCache.contains(symbol.getStart())) {
				entriesCache.add(symbol.getStart());
				result.add(symbol);
			}
		}

		return result;
	}

	/**
	 * Walks the sorted lines (index i) and sorted ranges (index j) together. A line before range j
	 * becomes a line-only symbol. When a line is at or past the end of range j, the range itself
	 * becomes a symbol and j advances. A line inside range j takes its name from j or from the
	 * last following range nested in j that contains it. Once the ranges run out, the remaining
	 * lines are copied without a name.
	 */
	private Vector mergeLines(Vector table_lines, Vector table_ranges) {
		Vector table = new Vector();

		int i = 0;
		int j = 0;
		// scan position kept from the previous nested-range search
		int lastK = 0;
		LineRecord line = null;
		LineRecord line_next = null;
		Section range = null;

		for (i = 0; i < table_lines.size(); ++i) {
			line = (LineRecord) table_lines.elementAt(i);

			line_next = null;
			if (i + 1 < table_lines.size()) {
				line_next = (LineRecord) table_lines.elementAt(i + 1);
			}

			Symbol symbol = new Symbol();

			if (j >= table_ranges.size()) {
				copyLine(symbol, line);
				table.add(symbol);

			} else {
				range = (Section) table_ranges.elementAt(j);

				if (range.isBeforeStart(line.getAddress())) {
					copyLine(symbol, line);
					table.add(symbol);

				} else if (range.isAtOrAfterEnd(line.getAddress())) {
					symbol.setStart(range.getStartAddress());
					symbol.setEnd(range.getEndAddress());
					symbol.setName(range.getName());
					table.add(symbol);

					-- i;
					++ j;

				} else if (range.containsAddress(line.getAddress())) {
					copyLine(symbol, line);
					symbol.setName(range.getName());
					// The symbol ends where the range ends unless the next line is still inside
					// the range, in which case it ends at the next line's address.
					symbol.setEnd(range.getEndAddress());

					if (null != line_next && range.containsAddress(line_next.getAddress())) {
						symbol.setEnd(line_next.getAddress());
					}

					// k scans the ranges after j while they stay nested in range j. l records the
					// last such range that contains this line, and 0 means none did.
					int k = j;
					int l = 0;

					while (true) {
						++k;
						if (k >= table_ranges.size()) {
							// Every range after j is nested in it, so a line leaving range j
							// leaves them all: j = k later moves past the list.
							k = table_ranges.size();
							break;
						}

						Section range1 = (Section) table_ranges.elementAt(k);

						if (!range.containsRange(range1)) {
							break;
						}

						// Each nested range that contains the line overwrites the name. If the
						// next line lies outside it, the symbol also ends at its end.
						if (range1.containsAddress(line.getAddress())) {
							symbol.setName(range1.getName());
							if (null != line_next && !range1.containsAddress(line_next.getAddress())) {
								symbol.setEnd(range1.getEndAddress());
							}

							l = k;
						}
					}

					table.add(symbol);

					// After a nested match, each following range that starts exactly at the last
					// symbol's end and ends at or before the next line gets its own symbol with
					// this line's file and line numbers. E.g. nested [0x120,0x140) then
					// [0x140,0x160), with the next line at 0x170.
					if ((0 != l) && (null != line_next)) {
						while (++l < table_ranges.size()) {
							Section range1 = (Section) table_ranges.elementAt(l);

							if (range1.getStartAddress() != symbol.getEnd()
									|| !range1.isAtOrAfterEnd(line_next.getAddress())) {
								break;
							}

							symbol = new Symbol();
							copyLine(symbol, line);

							symbol.setStart(range1.getStartAddress());
							symbol.setEnd(range1.getEndAddress());
							symbol.setName(range1.getName());

							table.add(symbol);
						}
					}

					// Range j is left behind only when the next line falls outside it. j then
					// jumps to k, the first range after j that is not nested in j, or past the end
					// of the list.
					if (null != line_next && !range.containsAddress(line_next.getAddress())) {
						if (j == k) {
							++j;

						} else {
							j = k;
						}
					}
					lastK = k;
				}
			}
		}

		return table;
	}

	/**
	 * Leaves the parser holding no section readers after parse. The abbrev and ranges readers are
	 * only set to null here.
	 */
	private synchronized void release() {
		if (null != this.strSection) {
			this.strSection.unmapBuffer();
		}

		if (null != this.lineSection) {
			this.lineSection.close();
		}

		if (null != this.infoSection) {
			this.infoSection.close();
		}

		this.abbrevSection = null;
		this.strSection = null;
		this.infoSection = null;
		this.lineSection = null;
		this.rangesSection = null;
	}

	/**
	 * Fills a symbol's addresses, line numbers and file from one line record. Callers may
	 * overwrite the name, start or end afterwards.
	 */
	private static void copyLine(Symbol symbol, LineRecord line) {
		symbol.setStart(line.getAddress());
		symbol.setEnd(line.getEndAddress());
		symbol.setLine(line.getLine());
		symbol.setEndLine(line.getPreviousLine());
		symbol.setFile(line.getFileName());
	}

	/**
	 * Accepts a size in bytes (4 or 8) or in bits (32 or 64) and stores it as bits, e.g. 8 becomes
	 * 64. Any other value fails and leaves addressBits unchanged.
	 */
	private synchronized boolean setAddressBits(long bits) {
		switch ((int) bits) {
		case 4:
		case 32:
			this.addressBits = 32L;
			break;

		case 8:
		case 64:
			this.addressBits = 64L;
			break;

		default:
			SymtabLog.logWarning("Address bits error");
			return false;
		}

		return true;
	}

	private synchronized boolean initAbbrevSection(long offset, long size) {
		// A negative offset or a non-positive size marks the section as absent. The same rule is
		// used by every init method.
		if ((0L > offset) || (0L >= size)) {
			SymtabLog.logError("Not a valid debug_abbrev section");
			return false;
		}

		// Readers are built from path, so setPath must succeed before any init method runs.
		this.abbrevSection = new AbbrevReader(this.path, offset, size);
		return true;
	}

	private synchronized boolean setPath(String path) {
		if (null == path) {
			return false;
		}

		this.path = path;

		return true;
	}

	/**
	 * Returns range sections from an entry's range list. It returns null when attribute 82 is
	 * absent or "0", when the ranges section or attribute 85 is missing, when the list can't be
	 * read, or when no name resolves. A null result sends collectRanges to findRange.
	 */
	private synchronized Vector findRanges(HashMap debugInfo, DebugInfoEntry entry) {
		Vector ranges = null;

		String highPC = entry.getAttribute(82L);
		if (null != highPC && !highPC.equals("0")) {
			if (null == this.rangesSection) {
				SymtabLog.logError("DebugRangesParser uninitialized");

			} else {
				String ranges_str = entry.getAttribute(85L);

				if (null != ranges_str) {
					// The attribute is hex text giving an offset into the ranges section.
					long offset = Long.parseLong(ranges_str, 16);

					Vector range_rages = this.rangesSection.getRanges(offset);
					if (range_rages == null) {
						SymtabLog.logWarning("Faile to get ranges table");

					} else {
						String name = findName(debugInfo, entry);

						if (null != name) {
							ranges = new Vector();

							Iterator iterator = range_rages.iterator();
							while (iterator.hasNext()) {
								AddressRange addr_range = (AddressRange) iterator.next();

								Section range = new Section();
								range.setStartAddress(addr_range.getStart());
								range.setEndAddress(addr_range.getEnd());
								range.setName(name);
								// Every range of the list gets the same name and the entry's depth
								// as its level.
								range.setLevel(entry.getDepth());

								ranges.add(range);
							}
						}
					}
				}
			}
		}

		return ranges;
	}

	private synchronized boolean initInfoSection(long offset, long size) {
		if ((0 > offset) || (0 >= size)) {
			SymtabLog.logError("Not a valid debug_info section");

			return false;
		}

		this.infoSection = new InfoSection(this.path, offset, size);

		return true;
	}

	/**
	 * Builds one range from attributes 17 and 18. Returns null if either is missing or no name
	 * resolves.
	 */
	private synchronized Section findRange(HashMap debugInfo, DebugInfoEntry entry) {
		Section range = new Section();

		String lowPC = entry.getAttribute(17L);
		if (null == lowPC) {
			return null;
		}

		long startAddress = Long.parseLong(lowPC, 16);

		String highPC = entry.getAttribute(18L);
		if (null == highPC) {
			return null;
		}

		long offset = Long.parseLong(highPC, 16);
		long endAddress = 0L;
		// A second value smaller than the start is taken as a length, otherwise as an absolute
		// end. E.g. start 0x1000 with 0x40 gives end 0x1040, while with 0x1080 it gives 0x1080.
		if (offset < startAddress) {
			endAddress = offset + startAddress;

		} else {
			endAddress = offset;
		}

		range.setStartAddress(startAddress);
		range.setEndAddress(endAddress);

		String name = findName(debugInfo, entry);
		if (null != name) {
			range.setName(name);
			range.setLevel(entry.getDepth());

			return range;
		}

		return null;
	}

	private synchronized boolean initStrSection(long offset, long size) {
		if ((0L > offset) || (0L >= size)) {
			SymtabLog.logError("Not a valid debug_str section");

			return false;

		} else {
			this.strSection = new StringSection(this.path, offset, size);

			return true;
		}
	}

	private synchronized boolean initLineSection(long offset, long size) {
		if ((0L > offset) || (0L >= size)) {
			SymtabLog.logError("Not a valid debug_line section");

			return false;

		} else {
			this.lineSection = new LineSection(this.path, offset, size);

			return true;
		}
	}

	/**
	 * Fails without logging, and parse ignores its result.
	 */
	private synchronized boolean initRangesSection(long offset, long size) {
		if ((0L > offset) || (0L >= size)) {
			return false;
		}

		this.rangesSection = new RangeReader(this.path, offset, size);

		return true;
	}
}
