package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

///<summary>
///This class represents implementation of writer, working with font-table.
///</summary>
final class FontTableWriter {

    private final byte[] data;
    private final GenericDictionary<Integer, FontDescriptor> fonts;

    ///<summary>
    ///Creates writer instance, using byte array with field values to process it.
    ///</summary>
    ///<param name="data">Field value with byte array of font table.</param>
    ///<param name="fonts">Full set of fonts, being used in the project</param>
    public FontTableWriter(byte[] data, GenericDictionary<Integer, FontDescriptor> fonts) {
        this.fonts = fonts;
        this.data = data;
    }

    ///<summary>
    ///Parses font table data fragment to collect the fonts already listed in it,
    ///and appends the project fonts missing from it to the table.
    ///</summary>
    public final void write() {
        if (fonts == null || fonts.size() == 0 || data == null || data.length < 274) {
            return;
        }
        final int tableSize = ByteWriter.readUInt16FromBytes(data, 0) & 0xffff;
        final HashSet<KeyValuePair<String, Float>> set = new HashSet<KeyValuePair<String, Float>>(tableSize);

        final int selfRefIndex = 4;
        final int itemSize = 68;

        int itemIndex = 0;
        int offset = 2;
        for (itemIndex = 0; itemIndex < tableSize; itemIndex++) {
            final int editedSize = ByteWriter.readUInt16FromBytes(data, offset + 2) & 0xffff;
            String name = ByteWriter.bytesToStringAt(data, offset + 4);
            if (!StringUtil.isNullOrEmpty(name)) {
                set.add(new KeyValuePair<String, Float>(name, (float) editedSize));
            }

            if (StringUtil.isNullOrEmpty(name) && itemIndex >= selfRefIndex) {
                break;
            }

            offset += itemSize;
        }

        if (itemIndex < selfRefIndex || itemIndex > tableSize) {
            return;
        }

        Iterator iterator = fonts.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, FontDescriptor> item = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
                if (offset >= data.length) {
                    return;
                }

                final FontDescriptor font = item.getValue();
                // don't add fonts which are already present in the file header
                if (set.contains(new KeyValuePair<String, Float>(font.getName(), font.getSize()))) {
                    continue;
                }
                ByteWriter.writeInt16(TypeUtil.toInt(Float.valueOf(font.getSize()), 13), data, offset + 2);
                ByteWriter.writeString(font.getName(), data, offset + 4);
                offset += itemSize;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
