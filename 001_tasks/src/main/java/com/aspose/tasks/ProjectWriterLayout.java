/*
 * Configures an Mpp14Reader for one file layout. createReaders installs the link, task, resource,
 * assignment, calendar and extended-attribute readers together with the three table readers, then
 * checks the table sizes. The attribute map of the task reader is shared with the task table.
 * applyViewSettings returns false.
 */
package com.aspose.tasks;

final class ProjectWriterLayout extends Mpp14Reader
{
    @Override
    protected void createReaders(final DktQuadruple dktQuadruple) {
        this.setLinkReader(new DefaultFactoryHolder());
        final ProjectViewFilter libraryReader = new ProjectViewFilter(this.getProject());
        this.setTaskReader(libraryReader);
        this.setResourceReader(new ProjectDefaultsSetup2(this.getProject()));
        this.setAssignmentReader(new PublishedAssignmentHandler(this.getProject()));
        this.setCalendarReader(new CalendarFieldReader());
        // The task table takes the first extra setting of the project and the resource table takes
        // the second.
        this.setTaskTable(new SortKeyComparator(this.getTaskDirectory(), this.getProject().getExtraSettings().getFirst(), libraryReader.getAttributeMap(), true));
        this.setCalendarTable(new IndexedTableReader(this.getCalendarDirectory(), 10, 9, 12, 8, new FlagSet(true, true, false, false, true)));
        this.setResourceTable(new IndexedTableReader(this.getResourceDirectory(), this.getProject().getExtraSettings().getSecond(), 4));
        this.setExtendedAttributeReader(new ExtendedSizeTable());
        // This must run last, because it reads the counts and record sizes of the tables set just
        // above.
        this.applyDefaults();
    }
    
    @Override
    protected boolean applyViewSettings() {
        return false;
    }
    
    // Rejects files whose table sizes exceed the supported limits.
    private void applyDefaults() {
        boolean b = true;
        // The limits are: tasks at most 96 entries with record size 47, resources 51 and 37, and
        // calendars 10 entries. Exceeding any of them, for example a resource record size of 38,
        // throws UnexpectedFileFormatException.
        if ((this.getTaskTable().getCount2() > 96 || this.getTaskTable().getRecordSize() > 47) && true) {
            b = false;
        }
        if ((this.getResourceTable().getCount2() > 51 || this.getResourceTable().getRecordSize() > 37) && b) {
            b = false;
        }
        if (this.getCalendarTable().getCount2() > 10 && b) {
            b = false;
        }
        if (!b) {
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
        }
    }
}
