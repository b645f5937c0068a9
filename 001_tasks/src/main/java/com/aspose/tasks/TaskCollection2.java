/*
 * Keeps an ordered list of CodeDefinition items that mirrors an entries list held by a
 * ProjectTextSerializer. Adding an item registers a LookupKey for it in the container's entries
 * and makes that key the item's owner. clear and removeTask later use the owner to remove the
 * matching entry. The Object-typed collection methods cast to CodeDefinition and forward to the
 * typed ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class TaskCollection2 implements Collection2
{
	/**
	 * Supplies entry names and holds the entries list kept in step with this collection.
	 */
	private final ProjectTextSerializer container;
	private final ItemList<CodeDefinition> items;

	TaskCollection2(final ProjectTextSerializer container)
	{
		this.items = new ItemList<>();
		this.container = container;
	}

	public final void addTask(final CodeDefinition task)
	{
		// A null task is silently ignored here, whereas removeTask throws on null.
		if (task == null)
		{
			return;
		}
		this.items.addItem(task);
		task.setOwner(this.container);
		final LookupKey lookupKey = new LookupKey(task, this.container.nextEntryName());
		// The label is the task's unique id formatted with a decoded pattern.
		task.setLabel(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]
				{
						Integer.valueOf(task.getUniqueId())
				}));
		lookupKey.setLabel(task.getName());
		this.container.getEntries().addItem(lookupKey);
		// Replaces the container owner set above with the lookup key. clear and removeTask pass
		// getOwner() to the container's entries to remove this key, so this must be the last owner
		// assignment.
		task.setOwner(lookupKey);
	}

	@Override
	public final void clear()
	{
		// Walks from the end so removeAt never shifts an index not yet visited. Each item's entry
		// is removed from the container before the item itself.
		int i = this.items.size() - 1;
		while (i >= 0)
		{
			this.container.getEntries().removeItem(this.items.get(i).getOwner());
			this.items.removeAt(i);
			i--;
		}
	}

	public final boolean containsTask(final CodeDefinition task)
	{
		return this.items.containsItem(task);
	}

	public final void toArray(final CodeDefinition[] array, int n)
	{
		// Rejects copies that would overrun the array. For example, 3 items at n = 2 into a
		// length-4 array gives 5 > 4 and throws.
		if (n + this.items.size() > array.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		final Iterator<CodeDefinition> iterator = this.items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				array[n++] = iterator.next();
			}
		}
		finally
		{
			// Disposes the iterator when it is closable, even if a copy step throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	public final CodeDefinition getTask(final int n)
	{
		return this.items.get(n);
	}

	public final int indexOfTask(final CodeDefinition task)
	{
		return this.items.indexOf(task);
	}

	public final void setTask(final int n, final CodeDefinition task)
	{
		this.items.set(n, task);
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final ItemIterator<CodeDefinition> iterator()
	{
		return this.items.iterator();
	}

	public final boolean removeTask(final CodeDefinition task)
	{
		if (task == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!this.items.containsItem(task))
		{
			return false;
		}
		this.items.removeItem(task);
		// Uses the owner set by addTask, the lookup key, to drop the matching entry.
		this.container.getEntries().removeItem(task.getOwner());
		return true;
	}

	@Override
	public final void removeAt(final int n)
	{
		// removeAt, insert and setTask change only the list; the container's entries are left
		// untouched.
		this.items.removeAt(n);
	}

	public final void insert(final int n, final CodeDefinition task)
	{
		this.items.insertItem(n, task);
	}

	@Override
	public final int size()
	{
		return this.items.size();
	}

	public void add(final CodeDefinition task)
	{
		this.addTask(task);
	}

	public boolean contains(final CodeDefinition task)
	{
		return this.containsTask(task);
	}

	public void copyTo(final CodeDefinition[] array, final int n)
	{
		this.toArray(array, n);
	}

	public boolean remove(final CodeDefinition task)
	{
		return this.removeTask(task);
	}

	public int indexOf(final CodeDefinition task)
	{
		return this.indexOfTask(task);
	}

	public void set(final int n, final CodeDefinition task)
	{
		this.setTask(n, task);
	}

	/**
	 * The Object-typed overrides cast to CodeDefinition, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public void insertItem(final int n, final Object o)
	{
		this.insert(n, (CodeDefinition) o);
	}

	@Override
	public Object get(final int n)
	{
		return this.getTask(n);
	}

	@Override
	public void setItem(final int n, final Object o)
	{
		this.set(n, (CodeDefinition) o);
	}

	@Override
	public int indexOf(final Object o)
	{
		return this.indexOf((CodeDefinition) o);
	}

	@Override
	public boolean removeItem(final Object o)
	{
		return this.remove((CodeDefinition) o);
	}

	@Override
	public void copyToTArray(final Object[] array, final int n)
	{
		this.copyTo((CodeDefinition[]) array, n);
	}

	@Override
	public boolean containsItem(final Object o)
	{
		return this.contains((CodeDefinition) o);
	}

	@Override
	public void addItem(final Object o)
	{
		this.add((CodeDefinition) o);
	}
}
