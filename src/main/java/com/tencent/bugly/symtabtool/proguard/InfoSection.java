/*
 * Parses one compilation unit of a DWARF debug info section into a map from each entry's offset
 * within the unit to its DebugInfoEntry. parseDebugInfoAt opens the file, seeks to a unit and
 * hands off to parseDebugInfo. parseDebugInfo reads the header through DebugInfoHeader and takes
 * the address and offset widths from it. parseEntries then walks the abbreviation codes, fetches
 * each AbbrevEntry from the table AbbrevReader returns, and decodes every attribute into a string
 * through parseAttributeValue. The open reader, header, entry map, widths and unit start are
 * instance state shared by these steps, and close releases the reader.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

public final class InfoSection {
    private String filePath = null;
    private long offset = 0L;
    private long size = 0L;
    /**
     * Address width in bits, 32 or 64, set from the header. readAddressValue returns null while it
     * is still 0.
     */
    private long addressBits = 0L;
    /**
     * Width of section offsets in bits, taken from the header's length encoding. The offset-sized
     * readers read nothing and give 0 while it is unset.
     */
    private long offsetBits = 0L;
    /** Prefix of a DW_FORM_strp value: the rest is a hex offset into .debug_str. */
    public static final String STRING_OFFSET_TAG = "strp:";

    private ElfFileReader reader = null;
    private DebugInfoHeader header = null;
    /**
     * Entries of the unit being parsed, keyed by offset from startOffset. A new map is made on
     * each parseDebugInfo call.
     */
    private HashMap entries = null;
    /**
     * Size of the unit header in bytes, measured right after the header is read. For a 32-bit
     * header that is 4 + 2 + 4 + 1 = 11.
     */
    private long parsedLength = 0L;
    /**
     * Absolute reader position of the unit's first byte, the base for entry offsets and
     * parsedLength.
     */
    private long startOffset = 0L;

    public InfoSection(String filePath, long offset, long size) {
        setFilePath(filePath);
        setOffset(offset);
        setSize(size);
    }

    /**
     * Reads one value per attribute spec in the abbreviation's order, because the values sit back
     * to back in the stream. An empty string (a skipped block or form 25) is consumed but not
     * stored. A null from any value aborts the entry with null, so parseEntries fails the whole
     * unit.
     */
    private synchronized DebugInfoEntry parseEntry(AbbrevEntry abbrevEntry) {
        DebugInfoEntry debugInfoEntry;
        debugInfoEntry = new DebugInfoEntry();
        debugInfoEntry.setTag(abbrevEntry.getTag());
        for (AttributeSpec next : (Vector<AttributeSpec>) abbrevEntry.getAttributes()) {
            String parseAttributeValue = parseAttributeValue(next);
            if (parseAttributeValue != null) {
                if (!parseAttributeValue.isEmpty()) {
                    debugInfoEntry.putAttribute(next.getName(), parseAttributeValue);
                } else {
                    continue;
                }
            } else {
                SymtabLog.logError("Faile to parse attribute of debug info entry");
                debugInfoEntry = null;
                break;
            }
        }
        return debugInfoEntry;
    }

    /**
     * Chooses a reader by form code and returns the value as a hex string. It returns an empty
     * string for values that are skipped or carry no bytes, and null for an unknown form or a read
     * failure. By bytes read: form 1 is address-width; 3, 4, 9, 10 and 24 are length-prefixed
     * blocks; 5-7, 11, 13, 15, 17-21 and 32 are fixed-size or LEB128 numbers; 8 is an inline
     * string; 12 is one byte; 14 is a .debug_str offset; 16 and 23 are offset-width values.
     */
    private synchronized String parseAttributeValue(AttributeSpec attributeSpec) {
        String readBlockValue;
        long form = attributeSpec.getForm();
        switch ((int) form) {
            case 1:
                readBlockValue = readAddressValue();
                break;
            case 3:
            case 4:
            case 9:
            case 10:
            case 24:
                readBlockValue = readBlockValue(form);
                break;
            case 5:
            case 6:
            case 7:
            case 11:
            case 13:
            case 15:
                readBlockValue = readConstantValue(form);
                break;
            case 8:
                readBlockValue = readStringValue();
                break;
            case 12:
                readBlockValue = readRefValue();
                break;
            case 14:
                readBlockValue = readOffsetValue();
                break;
            case 16:
                readBlockValue = readDebugInfoAddrValue();
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 32:
                readBlockValue = readDataValue(form);
                break;
            case 22:
                // DW_FORM_indirect: the value's own form code comes first, then the value in it.
                readBlockValue = readUnsignedLebValue();
                if (readBlockValue != null) {
                    AttributeSpec indirect = new AttributeSpec();
                    indirect.setName(attributeSpec.getName());
                    // readUnsignedLebValue renders the form code as hex, so it is parsed back with
                    // radix 16. For example, a ULEB128 of 8 gives "8", and form 8 then reads an
                    // inline string under the same attribute name.
                    indirect.setForm(Long.parseLong(readBlockValue, 16));
                    readBlockValue = parseAttributeValue(indirect);
                }
                break;
            case 23:
                readBlockValue = readSecOffsetValue();
                break;
            case 25:
                // Form 25 takes no bytes in the stream, and the empty result tells parseEntry not
                // to store it.
                readBlockValue = new String();
                break;
            default:
                SymtabLog.logError("Form of attribute value error\uff1a0x%x", form);
                readBlockValue = null;
                break;
        }
        return readBlockValue;
    }

    private synchronized void setSize(long size) {
        this.size = size;
    }

    private synchronized void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private synchronized void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Reads entries until the reader's byte count, restarted after the unit length field, reaches
     * unitLength. Each entry starts with a ULEB128 abbreviation code, and depth counts the open
     * parents. For example, a parent with children, then two children, then a 0 code gives the
     * parent depth 0 and the children depth 1, and the 0 brings depth back to 0. An unknown code
     * or a failed entry returns false at once, leaving entries partly filled.
     */
    private synchronized boolean parseEntries(AbbrevReader abbrevReader) {
        boolean result;
        // Taken before any entry is read, so it equals the header's length.
        parsedLength = reader.getPosition() - startOffset;
        HashMap readAbbrevTable = abbrevReader.readAbbrevTable(header.getAbbrevOffset());
        int depth = 0;
        try {
            while (header.getUnitLength() - reader.getBytesRead() > 0) {
                // Recorded before the code is read, so each key is the offset of the entry's first
                // byte from the unit start.
                long entryOffset = reader.getPosition() - startOffset;
                long readUleb128 = SymtabExtractor.readUleb128(reader);
                if (0 == readUleb128) {
                    // a zero abbrev code ends the children of the current entry
                    depth--;
                    continue;
                }
                AbbrevEntry abbrevEntry = (AbbrevEntry) readAbbrevTable.get(readUleb128);
                if (abbrevEntry == null) {
                    SymtabLog.logError("Failed to get abbrev entry, abbrev code\uff1a%d", readUleb128);
                    return false;
                }
                DebugInfoEntry parseEntry = parseEntry(abbrevEntry);
                if (parseEntry == null) {
                    SymtabLog.logError("Failed to parse debug info entry");
                    return false;
                }
                parseEntry.setDepth(depth);
                if (1 == abbrevEntry.getHasChildren()) {
                    depth++;
                }
                entries.put(entryOffset, parseEntry);
            }
            return true;
        } catch (IOException e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    /**
     * Accepts a width in bytes (4, 8) or in bits (32, 64) and stores it as bits. The header
     * supplies bytes, so 8 becomes 64.
     */
    private synchronized boolean setAddressBits(long addressSize) {
        boolean result = true;
        switch ((int) addressSize) {
            case 4:
            case 32:
                addressBits = 32L;
                break;
            case 8:
            case 64:
                addressBits = 64L;
                break;
            default:
                result = false;
                SymtabLog.logWarning("Address bits error: %d", addressSize);
                break;
        }
        return result;
    }

    /**
     * Clears the previous unit's header and entries and restarts the byte counter before a new
     * header is read. The reader and its position are kept.
     */
    private synchronized void reset() {
        header = null;
        entries = null;
        reader.resetBytesRead();
    }

    /**
     * Accepts 4/32 or 8/64 and stores bits. Any other value rejects the unit in parseDebugInfo.
     */
    private synchronized boolean setOffsetBits(long bits) {
        boolean result;
        switch ((int) bits) {
            case 4:
            case 32:
                offsetBits = 32L;
                result = true;
                break;
            case 8:
            case 64:
                offsetBits = 64L;
                result = true;
                break;
            default:
                SymtabLog.logError("File format error: %d", bits);
                result = false;
                break;
        }
        return result;
    }

    /**
     * Reads the block length in the width its form dictates: 2 bytes for form 3, 4 bytes for form
     * 4, ULEB128 for forms 9 and 24, and 1 byte for form 10. It then consumes that many bytes, so
     * the next attribute starts in place.
     */
    private String readBlockValue(long form) {
        long length = 0;
        switch ((int) form) {
            case 3:
                try {
                    length = reader.readUInt16();
                    break;
                } catch (IOException e) {
                    SymtabLog.logException(e);
                    return null;
                }
            case 4:
                try {
                    length = reader.readInt();
                    break;
                } catch (IOException e2) {
                    SymtabLog.logException(e2);
                    return null;
                }
            case 9:
            case 24:
                try {
                    length = SymtabExtractor.readUleb128(reader);
                    break;
                } catch (IOException e3) {
                    SymtabLog.logException(e3);
                    return null;
                }
            case 10:
                try {
                    length = reader.readUnsignedByte();
                    break;
                } catch (IOException e4) {
                    SymtabLog.logException(e4);
                    return null;
                }
            default:
                break;
        }
        // the block contents are skipped, only an empty value is kept
        byte[] bArr = new byte[(int) length];
        return !reader.readBytes(bArr) ? null : new String();
    }

    /**
     * Needs a non-negative offset and a positive size. Any open reader is closed first, then a new
     * ElfFileReader is opened on filePath and positioned at the section start. A failed seek
     * returns false but leaves the new reader assigned.
     */
    private synchronized boolean openFile() {
        boolean result = true;
        if (offset >= 0 && size > 0) {
            if (reader != null) {
                close();
            }
            try {
                reader = new ElfFileReader(filePath);
            } catch (Exception e) {
                SymtabLog.logException(e);
                return false;
            }
            if (!reader.seek(offset)) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reads 4 or 8 bytes according to addressBits, and returns null instead of choosing a width
     * while addressBits is 0.
     */
    private String readAddressValue() {
        long value = 0L;
        try {
            if (32 == addressBits) {
                value = reader.readInt();
            } else if (64 == addressBits) {
                value = reader.readLong();
            } else {
                SymtabLog.logError("Address bits error");
                return null;
            }
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        return Long.toHexString(value);
    }

    /**
     * Collects bytes up to a NUL as one char per byte, so multi-byte characters are not decoded. A
     * read failure before the NUL returns null.
     */
    private String readStringValue() {
        StringBuffer stringBuffer = new StringBuffer();
        while (true) {
            try {
                byte ch = reader.readByte();
                if (ch != 0) {
                    stringBuffer.append((char)ch);
                } else {
                    return stringBuffer.toString();
                }
            } catch (IOException e) {
                SymtabLog.logException(e);
                return null;
            }
        }
    }

    /**
     * Widths per form: 5 is two bytes, 6 four, 7 eight, 11 one unsigned byte, 13 signed LEB128 and
     * 15 unsigned LEB128. Any other form reads nothing and returns "0".
     */
    private String readConstantValue(long form) {
        long value = 0;
        switch ((int) form) {
            case 5:
                try {
                    value = reader.readShort();
                    break;
                } catch (IOException e) {
                    SymtabLog.logException(e);
                    return null;
                }
            case 6:
                try {
                    value = reader.readInt();
                    break;
                } catch (IOException e2) {
                    SymtabLog.logException(e2);
                    return null;
                }
            case 7:
                try {
                    value = reader.readLong();
                    break;
                } catch (IOException e3) {
                    SymtabLog.logException(e3);
                    return null;
                }
            case 11:
                try {
                    value = reader.readUnsignedByte();
                    break;
                } catch (IOException e4) {
                    SymtabLog.logException(e4);
                    return null;
                }
            case 13:
                try {
                    value = SymtabExtractor.readSleb128(reader);
                    break;
                } catch (IOException e5) {
                    SymtabLog.logException(e5);
                    return null;
                }
            case 15:
                try {
                    value = SymtabExtractor.readUleb128(reader);
                    break;
                } catch (IOException e6) {
                    SymtabLog.logException(e6);
                    return null;
                }
        }
        return Long.toHexString(value);
    }

    /**
     * Widths per form: 17 is one byte, 18 two, 19 four, 20 and 32 eight, and 21 unsigned LEB128.
     * Any other form reads nothing and returns "0".
     */
    private String readDataValue(long form) {
        long value = 0;
        switch ((int) form) {
            case 17:
                try {
                    value = reader.readUnsignedByte();
                    break;
                } catch (IOException e) {
                    SymtabLog.logException(e);
                    return null;
                }
            case 18:
                try {
                    value = reader.readUInt16();
                    break;
                } catch (IOException e2) {
                    SymtabLog.logException(e2);
                    return null;
                }
            case 19:
                try {
                    value = reader.readInt();
                    break;
                } catch (IOException e3) {
                    SymtabLog.logException(e3);
                    return null;
                }
            case 20:
            case 32:
                try {
                    value = reader.readLong();
                    break;
                } catch (IOException e4) {
                    SymtabLog.logException(e4);
                    return null;
                }
            case 21:
                try {
                    value = SymtabExtractor.readUleb128(reader);
                    break;
                } catch (IOException e5) {
                    SymtabLog.logException(e5);
                    return null;
                }
        }
        return Long.toHexString(value);
    }

    /**
     * Reads an offset as wide as offsetBits, so a 32-bit unit reads 4 bytes and 0x1a0 becomes
     * "strp:1a0".
     */
    private String readOffsetValue() {
        long value = 0L;
        try {
            if (32 == offsetBits) {
                value = reader.readInt();
            } else if (64 == offsetBits) {
                value = reader.readLong();
            }
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        // Tagged so that a .debug_str offset is not mistaken for an inline name made of hex digits.
        return STRING_OFFSET_TAG + Long.toHexString(value);
    }

    /**
     * Consumes exactly one unsigned byte; it is used for form 12.
     */
    private String readRefValue() {
        long value;
        try {
            value = reader.readUnsignedByte();
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        return Long.toHexString(value);
    }

    /**
     * Reads 4 or 8 bytes according to offsetBits and returns plain hex, without the tag
     * readOffsetValue adds.
     */
    private String readSecOffsetValue() {
        long value = 0L;
        try {
            if (32 == offsetBits) {
                value = reader.readInt();
            } else if (64 == offsetBits) {
                value = reader.readLong();
            }
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        return Long.toHexString(value);
    }

    /**
     * Used for form 22, where the result is parsed back as a form code.
     */
    private String readUnsignedLebValue() {
        long readUleb128;
        try {
            readUleb128 = SymtabExtractor.readUleb128(reader);
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        return Long.toHexString(readUleb128);
    }

    /**
     * The width follows offsetBits rather than addressBits, and the result is null while
     * offsetBits is unset.
     */
    private String readDebugInfoAddrValue() {
        long value = 0L;
        try {
            if (32 == offsetBits) {
                value = reader.readInt();
            } else if (64 == offsetBits) {
                value = reader.readLong();
            } else {
                SymtabLog.logWarning("Debug_info \u5730\u5740\u4f4d\u6570\uff08%d\u4f4d\uff09\u9519\u8bef", addressBits);
                return null;
            }
        } catch (IOException e) {
            SymtabLog.logException(e);
            return null;
        }
        return Long.toHexString(value);
    }

    public final long getAddressBits() {
        return addressBits;
    }

    /**
     * Parses the unit at the reader's current position, first opening the file at the section
     * start if no reader is open. There must be bytes left in the section, computed as size minus
     * how far the reader has moved from offset. Returns null when none remain, when the header or
     * its widths are rejected, or when entry parsing fails. A later call builds a new map and does
     * not change the one returned here.
     */
    public final synchronized HashMap parseDebugInfo(AbbrevReader abbrevReader) {
        HashMap hashMap = null;
        if (reader != null || openFile()) {
            if (size - (reader.getPosition() - offset) > 0) {
                reset();
                startOffset = reader.getPosition();
                entries = new HashMap();
                header = new DebugInfoHeader(reader);
                if (header.parseHeader() && setOffsetBits(header.getOffsetBits()) && setAddressBits(header.getAddressSize())) {
                    if (!parseEntries(abbrevReader)) {
                        SymtabLog.logError("Failed to parse debug info table");
                    } else {
                        hashMap = entries;
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Reopens the file even when a reader is already open. An offset outside 0..size-1 returns
     * null without touching the file, and a failed open or seek closes the reader and returns
     * null.
     */
    public final synchronized HashMap parseDebugInfoAt(AbbrevReader abbrevReader, long unitOffset) {
        HashMap hashMap = null;
        // unitOffset is relative to the section start, where openFile leaves the reader
        if (0 <= unitOffset && unitOffset < size) {
            if (!openFile()) {
                close();
            } else if (!reader.seek(unitOffset)) {
                close();
            } else {
                hashMap = parseDebugInfo(abbrevReader);
            }
        }
        return hashMap;
    }

    /**
     * The reader is set to null only when ElfFileReader.close reports success; otherwise it stays
     * assigned.
     */
    public final synchronized void close() {
        if (reader != null) {
            if (!reader.close()) {
                SymtabLog.logError("Failed to close file: %s", filePath);
            } else {
                reader = null;
            }
        }
    }

    public final long getParsedLength() {
        return parsedLength;
    }
}
