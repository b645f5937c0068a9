/*
 * Picks the Gantt bar style for a task. buildFlags turns the task's state into a set of integer
 * category keys. selectStyle then walks the styles in order and returns the first one whose
 * categories are all in that set, or null when none match. Most boolean properties add one of two
 * keys, so a style can target either the true or the false state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class GanttBarStyleSelector
{
	/**
	 * Only the key for the taken branch is added, always with value true. The map's values are
	 * never read, so it acts as a set. For example, addFlag(d, true, 27, 91) adds 27 and leaves 91
	 * absent.
	 */
	private static void addFlag(com.aspose.tasks.private_.collections.Dictionary<Integer, Boolean> dictionary, boolean condition, int trueKey, int falseKey)
	{
		dictionary.addItem((condition ? trueKey : falseKey), true);
	}


	final GanttBarStyle selectStyle(com.aspose.tasks.private_.collection.AssignmentList<GanttBarStyle> barStyles, Task task)
	{
		com.aspose.tasks.private_.collections.ItemList<GanttBarStyle> list = new com.aspose.tasks.private_.collections.ItemList<GanttBarStyle>();
		com.aspose.tasks.private_.collections.Dictionary<Integer, Boolean> dictionary = buildFlags(task);
		Iterator iterator = barStyles.iterator();
		try
		{
			while (iterator.hasNext())
			{
				GanttBarStyle ganttBarStyle = (GanttBarStyle) iterator.next();
				// a style matches only when every one of its categories applies to the task
				boolean flag = true;
				Iterator categoryIterator = ganttBarStyle.getShowForCategories().iterator();
				try
				{
					while (categoryIterator.hasNext())
					{
						// Each category object is cast to int before the lookup; a single absent
						// key rejects the style and stops scanning its categories.
						if (!dictionary.containsKey(TypeUtil.cast(categoryIterator.next(), int.class).intValue()))
						{
							flag = false;
							break;
						}
					}
				}
				finally
				{
					// Both iterators are disposed in finally blocks when they are ClosableIterator
					// instances, so an exception thrown mid-scan still releases them.
					if (TypeUtil.isInstance(categoryIterator, ClosableIterator.class))
					{
						((ClosableIterator) categoryIterator).dispose();
					}
				}
				if (flag)
				{
					list.addItem(ganttBarStyle);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// Every matching style is collected, but only the first in list order is returned, so list
		// order sets priority. A style with no categories matches any task.
		return (list.size() > 0 ? list.get(0) : (GanttBarStyle) null);
	}

	private static com.aspose.tasks.private_.collections.Dictionary<Integer, Boolean> buildFlags(Task task)
	{
		com.aspose.tasks.private_.collections.Dictionary<Integer, Boolean> dictionary = new com.aspose.tasks.private_.collections.Dictionary<Integer, Boolean>();
		// a date counts as missing when it holds the empty marker or a text value overrides it
		com.aspose.tasks.private_.runtime.DateTimeValue start = task.getDateValue(Tsk.START);
		// The null check comes first, so defaultIfNull is only reached with a non-null start; a
		// start that is already null stays null.
		if ((start != null && DateTimeValue.areEqual(CommonUtils.defaultIfNull(start, DateTimeValue.class), DateTimeValue.MIN_VALUE)) || !StringUtil.isNullOrEmpty(task.get(Tsk.START_TEXT.Clone())))
		{
			start = null;
		}
		com.aspose.tasks.private_.runtime.DateTimeValue finish = task.getDateValue(Tsk.FINISH);
		if ((finish != null && DateTimeValue.areEqual(CommonUtils.defaultIfNull(finish, DateTimeValue.class), DateTimeValue.MIN_VALUE)) || !StringUtil.isNullOrEmpty(task.get(Tsk.FINISH_TEXT.Clone())))
		{
			finish = null;
		}
		// Root tasks skip the milestone, summary and critical flags entirely, so neither key of
		// those three pairs is present for them.
		addFlag(dictionary, task.isRoot(), 27, 91);
		if (!task.isRoot())
		{
			addFlag(dictionary, task.get(Tsk.IS_MILESTONE.Clone()).getValue(), 1, 65);
			addFlag(dictionary, task.get(Tsk.IS_SUMMARY.Clone()).booleanValue(), 2, 66);
			addFlag(dictionary, task.get(Tsk.IS_CRITICAL.Clone()).getValue(), 3, 67);
		}

		addFlag(dictionary, task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue(), 29, 93);
		addFlag(dictionary, task.get(Tsk.IS_ACTIVE.Clone()).getValue(), 43, 107);
		addFlag(dictionary, task.get(Tsk.IS_MANUAL.Clone()).getValue(), 44, 108);
		Duration duration = task.get(Tsk.DURATION.Clone()).Clone();
		addFlag(dictionary, start == null || finish == null || duration.isZero(), 49, 113);
		// At most one of 46, 47 and 48 is added. A known start with a missing finish gives 46, and
		// a missing start with a known finish gives 47. Both missing with a non-zero duration
		// gives 48, and both present gives none.
		if (start != null && finish == null)
		{
			dictionary.addItem(46, true);
		}
		else if (start == null && finish != null)
		{
			dictionary.addItem(47, true);
		}
		else if (start == null && !duration.isZero())
		{
			dictionary.addItem(48, true);
		}

		// Only commitment values 1 and 2 add a key; any other value adds nothing.
		switch (task.get(Tsk.COMMITMENT_TYPE.Clone()).intValue())
		{
			case 1:

				dictionary.addItem(41, true);
				break;

			case 2:

				dictionary.addItem(42, true);
				break;
		}

		// Key 0 depends on keys 2, 27 and 1 set above, so this check must stay after them. A
		// non-root task that is neither milestone nor summary gets 0.
		if (!dictionary.containsKey(2) && !dictionary.containsKey(27) && !dictionary.containsKey(1))
		{
			dictionary.addItem(0, true);
		}

		// Key 104 is added for every task, whatever its state.
		dictionary.addItem(104, true);
		// More than one split part adds 28, otherwise 92.
		addFlag(dictionary, task.getSplitPartCount() > 1, 28, 92);
		addFlag(dictionary, task.get(Tsk.WARNING.Clone()).booleanValue(), 45, 109);
		return dictionary;
	}

}
