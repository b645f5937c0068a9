package com.aspose.tasks.private_.state;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.graphics.GraphicObject;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.records.Record;

/**
 * Mutable state holding a list of records and two index-keyed object tables.
 */
public final class GraphicsState {

    /**
     * All three collections are created once and never replaced. The getters hand out these live
     * instances, so callers read and modify this state directly.
     */
    private final List<Record> entries = new List<>();

    private final Dictionary<Integer, GraphicObject> handles = new Dictionary<>();

    private final Dictionary<Integer, Owner> fonts = new Dictionary<>();

    /**
     * Returns the list of records.
     *
     * @return the entries; never {@code null}
     */
    public final List<Record> getEntries() {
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
    public final Dictionary<Integer, Owner> getFonts() {
        return this.fonts;
    }
}
