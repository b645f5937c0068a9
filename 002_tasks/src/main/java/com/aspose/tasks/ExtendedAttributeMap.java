/*
 * Maps each cost field id to the BitMask stored for it in the id table of a DktQuadruple.
 * applyExtendedAttributes tests every mask against an assignment's data and adds an extended
 * attribute for each field whose bit is set. tryGetAttribute looks a mask up by field number or by
 * its mapped code.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeMap
{
	private GenericDictionary<Integer, BitMask> attributeMap;

	public ExtendedAttributeMap(DktQuadruple ft)
	{
		if (ft == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Each cost field id is translated to its index to find the mask, which is then stored
		// under the original id.
		final IdCounterTable idEntries = ft.getThird().getRightValue();
		final ListAdapter costFieldIds = FieldCaches.getCostFields();
		setAttributeMap(new Dictionary(costFieldIds.size()));
		for (int i = 0; i < costFieldIds.size(); i++)
		{
			final int fld = (Integer) costFieldIds.get(i);
			final BitMask value = idEntries.findEntry(FieldIdMapping.getInstance().getIndexById(fld));
			getAttributeMap().addItem(Integer.valueOf(fld), value.copy());
		}
	}

	/**
	 * Reuses the project's definition for the field id when one exists, otherwise creates one for
	 * it.
	 */
	private ExtendedAttribute createAssignmentAttribute(ResourceAssignment assignment, int fld)
	{
		ExtendedAttributeDefinition definition;
		{
			final ExtendedAttributeDefinition lhs = assignment.getParentProject().getExtendedAttributes().getById(fld);
			definition = (lhs != null ? lhs : ExtendedAttributeDefinition.create(assignment.getParentProject(), fld));
		}

		return definition.createExtendedAttribute(true);
	}

	private GenericDictionary<Integer, BitMask> getAttributeMap()
	{
		return attributeMap;
	}

	private void setAttributeMap(GenericDictionary<Integer, BitMask> value)
	{
		attributeMap = value;
	}

	/**
	 * Each mask tests its own copy of the slice; the iterator is disposed in finally even when
	 * creating an attribute throws.
	 */
	public final void applyExtendedAttributes(ResourceAssignment assignment, ByteSlice data)
	{
		final Iterator iter = getAttributeMap().iterator();
		try
		{
			while (iter.hasNext())
			{
				final KeyValuePair<Integer, BitMask> attributeEntry = (KeyValuePair<Integer, BitMask>) iter.next();
				if (attributeEntry.getValue().testBit(data.copy()))
				{
					assignment.getExtendedAttributes().add(createAssignmentAttribute(assignment, attributeEntry.getKey().intValue()));
				}
			}
		}
		finally
		{
			if (iter != null)
			{
				((ClosableIterator) iter).dispose();
			}
		}
	}

	/**
	 * fieldDef is an out holder. The field number is tried as a key first, then its code from
	 * FieldIdMapping, which is skipped when not positive.
	 */
	public final boolean tryGetAttribute(ExtendedAttributeDefinition extendedAttribute, BitMask[] fieldDef)
	{
		if (getAttributeMap().tryGetValue(extendedAttribute.getFieldNumber(), fieldDef))
		{
			return true;
		}
		final int fieldId = FieldIdMapping.getInstance().getCodeById(extendedAttribute.getFieldNumber());
		if (fieldId > 0 && getAttributeMap().tryGetValue(fieldId, fieldDef))
		{
			return true;
		}
		return false;
	}
}
