/*
 * Command-line entry point: installs SymtabToolLogger for SymtabLog first, so argument errors are
 * reported through it, then builds a SymtabExtractor and extracts only when parsing succeeded.
 */
package com.tencent.bugly.symtabtool.android;

import com.tencent.bugly.symtabtool.proguard.SymtabLog;
import com.tencent.bugly.symtabtool.proguard.SymtabToolLogger;

public class SymtabToolAndroid
{

    public static void main(String[] args)
    {
        SymtabLog.setLogger(new SymtabToolLogger());
        SymtabExtractor extractor = SymtabExtractor.createFromArgs(args);
        if (extractor != null)
            SymtabExtractor.extractSymtab(extractor);
    }
}
