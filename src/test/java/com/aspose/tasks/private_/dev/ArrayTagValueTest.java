/*
 * Writes one empty array tag and one unset tag to a memory stream and checks the exact bytes
 * produced.
 */
package com.aspose.tasks.private_.dev;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import org.junit.jupiter.api.Test;

/** Array tags with no values: their entry field holds four zero bytes and they write no data. */
class ArrayTagValueTest {

    @Test
    void emptyDoubleArrayEntryIsFourZeroBytes() {
        MemoryStream stream = new MemoryStream();
        DoubleArrayTag tag = new DoubleArrayTag(0x1234);
        tag.setValue(new double[0]);

        // The 100 passed here leaves the output unchanged: an empty array still writes only its
        // four-byte field.
        tag.writeValue(new TiffStreamWriter(stream, true), 100);

        assertArrayEquals(new byte[4], stream.toArray());
    }

    @Test
    void byteTagWithoutArrayWritesNoData() {
        MemoryStream stream = new MemoryStream();

        // No array was ever set, so the data step reports 0 bytes and the stream stays empty.
        assertEquals(0, new ByteTag(0x1234).writeData(new TiffStreamWriter(stream, true)));
        assertEquals(0, stream.toArray().length);
    }
}
