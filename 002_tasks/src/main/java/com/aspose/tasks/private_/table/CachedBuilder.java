/*
 * Builds its node once from the builder's current data and hands back that same node until
 * invalidate() drops it. Each build() still runs onBuilt, and the base class's pending path is
 * never used because build() is overridden.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.WritableData;

public abstract class CachedBuilder extends EntryNode.EntryBuilder {

    private Node2 cache;

    protected CachedBuilder(TableEntry entry, WritableData source) {
        super(entry, source);
    }

    /**
     * The node is created on first use from current() and reused until invalidate() clears the
     * cache.
     */
    protected Node2 getCached() {
        if (cache == null)
            cache = create(current());
        return cache;
    }

    @Override
    protected void invalidate() {
        cache = null;
    }

    @Override
    public int getKey() {
        return 0;
    }

    @Override
    public boolean canLoad() {
        return true;
    }

    @Override
    public int sizeOf(WritableData into) {
        return 0;
    }

    @Override
    public Node2 build() {
        if (!canLoad())
            return null;
        Node2 result = getCached();
        onBuilt(result);
        return result;
    }
}
