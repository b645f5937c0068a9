package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.TagDefaults;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

final class OleObjectPackager {

	private OleObject oleObject;

	private byte[] packLabelAndPath() {
		byte[] label = Encoding.v().getBytes(this.oleObject.getLabel());
		byte[] path = Encoding.v().getBytes(this.oleObject.getFullPath());
		byte[] result = new byte[2 + label.length + 1 + path.length + 1 + 4];
		BinaryConverter.writeInt16(2, result, 4);
		TagDefaults.copy(TagDefaults.wrap(label), 0, TagDefaults.wrap(result), 4 + 2, label.length);
		TagDefaults.copy(TagDefaults.wrap(path), 0, TagDefaults.wrap(result), 4 + 2 + label.length + 1, path.length);
		return result;
	}

	private byte[] packTemporaryFile() {
		String value = this.oleObject.getTemporaryFile();
		if (value == null) {
			value = StringUtils.EMPTY;
		}

		byte[] bytes = Encoding.v().getBytes(value);
		byte[] result = new byte[2 + 2 + 2 + bytes.length + 1];
		BinaryConverter.writeInt16(1, result, 2);
		BinaryConverter.writeInt16(1, result, 4);
		BinaryConverter.copyBytes(bytes, result, 6);
		return result;
	}

	private byte[] concatenate(byte[] first, byte[] second) {
		byte[] combined = new byte[first.length + second.length];
		TagDefaults.copy(TagDefaults.wrap(first), 0, TagDefaults.wrap(combined), 0, first.length);
		TagDefaults.copy(TagDefaults.wrap(second), 0, TagDefaults.wrap(combined), first.length, second.length);
		// the leading 4 bytes hold the length of the remaining data
		BinaryConverter.writeInt32(combined.length - 4, combined, 0);
		return combined;
	}

	public final byte[] toBytes(OleObject oleObject) {
		this.oleObject = oleObject;
		return concatenate(packLabelAndPath(), packTemporaryFile());
	}
}
