/*
 * Supplies the row labels for the field name column of a resource usage view. A static map from
 * field id to display name is built once, when the class is initialised. createNames walks the
 * view's field collection, looks up each id, and keeps the distinct names in the order they first
 * appear. When nothing matches, it falls back to the name stored for id 0, so the column always
 * has at least one label.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/** 
 Provides the data for the field name column in the resource usage view.
*/
final class ResourceUsageFieldNames extends UsageViewColumn
{
	/** 
	 Maps from field identifiers to field names.
	*/
	private static final Dictionary<Integer, String> fieldNames = createFieldNameMap();

	/** 
	 Converts field identifiers to field names.
	 
	 @return The field names.
	*/
	@Override 
	protected IGenericCollection<String> createNames()
	{
		ItemList<String> fieldHeaders = new ItemList<String>();
		// TypeUtil.as gives null when the usage view is not a ResourceUsageView. The loop is then
		// skipped and only the id 0 fallback is returned.
		ResourceUsageView view = TypeUtil.as(getUsageView(), ResourceUsageView.class);
		
		if (view != null)
		{
			Iterator iterator = view.getFieldCollection().iterator();
			try
			{
				while (iterator.hasNext())
				{
					int field = TypeUtil.cast(iterator.next(), int.class).intValue();
					// Ids that are not in the map yield null and add no label.
					String name = DictionaryHelper.<Integer, String>get(fieldNames, field);
					// Several ids can map to the same name, and only the first occurrence is kept.
					// For example, fields 2, 3, 2 produce two labels, not three.
					if (name != null && !fieldHeaders.containsItem(name))
					{
						fieldHeaders.addItem(name);
					}
				}
			}
			finally
			{
				// Closable iterators are disposed even if a cast or lookup throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		
		// This covers a view with no fields, a non-resource view, or only unmapped ids.
		if (fieldHeaders.size() == 0)
		{
			fieldHeaders.addItem(fieldNames.get_Item((Integer) 0));
		}
		
		return fieldHeaders;
	}
	
	/** 
	 Builds a map with field-id to field name pairs.
	 
	 @return The map.
	*/
	private static Dictionary<Integer, String> createFieldNameMap()
	{
		// Holds 27 ids: 0, 2, 3 and 5; 9 to 11; the even ids 22 to 40; and the odd ids 23 to 41.
		// Any id not listed here produces no label.
		Dictionary<Integer, String> values = new Dictionary<Integer, String>();
		values.addItem((Integer) 0, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 2, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 3, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 5, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 22, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 24, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 26, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 28, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 30, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 32, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 34, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 36, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 38, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 40, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 9, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 10, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 11, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 23, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 25, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 27, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 29, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 31, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 33, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 35, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 37, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 39, StringDecoder.decode(new byte[]{}));
		values.addItem((Integer) 41, StringDecoder.decode(new byte[]{}));
		return values;
	}
}
