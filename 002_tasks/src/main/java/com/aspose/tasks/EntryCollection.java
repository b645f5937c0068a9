/*
 * Keeps an ordered list of resource pages tied to a project model. Attaching a page also registers
 * a lookup key for it in the model's items, and removeEntry or clear unregisters that key. After
 * attach, each page's owner is its key, which is how removal finds what to take out of the model.
 * Most public methods and every Collection2 override delegate to a few core methods, casting
 * Object arguments to ResourcePage.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;

class EntryCollection implements com.aspose.tasks.private_.collections.Collection2
{
	private final ProjectModel owner;
	private final com.aspose.tasks.private_.collections.ItemList<ResourcePage> items = new com.aspose.tasks.private_.collections.ItemList<ResourcePage>();

	EntryCollection(ProjectModel owner)
	{
		this.owner = owner;
	}

	/**
	 * Null pages are ignored. The page's owner is the model while the key is built and the label
	 * set, and then becomes the key; clear and removeEntry rely on that final owner.
	 */
	public final void attach(ResourcePage page)
	{
		if (page == null)
		{
			return;
		}

		items.addItem(page);
		page.setOwner(owner);
		LookupKey key = new LookupKey(page, owner.nextTitle());
		page.setLabel(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(page.getKey())}));
		key.setLabel(page.getName());
		owner.getItems().addItem(key);
		page.setOwner(key);
	}

	public void addEntry(ResourcePage page)
	{
		attach(page);
	}

	@Override
	public final void clear()
	{
		// Runs backwards so removeAt never shifts an index still to be visited.
		for (int i = items.size() - 1; i >= 0; i--)
		{
			owner.getItems().removeItem(items.get(i).getOwner());
			items.removeAt(i);
		}
	}

	public final boolean containsEntry(ResourcePage page)
	{
		return items.containsItem(page);
	}

	public boolean containsTask(ResourcePage page)
	{
		return containsEntry(page);
	}

	public final void copyTo(ResourcePage [] pages, int index)
	{
		// For example, an array of 5 with index 3 and 3 pages throws, since 3 + 3 > 5.
		if (index + items.size() > pages.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		Iterator iterator = items.iterator();
		try {
			while (iterator.hasNext()) {
				ResourcePage page = (ResourcePage) iterator.next();
				pages[index++] = page;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	public void copyEntries(ResourcePage[] pages, int index)
	{
		copyTo(pages, index);
	}

	public final ResourcePage getAt(int i)
	{
		return items.get(i);
	}

	public final int indexOfEntry(ResourcePage page)
	{
		return items.indexOf(page);
	}

	public int indexOfTask(ResourcePage page)
	{
		return indexOfEntry(page);
	}

	/**
	 * Replaces the page at i without registering the new page or unregistering the old one.
	 */
	public final void setAt(int i, ResourcePage page)
	{
		items.set(i, page);
	}

	public void insertAt(int i, ResourcePage page)
	{
		// Goes through setAt, so it replaces rather than inserts and the size stays the same.
		setAt(i, page);
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final ItemIterator<ResourcePage> iterator()
	{
		return items.iterator();
	}

	public final boolean removeEntry(ResourcePage page)
	{
		if (page == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// An absent page returns false and leaves the model untouched.
		if (!items.containsItem(page))
		{
			return false;
		}

		items.removeItem(page);
		owner.getItems().removeItem(page.getOwner());
		return true;
	}

	/**
	 * Removes only from this list; the page's key stays in the model's items.
	 */
	@Override
	public final void removeAt(int i)
	{
		items.removeAt(i);
	}

	public boolean removeTask(ResourcePage page)
	{
		return removeEntry(page);
	}

	/**
	 * Inserts without attach, so no key is registered.
	 */
	public final void insertAtIndex(int i, ResourcePage page)
	{
		items.insertItem(i, page);
	}

	@Override
	public final int size()
	{
		return items.size();
	}

	@Override
	public void insertItem(int i, Object o)
	{
		insertAtIndex(i, (ResourcePage)o);
	}

	@Override
	public Object get(int i)
	{
		return getAt(i);
	}

	@Override
	public void setItem(int i, Object o)
	{
		insertAt(i, (ResourcePage)o);
	}

	@Override
	public int indexOf(Object o)
	{
		return indexOfTask((ResourcePage)o);
	}

	@Override
	public boolean removeItem(Object o)
	{
		return removeTask((ResourcePage)o);
	}

	/**
	 * The cast works only if the array's runtime type is ResourcePage[] or a subtype; otherwise it
	 * throws ClassCastException.
	 */
	@Override
	public void copyToTArray(Object[] os, int i)
	{
		copyEntries((ResourcePage[]) os, i);
	}

	@Override
	public boolean containsItem(Object o)
	{
		return containsTask((ResourcePage)o);
	}

	@Override
	public void addItem(Object o)
	{
		addEntry((ResourcePage)o);
	}
}
