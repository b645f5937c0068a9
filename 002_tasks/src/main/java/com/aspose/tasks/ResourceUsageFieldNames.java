package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

/** 
 Provides the data for the field name column in the resource usage view.
*/
final class ResourceUsageFieldNames extends UsageColumnBase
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
		List<String> fieldHeaders = new List<String>();
		ResourceUsageView view = BitOps.as(getUsageView(), ResourceUsageView.class);
		
		if (view != null)
		{
			Iterator iterator = view.getFieldCollection().iterator();
			try
			{
				while (iterator.hasNext())
				{
					int field = BitOps.unbox(iterator.next(), int.class).intValue();
					String name = DictionaryHelper.<Integer, String>getValue(fieldNames, field);
					if (name != null && !fieldHeaders.containsItem(name))
					{
						fieldHeaders.addItem(name);
					}
				}
			}
			finally
			{
				if (BitOps.canCast(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
		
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
		Dictionary<Integer, String> values = new Dictionary<Integer, String>();
		values.addItem((Integer) 0, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 2, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 3, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 5, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 22, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 24, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 26, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 28, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 30, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 32, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 34, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 36, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 38, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 40, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 9, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 10, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 11, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 23, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 25, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 27, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 29, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 31, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 33, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 35, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 37, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 39, ResourceDecoder.decode(new byte[]{}));
		values.addItem((Integer) 41, ResourceDecoder.decode(new byte[]{}));
		return values;
	}
}
