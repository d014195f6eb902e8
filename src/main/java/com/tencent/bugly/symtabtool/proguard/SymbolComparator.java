/*
 * Compares Section objects by start address, breaking ties by end address. SymbolReader uses it to
 * sort its function list, so ranges that share a start end up shortest first.
 */
package com.tencent.bugly.symtabtool.proguard;

import java.util.Comparator;

final class SymbolComparator
		implements Comparator
{
	@Override
	public final int compare(Object first, Object second)
	{
		Section section1 = (Section) first;
		Section section2 = (Section) second;
		if (section1.getStartAddress() == section2.getStartAddress())
			return Long.compare(section1.getEndAddress(), section2.getEndAddress());

		return Long.compare(section1.getStartAddress(), section2.getStartAddress());
	}
}
