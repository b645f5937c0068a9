package com.aspose.tasks;


import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents the collection of working weeks.
 */
public class WorkWeekCollection extends ListBase<WorkWeek>
{
	private final Calendar calendar;
	private final Collection2<WorkWeek> weeks;

	WorkWeekCollection(Calendar calendar)
	{
		this.calendar = calendar;
		weeks = new ItemList<WorkWeek>();
	}

	/**
	 Adds an item to the collection.
	 */
	public final boolean add(WorkWeek item)
	{
		weeks.addItem(item);
		return true;
	}

	/**
	 Not supported; always throws UnsupportedOperationException.
	 */
	@Override
	public final void clear()
	{
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 Determines whether the collection contains a specific value.
	 */
	@Override
	public final boolean contains(Object item)
	{
		return weeks.containsItem((WorkWeek)item);
	}

	final void copyWeeksTo(WorkWeek[] array, int arrayIndex)
	{
		weeks.copyToTArray(array, arrayIndex);
	}

	/**
	 Gets the calendar by which this collection is owned.
	 */
	public final Calendar getParentCalendar()
	{
		return calendar;
	}

	final WorkWeek getWeekAt(int index)
	{
		return weeks.get(index);
	}

	/**
	 Searches for the specified object and returns the index of the first occurrence within the entire collection.
	 @param item The object to locate in the collection.
	 @return The index of the first occurrence of the specified object in the entire collection, if found; otherwise, -1.
	 */
	@Override
	public final int indexOf(Object item)
	{
		return weeks.indexOf((WorkWeek)item);
	}

	final void insertWeek(int index, WorkWeek value)
	{
		weeks.insertItem(index, value);
	}

	/**
	 Gets a value indicating whether the collection is read-only.
	 @return True if the collection is read-only; otherwise, false.
	 */
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	/**
	 Returns an iterator that iterates through the collection.
	 @return An iterator that can be used to iterate through the collection.
	 */
	@Override
	public final Iterator<WorkWeek> iterator()
	{
		return weeks.iterator();
	}

	/**
	 Not supported; always throws UnsupportedOperationException.
	 @param item The object to remove from the collection.
	 */
	@Override
	public final boolean remove(Object item)
	{
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	final void removeAt(int index)
	{
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 Gets the number of elements contained in the collection.
	 @return Number of items contained in the collection.
	 */
	@Override
	public final int size()
	{
		return weeks.size();
	}

	/**
	 Copies the collection to the plain Java ItemList.
	 @return A list containing copy of the elements of the collection.
	 */
	public final java.util.List<WorkWeek> toList()
	{
		return ItemList.toList(copyWeeks());
	}

	ItemList<WorkWeek> copyWeeks()
	{
		return new ItemList<WorkWeek>(weeks);
	}

	public void add(int index, WorkWeek element) {
		insertWeek(index, element);
	}

	@Override public WorkWeek get(int index) {
		return getWeekAt(index);
	}

	@Override
	void copyTo(WorkWeek[] dest, int destPos) {
		copyWeeksTo(dest, destPos);
	}

	@Override public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override WorkWeek getItem(int index) {
		return getWeekAt(index);
	}


}
