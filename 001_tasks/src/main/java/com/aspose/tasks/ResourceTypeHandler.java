/*
 * Maps a resource's TYPE to and from a boolean custom field plus a cost marker stored under key
 * 205521631 in the shared value map. matchesKind accepts only field type 4. writeCustomField
 * records type 1 as a true field value and type 2 as a true marker. writeValue reads the boolean
 * back into TYPE and then lets a true marker override it as a cost resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceTypeHandler implements EntityWriter<Resource>
{
	@Override
	public final boolean matchesKind(CustomFieldInfo fieldInfo)
	{
		return fieldInfo.getFieldType() == 4;
	}

	// Key 205521631 marks a cost resource in the value map
	@Override
	public final void writeCustomField(Resource resource, FieldDescriptorSource fieldDescriptors,
	                             CustomFieldInfo fieldInfo)
	{
		int tab = resource.get(Rsc.TYPE.Clone()).intValue();
		// Types other than 0, 1 and 2 add nothing to the map.
		switch (tab)
		{
			case 0:
			{
				fieldDescriptors.getValueMap().addItem(fieldInfo.getOffset(), false);
				fieldDescriptors.getValueMap().set_Item(205521631, false);
			}
			break;

			case 1:
			{
				fieldDescriptors.getValueMap().addItem(fieldInfo.getOffset(), true);
				fieldDescriptors.getValueMap().set_Item(205521631, false);
			}
			break;

			case 2:
			{
				fieldDescriptors.getValueMap().addItem(fieldInfo.getOffset(), false);
				fieldDescriptors.getValueMap().set_Item(205521631, true);
			}
			break;
		}
	}

	@Override
	public final void writeValue(Resource resource, FieldDescriptorSource fieldDescriptors,
	                            Object value)
	{
		// A Boolean value sets TYPE to 1 for true and 0 for false.
		if (TypeUtil.isInstance(value, Boolean.class))
		{
			resource.set(Rsc.TYPE.Clone(), (TypeUtil.cast(value, boolean.class)
					.booleanValue() ? 1 : 0));
		}

		Object[] stored = {null};
		int notCost;
		// Only a stored Boolean true under the marker key counts as a cost resource; a missing key
		// or any other value leaves the type from the step above.
		if (fieldDescriptors.getValueMap().tryGetValue(Integer.valueOf(205521631), stored) &&
		                                               TypeUtil.isInstance(stored[0], Boolean.class) &&
		                                               TypeUtil.cast(stored[0], boolean.class).booleanValue())
			notCost = 0;
		else
			notCost = 1;
		Object storedValue = stored[0];

		boolean skip = notCost != 0;
		if (skip)
			return;

		// The cost marker wins over the boolean, so TYPE becomes 2 and the cost-resource flag is
		// set.
		resource.set(Rsc.TYPE.Clone(), 2);
		resource.setFlagAttribute(Rsc.IS_COST_RESOURCE.Clone(), true);
	}
}
