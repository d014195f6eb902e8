/*
 * Holds one parsed debug info entry: its tag, its nesting depth in the unit, and attribute values
 * keyed by attribute name. The values are the hex or "strp:"-tagged strings produced by
 * InfoSection, and a name that was never stored yields null from getAttribute.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.HashMap;

public final class DebugInfoEntry {
    private long tag = 0L;
    private int depth = 0;
    private HashMap attributes = null;

    public DebugInfoEntry() {
        setTag(0L);
        attributes = new HashMap();
    }

    public final long getTag() {
        return tag;
    }

    public final synchronized void setDepth(int depth) {
        this.depth = depth;
    }

    public final synchronized void setTag(long tag) {
        this.tag = tag;
    }

    public final synchronized void putAttribute(long name, String value) {
        attributes.put(name, value);
    }

    public final int getDepth() {
        return depth;
    }

    public final String getAttribute(long name) {
        return (String) attributes.get(name);
    }
}
