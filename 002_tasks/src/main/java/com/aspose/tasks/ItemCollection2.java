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

	  private final ItemList<CalendarDays> items = new ItemList<CalendarDays>();

	  ItemCollection2(CalendarRef owner)
	  {
		this.owner = owner;
	  }



	  public final void insert(CalendarDays c)
	  {
		if (c == null)
		{
		  return;
		}
		items.addItem(c);
		c.setOwner(owner);
		LookupKey k = new LookupKey(c, owner.getContext());
		c.setKeyName(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{c.getNumber()}));
		k.setLabel(c.getLabel());
		owner.getLookupKeys().addItem(k);
		c.setLookupKey(k);
	  }

	  @Override
	  public final void clear()
	  {
		for (int i = items.size() - 1; i >= 0; i--)
		{
		  owner.getLookupKeys().removeItem(items.getItem(i).getLookupKey());
		  items.removeAt(i);
		}
	  }

	  public final boolean has(CalendarDays c)
	  {
		return items.containsItem(c);
	  }

	  public final void copyTo(CalendarDays[] array, int index)
	  {
		if (index + items.size() > array.length)
		{
		  throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		int i = index;
		CalendarDays c = null;
		Iterator iterator = items.iterator();
    try
    {
		while (iterator.hasNext())
		{
		  c = (CalendarDays) iterator.next();
		  array[i++] = c;
		}
    }
    finally
    {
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
	  public final ItemIterator<CalendarDays> iterator()
	  {
		return items.iterator();
	  }

	  public final boolean detach(CalendarDays c)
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
		owner.getLookupKeys().removeItem(c.getLookupKey());
		return true;
	  }

	  @Override
	  public final int size()
	  {
		return items.size();
	  }

	  public void append(CalendarDays item)
	  {
		insert(item);
	  }

	  public boolean contains(CalendarDays item)
	  {
		return has(item);
	  }

	  public void copyInto(CalendarDays[] array, int arrayIndex)
	  {
		copyTo(array, arrayIndex);
	  }

	  public boolean remove(CalendarDays item)
	  {
		return detach(item);
	  }



	  @Override
	  public boolean removeItem(Object item)
	  {
		return remove((CalendarDays) item);
	  }
	  @Override
	  public void copyToTArray(Object[] array, int arrayIndex)
	  {
		copyInto((CalendarDays[]) array, arrayIndex);
	  }
	  @Override
	  public boolean containsItem(Object item)
	  {
		return contains((CalendarDays) item);
	  }
	  @Override
	  public void addItem(Object item)
	  {
		append((CalendarDays) item);
	  }
}
