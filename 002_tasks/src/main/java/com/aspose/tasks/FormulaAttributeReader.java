package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.FormatException;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class FormulaAttributeReader
{
	private IGenericDictionary<Integer, Integer> offsets;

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

				if (eadef == null || eadef.getLookupValues() != null && eadef.getLookupValues().size() > 0)
				{
					continue;
				}

				eadef.setResolved(resolved);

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

					FieldFormula ff = FieldFormula.create(project, fieldId, BinaryConverter.decodeStringFrom(data, offset + 36));
					if (ff != null)
					{
						eadef.setFormulaObject(ff);
					}
				}
				catch (FormatException ex)
				{
					eadef.setFormulaObject((FieldFormula)null);
				}
			}
		}
		finally
		{
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}

	private void loadOffsets(byte[] data)
	{
		offsets = new com.aspose.tasks.private_.Collections.Generic.Dictionary<Integer, Integer>();
		int pairsInData = BinaryConverter.readInt4At(data, 4);
		int offset = 8;
		for (int i = 0; i < pairsInData; i++)
		{
			int fieldId = BinaryConverter.readInt4At(data, offset);
			int pairOffset = BinaryConverter.readInt4At(data, offset + 4);
			offsets.addItem(fieldId, pairOffset);
			offset += 8;
		}
	}
}
