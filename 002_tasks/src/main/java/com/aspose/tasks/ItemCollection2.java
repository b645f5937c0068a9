/*
 * Keeps a list of DataBlock items tied to one CalendarRef owner and mirrors each item as a key in
 * the owner's lookup-key list. Inserting gives a block its owner, a key built from the owner's
 * next key label, a value formatted from its id, and stores that key as the block's format.
 * Clearing and detaching remove the same key from the owner again, keeping the two lists in step.
 * The Object-based interface methods cast and delegate to the typed ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

class ItemCollection2 implements IGenericCollection
{
	  private final CalendarRef owner;

	  private final ItemList<DataBlock> items = new ItemList<DataBlock>();

	  ItemCollection2(CalendarRef owner)
	  {
		this.owner = owner;
	  }



	  /**
	   * A null block is ignored here, while detach throws on null. Duplicates are not checked, so
	   * inserting the same block twice adds a second key.
	   */
	  public final void insert(DataBlock c)
	  {
		if (c == null)
		{
		  return;
		}
		items.addItem(c);
		c.setOwner(owner);
		LookupKey k = new LookupKey(c, owner.nextKeyLabel());
		c.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{c.getId()}));
		// Copied after setValue, so the key takes the block's label as it stands at insert time.
		k.setLabel(c.getLabel());
		owner.getLookupKeys().addItem(k);
		c.setFormat(k);
	  }

	  @Override
	  public final void clear()
	  {
		// Walks backward so removeAt(i) never shifts an item not yet visited; each block's key is
		// removed from the owner before the block itself.
		for (int i = items.size() - 1; i >= 0; i--)
		{
		  owner.getLookupKeys().removeItem(items.get(i).getFormat());
		  items.removeAt(i);
		}
	  }

	  public final boolean has(DataBlock c)
	  {
		return items.containsItem(c);
	  }

	  public final void copyTo(DataBlock[] array, int index)
	  {
		// Rejects the copy up front if the items would overrun the array. For example, 3 items at
		// index 8 in an array of length 10 need slots 8 to 10, so the call throws.
		if (index + items.size() > array.length)
		{
		  throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		int i = index;
		DataBlock c = null;
		Iterator iterator = items.iterator();
    try
    {
		while (iterator.hasNext())
		{
		  c = (DataBlock) iterator.next();
		  array[i++] = c;
		}
    }
    finally
    {
      // Runs even if copying throws, so a closable iterator is always disposed.
      if (TypeUtil.isInstance(iterator, ClosableIterator.class))
      {
        ((ClosableIterator) iterator).dispose();
      }
    }
	  }

	  @Override
	  public final boolean isReadOnly()
	  {
		return false;
	  }

	  @Override
	  public final ItemIterator<DataBlock> iterator()
	  {
		return items.iterator();
	  }

	  /**
	   * Returns false for a block not in the list and leaves the owner's keys untouched.
	   */
	  public final boolean detach(DataBlock c)
	  {
		if (c == null)
		{
		  throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!items.containsItem(c))
		{
		  return false;
		}
		items.removeItem(c);
		owner.getLookupKeys().removeItem(c.getFormat());
		return true;
	  }

	  @Override
	  public final int size()
	  {
		return items.size();
	  }

	  public void append(DataBlock item)
	  {
		insert(item);
	  }

	  public boolean contains(DataBlock item)
	  {
		return has(item);
	  }

	  public void copyInto(DataBlock[] array, int arrayIndex)
	  {
		copyTo(array, arrayIndex);
	  }

	  public boolean remove(DataBlock item)
	  {
		return detach(item);
	  }



	  /**
	   * The casts mean an argument that is not a DataBlock (or DataBlock[]) throws
	   * ClassCastException.
	   */
	  @Override
	  public boolean removeItem(Object item)
	  {
		return remove((DataBlock) item);
	  }
	  @Override
	  public void copyToTArray(Object[] array, int arrayIndex)
	  {
		copyInto((DataBlock[]) array, arrayIndex);
	  }
	  @Override
	  public boolean containsItem(Object item)
	  {
		return contains((DataBlock) item);
	  }
	  @Override
	  public void addItem(Object item)
	  {
		append((DataBlock) item);
	  }
}
