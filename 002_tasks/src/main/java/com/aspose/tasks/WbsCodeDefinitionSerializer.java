/*
 * Packs a WBS code definition into bytes in this order: a 4-byte mask count, one 12-byte block per
 * mask, a 4-byte flag word, then the UTF-16 encoded code prefix. A null definition yields four
 * zero bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class WbsCodeDefinitionSerializer {
	// sequence, length, separator and flag
	private static final int MASK_SIZE = 12;

	/**
	 * The buffer is sized exactly from the mask count and the prefix length; for example, 2 masks
	 * and a 6-byte prefix give 4 + 24 + 4 + 6 = 38 bytes.
	 */
	final byte[] serialize(WBSCodeDefinition value) {
		if (value == null) {
			return new byte[4];
		}

		byte[] prefixBytes = BinaryConverter.encodeUtf16String(value.getCodePrefix());
		// A null encoded prefix is treated as empty, so the result ends at the flag word.
		if (prefixBytes == null) {
			prefixBytes = ArrayUtils.emptyBytes();
		}

		byte[] result = new byte[4 + (value.getCodeMaskCollection().size() * MASK_SIZE) + 4 +
		                         prefixBytes.length];
		// Mask blocks start at offset 4, and after the loop, offset points at the flag word, which
		// is 4 + 12 × count.
		BinaryConverter.writeInt32(value.getCodeMaskCollection().size(), result, 0);
		int offset = 4;
		Iterator iterator = value.getCodeMaskCollection().iterator();
		try {
			while (iterator.hasNext()) {
				WBSCodeMask mask = (WBSCodeMask) iterator.next();
				writeMask(result, offset, mask.getSequence(), mask.getLength(), mask.getSeparator());
				offset += MASK_SIZE;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// Bit 0x02 is always set
		result[offset] = (byte) ((result[offset] & 0xFF) | 0x02);

		// NOTE: First bit of this byte specifies if we have to automatically generate wbs code
		if (value.getGenerateWBSCode()) {
			// Flags combine in the first byte of the flag word; for example, generate set and
			// verify unset gives 0x02 | 0x01 = 0x03.
			result[offset] = (byte) ((result[offset] & 0xFF) | 0x01);
		}

		// NOTE: Third bit specifies if we should check code uniqueness
		if (value.getVerifyUniqueness()) {
			result[offset] = (byte) ((result[offset] & 0xFF) | 0x04);
		}

		// The prefix follows the 4-byte flag word, so bytes 1 to 3 of that word stay zero.
		BinaryConverter.copyBytes(prefixBytes, result, offset + 4);
		return result;
	}

	/**
	 * Writes one 12-byte block: the sequence and the length as 16-bit values at offsets 0 and 2,
	 * the separator at offset 4, and the value 1 at offset 8.
	 */
	private static void writeMask(byte[] result, int offset, int sequence, int length, String delim) {
		// The cast to byte happens before the mask, so only the low 8 bits survive; for example,
		// 300 becomes 44, and length is masked the same way.
		BinaryConverter.writeInt16((byte) sequence & 0xFF, result, offset);
		BinaryConverter.writeInt16(length & 0xFF, result, offset + 2);
		BinaryConverter.writeNulString(delim, result, offset + 4);
		result[offset + 8] = 0x01;
	}
}
