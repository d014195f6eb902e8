/*
 * Runs a line number program from a section of a file as a state machine and collects its rows as
 * LineRecord objects. parseLineRange opens the file and seeks to a program, and parseLineProgram
 * then resets state, reads a LineHeader and calls parseOpcodes. parseOpcodes reads opcodes until
 * the header's unit length is used up and passes each to the special, standard or extended
 * handler. The handlers update the shared address, line, fileIndex and isStmt registers, and
 * addRow turns the registers into a new row or merges them into the last one. setAddressBits must
 * be called first, because parseLineRange refuses to run while addressBits is 0.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;

import java.io.IOException;
import java.util.Vector;

public final class LineSection {
    private long address = 0L;
    private long fileIndex = 1L;
    private long line = 1L;
    private boolean isStmt = false;
    private String filePath = null;
    private long offset = 0L;
    private long length = 0L;
    private long addressBits = 0L;
    private ElfFileReader reader = null;
    private LineHeader header = null;
    /**
     * Rows of the program being run. A new vector is made for each program, so a returned vector
     * is not changed by later runs.
     */
    private Vector rows = null;

    public LineSection(String filePath, long offset, long length) {
        setFilePath(filePath);
        setOffset(offset);
        setLength(length);
    }

    private synchronized void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Splits one special opcode into a line step and an address step, then emits a row. With
     * opcodeBase 13, lineBase -5, lineRange 14 and minInstLength 1, byte 75 gives adjusted 62, so
     * line += -5 + 62 % 14 = +1 and address += (62 / 14) * 1 = 4.
     */
    private synchronized boolean handleSpecialOpcode(byte b) {
        boolean result = false;
        // The byte is taken as unsigned, so 128-255 count as special opcodes rather than
        // negatives.
        long opcode = SymtabUtils.toUnsignedLong(b);
        if (opcode < header.getOpcodeBase()) {
            SymtabLog.logError("Faile to special opcode of debug line");
        } else {
            long adjustedOpcode = opcode - header.getOpcodeBase();
            line += (header.getLineBase() + adjustedOpcode % header.getLineRange());
            address += (adjustedOpcode / header.getLineRange()) * header.getMinInstLength();
            addRow();
            result = true;
        }
        return result;
    }

    /**
     * Handles opcodes below opcodeBase. 1 emits a row; 2 advances address by a ULEB128 times
     * minInstLength; 3 adds a signed LEB128 to line; 4 selects the file index; 6 toggles isStmt;
     * 7, 10 and 11 change nothing. 8 adds the address step of special opcode 255, for example (255
     * - 13) / 14 = 17 units with base 13 and range 14. 9 adds a raw two-byte operand without
     * scaling. Any other code, or a failed operand read, returns false.
     */
    private synchronized boolean handleStandardOpcode(byte opcode) {
        boolean result = false;
        if (SymtabUtils.toUnsignedLong(opcode) >= header.getOpcodeBase()) {
            SymtabLog.logError("Faile to standard opcode of debug line");
        } else {
            try {
                switch (opcode) {
                    case 1:
                        addRow();
                        break;
                    case 2:
                        address += SymtabExtractor.readUleb128(reader) * header.getMinInstLength();
                        break;
                    case 3:
                        line += SymtabExtractor.readSleb128(reader);
                        break;
                    case 4:
                        fileIndex = SymtabExtractor.readUleb128(reader);
                        break;
                    case 5:
                        // Read only to move past the operand; without the read its bytes would be
                        // taken as opcodes.
                        SymtabExtractor.readUleb128(reader);
                        break;
                    case 6:
                        isStmt = !isStmt;
                        break;
                    case 7:
                    case 10:
                    case 11:
                        break;
                    case 8:
                        address += ((255 - header.getOpcodeBase()) / header.getLineRange()) * header.getMinInstLength();
                        break;
                    case 9:
                        address += reader.readShort();
                        break;
                    case 12:
                        SymtabExtractor.readUleb128(reader);
                        break;
                    default:
                        SymtabLog.logError("Faile to standard opcode of debug line for code: %x", opcode);
                        return result;
                }
                result = true;
            } catch (IOException e) {
                SymtabLog.logException(e);
            }
        }
        return result;
    }

    private synchronized void resetState() {
        address = 0L;
        fileIndex = 1L;
        line = 1L;
        isStmt = false;
    }

    private synchronized void setLength(long length) {
        this.length = length;
    }

    /**
     * Drops the previous program's header and rows, restarts the byte counter and resets the
     * registers, so each program starts from the initial state.
     */
    private synchronized void release() {
        header = null;
        rows = null;
        reader.resetBytesRead();
        resetState();
    }

    private synchronized void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Needs offset >= 0 and length > 0. It closes any open reader, opens filePath again and seeks
     * to offset, returning false if the seek fails.
     */
    private synchronized boolean openFile() {
        boolean result = true;
        if (offset >= 0 && length > 0) {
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
     * Needs bytes left in the section past the reader's position. Returns null if none remain or
     * if the header or the opcodes fail; otherwise it returns the rows vector.
     */
    private synchronized Vector parseLineProgram() {
        Vector vector = null;
        if (reader != null || openFile()) {
            if (length - (reader.getPosition() - offset) > 0) {
                release();
                rows = new Vector();
                header = new LineHeader(reader);
                if (header.parse() && parseOpcodes()) {
                    vector = rows;
                }
            }
        }
        return vector;
    }

    /**
     * Stops once the reader has counted unitLength bytes. Any opcode its handler rejects ends
     * parsing with false, so parseLineProgram returns null.
     */
    private synchronized boolean parseOpcodes() {
        boolean result = false;
        boolean handled = false;
        while (header.getUnitLength() - reader.getBytesRead() > 0) {
            byte opcode;
            try {
                opcode = reader.readByte();
            } catch (IOException e) {
                SymtabLog.logException(e);
                return result;
            }
            // 0 starts an extended opcode, 1 to opcodeBase - 1 are standard opcodes, the rest are special
            switch (opcode == 0 ? 2 : opcode > 0 && opcode < header.getOpcodeBase() ? 1 : 0) {
                case 0:
                    handled = handleSpecialOpcode(opcode);
                    break;
                case 1:
                    handled = handleStandardOpcode(opcode);
                    break;
                case 2:
                    handled = handleExtendedOpcode();
                    break;
                default:
                    break;
            }
            if (!handled) {
                SymtabLog.logError("Faile to parse opcode of debug line");
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * The leading ULEB128 length is read and ignored, then the sub-opcode byte picks the action. 1
     * resets the registers without emitting a row. 2 loads an absolute address, 4 or 8 bytes wide
     * according to addressBits. 3 reads a file entry with DebugAttribute and appends it to the
     * header's file names, so later file indexes can reach it. 4 reads and discards a ULEB128. Any
     * other sub-opcode returns false.
     */
    private synchronized boolean handleExtendedOpcode() {
        boolean result = false;
        try {
            SymtabExtractor.readUleb128(reader);
            long extendedOpcode = reader.readUnsignedByte();
            switch ((int) extendedOpcode) {
                case 1:
                    resetState();
                    break;
                case 2:
                    if (32 == addressBits) {
                        address = reader.readInt();
                    } else if (64 == addressBits) {
                        address = reader.readLong();
                    } else {
                        SymtabLog.logWarning("Address bits error");
                        return result;
                    }
                    break;
                case 3:
                    DebugAttribute debugAttribute = new DebugAttribute(reader);
                    header.getFileNames().add(debugAttribute);
                    break;
                case 4:
                    SymtabExtractor.readUleb128(reader);
                    break;
                default:
                    SymtabLog.logError("Faile to extended opcode of debug line for code: %x", extendedOpcode);
                    return result;
            }
            result = true;
        } catch (IOException e) {
            SymtabLog.logException(e);
        }
        return result;
    }

    private synchronized void addRow() {
        String fileName;
        LineRecord lineRecord = new LineRecord();
        fileName = header.getFileName(fileIndex);
        if (!rows.isEmpty()) {
            LineRecord last = (LineRecord) rows.lastElement();
            if (last.getFileName().equals(fileName)) {
                if (last.getAddress() == address) {
                    if (last.getLine() != line) {
                        last.updateLine(line);
                    }
                    return;
                }
            } else if (last.getAddress() == address) {
                last.setAddress(address);
                last.setLine(line);
                last.setFileName(fileName);
                return;
            }
        }
        if (!rows.isEmpty()) {
            ((LineRecord) rows.lastElement()).setEndAddress(address);
        }
        lineRecord.setAddress(address);
        lineRecord.setLine(line);
        lineRecord.setFileName(fileName);
        rows.add(lineRecord);
    }

    public final long getAddressBits() {
        return addressBits;
    }

    /**
     * Accepts bytes (4, 8) or bits (32, 64). Anything else, including 0, falls back to 32 with a
     * warning, so after any call addressBits is nonzero.
     */
    public final synchronized void setAddressBits(long bits) {
        switch ((int) bits) {
            case 4:
            case 32:
                addressBits = 32L;
                break;
            case 8:
            case 64:
                addressBits = 64L;
                break;
            default:
                addressBits = 32L;
                SymtabLog.logWarning("Address bits error, default to 32");
                break;
        }
    }

    /**
     * Runs the program at rangeOffset, which must lie in 0..length-1, and reopens the file even
     * when a reader is open. It closes the reader when the open or the seek fails, and returns
     * null until setAddressBits has been called.
     */
    public final synchronized Vector parseLineRange(long rangeOffset) {
        Vector vector = null;
        if ((0 == addressBits ? 0 : 1) != 0 && rangeOffset >= 0 && rangeOffset < length) {
            if (!openFile()) {
                close();
            } else if (!reader.seek(rangeOffset)) {
                close();
            } else {
                vector = parseLineProgram();
            }
        }
        return vector;
    }

    /**
     * The reader stays assigned if ElfFileReader.close reports failure.
     */
    public final synchronized void close() {
        if (reader != null && reader.close()) {
            reader = null;
        }
    }
}
