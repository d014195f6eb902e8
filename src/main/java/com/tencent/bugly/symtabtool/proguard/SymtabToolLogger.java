/*
 * Standard-output sink that marks each message with a "SymtabTool" level tag such as
 * [SymtabTool-E]. Pass it to SymtabLog.setLogger to use it in place of the plain fallback tags.
 */
package com.tencent.bugly.symtabtool.proguard;

/**
 * 日志输出
 */
public final class SymtabToolLogger implements LogSink{

    @Override
    public final void info(String message) {
        // The tag is printed without a newline, and println then ends the line after the message.
        System.out.print("[SymtabTool-I]");
        System.out.println( message );
    }

    @Override
    public final void debug( String message) {
        System.out.print("[SymtabTool-D]");
        System.out.println( message );
    }

    @Override
    public final void warn(String message) {
        System.out.print("[SymtabTool-W]");
        System.out.println( message );
    }

    @Override
    public final void error( String message) {
        System.out.print("[SymtabTool-E]");
        System.out.println( message );
    }
}
