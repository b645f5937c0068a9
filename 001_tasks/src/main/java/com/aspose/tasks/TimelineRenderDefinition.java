package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class TimelineRenderDefinition extends TimelineViewDefinition {
    private final CachedBytes callback;
    private GanttBarStyleWriter2 timelineRenderer;

    public TimelineRenderDefinition(Project mppFile, StorageEntry directoryEntry, CachedBytes callback2) {
        super(mppFile, directoryEntry);
        this.callback = callback2;
    }

    @Override
    protected GanttViewWriter initSinks() {
        GanttBarStyleWriter2 writer = new GanttBarStyleWriter2(getViewData());
        this.timelineRenderer = writer;
        return writer;
    }

    @Override
    protected PageInfoSerializer createPageInfoSerializer() {
        return new TypeCodeReader();
    }

    @Override
    protected VisualObjectsSerializer createLayoutWriter() {
        return new VisualObjectPlacementWriter(getViewProject());
    }

    @Override
    protected void writeViewNames(View view) {
        super.writeViewNames(view);
        TimelineView timelineView = TypeUtil.as(view, TimelineView.class);
        if (timelineView != null) {
            TimelineViewWriter timelineViewWriter = new TimelineViewWriter(timelineView);
            getViewData().getProperties().set_Item(574619695, new TaggedBytes(timelineViewWriter.toBytes()));
        }
        GanttBarStyleWriter2 renderer = this.timelineRenderer;
        if (renderer != null) {
            renderer.writeTo(this.callback);
        }
    }
}
