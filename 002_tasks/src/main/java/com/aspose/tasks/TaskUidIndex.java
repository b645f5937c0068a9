/*
 * Finds tasks by integer UID through a BinaryAttributeLookup built over a task list, which is
 * given a key extractor reading each task's UID attribute and a comparator that orders UIDs
 * numerically.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskUidIndex
{
	private final BinaryAttributeLookup<Task, java.lang.Integer> lookup;

	public TaskUidIndex()
	{
		// Starts with an empty list.
		this(new ItemList<Task>());
	}

	public TaskUidIndex(AssignmentList<Task> tasks)
	{
		lookup = new BinaryAttributeLookup<Task, Integer>(tasks, new BinaryAttributeLookup.GetKey()
		{
			@Override
			public String getDelegateId()
			{
				// The id combines the identity hash of this extractor instance with a decoded
				// string.
				return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
			}

			public Integer getUid(Task task)
			{
				// Both delegates forward to the enclosing class's private helpers, so changing
				// those changes the lookup's keys and ordering.
				return TaskUidIndex.this.getUid(task);
			}

			@Override
			public Object invoke(Object value)
			{
				return getUid((Task)value);
			}
		}, new BinaryAttributeLookup.KeyCompare()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			public int compareInts(Integer firstKey, Integer secondKey)
			{
				return TaskUidIndex.compareInts(firstKey, secondKey);
			}

			@Override
			public int invoke(Object firstKey, Object secondKey)
			{
				return compareInts((Integer)firstKey, (Integer)secondKey);
			}
		});
	}

	public final Task findByUid(int uid)
	{
		// The boxed UID is the search key; a null Task is passed as the second argument.
		return lookup.findByKey(Integer.valueOf(uid), (Task)null);
	}

	private int getUid(Task task)
	{
		return task.getTypedAttribute(Integer.class, Tsk.UID.Clone());
	}

	private static int compareInts(int a, int b)
	{
		// Ordering comes from the sign of the difference, e.g. compareInts(3, 7) gives -4.
		return a - b;
	}
}
