/*
 * Writer variant that uses a ConstantBytesDescriptor data block. Its base-calendar flag bytes
 * depend on ownership: getData up to getLimit for calendars without a resource, and getOtherData
 * up to getWidth for resource calendars.
 */
package com.aspose.tasks;

class CalendarBinaryWriter extends CalendarBlockWriter2 {
    CalendarBinaryWriter(Project p, StorageEntry ps) {
        super(p, ps);
    }

    @Override
    protected void initDataBlock() {
        setDataBlock(new ConstantBytesDescriptor());
    }

    @Override
    protected void writeBaseCalendarFlag(Calendar c, byte[] data) {
        if (c.getResource() == null) {
            BinaryConverter.copyBytes(bindFields().getData(),
                    data,
                    bindFields().getLimit());
        } else {
            BinaryConverter.copyBytes(bindFields().getOtherData(),
                    data,
                    bindFields().getWidth());
        }
    }
}
