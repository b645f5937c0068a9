/*
 * Reads a name, a description and optional keywords as null-terminated strings from the bytes of
 * one child stream of the given directory entry. The constructor loads the bytes and parses them
 * at once, so the getters only return what parsing stored; keywords stays null when the header has
 * none.
 */
package com.aspose.tasks;

class ByteHeaderParser {
    private String keywords;
    private String description;
    private String name;
    private final byte[] data;

    public ByteHeaderParser(DirectoryEntry parent) {
        data = ((CachedBytes) parent.findChild(CompObjHeader.streamName)).getData();
        parseHeader();
    }

    public final String getKeywords() {
        return keywords;
    }

    private void setKeywords(String value) {
        keywords = value;
    }

    public final String getDescription() {
        return description;
    }

    private void setDescription(String value) {
        description = value;
    }

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    private void parseHeader() {
        int offset = ByteWriter.readInt32FromBytes(data, 0x1c);
        setName(ByteWriter.readNullTerminatedString(data, 0x20));
        // Positions below shift by the int32 read at 0x1c; with offset 10 and size 6, the
        // description starts at 0x2E, the guard int sits at 0x34 and keywords start at 0x38.
        int size = ByteWriter.readInt32FromBytes(data, 0x20 + offset);
        if (size > 0) {
            setDescription(ByteWriter.readNullTerminatedString(data, 0x24 + offset));
            int val = ByteWriter.readInt32FromBytes(data, 0x24 + offset + size);
            if (val != 0x71B239F4 && val > 0) {
                setKeywords(ByteWriter.readNullTerminatedString(data, 0x28 + offset + size));
            }
        } else {
            setDescription(ByteWriter.readNullTerminatedString(data, 0x28 + offset));
        }
    }
}
