/*
 * Supplies the concrete parts that TimelineViewState uses to store a view: a Gantt view data
 * writer over the shared row data, a page setup writer and a visual-object placement writer for
 * the project. writeViewNames first does the base work. For timeline views only, it then stores
 * the serialized timeline view as one byte block in the row data.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ProjectViewFactory extends TimelineViewState {
    public ProjectViewFactory(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected GanttViewBinaryWriter bindFields() {
        return new GanttViewDataWriter(getRowData());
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
    protected void writeViewNames(View v) {
        super.writeViewNames(v);

        // TypeUtil.as yields null for any view that is not a TimelineView, so only timeline views
        // set the block under key 0x2240002F.
        TimelineView timelineV = TypeUtil.as(v, TimelineView.class);
        if (timelineV != null) {
            TimelineViewWriter writer = new TimelineViewWriter(timelineV);
            getRowData().getBlocks().set_Item(0x2240002F, new ByteBlock(writer.toBytes()));
        }
    }
}
