/*
 * CalendarBinaryWriter variant that uses a FieldSizeTable data block. Its constructor re-estimates
 * the column offset from the offset data and the value bytes' int32 at 8. For resource calendars,
 * getData bytes are copied after the parent's getOtherData copy.
 */
package com.aspose.tasks;

class DefaultCalendarWriter extends CalendarBinaryWriter {
    DefaultCalendarWriter(Project p, StorageEntry ps) {
        super(p, ps);
        this.setColumnOffset(new BitWidthEstimator(new byte[] {(byte) this.getColumnOffset(), (byte) (this.getColumnOffset() + 1), (byte) (this.getColumnOffset() + 2)})
                .estimateFromBytes(this.readOffsetDataBytes(), BinaryConverter.readInt32FromBytes(this.readValueBytes(), 8)));
    }

    @Override
    protected void initDataBlock() {
        setDataBlock(new FieldSizeTable());
    }

    @Override
    protected void writeBaseCalendarFlag(Calendar c, byte[] data) {
        super.writeBaseCalendarFlag(c, data);
        if (c.getResource() != null) {
            BinaryConverter.copyBytes(
                    bindFields().getData(),
                    data,
                    bindFields().getLimit());
        }
    }
}
