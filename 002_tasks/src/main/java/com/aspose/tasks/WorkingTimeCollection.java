/*
 * Holds up to five WorkingTime intervals for a day and answers scheduling queries over them.
 * Adding, inserting, removing, replacing and clearing call invalidate, which drops the sorted flag
 * and notifies the change listener. Queries such as workBefore, getFirst and getLast call
 * sortByDefault first, so they see the intervals in WorkingTimeComparator order. sort swaps in a
 * sorted list and marks it sorted until the next change. The ListBase overrides and the
 * Object-typed add methods cast their arguments and pass them to the typed methods.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.codec.EventArgs;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.mu.DelegateHolder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.system.EventHandler;

/**
 * Represents a collection of working times.
 */
public class WorkingTimeCollection extends ListBase implements WorkingTimeList
{
	/**
	 * Shared instance handed out by getDefault; every caller receives the same object, so a change
	 * made through one caller is seen by all of them.
	 */
	private static final WorkingTimeCollection defaultInstance = new WorkingTimeCollection();
	private boolean sorted;
	private ValueAccumulator totalWork = new ValueAccumulator();
	private ValueAccumulator workBuffer = new ValueAccumulator();
	private ValueAccumulator workTotal = new ValueAccumulator();
	private boolean valid;
	/**
	 * Capacity hint matching the five-item limit that tryAdd enforces.
	 */
	private ItemList<WorkingTime> items = new ItemList<WorkingTime>(5);
	private final WorkingTimeCollection[] self = new WorkingTimeCollection[] {this};

	/**
	 * Initializes a new instance of the {@code WorkingTimeCollection} class.
	 */
	WorkingTimeCollection()
	{
	}


	/**
	 * Initializes a new instance of the {@code WorkingTimeCollection} class
	 * containing at most five elements copied from the specified {@code java.lang.Iterable}.
	 *
	 * @param collection The {@code java.lang.Iterable} to be copied.
	 */
	WorkingTimeCollection(Iterable<WorkingTime> collection)
	{
		// Counts the items offered; the loop stops after five, the same ceiling tryAdd enforces.
		int index = 0;
		Iterator<WorkingTime> iterator = collection.iterator();
		try
		{
			while (iterator.hasNext()) {
				tryAdd(iterator.next());
				index++;
				if (index >= 5) {
					break;
				}
			}
		}
		finally
		{
			// Iterators that need explicit release are disposed even if tryAdd or the iteration
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}


		invalidate();
	}

	public final boolean add(WorkingTime e)
	{
		return tryAdd(e);
	}


	private boolean tryAdd(WorkingTime value)
	{
		// A full collection rejects the item and returns false instead of growing or throwing, so
		// a sixth add leaves the list unchanged.
		if (this.items.size() >= 5) {
			return false;
		}

		this.items.addItem(value);
		invalidate();
		return true;
	}


	final boolean addAndNotify(WorkingTime value)
	{
		// invalidate runs again here even when tryAdd rejected the value, so the change listener
		// fires on every call.
		boolean result = tryAdd(value);
		invalidate();
		return result;
	}


	private void invalidate()
	{
		this.valid = false;
		this.sorted = false;
		// The listener is read into a local before the null check and receives this collection
		// together with EventArgs.Empty.
		EventHandler listener = this.changeListener;
		if (listener != null) {
			listener.invoke(this, EventArgs.Empty);
		}
	}


	/**
	 * <p>
	 * Removes all objects from the {@code java.util.Collection}.
	 * </p>
	 */
	@Override
	public final void clear()
	{
		this.items.clear();
		invalidate();
	}


	/**
	 * <p>
	 * Determines whether an element is in the {@code java.util.Collection}.
	 * </p>
	 *
	 * @param item The object to check for containment in the {@code java.util.Collection}.
	 * @return {@code true} if item is found in the {@code java.util.Collection}; otherwise, {@code false}.
	 */
	@Override
	public final boolean contains(Object item)
	{
		// An argument that is not a WorkingTime fails the cast with ClassCastException rather than
		// returning false.
		return this.items.containsItem((WorkingTime)item);
	}


	/**
	 * Copies the entire {@code com.aspose.tasks.WorkingTimeCollection} to a compatible one-dimensional array, starting at the specified index of the
	 * target array.
	 *
	 * @param destArray Target array.
	 * @param index     Index in the target array at which copying begins.
	 */
	final void copyItemsTo(WorkingTime[] destArray, int index)
	{
		this.items.copyToTArray(destArray, index);
	}


	final DateTimeValue nextStartAfter(DateTimeValue startDate, ValueAccumulator remainingWork)
	{
		WorkingTime first = getFirst();
		// With no intervals, the result is startDate.getDate() advanced by remainingWork;
		// otherwise it is startDate's day aligned to the start of the earliest interval.
		return first != null ? first.alignToStartDay(startDate.copy()) : startDate.getDate().plus(remainingWork.copy());
	}


	/**
	 * Returns the working time in the day that comes before date's time of day. For example, with
	 * intervals 08:00-12:00 and 13:00-17:00 and a date at 14:30, the first interval does not
	 * contain 14:30, so its 4 h are added; the second contains it, giving 1.5 h + 4 h = 5.5 h.
	 */
	final ValueAccumulator workBefore(DateTimeValue date)
	{
		ValueAccumulator beforeResult = ValueAccumulator.ZERO.copy();

		sortByDefault();
		for (int i = 0; i < size(); i++) {
			WorkingTime workingTime = getAt(i);
			// A full 24-hour interval short-circuits to the time elapsed since its start.
			if (ValueAccumulator.areEqual(workingTime.getDuration(), ProjectDates.TWENTY_FOUR_HOURS)) {
				return ValueAccumulator.subtract(date.getTimeOfDay(), workingTime.getStart().getTimeOfDay());
			}

			// A time before the earliest interval has no work before it, so zero is returned.
			if (i == 0 && ValueAccumulator.lessThan(date.getTimeOfDay(), workingTime.getStart().getTimeOfDay())) {
				return beforeResult;
			}

			// The interval with start < time <= end yields its partial span plus everything
			// accumulated before it.
			if (ValueAccumulator.greaterOrEqual(DateTimeValue.subtract(workingTime.getEnd(), DateTimeValue.MIN_VALUE).copy(), date.getTimeOfDay()) && ValueAccumulator.lessThan(workingTime.getStart().getTimeOfDay(), date.getTimeOfDay())) {
				ValueAccumulator afterResult = ValueAccumulator.subtract(date.getTimeOfDay(), workingTime.getStart().getTimeOfDay());
				return ValueAccumulator.add(afterResult, beforeResult);
			}

			ValueAccumulator.add(beforeResult, workingTime.getDuration()).copyTo(beforeResult);
		}

		return beforeResult;
	}


	static WorkingTimeCollection getDefault()
	{
		return defaultInstance;
	}


	final WorkingTime getFirst()
	{
		if (size() == 0) {
			return null;
		}

		// A single item is already in order, so sorting is skipped.
		if (size() > 1) {
			sortByDefault();
		}

		return getAt(0);
	}


	/**
	 * Sums the overlap of workingTime with each stored interval. For example, 09:00-17:00 against
	 * 08:00-12:00 and 13:00-17:00 gives 3 h + 4 h = 7 h.
	 */
	final ValueAccumulator sumOverlapWith(WorkingTime workingTime)
	{
		ValueAccumulator result = ValueAccumulator.ZERO.copy();
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext()) {
				ValueAccumulator.add(result, workingTime.overlapWith((WorkingTime)iterator.next())).copyTo(result);
			}

		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}


		return result;
	}


	final WorkingTime getLast()
	{
		// The count is read before sorting; sorting does not change it, so count - 1 is still the
		// last index.
		int count = this.items.size();

		if (count == 0) {
			return null;
		}

		if (count > 1) {
			sortByDefault();
		}

		return getAt(count - 1);
	}


	final ValueAccumulator getTotalDuration()
	{
		ValueAccumulator work = ValueAccumulator.ZERO.copy();
		for (int i = 0; i < this.items.size(); i++) {
			work.plus(this.items.getItem(i).getDuration().copy()).copyTo(work);
		}

		// A non-empty list whose durations add up to zero is reported as a full 24 hours.
		if (work.signum() == 0 && size() > 0) {
			ProjectDates.TWENTY_FOUR_HOURS.copyTo(work);
		}

		return work;
	}


	final WorkingTime getAt(int index)
	{
		return this.items.getItem(index);
	}

	public final int indexOf(WorkingTime item)
	{
		return this.items.indexOf(item);
	}

	public final void insert(int index, WorkingTime item)
	{
		this.items.insertItem(index, item);
		invalidate();
	}

	@Override
	public final boolean remove(Object item)
	{
		// Null is rejected with ArgumentNullException, and listeners are notified only if an item
		// was actually removed.
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		boolean result = this.items.removeItem((WorkingTime)item);
		if (result) {
			invalidate();
		}

		return result;
	}

	@Override
	final void removeAt(int index)
	{
		this.items.removeItemAt(index);
		invalidate();
	}

	final void replaceAt(int index, WorkingTime value)
	{
		if (null == value) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.items.setItem(index, value);
		invalidate();
	}


	/**
	 * <p>
	 * Gets the number of elements contained in the {@code java.util.Collection}.
	 * </p>
	 */
	@Override
	public final int size()
	{
		return this.items.size();
	}


	@Override
	public final void sort(Comparator c)
	{
		// The sorted flag makes repeated sorts free until invalidate clears it; in that case the
		// comparator argument is ignored.
		if (this.sorted || size() == 0 || size() == 1) {
			return;
		}

		Collection2<WorkingTime> items = this.items;
		// Two items already in WorkingTimeComparator order return early without setting sorted.
		if ((items.size() == 2) && WorkingTimeComparator.getInstance().compareTimes(items.getItem(0), items.getItem(1)) <= 0) {
			return;
		}

		// The sort runs on a new list built from the items, which then replaces the field; sorted
		// is set so later queries skip the work.
		ItemList<WorkingTime> tmp = new ItemList<WorkingTime>(this.items);
		tmp.sort(c);
		this.items = tmp;
		this.sorted = true;
	}



	public final List<WorkingTime> toList()
	{
		return ItemList.toList(snapshot());
	}


	ItemList<WorkingTime> snapshot()
	{
		return new ItemList<WorkingTime>(this.items);
	}


	public void add(int index, WorkingTime element)
	{
		items.insertItem(index, element);
	}


	@Override
	public WorkingTime get(int index)
	{
		return getAt(index);
	}


	final void sortByDefault()
	{
		sort(WorkingTimeComparator.getInstance());
	}


	@Override
	public WorkingTime remove(int index)
	{
		// The item is fetched before removal so it can be returned; removeAt triggers invalidate.
		WorkingTime result = get(index);
		removeAt(index);
		return result;
	}


	@Override
	void copyTo(Object[] array, int arrayIndex)
	{
		copyItemsTo((WorkingTime[])array, arrayIndex);
	}


	@Override
	void set_Item(int index, Object value)
	{
		replaceAt(index, (WorkingTime)value);
	}


	@Override
	Object getObject(int index)
	{
		return getAt(index);
	}


	@Override
	public void add(int index, Object value)
	{
		add(index, (WorkingTime)value);
	}


	@Override
	public boolean add(Object value)
	{
		return add((WorkingTime)value);
	}


	EventHandler changeListener;
	/**
	 * The instance initializer assigns changeListener during field initialization, before any
	 * constructor body runs, so invalidate calls made from the constructors already find a
	 * listener.
	 */
	final DelegateHolder<EventHandler> listenerHolder = new DelegateHolder<EventHandler>()
	{
		{
			changeListener = new ListenerBroadcaster(this);
		}
	};
}
