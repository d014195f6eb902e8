package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * 缩写表读取器
 */
public final class AbbrevReader
{
	/**
	 * 文件路径
	 */
	private String filePath = null;
	/**
	 * 基址
	 */
	private long baseOffset;
	/**
	 * 大小
	 */
	private long size;
	/**
	 * dwarf读取器
	 */
	private ElfFileReader reader = null;

	/**
	 * 构造：读取缩写表
	 * @param filePath 文件路径
	 * @param baseOffset 基址
	 * @param size 大小
	 */
	public AbbrevReader ( String filePath, long baseOffset, long size )
	{
		setFilePath( filePath ); //设置文件路径
		setBaseOffset( baseOffset ); //设置基址
		setSize( size ); //设置大小
	}
	
	/**
	 * 关闭读取器：仅在关闭成功时释放读取器
	 */
	private synchronized void closeReader ()
	{
		if ( reader != null ) {
			// If the close fails the reader is kept, so a later call can try to close it again.
			if ( !reader.closeFile () ) {
				SymtabLog.logError( "Failed to open file：%s", filePath );
			} else {
				reader = null;
			}
		}
	}
	
	/**
	 * 设置文件路径
	 * @param filePath 文件路径
	 */
	private synchronized void setFilePath ( String filePath )
	{
		this.filePath = filePath;
	}
	
	/**
	 * 设置大小
	 * @param size 大小
	 */
	private synchronized void setSize ( long size )
	{
		this.size = size;
	}
	
	/**
	 * 打开读取器并移动到基址：完成阅读，需关闭读取器
	 * @return true:成功；false:失败
	 */
	private synchronized boolean openReader ()
	{
		//不具备打开条件
		if ( baseOffset < 0 || size <= 0 ) {
			// A reader can be opened only for a non-negative base and a positive size.
			return false;
		}
		
		//已打开
		if ( reader != null ) {
			closeReader (); //先关闭
		}

		//创建读取器
		try
		{
			reader = new ElfFileReader ( filePath );
		}
		catch ( Exception e )
		{
			SymtabLog.logException( e );
			return false;
		}

		//移动到指定位置
		if ( !reader.seek ( baseOffset ) ) { //异常
			return false;
		}

		return true;
	}
	
	/**
	 * 读取所有属性，假设指针在正确的起始位置
	 * @return 属性列表，有可能为null，表明失败
	 */
	private synchronized Vector readAttributes ()
	{
		Vector attributes = new Vector (); //属性列表
		long attrName; //属性名称
		long attrForm; //属性格式

		try //尝试，捕获异常
		{
			//循环读取属性，直到名称与格式均为0的尾属性到达
			while ( true ) {
				attrName = ( SymtabExtractor.readUleb128 ( reader ) );
				attrForm = ( SymtabExtractor.readUleb128 ( reader ) );
				// Only a pair with both name and form equal to 0 ends the list. A single zero does
				// not.
				if ( 0 == attrName && 0 == attrForm ) {
					break;
				}
				//添加属性
				AttributeSpec attr = new AttributeSpec (); //属性
				attr.setName ( attrName ); //设置名称
				attr.setForm ( attrForm ); //设置格式
				attributes.add ( attr ); //添加属性
			}
		} //捕获异常
		catch ( IOException e )
		{
			SymtabLog.logException( e );
			attributes = null; //失败
		}

		return attributes;
	}
	
	/**
	 * 设置基址
	 * @param baseOffset 基址
	 */
	private synchronized void setBaseOffset ( long baseOffset )
	{
		this.baseOffset = baseOffset;
	}

	/**
	 * 读取缩写表项，假设指针位于实际内容起始处
	 * @param code 代码
	 * @return 缩写表项，若为null则失败
	 */
	private synchronized AbbrevEntry readAbbrevEntry ( long code )
	{
		AbbrevEntry abbrevEntry = null; //缩写表项
		long tag; //标签
		byte hasChildren; //含子节点
		Vector attributes; //属性表

		try //尝试，捕获异常
		{
			tag = ( SymtabExtractor.readUleb128 ( reader ) ); //读取标签
			hasChildren = ( reader.readByte () ); //含子节点
		}
		catch ( IOException e )
		{
			SymtabLog.logException( e );
			return null; //失败
		}
		
		//读取属性表
		if ( ( attributes = ( readAttributes () ) ) == null ) { //异常
			SymtabLog.logError( "Failed to parse attribute table of abbrev entry" );
			return null; //失败
		} else { //正常
			//完成缩写表项
			abbrevEntry = new AbbrevEntry ( code );
			abbrevEntry.setTag ( tag ); //设置标签
			abbrevEntry.setHasChildren ( hasChildren ); //设置含子节点
			abbrevEntry.setAttributes ( attributes ); //设置属性表
		}

		return abbrevEntry;
	}

	/**
	 * 读取缩写表：假设指针位于缩写段中指定位置起始处，读取至结束标志
	 * @return 缩写表，若为null则失败
	 */
	private synchronized HashMap readAbbrevEntries ()
	{
		// This is always null; it is the failure return value.
		final HashMap abbrevTable = null; //缩写表
		HashMap result; //结果
		AbbrevEntry abbrevEntry; //缩写表项
		long code; //代码
		long currentSize = ( reader.getPosition () - baseOffset ); //当前大小
		// This is the only size check. Reading then runs until a zero code, whatever the size.
		if ( size - currentSize <= 0 ) { //参数错误
			return abbrevTable; //失败
		}
		
		result = new HashMap (); //缩写表

		try //尝试，捕获异常
		{
			//循环，直到结束标志到来，而不再依据大小判断
			while ( true ) {
				code = ( SymtabExtractor.readUleb128 ( reader ) ); //读取代码
				if ( 0 == code) { //结束标志
					break;
				} else { //非结束标志
					if ( ( abbrevEntry = readAbbrevEntry ( code ) ) == null ) { //读取缩写表项
						SymtabLog.logError( "Failed to parse abbrev entry" );
						return abbrevTable; //失败
					}
					// A duplicate code replaces the earlier entry.
					result.put ( new Long ( abbrevEntry.getCode () ), abbrevEntry ); //添加缩写表项
				
				}
			}
		}  //捕获异常
		catch ( IOException e )
		{
			SymtabLog.logException( e );
			return abbrevTable; //失败
		}

		return result; //缩写表
	}

	/**
	 * 读取缩写表
	 * @param abbrevOffset 缩写偏移量
	 * @return 缩写表，若为null则失败
	 */
	public final synchronized HashMap readAbbrevTable ( long abbrevOffset )
	{
		HashMap abbrevTable = null; //缩写表

		//尝试打开
		if ( abbrevOffset < 0 || abbrevOffset >= size ) {
			return abbrevTable;
		}
		if ( !openReader () ) { //打开读取器
			closeReader ();
			return abbrevTable;
		}
		// The offset given is absolute, which overrides the seek to baseOffset done in openReader,
		// but readAbbrevEntries still measures its size from baseOffset.
		if ( !reader.seek ( abbrevOffset ) ) { //移动到指定缩写地址
			closeReader ();
			return abbrevTable;
		}
		
		abbrevTable = readAbbrevEntries (); //读取缩写表

		if ( abbrevTable == null ) {
			SymtabLog.logError( "Failed to parse abbrev table" );
		}

		//关闭
		closeReader ();
		
		return abbrevTable;
	}
}
