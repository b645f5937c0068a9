package com.aspose.tasks;

final class ProjectWriterLayout extends Mpp14Reader
{
    @Override
    protected void createReaders(final DktQuadruple dktQuadruple) {
        this.setDefaultFactory(new DefaultFactoryHolder());
        final ProjectViewFilter libraryReader = new ProjectViewFilter(this.getProject());
        this.setViewFilter(libraryReader);
        this.setDefaults(new ProjectDefaultsSetup2(this.getProject()));
        this.setSettingsSetup(new ExtraDefaultsSetup(this.getProject()));
        this.setFieldReader(new CalendarFieldReader());
        this.setSortComparator(new SortKeyComparator(this.getSortRoot(), this.getProject().getExtraSettings().getFirst(), libraryReader.getKeyMatcher(), true));
        this.setCalendarTable(new FixedDataCache(this.getFixedData(), 10, 9, 12, 8, new RenderOptions(true, true, false, false, true)));
        this.setResourceTable(new FixedDataCache(this.getVarData(), this.getProject().getExtraSettings().getSecond(), 4));
        this.setSizeTable(new ExtendedSizeTable());
        this.applyDefaults();
    }
    
    @Override
    protected boolean applyViewSettings() {
        return false;
    }
    
    // Rejects files whose table sizes exceed the supported limits.
    private void applyDefaults() {
        boolean b = true;
        if ((this.applyProjectOptions().getItemCount() > 96 || this.applyProjectOptions().getFieldCount() > 47) && true) {
            b = false;
        }
        if ((this.loadProject().getItemCount() > 51 || this.loadProject().getFieldCount() > 37) && b) {
            b = false;
        }
        if (this.calculateProject().getItemCount() > 10 && b) {
            b = false;
        }
        if (!b) {
            throw new UnexpectedFileFormatException(StringDecoder.decode(new byte[]{}));
        }
    }
}
