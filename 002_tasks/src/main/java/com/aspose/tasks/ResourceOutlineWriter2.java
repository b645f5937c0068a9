package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/** 
 Serializes resources as outline rows.
*/
final class ResourceOutlineWriter2 extends OutlineAttributeMapper<Resource>
{
    private int sequence = 1;
	/** Copies fields from the entity to the field collection.
	 @param fields The field collection.
	 @param item The entity.
	*/
	@Override 
	protected void afterRecordAdded(PropertyBlock fields, Resource item)
	{
		super.afterRecordAdded(fields, item);
		
		if (item.isSummary())
		{
			fields.getValueMap().set_Item(205521624, Resource.emptyString.copy());
			fields.getValueMap().set_Item(205520923, (Integer)0);
			fields.getValueMap().removeItemByKey(205520896);
		}
		
		fields.getValueMap().addItem((Integer)205521632, (Boolean)true);
		fields.getValueMap().addItem((Integer)205521626, (Double)(double)sequence++);
	}
	
	/** Gets the type identifier.
	 @return The type identifier.
	*/
	@Override 
	protected int getTableType()
	{
		return 3;
	}

	/** Resolves the identifier of the resource, creating and storing a new one if it has none.
	 @param entity The entity data set.
	 @return The identifier.
	*/
	@Override 
	protected CalendarUid getEntityKey(Resource entity)
	{
		String guid = entity.get(Rsc.GUID.Clone());
		if (GuidUtil.isNilGuid(guid))
		{
			CalendarUid hash = CalendarUid.newGuid().copy();
			entity.set(Rsc.GUID.Clone(), GuidUtil.formatGuid(hash.copy()));
			return hash;
		}
		
		return new CalendarUid(guid);
	}
	
	/** Gets the field definitions.
	 @return The field definitions.
	*/
	@Override 
	protected ItemMap getSource()
	{
		return FieldRegistry.getInstance().getResourceTable();
	}

	/** Adds all single rows associated with the resource to the collection of rows.
	 @param rows The rows.
	 @param entity The entity.
	*/
	@Override 
	protected void writeExtras(ItemList<PropertyBlock> rows, Resource entity)
	{
		writeAttributes(rows, entity, entity.getOutlineCode());
	}
	
	/** Adds a single row representing the resource to the collection of rows.
	 @param rows The rows.
	*/
	private void addRow(ItemList<PropertyBlock> rows, int count, CalendarUid code)
	{
		SortedList<Integer, Object> fields = new SortedList<Integer, Object>();
		fields.set_Item(205520923, count);
		fields.set_Item(205521624, code.copy());
		fields.set_Item(205521626, 0d);
		byte[] hash = new byte[32];
		BinaryConverter.writeInt32(count, hash, 0);
		BinaryConverter.copyBytes(code.toByteArray(), hash, 16);
		PropertyBlock row = PropertyBlock.createWithMap(getTableType(), fields);
		fields.set_Item(205521628, hash);
		rows.addItem(row);
	}
	
	/** Adds a single row for the summary task.
	 @param rows The rows.
	*/
	final void addSummaryRow(ItemList<PropertyBlock> rows)
	{
		addRow(rows, -65535, Resource.guidSource.copy());
	}
}
