package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeMap
{
	private GenericDictionary<Integer, BitMask2> attributeMap;

	public ExtendedAttributeMap(FourSlots ft)
	{
		if (ft == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		final IdEntryTable idEntries = ft.getFirst().getIdEntryTable();
		final ListAdapter costFieldIds = FieldCaches.getCostFields();
		setAttributeMap(new Dictionary(costFieldIds.size()));
		for (int i = 0; i < costFieldIds.size(); i++)
		{
			final int fld = (Integer) costFieldIds.get(i);
			final BitMask2 value = idEntries.findEntry(FieldIdMapping.getInstance().getIndexById(fld));
			getAttributeMap().addItem(Integer.valueOf(fld), value.copy());
		}
	}

	private ExtendedAttribute createAssignmentAttribute(ResourceAssignment assignment, int fld)
	{
		ExtendedAttributeDefinition definition;
		{
			final ExtendedAttributeDefinition lhs = assignment.getParentProject().getExtendedAttributes().getById(fld);
			definition = (lhs != null ? lhs : ExtendedAttributeDefinition.create(assignment.getParentProject(), fld));
		}

		return definition.createExtendedAttribute(true);
	}

	private GenericDictionary<Integer, BitMask2> getAttributeMap()
	{
		return attributeMap;
	}

	private void setAttributeMap(GenericDictionary<Integer, BitMask2> value)
	{
		attributeMap = value;
	}

	public final void applyExtendedAttributes(ResourceAssignment assignment, ByteSlice data)
	{
		final Iterator iter = getAttributeMap().iterator();
		try
		{
			while (iter.hasNext())
			{
				final KeyValuePair<Integer, BitMask2> attributeEntry = (KeyValuePair<Integer, BitMask2>) iter.next();
				if (attributeEntry.getValue().isSetIn(data.copy()))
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

	public final boolean tryGetAttribute(ExtendedAttributeDefinition extendedAttribute, BitMask2[] fieldDef)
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
