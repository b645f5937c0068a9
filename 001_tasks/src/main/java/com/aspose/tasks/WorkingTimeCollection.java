/*
 * Holds up to five WorkingTime intervals for a day and answers questions about them, such as the
 * earliest and latest interval, the total length, how much working time has passed by a given time
 * of day, and overlaps with another interval or collection. Every mutating call ends in
 * notifyChanged, which clears the sorted flag and fires the registered listener. Readers that
 * depend on order (getFirst, getLast, computeSpan) call sortItems first, so the start-time order
 * is restored lazily on the next read.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.EventHandler;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.codec.EventArgs;

public class WorkingTimeCollection extends ListBase<WorkingTime> implements WorkingTimeCollection2
{
  /**
   * A single instance shared by every caller of getEmpty.
   */
  private static final WorkingTimeCollection empty = new WorkingTimeCollection();
  /**
   * Capacity limit enforced by tryAdd; the iterable constructor also stops reading at this count.
   */
  private final static int ItemsSize = 5;
  private boolean sorted;
  private ValueAccumulator durationTotal = new ValueAccumulator();
  private ValueAccumulator durationCache = new ValueAccumulator();
  private ValueAccumulator durationBuffer = new ValueAccumulator();
  private boolean changed;

  private com.aspose.tasks.private_.collections.ItemList<WorkingTime> items =
    new com.aspose.tasks.private_.collections.ItemList<WorkingTime>(2);

  private final WorkingTimeCollection[] selfRef = {this};
  EventHandler listener;

  /**
   * The instance initializer creates a ListenerForwarder around this event and stores it in
   * listener, which notifyChanged invokes.
   */
  final Event<EventHandler> changeListener = new Event<EventHandler>()
  {
    {
      WorkingTimeCollection.this.listener = new ListenerForwarder(this);
    }
  };

  WorkingTimeCollection()
  {
  }

  /**
   * Copies at most five intervals; any further elements of the iterable are left unread.
   */
  WorkingTimeCollection(Iterable<WorkingTime> items)
  {

    int count = 0;

    Iterator iterator = items.iterator();
    try
    {
      while (iterator.hasNext())
      {
          tryAdd((WorkingTime) iterator.next());
          count++;
          if(count >= ItemsSize)
          {
              break;
          }
      }
    }
    finally
    {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class))
        ((ClosableIterator) iterator).dispose();
    }

    notifyChanged();
  }

  public final boolean add(WorkingTime item)
  {
    return tryAdd(item);
  }
  
  private boolean tryAdd(WorkingTime item)
  {
    // When the collection is full, the item is dropped, false is returned and no change event
    // fires.
    if (items.size() >= ItemsSize) return false;

    items.addItem(item);
    notifyChanged();
    return true;
  }

  final boolean addNotify(WorkingTime item)
  {
    boolean res = tryAdd(item);
    notifyChanged();
    return res;
  }

  private void notifyChanged()
  {
    changed = false;
    // Clearing the flag makes the next sortItems call reorder the list.
    sorted = false;

    EventHandler fwd = listener;

    if (fwd != null)
      fwd.invoke(this, EventArgs.Empty);
  }

  @Override
  public final void clear()
  {
    items.clear();
    notifyChanged();
  }

  @Override
  public final boolean contains(Object item)
  {
    return items.containsItem((WorkingTime) item);
  }

  final void copyToArray(WorkingTime[] array, int index)
  {
    items.copyToTArray(array, index);
  }

  final DateTimeValue computeDuration(DateTimeValue date, ValueAccumulator offset)
  {
    WorkingTime time = getFirst();
    
    // With at least one interval, the date is aligned to the start of the earliest interval;
    // otherwise it is advanced by a copy of the offset.
    return time != null
      ? time.alignToStartDay(date.getDate())
      : date.copy().add(offset.copy());
  }

  /**
   * Returns the working time elapsed from the day's start up to day's time of day. If the ends of
   * 08:00–12:00 and 13:00–17:00, measured from MIN_VALUE, are 12h and 17h, then at 14:30 the first
   * pass adds 4h and the second returns 1:30 + 4h = 5:30.
   */
  final ValueAccumulator computeSpan(DateTimeValue day)
  {
    ValueAccumulator sum = ValueAccumulator.ZERO.copy();
    sortItems();

    for (int i = 0; i < size(); i++)
    {
      WorkingTime time = getItem(i);

      // A 24-hour interval is treated as covering the whole day, so the answer is simply the time
      // elapsed since its start.
      if (ValueAccumulator.areEqual(time.getDuration(), ProjectDates.TWENTY_FOUR_HOURS))
        return ValueAccumulator.subtract(day.getTimeOfDay(), time.getStart().getTimeOfDay());

      // A time before the first interval's start means no work has been done yet, so zero is
      // returned.
      if (i == 0 && ValueAccumulator.lessThan(day.getTimeOfDay(), time.getStart().getTimeOfDay()))
        return sum;

      if (ValueAccumulator.greaterThan(DateTimeValue.subtract(time.getEnd(), DateTimeValue.MIN_VALUE).copy(), day.getTimeOfDay())
        && ValueAccumulator.lessThan(time.getStart().getTimeOfDay(), day.getTimeOfDay()))
        return ValueAccumulator.add(ValueAccumulator.subtract(day.getTimeOfDay(), time.getStart().getTimeOfDay()), sum);

      ValueAccumulator.add(sum, time.getDuration()).copyTo(sum);
    }

    return sum;
  }

  /**
   * Compares every pair of intervals and keeps each overlap, from the later start to the earlier
   * end; a null input gives an empty new collection, and because add is used, the result holds at
   * most five overlaps.
   */
  static WorkingTimeCollection intersect(WorkingTimeCollection first, WorkingTimeCollection second)
  {
    WorkingTimeCollection result = new WorkingTimeCollection();
    if (first == null || second == null)
      return result;
    for (int i = 0; i < first.size(); i++)
    {
      for (int j = 0; j < second.size(); j++)
      {
        WorkingTime a = first.getItem(i);
        WorkingTime b = second.getItem(j);
        if (a.overlaps(b))
          result.add(new WorkingTime(new DateTimeValue(Math.max(a.getStart().getTicks(), b.getStart().getTicks())),
              new DateTimeValue(Math.min(a.getEnd().getTicks(), b.getEnd().getTicks()))));
      }
    }
    return result;
  }

  static WorkingTimeCollection getEmpty()
  {
    return WorkingTimeCollection.empty;
  }

  final WorkingTime getFirst()
  {
    if (size() == 0) return null;
    // A single item needs no sorting; otherwise the list is put into start order before index 0 is
    // read.
    if (size() > 1) sortItems();

    return getItem(0);
  }

  final ValueAccumulator sumDurations(WorkingTime value)
  {
    ValueAccumulator sum = ValueAccumulator.ZERO.copy();

    Iterator iterator = iterator();
    try
    {
      // Adds the part of value that overlaps each stored interval.
      while (iterator.hasNext())
        ValueAccumulator.add(sum, value.overlapWith((WorkingTime) iterator.next())).copyTo(sum);
    }
    finally
    {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class))
        ((ClosableIterator) iterator).dispose();
    }

    return sum;
  }

  final WorkingTime getLast()
  {
    int len = items.size();
    if (len == 0) return null;
    if (len > 1) sortItems();

    return getItem(len - 1);
  }

  final ValueAccumulator getTotalDuration()
  {
    ValueAccumulator sum = ValueAccumulator.ZERO.copy();

    for (int i = 0; i < items.size(); i++)
    {
      WorkingTime time = items.get(i);

      sum.add(time.getDuration().copy()).copyTo(sum);
    }

    // A non-empty collection whose durations add up to zero counts as a full 24 hours, while an
    // empty one stays at zero.
    if (sum.getTicks() == 0 && size() > 0)
    {
      ProjectDates.TWENTY_FOUR_HOURS.copyTo(sum);
    }
    return sum;
  }

  final WorkingTime getItem(int index)
  {
    return items.get(index);
  }

  public final int indexOf(WorkingTime item)
  {
    return items.indexOf(item);
  }

  public final void insert(int index, WorkingTime item)
  {
    items.insertItem(index, item);
    notifyChanged();
  }

  @Override
  public final boolean remove(Object item)
  {
    if (item == null)
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

    boolean result = items.removeItem((WorkingTime) item);
    if (result) notifyChanged();
    return result;
  }

  @Override
  final void removeAt(int index)
  {
    items.removeAt(index);
    notifyChanged();
  }

  final void setItem(int index, WorkingTime value)
  {
    if (value == null)
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

    items.set(index, value);
    notifyChanged();
  }

  @Override
  public final int size()
  {
    return items.size();
  }

  @Override
  public final void sort(Comparator c)
  {
    // Returns early when already sorted or when there are fewer than two items.
    if (sorted ||
      size() == 0 ||
      size() == 1)
      return;

    com.aspose.tasks.private_.collections.ItemList<WorkingTime> l = items;

    // Two items already in start order are left as they are, whatever comparator was passed.
    if (l.size() == 2 &&
      WorkingTimeComparator.getInstance().compareStart(l.get(0), l.get(1)) <= 0)
      return;

    // Sorts a copy and swaps it in, so the previous list object is never reordered in place.
    com.aspose.tasks.private_.collections.ItemList<WorkingTime> copy =
      new com.aspose.tasks.private_.collections.ItemList<WorkingTime>(items);
    copy.sort(c);
    items = copy;
    sorted = true;
  }

  public final List<WorkingTime> toList()
  {
    // Built from a copy, so changes to the returned list do not reach this collection.
    return com.aspose.tasks.private_.collections.ItemList.toList(copyItems());
  }

  com.aspose.tasks.private_.collections.ItemList<WorkingTime> copyItems()
  {
    return new com.aspose.tasks.private_.collections.ItemList<WorkingTime>(items);
  }

  public void add(int index, WorkingTime element)
  {
    items.insertItem(index, element);
  }

  @Override
  public WorkingTime get(int index)
  {
    return getItem(index);
  }

  final void sortItems()
  {
    sort(WorkingTimeComparator.getInstance());
  }

  @Override
  public WorkingTime remove(int index)
  {
    // The item is read before removal so it can be returned.
    WorkingTime time = get(index);
    removeAt(index);

    return time;
  }

  @Override
  void copyTo(WorkingTime[] array, int index)
  {
    copyToArray(array, index);
  }

  void set_Item(int index, Object value)
  {
    setItem(index, (WorkingTime) value);
  }

  WorkingTime itemAt(int index)
  {
    return getItem(index);
  }


}
