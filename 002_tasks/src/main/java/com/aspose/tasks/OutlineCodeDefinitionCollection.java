package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Comparator;
import java.util.Iterator;

/** 
 Represents a collection of {@link OutlineCodeDefinition} objects.
 */
public class OutlineCodeDefinitionCollection extends com.aspose.tasks.ListBase
{
	private final List<OutlineCodeDefinition> items;

	OutlineCodeDefinitionCollection()
	{
		items = new List<OutlineCodeDefinition>();
	}

	OutlineCodeDefinitionCollection(List<OutlineCodeDefinition> outlineCodeDefinitions)
	{
		this.items = new List<OutlineCodeDefinition>(outlineCodeDefinitions);
	}

	/** 
	 Adds instance of type <see cref="T:Aspose.Tasks.OutlineCodeDefinition">OutlineCodeDefinition</see> to collection.
	 
	 @param item The <see cref="T:Aspose.Tasks.OutlineCodeDefinition">OutlineCodeDefinition</see> object to be added to collection.
	 @return true.
	*/
	public boolean add(OutlineCodeDefinition item)
	{
		items.addItem(item);
		return true;
	}

	final OutlineCodeDefinition findByFieldId(int fieldId)
	{
		String id = IntParser.toText(fieldId);

		Iterator<OutlineCodeDefinition> iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineCodeDefinition item = iterator.next();
				if (StringHelper.areEqual(item.getFieldId(), id))
				{
					return item;
				}
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return null;
	}

	@Override
	public OutlineCodeDefinition get(int index)
	{
		return items.getItem(index);
	}

	final OutlineCodeDefinition itemAt(int index)
	{
		return get(index);
	}

	@Override
	public java.util.Iterator<OutlineCodeDefinition> iterator()
	{
		return items.iterator();
	}

	@Override
	public OutlineCodeDefinition remove(int index)
	{
		OutlineCodeDefinition value = items.getItem(index);
		items.removeItem(value);
		return value;
	}

	@Override
	public int size()
	{
		return items.size();
	}

	/** 
	 Sorts the elements by field id.
	 */
	@Override
	public void sort(Comparator comparer)
	{
		items.sort(new OutlineCodeDefinition.FieldIdComparator());
	}

	public final java.util.List<OutlineCodeDefinition> toList()
	{
		return List.toJavaList(copyItems());
	}

	List<OutlineCodeDefinition> copyItems()
	{
		return new List<OutlineCodeDefinition>(items);
	}

	@Override
	Object getObjectAt(int index)
	{
		return itemAt(index);
	}

	@Override
	public boolean add(Object item)
	{
		return add((OutlineCodeDefinition) item);
	}
}
