/*
 * Reads the identification bytes and fixed header of an ELF file, and keeps the word size, byte
 * order, section header table offset, section header count and section-name section index for
 * later lookup. The static open builds a parser and calls parse. parse opens an ElfFileReader,
 * runs parseIdentification and then parseHeader, and releases the reader before returning, so the
 * getters only return cached values. parseIdentification has to run first because it sets the
 * reader's byte order, which every later multi-byte read depends on. Any failure is logged and
 * makes open return null.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.io.IOException;

public final class ElfHeaderParser
{

    /**
     * Set once by the constructor and used by openReader to create the reader.
     */
    private String            filePath            = null;
    /**
     * Holds a reader only while parse runs; openReader creates it and releaseReader drops it.
     */
    private ElfFileReader     reader              = null;

    /**
     * Set to 32 or 64 from ident[4] when parsing succeeds; 0 means no valid class byte was seen.
     */
    private long              wordSize            = 0;
    private long              endian              = 0;
    /**
     * Holds the 16-byte ELF e_ident block; the array's length decides how many bytes readBytes
     * takes from the start of the file.
     */
    private byte[]            ident               = new byte[16];
    /**
     * Read as e_shoff, from a 4-byte field in 32-bit files and from an 8-byte field in 64-bit
     * files.
     */
    private long              sectionHeaderOffset = 0;
    private long              sectionHeaderCount  = 0;
    private long              sectionNameIndex    = 0;

    public final long getWordSize()
    {
        return wordSize;
    }

    public final long getEndian()
    {
        return endian;
    }

    public final long getSectionHeaderOffset()
    {
        return sectionHeaderOffset;
    }

    public final long getSectionHeaderCount()
    {
        return sectionHeaderCount;
    }

    public final long getSectionNameIndex()
    {
        return sectionNameIndex;
    }

    /**
     * Private so that instances come only from open, which parses before it hands one out.
     */
    private ElfHeaderParser(String filePath)
    {
        this.setPath(filePath);
    }

    /**
     * Returns null when the file cannot be opened or its header cannot be parsed.
     */
    public static ElfHeaderParser open(String filePath)
    {
        ElfHeaderParser elf = new ElfHeaderParser(filePath);

        if (!elf.parse())
            return null;

        return elf;
    }

    private synchronized void setPath(String filePath)
    {
        this.filePath = filePath;
    }

    private synchronized void releaseReader()
    {
        // The reference is cleared only when close reports success; otherwise it stays set.
        if (null != reader && reader.close())
            reader = null;
    }

    private synchronized boolean openReader()
    {
        // A reader left over from an earlier call is released first, so at most one is held at a
        // time.
        if (null != reader) {
            this.releaseReader();
        }
        try {
            reader = new ElfFileReader(this.filePath);
        } catch (Exception e) {
            SymtabLog.logException(e);
            return false;
        }
        return true;
    }

    private synchronized boolean parseIdentification()
    {
        // Reads the first 16 bytes, because the ELF identification sits at offset 0.
        if (!reader.readBytes(ident)) {
            SymtabLog.logError("Faile to parse elf indentification");
            return false;
        }

        // is an ELF file; ELF magic
        boolean isElf = false;
        do {
            if (ident.length < 3)
                break;
            if (0x7f != ident[0])
                break;
            if (0x45 != ident[1])
                break;
            if (0x4c != ident[2])
                break;
            if (0x46 != ident[3])
                break;
            isElf = true;
        } while (false);

        if (!isElf) {
            SymtabLog.logError("Not a elf file: %s", filePath);
            return false;
        }

        // is 32/64
        wordSize = 0;
        // ident[4] is the ELF class byte, 1 for 32-bit and 2 for 64-bit; any other value leaves
        // wordSize at 0 and fails below.
        if (1 == ident[4]) {
            wordSize = 32;
        } else if (2 == ident[4]) {
            wordSize = 64;
        }

        if (0 == wordSize) {
            SymtabLog.logError("File format error: 0x%x", ident[4]);
            return false;
        }

        // is big-endian/little-endian
        if (1 == ident[5]) {
            endian = ElfFileReader.ENDIAN_LITTLE;
        } else if (2 == ident[5]) {
            endian = 0;
        } else {
            endian = ElfFileReader.ENDIAN_UNKNOWN;
        }

        if (ElfFileReader.ENDIAN_UNKNOWN == endian) {
            SymtabLog.logError("Endian error: 0x%x", ident[5]);
            return false;
        }

        // Must be set before parseHeader's reads so that multi-byte fields are decoded in the
        // file's byte order.
        reader.setEndian(endian);
        return true;
    }

    private synchronized boolean parseHeader()
    {
        boolean ret = false;
        if (!this.parseIdentification()) {
            SymtabLog.logError("Faile to parse header indent of elf");
            return false;
        }

        try {
            // Elf_Half    e_type;      /* Object file type */
            reader.readShort();
            // Elf_Half    e_machine;   /* Architecture */
            reader.readShort();
            // Elf_Word    e_version;   /* Object file version */
            reader.readInt();
            // In the ELF layout the entry, program header offset and section header offset fields
            // are word-sized. The section header offset therefore starts at byte 32 in 32-bit
            // files (16+2+2+4+4+4) and at byte 40 in 64-bit files (16+2+2+4+8+8). Unused fields
            // are read and discarded to step past them.
            if (32 == wordSize) {
                // 32 entry address
                reader.readInt();
                // 32 program header offset
                reader.readInt();
                // 32 section header offset
                sectionHeaderOffset = reader.readInt();
            } else if (64 == wordSize) {
                // 64 entry address
                reader.readLong();
                // 64 program header offset
                reader.readLong();
                // 64 section header offset
                sectionHeaderOffset = reader.readLong();
            } else {
                SymtabLog.logError("File format error");
                return ret;
            }
            // Elf_Word    e_flags;     /* Processor-specific flags */
            reader.readInt();
            // Elf_Half    e_ehsize;    /* ELF header size */
            reader.readShort();
            // Elf_Half    e_phentsize; /* Size of program header entry */
            reader.readShort();
            // Elf_Half    e_phnum;     /* Number of program header entries */
            reader.readShort();
            // Elf_Half    e_shentsize; /* Size of section header entry */
            reader.readShort();
            // Elf_Half    e_shnum;     /* Number of section header entries */
            sectionHeaderCount = reader.readShort();
            // Elf_Half    e_shstrndx;  /* Section name strings section */
            sectionNameIndex = reader.readShort();

            // Set only after every field through e_shstrndx has been read; an IOException partway
            // through leaves ret false.
            ret = true;
        } catch (IOException e) {
            SymtabLog.logException(e);
        }
        return ret;
    }

    private synchronized boolean parse()
    {
        boolean ret = false;
        // open ELF reader
        if (!this.openReader()) {
            this.releaseReader();
            return ret;
        }
        // parse header
        ret = parseHeader();
        if (!ret) {
            SymtabLog.logError("Failed to parse elf header");
        }
        // release reader
        this.releaseReader();

        return ret;
    }
}
