package com.tencent.bugly.symtabtool.proguard;

/**
 * 符号表文件相关信息
 */
public final class SymtabInfo
{
	/**
	 * 应用BundleName
	 */
	private String bundleName = null;
	/**
	 * 应用版本
	 */
	private String appVersion = null;
	/**
	 * 加载基址
	 */
	private long baseAddress = 0;
	/**
	 * 文件路径
	 */
	private String filePath = null;
	/**
	 * 文件架构
	 */
	private String arch = null;
	/**
	 * UUID
	 */
	private String uuid = null;
	/**
	 * SHA1
	 */
	private String checksum = null;
	/**
	 * 符号读取器
	 */
	private SymbolTable symbolReader = null;
	/**
	 * 符号数量
	 */
	private long symbolCount = 0;
	/**
	 * 符号表输出文件路径
	 */
	private String outputPath = null;

	/**
	 * 获取符号表输出文件路径
	 * @return 文件路径
	 */
	public final String getOutputPath()
	{
		// SymtabFile.create reads this value as the tool version.
		return outputPath;
	}

	/**
	 * 设置函数基址
	 * @param address 函数基址
	 */
	public final synchronized void setBaseAddress(long address)
	{
		this.baseAddress = address;
	}

	/**
	 * 设置符号读取器
	 * @param symtabReader 符号读取器
	 */
	public final synchronized void setSymbolReader(SymbolTable symtabReader)
	{
		this.symbolReader = symtabReader;
	}

	/**
	 * 设置文件架构
	 * @param arch
	 */
	public final synchronized void setArch(String arch)
	{
		this.arch = arch;
	}

	/**
	 * 获取BundleName
	 * @return 获取BundleName
	 */
	public final String getBundleName()
	{
		// SymtabFile.create uses the bundle name as the file path of the symbol table.
		return bundleName;
	}

	/**
	 * 重置符号数量
	 */
	public final synchronized void resetSymbolCount(long count)
	{
		this.symbolCount = count;
	}

	/**
	 * 设置文件路径
	 * @param filePath 文件路径
	 */
	public final synchronized void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * 获取文件架构
	 * @return 获取文件架构
	 */
	public final String getArch()
	{
		// SymtabFile.create stores this value as the app ID.
		return arch;
	}

	/**
	 * 设置BundleName
	 * @param bundleName
	 */
	public final synchronized void setBundleName(String bundleName)
	{
		this.bundleName = bundleName;
	}

	/**
	 * 获取文件路径
	 * @return 文件路径
	 */
	public final String getFilePath()
	{
		// SymtabFile.create stores the file path as the processor architecture.
		return filePath;
	}

	/**
	 * 设置SHA1
	 * @param uuid SHA1
	 */
	public final synchronized void setChecksum(String uuid)
	{
		this.checksum = uuid;
	}

	/**
	 * 获取函数基址
	 * @return 函数基址
	 */
	public final long getBaseAddress()
	{
		return baseAddress;
	}

	/**
	 * 设置应用版本
	 * @param appVersion
	 */
	public final synchronized void setAppVersion(String appVersion)
	{
		this.appVersion = appVersion;
	}

	/**
	 * 获取应用版本
	 * @return 获取应用版本
	 */
	public final String getAppVersion()
	{
		// SymtabFile.create uses the app version as the file format, which must be "ELF" or
		// "Mach-O".
		return appVersion;
	}

	/**
	 * 设置符号表输出文件路径
	 * @param file 文件路径
	 */
	public final synchronized void setOutputPath(String file)
	{
		this.outputPath = file;
	}

	/**
	 * 获取SHA1
	 * @return 获取SHA1
	 */
	public final String getChecksum()
	{
		return checksum;
	}

	/**
	 * 获取符号读取器
	 * @return 符号读取器
	 */
	public final SymbolTable getSymbolReader()
	{
		return symbolReader;
	}

	/**
	 * 获取符号数量
	 * @return 符号数量
	 */
	public final long getSymbolCount()
	{
		// SymtabFile.create passes this count to writeSymtabFile as the base address.
		return symbolCount;
	}
}
