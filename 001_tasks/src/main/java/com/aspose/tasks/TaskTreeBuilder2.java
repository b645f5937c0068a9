/*
 * Collects the tasks visited by the tree algorithm into a list and skips any task whose parent was
 * not collected earlier or is collapsed. A uid map of the collected tasks lets each child check
 * its parent, so tasks must arrive parents first. A skipped task is never put in the map, so all
 * of its descendants are skipped too.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class TaskTreeBuilder2 extends TreeAlgorithmBase
{
	private final ItemList<Task> rootTasks = new ItemList<Task>();
	private final Dictionary<Integer, Task> tasksByUid = new Dictionary<Integer, Task>();

	public void addTask(Task task, int depth)
	{
		if (task.getParentTask() != null && (!tasksByUid.containsKey(task.getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone())) || 
			isCollapsed(task.getParentTask())))
		{
			return;
		}
		int uid = (Integer)task.getTypedAttribute(Integer.class, Tsk.UID.Clone());
		rootTasks.addItem(task);
		tasksByUid.set_Item(uid, task);
	}

	public final ItemList<Task> getRootTasks()
	{
		return rootTasks;
	}

	private static boolean isCollapsed(Task task)
	{
		NullableBool v = ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_EXPANDED.Clone())).Clone();
		// An undefined expanded flag counts as expanded, and only an explicit false collapses the
		// task.
		return (v.isDefined() && v.getValue() == false);
	}
	@Override
	public void alg(Object t, int depth)
	{
		addTask((Task)t, depth);
	}
}
