/*
 * Holds one start and end address pair read from a ranges list. Both fields are -1 until they are
 * set.
 */
package com.tencent.bugly.symtabtool.proguard;

public final class AddressRange {
	private long start;
	private long end;

	public AddressRange() {
		this.start = -1L;
		this.end = -1L;
	}

	public final long getStart() {
		return this.start;
	}

	public final void setStart(long start) {
		this.start = start;
	}

	public final long getEnd() {
		return this.end;
	}

	public final void setEnd(long end) {
		this.end = end;
	}
}
