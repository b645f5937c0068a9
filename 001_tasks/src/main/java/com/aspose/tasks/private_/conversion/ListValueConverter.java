/*
 * Converts list values by breaking them into items and handing each item to the item converter. A
 * request for text joins the items' text with single spaces. A request for an array type first
 * splits a string source on white space, then converts each item to the array's component type.
 * Any other request is refused with a cast error.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.XmlConvert;

/**
 * Converter of list values: it converts a list (an array or an Iterable, or the white-space
 * separated items of a string) item by item with the converter of its items, into an array of the
 * destination's item type or into the items' text joined by spaces.
 */
public class ListValueConverter extends BaseConverter {
	protected final BaseConverter atomicConverter;

	protected ListValueConverter(BaseConverter atomicConverter) {
		super(atomicConverter);
		this.atomicConverter = atomicConverter;
	}

	@Override
	protected Object convertFallback(Object value, Type destinationType, NamespaceResolver nsResolver) {
		Type sourceType = ObjectEquality.getType(value);
		if (destinationType == OBJECT_TYPE) {
			destinationType = getDefaultType();
		}
		if (destinationType == STRING_TYPE) {
			if (sourceType == STRING_TYPE) {
				// Text asked of text is returned unchanged, without being split and rejoined, so
				// its spacing is kept as it is.
				return value;
			}
			StringBuilder sb = new StringBuilder();
			// For example, the array {1, 2, 3} becomes "1 2 3"; an empty list gives an empty
			// string.
			for (Object item : items(value, sourceType)) {
				if (sb.length() != 0) {
					sb.append(' ');
				}
				sb.append(atomicConverter.toXmlString(item, nsResolver));
			}
			return sb.toString();
		}
		if (sourceType == STRING_TYPE) {
			value = XmlConvert.splitList((String) value);
			// The type is read again after splitting, so that items and any later cast error see
			// the split result rather than the original string.
			sourceType = ObjectEquality.getType(value);
		}
		Class<?> arrayClass = destinationType.getUnderlyingClass();
		// Only array destination types are handled here; a list type or any other type falls
		// through to the cast error.
		if (arrayClass != null && arrayClass.isArray()) {
			Type itemType = com.aspose.tasks.private_.runtime.TypeUtil.typeOf(arrayClass.getComponentType());
			java.util.List<Object> list = items(value, sourceType);
			Object array = java.lang.reflect.Array.newInstance(arrayClass.getComponentType(), list.size());
			for (int i = 0; i < list.size(); i++) {
				// For example, "1 2 3" requested as int[] splits into three items, and each is
				// converted to int by the item converter, giving {1, 2, 3}.
				java.lang.reflect.Array.set(array, i, atomicConverter.changeType(list.get(i), itemType, nsResolver));
			}
			return array;
		}
		throw createCastError(sourceType, destinationType);
	}

	private java.util.List<Object> items(Object value, Type sourceType) {
		java.util.List<Object> list = new java.util.ArrayList<Object>();
		if (value.getClass().isArray()) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
				list.add(java.lang.reflect.Array.get(value, i));
			}
		} else if (value instanceof Iterable) {
			for (Object item : (Iterable<?>) value) {
				list.add(item);
			}
		} else {
			// The error names the default type as the target, since the value could not be read as
			// a list at all.
			throw createCastError(sourceType, getDefaultType());
		}
		return list;
	}
}
