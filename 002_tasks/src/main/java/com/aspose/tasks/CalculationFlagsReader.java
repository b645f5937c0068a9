/*
 * Reads a table of 8-byte field-id and offset pairs and, for each one, finds or creates the
 * project's extended attribute definition. It then sets that definition's calculation type and
 * rollup type from the byte or two stored at the given offset.
 */
package com.aspose.tasks;

class CalculationFlagsReader
{
	public static void apply(Project project, byte[] data)
	{
		int i = 0;
		int length = BinaryConverter.readInt32FromBytes(data, i);
		i += 4;
		int count = BinaryConverter.readInt32FromBytes(data, i);
		i += 4;
		// The loop stops after count pairs, at the declared length, or when fewer than 8 bytes
		// remain; with a 20-byte buffer only the pair at 8 is read.
		for (int index = 0; index < count && i < length && i + 8 <= data.length; index++)
		{
			int fieldId = BinaryConverter.readInt32FromBytes(data, i);
			i += 4;
			int flagsLength = BinaryConverter.readInt32FromBytes(data, i);
			i += 4;
			// The value is an absolute index into data; i has already advanced, so skipping keeps
			// later pairs aligned.
			if (flagsLength < 0 || flagsLength >= data.length)
			{
				continue;
			}
			ExtendedAttributeDefinition eadef = project.getExtendedAttributes().getById(fieldId);
			if (eadef == null)
			{
				int nfid = FieldIdMapping.getInstance().getCodeById(fieldId);
				eadef = project.getExtendedAttributes().getById(nfid);
			}
			if (eadef == null)
			{
				int nfid = FieldIdMapping.getInstance().getCodeById(fieldId);
				if (nfid > 0)
				{
					fieldId = nfid;
				}
				eadef = com.aspose.tasks.ExtendedAttributeDefinition.create(project, fieldId);
			}
			eadef.setCalculationType(RecurrenceFlags.decodeFrequency(data[flagsLength]));
			// The second byte is read only when it exists and the flag byte reports it; otherwise
			// rollup is 0.
			eadef.setRollupType(RecurrenceFlags.isExtended(data[flagsLength]) && flagsLength + 1 < data.length ? PriorityCodec.decodeFlags(data[flagsLength + 1]) : 0);
		}
	}
}
