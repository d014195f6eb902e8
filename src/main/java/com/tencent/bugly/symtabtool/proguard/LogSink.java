/*
 * Interface for the four log levels that SymtabLog sends its formatted messages and stack traces
 * to.
 */
package com.tencent.bugly.symtabtool.proguard;

public interface LogSink {
    public void info( String message);

    public void debug( String message);

    public void warn( String message);

    public void error( String message);
}
