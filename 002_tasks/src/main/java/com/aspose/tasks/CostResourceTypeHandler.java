package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/** 
 Manages the resource type.
*/
final class CostResourceTypeHandler implements EntityFieldWriter<Resource>
{
	/** 
	 Returns true, if the field type is a resource type.
	 
	 @param field The field.
	 @return true, if the field type is a resource type.
	*/
	@Override
	public final boolean accept(TiffField field)
	{
		return field.getType() == 4;
	}
	
	/** 
	 Updates the resource as the field is accepted.
	 
	 @param attributes The entity.
	 @param state The serialization state.
	 @param field The field.
	*/
	@Override
	public final void write(Resource attributes, SerializationState state, TiffField field)
	{
		switch (attributes.get(Rsc.TYPE.Clone()).intValue())
		{
		case 0:
			state.getAttributes().addItem(field.getId(), (Boolean)false);
			state.getAttributes().set_Item(205521631, (Boolean)false);
			break;
		case 1:
			state.getAttributes().addItem(field.getId(), (Boolean)true);
			state.getAttributes().set_Item(205521631, (Boolean)false);
			break;
		case 2:
			state.getAttributes().addItem(field.getId(), (Boolean)false);
			state.getAttributes().set_Item(205521631, (Boolean)true);
			break;
		}
	}
	
	/** 
	 Sets the value of the handled field.
	 
	 @param entity The entity.
	 @param state The serialization state.
	 @param value The field value.
	*/
	@Override
	public final void write(Resource entity, SerializationState state, Object value)
	{
		if (TypeUtil.isInstance(value, Boolean.class))
		{
			entity.set(Rsc.TYPE.Clone(), TypeUtil.cast(value, boolean.class).booleanValue() ? 1 : 0);
		}
		
		Object[] flag = new Object[1];
		boolean handled = (state.getAttributes().tryGetValue(205521631, flag) && TypeUtil.isInstance(flag[0], Boolean.class) && TypeUtil.cast(flag[0], boolean.class).booleanValue());
		
		if (handled)
		{
			entity.set(Rsc.TYPE.Clone(), 2);
			entity.setFlagAttribute(Rsc.IS_COST_RESOURCE.Clone(), true);
		}
	}
}
