/*
 * Writes six leading bytes, then has ExtendedRecordWriter append a record built from an empty
 * attribute container, null project pieces and CalendarUid.EMPTY. The four bytes right after the
 * six must equal the number of bytes from that slot to the end.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.CalendarUid;
import org.junit.jupiter.api.Test;

/** The extended attributes record the MPP writer appends: its leading size slot holds the record's length. */
class ExtendedRecordWriterTest {
    @Test
    void sizeSlotHoldsTheLengthOfTheWrittenRecord() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        // The six-byte prefix shows that the size slot counts only the record itself, not the
        // bytes written before it.
        writer.write(new byte[6]);
        FieldValueContainer attributes =
                new FieldValueContainer(null, null, (Dictionary<Short, Dictionary<Integer, Object>>) null);

        new ExtendedRecordWriter(null).writeRecord(null, CalendarUid.EMPTY, attributes, writer);

        byte[] bytes = stream.toArray();
        assertEquals(bytes.length - 6, ByteWriter.readInt32FromBytes(bytes, 6));
    }
}
