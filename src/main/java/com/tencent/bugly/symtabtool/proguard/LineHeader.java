/*
 * Reads the header of one line-number program from an ElfFileReader positioned at the header's
 * start. parse runs the field readers strictly in file order, and each one consumes exactly its
 * field, so skipping or reordering one misaligns every later read. The values the line program
 * needs later are kept: minimum instruction length, line base and range, opcode base, and the
 * directory and file tables. The header length, default-is-stmt and max-operations bytes are read
 * and discarded. getFileName joins entries of the two tables once parse has filled them.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;
import java.util.Vector;

public final class LineHeader {
	private ElfFileReader reader;
	/**
	 * Length of the unit after its length field. format records whether the 32-bit or the 64-bit
	 * encoding was used.
	 */
	private long unitLength;
	private long format;

	private long version;
	/**
	 * Signed, unlike the other single-byte fields, because it is read with readByte.
	 */
	private byte lineBase;
	private long minInstLength;
	private long lineRange;
	private long opcodeBase;

	/**
	 * Index 0 of both tables is a "." placeholder, so indexes read from the file start at 1.
	 */
	private Vector includeDirs;
	private Vector fileNames;

	private byte[] standardOpcodeLengths;

	public LineHeader(final ElfFileReader fileReader) {
		this.reader = null;
		this.format = 0L;
		this.unitLength = 0L;
		this.version = 2L;
		this.minInstLength = 0L;
		this.lineBase = 0;
		this.lineRange = 0L;
		this.opcodeBase = 0L;
		this.standardOpcodeLengths = null;
		this.includeDirs = new Vector();
		this.fileNames = new Vector();
		setReader(fileReader);
	}

	private synchronized void setReader(ElfFileReader fileReader) {
		this.reader = fileReader;
	}

	/**
	 * 0xffffffff in the first 4 bytes selects the 64-bit format, where the real length follows in
	 * 8 bytes. markPosition is called right after the length field, before the version is read.
	 */
	private synchronized boolean readUnitLength() {
		try {
			this.unitLength = this.reader.readUInt32();

			this.format = 32L;
			if (0xffffffffL == this.unitLength) {
				this.format = 64L;
				this.unitLength = this.reader.readUInt64();
			}

			this.reader.markPosition();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readVersion() {
		try {
			// parse() tests the version against 4 to decide whether the maximum-operations byte
			// is consumed.
			this.version = this.reader.readUInt16();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	/**
	 * The field is 4 or 8 bytes long depending on format, and it is consumed without being stored.
	 */
	private synchronized boolean readHeaderLength() {
		try {
			if (32L == this.format) {
				this.reader.readUInt32();

			} else if (64L == this.format) {
				this.reader.readUInt64();
			}

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readMinInstLength() {
		try {
			this.minInstLength = this.reader.readUInt8();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readMaxOpsPerInst() {
		try {
			this.reader.readUInt8();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readDefaultIsStmt() {
		try {
			this.reader.readUInt8();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readLineBase() {
		try {
			this.lineBase = this.reader.readByte();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readLineRange() {
		try {
			this.lineRange = this.reader.readUInt8();

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	private synchronized boolean readOpcodeBase() {
		try {
			this.opcodeBase = this.reader.readUInt8();

		} catch (IOException e) {
			SymtabLog.logException(e);

			return false;
		}

		// opcodeBase must be at least 1, because readOpcodeLengths allocates opcodeBase - 1 bytes.
		if (0 >= this.opcodeBase) {
			SymtabLog.logError("Failed to parse opcode base: opcodeBase is less than 1");

			return false;
		}

		return true;
	}

	/**
	 * One length byte for each standard opcode from 1 to opcodeBase-1, e.g. opcodeBase 13 reads 12
	 * bytes.
	 */
	private synchronized boolean readOpcodeLengths() {
		this.standardOpcodeLengths = new byte[(int) (this.opcodeBase - 1L)];

		return this.reader.readBytes(this.standardOpcodeLengths);
	}

	/**
	 * Reads null-terminated directory names until a lone zero byte ends the list. Bytes are cast
	 * to char one at a time rather than decoded.
	 */
	private synchronized boolean readIncludeDirs() {
		StringBuffer dirName = new StringBuffer(".");
		this.includeDirs.add(dirName);

		try {
			while (true) {
				// The first byte both tests for the terminator and becomes the name's first
				// character.
				char chr = (char) this.reader.readByte();

				if ('\0' == chr) {
					break;
				}

				dirName = new StringBuffer();

				while ('\0' != chr) {
					dirName.append(chr);
					chr = (char) this.reader.readByte();
				}

				this.includeDirs.add(dirName);
			}

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	/**
	 * A zero byte ends the table, as in readIncludeDirs. Otherwise the byte already read is the
	 * name's first character, so it is inserted in front of the name that DebugAttribute reads
	 * from the reader.
	 */
	private synchronized boolean readFileNames() {
		DebugAttribute debugAttribute = new DebugAttribute(new StringBuffer("."));
		this.fileNames.add(debugAttribute);

		try {
			while (true) {
				char chr = (char) this.reader.readByte();

				if ('\0' == chr) {
					break;
				}

				debugAttribute = new DebugAttribute(this.reader);
				debugAttribute.name.insert(0, chr);
				this.fileNames.add(debugAttribute);
			}

			return true;

		} catch (IOException e) {
			SymtabLog.logException(e);
		}

		return false;
	}

	/**
	 * Joins the entry's directory and name with "/", e.g. file "a.c" with directory index 1 and
	 * directory "src" gives "src/a.c". An index outside either table throws.
	 */
	public final String getFileName(long fileIndex) {
		DebugAttribute debugAttribute = (DebugAttribute) this.fileNames.get((int) fileIndex);
		String fileName = debugAttribute.getName();
		long dirIndex = debugAttribute.getDirectoryIndex();
		String dirName = ((StringBuffer) this.includeDirs.get((int) dirIndex)).toString();
		return dirName + "/" + fileName;
	}

	/**
	 * Returns false without reading anything when no reader was set.
	 */
	public final boolean parse() {
		// The steps short-circuit in order, and parsing stops at the first failed read. The extra
		// byte is read only when version is 4.
		return null != this.reader
				&& readUnitLength()
				&& readVersion()
				&& readHeaderLength()
				&& readMinInstLength()
				&& ((4L != this.version) || readMaxOpsPerInst())
				&& readDefaultIsStmt()
				&& readLineBase()
				&& readLineRange()
				&& readOpcodeBase()
				&& readOpcodeLengths()
				&& readIncludeDirs()
				&& readFileNames();
	}

	public final long getUnitLength() {
		return this.unitLength;
	}

	public final long getMinInstLength() {
		return this.minInstLength;
	}

	public final byte getLineBase() {
		return this.lineBase;
	}

	public final long getLineRange() {
		return this.lineRange;
	}

	public final long getOpcodeBase() {
		return this.opcodeBase;
	}

	public final Vector getFileNames() {
		return this.fileNames;
	}
}
