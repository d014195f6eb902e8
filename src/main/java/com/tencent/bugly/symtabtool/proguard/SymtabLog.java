package com.tencent.bugly.symtabtool.proguard;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * 日志类
 */
public final class SymtabLog
{
	/**
	 * 日志记录器
	 */
	private static LogSink logger = null;

	/**
	 * 获取日志记录器
	 * @return 日志记录器
	 */
	private synchronized static LogSink getLogger ()
	{
		return logger;
	}
	
	/**
	 * 设置日志记录器
	 * @param logger 日志记录器
	 */
	public synchronized static void setLogger ( LogSink logger )
	{
		// Setting this system property changes the JVM-wide file.encoding property, not only
		// logging.
		System.setProperty ( "file.encoding", "UTF-8" );
		SymtabLog.logger = logger;
	}

	/**
	 * 记录日志
	 * @param level 日志级别：0信息，1调试，2警告，3错误
	 * @param format 字符串格式
	 * @param args 参数序列
	 * @return true:成功；false:失败
	 */
	private static boolean logAt ( int level, String format, Object ... args )
	{
		LogSink logger = getLogger (); //记录类型
		if ( logger == null ) { //不存在
			// With no logger set, a new PlainLogger is made for each message.
			logger = new PlainLogger (); //普通类型
		}
		// Formatting uses Locale.US, and a format without arguments is used as is, so a literal %
		// is not escaped.
		String message = ( format == null ? "null" : ( args == null || args.length == 0 ? format :
				String.format ( Locale.US, format, args ) ) ); //日志信息
		
		switch ( level ) {
			case 3: //错误：E
			{
				logger.error ( message );
				break;
			}
			case 2: //警告：W
			{
				logger.warn ( message );
				break;
			}
			case 0: //信息：I
			{
				logger.info ( message );
				break;
			}
			case 1: //调试：D
			{
				logger.debug ( message );
				break;
			}
			// Any level outside 0 to 3 logs nothing and returns false.
			default: {
				return false;
			}
		}

		return true;
	}

	/**
	 * 记录异常日志
	 * @param level 日志级别：0信息，1调试，2警告，3错误
	 * @param throwable 异常对象
	 * @return true:成功；false:失败
	 */
	private static boolean logThrowableAt ( int level, Throwable throwable )
	{
		LogSink logger = getLogger (); //记录类型
		if ( logger == null ) { //不存在
			logger = new PlainLogger (); //普通类型
		}
		String message = formatStackTrace ( throwable ); //日志信息

		switch ( level ) {
			case 3: //错误：E
			{
				logger.error ( message );
				break;
			}
			case 2: //警告：W
			{
				logger.warn ( message );
				break;
			}
			case 0: //信息：I
			{
				logger.info ( message );
				break;
			}
			case 1: //调试：D
			{
				logger.debug ( message );
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	/**
	 * 记录信息级别日志
	 * @param format 字符串格式
	 * @param args 参数序列
	 * @return true:成功；false:失败
	 */
	public static boolean logInfo ( String format, Object ... args )
	{
		return logAt ( 0, format, args );
	}
	
	/**
	 * 记录异常日志
	 * @param throwable 异常对象
	 * @return true:成功；false:失败
	 */
	public static boolean logException ( Throwable throwable )
	{
		return logThrowableAt ( 3, throwable );
	}

	/**
	 * 格式化堆栈
	 * @param throwable Throwable
	 * @return 字符串
	 */
	private static String formatStackTrace ( Throwable throwable )
	{
		if ( throwable == null ) {
			return "";
		}
		//字符串
		String result = null;
		//尝试获取
		try
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			result = sw.getBuffer().toString();
		}
		//异常
		catch ( Throwable throwable1 )
		{
			// A failure here is logged at warning level. The trace goes to stderr only if that
			// logging fails as well.
			if ( !logThrowableAt ( 2, throwable1 ) ) {
				throwable1.printStackTrace();
			}
			result = "fail";
		}
		return result;
	}

	/**
	 * 记录警告级别日志
	 * @param format 字符串格式
	 * @param args 参数序列
	 * @return true:成功；false:失败
	 */
	public static boolean logWarning ( String format, Object ... args )
	{
		return logAt ( 2, format, args );
	}

	/**
	 * 记录错误级别日志
	 * @param format 字符串格式
	 * @param args 参数序列
	 * @return true:成功；false:失败
	 */
	public static boolean logError ( String format, Object ... args )
	{
		return logAt ( 3, format, args );
	}
}
