package com.aspose.tasks;

final class ProjectStructureBuilder extends MppDataReader {

    @Override
    protected void initializeReaders(FourSlots projectReader) {
        register(new DefaultStrategyProvider());
        ProjectSummaryBarRenderer summaryTask = new ProjectSummaryBarRenderer(getSource());
        register(summaryTask);
        register(new ColumnBuilder(getSource()));
        register(new PublishedAssignmentHandler(getSource()));
        register(new CalendarReader4());
        registerLinked(new RelationTableReader(getLinkStorage(), getSource().getHeader().getBlockSize(), summaryTask.getFieldMap(), true));
        register(new IndexedTableReader(getVarStorage(), 10, 9, 12, 8,
                new FlagSet(true, true, false, false, true)));
        registerSecondary(new IndexedTableReader(getFixedStorage(), getSource().getHeader().getEntrySize(), 4));
        register(new FieldSizeTable2());
        readOleObjects();
    }

    @Override
    protected boolean readGroups() {
        return false;
    }

    private void readOleObjects() {
        boolean environmentCheck = readProjectProperties().getItemCount() > 96 || readProjectProperties().getFieldCount() > 47;
        environmentCheck = environmentCheck || getContext().getItemCount() > 51 || getContext().getFieldCount() > 37;
        environmentCheck = environmentCheck || writeProject().getItemCount() > 10;
        if (environmentCheck)
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
    }
}
