package com.tencent.bugly.symtabtool.proguard;

/**
 * 符号表信息行
 */
final class InfoRow
{
	/**
	 * 键
	 */
	private String key = null;
	/**
	 * 值
	 */
	private String value = null;

	/**
	 * 构造
	 * @param key 键
	 * @param value 值
	 */
	public InfoRow (String key, String value)
	{
		setKey (key);
		setValue (value);
	}

	/**
	 * 设置键
	 * @param key 键
	 */
	private synchronized void setKey (String key)
	{
		this.key = key;
	}

	/**
	 * 设置值
	 * @param value 值
	 */
	private synchronized void setValue (String value)
	{
		this.value = value;
	}

	/**
	 * 转换为行字符串
	 * @param separator 键值分隔符
	 * @return 行字符串，若为null则失败
	 */
	public final String toLine (String separator)
	{
		StringBuilder stringBuilder = new StringBuilder (); //字符串构造器
		// A null key makes toLine return null, which InfoTable.toString treats as a failure of the
		// whole table.
		if (key == null) { //空键
			return null;
		}

		stringBuilder.append (key + ":"); //键
		// With a null value the line is just "key:" with no separator.
		if (value != null) {
			stringBuilder.append (separator); //分隔符
			stringBuilder.append (value); //值
		}

		return stringBuilder.toString (); //行字符串
	}
}
