/*
 * Turns command-line arguments into an input ELF shared-object path, a CPU architecture and an
 * optional zip path, then extracts the file's symbol table into a symtab file and zips it.
 * createFromArgs must run first: parseArguments fills the private fields that extractSymtab later
 * reads, and a null result means the arguments were unusable. The remaining static methods are
 * standalone helpers for LEB128 decoding, merging section ranges into a symbol table,
 * memory-mapping, UTF-8 readers and writers, temp files and zipping. The argument, file and zip
 * helpers log failures through SymtabLog and report them as null or false results.
 */
package com.tencent.bugly.symtabtool.android;

import com.tencent.bugly.symtabtool.proguard.ElfFileReader;
import com.tencent.bugly.symtabtool.proguard.ElfParser;
import com.tencent.bugly.symtabtool.proguard.Section;
import com.tencent.bugly.symtabtool.proguard.Symbol;
import com.tencent.bugly.symtabtool.proguard.SymbolTable;
import com.tencent.bugly.symtabtool.proguard.SymtabFile;
import com.tencent.bugly.symtabtool.proguard.SymtabInfo;
import com.tencent.bugly.symtabtool.proguard.SymtabLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SymtabExtractor
{

    /**
     * Canonical path of the input file; it stays null when -i is missing or invalid, and
     * parseArguments treats that as fatal.
     */
    private String inputPath;
    /**
     * Normalized architecture name, one of armeabi, armeabi-v7a, mips or x86; it is also part of
     * the default zip name.
     */
    private String arch;
    /**
     * Canonical -o path; when it is null, the zip name is derived from inputDir, arch and soName.
     */
    private String outputPath;
    /**
     * Parent directory of the input with a trailing separator, so a file name can be appended
     * directly.
     */
    private String inputDir;
    /**
     * Input file name with ".so" removed, e.g. "libgame.so" becomes "libgame"; it is used as the
     * symtab's app id and in the default zip name.
     */
    private String soName;
    
    /**
     * Private so that instances only come from createFromArgs; every field starts null so
     * parseArguments can tell which required options were never set.
     */
    private SymtabExtractor()
    {
        inputPath = null;
        arch = null;
        outputPath = null;
        inputDir = null;
        soName = null;
    }

    /**
     * Returns null when parseArguments rejects the arguments, in which case the errors and usage
     * text have already been printed.
     */
    public static SymtabExtractor createFromArgs(String args[])
    {
        SymtabExtractor extractor = new SymtabExtractor();
        boolean res = extractor.parseArguments(args);
        return !res ? null : extractor;
    }

    /**
     * Runs the whole pipeline: parse the ELF file, describe it in a SymtabInfo, write the symtab
     * file, zip it and delete the unzipped file. Returns the zip path on success, and null for a
     * null extractor or after any logged failure.
     */
    public static String extractSymtab(SymtabExtractor extractor)
    {
        String extractedFile = null;
        if(extractor != null)
        {
            SymtabLog.logInfo("Extracting symtab file...");
            ElfParser elfParser = ElfParser.open(extractor.inputPath);
            if(elfParser == null)
            {
                SymtabLog.logError("Failed to parse the file!");
            } else
            {
                SymtabInfo info = new SymtabInfo();
                info.setFormat("ELF");
                info.setFileBits(elfParser.getBits());
                info.setArch(extractor.arch);
                info.setChecksum(elfParser.getSha1());
                info.setFilePath(extractor.inputPath);
                info.setAppId(extractor.soName);
                info.setBaseAddress(0L);
                info.setSymbolReader(elfParser.getSymbolTable());
                info.setToolVersion("2.1.2");
                SymtabFile symtabFile = SymtabFile.create(info);
                if(symtabFile == null)
                {
                    SymtabLog.logError("SymtabExtrator: Failed to create symtab file!");
                } else
                {
                    String zipFile;
                    // An explicit -o path wins; otherwise the name is built next to the input,
                    // e.g. /tmp/libgame.so with arch armeabi-v7a gives
                    // /tmp/buglySymbol_armeabi-v7a_libgame.zip. A null name makes zipFiles return
                    // false, which is logged below.
                    if(extractor.outputPath != null)
                    {
                        zipFile = extractor.outputPath;
                    } else
                    if(extractor.inputPath == null)
                    {
                        zipFile = null;
                    } else
                    if(extractor.arch != null && extractor.soName != null)
                    {
                        zipFile = extractor.inputDir + "buglySymbol_" + extractor.arch + "_" + extractor.soName + ".zip";
                    } else
                    {
                        zipFile = null;
                    }
                    SymtabLog.logInfo("Begin to zip symtab file: " + zipFile);
                    String symtabPath = symtabFile.getSymtabPath();
                    File tmpFile = new File(symtabPath);
                    Vector files = new Vector();
                    files.add(tmpFile);
                    if(!zipFiles(files, zipFile))
                    {
                        SymtabLog.logError("SymtabExtrator: Failed to create zip file!");
                    } else
                    {
                        SymtabLog.logInfo("Successfully zipped symtab file!");
                        // The symtab file is removed only once it has been zipped; when zipping
                        // fails it is left on disk.
                        symtabFile.deleteSymtabFile();
                        SymtabLog.logInfo("Successfully extracted symtab file!");
                        extractedFile = zipFile;
                    }
                }
            }
        }
        return extractedFile;
    }

    /**
     * Maps size bytes from offset start in read-write mode; opening with "rw" needs write access
     * and creates the file if it does not exist. The returned buffer stays usable after the
     * RandomAccessFile is closed, because a mapping does not depend on its channel. Returns null
     * on any IOException.
     */
    public static MappedByteBuffer mapFile(String filePath, long start, long size)
    {
        MappedByteBuffer buffer = null;
        try
        {
            RandomAccessFile access = new RandomAccessFile(filePath, "rw");
            FileChannel chan = access.getChannel();
            buffer = chan.map(FileChannel.MapMode.READ_WRITE, start, size);
            access.close();
        }
        catch(IOException e)
        {
            SymtabLog.logException(e);
            return null;
        }
        return buffer;
    }

    /**
     * Decodes an unsigned LEB128 value: each byte adds its low seven bits at the next multiple of
     * seven, and a clear high bit ends the value. For bytes E5 8E 26 this gives 0x65 + (0x0E << 7)
     * + (0x26 << 14) = 101 + 1792 + 622592 = 624485. The method is synchronized on the class, so
     * concurrent decodes run one at a time.
     */
    public static synchronized long readUleb128(ElfFileReader reader)
        throws IOException
    {
        long result = 0L;
        int shift = 0;

        do
        {
            byte b = reader.readByte();
            result += (b & 0x7fL) << shift;
            shift += 7;
            if ((b & 0x80) == 0)
                break;
        } while (true);
        return result;
    }

    /**
     * Signed variant: after the same accumulation, bit 0x40 of the last byte marks a negative
     * value, which is corrected by subtracting 2 to the power of the bits read. One byte 0x7F
     * gives 127 - 128 = -1; bytes 0x80 0x7F give 16256 - 16384 = -128.
     */
    public static synchronized long readSleb128(ElfFileReader reader)
        throws IOException
    {
        long result = 0L;
        int shift = 0;
        boolean negative = false;
        do
        {
            byte b = reader.readByte();
            result += (b & 0x7fL) << shift;
            shift += 7;
            negative = (b & 0x40) != 0;
            if ((b & 0x80) == 0)
                break;
        } while (true);
        // sign-extend using the sign bit of the last byte
        if (negative)
            result -= 1L << shift;
        return result;
    }

    /**
     * Rebuilds symtab so that stretches of the ranges not covered by symbols become entries named
     * after their Section, and nameless symbols borrow a range's name and bounds. Returns null for
     * null input, and the same symtab object when ranges is empty; otherwise it consumes symtab
     * through nextSymbol and returns a new, built table. The Section objects in ranges may be
     * renamed or shortened in place.
     */
    public static SymbolTable mergeRanges(Vector ranges, SymbolTable symtab, String fileType)
    {
        if(ranges == null || symtab == null)
            return null;
        if(ranges.isEmpty())
            return symtab;
        // The first pass keeps a range only when the last kept range does not report containing it
        // through containsRange.
        Vector mergedRanges = new Vector();
        for(int i = 0; i < ranges.size(); i++)
        {
            Section curRange = (Section)ranges.get(i);
            if(i == 0 || !((Section)mergedRanges.lastElement()).containsRange(curRange))
            {
                mergedRanges.add(curRange);
                continue;
            }
            // an empty range swallowed by its predecessor hands its name to the next range
            if(curRange.getStartAddress() == curRange.getEndAddress() && i + 1 < ranges.size())
            {
                Section nextRange = (Section)ranges.get(i + 1);
                nextRange.setName(curRange.getName());
            }
        }

        SymbolTable mergedTable = new SymbolTable();
        int rangeIndex = 0;
        // The first symbol is read before the loop so the leading ranges can be compared with it.
        Symbol sym = symtab.nextSymbol();
        // Each leading range for which isAtOrAfterEnd holds at the first symbol's start is copied
        // whole, as a placeholder symbol with the range's bounds and name.
        for(; rangeIndex < mergedRanges.size() && ((Section)mergedRanges.get(rangeIndex)).isAtOrAfterEnd(sym.getStart()); rangeIndex++)
        {
            Symbol rangeSymbol = new Symbol();
            rangeSymbol.setStart(((Section)mergedRanges.get(rangeIndex)).getStartAddress());
            rangeSymbol.setEnd(((Section)mergedRanges.get(rangeIndex)).getEndAddress());
            rangeSymbol.setName(((Section)mergedRanges.get(rangeIndex)).getName());
            mergedTable.addSymbol(rangeSymbol);
        }

        // curRange is the first range not yet passed; symInfo and lastSym remember the previously
        // emitted symbol, and nextSym holds one symbol of lookahead.
        Section curRange = (Section)mergedRanges.get(rangeIndex);
        Symbol symInfo = null;
        Symbol lastSym = null;
        Symbol nextSym = null;
        Symbol restSym;

        while(true)
        {
            // Symbols are exhausted: lastSym becomes sym so the trailing-range loop can compare
            // against the end of the last emitted symbol.
            if(sym == null)
            {
                restSym = null;
                sym = lastSym;
                break;
            }
            // The current range has not been passed, so sym is emitted in this branch.
            if(!curRange.isAtOrAfterEnd(sym.getStart()))
            {
                if(curRange.containsAddress(sym.getStart()))
                {
                    // A hole between the previous symbol's end and sym's start inside the range
                    // becomes a symbol named after the range. Example: for a range 0x1000–0x2000
                    // named ".text", a previous end of 0x1100 and a sym start of 0x1180 give a gap
                    // 0x1100–0x1180; with a previous end of 0x0F00 the gap instead starts at the
                    // range start, 0x1000. Zero-length gaps are not added.
                    if(symInfo != null && symInfo.getEnd() < sym.getStart())
                    {
                        Symbol gapSymbol = new Symbol();
                        gapSymbol.setStart(curRange.getStartAddress());
                        gapSymbol.setName(curRange.getName());
                        gapSymbol.setEnd(sym.getStart());
                        if(symInfo.getEnd() < curRange.getStartAddress())
                            gapSymbol.setStart(curRange.getStartAddress());
                        else
                            gapSymbol.setStart(symInfo.getEnd());
                        if(gapSymbol.getStart() != gapSymbol.getEnd())
                            mergedTable.addSymbol(gapSymbol);
                    }
                    // The next symbol is read ahead because a nameless symbol's end depends on
                    // where the next one starts.
                    nextSym = symtab.nextSymbol();
                    if(!sym.hasName())
                    {
                        // A nameless symbol takes the range's name and ends at the range end or at
                        // the next symbol's start, whichever is lower: a range end of 0x2000 and a
                        // next start of 0x1800 give an end of 0x1800.
                        sym.setName(curRange.getName());
                        sym.setEnd(curRange.getEndAddress());
                        if(nextSym != null && nextSym.getStart() < curRange.getEndAddress())
                            sym.setEnd(nextSym.getStart());
                    }
                } else
                if(curRange.isBeforeStart(sym.getStart()))
                {
                    nextSym = symtab.nextSymbol();
                    if(!sym.hasName())
                    {
                        sym.setName(curRange.getName());
                        sym.setStart(curRange.getStartAddress());
                        sym.setEnd(curRange.getEndAddress());
                        if(nextSym != null && nextSym.getStart() < curRange.getEndAddress())
                            sym.setEnd(nextSym.getStart());
                    }
                }
                mergedTable.addSymbol(sym);
                symInfo = sym;
                lastSym = sym;
                sym = nextSym;
                continue;
            }
            // sym lies past the current range, so the loop moves to the next range; running out of
            // ranges hands sym and the rest of symtab to the copying loop below.
            rangeIndex++;
            if(rangeIndex >= mergedRanges.size())
            {
                restSym = sym;
                break;
            }
            curRange = (Section)mergedRanges.get(rangeIndex);
            // For ELF input, each range reached here has its end lowered by one in place; the
            // first current range, taken before the loop, is not adjusted.
            if(fileType.equals("ELF"))
                curRange.setEndAddress(curRange.getEndAddress() - 1L);
            // A new range that sym has already passed is added whole as a symbol, and the loop
            // then retries the same sym against the following range.
            if(curRange.isAtOrAfterEnd(sym.getStart()))
            {
                Symbol symfin = new Symbol();
                symfin.setStart(curRange.getStartAddress());
                symfin.setEnd(curRange.getEndAddress());
                symfin.setName(curRange.getName());
                mergedTable.addSymbol(symfin);
            }
            lastSym = sym;
        }
        // ranges are exhausted: copy the remaining symbols as they are
        while(restSym != null)
        {
            mergedTable.addSymbol(restSym);
            // sym tracks the last copied symbol so the tail loop measures against its end.
            sym = restSym;
            restSym = symtab.nextSymbol();
        }
        // symbols are exhausted: add the remaining ranges behind the last symbol
        for(; rangeIndex < mergedRanges.size(); rangeIndex++)
        {
            Section range = (Section)mergedRanges.get(rangeIndex);
            // Only ranges starting at or after the last symbol's end are added. When the main loop
            // stopped because symbols ran out, rangeIndex still points at the current range, so
            // that range is checked too.
            if(range.getStartAddress() >= sym.getEnd())
            {
                Symbol symbolTmp = new Symbol();
                symbolTmp.setStart(range.getStartAddress());
                symbolTmp.setEnd(range.getEndAddress());
                symbolTmp.setName(range.getName());
                mergedTable.addSymbol(symbolTmp);
            }
        }
        // build is called once, after every symbol has been added.
        mergedTable.build();
        return mergedTable;
    }

    /**
     * Opens the file as UTF-8 text; returns null when the file cannot be opened, so callers must
     * check before reading.
     */
    public static BufferedReader openReader(File file)
    {
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
        }
        catch(UnsupportedEncodingException e)
        {
            SymtabLog.logException(e);
        }
        catch(FileNotFoundException e)
        {
            SymtabLog.logException(e);
        }
        return reader;
    }

    /**
     * Returns false for a null reader or a failed close, and true only after close succeeds.
     */
    public static boolean closeReader(BufferedReader reader)
    {
        boolean result = false;
        if(reader != null)
            try
            {
                reader.close();
                result = true;
            }
            catch(IOException e)
            {
                SymtabLog.logException(e);
            }
        return result;
    }

    /**
     * Closes every element, each of which must be a BufferedReader; individual failures are logged
     * by closeReader, and the result is true regardless.
     */
    public static boolean closeReaders(Vector readers)
    {
        for(Object reader : readers)
            closeReader((BufferedReader)reader);

        return true;
    }

    /**
     * FileOutputStream truncates an existing file; the method returns null if the file cannot be
     * opened for writing.
     */
    public static BufferedWriter openWriter(File file)
    {
        BufferedWriter writer = null;
        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
        }
        catch(UnsupportedEncodingException e)
        {
            SymtabLog.logException(e);
        }
        catch(FileNotFoundException e)
        {
            SymtabLog.logException(e);
        }
        return writer;
    }

    /**
     * Flushes before closing and returns true only when both succeed; it returns false for a null
     * writer.
     */
    public static boolean closeWriter(BufferedWriter writer)
    {
        boolean result = false;
        if(writer != null)
            try
            {
                writer.flush();
                writer.close();
                result = true;
            }
            catch(IOException e)
            {
                SymtabLog.logException(e);
            }
        return result;
    }

    /**
     * The temp file is scheduled for deletion when the JVM exits; a null result means creation
     * failed.
     */
    public static File createTempFile(String prefix, String suffix)
    {
        File tmpFile = null;
        try
        {
            tmpFile = File.createTempFile(prefix, suffix);
            tmpFile.deleteOnExit();
        }
        catch(IOException e)
        {
            SymtabLog.logException(e);
        }
        return tmpFile;
    }

    /**
     * Writes each File as an entry named by its base name only, copying it through a 2048-byte
     * buffer. Returns false for a null path or any IOException, including the ZipException raised
     * when two files share a name; an empty vector yields an empty archive and true.
     */
    public static boolean zipFiles(Vector files, String path)
    {
        boolean result = false;
        if(path == null)
            return false;
        BufferedInputStream origin = null;
        try
        {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path));
            byte buffer[] = new byte[2048];
            for(int i = 0; i < files.size(); i++)
            {
                File entryFile = (File)files.elementAt(i);
                ZipEntry entry = new ZipEntry(entryFile.getName());
                entry.setSize(entryFile.length());
                entry.setTime(entryFile.lastModified());
                out.putNextEntry(entry);
                origin = new BufferedInputStream(new FileInputStream(entryFile));
                int count;
                while((count = origin.read(buffer, 0, 2048)) != -1) 
                    out.write(buffer, 0, count);
                origin.close();
            }

            out.close();
            result = true;
        }
        catch(IOException e)
        {
            SymtabLog.logException(e);
        }
        return result;
    }

    /**
     * Strips every ".so" occurrence from the base name, e.g. "libgame.so" becomes "libgame".
     */
    private synchronized String getSoName(String path)
    {
        File fp = new File(path);
        String name = fp.getName();
        name = name.replace(".so", "");
        return name;
    }

    /**
     * Stores the canonical path and derives soName and inputDir from it. A null, missing or
     * non-regular file is logged, leaves the fields untouched and returns false.
     */
    private synchronized boolean setInputFile(String file)
    {
        boolean result = false;
        if(file == null)
        {
            SymtabLog.logError("The file to input should be specified!");
        } else
        {
            File fp = new File(file);
            if(!fp.isFile())
            {
                SymtabLog.logError("The input specified is not a file, please check!");
            } else
            {
                try
                {
                    inputPath = fp.getCanonicalPath();
                    if(inputPath != null)
                        soName = getSoName(inputPath);
                    inputDir = new File(inputPath).getParent() + File.separator;
                    result = true;
                }
                catch(IOException e)
                {
                    SymtabLog.logError("Failed to parse file's path name!");
                }
            }
        }
        return result;
    }

    /**
     * Accepts either the name or its number "1" to "4"; e.g. "2" and "armeabi-v7a" both store
     * armeabi-v7a. An unknown value is logged and leaves arch as it was.
     */
    private synchronized boolean setArch(String archName)
    {
        boolean result = false;
        if(archName == null)
        {
            SymtabLog.logError("The arch should be specified!");
        } else
        {
            if(archName.equals("armeabi") || archName.equals("1"))
                arch = "armeabi";
            else
            if(archName.equals("armeabi-v7a") || archName.equals("2"))
                arch = "armeabi-v7a";
            else
            if(archName.equals("mips") || archName.equals("3"))
                arch = "mips";
            else
            if(archName.equals("x86") || archName.equals("4"))
                arch = "x86";
            else
            {
                SymtabLog.logError("The arch specified is not correct, please check!");
                return result;
            }
            result = true;
        }
        return result;
    }

    /**
     * A path without ".zip" only triggers a warning and is still stored; a null path returns false
     * without logging.
     */
    private synchronized boolean setOutputPath(String file)
    {
        boolean result = false;
        if(file != null)
        {
            if(!file.endsWith(".zip"))
                SymtabLog.logWarning("The output specified hasn't suffix of zip!");
            try
            {
                File fp = new File(file);
                outputPath = fp.getCanonicalPath();
                result = true;
            }
            catch(IOException e)
            {
                SymtabLog.logError("Failed to parse the zip name!");
            }
        }
        return result;
    }

    /**
     * Scans every argument for flags. -i, -a and -o pass the following value to their setters, so
     * a later valid value overrides an earlier one, while -appid, -appkey, -version and -bid only
     * check that a value follows. A flag in last position stops the scan. Setter results are
     * ignored; success is judged only by whether inputPath and arch end up set.
     */
    private synchronized boolean parseArguments(String args[])
    {
        if(args == null)
            return false;
        for(int i = 0; i < args.length; i++)
            if(args[i].equals("-i"))
            {
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
                setInputFile(args[i + 1]);
            } else
            if(args[i].equals("-a"))
            {
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
                setArch(args[i + 1]);
            } else
            if(args[i].equals("-o"))
            {
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
                setOutputPath(args[i + 1]);
            } else
            if(args[i].equals("-appid"))
            {
                // only the presence of a value is checked
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
            } else
            if(args[i].equals("-appkey"))
            {
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
            } else
            if(args[i].equals("-version"))
            {
                if(i + 1 >= args.length)
                {
                    SymtabLog.logError("The arguments are not enough!");
                    break;
                }
            } else
            if(args[i].equals("-bid") && i + 1 >= args.length)
            {
                SymtabLog.logError("The arguments are not enough!");
                break;
            }
        // If either required value is missing, the method logs an error for each missing one,
        // prints the bilingual usage text and rejects the arguments.
        if(inputPath == null || arch == null)
        {
            if(inputPath == null)
                SymtabLog.logError("The file to input should be specified!");
            if(arch == null)
                SymtabLog.logError("The arch should be specified!");
            System.out.println("\nBugly符号表工具安卓版 -- Bugly Symtab Tool for Android\n" +
"-----------------------------------------------------\n" +
"通过本工具可以提取出SO文件中的符号信息，用于Bugly(bugly.qq.com)还原Native堆栈!\n" +
"The tool help to get symbols from ELF SO File , Bugly(bugly.qq.com) use this symbols to retrace native stack!\n");
            System.out.println("用法 -- Usage\nJava -jar buglySymbolAndroid.jar -i <input> -a <arch> [-o <output>]\n");
            System.out.println("参数说明 -- Introduction for arguments\n" +
                    "<input>   指定带调试信息的SO文件路径 -- ELF SO file path which contain debug info\n" +
                    "\n" +
                    "<arch>    SO的CPU指令架构 -- THE CPU ARCHI which the input SO file was build for\n" +
                    "          \"1\" or \"armeabi\"\n" +
                    "          \"2\" or \"armeabi-v7a\"\n" +
                    "          \"3\" or \"mips\"\n" +
                    "          \"4\" or \"x86\"\n" +
                    "\n" +
                    "<output>  输出的符号表zip文件的路径，必须是zip文件。-- The output symbol.zip file path , it need to be named *.zip\n");
            return false;
        }
        return true;
    }
}
