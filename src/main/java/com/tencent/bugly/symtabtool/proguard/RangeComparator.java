/*
 * Orders ranges by start address and then by ascending level, which is the order that mergeLines
 * expects from collectRanges.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Comparator;

final class RangeComparator implements Comparator {
	@Override
	public final int compare(Object arg0, Object arg1) {
		Section range0 = (Section) arg0;
		Section range1 = (Section) arg1;

		if (range0.getStartAddress() == range1.getStartAddress()) {
			return range0.getLevel() - range1.getLevel();
		}

		return Long.compare(range0.getStartAddress(), range1.getStartAddress());
	}
}
