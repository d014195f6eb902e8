package com.tencent.bugly.symtabtool.proguard;

/**
 * 符号表文件相关信息
 */
public final class SymtabInfo
{
	/**
	 * 文件路径
	 */
	private String filePath = null;
	/**
	 * 文件格式：Mach-O/ELF
	 */
	private String format = null;
	/**
	 * 文件位宽：32/64
	 */
	private long fileBits = 0;
	/**
	 * 处理器架构
	 */
	private String arch = null;
	/**
	 * 应用ID
	 */
	private String appId = null;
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
	 * 加载基址
	 */
	private long baseAddress = 0;
	/**
	 * 工具版本
	 */
	private String toolVersion = null;

	/**
	 * 获取工具版本
	 * @return 工具版本
	 */
	public final String getToolVersion()
	{
		return toolVersion;
	}

	/**
	 * 设置文件位宽
	 * @param bits 文件位宽：32/64
	 */
	public final synchronized void setFileBits(long bits)
	{
		this.fileBits = bits;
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
	 * 设置应用ID
	 * @param appId
	 */
	public final synchronized void setAppId(String appId)
	{
		this.appId = appId;
	}

	/**
	 * 获取文件路径
	 * @return 文件路径
	 */
	public final String getFilePath()
	{
		return filePath;
	}

	/**
	 * 设置加载基址
	 */
	public final synchronized void setBaseAddress(long address)
	{
		this.baseAddress = address;
	}

	/**
	 * 设置处理器架构
	 * @param arch 处理器架构
	 */
	public final synchronized void setArch(String arch)
	{
		this.arch = arch;
	}

	/**
	 * 获取应用ID
	 * @return 应用ID
	 */
	public final String getAppId()
	{
		return appId;
	}

	/**
	 * 设置文件路径
	 * @param filePath
	 */
	public final synchronized void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * 获取处理器架构
	 * @return 处理器架构
	 */
	public final String getArch()
	{
		return arch;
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
	 * 获取文件位宽
	 * @return 文件位宽：32/64
	 */
	public final long getFileBits()
	{
		return fileBits;
	}

	/**
	 * 设置文件格式
	 * @param format 文件格式：Mach-O/ELF
	 */
	public final synchronized void setFormat(String format)
	{
		this.format = format;
	}

	/**
	 * 获取文件格式
	 * @return 文件格式，"ELF" 或 "Mach-O"
	 */
	public final String getFormat()
	{
		return format;
	}

	/**
	 * 设置工具版本
	 * @param toolVersion 工具版本
	 */
	public final synchronized void setToolVersion(String toolVersion)
	{
		this.toolVersion = toolVersion;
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
	 * 获取加载基址
	 * @return 加载基址
	 */
	public final long getBaseAddress()
	{
		return baseAddress;
	}
}
