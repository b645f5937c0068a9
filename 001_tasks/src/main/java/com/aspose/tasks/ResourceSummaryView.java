package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Resource summary view.
 */
final class ResourceSummaryView extends ViewWriterBase {

    /**
     * Creates instance of Resource Summary View from default values.
     * 
     * @param prj Project.
     * @param entry Directory entry.
     */
    public ResourceSummaryView(final Project prj, final StorageEntry entry) {

        super(prj, entry);

        setRecordSize(10);
        setRecordType(122);
    }

    /**
     * Called before writing begins to pre-set values of data bytes.
     */
    @Override
    protected void beforeWrite() {

        super.beforeWrite();
        getDataBytes2()[1] = (byte) streamWriter.getViewType();
    }

    /**
     * View block specific sink stream object initializer.
     */
    @Override
    protected GanttViewWriter initSinks() {

        final GanttViewWriter ref = new GanttChartViewWriter(getOutputs());
        return ref;
    }

    /**
     * Gets size of a block in the view stream.
     */
    @Override
    protected int getBlockSize() {

        return 3;
    }

    /**
     * Gets the number of bit masks in the view stream.
     */
    @Override
    protected int getMaskCount() {

        return 1;
    }

    /**
     * Creates a layout stream writer instance.
     */
    @Override
    protected VisualObjectsSerializer createLayoutWriter() {

        return new ObjectPlacementRecordWriter(getProject());
    }

    /**
     * Creates the item blob writer.
     * 
     * @param streams Item blob streams.
     */
    @Override
    protected void initStreams(final GenericDictionary<Integer, ByteArrayValueType> streams) {
        setBlobWriter(new ItemBlobWriter(streams));
    }
}
