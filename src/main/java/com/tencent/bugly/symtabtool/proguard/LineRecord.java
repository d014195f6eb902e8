/*
 * One row of a line table: a start address, the address where it ends, a source line and a file
 * name. LineSection.addRow builds these rows and merges them. Numeric fields start at -1 and the
 * file name at null until set.
 */
package com.tencent.bugly.symtabtool.proguard;

public final class LineRecord {
    private long address = -1L;
    private long endAddress = -1L;
    private long line = -1L;
    private long previousLine = -1L;
    private String fileName = null;

    public final synchronized long getAddress() {
        return address;
    }

    public final synchronized void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final synchronized void setAddress(long address) {
        this.address = address;
        this.endAddress = address;
    }

    /** The address where this row ends: the next row's address, or its own until one follows. */
    public final synchronized long getEndAddress() {
        return endAddress;
    }

    public final synchronized void setEndAddress(long endAddress) {
        this.endAddress = endAddress;
    }

    public final synchronized long getLine() {
        return line;
    }

    public final synchronized void setLine(long line) {
        this.line = line;
    }

    public final synchronized long getPreviousLine() {
        return previousLine;
    }

    public final synchronized void updateLine(long newLine) {
        if (newLine < line) {
            previousLine = line;
            line = newLine;
        } else {
            previousLine = newLine;
        }
    }

    public final synchronized String getFileName() {
        return fileName;
    }
}
