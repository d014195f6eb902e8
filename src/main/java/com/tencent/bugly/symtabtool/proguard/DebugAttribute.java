/*
 * Reads one file-name record from a line number program: a NUL-terminated name, then three ULEB128
 * numbers, of which only the first (the directory index) is kept. LineSection.handleExtendedOpcode
 * builds one from the stream and appends it to the header's file names.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;

final class DebugAttribute {
    StringBuffer name = new StringBuffer();
    private long directoryIndex = 0L;

    public DebugAttribute(ElfFileReader elfFileReader) {
        readFields(elfFileReader);
    }

    /**
     * The given buffer is kept by reference and the directory index stays 0.
     */
    public DebugAttribute(StringBuffer name) {
        this.name = name;
    }

    /**
     * Characters are appended one byte at a time, so a read failure leaves whatever part of the
     * name was read. The constructor ignores the false result.
     */
    private boolean readFields(ElfFileReader elfFileReader) {
        boolean result;
        try {
            while (true) {
                char ch = (char)elfFileReader.readByte();
                if (ch != 0) {
                    name.append(ch);
                } else {
                    directoryIndex = SymtabExtractor.readUleb128(elfFileReader);
                    SymtabExtractor.readUleb128(elfFileReader);
                    SymtabExtractor.readUleb128(elfFileReader);
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            SymtabLog.logException(e);
            result = false;
        }
        return result;
    }

    public final String getName() {
        return name.toString();
    }

    public final long getDirectoryIndex() {
        return directoryIndex;
    }
}
