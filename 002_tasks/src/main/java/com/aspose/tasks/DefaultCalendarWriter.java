package com.aspose.tasks;

class DefaultCalendarWriter extends CalendarBinaryWriter {
    DefaultCalendarWriter(Project p, AttributeCollection ps) {
        super(p, ps);
        this.setResourceLayout(new ResourceDataLayout().forVersion(this.getFileVersion()));
    }

    @Override
    protected void initRefs() {
        setStore(new ExtendedDataDefinitions());
    }

    /**
     * After the base write, a resource calendar also gets the default value, so it carries both
     * the resource entry and the default entry.
     */
    @Override
    protected void writeBaseCalendarId(Calendar c, byte[] data) {
        super.writeBaseCalendarId(c, data);
        if (c.getResource() != null) {
            BinaryConverter.writeAt(
                    getTailRef().getDefaultValue(),
                    data,
                    getTailRef().getDefaultOffset());
        }
    }
}
