/*
 * Parses a header byte array once, in the constructor, into a format id and, for most formats, a
 * description, a text length and a size, which the getters then return unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;

final class CompObjHeader {

	public final static String streamName = StringUtil.concat(new String[] {"", "CompObj"});
	private String description;
	private final String formatId;
	private int textLength;
	private long size;

	CompObjHeader(byte[] data) {
		BinaryReader reader = new BinaryReader(new MemoryStream(data, false));

		try {
			reader.skip(28);

			int textLength = reader.readInt32();
			// The string leaves out the last byte of the counted block.
			formatId = StringUtil.createString(reader.readBytes(textLength), 0, textLength - 1);

			// For this one format id nothing more is read: description becomes empty while
			// textLength and size stay 0.
			if (StringUtil.areEqual(formatId, "Microsoft Project 4.0")) {
				description = "";
			} else {
				textLength = reader.readInt32();
				this.textLength = (int) textLength;
				size = reader.readUInt32();
				description = StringUtil.createString(reader.readBytes(textLength), 0, textLength - 1);
			}
		} finally {
			// Runs even when a read throws, so the reader is released on truncated data.
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	public final String getFormatId() {
		return formatId;
	}

	public final String getDescription() {
		return description;
	}

	public final int getTextLength() {
		return textLength;
	}

	public final int getSize() {
		return (int) size;
	}
}
