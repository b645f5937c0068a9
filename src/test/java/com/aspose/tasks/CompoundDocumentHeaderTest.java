package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

/** The compound-file header that the MPP save writes before the sectors. */
class CompoundDocumentHeaderTest {
    @Test
    void writesTheMiniStreamAndDifatFieldsAsTheFourByteValuesTheHeaderReaderReads() {
        CompoundDocumentHeader header = new CompoundDocumentHeader();
        header.setByteOrder(65534);
        header.setMiniStreamCutoff(4096L);
        header.setSectorShift(512);
        header.setMiniSectorShift(64);
        header.setFirstMiniFatSector(5L);
        header.setFirstDifatSector(-2);
        MemoryStream stream = new MemoryStream();
        header.writeHeader(stream);
        byte[] written = stream.toArray();

        // the header ends with: mini-stream cutoff, first mini-FAT sector, mini-FAT count,
        // first DIFAT sector, DIFAT count (four bytes each)
        int tail = written.length - 20;
        assertEquals(4096, ByteWriter.readInt32FromBytes(written, tail));
        assertEquals(5, ByteWriter.readInt32FromBytes(written, tail + 4));
        assertEquals(0, ByteWriter.readInt32FromBytes(written, tail + 8));
        assertEquals(-2, ByteWriter.readInt32FromBytes(written, tail + 12));
        assertEquals(0, ByteWriter.readInt32FromBytes(written, tail + 16));
    }
}
