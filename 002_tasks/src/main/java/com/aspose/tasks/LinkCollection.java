/*
 * Holds the links of a task grouped by link type, one list per type index, and counts them. Links
 * can be enabled or disabled. updateFilter turns on filtering while any stored link is disabled,
 * and filtering then makes count and hasAny consider only enabled links. iterateLinks walks the
 * type lists in index order and yields only enabled links.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class LinkCollection {
    /**
     * One-element array holding this collection. The predicates below build their delegate id from
     * its identity hash.
     */
    private final LinkCollection[] selfRefs = {this};
    /**
     * When true, count reports only enabled links instead of the stored total.
     */
    private boolean filtered;
    /**
     * Indexed by getLinkType, so a type outside 0 to 3 throws ArrayIndexOutOfBoundsException. Each
     * list stays null until the first link of its type is added.
     */
    private final ItemList<TaskLink>[] linksByType = new ItemList[4];
    /**
     * Number of stored links of every type, enabled or not. addLink and removeLink keep it in step
     * with the lists.
     */
    private int total;

    public LinkCollection() {

    }

    public final void addLink(TaskLink link) {
        ItemList activeLinks = this.linksByType[link.getLinkType()];
        if (activeLinks == null) {
            // The list for a type is created, with capacity 2, on the first link of that type.
            activeLinks = new ItemList<TaskLink>(2);
            this.linksByType[link.getLinkType()] = activeLinks;
            activeLinks.addItem(link);
            total++;
        } else if (!activeLinks.containsItem(link)) {
            activeLinks.addItem(link);
            total++;
        }
    }

    public final AssignmentList<TaskLink> iterateLinks() {
        return new LinkIterator(this);
    }

    private int countActiveAll() {
        // Sums the enabled links of all four types.
        return (countActive(1) + countActive(0)) + countActive(3) + countActive(2);
    }

    public final AssignmentList<TaskLink> linksOfType(int type) {
        ItemList links = linksByType[type];
        // Returns the stored list itself when the type has links; otherwise it returns a fresh
        // empty list that is not kept.
        return links != null ? links : new ItemList<TaskLink>();
    }

    public final int countActive(int type) {
        int count = 0;
        ItemList links = linksByType[type];

        if (links == null || links.isEmpty())
            return 0;

        for (int i = 0, n = links.size(); i < n; i++) {
            TaskLink t = (TaskLink) links.get(i);
            if (t.isEnabled())
                ++count;
        }

        return count;
    }

    public final int count() {
        // Example: three stored links, one of them disabled, after updateFilter give a count of 2.
        // Unfiltered, the count is total, which is 3.
        return isFiltered() ? countActiveAll() : total;
    }

    final boolean isFiltered() {
        return filtered;
    }

    public final boolean isEmpty() {
        return count() == 0;
    }

    public final boolean hasAny() {
        return isFiltered() ? hasActive() : count() > 0;
    }

    final void updateFilter() {
        // Filtering is on only while at least one stored link is disabled. This must be called
        // again after a link changes state for count to stay accurate.
        setFiltered(hasInactive());
    }

    private boolean hasActive() {
        return anyMatch(new Converter3<TaskLink, Boolean>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(LinkCollection.this.selfRefs[0])
                        + StringDecoder.decode(new byte[]{});
            }

            @Override
            public Boolean convert(TaskLink m) {
                return (m.isEnabled());
            }
        });
    }

    private boolean hasInactive() {
        return anyMatch(new Converter3<TaskLink, Boolean>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(LinkCollection.this.selfRefs[0])
                        + StringDecoder.decode(new byte[]{});
            }

            @Override
            public Boolean convert(TaskLink m) {
                return !(m.isEnabled());
            }
        });
    }

    private boolean anyMatch(Converter3<TaskLink, Boolean> predicate) {
        // Scans the types in array order and stops at the first link the predicate accepts. Null
        // and empty lists are skipped.
        for (ItemList<TaskLink> links : linksByType) {
            if (links == null || links.isEmpty())
                continue;

            for (int i = 0, n = links.size(); i < n; i++) {
                if (predicate.convert(links.get(i)))
                    return true;
            }
        }

        return false;
    }

    public final void removeLink(TaskLink link) {
        ItemList<TaskLink> activeLinks = this.linksByType[link.getLinkType()];
        if (activeLinks == null || activeLinks.isEmpty()) {
            return;
        }
        // total drops only when the list really held the link.
        if (activeLinks.removeItem(link)) {
            total--;
        }
    }

    final void setFiltered(boolean value) {
        filtered = value;
    }

    // Iterates over the active links of every link type in turn.
    private static final class LinkIterator implements AssignmentList<TaskLink>, ItemIterator {

        private final LinkCollection owner;
        /**
         * Both indexes start at -1 so that the first hasNext moves onto type 0 and its first link.
         */
        private int typeIndex = -1;
        private int linkIndex = -1;

        public LinkIterator(LinkCollection owner) {
            this.owner = owner;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final boolean hasNext() {
            // Advances the position. Example: type 0 holds enabled a then disabled b, the rest
            // null. The first call lands on a and returns true. The next call steps to b and skips
            // it, then passes types 1 to 3 and returns false at typeIndex 4.
            while (true) {
                if (isTypeExhausted()) {
                    ++typeIndex;
                    linkIndex = -1;
                    continue;
                }

                // Reached once every type has been passed. isTypeExhausted returns false here, so
                // the loop stops instead of stepping further.
                if (typeIndex >= owner.linksByType.length)
                    return false;

                ++linkIndex;

                // Disabled links are stepped over, and the loop goes on until an enabled link is
                // found or the types run out.
                if (current().isEnabled())
                    return true;
            }
        }

        @Override
        public final ItemIterator<TaskLink> iterator() {
            return this;
        }

        public final TaskLink current() {
            return owner.linksByType[typeIndex].get(linkIndex);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset() {
            // Starts the walk over from before type 0.
            typeIndex = -1;
            linkIndex = -1;
        }

        private boolean isTypeExhausted() {
            if (typeIndex < 0)
                return true;

            if (typeIndex >= owner.linksByType.length)
                return false;

            ItemList<?> list = owner.linksByType[typeIndex];
            // An empty list gives size - 1 = -1, which linkIndex -1 already meets, so empty lists
            // are skipped like null ones.
            return list == null || (linkIndex >= (list.size() - 1));
        }

        @Override
        public Object next() {
            // Does not move the position, which only hasNext advances. Each next must therefore
            // follow a hasNext that returned true.
            return this.current();
        }
    }
}
