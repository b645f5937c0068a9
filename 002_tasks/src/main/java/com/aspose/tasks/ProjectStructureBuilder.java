package com.aspose.tasks;

final class ProjectStructureBuilder extends MppDataReader {

    @Override
    protected void initializeReaders(DktQuadruple projectReader) {
        setTaskLinkReader(new DefaultStrategyProvider());
        ProjectViewFilter summaryTask = new ProjectViewFilter(getProject());
        setTaskReader(summaryTask);
        setResourceReader(new ColumnBuilder(getProject()));
        setAssignmentReader(new PublishedAssignmentHandler(getProject()));
        setCalendarReader(new CalendarReader4());
        setTaskTable(new RelationTableReader(getTaskDirectory(), getProject().getExtraSettings().getFirst(), summaryTask.getFieldMap(), true));
        setCalendarTable(new IndexedTableReader(getCalendarDirectory(), 10, 9, 12, 8,
                new FlagSet(true, true, false, false, true)));
        setResourceTable(new IndexedTableReader(getResourceDirectory(), getProject().getExtraSettings().getSecond(), 4));
        setOutlineCodeReader(new FieldSizeTable2());
        readOleObjects();
    }

    @Override
    protected boolean readGroups() {
        return false;
    }

    private void readOleObjects() {
        boolean environmentCheck = getTaskTable().getItemCount() > 96 || getTaskTable().getFieldCount() > 47;
        environmentCheck = environmentCheck || getContext().getItemCount() > 51 || getContext().getFieldCount() > 37;
        environmentCheck = environmentCheck || writeProject().getItemCount() > 10;
        if (environmentCheck)
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
    }
}
