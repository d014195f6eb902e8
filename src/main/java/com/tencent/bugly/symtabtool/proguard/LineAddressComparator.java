/*
 * Sorts line records by address so that DwarfSymbolParser.mergeLines can walk them in step with
 * the sorted ranges.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Comparator;

final class LineAddressComparator implements Comparator {
	@Override
	public final int compare(Object arg0, Object arg1) {
		LineRecord line0 = (LineRecord) arg0;
		LineRecord line1 = (LineRecord) arg1;

		// Orders line records by ascending address.
		return Long.compare(line0.getAddress(), line1.getAddress());
	}
}
