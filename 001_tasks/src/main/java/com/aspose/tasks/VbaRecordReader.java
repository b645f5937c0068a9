/*
 * Parses a header and a run of module records from a byte buffer, starting at a given offset. A
 * 2-byte value becomes the project's server version, two fixed header values are checked, and each
 * record adds one VbaModuleInfo to the project's items. parseAt returns the index just past the
 * last record.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaRecordReader extends VbaModuleBase {
    VbaRecordReader(VbaProject vbaProject, byte[] bytes) {
        super(vbaProject, bytes);
    }

    @Override
    int parseAt(int offset) {
        // From offset 100, the server version is read at 106, the checks at 108 and 110, and
        // records begin at 116.
        this.setIndex(offset);
        this.setIndex(this.getIndex() + 6);
        this.readModuleCount();
        this.checkHeader();
        ProjectHeaderParser parser = new ProjectHeaderParser(this.getData());

        // Each record starts with a 2-byte marker that isType25 checks and that is skipped before
        // the parser reads the rest and returns the next index.
        while (BinaryRecordUtil.isType25(this.getData(), this.getIndex())) {
            this.setIndex(this.getIndex() + 2);
            VbaModuleInfo info = new VbaModuleInfo();
            this.setIndex(parser.parse(info, this.getIndex()));
            this.getProject().getProjectItems().addItem(info);
        }

        return this.getIndex();
    }

    private void readModuleCount() {
        this.getProject().setServerVersion((int) ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 2));
        this.setIndex(this.getIndex() + 2);
    }

    private void checkHeader() {
        // Throws InvalidOperationException unless a 2-byte little-endian 19 and then a 4-byte 2
        // follow.
        if ((ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 2) & 4294967295L) != 19L) {
            throw new InvalidOperationException();
        } else {
            this.setIndex(this.getIndex() + 2);
            if ((ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4) & 4294967295L) != 2L) {
                throw new InvalidOperationException();
            } else {
                this.setIndex(this.getIndex() + 4);
                this.setIndex(this.getIndex() + 2);
            }
        }
    }
}
