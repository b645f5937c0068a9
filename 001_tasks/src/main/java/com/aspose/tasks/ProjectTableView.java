package com.aspose.tasks;

/**
 * Project table view writer.
 */
final class ProjectTableView extends FilterWriter {

    /**
     * Creates a new instance.
     * 
     * @param prj Project.
     * @param entry Directory entry.
     */
    public ProjectTableView(final Project prj, final DirectoryEntry entry) {

        super(prj, entry);

        setRecordSize(10);
        setRecordType(230);
        setHeaderBytes(ByteMarkers.getHeaderC());
    }

    /**
     * Initializes sink stream collection.
     */
    @Override
    protected ByteArrayValueType initSinks() {

        final ByteArrayValueType streams = ByteArrayValueType.create(541065216, false,
                false);

        return streams;
    }

    /**
     * Gets the filter criteria encoder.
     * 
     * @return A FilterCriteriaWriter instance.
     */
    @Override
    protected FilterCriteriaWriter getCriteriaEncoder() {

        return new OffsetTable();
    }

    /**
     * Gets the record ID.
     */
    @Override
    protected int getRecordId() {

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

        getCriteriaData()[1] = -1;
    }
}
