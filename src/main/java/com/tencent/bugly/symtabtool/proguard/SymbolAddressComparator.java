/*
 * Gives SymbolTable its sort order and its TreeMap key order. Because symbols with equal start
 * addresses compare as equal, a TreeMap keeps only one of them. The constructor argument is
 * unused.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Comparator;

/**
 * Orders symbols only by start address.
 */
final class SymbolAddressComparator
    implements Comparator
{
    SymbolAddressComparator(SymbolTable symboltable)
    {
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        Symbol symbol = (Symbol)obj;
        Symbol symbol1 = (Symbol)obj1;
        return Long.compare(symbol.getStart(), symbol1.getStart());
    }
}
