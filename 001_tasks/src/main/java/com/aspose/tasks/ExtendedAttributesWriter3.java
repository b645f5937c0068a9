/*
 * Serializes the project's extended attribute definitions and their lookup values as outline-code
 * records, which are kept as header pairs, value pairs and a row map keyed by value id.
 * writeContent first seeds three column entries, one second-header entry and row 0. It then
 * weights and sorts the definitions, and for each one with a usable identifier
 * writeAttributeValues builds one record per non-null value through buildValueBlock. A single
 * outline counter runs across all definitions, so record ids keep rising from one definition to
 * the next. Rows are written first, then headers, then values, and any runtime failure is rethrown
 * as a TasksWritingException with the writer's error context appended.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import com.aspose.tasks.exceptions.InvalidOperationException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class ExtendedAttributesWriter3 extends OutlineCodeWriter {
    /**
     * Fixes the index, tail, data block and record sizes and the header marker that the base
     * writer uses when laying out the output.
     */
    public ExtendedAttributesWriter3(Project project,
                                     DirectoryEntry dir) {
        super(project, dir);
        setIndexBlockSize(10);
        setIndexTailSize(10);
        setDataBlockSize(14);
        setRecordSize(34);
        setMarker(ByteMarkers.getHeaderD());
    }

    protected void initSinks() {
        setSizeMap(new FieldSizeMap());
    }

    @Override
    void writeContent() {
        // Every call gets a fresh size map before any entry is built.
        initSinks();
        try {
            ItemList<KeyValuePair<byte[], byte[]>> headers = new ItemList<KeyValuePair<byte[], byte[]>>();
            ItemList<KeyValuePair<byte[], byte[]>> values = new ItemList<KeyValuePair<byte[], byte[]>>();
            GenericDictionary<Integer, ByteArrayValueType> rows = new SortedList<Integer, ByteArrayValueType>();
            int maxCols = 3;
            byte[] dataHeader1 = new byte[this.getHeader1Size()];
            byte[] dataHeader1Postfix = new byte[this.getHeader1PostfixSize()];
            byte[] dataHeader2 = new byte[this.getHeader2Size()];
            byte[] dataHeader2Postfix = new byte[this.getHeader2PostfixSize()];

            // All three column entries share the same dataHeader1 and dataHeader1Postfix arrays,
            // so a later change to either would show in every one of them.
            ByteWriter.writeInt32(4, dataHeader1, 0);
            ByteWriter.writeInt16(4, dataHeader1, this.getHeader1Size() - 2);
            for (int i = 0; i < maxCols; i++) {
                byte[] postfix1 = new byte[16];
                // Each column key holds its index (0, 1 or 2) in its first two bytes and -1 in the
                // next two; the other twelve bytes stay zero.
                ByteWriter.writeInt16(i, postfix1, 0);
                ByteWriter.writeInt16(-1, postfix1, 2);
                headers.addItem(new KeyValuePair<byte[], byte[]>(dataHeader1, postfix1));
                values.addItem(new KeyValuePair<byte[], byte[]>(dataHeader1Postfix, new byte[50]));
            }

            byte[] dataHeader2Prefix = new byte[this.getHeader1Size()];
            ByteWriter.writeInt16(1, dataHeader2Prefix, 2);
            // guidBuf starts as the key template and is later reassigned to each definition's
            // identifier bytes.
            byte[] guidBuf = this.getLayout().getKeyTemplate();
            ByteWriter.copyBytes(guidBuf, dataHeader2Prefix, this.getLayout().getTemplateOffset());
            headers.addItem(new KeyValuePair<byte[], byte[]>(dataHeader2Prefix, dataHeader2));

            ByteWriter.copyBytes(getHeaderBytes(), dataHeader2Postfix, 0);
            byte[] hdr2End = new byte[this.getHeader1PostfixSize()];
            ByteWriter.copyBytes(this.getLayout().getDataTemplate(), hdr2End, this.getLayout().getTemplateOffset());
            values.addItem(new KeyValuePair<byte[], byte[]>(hdr2End, dataHeader2Postfix));

            // Row 0 is seeded here with field 47 set to 0.0. Outline ids for real values start at
            // 1, because writeAttributeValues increments the counter before using it.
            int otlID = 0;
            ByteArrayValueType outline = ByteArrayValueType.toKey(373293056);
            outline.put(this.getLayout().getFieldOffset(47), ByteWriter.doubleToRawBytes(0.0));
            rows.addItem(0, outline);

            ItemList weightedTypes = getWeightedTypes();
            // The sorted order decides both the record order and which outline ids each definition
            // receives.
            getProject().getExtendedAttributes().applyWeights(weightedTypes);
            getProject().getExtendedAttributes().sort(new ExtendedAttributeComparator2());

            Iterator iterator = getProject().getExtendedAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
                    // The lookup uid is preferred over the definition's own guid; a definition
                    // where both are blank is skipped and consumes no outline ids.
                    String guid = StringUtil.isNullOrWhiteSpace(def.getLookupUid()) ? def.getGuid() : def.getLookupUid();
                    if (!StringUtil.isNullOrWhiteSpace(guid)) {
                        // The one-element array lets the callee advance the shared counter, which
                        // is read back afterwards. A definition with two non-null values moves it
                        // from 0 to 2, so the next definition starts at 3.
                        int[] otlIDRef = {otlID};
                        guidBuf = new CalendarUid(guid).toByteArray();
                        writeAttributeValues(def, guidBuf, headers, values, rows, otlIDRef);
                        otlID = otlIDRef[0];
                    }
                }
            } finally {
                // Closable iterators are disposed even if building a record throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            this.writeRows(rows);
            writeHeaders(headers);
            writeValues(values);
        }
        catch (RuntimeException ex){
            throw new TasksWritingException(ex.getMessage() + getErrorContext());
        }
    }

    /**
     * Walks one definition's values and counts only the non-null ones: inx restarts at 1 for each
     * definition, while otlID[0] keeps rising across definitions. Each value's row is stored under
     * its own id. Its data and header go to item1, and its extra data and trailer go to item2.
     */
    private void writeAttributeValues(ExtendedAttributeDefinition definition, byte[] guid, ItemList<KeyValuePair<byte[], byte[]>> item1, ItemList<KeyValuePair<byte[], byte[]>> item2, GenericDictionary<Integer, ByteArrayValueType> rows, int[] otlID) {
        int inx = 0;

        Iterator iterator = definition.getValueItems().iterator();
        try {
            while (iterator.hasNext()) {
                Value v = (Value) iterator.next();
                // Values with a null val are skipped before either counter moves, so they leave no
                // gap in ids or indexes.
                if (v.getVal() == null){
                    continue;
                }
                inx++;
                otlID[0]++;
                // A non-null value without an outline value aborts the whole write, after both
                // counters have already advanced.
                if (v.getOutlineValue() == null){
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                RawRecord record = buildValueBlock(definition, guid, v.getOutlineValue(), otlID[0], inx);
                rows.set_Item(v.getId(), record.getOwner());
                item1.addItem(new KeyValuePair<>(record.getData(), record.getHeader()));
                item2.addItem(new KeyValuePair<>(record.getExtraData(), record.getTrailer()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private RawRecord buildValueBlock(ExtendedAttributeDefinition definition, byte[] guid, OutlineValue outline, int otlID, int index) {
        byte[] dataHeader1 = new byte[getHeader2Size()];
        byte[] dataHeader2 = new byte[getHeader2PostfixSize()];
        byte[] postfix1Kv = new byte[getHeader1Size()];
        byte[] postfix2Kv = new byte[getHeader1PostfixSize()];
        // postfix1 and postfix1Kv name the same array, as do postfix2 and postfix2Kv, so flags set
        // through one name appear in the record built from the other.
        byte[] postfix1 = postfix1Kv;
        byte[] postfix2 = postfix2Kv;
        byte flags = 0;
        ByteWriter.copyBytes(this.getLayout().getKeyTemplate(), postfix1, this.getLayout().getTemplateOffset());
        ByteWriter.copyBytes(this.getLayout().getDataTemplate(), postfix2, this.getLayout().getTemplateOffset());
        if (outline.isCollapsed()) {
            getLayout().setFlag(52, postfix1);
        }

        ByteWriter.writeInt32(otlID, dataHeader1, 0);
        ByteWriter.writeInt32(outline.getValueId(), dataHeader1, this.getLayout().getFieldOffset(40));
        // The level is computed from all of the definition's outline values, starting from 0.
        int lvl = this.computeOutlineLevel(definition.getOutlineValues(), outline, (short)0);
        ByteWriter.writeInt16(lvl, dataHeader1, this.getLayout().getFieldOffset(43));

        // An empty parent uid leaves field 46 of dataHeader2 as zero bytes.
        if (CalendarUid.notEqual(outline.getParentUid(), CalendarUid.EMPTY)) {
            byte[] parentGuid = outline.getParentUid().toByteArray();
            ByteWriter.copyBytes(parentGuid, dataHeader2, this.getLayout().getFieldOffset(46));
        }

        ByteWriter.copyBytes(guid, dataHeader2, this.getLayout().getFieldOffset(44));

        int otype = TypeCodes.getCode(outline.getType());

        ByteWriter.writeInt16(otype, dataHeader2, this.getLayout().getFieldOffset(45));
        ByteArrayValueType values = ByteArrayValueType.toKey(373293056);

        // flags counts the optional value fields that are stored: one for an encoded value at
        // field 48 and one for a description at field 49, so it ranges from 0 to 2.
        byte[] k = this.encodeOutlineValue(outline, outline.getType());
        if (k != null) {
            values.put(this.getLayout().getFieldOffset(48), k);
            flags = (byte)(flags + 1);
        }

        if (!StringUtil.isNullOrWhiteSpace(outline.getDescription())) {
            byte[] strValue_0f = ByteWriter.stringToUtf16Bytes(outline.getDescription());
            values.put(this.getLayout().getFieldOffset(49), strValue_0f);
            getLayout().setFlag(51, postfix1);
            flags = (byte)(flags + 1);
        }

        // Masking with 255 writes flags as an unsigned count; when both an encoded value and a
        // description are present, this writes 2.
        ByteWriter.writeInt16(flags & 255, postfix1Kv, 2); // number of value attributes
        this.getLayout().setFlag(53, postfix2);
        // Field 47 holds the value's field value as a double when one is set; otherwise it uses
        // the value's position among non-null values, so the third such value gets 3.0.
        values.put(this.getLayout().getFieldOffset(47), outline.getFieldValue().hasValue() ? ByteWriter.doubleToRawBytes(((Double) outline.getFieldValue().getValue()).doubleValue()) : ByteWriter.doubleToRawBytes((double) index));

        return new RawRecord(postfix1Kv, dataHeader1, postfix2Kv, dataHeader2, values);
    }
}
