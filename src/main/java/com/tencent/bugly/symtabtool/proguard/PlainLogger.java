/*
 * Fallback sink that SymtabLog creates whenever no logger has been set. Each method writes a
 * one-letter level tag and then the message to standard output.
 */
package com.tencent.bugly.symtabtool.proguard;

final class PlainLogger implements LogSink {
    PlainLogger() {
    }

    @Override
    public final void info(String message) {
        // print adds no newline, so the tag and the message end up on one line.
        System.out.print("[I]");
        System.out.println(message);
    }

    @Override
    public final void debug(String message) {
        System.out.print("[D]");
        System.out.println(message);
    }

    @Override
    public final void warn(String message) {
        System.out.print("[W]");
        System.out.println(message);
    }

    @Override
    public final void error(String message) {
        System.out.print("[E]");
        System.out.println(message);
    }
}
