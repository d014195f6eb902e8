/*
 * Reads null-terminated strings from a str section of a file, mapped into memory through
 * SymtabExtractor.mapFile. readString maps on first use, so construction does no I/O. unmapBuffer
 * drops the mapping, and a later read maps it again.
 */
package com.tencent.bugly.symtabtool.proguard;

import com.tencent.bugly.symtabtool.android.SymtabExtractor;
import java.nio.MappedByteBuffer;

public final class StringSection {
	private String path;
	private long offset;
	private long size;
	private MappedByteBuffer buffer;

	public StringSection(String path, long offset, long size) {
		this.path = null;
		this.offset = 0L;
		this.size = 0L;
		this.buffer = null;
		setPath(path);
		setOffset(offset);
		setSize(size);
	}

	private synchronized void setPath(String path) {
		this.path = path;
	}

	private synchronized void setSize(long size) {
		this.size = size;
	}

	private synchronized boolean mapBuffer() {
		if ((0L > this.offset) || (0L >= this.size)) {
			return false;
		}

		if (null == this.buffer) {
			this.buffer = SymtabExtractor.mapFile(this.path, this.offset, this.size);
			if (null == this.buffer) {
				return false;
			}
		}

		return true;
	}

	private synchronized void setOffset(long offset) {
		this.offset = offset;
	}

	public final String readString(long offset) {
		// The offset is relative to the mapped section, and offsets outside 0 to size-1 return
		// null.
		if ((0L > offset) || (offset >= this.size)) {
			return null;
		}

		if ((null == this.buffer) && !mapBuffer()) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		long i = 0;

		while (true) {
			// Bytes are cast to char one at a time, and only a zero byte stops the loop.
			byte b = this.buffer.get((int) (offset + i));

			if (0 == b) {
				break;
			}

			i += 1L;
			sb.append((char) b);
		}

		return sb.toString();
	}

	public final synchronized void unmapBuffer() {
		if (null == this.buffer) {
			return;
		}

		this.buffer = null;
	}
}
