package com.tencent.bugly.symtabtool.proguard;

import java.util.Iterator;
import java.util.Vector;

/**
 * 符号表信息表
 */
public final class InfoTable
{
	/**
	 * 信息行：键值对
	 */
	private Vector entries = new Vector ();

	/**
	 * 构造
	 */
	public InfoTable ()
	{
	}

	/**
	 * 添加条目
	 * @param key 键
	 * @param value 值
	 */
	@SuppressWarnings("unchecked")
	public final synchronized void addEntry (String key, String value)
	{
		// Rows are kept in insertion order, and duplicate keys are kept as separate rows.
		InfoRow infoEntry = new InfoRow(key, value); //信息行
		entries.add(infoEntry); //添加条目
	}

	/**
	 * 取字符串
	 * @return 完整字符串，若为null则失败
	 */
	public final String toString ()
	{
		InfoRow infoEntry; //信息行
		StringBuilder stringBuilder = new StringBuilder (); //字符串构造器

		//遍历所有信息行，完成字符串构造
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			infoEntry = (InfoRow) iterator.next();
			String line = infoEntry.toLine ("\t"); //条目
			// A single row with a null key makes the whole table give null, not a partial string.
			if (line == null) {
				return null;
			}
			stringBuilder.append (line); //添加条目
			// Every row ends in "\n", including the last one.
			stringBuilder.append ("\n"); //添加换行
		}

		return stringBuilder.toString ();
	}
}

// 附录
/*
 * 符号表头信息格式
 * 
 * -------------------------------------------
 * 
 * File:					<文件名称，含所在路径>
 * Format:					<Mach-O/ELF>/<32/64>-Bit
 * Arch:					处理器架构
 * Symbols:					<符号个数>
 * Tool Version: 			<工具版本>
 * File Version: 			<符号表文件版本>
 * Built Time:				<构造时间>
 * SHA-1/UUID:				<SHA-1/UUID>
 * Symbol table:
 * 
 * -------------------------------------------
 *
 */
