package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

/**
 * 符号表文件
 */
public final class SymtabFile
{
	/**
	 * 文件全称
	 */
	private String filePath = null;
	/**
	 * 文件所在目录
	 */
	private String fileDir = null;
	/**
	 * 符号表文件路径
	 */
	private String symtabPath = null;

	/**
	 * 应用ID
	 */
	private String appId = null;
	/**
	 * 处理器架构
	 */
	private String arch = null;
	/**
	 * UUID<br>
	 * 仅Mach-O文件具备
	 */
	private String uuid = null;
	/**
	 * SHA-1<br>
	 * 仅ELF文件具备
	 */
	private String sha1 = null;

	/**
	 * 文件格式：Mach-O/ELF
	 */
	private String format = null;
	/**
	 * 文件位宽：32/64
	 */
	private String fileBits = null;
	/**
	 * 工具版本
	 */
	private String toolVersion = null;
	/**
	 * 头
	 */
	private InfoTable header = null;

	/**
	 * 符号表标识
	 */
	private static final String SymtabKey = "Symbol table";

	/**
	 * 构造
	 */
	private SymtabFile()
	{
	}

	/**
	 * 创建符号表文件
	 * @param fileInfo 符号表文件信息
	 * @return 符号表文件，若返回null，则不成功
	 */
	public static SymtabFile create( SymtabInfo fileInfo )
	{
		SymtabFile symtabFile = new SymtabFile();

		// The format is compared by reference with the literals "ELF" and "Mach-O" in buildHeader
		// and writeSymtabFile, so only an interned string of equal text selects a branch.
		symtabFile.setFormat( fileInfo.getFormat() ); // 设置文件格式：Mach-O/ELF

		// Only a value of exactly 32 or 64 gives a valid width.
		symtabFile.setFileBits( fileInfo.getFileBits() ); // 设置文件位宽：32/64
		symtabFile.setArch( fileInfo.getArch() ); // 设置处理器架构
		// This must run before writeSymtabFile, which reads fileDir when it builds the output
		// path.
		symtabFile.setFilePath( fileInfo.getFilePath() ); // 设置文件路径

		symtabFile.setAppId( fileInfo.getAppId() ); // 设置应用ID
		symtabFile.setSha1( fileInfo.getChecksum() ); // 设置SHA-1
		// The UUID is always null here, so a Mach-O format always fails the path check in
		// writeSymtabFile.
		symtabFile.setUuid( null ); // 设置UUID
		symtabFile.setToolVersion( fileInfo.getToolVersion() ); // 设置工具版本

		// 写入符号表文件
		if ( symtabFile.writeSymtabFile(
				fileInfo.getSymbolReader(), fileInfo.getBaseAddress() ) ) {
			return symtabFile;
		}
		
		// Returns null on any failure during the write, including an unknown format, a missing
		// path part, a failed open or an IO error.
		return null; // 失败
	}

	/**
	 * 构造符号表头
	 * @param symtabReader 符号读取器
	 * @return 头信息字符串，若为null说明构造失败
	 */
	private synchronized String buildHeader( SymbolTable symtabReader )
	{
		header = new InfoTable();
		header.addEntry("File", filePath); // 文件全称
		// The header shows the format joined to the bit width, for example "ELF/64-Bit".
		String format = this.format + "/" + this.fileBits; // 格式
		header.addEntry("Format", format); // 文件格式
		header.addEntry("Arch", arch); // 架构
		header.addEntry("Symbols", Long.toString(symtabReader.getCount())); // 符号个数
		header.addEntry("Tool Version", toolVersion); // 符号表工具版本
		header.addEntry("File Version", "1.4"); // 符号表文件版本
		header.addEntry("Built Time", SymtabUtils.getCurrentTime()); // 构造时间

		// ELF: SHA-1
		if ("ELF" == this.format) {
			header.addEntry("SHA-1", sha1);
		}
		// Mach-O: UUID
		else if ("Mach-O" == this.format) {
			header.addEntry("UUID", uuid);
		}

		// A null value writes the key with a trailing colon and nothing after it, which marks
		// where the symbol lines begin.
		header.addEntry(SymtabKey, null); // 符号表标识

		return header.toString(); // 头信息字符串
	}

	/**
	 * 设置文件位宽：32/64
	 * @param fileBits 文件位宽
	 */
	private synchronized void setFileBits( long fileBits )
	{
		// 32
		if (32L == fileBits) {
			this.fileBits = Long.toString(fileBits);
		}
		// 64
		else if (64L == fileBits) {
			this.fileBits = Long.toString(fileBits);
		} else {
			// For any other width the field stays null, and the suffix below then yields
			// "null-Bit".
			SymtabLog.logError("SymtabFile: The file-format is not acceptable!");
		}

		// 加后缀
		this.fileBits += "-Bit";
	}

	/**
	 * 设置文件路径
	 * @param filePath 文件路径
	 */
	private synchronized void setFilePath( String filePath )
	{
		this.filePath = filePath; // 文件路径
		File file = new File( filePath ); // 文件句柄
		// For a path with no parent this gives "null" followed by the separator, so fileDir is
		// never null after this call.
		this.fileDir = file.getParent() + File.separator; // 文件所在目录
	}

	/**
	 * 写入符号表文件
	 * @param symtabReader 符号读取器
	 * @param baseAddress 基址
	 * @return true:成功；false:失败
	 */
	private synchronized boolean writeSymtabFile( SymbolTable symtabReader, long baseAddress )
	{
		// 构造名称
		if ("ELF" == format) {
			// The parts are joined with "&", for example dir/buglySymbol&arm64&<encoded
			// appId>.symbol. Only the appId is URL-encoded.
			symtabPath = (fileDir == null || arch == null || appId == null) ? null : (fileDir + "buglySymbol" + "&"
					+ arch + "&" + SymtabUtils.urlEncode(appId) + ".symbol");
		}
		// Mach-O
		else if ("Mach-O" == format) {
			symtabPath = (fileDir == null || arch == null || appId == null || uuid == null) ? null : (fileDir + "buglySymbol" + "&"
					+ SymtabUtils.urlEncode(appId) + "&" + arch + "&" + uuid + ".symbol");
		} else {
			SymtabLog.logError("SymtabFile: Type of the file is unknown!");
			return false;
		}

		// 检查名称
		if (symtabPath == null) { // 异常
			SymtabLog.logError("SymtabFile: The info to construct name of the symtab file is not enough!");
			return false;
		}
		//符号表文件生成路径
		SymtabLog.logInfo("Begin to create symtab file: %s",  symtabPath);

		// 创建符号表文件
		BufferedWriter writer = SymtabExtractor.openWriter(new File(symtabPath));
		if (writer == null) { // 异常
			SymtabLog.logError("SymtabFile: Failed to open symtab file!");
			return false;
		}

		try
		{
			// 写入符号表头
			String header = buildHeader(symtabReader); // 取头信息
			// buildHeader returns null only when a row has a null key. The close in the finally
			// block still runs on this early return.
			if (header == null) // 异常
			{
				SymtabLog.logError("SymtabFile: Failed to construct header of symtab file!");
				return false;
			}
			writer.write(header); // 向文件写头信息

			// 写入各行数据
			Symbol symbol;
			String file;
			int offset;
			while ((symbol = symtabReader.nextSymbol()) != null) // 取下一个符号
			{
				//设置地址偏移
				symbol.setStart(symbol.getStart() - baseAddress);
				symbol.setEnd(symbol.getEnd()- baseAddress);

				// 需要简化名称
				if ("Mach-O" == format) {
					file = symbol.getFile(); // 取文件名称
					if (file != null) { // 有文件名称
						offset = file.lastIndexOf("/"); // 取最后一个指定字符
						// A slash at index 0 is left in place, so a name like "/a.c" keeps its
						// leading slash.
						if (offset > 0) { // 含指定字符
							file = file.substring(offset + 1); // 取指定字符后的内容
							symbol.setFile(file); // 设置文件名称
						}
					}
				}

				// 写入各行
				writer.write(symbol.toString()); // 设置输出内容
			}
		} catch (IOException e) {
			SymtabLog.logException(e);
			return false;
		}
		finally
		{
			// Runs on every exit from the try block, including the early returns.
			SymtabExtractor.closeWriter(writer);
		}

		SymtabLog.logInfo("Successfully created symtab file!");
		
		return true;
	}

	/**
	 * 设置文件格式：Mach-O/ELF
	 * @param format 文件格式
	 */
	private synchronized void setFormat( String format )
	{
		this.format = format;
	}

	/**
	 * 设置应用ID
	 * @param appId 应用ID
	 */
	private synchronized void setAppId( String appId )
	{
		this.appId = appId;
	}

	/**
	 * 设置处理器架构
	 * @param arch 处理器架构
	 */
	private synchronized void setArch( String arch )
	{
		this.arch = arch;
	}

	/**
	 * 设置UUID
	 * @param uuid UUID
	 */
	private synchronized void setUuid( String uuid )
	{
		this.uuid = uuid;
	}

	/**
	 * 设置SHA-1
	 * @param sha1 SHA-1
	 */
	private synchronized void setSha1( String sha1 )
	{
		this.sha1 = sha1;
	}

	/**
	 * 设置工具版本
	 * @param toolVersion 工具版本
	 */
	private synchronized void setToolVersion( String toolVersion )
	{
		this.toolVersion = toolVersion;
	}

	/**
	 * 获取符号表文件路径
	 * @return 符号表文件路径
	 */
	public final String getSymtabPath()
	{
		return symtabPath;
	}

	/**
	 * 退出时删除符号表文件
	 * @return 总是true
	 */
	public final synchronized boolean deleteSymtabFile ()
	{
		if (symtabPath != null) {
			File symtabFile = new File(symtabPath);
			if (symtabFile.exists()) {
				// The file is only scheduled for deletion when the JVM exits; it stays on disk
				// until then.
				symtabFile.deleteOnExit();
			}
		}
		return true;
	}
}
