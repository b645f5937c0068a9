/*
 * Binary writer for a view, built on `BaseViewWriter` with a 10-column, 138-row layout. It
 * supplies the base with its field binder, codec, and view type and count codes. It writes tail
 * blocks only when tail streams exist. After the base header and flags are written, it stamps
 * view-specific bytes over them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TimelineViewState extends BaseViewWriter {
    public TimelineViewState(Project project, StorageEntry storageEntry) {
        super(project, storageEntry);
        setColumnCount(10);
        setRowCount(138);
        setData(new byte[] {});
    }

    @Override
    protected GanttViewBinaryWriter bindFields() {
        return new FontStyleWriter(getRowData());
    }

    @Override
    protected int getViewType() {
        return 574619668;
    }

    @Override
    protected int getViewCount() {
        return 541065222;
    }

    @Override
    protected VisualObjectsSerializer createCodec() {
        return new TaskTypeFunction(getProject());
    }

    @Override
    protected void writeTailBlocks(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteArrayValueType> accessorMap) {
        // Without tail streams, nothing beyond the base layout is written.
        if (!hasTailStreams())
            return;

        writeTailData(new ExtensionDataBuilder(getData(), accessorMap));
    }

    @Override
    protected void writeViewHeader(View view) {
        super.writeViewHeader(view);
        // The view's GUID bytes are copied starting 16 bytes before the end of the header.
        BinaryConverter.copyBytes(view.getGuidValue().toByteArray(),
                getHeaderBytes(), getHeaderBytes().length - 16);

        // Only `TimelineView` instances get byte 114 of the header set.
        if (TypeUtil.isInstance(view, TimelineView.class))
            getHeaderBytes()[114] = -120;
    }

    @Override
    protected void writeViewFlags(View view) {
        super.writeViewFlags(view);
        // Runs after the base flags, so body byte 2 becomes -1 (0xFF) whatever the base wrote
        // there.
        getBodyBytes()[2] = -1;
    }

}
