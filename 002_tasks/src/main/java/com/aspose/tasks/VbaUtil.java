/*
 * Static helpers for VBA project data: finding a module by its source string, copying a byte
 * range, writing bytes into a list that grows as needed, and testing for a two-byte signature.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class VbaUtil {
	/**
	 * Returns the first module whose source equals name, or null.
	 */
	static VbaModuleInfo findModule(VbaProject project, String name) {
		Iterator iterator = project.getProjectItems().iterator();
		try {
			while (iterator.hasNext()) {
				VbaModuleInfo module = (VbaModuleInfo) iterator.next();
				{
					if (StringUtil.areEqual(module.getSource(), name))
						return module;
				}
			}
		} finally {
			if (iterator != null)
				((ClosableIterator) iterator).dispose();
		}

		return null;
	}

	static byte[] copyBytes(byte[] source, int offset, int count) {
		// The result has length count and holds source[offset] to source[offset + count - 1].
		byte[] result = new byte[count];

		ArrayHelper.copy(ArrayHelper.wrap(source), offset,
				ArrayHelper.wrap(result), 0, count);

		return result;
	}

	static void setByteAt(ItemList<Byte> list, byte value, int index) {
		// Pads with zero bytes until index exists: a list of size 2 with index 4 gets three zeros,
		// then index 4 is set.
		while (list.size() <= index) {
			list.addItem(Byte.valueOf((byte) 0));
		}

		list.set(index, Byte.valueOf(value));
	}

	// Writes the low 16 bits of the value in little-endian order.
	static void writeInt16(ItemList<Byte> list, int value, int offset) {
		// For 0x1234 at offset 0, index 0 gets 0x34 and index 1 gets 0x12.
		setByteAt(list, (byte) (value & 255), offset);
		setByteAt(list, (byte) (value >>> 8 & 255), offset + 1);
	}

	static boolean hasSignature(byte[] data, int offset) {
		// Reads two bytes at offset as an unsigned little-endian number and compares it with 22.
		return (ByteWriter.readUnsignedLE(data, offset, 2) & 0xffffffffL) == 22L;
	}
}
