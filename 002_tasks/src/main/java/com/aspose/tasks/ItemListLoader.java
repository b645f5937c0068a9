/*
 * Parses a binary table of records: a 24-byte header whose fields are read and discarded, an int32
 * count, then that many entries of a 16-byte GUID and an int32 offset. Each in-range offset points
 * to a record that PropertySetParser parses and load adds to items.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ItemListLoader {

    private Collection2<PropertySetParser> items;

    public ItemListLoader() {
        setItems(new ItemList<PropertySetParser>());
    }
    
    public final Collection2<PropertySetParser> getItems() {
        return items;
    }
    
    private void setItems(Collection2<PropertySetParser> value) {
        items = value;
    }
    
    /**
     * Clears items first, so each call replaces the earlier contents.
     */
    public final void load(byte[] data) {
        getItems().clear();
        int offset = 0;
            
        // Unknown 2 bytes
        ByteWriter.readUInt16FromBytes(data, offset);
        offset += 2;
            
        // Unknown 2 bytes
        ByteWriter.readUInt16FromBytes(data, offset);
        offset += 2;
            
        // Unknown 4 bytes
        ByteWriter.readInt32FromBytes(data, offset);
        offset += 4;
            
        // Unknown GUID 1
        ByteWriter.readGuidBytes(data, offset);
            
        offset += 16;
            
        // The count sits at byte 24; entry i then starts at 28 + 20*i, so entry 2 starts at 68.
        int count = ByteWriter.readInt32FromBytes(data, offset);
        offset += 4;
            
        for (int i = 0; i < count; i++) {
            // Unknown GUID
            ByteWriter.readGuidBytes(data, offset);
            offset += 16;
                
            int itemOffset = ByteWriter.readInt32FromBytes(data, offset);
            offset += 4;
                
            // Offsets outside the data are skipped without error, so items can end up with fewer
            // records than count.
            if (itemOffset >= 0 && itemOffset < data.length) {
                PropertySetParser record = new PropertySetParser();
                record.parse(data, itemOffset);
                getItems().addItem(record);
            }
        }
    }
}
