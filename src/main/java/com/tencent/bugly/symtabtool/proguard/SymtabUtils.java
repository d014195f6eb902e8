package com.tencent.bugly.symtabtool.proguard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具方法
 */
public final class SymtabUtils 
{
	/**
	 * 返回unsigned long
	 * @param value
	 * @return unsigned long
	 */
	public static long toUnsignedLong(byte value) {
		// Masks off sign extension, so the byte -1 gives 255.
		return value & 0xFF;
	}

	/**
	 * 获取当前时间
	 * @return 当前时间字符串
	 */
	public static String getCurrentTime() {
		// A 24-hour clock, so 1 PM and 1 AM print differently.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date()); // 获取当前时间
		return time; // 当前时间
	}

	/**
	 * 计算SHA-1
	 * @param path 文件路径
	 * @return 40位
	 */
	public static String computeSha1( String path )
	{
		if ( path == null ) {
			return null;
		}
		File file = new File( path ); //文件句柄
		FileInputStream inputStream; //输入流
		try
		{
			inputStream = new FileInputStream( file );
		}
		catch ( FileNotFoundException e )
		{
			SymtabLog.logException(e);
			return null;
		}

		//尝试，捕获异常
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			byte[] buffer = new byte[4096];
			int length;

			// This loop stops on a read of 0 bytes as well as at end of stream.
			while ((length = inputStream.read(buffer)) > 0) {
				digest.update(buffer, 0, length);
			}

			return toHex(digest.digest());
		} //捕获异常
		catch (IOException e)
		{
			SymtabLog.logException( e );
		}
		catch ( NoSuchAlgorithmException e )
		{
			SymtabLog.logException( e );
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch ( IOException e )
			{
				SymtabLog.logException( e );
			}
		}
		return null; //失败
	}
	
	/**
	 * 转换为16进制字符
	 * @param array 原始字节
	 * @return 16进制字符串
	 */
	private static String toHex ( byte[] array )
	{
		StringBuilder hexString = new StringBuilder(); //16进制字符串构造器
		int byteIndex; //字节索引
		byte originalByte; //原始字节
		int byteValue; //字节数值

		//遍历所有字节，每字节转换为两字节16进制字符
		for ( byteIndex = 0; byteIndex < array.length; byteIndex++ )
		{
			//取字节值
			originalByte = array[ byteIndex ];
			// The mask drops sign extension, so byte -16 becomes 240 and prints as "f0".
			byteValue = ( ( int ) originalByte ) & 0xFF;

			//字节值小于16，前面补0
			if ( byteValue < 16 ) {
				// Pads to two digits, so a 20-byte SHA-1 digest gives 40 characters.
				hexString.append( '0' );
			}
			hexString.append( Integer.toHexString( byteValue ) );
		}

		return hexString.toString();
	}

	/**
	 * URL编码
	 * @param str 原始字符串
	 * @return URL编码之后的字符串
	 */
	public static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SymtabLog.logException(e);
		}
		// Returns null on an encoding failure, which would leave "null" in the path built from it.
		return null;
	}
}
