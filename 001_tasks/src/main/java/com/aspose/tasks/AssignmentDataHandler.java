package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class AssignmentDataHandler extends ExtendedDataCodec<ResourceAssignment> {
    @Override
    protected void afterLoad(ResourceAssignment assignment, FieldDescriptorSource desc, byte[] data) {
        super.afterLoad(assignment, desc, data);

        // The UID is rebuilt from the first 4 bytes only when the descriptor has no positive UID,
        // and it is shifted up by 1048576. serialize removes the shift, so a stored 5 loads as
        // 1048581 and saves back as 5.
        Optional<Integer> uidOpt = ValueMapReader.getOptionalInteger(desc, 255852682).copy();
        if (data.length >= 4
                && (!uidOpt.hasValue() || uidOpt.getValue() <= 0)) {
            int uid = ByteWriter.readInt32FromBytes(data, 0);
            assignment.set(Asn.UID.Clone(), uid + 1048576);
        }
    }

    @Override
    protected byte[] serialize(ResourceAssignment assignment) {
        byte[] rv = new byte[105];
        int uid = (int) (assignment.get(Asn.UID.Clone()));
        ByteWriter.writeInt32(uid > 1048576 ? uid - 1048576 : uid, rv, 0);
        ByteWriter.writeInt32((int) (assignment.getTask().get(Tsk.UID.Clone())), rv, 4);
        Resource res = assignment.getResource();

        if (res != null) {    
            ByteWriter.writeInt32((int) (res.get(Rsc.UID.Clone())), rv, 8);
        } else {
            // With no resource, bytes 8 to 11 get this fixed pattern in place of a resource UID.
            rv[8] = (byte) 1;
            rv[9] = (byte) 0;
            rv[10] = (byte) -1;
            rv[11] = (byte) -1;
        }

        return rv;
    }

    @Override
    protected int getDataOffset() {
        return 106;
    }
}
