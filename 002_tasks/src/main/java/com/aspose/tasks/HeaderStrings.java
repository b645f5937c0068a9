/*
 * Reads up to three strings from the stream of a storage entry that is named by
 * CompObjHeader.streamName. The constructor copies the stream's bytes and parses them at once, so
 * the getters are filled when construction ends. The secondary and tertiary strings are always
 * assigned, while primary stays null unless the third length passes its check.
 */
package com.aspose.tasks;

class HeaderStrings
{
	public HeaderStrings(StorageEntry storage)
	{
		data = ((DynamicByteBlob)storage.findChild(CompObjHeader.streamName)).getData();
		parse();
	}

	private final byte[] data;

	private String primary;

	public final String getPrimary()
	{
		return primary;
	}

	private void setPrimary(String value)
	{
		primary = value;
	}
	private String secondary;

	public final String getSecondary()
	{
		return secondary;
	}

	private void setSecondary(String value)
	{
		secondary = value;
	}
	private String tertiary;

	public final String getTertiary()
	{
		return tertiary;
	}

	private void setTertiary(String value)
	{
		tertiary = value;
	}

	// Reads the length-prefixed strings stored one after another in the stream.
	private void parse()
	{
		// The first string goes to tertiary and starts after the 32-bit length at byte 28. The
		// next length then sits at 28 + 4 + primaryLength, so a length of 10 puts it at byte 42.
		int primaryOffset = 28;
		int primaryLength = ByteWriter.readInt32FromBytes(data, 28);
		setTertiary(ByteWriter.readNullTerminatedString(data, primaryOffset + 4));
		int secondaryOffset = primaryOffset + 4 + primaryLength;
		int secondaryLength = ByteWriter.readInt32FromBytes(data, secondaryOffset);
		// If the second length is not positive, its text is read from 8 bytes past secondaryOffset
		// rather than 4.
		if (secondaryLength > 0)
		{
			setSecondary(ByteWriter.readNullTerminatedString(data, secondaryOffset + 4));
			int teriaryTitleLength = ByteWriter.readInt32FromBytes(data, secondaryOffset + 4 + secondaryLength);
			// The third string is read only if its length is positive and is not 0x71B2_39F4.
			if (teriaryTitleLength != 0x71B2_39F4 && teriaryTitleLength > 0)
			{
				setPrimary(ByteWriter.readNullTerminatedString(data, secondaryOffset + 4 + secondaryLength + 4));
			}
		}
		else
		{
			setSecondary(ByteWriter.readNullTerminatedString(data, secondaryOffset + 8));
		}
	}
}
