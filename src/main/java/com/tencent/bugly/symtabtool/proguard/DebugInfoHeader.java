/*
 * Reads a compilation unit header from the reader's current position, in field order: unit length,
 * version, abbreviation table offset and address size. parseHeader chains the four private readers
 * with &&, so the first failure stops the rest and leaves the later fields unread. The offset
 * width found while reading the length decides how many bytes the abbreviation offset takes.
 * InfoSection afterwards compares unitLength with the reader's byte counter to find where the unit
 * ends.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;

public final class DebugInfoHeader {
    private ElfFileReader reader = null;
    private long offsetBits = 0L;
    private long unitLength = 0L;
    private long abbrevOffset = 0L;
    private long addressSize = 0L;

    public DebugInfoHeader(ElfFileReader elfFileReader) {
        setReader(elfFileReader);
    }

    private synchronized void setReader(ElfFileReader elfFileReader) {
        reader = elfFileReader;
    }

    private synchronized boolean readUnitLength() {
        boolean result = true;
        try {
            unitLength = reader.readInt();
            // a length of -1 marks the 64-bit format
            if (-1 == unitLength) {
                offsetBits = 64;
                unitLength = reader.readLong();
            } else {
                offsetBits = 32;
            }
            // Restarting the counter here makes later counts start just after the length field,
            // which is the span unitLength covers. InfoSection.parseEntries relies on this to stop
            // at the unit's end.
            reader.resetBytesRead();
        } catch (IOException e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    private synchronized boolean readVersion() {
        boolean result;
        try {
            // The two-byte version is read only to move past it; its value is not checked.
            reader.readShort();
            result = true;
        } catch (IOException e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    private synchronized boolean readAbbrevOffset() {
        boolean result;
        try {
            if (32 == offsetBits) {
                abbrevOffset = reader.readInt();
            } else if (64 == offsetBits) {
                abbrevOffset = reader.readLong();
            }
            result = true;
        } catch (IOException e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    private synchronized boolean readAddressSize() {
        boolean result = true;
        try {
            addressSize = reader.readUnsignedByte();
            // Only 4- or 8-byte addresses are accepted, so InfoSection.setAddressBits can map the
            // value to 32 or 64 bits.
            if (4 != addressSize && 8 != addressSize) {
                SymtabLog.logError("Address size of debug info header error: %d", addressSize);
                result = false;
            }
        } catch (IOException e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    public final boolean parseHeader() {
        return reader != null && readUnitLength() && readVersion() && readAbbrevOffset() && readAddressSize();
    }

    public final long getUnitLength() {
        return unitLength;
    }

    public final long getAbbrevOffset() {
        return abbrevOffset;
    }

    public final long getAddressSize() {
        return addressSize;
    }

    public final long getOffsetBits() {
        return offsetBits;
    }
}
