/*
 * Writes a timeline view definition through the base definition flow, choosing the row data
 * writer, page info codec and visual object codec here. After the base writes the view names, a
 * TimelineView's own settings are stored as a byte block under a fixed id. The row writer kept
 * from bindFields then writes into the cached byte target given at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class TimelineRenderDefinition extends TimelineViewDefinition {
    private final CachedBytes callback;
    private GanttViewDataWriter timelineRenderer;

    public TimelineRenderDefinition(Project mppFile, StorageEntry directoryEntry, CachedBytes callback2) {
        super(mppFile, directoryEntry);
        this.callback = callback2;
    }

    @Override
    protected GanttViewBinaryWriter bindFields() {
        GanttViewDataWriter writer = new GanttViewDataWriter(getRowData());
        this.timelineRenderer = writer;
        return writer;
    }

    @Override
    protected PageSetupWriter createPageInfoCodec() {
        return new ConstantCapacityItem();
    }

    @Override
    protected VisualObjectsSerializer createCodec() {
        return new VisualObjectPlacementWriter(getProject());
    }

    @Override
    protected void writeViewNames(View view) {
        super.writeViewNames(view);
        // A view that is not a TimelineView gets only the base names and no extra block, but the
        // kept renderer is still written out.
        TimelineView timelineView = TypeUtil.as(view, TimelineView.class);
        if (timelineView != null) {
            TimelineViewWriter timelineViewWriter = new TimelineViewWriter(timelineView);
            getRowData().getBlocks().set_Item(574619695, new ByteBlock(timelineViewWriter.toBytes()));
        }
        GanttViewDataWriter renderer = this.timelineRenderer;
        if (renderer != null) {
            renderer.writeTo(this.callback);
        }
    }
}
