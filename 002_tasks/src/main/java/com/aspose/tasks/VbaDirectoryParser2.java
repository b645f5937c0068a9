/*
 * Parses a VBA directory stream in three phases that share one offset. Main directory records are
 * read from offset 0. Reference records follow and repeat while VbaUtil finds a signature at the
 * offset. A final project section is parsed only when a file header sits at the resulting offset.
 */
package com.aspose.tasks;

class VbaDirectoryParser2 {

    private final byte[] data;
    private final VbaProject project;

    VbaDirectoryParser2(final byte[] data, final VbaProject project) {
        this.project = project;
        this.data = data;
    }

    final void parseRecords() {
        int offset = new VbaDirectoryParser(this.project, this.data).parseAt(0);
        VbaModuleBase step = new VbaReferenceReader(this.project, this.data);
        while (VbaUtil.hasSignature(this.data, offset)) {
            offset = step.parseAt(offset);
        }

        step = new VbaProjectLoader(this.project, this.data);
        if (isFileHeader(this.data, offset)) {
            step.parseAt(offset);
        }
    }

    /**
     * Reads a 2-byte type id and then a 4-byte version with readUnsignedLE, and matches only when
     * the type id is 0xF and the version is 2.
     */
    private static boolean isFileHeader(final byte[] data, final int x) {
        int offset = x;

        final int fileTypeID = (int) ByteWriter.readUnsignedLE(data, offset, 2);
        offset += 2;
        final int fileTypeVersion = (int) ByteWriter.readUnsignedLE(data, offset, 4);

        return fileTypeID == 0xF && fileTypeVersion == 0x2;
    }
}
