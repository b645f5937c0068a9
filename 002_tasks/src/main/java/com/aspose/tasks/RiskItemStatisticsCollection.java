/*
 * Maps each task to its statistics for one risk item type, and iterating it yields the statistics
 * objects. Entries are added only through getOrCreateStatistics, which creates an entry for a task
 * on first use and returns the same entry after that. The Map methods that would change it from
 * outside (put, putAll, remove, clear) always throw UnsupportedOperationException. Every
 * statistics object created here shares the collection's item type and iteration count.
 */
package com.aspose.tasks;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RiskItemStatisticsCollection implements Iterable<RiskItemStatistics>, Map<Task, RiskItemStatistics>
{
    private final int itemType;
    private final int iterationCount;
    /**
     * A HashMap, so tasks are matched by their equals and hashCode and iteration order is not
     * defined.
     */
    private final Map<Task, RiskItemStatistics> statisticsMap;

    RiskItemStatisticsCollection(int iterationCount, int itemType)
    {
        this.iterationCount = iterationCount;
        this.itemType = itemType;
        this.statisticsMap = new HashMap<Task, RiskItemStatistics>();
    }

    private RiskItemStatistics createStatistics(Task task)
    {
        // Passes this collection so the new statistics object takes its iteration count from here;
        // the entry is stored before it is returned.
        RiskItemStatistics item = new RiskItemStatistics(task, itemType, this);
        statisticsMap.put(task, item);
        return item;
    }

    @Override
    public void clear()
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {  }));
    }

    @Override
    public boolean containsKey(Object key)
    {
        return statisticsMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value)
    {
        return statisticsMap.containsValue(value);
    }

    @Override
    public Set<Map.Entry<Task, RiskItemStatistics>> entrySet()
    {
        return statisticsMap.entrySet();
    }

    @Override
    public RiskItemStatistics get(Object key)
    {
        // Returns null for an unknown task, including a key that is not a Task at all.
        if (!containsKey(key))
        {
            return null;
        }
        else
        {
            return statisticsMap.get(key);
        }
    }

    int getIterationCount()
    {
        return iterationCount;
    }

    /**
     * Repeated calls with the same task return the same instance, so values from all iterations
     * gather in one object; createStatistics never stores null, so a null from get means the task
     * is absent.
     */
    RiskItemStatistics getOrCreateStatistics(Task task)
    {
        RiskItemStatistics value = get(task);
        if (value == null)
        {
            value = createStatistics(task);
        }
        return value;
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public Iterator<RiskItemStatistics> iterator()
    {
        // Iterates over the statistics values, not the tasks or entries, in the backing map's
        // order.
        return statisticsMap.values().iterator();
    }

    @Override
    public Set<Task> keySet()
    {
        return statisticsMap.keySet();
    }

    @Override
    public RiskItemStatistics put(Task key, RiskItemStatistics value)
    {
        // Rejected so that every entry is created through getOrCreateStatistics with matching item
        // type and iteration count.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {  }));
    }

    @Override
    public void putAll(Map<? extends Task, ? extends RiskItemStatistics> m)
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {  }));
    }

    @Override
    public RiskItemStatistics remove(Object key)
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {  }));
    }

    @Override
    public int size()
    {
        return statisticsMap.size();
    }

    @Override
    public Collection<RiskItemStatistics> values()
    {
        return statisticsMap.values();
    }
}
