package com.aspose.tasks;

class CalendarBinaryWriter extends CalendarDataWriter2 {
    CalendarBinaryWriter(Project p, AttributeCollection ps) {
        super(p, ps);
    }

    @Override
    protected void initRefs() {
        setStore(new AltFieldLayoutInfo());
    }

    /**
     * A calendar without a resource gets the tail's default value at the default offset. A
     * resource calendar gets the resource value at the resource offset.
     */
    @Override
    protected void writeBaseCalendarId(Calendar c, byte[] data) {
        if (c.getResource() == null) {
            BinaryConverter.writeAt(getTailRef().getDefaultValue(),
                    data,
                    getTailRef().getDefaultOffset());
        } else {
            BinaryConverter.writeAt(getTailRef().getResourceValue(),
                    data,
                    getTailRef().getResourceOffset());
        }
    }
}
