package com.tencent.bugly.symtabtool.proguard;

/**
 * Carries the file path and address/size pairs for each section. DwarfSymbolParser uses start for
 * abbrev, end for info, line for line, string for str, and symbol for ranges.
 */
public final class SymbolRequest {
	private String name;

	private long startAddress;
	private long startOffset;

	private long endAddress;
	private long endOffset;

	private long lineAddress;
	private long lineOffset;

	private long symbolAddress;
	private long symbolOffset;

	private long stringAddress;
	private long stringOffset;

	public SymbolRequest() {
		this.name = null;
		// -1 marks an address that was not set. The parser rejects negative addresses for every
		// required section.
		this.startAddress = -1L;
		this.startOffset = 0L;
		this.endAddress = -1L;
		this.endOffset = 0L;
		this.lineAddress = -1L;
		this.lineOffset = 0L;
		this.symbolAddress = -1L;
		// A size of 0 means the section is absent; each init method needs a positive value.
		this.symbolOffset = 0L;
		this.stringAddress = -1L;
		this.stringOffset = 0L;
	}

	public final String getName() {
		return this.name;
	}

	public final synchronized void setStartAddress(long address) {
		this.startAddress = address;
	}

	public final synchronized void setName(String name) {
		this.name = name;
	}

	public final long getStartAddress() {
		return this.startAddress;
	}

	public final synchronized void setStartOffset(long offset) {
		this.startOffset = offset;
	}

	public final long getStartOffset() {
		return this.startOffset;
	}

	public final synchronized void setEndAddress(long address) {
		this.endAddress = address;
	}

	public final long getEndAddress() {
		return this.endAddress;
	}

	public final synchronized void setEndOffset(long offset) {
		this.endOffset = offset;
	}

	public final long getEndOffset() {
		return this.endOffset;
	}

	public final synchronized void setLineAddress(long address) {
		this.lineAddress = address;
	}

	public final long getLineAddress() {
		return this.lineAddress;
	}

	public final synchronized void setLineOffset(long offset) {
		this.lineOffset = offset;
	}

	public final long getLineOffset() {
		return this.lineOffset;
	}

	public final synchronized void setSymbolAddress(long address) {
		this.symbolAddress = address;
	}

	public final long getSymbolAddress() {
		return this.symbolAddress;
	}

	public final void setSymbolOffset(long offset) {
		this.symbolOffset = offset;
	}

	public final long getSymbolOffset() {
		return this.symbolOffset;
	}

	public final void setStringAddress(long address) {
		this.stringAddress = address;
	}

	public final long getStringAddress() {
		return this.stringAddress;
	}

	public final void setStringOffset(long offset) {
		this.stringOffset = offset;
	}

	public final long getStringOffset() {
		return this.stringOffset;
	}
}
