/*
 * Stores bit masks by uid and tracks a high-water pair: the largest value seen and, for that
 * value, the largest offset byte compared unsigned. advance steps this pair forward one bit at a
 * time. getPosition reports one more than the largest value reached through either add or advance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Dictionary;

final class IdCounterTable {
	private int position;
	private byte bits;
	private int highBits;
	private final Dictionary<Integer, BitMask> entries = new Dictionary<>();
	private final boolean skipDuplicates;

	public IdCounterTable() {
		this(false);
	}

	public IdCounterTable(boolean skipDuplicates) {
		this.skipDuplicates = skipDuplicates;
	}

	public final void add(int uid, int value, byte offset) {
		// Uids below 65535 are rejected, both here and in getCheckedEntry.
		if (uid < 65535) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		// With skipDuplicates set, a repeated uid is ignored and leaves the high-water pair and
		// the position unchanged.
		if (this.skipDuplicates && this.entries.containsKey(uid)) {
			return;
		}
		this.entries.addItem(uid, new BitMask(value, offset));
		if (value > this.highBits) {
			this.highBits = value;
			this.bits = offset;
		} else if (value == this.highBits) {
			int low0 = offset & 0xFF;
			int low1 = this.bits & 0xFF;
			if (low0 > low1) {
				this.bits = offset;
			}
		}
		this.setPosition(MathHelper.max(this.getPosition(), value + 1));
	}

	public final void advance(int count) {
		int i = 1;
		while (i <= count) {
			// shift the bit left; past the top bit, restart at bit 1 of the next high value
			int low = this.bits & 0xFF;
			// For example, bits 0x40 advanced by 2 becomes 0x80 and then wraps to 1, with highBits
			// raised by one.
			int highLow = low << 1;
			if (highLow > 255) {
				this.bits = 1;
				++this.highBits;
			} else {
				this.bits = (byte) highLow;
			}
			++i;
		}
		this.setPosition(MathHelper.max(this.getPosition(), this.highBits + 1));
	}

	public final int getPosition() {
		return this.position;
	}

	private void setPosition(int value) {
		this.position = value;
	}

	public final BitMask findEntry(int uid) {
		return this.getEntry(uid);
	}

	/**
	 * Throws ArgumentException for an unknown uid; tryGetEntry is the lookup that does not throw.
	 */
	public final BitMask getEntry(int uid) {
		boolean flag = false;
		BitMask[] mask = new BitMask[]{new BitMask()};
		boolean bl = !this.entries.tryGetValue(uid, mask);
		BitMask result = mask[0];
		if (bl) {
			flag = true;
		}
		if (flag) {
			throw new ArgumentException(StringUtil.concat(new String[]{}));
		}
		return result;
	}

	public final BitMask getCheckedEntry(int uid) {
		if (uid < 65535) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return this.getEntry(uid);
	}

	public final boolean hasEntries() {
		return this.entries.size() > 0;
	}

	public final boolean tryGetEntry(int uid, BitMask[] value) {
		return this.entries.tryGetValue(uid, value);
	}
}
