/*
 * Reads and writes an assignment's fixed-layout binary record. Loading may rebuild the UID from
 * the data; saving writes the UID, the task UID and the resource UID into a 105-byte block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ResourceBlobHandler extends ExtendedDataCodec<ResourceAssignment> {
    @Override
    protected void afterLoad(ResourceAssignment assignment, FieldDescriptorSource state, byte[] data) {
        super.afterLoad(assignment, state, data);
        Integer uid = (Integer) Optional.unwrap(ValueMapReader.getOptionalInteger(state, 255852682));
        // The UID is rebuilt only when at least 4 bytes exist and no positive UID was read under
        // 255852682. It is the first int ORed with 0x100000, so 5 becomes 1048581.
        if(data.length >= 4 && (uid == null || uid.intValue() <= 0)) {
            int value = BinaryConverter.readInt32FromBytes(data, 0);
            assignment.set(Asn.UID.Clone(), Integer.valueOf(1048576 | value));
        }

    }

    @Override
    protected byte[] serialize(ResourceAssignment assignment) {
        byte[] data = new byte[105];
        // Only the low 16 bits of the UID are written at offset 0, so bytes 2 and 3 stay zero. The
        // task UID goes at offset 4 and the resource UID at offset 8.
        BinaryConverter.writeInt16(assignment.get(Asn.UID.Clone()).intValue() & 0xffff, data, 0);
        BinaryConverter.writeInt32(assignment.get(Asn.TASK.Clone()).get(Tsk.UID.Clone()).intValue(), data, 4);
        Resource resource = assignment.get(Asn.RESOURCE.Clone());
        if(resource != null) {
            BinaryConverter.writeInt32(resource.get(Rsc.UID.Clone()).intValue(), data, 8);
        } else {
            // With no resource, bytes 8 to 11 hold 1, 0, 0xFF and 0xFF.
            data[8] = 1;
            data[9] = 0;
            data[10] = -1;
            data[11] = -1;
        }

        return data;
    }

    @Override
    protected int getDataOffset() {
        return 106;
    }
}
