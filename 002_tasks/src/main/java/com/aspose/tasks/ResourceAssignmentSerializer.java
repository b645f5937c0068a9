/*
 * Reads and writes the fixed binary part of a resource assignment: 32-bit UIDs of the assignment,
 * task and resource at offsets 0, 4 and 8, with the assignment UID stored 1048576 lower than in
 * memory.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ResourceAssignmentSerializer extends DataSerializer<ResourceAssignment> {
    @Override
    protected void readData(ResourceAssignment instance, FieldDescriptorSource row, byte[] data) {
        super.readData(instance, row, data);
        Optional uniqueId = PropertyValues.getOptionalInt(row, (255852682)).toConstant();
        // The UID comes from the data only when it holds at least 4 bytes and the row has no
        // positive UID; e.g. stored 5 becomes 1048581.
        if (data.length >= (4) && (!uniqueId.hasValue() || ((Integer) uniqueId.getValue()).intValue() <= 0)) {
            int uid = ByteWriter.readInt32FromBytes(data, 0);
            instance.set(Asn.UID.Clone(), (1048576) + uid);
        }
    }

    @Override
    protected byte[] writeData(ResourceAssignment value) {
        byte[] buffer = new byte[105];
        int uid = value.get(Asn.UID.Clone()).intValue();
        // UIDs above 1048576 are written without the offset and smaller ones unchanged, so a
        // stored 10 reads back as 1048586 when the row has no UID.
        ByteWriter.writeInt32(uid > (1048576) ? uid - (1048576) : uid, buffer, 0);
        ByteWriter.writeInt32(value.getTask().get(Tsk.UID.Clone()).intValue(), buffer, 4);
        Resource rec = value.getResource();
        if (rec != null) {
            ByteWriter.writeInt32(rec.get(Rsc.UID.Clone()).intValue(), buffer, 8);
        } else {
            // With no resource, bytes 8 to 11 get a fixed marker instead of a UID.
            buffer[8] = 1;
            buffer[9] = (byte) 0;
            buffer[10] = (byte) -1;
            buffer[11] = (byte) -1;
        }
        return buffer;
    }

    @Override
    protected int getDataSize() {
        return 106;
    }
}
