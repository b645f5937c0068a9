package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Collection2;


///<summary>
///This class represents iterator for resource time spans collection
///</summary>
final class SequenceIterator extends SingleValueIterator<ResourceTimeSpan> {
    private final Collection2<ResourceTimeSpan> items;
    private int index = -1;

    ///<summary>
    ///Creates new instance of sequense iterator for timespans collection
    ///</summary>
    ///<param name="items">Source collection</param>
    public SequenceIterator(Collection2<ResourceTimeSpan> items) {
        this.items = items;
    }

    ///<summary>
    ///Moves current iterator position to the next resource timespan item,
    ///returning false when no item is left
    ///</summary>
    @Override
    public boolean hasNext() {
        index++;

        if (index < items.size()) {
            setValue(items.get(index));
            return true;
        }
        return false;
    }

    ///<summary>
    ///Returns next timespan item, if exists
    ///</summary>
    public final ResourceTimeSpan peekNext() {
        if (index < items.size() - 1) {
            return items.get(index + 1);
        } else {
            return null;
        }
    }

    ///<summary>
    ///Resets current iterator position to the start
    ///</summary>
    @Override
    public void reset() {
        index = -1;
    }
}
