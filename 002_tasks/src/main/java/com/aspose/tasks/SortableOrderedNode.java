package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * A table row of a page: its 1-based index, its height, the object it shows and the cells drawn in it.
 */
final class SortableOrderedNode implements Comparable
{
    private final int index;
    private int depth;
    private Object userData;
    private final boolean terminal;
    private final ItemList<Object> items = new ItemList<Object>();

    public SortableOrderedNode(int index)
    {
        this(index, 0, false);
    }

    public SortableOrderedNode(int index, int depth, boolean terminal)
    {
        this.index = index;
        this.depth = depth;
        this.terminal = terminal;
    }

    public final int getIndex()
    {
        return index;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final Object getUserData()
    {
        return userData;
    }

    public final void setUserData(Object value)
    {
        userData = value;
    }

    public final boolean isTerminal()
    {
        return terminal;
    }

    public final ItemList<Object> getItems()
    {
        return items;
    }

    @Override
    public int compareTo(Object obj)
    {
        return IntParser.compare(index, ((SortableOrderedNode) obj).index);
    }
}
