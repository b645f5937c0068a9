/*
 * Sorter that orders extended attributes by their numeric stores. containsAttribute always returns
 * false, and adding an attribute stamps it with a fixed field id.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;

final class ExtendedAttributeComparator2
		implements ExtendedAttributeSorter
{
	@Override
	public final boolean containsAttribute(ExtendedAttribute attribute)
	{
		return false;
	}

	@Override
	public final void addAttribute(ExtendedAttribute attribute)
	{
		// Every added attribute gets the same field id: the text of a CostValue built from one
		// decoded string.
		attribute.setFieldId((new CostValue(StringDecoder.decode(new byte[]{89}))).toText());
	}

	public final int compareAttributes(ExtendedAttribute attribute1, ExtendedAttribute attribute2)
	{
		if (attribute1 == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{17}));
		}
		if (attribute2 == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{16}));
		}

		// Compares the first store against the raw value of the second. Both arguments must be
		// non-null, or ArgumentNullException is thrown first.
		return attribute1.getNumericStore().compareWith(attribute2.getNumericStore().getValue());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareAttributes((ExtendedAttribute)o1, (ExtendedAttribute)o2);
	}
}
