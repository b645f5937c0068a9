/*
 * Decodes a binary WBS code definition. The layout is a 4-byte record count, then 12-byte mask
 * records, then a flag byte and a code prefix. Arrays that are null or no longer than 4 bytes give
 * null instead of a definition.
 */
package com.aspose.tasks;

class WbsCodeDefinitionParser
{
	final WBSCodeDefinition parse(byte[] binaryData)
	{
		WBSCodeDefinition definition = null;

		if ((binaryData != null) && (binaryData.length > 4))
		{
			definition = new WBSCodeDefinition();
			int indx = 0;
			int recordsCount = BinaryConverter.readInt4At(binaryData, indx);
			indx += 4;
			for (int i = 0; i < recordsCount; i++)
			{
				WBSCodeMask codeMask = new WBSCodeMask();

				// The sequence is masked to 0..65535, and the 16-bit length is truncated to a
				// byte.
				codeMask.setSequence(BinaryConverter.readUInt16(binaryData, indx) & 0xFFFF);
				codeMask.setLength((byte) BinaryConverter.readUInt16(binaryData, indx + 2));

				codeMask.setSeparator(BinaryConverter.decodeStringFrom(binaryData, indx + 4));

				definition.getCodeMaskCollection().add(codeMask);
				// Each record is 12 bytes, so with 2 records the flag byte sits at 4 + 24 = 28.
				indx += 12;
			}

			// Bit 0 of the flag byte turns on generation and bit 2 (value 4) turns on uniqueness
			// checking. The prefix string starts 4 bytes after the flag byte.
			definition.setGenerateWBSCode((binaryData[indx] & 0xFF & 1) != 0);
			definition.setVerifyUniqueness((binaryData[indx] & 0xFF & 4) != 0);
			definition.setCodePrefix(BinaryConverter.decodeStringFrom(binaryData, indx + 4));
		}

		return definition;
	}
}
