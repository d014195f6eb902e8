/*
 * Filled by the caller through setters and read once by DwarfSymbolParser.parse. Each section is
 * described by an offset and a size within the named file. The parser treats a negative offset or
 * a size of zero or less as a missing section. That fails the whole parse for abbrev, info, line
 * and str, but for ranges it only disables range lists.
 */
package com.tencent.bugly.symtabtool.proguard;

/**
 * Carries the file path and the file offset and size of each section DwarfSymbolParser reads:
 * abbrev, info, line, str and ranges.
 */
public final class SymbolRequest {
	/**
	 * Path of the file that every section reader opens. parse fails when it is null.
	 */
	private String name;

	private long abbrevOffset;
	private long abbrevSize;

	private long infoOffset;
	private long infoSize;

	private long lineOffset;
	private long lineSize;

	/**
	 * Ranges is the only optional section. Left at its defaults, it makes initRangesSection fail
	 * and rangesSection stays null.
	 */
	private long rangesOffset;
	private long rangesSize;

	private long stringOffset;
	private long stringSize;

	public SymbolRequest() {
		this.name = null;
		// -1 marks an offset that was not set. The parser rejects negative offsets for every
		// required section.
		this.abbrevOffset = -1L;
		this.abbrevSize = 0L;
		this.infoOffset = -1L;
		this.infoSize = 0L;
		this.lineOffset = -1L;
		this.lineSize = 0L;
		this.rangesOffset = -1L;
		this.rangesSize = 0L;
		this.stringOffset = -1L;
		this.stringSize = 0L;
	}

	public final String getName() {
		return this.name;
	}

	public final synchronized void setAbbrevOffset(long offset) {
		this.abbrevOffset = offset;
	}

	public final synchronized void setName(String name) {
		this.name = name;
	}

	public final long getAbbrevOffset() {
		return this.abbrevOffset;
	}

	public final synchronized void setAbbrevSize(long size) {
		this.abbrevSize = size;
	}

	public final long getAbbrevSize() {
		return this.abbrevSize;
	}

	public final synchronized void setInfoOffset(long offset) {
		this.infoOffset = offset;
	}

	public final long getInfoOffset() {
		return this.infoOffset;
	}

	public final synchronized void setInfoSize(long size) {
		this.infoSize = size;
	}

	public final long getInfoSize() {
		return this.infoSize;
	}

	public final synchronized void setLineOffset(long offset) {
		this.lineOffset = offset;
	}

	public final long getLineOffset() {
		return this.lineOffset;
	}

	public final synchronized void setLineSize(long size) {
		this.lineSize = size;
	}

	public final long getLineSize() {
		return this.lineSize;
	}

	public final synchronized void setRangesOffset(long offset) {
		this.rangesOffset = offset;
	}

	public final long getRangesOffset() {
		return this.rangesOffset;
	}

	public final void setRangesSize(long size) {
		this.rangesSize = size;
	}

	public final long getRangesSize() {
		return this.rangesSize;
	}

	public final void setStringOffset(long offset) {
		this.stringOffset = offset;
	}

	public final long getStringOffset() {
		return this.stringOffset;
	}

	public final void setStringSize(long size) {
		this.stringSize = size;
	}

	public final long getStringSize() {
		return this.stringSize;
	}
}
