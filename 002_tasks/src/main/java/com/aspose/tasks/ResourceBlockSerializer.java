/*
 * Reads and writes a resource's fixed binary block. On load, blocks shorter than 4 bytes are
 * skipped, a 32-byte block marks the resource as null, and the leading int fills a missing ID
 * field. On save, one of three layouts is chosen: summary resources, ordinary resources, or null
 * resources.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

final class ResourceBlockSerializer extends ExtendedDataCodec<Resource> {
    @Override
    protected void afterLoad(Resource obj, FieldDescriptorSource state, byte[] value) {
        super.afterLoad(obj, state, value);

        if (value.length < 4) {
            return;
        }

        // The 32-byte length matches what serialize writes for a null resource, so that flag
        // survives a round trip.
        if (value.length == 32) {
            obj.set(Rsc.IS_NULL.Clone(), new NullableBool(true));
        }

        Integer id = ValueMapReader.getOptionalInteger(state, 205520923).getValueOrDefault((Integer) null);
        int uid = BinaryConverter.readInt32FromBytes(value, 0);

        // The UID read from offset 0 is used only when the field is absent or not positive.
        if (id == null || id.intValue() <= 0) {
            state.getValueMap().set_Item(205520923, uid);
        }
    }

    @Override
    protected byte[] serialize(Resource obj) {
        if (obj.isSummary()) {
            byte[] data = new byte[103];

            // Summary layout: the value 2 sits at offset 4 and the GUID at offset 8; no UID is
            // written.
            BinaryConverter.writeInt32(2, data, 4);

            BinaryConverter.copyBytes(new CalendarUid(obj.get(Rsc.GUID.Clone())).toByteArray(), data, 8);
            return data;
        } else if (!obj.get(Rsc.IS_NULL.Clone()).getValue()) {
            byte[] data = new byte[103];

            Calendar resourceCalendar = obj.get(Rsc.CALENDAR.Clone());

            if (resourceCalendar != null) {
                // With no calendar, offset 4 stays zero.
                BinaryConverter.writeInt32(resourceCalendar.getUid(), data, 4);
            }

            // Only the low 16 bits of the UID fit here: a UID of 70000 is written as 4464.
            BinaryConverter.writeInt16(obj.get(Rsc.UID.Clone()).intValue() & 0xFFFF, data, 0);
            BinaryConverter.copyBytes(new CalendarUid(obj.get(Rsc.GUID.Clone())).toByteArray(), data, 8);
            return data;
        } else {
            // Null-resource layout: UID at 0, ID at 4, and the GUID at 16 rather than 8.
            byte[] data = new byte[32];

            BinaryConverter.writeInt32(obj.get(Rsc.UID.Clone()).intValue(), data, 0);
            BinaryConverter.writeInt32(obj.get(Rsc.ID.Clone()).intValue(), data, 4);

            BinaryConverter.copyBytes(new CalendarUid(obj.get(Rsc.GUID.Clone())).toByteArray(), data, 16);
            return data;
        }
    }

    @Override
    protected int getDataOffset() {
        return 104;
    }
}
