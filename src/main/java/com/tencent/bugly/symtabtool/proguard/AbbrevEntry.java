/*
 * Holds one abbreviation declaration: a code, a tag, a children flag and a vector of
 * AttributeSpec. InfoSection.parseEntries looks an entry up by its code, copies the tag into each
 * DebugInfoEntry and raises the nesting depth when the flag is 1. InfoSection.parseEntry then
 * reads one attribute value per spec, in the vector's order.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Vector;

public final class AbbrevEntry {
    private long code = 0L;
    private long tag = 0L;
    private byte hasChildren = 0;
    private Vector attributes = null;

    public AbbrevEntry() {
        setCode(0L);
        setTag(0L);
        setHasChildren((byte)0);
        setAttributes(null);
    }

    public AbbrevEntry(long code) {
        setCode(code);
        setTag(0L);
        setHasChildren((byte)0);
        setAttributes(null);
    }

    private synchronized void setCode(long code) {
        this.code = code;
    }

    public final long getCode() {
        return code;
    }

    public final synchronized void setHasChildren(byte hasChildren) {
        this.hasChildren = hasChildren;
    }

    public final synchronized void setTag(long tag) {
        this.tag = tag;
    }

    /**
     * The vector is stored by reference, and InfoSection.parseEntry iterates it directly.
     */
    public final synchronized void setAttributes(Vector attributes) {
        this.attributes = attributes;
    }

    public final long getTag() {
        return tag;
    }

    public final byte getHasChildren() {
        return hasChildren;
    }

    public final Vector getAttributes() {
        return attributes;
    }
}
