/*
 * Converts resources to and from this codec's binary record layout. serialize picks one of three
 * shapes: summary resources and non-null resources become 103-byte records, and null resources
 * become 32-byte records. afterLoad runs after base loading. It marks a 32-byte input as a null
 * resource and fills in a missing or non-positive uid from the input's first four bytes.
 * getDataOffset reports a fixed 104.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 * Resource data serializer.
 */
final class ResourceDataSerializer extends ExtendedDataCodec<Resource> {
    @Override
    protected void afterLoad(Resource body,
                             FieldDescriptorSource descriptor,
                             byte[] input) {
        // The base load runs first, so the descriptor's value map is already filled when the uid
        // check below reads it.
        super.afterLoad(body, descriptor, input);
        // Inputs shorter than 4 bytes skip both the null marking and the uid fallback.
        if (input.length < 4) {
            return;
        }

        // 32-byte records are written for null resources
        if (input.length == 32) {
            body
                    .set(Rsc.IS_NULL
                            .Clone(),
                            new NullableBool(true));
        }

        // Reads the same value-map slot that the fallback below may overwrite.
        Optional uid
                = ValueMapReader.getOptionalInteger(
                        descriptor,
                        205520923).copy();


        int inputInt = ByteWriter.readInt32FromBytes(input, 0);

        // A positive uid already present is kept. An absent, zero or negative one is replaced: for
        // example, a stored 0 with input starting with int32 7 becomes 7.
        if (!uid.hasValue() || ((Integer) uid.getValue()).intValue() <= 0) {
            descriptor
                    .getValueMap()
                    .set_Item(205520923,
                            inputInt);
        }

    }

    @Override
    protected byte[] serialize(Resource body) {
        if (body.isSummary()) {
            // Summary layout: int32 2 at offset 4 and the 16 guid bytes at offset 8, with
            // everything else left zero, including the uid.
            byte[] inputBytes = new byte[103];

            ByteWriter.writeInt32(2, inputBytes, 4);

            ByteWriter.copyBytes(new CalendarUid(
                            body.get(Rsc.GUID.Clone())).toByteArray(),
                    inputBytes, 8);

            return inputBytes;
        } else {
            if (!body.get(Rsc.IS_NULL
                    .Clone()).getValue()) {
                byte[] inputBytes = new byte[103];
                Calendar inputCal = body
                        .get(Rsc.CALENDAR
                                .Clone());
                if (inputCal != null) {
                    // Without a calendar, bytes 4 to 7 stay zero.
                    ByteWriter.writeInt32(
                            inputCal.getUid(),
                            inputBytes, 4);
                }

                // Only the low 16 bits of the uid are kept: for example, uid 70000 & 0xFFFF gives
                // 4464.
                ByteWriter.writeInt16(body
                                .get(Rsc.UID
                                        .Clone()).intValue() & 0xFFFF,
                        inputBytes, 0);
                ByteWriter.copyBytes(
                        new CalendarUid(body
                                .get(Rsc.GUID
                                        .Clone())).toByteArray(),
                        inputBytes, 8);
                return inputBytes;
            }

            // Null layout: the full uid at 0, the id at 4 and the guid at 16. Its 32-byte length
            // is exactly what afterLoad recognises as a null resource.
            byte[] inputBytes = new byte[32];
            ByteWriter.writeInt32(body
                            .get(Rsc.UID
                                    .Clone()).intValue(),
                    inputBytes, 0);
            ByteWriter.writeInt32(body
                            .get(Rsc.ID
                                    .Clone()).intValue(),
                    inputBytes, 4);
            ByteWriter.copyBytes(
                    new CalendarUid(body
                            .get(Rsc.GUID
                                    .Clone())).toByteArray(), inputBytes,
                    16);

            return inputBytes;

        }
    }

    /**
     * Gets data offset.
     *
     * @return data offset.
     */
    @Override
    protected int getDataOffset() {
        return 104;
    }
}
