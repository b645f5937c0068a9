package com.aspose.tasks.private_.state;

import com.aspose.tasks.private_.graphics.GraphicObject;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Mutable state holding a list of records and two index-keyed object tables.
 */
public final class GraphicsState {

    /**
     * All three collections are created once and never replaced. The getters hand out these live
     * instances, so callers read and modify this state directly.
     */
    private final ItemList<Record> entries = new ItemList<>();

    private final Dictionary<Integer, GraphicObject> handles = new Dictionary<>();

    private final Dictionary<Integer, InputStream2> fonts = new Dictionary<>();

    /**
     * Returns the list of records.
     *
     * @return the entries; never {@code null}
     */
    public final ItemList<Record> getEntries() {
        return this.entries;
    }

    /**
     * Returns the handle table keyed by handle index.
     *
     * @return the handle table; never {@code null}
     */
    public final Dictionary<Integer, GraphicObject> getHandles() {
        return this.handles;
    }

    /**
     * Returns the table of {@link Owner} objects keyed by index.
     *
     * @return the table; never {@code null}
     */
    public final Dictionary<Integer, InputStream2> getFonts() {
        return this.fonts;
    }
}
