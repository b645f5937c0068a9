/*
 * build first makes sure the project has a properties list, then assembles the new storages and
 * attaches them to the entry storage found or created under ProjectSchemaBase.vbaEntryKey.
 * buildDirectory lays out the dir records from the VbaProject's name, description, help file, help
 * context id and compilation arguments, using writeValue and writeText. It then compresses the
 * whole record stream with LzssCompressor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

/**
 * Creates the VBA project storage of a project that has none yet, inside the root's VBA entry storage, as VbaProjectWriter3 then fills it:
 * the VBA storage with its dir stream (the records VbaDirectoryParser and VbaProjectLoader read, no modules yet)
 * and its project stream, and the project stream beside it.
 */
final class VbaProjectBuilder {
    private final StorageEntry root;
    private final VbaProject project;

    VbaProjectBuilder(StorageEntry root, VbaProject project) {
        this.root = root;
        this.project = project;
    }

    final StorageEntry build() {
        // A project without properties gets an empty list, so build never leaves its properties
        // null.
        if (project.getProperties() == null) {
            project.setProperties(new ItemList<Pair<String, String>>());
        }

        StorageEntry vbaStorage = new StorageEntry(StringDecoder.decode(new byte[] {}));
        // The first stream holds the compressed records from buildDirectory; the second starts
        // with zero bytes.
        vbaStorage.addChild(new DynamicByteBlob(StringDecoder.decode(new byte[] {}), buildDirectory()));
        vbaStorage.addChild(new DynamicByteBlob(StringDecoder.decode(new byte[] {}), new byte[0]));

        StorageEntry projectStorage = new StorageEntry(StringDecoder.decode(new byte[] {}));
        projectStorage.addChild(vbaStorage);
        projectStorage.addChild(new DynamicByteBlob(StringDecoder.decode(new byte[] {}), new byte[0]));
        // An existing entry storage is reused, and each call to build adds one more project
        // storage to it.
        StorageEntry entryStorage = root.findStorage(ProjectSchemaBase.vbaEntryKey);
        if (entryStorage == null) {
            entryStorage = new StorageEntry(ProjectSchemaBase.vbaEntryKey);
            root.addChild(entryStorage);
        }
        entryStorage.addChild(projectStorage);
        // Returns the new project storage, not the entry storage it was added to.
        return projectStorage;
    }

    private byte[] buildDirectory() {
        // Every record has one layout: a 16-bit id, a 32-bit size, then that many bytes of data.
        ByteChunkBuffer output = new ByteChunkBuffer();
        // For example, writeValue(output, 2, 4, 1033) writes 10 bytes: id 2 in two bytes, size 4
        // in four bytes, then 1033 in four bytes.
        writeValue(output, 1, 4, 1);
        writeValue(output, 2, 4, 1033);
        writeValue(output, 20, 4, 1033);
        // This is the only value record with a 2-byte value, so it is 8 bytes long.
        writeValue(output, 3, 2, 1252);
        writeText(output, 4, Encoding.getDefault(), project.getName());
        writeText(output, 5, Encoding.getDefault(), project.getDescription());
        // The description and the compilation arguments are each written twice: once in the
        // default encoding and once in Unicode, under separate ids. The help file is written twice
        // in the default encoding.
        writeText(output, 64, Encoding.getUnicode(), project.getDescription());
        writeText(output, 6, Encoding.getDefault(), project.getHelpFile());
        writeText(output, 61, Encoding.getDefault(), project.getHelpFile());
        writeValue(output, 7, 4, project.getHelpContextId());
        writeValue(output, 8, 4, 0);

        // Built by hand: id 9 with 4 in the size field, and bytes 6 to 11 left at zero.
        byte[] version = new byte[12];
        ByteWriter.writeInt16(9, version, 0);
        ByteWriter.writeInt32(4, version, 2);
        output.add(version);

        writeText(output, 12, Encoding.getDefault(), project.getCompilationArguments());
        writeText(output, 60, Encoding.getUnicode(), project.getCompilationArguments());

        // Two back-to-back records, ids 15 and 19, each with size 2 and a zero value at bytes 6-7
        // and 14-15; no module records follow them.
        byte[] modules = new byte[16];
        ByteWriter.writeInt16(15, modules, 0);
        ByteWriter.writeInt32(2, modules, 2);
        ByteWriter.writeInt16(19, modules, 8);
        ByteWriter.writeInt32(2, modules, 10);
        output.add(modules);

        // The closing record: id 16 with a size field of zero and no data.
        byte[] end = new byte[6];
        ByteWriter.writeInt16(16, end, 0);
        output.add(end);

        // The whole record stream is compressed in one compressBlock call, and the compressed
        // bytes become the stream content.
        LzssCompressor compressor = new LzssCompressor(output.toByteArray());
        compressor.compressBlock();
        return compressor.toByteArray();
    }

    /**
     * size sets the value width: 2 writes a 16-bit value and any other size a 32-bit one. Only 2
     * and 4 are used here.
     */
    private static void writeValue(ByteChunkBuffer output, int id, int size, int value) {
        byte[] record = new byte[6 + size];
        ByteWriter.writeInt16(id, record, 0);
        ByteWriter.writeInt32(size, record, 2);
        if (size == 2) {
            ByteWriter.writeInt16(value, record, 6);
        } else {
            ByteWriter.writeInt32(value, record, 6);
        }
        output.add(record);
    }

    private static void writeText(ByteChunkBuffer output, int id, Encoding encoding, String value) {
        // A null string is written as an empty one, which gives a 6-byte record with a size of 0.
        byte[] text = encoding.getBytes(value == null ? "" : value);
        byte[] record = new byte[6 + text.length];
        ByteWriter.writeInt16(id, record, 0);
        // The size field counts encoded bytes, so it depends on the encoding as well as on the
        // text.
        ByteWriter.writeInt32(text.length, record, 2);
        ByteWriter.copyBytes(text, record, 6);
        output.add(record);
    }
}
