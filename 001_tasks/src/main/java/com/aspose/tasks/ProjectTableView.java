package com.aspose.tasks;

/**
 * Project table view writer.
 */
final class ProjectTableView extends AbstractFilterWriter {

    /**
     * Creates a new instance.
     * 
     * @param prj Project.
     * @param entry Directory entry.
     */
    public ProjectTableView(final Project prj, final StorageEntry entry) {

        super(prj, entry);

        setColumnCount(10);
        setRowCount(230);
        setData(ByteMarkers.getHeaderC());
    }

    /**
     * Initializes sink stream collection.
     */
    @Override
    protected ByteArrayValueType bindFields() {

        final ByteArrayValueType streams = ByteArrayValueType.create(541065216, false,
                false);

        return streams;
    }

    /**
     * Gets the filter criteria encoder.
     * 
     * @return An AbstractFilterEncoder instance.
     */
    @Override
    protected AbstractFilterEncoder createCriteriaEncoder() {

        return new OffsetTable();
    }

    /**
     * Gets the record ID.
     */
    @Override
    protected int getRecordIndex() {

        return 6;
    }

    /**
     * Writes the filter flags.
     * 
     * @param filter Filter.
     */
    @Override
    protected void writeFilterFlags(final Filter filter) {

        super.writeFilterFlags(filter);

        getFlagBlock()[1] = -1;
    }
}
