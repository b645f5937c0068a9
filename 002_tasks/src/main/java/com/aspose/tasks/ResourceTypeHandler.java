/*
 * Maps a resource's type to and from two Boolean entries in a field container's extended values,
 * for columns whose type code is 4. Writing stores one flag under the column's category and a
 * second under a fixed key, giving distinct encodings for types 0, 1 and 2. Reading decodes them
 * back, and the fixed key takes priority.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceTypeHandler implements EntityWriter<Resource> {
	@Override
	public final boolean accept(FieldInfo column) {

		return column.getTypeCode() == (byte) 4;
	}

	@Override
	public final void write(Resource resource, FieldContainer source, FieldInfo column) {

		// Type 0 writes false and false, type 1 true and false, and type 2 false and true, with
		// the category flag listed first. Any other type writes nothing.
		switch (resource.get(Rsc.TYPE.Clone()).intValue()) {
		case 0:
			source.getExtendedValues().addItem(Integer.valueOf(column.getCategory()), Boolean.valueOf(false));
			source.getExtendedValues().set_Item(205521631, false);
			break;
		case 1:
			source.getExtendedValues().addItem(Integer.valueOf(column.getCategory()), Boolean.valueOf(true));
			source.getExtendedValues().set_Item(205521631, false);
			break;
		case 2:
			source.getExtendedValues().addItem(Integer.valueOf(column.getCategory()), Boolean.valueOf(false));
			source.getExtendedValues().set_Item(205521631, true);
			break;
		default:
			break;
		}
	}

	@Override
	public final void read(Resource resource, FieldContainer source, Object value) {

		// A Boolean value sets the type to 1 for true and 0 for false; a non-Boolean value leaves
		// the type unchanged.
		if (TypeUtil.isInstance(value, Boolean.class)) {
			resource.set(Rsc.TYPE.Clone(),
					Integer.valueOf(TypeUtil.cast(value, boolean.class).booleanValue() ? 1 : 0));
		}

		Object[] costLinkedResource = { null };
		// A true Boolean under the fixed key overrides the type with 2 and marks the resource as a
		// cost resource. A missing, non-Boolean or false entry keeps the type from the step above.
		if (!source.getExtendedValues().tryGetValue(Integer.valueOf(205521631), costLinkedResource)
				|| !TypeUtil.isInstance(costLinkedResource[0], Boolean.class)
				|| !TypeUtil.cast(costLinkedResource[0], boolean.class).booleanValue()) {
			return;
		}

		resource.set(Rsc.TYPE.Clone(), Integer.valueOf(2));
		resource.setFieldValue(Rsc.IS_COST_RESOURCE.Clone(), true);
	}
}
