/*
 * Configures MppDataReader for one file layout. initializeReaders installs the link, task,
 * resource, assignment, calendar and outline code readers and the table readers for the task,
 * calendar and resource directories. It then calls readOleObjects to check table dimensions.
 * readGroups returns false, so groups are not read.
 */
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
        // The task table shares summaryTask's attribute map, so the task reader and the table use
        // the same map.
        setTaskTable(new SortKeyComparator(getTaskDirectory(), getProject().getExtraSettings().getFirst(), summaryTask.getAttributeMap(), true));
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
        // Throws UnexpectedFileFormatException if any limit is exceeded: task table count above 96
        // or record size above 47, context above 51 or 37, or a writeProject count above 10.
        boolean environmentCheck = getTaskTable().getCount2() > 96 || getTaskTable().getRecordSize() > 47;
        environmentCheck = environmentCheck || getContext().getCount2() > 51 || getContext().getRecordSize() > 37;
        environmentCheck = environmentCheck || writeProject().getCount2() > 10;
        if (environmentCheck)
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
    }
}
