/*
 * Holds an id, a copy of a CalendarUid and FieldInfo items keyed by category. The constructor
 * copies the given relations and indexes each baseline; getBaselines lists only items with an
 * owner, and getBaseline looks one up by category.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TaskBaselineSet
{
	private final CalendarUid relations = new CalendarUid();
	private final Dictionary<Integer, FieldInfo> baselinesById = new
		Dictionary<>();
	private final int id;

	public TaskBaselineSet(int id, CalendarUid rel, IndexedList<FieldInfo>
		baselines)
	{
		this.id = id;
		rel.copyTo(relations);

		// A null or empty list leaves the dictionary empty.
		if(baselines != null && baselines.size() > 0)
		{
			Iterator iterator = baselines.iterator();
			try
			{
				while(iterator.hasNext())
				{
					FieldInfo baseline = (FieldInfo) iterator.next();
					baselinesById.addItem(baseline.getCategory(), baseline);
				}
			}
			finally
			{
				if(TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}
		}
	}

	public final CalendarUid getRelations()
	{
		return relations;
	}

	public final AssignmentList<FieldInfo> getBaselines()
	{
		// Each call returns a new list, sized for all entries but holding only items whose owner
		// is set.
		ItemList<FieldInfo> baselines = new
			ItemList<>(baselinesById.size());

		Iterator iterator = baselinesById.getValues().iterator();
		try
		{
			while(iterator.hasNext())
			{
				FieldInfo p = (FieldInfo) iterator.next();
				if(p.getOwner() != null)
					baselines.addItem(p);
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		return baselines;
	}

	public final FieldInfo getBaseline(int index)
	{
		// The index is a category key, not a list position.
		return DictionaryHelper
			.get(baselinesById, index);
	}

	public final int getId()
	{
		return id;
	}
}
