/*
 * Parses a binary table of property-set entries: a fixed header, an entry count, then one record
 * per entry whose offset points back into the same buffer, where a new PropertySetParser starts
 * reading. Parsed entries collect in the list that getEntries exposes, and each parse call
 * replaces them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Collection2;

class EntryListParser {
    private Collection2<PropertySetParser> entries;

    public EntryListParser() {
        this.setEntries(new ItemList());
    }

    public final Collection2<PropertySetParser> getEntries() {
        return this.entries;
    }

    private void setEntries(Collection2<PropertySetParser> value) {
        this.entries = value;
    }

    public final void parseEntries(byte[] content) {
        this.getEntries().clear();
        // header fields are read but their values are not used
        int offset = 0;
        ByteWriter.readUInt16FromBytes(content, offset);
        offset += 2;
        ByteWriter.readUInt16FromBytes(content, offset);
        offset += 2;
        ByteWriter.readInt32FromBytes(content, offset);
        offset += 4;
        ByteWriter.readGuidBytes(content, offset);
        offset += 16;
        // The header spans 2 + 2 + 4 + 16 = 24 bytes, so the count sits at byte 24 and records
        // begin at byte 28.
        int entryCount = ByteWriter.readInt32FromBytes(content, offset);
        offset += 4;

        // Each record is a 16-byte GUID plus a 4-byte offset, so record i starts at 28 + 20 * i;
        // record 2 starts at byte 68.
        for (int i = 0; i < entryCount; ++i) {
            ByteWriter.readGuidBytes(content, offset);
            offset += 16;
            int entryOffset = ByteWriter.readInt32FromBytes(content, offset);
            offset += 4;
            // An out-of-range offset skips only the parse, because the record's bytes were already
            // consumed and later records stay aligned.
            if (entryOffset >= 0 && entryOffset < content.length) {
                PropertySetParser baseParser = new PropertySetParser();
                baseParser.parse(content, entryOffset);
                this.getEntries().addItem(baseParser);
            }
        }
    }
}
