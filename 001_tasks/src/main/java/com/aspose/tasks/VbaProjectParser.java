/*
 * Parses a VBA project byte array in sequence: project information first, then any number of
 * reference records, then at most one module record. Each reader's parseAt returns the position
 * after what it consumed, and that position is passed to the next step.
 */
package com.aspose.tasks;

class VbaProjectParser {

    private final VbaProject project;
    private final byte[] data;

    VbaProjectParser(byte[] data, VbaProject project) {
        this.project = project;
        this.data = data;
    }

    final void read() {
        ProjectInfoReader2 pir = new ProjectInfoReader2(project, data);
        int position = 0;
        position = pir.parseAt(position);

        VbaModuleBase refReader = new VbaReferenceReader(project, data);

        // read the references
        while (BinaryRecordUtil.isType22(data, position)) {
            // The loop stops at the first record that isType22 rejects.
            position = refReader.parseAt(position);
        }

        VbaModuleBase reader = new VbaRecordReader(project, data);
        if (BinaryRecordUtil.isType15Subtype2(data, position)) {
            // The returned position is not used, since nothing is read after this record.
            reader.parseAt(position);
        }
    }
}
