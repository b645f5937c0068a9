/*
 * Builds a byte block that describes an OLE object: label and full path, then the temporary file
 * name, both as default-encoding strings. toBytes stores the object in a field that both pack
 * methods read, so it must be set before either runs. concatenate joins the two parts and writes
 * the length prefix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

final class OleObjectPackager {

	private OleObject oleObject;

	/**
	 * The buffer is label length plus path length plus 8 bytes, all zero at first. For a 3-byte
	 * label and a 5-byte path it is 16 bytes: bytes 0-3 are left for the length prefix, the value
	 * 2 sits at bytes 4-5, the label at 6-8, a zero at 9, the path at 10-14 and a zero at 15.
	 */
	private byte[] packLabelAndPath() {
		byte[] label = Encoding.getDefault().getBytes(this.oleObject.getLabel());
		byte[] path = Encoding.getDefault().getBytes(this.oleObject.getFullPath());
		byte[] result = new byte[2 + label.length + 1 + path.length + 1 + 4];
		BinaryConverter.writeInt16(2, result, 4);
		ArrayHelper.copy(ArrayHelper.wrap(label), 0, ArrayHelper.wrap(result), 4 + 2, label.length);
		ArrayHelper.copy(ArrayHelper.wrap(path), 0, ArrayHelper.wrap(result), 4 + 2 + label.length + 1, path.length);
		return result;
	}

	/**
	 * A null temporary file is packed as an empty string, which gives a 7-byte block. The value 1
	 * is written at offsets 2 and 4, the text starts at offset 6, and one zero byte ends the
	 * block.
	 */
	private byte[] packTemporaryFile() {
		String value = this.oleObject.getTemporaryFile();
		if (value == null) {
			value = StringUtil.EMPTY;
		}

		byte[] bytes = Encoding.getDefault().getBytes(value);
		byte[] result = new byte[2 + 2 + 2 + bytes.length + 1];
		BinaryConverter.writeInt16(1, result, 2);
		BinaryConverter.writeInt16(1, result, 4);
		BinaryConverter.copyBytes(bytes, result, 6);
		return result;
	}

	/**
	 * The prefix is written at the start of the label-and-path block, in the four bytes
	 * packLabelAndPath leaves free there.
	 */
	private byte[] concatenate(byte[] first, byte[] second) {
		byte[] combined = new byte[first.length + second.length];
		ArrayHelper.copy(ArrayHelper.wrap(first), 0, ArrayHelper.wrap(combined), 0, first.length);
		ArrayHelper.copy(ArrayHelper.wrap(second), 0, ArrayHelper.wrap(combined), first.length, second.length);
		// the leading 4 bytes hold the length of the remaining data
		BinaryConverter.writeInt32(combined.length - 4, combined, 0);
		return combined;
	}

	public final byte[] toBytes(OleObject oleObject) {
		this.oleObject = oleObject;
		return concatenate(packLabelAndPath(), packTemporaryFile());
	}
}
