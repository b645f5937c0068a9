package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents base class to the collection of {@link TimephasedData} objects.
*/
public abstract class TimephasedDataCollection extends BaseCollection<TimephasedData>
{
	private Runnable changeListener;
	private final Collection2<TimephasedData> items;
	private final TimephasedDataIndex index = new TimephasedDataIndex();

	public TimephasedDataCollection()
	{
		this(new ItemList());
	}

	TimephasedDataCollection(Collection2<TimephasedData> itemList)
	{
		if (itemList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			items = itemList;
			addEach(itemList);
		}
	}

	/**
	 Add a timephased data object to the end of the timephased data collection.
	 Returns <code>true</code> if the object has been successfully added.
	 
	 @param value A {@link TimephasedData} object to add to the collection.
	*/
	public final boolean add(TimephasedData value)
	{
		insert(value, true);
		return true;
	}

	final void insertQuiet(TimephasedData value)
	{
		insert(value, false);
	}

	void insert(TimephasedData value, boolean raiseChange)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		else
		{
			value.setModified(raiseChange);
			value.setParent(this);
			getItems().addItem(value);
			index.add(value);
			if (raiseChange)
			{
				notifyChange();
			}
		}
	}

	/**
	 Add multiple timephased data objects contained in an Iterable
	 to the end of the timephased data collection.
	 
	 @param timephasedCollection Iterable with the instances of {@link TimephasedData}
	 to add.
	*/
	public final void addRange(Iterable<TimephasedData> timephasedCollection)
	{
		addAllItems(timephasedCollection, true);
	}

	final void insertAll(Iterable<TimephasedData> enumerableIn)
	{
		addAllItems(enumerableIn, false);
	}

	final void copyFrom(TimephasedDataCollection source)
	{
		for (int i = 0;i < source.size(); ++i)
		{
			TimephasedData val = source.getAt(i);
			val.setModified(false);
			items.addItem(val);
			index.add(val);
		}
	}

	private void addAllItems(Iterable<TimephasedData> en, boolean flag)
	{
		Iterator<TimephasedData> iterator = en.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData td = iterator.next();
				insert(td, flag);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 Removes all objects from the collection of timephased data.
	*/
	@Override
	public final void clear()
	{
		while (getItems().size() > 0)
		{
			remove(getItems().get(0));
		}
		index.clear();
	}

	/**
	 Determine if the collection of timephased data contains a specific item.
	  Returns <code>true</code> if the item is found, otherwise <code>false</code>.
	 
	 @param item A {@link TimephasedData} object to locate in the collection.
	*/
	public final boolean containsItem(TimephasedData item)
	{
		return getItems().containsItem(item);
	}

	/**
	 Copies the elements of the collection of timephased data to a {@link TimephasedData} array,
	 starting at the specified array index.
	 
	 @param array Array to receive elements.
	 @param startIndex The zero-based starting index at which copying begins.
	*/
	public final void copyToTArray(TimephasedData[] array, int startIndex)
	{
		getItems().copyToTArray(array, startIndex);
	}

	/**
	 Returns the timephased data object at the specified index.
	 
	 @param index The zero-based index of the object in the collection to return.
	*/
	@Override
	public TimephasedData get(int index)
	{
		return getItems().get(index);
	}

	final ItemList<TimephasedData> selectByType(byte type)
	{
		ItemList<TimephasedData> itemList = new ItemList<TimephasedData>();
		for (int i = 0;i < items.size(); ++i)
		{
			TimephasedData timephasedData = items.get(i);
			if (timephasedData.getTimephasedDataType() == type)
			{
				itemList.addItem(timephasedData);
			}
		}
		return itemList;
	}

	final Runnable getChangeListener()
	{
		return changeListener;
	}

	final void setChangeListener(Runnable value)
	{
		this.changeListener = value;
	}

	final ValueAccumulator totalValue()
	{
		ValueAccumulator tl = ValueAccumulator.ZERO.copy();
		Iterator<TimephasedData> iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData timephasedData = iterator.next();
				if (timephasedData.getTimephasedDataType() != 2 && timephasedData.getTimephasedDataType() != 1)
				{
					continue;
				}
				ValueAccumulator sum = ValueAccumulator.add(tl, timephasedData.getValueRaw());
				sum.copyTo(tl);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return tl;
	}

	final ScheduleState getIndexedCalendarRange(Calendar calendar, byte type, DateTimeValue rangeStart, DateTimeValue rangeEnd)
	{
		return index.getRange(calendar, type, rangeStart.copy(), rangeEnd.copy());
	}

	final ValueAccumulator getCalendarValue(Calendar calendar, int type, DateTimeValue date)
	{
		return index.getRange(calendar, (byte) type, date.copy(), date.addDays(1.0)).getBounds();
	}

	final DatedValue getIndexedCalendarSpan(Calendar calendar, byte type, DateTimeValue rangeStart, DateTimeValue rangeEnd)
	{
		return index.getRangeIterator(calendar, type, rangeStart.copy(), rangeEnd.copy());
	}

	private Collection2<TimephasedData> getItems()
	{
		return items;
	}

	final TimephasedData getAt(int i)
	{
		return getItems().get(i);
	}

	private void addEach(Collection2<TimephasedData> set)
	{
		Iterator<TimephasedData> en = set.iterator();
		try
		{
			while (en.hasNext())
			{
				TimephasedData data = en.next();
				index.add(data);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(en, ClosableIterator.class))
			{
				((ClosableIterator)en).dispose();
			}
		}
	}

	/**
	 Gets a value indicating whether the collection of timephased data is read-only.
	*/
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	/**
	 Returns an iterator over the collection of timephased data.
	 
	 @return Iterator that can be used to iterate through a collection of timephased data.
	*/
	@Override
	public final Iterator<TimephasedData> iterator()
	{
		return getItems().iterator();
	}

	private void notifyChange()
	{
		Runnable changeListener = getChangeListener();
		if (changeListener != null)
		{
			changeListener.run();
		}
	}

	final void removeByTypes(byte type1, byte type2)
	{
		for (int i = items.size() - 1;i >= 0; --i)
		{
			TimephasedData timephasedData = items.get(i);
			if (timephasedData.getTimephasedDataType() == type1 || timephasedData.getTimephasedDataType() == type2)
			{
				items.removeAt(i);
			}
		}
		index.removeType(type1);
		index.removeType(type2);
	}

	/**
	 Remove a specific timephased data object from the timephased data collection.
	  Returns <code>true</code> if the object is found and removed.<br /> Returns <code>false</code> if the item
	  is not found.
	 
	 @param item {@link TimephasedData} object to remove from the collection.
	*/
	public final boolean remove(TimephasedData item)
	{
		index.remove(item);
		if (!getItems().removeItem(item))
		{
			return false;
		}
		if (item != null)
		{
			item.setParent(null);
		}
		notifyChange();
		return true;
	}

	/**
	 Removes a value at a specific index.
	 
	 @param index The zero-based index for the item in the collection that will be removed.
	*/
	@Override
	final void removeAt(int index)
	{
		TimephasedData timephasedData = getItems().get(index);
		this.index.remove(timephasedData);
		timephasedData.setParent(null);
		getItems().removeAt(index);
		notifyChange();
	}

	/**
	 Selects those timephased data objects that overlap the period specified by its start and finish times.
	 
	 @param type The type of timephased data objects returned from the collection.
	 @param start Date representing the start time.
	 @param finish Date representing the finish time.
	 @return List with selected {@link TimephasedData} objects.
	*/
	public final List<TimephasedData> selectBetweenStartAndFinish(byte type, Date start, Date finish)
	{
		return ItemList.toList((ItemList)selectRange(type, DateTimeValue.fromDate(start), DateTimeValue.fromDate(finish)));
	}

	Collection2<TimephasedData> selectRange(byte type, DateTimeValue rangeStart, DateTimeValue rangeEnd)
	{
		return index.getItemsInRange(type, rangeStart.copy(), rangeEnd.copy());
	}

	/**
	 Sets a {@link TimephasedData} object at the specified position of the collection.
	 
	 @param index The position in the collection to set the item.
	 @param value {@link TimephasedData} object to store at the specified index.
	*/
	public final void set_Item(int index, TimephasedData value)
	{
		TimephasedData timephasedData = items.get(index);
		if (timephasedData != null)
		{
			timephasedData.setParent(null);
			this.index.remove(timephasedData);
		}
		items.setItem(index, value);
		if (value != null)
		{
			value.setParent(this);
			this.index.add(value);
		}
		notifyChange();
	}

	/**
	 Gets the number of timephased data objects contained in the collection.
	*/
	@Override
	public final int size()
	{
		return getItems().size();
	}

	final Collection2<TimephasedData> getItemList()
	{
		return items;
	}

	/**
	 Converts a {@link TimephasedDataCollection} to a List.
	 
	 @return List with {@link TimephasedData} objects.
	*/
	public final List<TimephasedData> toList()
	{
		return ItemList.toList((ItemList)toBlList());
	}

	ItemList<TimephasedData> toBlList()
	{
		return new ItemList<TimephasedData>(getItems());
	}

	/**
	 Sort the elements of the {@link TimephasedDataCollection}
	 using the provided comparer.
	 
	 @param comparer The Comparator to use when comparing elements.
	*/
	@Override
	public void sort(Comparator comparer)
	{
		super.sort(comparer);
	}

	/**
	 Sets a {@link TimephasedData} object at the specified position of the collection.
	 
	 @param index The position in the collection to set the item.
	 @param value {@link TimephasedData} object to store at the specified index.
	*/
	@Override
	public void set_Item(int index, Object value)
	{
		set_Item(index, (TimephasedData)value);
	}

	@Override
	Object getItem(int i)
	{
		return getAt(i);
	}

	/**
	 Copies the elements of the collection of timephased data to a {@link TimephasedData} array,
	 starting at the specified array index.
	 
	 @param array Array to receive elements.
	 @param startIndex The zero-based starting index at which copying begins.
	*/
	@Override
	public void copyToTArray(Object[] array, int startIndex)
	{
		copyToTArray((TimephasedData[])array, startIndex);
	}

	/**
	 Determine if the collection of timephased data contains a specific item.
	  Returns <code>true</code> if the item is found, otherwise <code>false</code>.
	 
	 @param item A {@link TimephasedData} object to locate in the collection.
	*/
	@Override
	public boolean containsItem(Object item)
	{
		return containsItem((TimephasedData)item);
	}

	/**
	 Add a timephased data object to the end of the timephased data collection.
	 Returns <code>true</code> if the object has been successfully added.
	 
	 @param value A {@link TimephasedData} object to add to the collection.
	*/
	@Override
	public boolean add(Object value)
	{
		return add((TimephasedData)value);
	}

	/**
	 Comparator that compares two {@link TimephasedData} objects by their finish times;
	 null values are ordered last.
	*/
	static final class StartComparator implements Comparator
	{
		public final int compareStart(TimephasedData x, TimephasedData y)
		{
			if (x == null && y == null)
			{
				return 0;
			}
			if (x == null)
			{
				return 1;
			}
			if (y == null)
			{
				return -1;
			}
			return x.getFinishRaw().compareTo(y.getFinishRaw().copy());
		}

		@Override
		public int compare(Object x, Object y)
		{
			return compareStart((TimephasedData)x, (TimephasedData)y);
		}
	}

}
