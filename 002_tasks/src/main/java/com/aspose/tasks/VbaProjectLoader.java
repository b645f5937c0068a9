/*
 * Parses a project record from a VBA byte stream at a given offset. It reads the server version
 * and checks two header values, then reads each signed module record through ProjectHeaderParser
 * into the project's items. It returns the offset where parsing stopped.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaProjectLoader extends VbaModuleBase {

    VbaProjectLoader(VbaProject project, byte[] data) {
        super(project, data);
    }

    @Override
    int parseAt(int pos) {
        setIndex(pos);
        setIndex(getIndex() + 6); // 0-6 unknown
        // This 2-byte little-endian value is stored as the project's server version.
        readCount();
        // Example: with pos 100, the first signature check reads offset 116, after 6 skipped
        // bytes, 2 for the version and 8 consumed here.
        checkHeader();

        ProjectHeaderParser streamReader = new ProjectHeaderParser(getData());

        // Each module record starts with the 2-byte marker 0x19. The loop ends at the first
        // position holding any other value.
        while (isSignature(getData(), getIndex())) {
            setIndex(getIndex() + 2); //2 unknown
            VbaModuleInfo module = new VbaModuleInfo();
            // The parser returns the offset just past the record, which becomes the next read
            // position.
            setIndex(streamReader.parse(module, getIndex()));
            getProject().getProjectItems().addItem(module);
        }

        return getIndex();
    }

    private void readCount() {
        getProject().setServerVersion((int) ByteWriter.readUnsignedLE(getData(), getIndex(), 2));
        setIndex(getIndex() + 2);
    }

    private void checkHeader() {
        // Data without 0x13 here followed by a 4-byte 2 is rejected before any module is read.
        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x13) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);

        if ((ByteWriter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 2) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);

        setIndex(getIndex() + 2);
    }

    private static boolean isSignature(byte[] data, int pos) {
        return (int) ByteWriter.readUnsignedLE(data, pos, 2) == 0x19;
    }
}
