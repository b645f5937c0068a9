/*
 * Extracts a description, label and name from a binary header in a named child stream of a storage
 * entry. Parsing runs in the constructor, so the getters return their final values once it
 * returns, and name stays null when the header does not carry one.
 */
package com.aspose.tasks;

class HeaderStringsReader {
    private final byte[] data;
    private String name;
    private String label;
    private String description;

    public HeaderStringsReader(StorageEntry attrCollection) {
        this.data = ((DynamicByteBlob) attrCollection.findChild(
                CompObjHeader.streamName)).getData();
        parseHeader();
    }

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    public final String getLabel() {
        return label;
    }

    private void setLabel(String value) {
        label = value;
    }

    public final String getDescription() {
        return description;
    }

    private void setDescription(String value) {
        description = value;
    }

    private void parseHeader() {
        // The int at byte 28 shifts every later field: with offset 10 and length 6, the label is
        // read at 46, the tag at 52 and the name at 56.
        int offset = BinaryConverter.readInt32FromBytes(data, 28);
        setDescription(ByteWriter.bytesToStringAt(data, 32));
        int len = BinaryConverter.readInt32FromBytes(data, 32 + offset);
        if (len > 0) {
            setLabel(ByteWriter.bytesToStringAt(data, 36 + offset));
            int tag = BinaryConverter.readInt32FromBytes(data, 36 + offset + len);
            // Name is set only for a positive tag other than this constant.
            if (tag != 0x71B239F4 && tag > 0)
                setName(ByteWriter.bytesToStringAt(data, 40 + offset + len));
        } else {
            setLabel(ByteWriter.bytesToStringAt(data, 40 + offset));
        }
    }
}
