/*
 * Loads usage-view settings from a view's records: the field lists for resource and task usage,
 * the timescale data and the details-pane layout. Both field readers parse the same record, keyed
 * 574619656, in the same way. They differ only in which usage object receives the list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceUsageViewLoader extends UsageViewBase {
    @Override
    protected void readResourceUsage() {
        ByteSlice bytes = Optional2.getOrDefault(getRecords(), 574619656, com.aspose.tasks.ByteSlice.EMPTY.copy()).copy();

        // A missing record falls back to an empty slice, so the method returns and the fields stay
        // unchanged.
        if (!bytes.isNotEmpty()) {
            return;
        }

        // Offset 2236 holds a count byte followed by that many one-byte field ids; a count of 3
        // reads ids from 2237, 2238 and 2239.
        int pos = 2236;
        int i;
        int count = bytes.byteAt(pos++) & 0xff;
        Collection2<Integer> resources = new ItemList<Integer>(count);

        for (i = 0; i < count; i++, pos++) {
            resources.addItem(bytes.byteAt(pos) & 0xff);
        }

        getResourceUsage().setFields(new ResourceUsageViewFieldCollection(resources));
    }

    @Override
    protected void readTaskUsage() {
        ByteSlice bytes = Optional2.getOrDefault(getRecords(), 574619656, com.aspose.tasks.ByteSlice.EMPTY.copy()).copy();

        if (!bytes.isNotEmpty()) {
            return;
        }

        int pos = 2236;
        int i;
        int count = bytes.byteAt(pos++) & 0xff;
        Collection2<Integer> tasks = new ItemList<Integer>(count);

        for (i = 0; i < count; i++, pos++) {
            tasks.addItem(bytes.byteAt(pos) & 0xff);
        }

        getTaskUsage().setFields(new TaskUsageViewFieldCollection(tasks));
    }

    @Override
    protected void applyRecord(ByteSlice record) {
        new TimescaleReader(5147).readTimescales(getUsage(), record.copy());
    }

    @Override
    protected void readDetailsFormat(ByteSlice record) {
        // Offset 5086 holds the alignment, and 5087–5089 are flags where any nonzero byte means
        // true.
        getUsage().setAlignDetailsData(record.byteAt(5086) & 0xff);
        getUsage().setDisplayDetailsHeaderColumn((record.byteAt(5087) & 0xff) != 0);
        getUsage().setRepeatDetailsHeaderOnAllRows((record.byteAt(5088) & 0xff) != 0);
        getUsage().setDisplayShortDetailHeaderNames((record.byteAt(5089) & 0xff) != 0);
    }
}
