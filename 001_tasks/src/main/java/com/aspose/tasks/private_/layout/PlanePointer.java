/*
 * Walks a sequence of PageNode items in runs that share the same content layer, one run at a time.
 * nextGroup reads consecutive nodes with equal layer into a queue and keeps the first node of the
 * following run in lookahead. takeNext then pops the queued nodes in order, and getCurrent returns
 * the last one popped. The calls go construction or reset, then nextGroup, then takeNext and
 * getCurrent until takeNext returns false.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.RingBuffer;
import com.aspose.tasks.private_.collection.ItemIterator;

public class PlanePointer {
    /**
     * -1 means the next nextGroup must pull its first node from the source, as at the start and
     * after the source has run out.
     */
    private int currentKey;
    private ItemIterator<PageNode> source;
    private RingBuffer<Object> pending = new RingBuffer<Object>();
    private PageNode current;
    // The node the source last handed out: the first one of the next group.
    private PageNode lookahead;

    public PlanePointer(ItemIterator<PageNode> list) {
        source = list;
        reset();
    }

    public void reset() {
        pending.clear();

        source.reset();

        currentKey = -1;
        current = null;
        lookahead = null;
    }

    /**
     * Drops any unread nodes of the previous group. With layers 1, 1, 2 the first call queues two
     * nodes and returns true, and the second queues the last node, resets currentKey to -1 and
     * returns true. The third call returns false.
     */
    public boolean nextGroup() {
        current = null;
        pending.clear();
        boolean hasNext = true;

        if (currentKey == -1) {
            hasNext = source.hasNext();
            if (hasNext) {
                lookahead = source.next();
                currentKey = lookahead.getContent().getLayer();
            }
        }

        while (hasNext) {
            pending.enqueue(lookahead);
            hasNext = source.hasNext();
            if (hasNext)
                lookahead = source.next();
            boolean nextInSameGroup = hasNext && (currentKey == lookahead.getContent().getLayer());

            if (!nextInSameGroup)
                break;
        }

        if (!hasNext) {
            currentKey = -1;
        } else {
            currentKey = lookahead.getContent().getLayer();
        }

        return hasNext || pending.size() != 0;
    }

    public boolean takeNext() {
        boolean result = false;

        if (pending.size() != 0) {
            result = true;
            current = (PageNode) pending.dequeue();
        } else {
            current = null;
        }

        return result;
    }

    public PageNode getCurrent() {
        if (current != null)
            return current;

        // Reached before the first takeNext, right after nextGroup, and once takeNext has returned
        // false, since each of these leaves current null.
        throw new InvalidOperationException("Please report exception. Current PlanePointer undefined.");
    }
}
