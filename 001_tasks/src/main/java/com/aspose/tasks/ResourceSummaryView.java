package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Resource summary view.
 */
final class ResourceSummaryView extends BaseViewWriter {

    /**
     * Creates instance of Resource Summary View from default values.
     * 
     * @param prj Project.
     * @param entry Directory entry.
     */
    public ResourceSummaryView(final Project prj, final StorageEntry entry) {

        super(prj, entry);

        setColumnCount(10);
        setRowCount(122);
    }

    /**
     * Called before writing begins to pre-set values of data bytes.
     */
    @Override
    protected void onBeforeWrite() {

        super.onBeforeWrite();
        getBodyBytes()[1] = (byte) getViewType();
    }

    /**
     * View block specific sink stream object initializer.
     */
    @Override
    protected GanttViewBinaryWriter bindFields() {

        final GanttViewBinaryWriter ref = new GanttViewDataWriter(getRowData());
        return ref;
    }

    /**
     * Gets size of a block in the view stream.
     */
    @Override
    protected int getViewType() {

        return 3;
    }

    /**
     * Gets the number of bit masks in the view stream.
     */
    @Override
    protected int getViewCount() {

        return 1;
    }

    /**
     * Creates a layout stream writer instance.
     */
    @Override
    protected VisualObjectsSerializer createCodec() {

        return new OleObjectPlacementWriter(getProject());
    }

    /**
     * Creates the item blob writer.
     * 
     * @param streams Item blob streams.
     */
    @Override
    protected void writeTailBlocks(final GenericDictionary<Integer, ByteArrayValueType> streams) {
        writeTailData(new ExtendedAttributeData(streams));
    }
}
