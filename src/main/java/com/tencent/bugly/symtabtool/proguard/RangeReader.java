/*
 * Reads lists of address pairs from a ranges section of a file. Each getRanges call opens a new
 * ElfFileReader, seeks to the section start, calls seek with the requested offset, reads pairs
 * until a zero pair and closes the reader. setAddressSize must be called first: with the initial
 * size of 0, readRanges logs and returns null.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;
import java.util.Vector;

public final class RangeReader {
	private String path;
	private long address;
	private long length;

	private ElfFileReader reader;

	private long addressSize;

	public RangeReader(String path, long address, long length) {
		this.path = null;
		this.address = 0L;
		this.length = 0L;
		this.reader = null;
		this.addressSize = 0L;
		setPath(path);
		setAddress(address);
		setLength(length);
	}

	private synchronized void releaseReader() {
		// reader is cleared only when close succeeds.
		if (null != this.reader && this.reader.close()) {
			this.reader = null;
		}
	}

	private synchronized void setPath(String path) {
		this.path = path;
	}

	private synchronized boolean openReader() {
		if ((0L > this.address) || (0L >= this.length)) {
			return false;
		}

		if (null != this.reader) {
			releaseReader();
		}

		try {
			this.reader = new ElfFileReader(this.path);
		} catch (Exception e) {
			SymtabLog.logException(e);
			return false;
		}

		if (!this.reader.seek(this.address)) {
			return false;
		}

		return true;
	}

	private synchronized Vector readRanges() {
		Vector ranges = new Vector();
		AddressRange range = null;
		long beginAddress = 0;
		long endAddress = 0;

		try {
			while (true) {
				if (32L == this.addressSize) {
					beginAddress = this.reader.readUInt32();
					endAddress = this.reader.readUInt32();

				} else if (64L == this.addressSize) {
					beginAddress = this.reader.readUInt64();
					endAddress = this.reader.readUInt64();

				} else {
					SymtabLog.logWarning("Address bits error");

					return null;
				}

				// A zero pair ends a list and is not returned, e.g. pairs (0x10,0x20),(0,0) yield
				// one range.
				if ((0L == beginAddress) && (0L == endAddress)) {
					break;
				}

				range = new AddressRange();
				range.setStart(beginAddress);
				range.setEnd(endAddress);
				ranges.add(range);
			}

			return ranges;
		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return null;
	}

	private synchronized void setLength(long length) {
		this.length = length;
	}

	private synchronized void setAddress(long address) {
		this.address = address;
	}

	/**
	 * Unlike DwarfSymbolParser.setAddressBits, an unknown value falls back to 32 instead of
	 * failing.
	 */
	public final synchronized void setAddressSize(long bits) {
		switch ((int) bits) {
		case 4:
		case 32:
			this.addressSize = 32L;
			break;

		case 8:
		case 64:
			this.addressSize = 64L;
			break;

		default:
			this.addressSize = 32L;
			SymtabLog.logWarning("Address bits error, default to 32");
			break;
		}
	}

	public final synchronized Vector getRanges(long offset) {
		Vector ranges = null;

		// The offset must lie inside the section length, e.g. with length 0x100 an offset of 0x100
		// returns null.
		if ((0L > offset) || (offset >= this.length)) {
			return null;
		}

		if (!openReader()) {
			releaseReader();

			return ranges;
		}

		if (!this.reader.seek(offset)) {
			releaseReader();

			return ranges;
		}

		ranges = readRanges();

		releaseReader();

		return ranges;
	}
}
