/*
 * Pairs an attribute name with its form code. InfoSection.parseAttributeValue uses the form to
 * choose what to read, and the name keys the resulting value in DebugInfoEntry.
 */
package com.tencent.bugly.symtabtool.proguard;

public final class AttributeSpec {
    private long name = 0L;
    private long form = 0L;

    public AttributeSpec() {
        setName(0L);
        setForm(0L);
    }

    public final long getName() {
        return name;
    }

    public final synchronized void setName(long name) {
        this.name = name;
    }

    public final long getForm() {
        return form;
    }

    public final synchronized void setForm(long form) {
        this.form = form;
    }
}
