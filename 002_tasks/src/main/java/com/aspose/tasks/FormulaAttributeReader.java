/*
 * Attaches formula expressions to the project's extended attribute definitions. loadOffsets first
 * rebuilds the map of field id to byte offset from the table header. Then each definition that
 * exists and has no value list gets its excluded flag from resolved. If bit 16 is set in the byte
 * at its offset, the string at offset + 36 is parsed as its formula.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class FormulaAttributeReader
{
	private GenericDictionary<Integer, Integer> offsets;

	public final void applyAttributes(Project project, byte[] data, boolean resolved)
	{
		this.loadOffsets(data);

		Iterator iterator = offsets.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair)iterator.next();
				int fieldId = (Integer)entry.getKey();
				ExtendedAttributeDefinition eadef = project.getExtendedAttributes().getById(fieldId);

				// Definitions with a value list are skipped entirely, so neither the flag nor a
				// formula is set for them.
				if (eadef == null || eadef.getValues() != null && eadef.getValues().size() > 0)
				{
					continue;
				}

				// The flag is set before the offset check, so definitions with out-of-range
				// offsets still receive it.
				eadef.setExcluded(resolved);

				int offset = (Integer)entry.getValue();
				if (offset < 0 || offset >= data.length)
				{
					continue;
				}

				try
				{
					if ((data[offset] & 0xFF & 16) == 0)
					{
						continue;
					}

					ExtendedAttributeValue ff = ExtendedAttributeValue.create(eadef, ByteWriter.bytesToStringAt(data, offset + 36), new boolean[] {true});
					if (ff != null)
					{
						eadef.setFormulaExpression(ff);
					}
				}
				catch (FormatException ex)
				{
					// A string that fails to parse clears any existing formula.
					eadef.setFormulaExpression((ExtendedAttributeValue)null);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	private void loadOffsets(byte[] data)
	{
		offsets = new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>();
		// The pair count sits at bytes 4 to 7, and the pairs follow from byte 8; a count of 2
		// reads pairs at 8 and 16.
		int pairsInData = BinaryConverter.readInt32FromBytes(data, 4);
		int offset = 8;
		for (int i = 0; i < pairsInData; i++)
		{
			int fieldId = BinaryConverter.readInt32FromBytes(data, offset);
			int pairOffset = BinaryConverter.readInt32FromBytes(data, offset + 4);
			offsets.addItem(fieldId, pairOffset);
			offset += 8;
		}
	}
}
