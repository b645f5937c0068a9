/*
 * Rebuilds a two-section property-set stream held in a CachedBytes buffer from the current
 * project. writeProperties parses the existing bytes and re-encodes the first section's
 * properties, taking some values from the project. It then builds the second section from the
 * project's custom properties and writes the result back into the same buffer. Values become byte
 * arrays through ByteWriter and are collected in sorted lists keyed by property id. encodeSection
 * packs each list into a length-prefixed block of id and offset pairs followed by the value bytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import java.util.Map;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ProjectPropertyWriter {
    /**
     * The custom-property name is decoded once at class load; it marks the entry whose value is
     * read from the project's hyperlink base.
     */
    private static final String hyperlinkBaseKey;
    static {
        hyperlinkBaseKey = StringDecoder.decode(new byte[] {(byte)36, (byte)-41,
                (byte)-48, (byte)77, (byte)-122, (byte)39, (byte)102, (byte)59,
                (byte)51, (byte)43, (byte)-46, (byte)26, (byte)38});
    }
    
    ProjectPropertyWriter() {
    }
    
    private byte[] encodeSection(SortedList<Integer, byte[]> section)
    {
        int infoLength = 0;
        // Eight header bytes hold the total length and the entry count, then eight bytes per entry
        // hold its id and offset, and then the values follow.
        infoLength = 8 + (8 * section.size());
        for (int i = 0; i < section.size(); i++) {
            infoLength += ((byte[]) section.getValues().get_Item(i)).length;
        }
        
        // This rounds up to a multiple of four and always adds at least one byte: 22 bytes gives
        // 24, and 20 bytes also gives 24, leaving four zero bytes at the end.
        int length = (infoLength / 4 + 1) * 4;
        final byte[] result;
        result = new byte[length] ;
        ByteWriter.writeInt32(length, result, 0);
        ByteWriter.writeInt32(section.size(), result, 4);
        // Offsets are relative to the section start; with two values of 4 and 6 bytes they are 24
        // and 28. Entries follow the SortedList key order.
        int cumulativeLen = 8 + (8 * section.size());
        int pos = 8;
        for (int j = 0; j < section.size(); j++) {
            byte[] buffer = (byte[]) section.getValues().get_Item(j);
            int vlen = buffer.length;
            int key = ((Integer) section.getKeys().get_Item(j)).intValue();
            ByteWriter.writeInt32(key, result, pos);
            ByteWriter.writeInt32(cumulativeLen, result, pos + 4);
            ArrayHelper.copy(ArrayHelper.wrap(buffer), 0, ArrayHelper.wrap(result), cumulativeLen, vlen);
            pos += 8;
            cumulativeLen += vlen;
        }
        return result;
    }
    
    private byte[] encodeValue(Object value, Encoding encoding)
    {
        // Any type not listed returns null, and the caller then drops the property. Negative
        // Short, Integer and Long values are written as doubles, while non-negative ones use
        // toBytesTagged2 or toBytesTagged3.
        String strVal = TypeUtil.as(value, String.class);
        byte[] valBuffer = (byte[])null;
        if (strVal != null) {
            valBuffer = ByteWriter.stringToEncodedBytes(strVal, encoding);
        } else if (TypeUtil.isInstance(value, Boolean.class)) {
            valBuffer = ByteWriter.boolToFlagBytes(TypeUtil.cast(value, boolean.class).booleanValue());
        } else if (TypeUtil.isInstance(value, Double.class)) {
            valBuffer = ByteWriter.doubleToTaggedBytes(TypeUtil.cast(value, double.class).doubleValue());
        } else if (TypeUtil.isInstance(value, Float.class)) {
            valBuffer = ByteWriter.doubleToTaggedBytes(((Float) value).floatValue());
        } else if (TypeUtil.isInstance(value, Short.class)) {
            final short shortVal = ((Short) value).shortValue();
            valBuffer = (shortVal >= 0) ?
                        ByteWriter.toBytesTagged2(shortVal) :
                        ByteWriter.doubleToTaggedBytes((double) shortVal);
        } else if (TypeUtil.isInstance(value, Integer.class)
                || TypeUtil.isInstance(value, Long.class)) {
            final int intVal = TypeUtil.cast(value, int.class).intValue();
            valBuffer = (intVal >= 0) ?
                        ByteWriter.toBytesTagged3(intVal) :
                        ByteWriter.doubleToTaggedBytes((double) intVal);
        } else if (TypeUtil.isInstance(value, DateTimeValue.class)) {
            DateTimeValue dateVal = TypeUtil.cast(value, DateTimeValue.class);
            valBuffer = ByteWriter.dateToBytes(dateVal.cloneValue());
        }
        return valBuffer;
    }

    final void writeProperties(Project parent, CachedBytes buffer)
    {
        EntryListParser parser = new EntryListParser();
        byte[] dataBuff = buffer.getData();
        parser.parseEntries(dataBuff);
        // At least one parsed entry is required; the first supplies the codepage, the encoding for
        // all strings and the properties to rewrite.
        PropertySetParser parsedEntryMain = (PropertySetParser) parser.getEntries().get_Item(0);
        final int mainCodepage = parsedEntryMain.getCodePage();
        Encoding encoding = Encoding.getEncoding(mainCodepage);
        final Map<Integer, Object> mainProps = parsedEntryMain.getProperties();
        final SortedList<Integer, byte[]> section0 = new SortedList<>();
        //codepage
        section0.addItem(Integer.valueOf(1), ByteWriter.toBytesTagged2(mainCodepage));
        int p;
        Iterator mainPropsIt = mainProps.keySet().iterator();
        try {
            while (mainPropsIt.hasNext()) {
                p = TypeUtil.cast(mainPropsIt.next(), int.class).intValue();
                addPropertyEntry(parent, encoding, p, section0, mainProps);
            }
        } finally {
            // Iterators from the runtime collections may need disposing, so each loop in this
            // class releases its iterator in a finally block.
            if (TypeUtil.isInstance(mainPropsIt, ClosableIterator.class)) {
                ((ClosableIterator)mainPropsIt).dispose();
            }
        }
        byte[] section1 = encodeSection(section0);
        final int section1size = section1.length;
        // Without a second parsed entry, the custom section reuses the main entry's codepage and
        // locale.
        PropertySetParser parsedEntryCustomProps = parsedEntryMain;
        if (parser.getEntries().size() > 1) {
            parsedEntryCustomProps = (PropertySetParser)parser.getEntries().get_Item(1);
        }
        final int secondCodepage = parsedEntryCustomProps.getCodePage();
        final SortedList<Integer, byte[]> section2 = new SortedList<>();
        section2.addItem(Integer.valueOf(1), ByteWriter.toBytesTagged2(secondCodepage));
        final CustomProjectPropertyCollection customProps = parent.getCustomProps();
        // The marker entry goes into the project's own collection, so it remains there after this
        // call. Its placeholder bytes are never written, since addCustomProperties reads the value
        // from the project instead.
        if (customProps != null
                && !(customProps.contains(hyperlinkBaseKey))
                && !(StringUtil.isNullOrEmpty(parent.get(Prj.HYPERLINK_BASE.Clone())))) {
            // Adds a placeholder entry so the project's hyperlink base is written as a custom property.
            customProps.add(hyperlinkBaseKey, new byte[] {(byte)0x1E, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0});
        }
        addCustomProperties(parent, encoding, customProps, section2);
        if (parsedEntryCustomProps.getLocale() > 0) {
            // Integer.MIN_VALUE is the smallest key, so the locale entry sorts before every other
            // entry in the section.
            section2.addItem(Integer.valueOf(Integer.MIN_VALUE)
            , ByteWriter.toBytesTagged3(parsedEntryCustomProps.getLocale()));
        }
        byte[] section2Data = encodeSection(section2);
        final int section2size = section2Data.length;
        // The output holds the original first 64 bytes, then the offset of the second section at
        // 64, the first section from 68, and then the second section. For sections of 40 and 32
        // bytes the array is 140 bytes and the offset is 108. The source buffer must hold at least
        // 64 bytes.
        byte[] newdata = new byte[68 + section1size + section2size] ;
        ArrayHelper.copy(ArrayHelper.wrap(dataBuff), 0,  ArrayHelper.wrap(newdata), 0, 64);
        ByteWriter.writeInt32(68 + section1size, newdata, 64);
        ArrayHelper.copy(ArrayHelper.wrap(section1), 0,  ArrayHelper.wrap(newdata), 68, section1size);
        ArrayHelper.copy(ArrayHelper.wrap(section2Data), 0,  ArrayHelper.wrap(newdata), 68 + section1size, section2size);
        buffer.setData(newdata);
    }
    
    private void addCustomProperties(Project parent, Encoding encoding, 
                                     CustomProjectPropertyCollection customProps, SortedList<Integer, byte[]> section2) {
        if (customProps == null || customProps.size() <= 0) {
            return; 
        }
        // Ids start at 2 because 0 holds the name dictionary and 1 holds the codepage; refDataLen
        // starts at 4 to cover the dictionary's count.
        int index = 2;
        int refDataLen = 4;
        final GenericDictionary<Integer, byte[]> refData = new Dictionary<>();
        Iterator namesIt = customProps.getNames().iterator();
        try {
            while (namesIt.hasNext()) {
                String pName = (String) namesIt.next();
                byte[] buffer = null;

                // The value of this property is taken from the project itself.
                if (hyperlinkBaseKey.equals(pName)) {
                    buffer = ByteWriter.stringToBlockBytes(parent.get(Prj.HYPERLINK_BASE.Clone()));
                } else {
                    Object prop = customProps.get_Item(pName).getValue();
                    buffer = encodeValue(prop, encoding);
                }
                if (buffer == null) {
                    // A skipped name does not consume an id, so the written ids stay consecutive.
                    continue;
                }
                section2.addItem(Integer.valueOf(index), buffer);
                byte[] bname = ByteWriter.stringToPrefixedBytes(pName, encoding);
                if (bname == null) {
                    bname = ArrayUtils.emptyBytes();
                }
                refData.addItem(Integer.valueOf(index), bname);
                // Each dictionary record is a 4-byte id plus the name bytes; names of 8 and 12
                // bytes give 4 + 12 + 16 = 32.
                refDataLen += 4 + bname.length;
                index++;
            }
        } finally {
            if (TypeUtil.isInstance(namesIt, ClosableIterator.class)) {
                ((ClosableIterator)namesIt).dispose();
            }
        }
        // If no property was written, the section gets no dictionary at id 0 and holds only the
        // codepage and possibly the locale.
        if (refData.size() <= 0) {
            return;
        }
        final byte[] refBuffer = new byte[refDataLen] ;
        ByteWriter.writeInt32(refData.size(), refBuffer, 0);
        int pos = 4;
        Iterator refIt = refData.getKeys().iterator();
        try {
            while (refIt.hasNext()) {
                // The loop reuses index for the id; records are written after the count in the
                // dictionary's iteration order.
                index = TypeUtil.cast(refIt.next(), int.class).intValue();
                byte[] keyName = (byte[])refData.get_Item(index);
                ByteWriter.writeInt32(index, refBuffer, pos);
                pos += 4;
                ArrayHelper.copy(ArrayHelper.wrap(keyName), 0, ArrayHelper.wrap(refBuffer), pos, keyName.length);
                pos += keyName.length;
            }
        } finally {
            if (TypeUtil.isInstance(refIt, ClosableIterator.class)) {
                ((ClosableIterator)refIt).dispose();
            }
        }
        section2.addItem(Integer.valueOf(0), refBuffer);
    }
    
    private static void addPropertyEntry(Project parent, Encoding encoding, int key, 
                                         SortedList<Integer, byte[]> column, Map<Integer, Object> propertyMap) {
        byte[] buffer = (byte[])null;
        // Ids 2, 14 and 15 are refreshed from the project's category, manager and company, and
        // every other id is re-encoded from its parsed value.
        switch (key) {
            // Id 1, the codepage, is already in the list from writeProperties, so it is skipped
            // here rather than added twice.
            case 1:
                break;

            case 2:
                buffer = ByteWriter.stringToEncodedBytes(parent.get(Prj.CATEGORY.Clone()), encoding);
                break;

            case 15:
                buffer = ByteWriter.stringToEncodedBytes(parent.get(Prj.COMPANY.Clone()), encoding);
                break;

            case 14:
                buffer = ByteWriter.stringToEncodedBytes(parent.get(Prj.MANAGER.Clone()), encoding);
                break;

            default:
                Object prop = propertyMap.get(key);
                String strVal = TypeUtil.as(prop, String.class);
                if (strVal != null) {
                    buffer = ByteWriter.stringToEncodedBytes(strVal, encoding);
                } else {
                    if (TypeUtil.isInstance(prop, Boolean.class)) {
                        buffer = ByteWriter.boolToFlagBytes(TypeUtil.cast(prop, boolean.class).booleanValue());
                    } else if (TypeUtil.isInstance(prop, Integer.class)) {
                        buffer = ByteWriter.toBytesTagged3(TypeUtil.cast(prop, int.class).intValue());
                    } else if (TypeUtil.isInstance(prop, byte[].class)) {
                        // Raw byte arrays are stored as they were parsed, and values of any other
                        // type produce no entry.
                        buffer = TypeUtil.as(prop, byte[].class);
                    }
                }
                break;
        }
        if (buffer != null) {
            column.addItem(Integer.valueOf(key), buffer);
        }
    }
}
