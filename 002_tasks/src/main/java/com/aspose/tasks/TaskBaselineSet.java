package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.OutRef;

import java.util.Iterator;

final class TaskBaselineSet
{
	private final OutRef relations = new OutRef();
	private final Dictionary<Integer, ProjectFieldSpec> baselinesById = new
		Dictionary<>();
	private final int id;

	public TaskBaselineSet(int id, OutRef rel, IndexedList<ProjectFieldSpec>
		baselines)
	{
		this.id = id;
		rel.copyTo(relations);

		if(baselines != null && baselines.size() > 0)
		{
			Iterator iterator = baselines.iterator();
			try
			{
				while(iterator.hasNext())
				{
					ProjectFieldSpec baseline = (ProjectFieldSpec) iterator.next();
					baselinesById.addItem(baseline.getCategory(), baseline);
				}
			}
			finally
			{
				if(TypeUtil.isInstance(iterator, CloseableIterator.class))
					((CloseableIterator) iterator).dispose();
			}
		}
	}

	public final OutRef getRelations()
	{
		return relations;
	}

	public final ItemIterable<ProjectFieldSpec> getBaselines()
	{
		ItemList<ProjectFieldSpec> baselines = new
			ItemList<>(baselinesById.size());

		Iterator iterator = baselinesById.getValues().iterator();
		try
		{
			while(iterator.hasNext())
			{
				ProjectFieldSpec p = (ProjectFieldSpec) iterator.next();
				if(p.getOwner() != null)
					baselines.addItem(p);
			}
		}
		finally
		{
			if(TypeUtil.isInstance(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}

		return baselines;
	}

	public final ProjectFieldSpec getBaseline(int index)
	{
		return DictionaryHelper
			.get(baselinesById, index);
	}

	public final int getId()
	{
		return id;
	}
}
