package com.aspose.tasks;

final class ProjectWriterLayout extends Mpp14Reader
{
    @Override
    protected void createReaders(final DktQuadruple dktQuadruple) {
        this.setLinkReader(new DefaultFactoryHolder());
        final ProjectViewFilter libraryReader = new ProjectViewFilter(this.getProject());
        this.setTaskReader(libraryReader);
        this.setResourceReader(new ProjectDefaultsSetup2(this.getProject()));
        this.setSettingsSetup(new ExtraDefaultsSetup(this.getProject()));
        this.setCalendarReader(new CalendarFieldReader());
        this.setSortComparator(new SortKeyComparator(this.getTaskTree(), this.getProject().getExtraSettings().getFirst(), libraryReader.getAttributeMap(), true));
        this.setCalendarTable(new FixedDataCache(this.getCalendarTree(), 10, 9, 12, 8, new RenderOptions(true, true, false, false, true)));
        this.setResourceTable(new FixedDataCache(this.getResourceTree(), this.getProject().getExtraSettings().getSecond(), 4));
        this.setExtendedAttributeReader(new ExtendedSizeTable());
        this.applyDefaults();
    }
    
    @Override
    protected boolean applyViewSettings() {
        return false;
    }
    
    // Rejects files whose table sizes exceed the supported limits.
    private void applyDefaults() {
        boolean b = true;
        if ((this.getTaskTable().getItemSize() > 96 || this.getTaskTable().getRecordLength() > 47) && true) {
            b = false;
        }
        if ((this.getResourceTable().getItemSize() > 51 || this.getResourceTable().getRecordLength() > 37) && b) {
            b = false;
        }
        if (this.getCalendarTable().getItemSize() > 10 && b) {
            b = false;
        }
        if (!b) {
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
        }
    }
}
