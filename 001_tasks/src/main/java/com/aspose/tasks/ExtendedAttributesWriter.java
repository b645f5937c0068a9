/*
 * Serializes a project's extended attribute definitions into binary blocks. The constructor first
 * migrates the project's attributes. write() then creates child writers of types 1, 2 and 4
 * through createChild, in that order. Each child's buildEntries runs serialize():
 * addAttributeItems fills the attribute list, then the beforeWrite and onWrite hooks let a
 * subclass fill the buffer. The bytes are keyed by getAttributeId, wrapped in an ExtendedDataBlock
 * and stored under the child's directory entry. The static buildSection and writeDefinition build
 * a separate table-plus-records layout straight from a project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class ExtendedAttributesWriter {
    private byte[] buffer;
    private ItemList<AttributeFieldInfo> attributes;
    private int type;
    private byte[] dataBytes;
    private IndentedLogWriter progress;
    private Project project;
    private byte[] startMarker;
    private byte[] endMarker;

    /**
     * Allocates the progress log, an empty attribute list and two 8-byte marker arrays, then
     * migrates the project's extended attributes before any writing can happen.
     */
    protected ExtendedAttributesWriter(Project project) {
        this.setProgress(new IndentedLogWriter());
        this.setProject(project);
        this.setAttributes(new ItemList<AttributeFieldInfo>());
        this.setStartMarker(new byte[8]);
        this.setEndMarker(new byte[8]);
        prepareProject(project);
    }

    /**
     * With the one-argument constructor the type stays 0, which matches none of the 1, 2 or 4
     * cases tested elsewhere.
     */
    protected ExtendedAttributesWriter(Project project, int type) {
        this(project);
        this.setType(type);
    }

    static void prepareProject(Project project) {
        new ExtendedAttributeMigrator(project).updateExtendedAttributes();
    }


    protected void beforeWrite() {
    }

    /**
     * Every call appends to the attribute list without clearing it, so serialize is meant to run
     * once per writer instance.
     */
    private void addAttributeItems() {
        // Only definitions accepted by ExtendedAttributeFilter for this writer's type are kept;
        // the comparator gets true for types 4 and 2 and false otherwise.
        ItemList data = CollectionUtil.filterByCondition(this.getProject().getExtendedAttributes(),
                ExtendedAttributeFilter.create(this.getType(), false));
        data.sort(new ExtendedAttributeComparator2(this.getType() == 4 || this.getType() == 2));
        Iterator it = data.iterator();

        try {
            while (it.hasNext()) {
                // The stored item is a new AttributeFieldInfo with the same field id and data
                // type, and it shares the same definition reference.
                AttributeFieldInfo att = createAttribute((ExtendedAttributeDefinition) it.next(), this.getType()).copy();
                this.getAttributes().addItem(att.copy());
            }
        } finally {
            // Disposes the iterator only when it is a ClosableIterator, so plain iterators need no
            // cleanup.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }

        }

    }

    /**
     * Key under which the serialized attribute bytes go into the entry list; buildEntries uses the
     * value one below it for the type-1 header entry.
     */
    static int getAttributeId() {
        return 0x04400001;
    }

    protected final byte[] getBuffer() {
        return this.buffer;
    }

    protected final void setBuffer(byte[] value) {
        this.buffer = value;
    }

    /**
     * Not used by serialize in this class; it encodes a single attribute value by its custom-field
     * type.
     */
    byte[] serializeAttribute(ExtendedAttribute item) {
        return ExtendedAttributeEncoder.encodeByCfType(item);
    }

    protected final ItemList<AttributeFieldInfo> getAttributes() {
        return this.attributes;
    }

    private void setAttributes(ItemList<AttributeFieldInfo> value) {
        this.attributes = value;
    }

    protected final int getType() {
        return this.type;
    }

    private void setType(int value) {
        this.type = value;
    }

    /**
     * The order matters: the attribute list must be filled before the hooks run, because
     * subclasses build the buffer from it. If no hook sets the buffer, this returns null.
     */
    final byte[] serialize() {
        this.addAttributeItems();
        this.beforeWrite();
        this.onWrite();
        return this.getBuffer();
    }

    protected abstract ExtendedAttributesWriter createChild(int type);

    /**
     * Returns null when the container is missing; otherwise it returns the child named type, cast
     * straight to DirectoryEntry.
     */
    private DirectoryEntry getChildEntry(String type) {
        DirectoryEntry container = this.getContainer();
        return container == null ? null : (DirectoryEntry) container.findChild(type);
    }

    protected final byte[] getDataBytes() {
        return this.dataBytes;
    }

    protected final void setDataBytes(byte[] value) {
        this.dataBytes = value;
    }

    final IndentedLogWriter getProgress() {
        return this.progress;
    }

    private void setProgress(IndentedLogWriter value) {
        this.progress = value;
    }

    /**
     * Parses the definition's secondary PID as an integer, returning -1 when it does not parse;
     * for example "12" gives 12 and "abc" gives -1. The one-element array carries the parsed value
     * out of tryParse.
     */
    private static int secondaryPidValue(ExtendedAttributeDefinition attribute) {
        final int x[] = new int[]{0};
        boolean fromString = !IntParser.tryParse(attribute.getSecondaryPid(), x);
        int result = x[0];
        if (fromString) result = -1;
        return result;
    }

    protected final Project getProject() {
        return this.project;
    }

    private void setProject(Project value) {
        this.project = value;
    }

    protected abstract String getKeyName();

    /**
     * Looks up the child named by the subclass's getKeyName in the project's outline output and
     * returns it only as a DirectoryEntry.
     */
    private DirectoryEntry getContainer() {
        return TypeUtil.as(this.getProject().getOutlineSettings().getOutput().findChild(this.getKeyName()),
                DirectoryEntry.class);
    }

    /**
     * Type-1 writers get an extra 2-byte zero-filled entry tagged 2 under key 0x04400000. Every
     * writer then adds its serialized bytes under 0x04400001, so calling this triggers serialize.
     */
    private SortedList<Integer, TaggedBytes> buildEntries() {
        int headerKey = 0x04400000;
        SortedList<Integer, TaggedBytes> entryData =
                new SortedList<Integer, TaggedBytes>();
        if (this.getType() == 1) {
            entryData.addItem(headerKey, new TaggedBytes(2, new byte[2]));
        }

        byte[] serialized = this.serialize();
        entryData.addItem(ExtendedAttributesWriter.getAttributeId(), new TaggedBytes(serialized));

        return entryData;
    }

    /**
     * Returns a new list in the project's definition order; projectLevel true keeps definitions
     * with a lookup and false keeps those without one.
     */
    static ItemList<ExtendedAttributeDefinition> getDefinitions(Project project, boolean projectLevel) {
        ItemList<ExtendedAttributeDefinition> list = new ItemList<ExtendedAttributeDefinition>();
        Iterator it = project.getExtendedAttributes().iterator();

        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition def = (ExtendedAttributeDefinition)
                        it.next();
                // Keeps only definitions whose lookup flag matches the request.
                if (def.hasLookup() == projectLevel) {
                    list.add(def);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }

        }
        return list;
    }


    // Build header.
    // Build table and data.
    static byte[] buildSection(Project project, boolean projectLevel) {
        // The layout starts with an 8-byte header: the total byte length at offset 0 and the
        // definition count at offset 4. Next come 8 bytes per definition holding its field id and
        // its record's start offset, and then each definition's record. For example, two
        // definitions give a 24-byte table, so the first record starts at offset 24.
        ItemList<ExtendedAttributeDefinition> definitions = ExtendedAttributesWriter.getDefinitions(project,
                projectLevel);
        definitions.sort(new ExtendedAttributeComparator2());
        // The capacity hint covers the table, one chunk per definition and one spare.
        ByteChunkBuffer auxiliaryBuffer = new ByteChunkBuffer(2 + definitions.size());
        int off = 8;
        int dataSize = off + 8 * definitions.size();
        byte[] tableBuffer = new byte[dataSize];
        auxiliaryBuffer.add(tableBuffer);
        off = 8;
        Iterator it = definitions.iterator();

        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition def = (ExtendedAttributeDefinition)
                        it.next();
                // The definition's own element type is passed as the type, so the type-4 branch of
                // createAttribute depends on each definition.
                AttributeFieldInfo att =
                        ExtendedAttributesWriter.createAttribute(def,
                                def.getElementType()).copy();

                // write field id into table
                ByteWriter.writeInt32(att.getFieldId(), tableBuffer, off);

                // write offset into table
                ByteWriter.writeInt32(auxiliaryBuffer.getTotalLength(), tableBuffer, off + 4);
                off += 8;
                ExtendedAttributesWriter.writeDefinition(auxiliaryBuffer, def);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }

        }

        // The header is filled only after the loop, when the total length, including the table
        // chunk added first, is known.
        ByteWriter.writeInt32(auxiliaryBuffer.getTotalLength(), tableBuffer, 0);
        ByteWriter.writeInt32(definitions.size(), tableBuffer, 4);
        return auxiliaryBuffer.toByteArray();
    }

    protected final byte[] getStartMarker() {
        return this.startMarker;
    }

    private void setStartMarker(byte[] value) {
        this.startMarker = value;
    }

    protected final byte[] getEndMarker() {
        return this.endMarker;
    }

    private void setEndMarker(byte[] value) {
        this.endMarker = value;
    }

    protected void onWrite() {
    }

    /**
     * Chooses which number becomes the field id and which becomes the data type. If the field
     * number is in character class 1, type 4 gets (secondary PID, field number) and other types
     * get the reverse. Otherwise type 4 goes to createTaskAttribute. For other types, a masked
     * type-4/3 PID gives (PID, field number), and a masked type-4/3 field number gives (field
     * number, PID). In that second case a PID of -1 is replaced by the mapping's index. All
     * remaining field numbers are paired with the mapping's code, which comes first when the field
     * number is masked type one.
     */
    static AttributeFieldInfo createAttribute(ExtendedAttributeDefinition attribute, int type) {
        if (CharacterClasses.isInSet(1, attribute.getFieldNumber())) {
            return type == 4
                    ? new AttributeFieldInfo
                    (secondaryPidValue(attribute), attribute.getFieldNumber(), attribute)
                    : new AttributeFieldInfo(attribute.getFieldNumber(), secondaryPidValue(attribute), attribute);
        } else {
            int pid = secondaryPidValue(attribute);
            if (type == 4) {
                return ExtendedAttributesWriter.createTaskAttribute(attribute, pid);
            } else if (FieldNameFormatter.isMaskedTypeFourOrThree(pid)) {
                return new AttributeFieldInfo(pid, attribute.getFieldNumber(), attribute);
            } else if (FieldNameFormatter.isMaskedTypeFourOrThree(attribute.getFieldNumber())) {
                if (pid == -1) {
                    pid = FieldIdMapping.getInstance().getIndexById(attribute.getFieldNumber());
                }

                return new AttributeFieldInfo(attribute.getFieldNumber(), pid, attribute);
            } else {
                return FieldNameFormatter.isMaskedTypeOne(attribute.getFieldNumber()) ? new AttributeFieldInfo
                        (FieldIdMapping.getInstance().getCodeById(attribute.getFieldNumber()), attribute.getFieldNumber(), attribute)
                        : new AttributeFieldInfo
                        (attribute.getFieldNumber(), FieldIdMapping.getInstance().getCodeById(attribute.getFieldNumber()), attribute);
            }
        }
    }

    /**
     * Tries the PID first, then the field number as masked type one, then the field number as
     * masked type 4/3. If none matches, it throws InvalidOperationException with a message that
     * ends with the field name.
     */
    private static AttributeFieldInfo createTaskAttribute(ExtendedAttributeDefinition attribute, int pid) {
        if (FieldNameFormatter.isMaskedTypeOne(pid)) {
            return new AttributeFieldInfo(pid, attribute.getFieldNumber(), attribute);
        } else if (FieldNameFormatter.isMaskedTypeOne(attribute.getFieldNumber())) {
            // Gives the same value as the pid argument; -1 means the PID did not parse, and the
            // mapping's code is used instead.
            int id = secondaryPidValue(attribute);
            if (id == -1) {
                id = FieldIdMapping.getInstance().getCodeById(attribute.getFieldNumber());
            }

            return new AttributeFieldInfo(attribute.getFieldNumber(), id, attribute);
        } else if (FieldNameFormatter.isMaskedTypeFourOrThree(attribute.getFieldNumber())) {
            int id = FieldIdMapping.getInstance().getIndexById(attribute.getFieldNumber());
            return new AttributeFieldInfo(id, attribute.getFieldNumber(), attribute);
        } else {
            throw new InvalidOperationException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{61,
                    -26, -16, 101, -68, 15, 15, 1, 23, 73, -31, 44, 16, -93, -111, 94, -114, 35, -28, -4, 24, -24, -9,
                    109, -72, 25, 86, 85, 8, 0, -9, 105, 5, -93, -113, 8, -114, 123, -29, -4, 21, -29, -4, 109, -7, 10,
                    91, 1, 10, 0, -15, 60, 23, -87, -35}),
                    attribute.getFieldName()}));
        }
    }

    /**
     * Writes the header, index and format sections in that order, each inside its own progress
     * scope nested under scope 35. Any RuntimeException is wrapped into a TasksWritingException
     * that carries the progress log, and the outer scope is flushed only on success.
     */
    void write() {
        this.getProgress().openScope(35);

        try {
            this.writeHeaderSection();
            this.writeIndexSection();
            this.writeFormatSection();
        } catch (RuntimeException ex) {
            throw new TasksWritingException(ConstantStrings.textSixth,
                    new com.aspose.tasks.exceptions.Exception(ex), this.getProgress());
        }

        this.getProgress().flush();
    }

    /**
     * Only attributes whose definition has a non-null alias and whose field id is positive get a
     * row. The layout is the total length at offset 0, the row count at offset 4, then (field id,
     * offset) pairs, then the alias bytes. Each offset is the table length plus the alias bytes
     * written so far. For example, aliases of 4 and 2 bytes give a 24-byte table, offsets 24 and
     * 28, and a total of 30.
     */
    protected final byte[] buildAliasTable() {
        ItemList attrInfo = CollectionUtil.filterByCondition(
                        this.getAttributes(), new ICondition<AttributeFieldInfo>() {
                            @Override
                            public boolean check(AttributeFieldInfo item) {
                                return item.getDefinition().getAlias() != null && item.getFieldId() > 0;
                            }
                        });
        // Each alias is cut to 200 bytes, so the scratch buffer of 200 bytes per row can never
        // overflow.
        int maxAliasLength = 200;
        int maxAliasTotalLength = maxAliasLength * attrInfo.size();
        byte[] aliasBuffer = new byte[maxAliasTotalLength];
        int off = 8;
        int dataLengthOff = off + 8 * attrInfo.size();
        byte[] table = new byte[dataLengthOff];
        ByteWriter.writeInt32(attrInfo.size(), table, 4);
        off = 8;
        int length = 0;
        Iterator it = attrInfo.iterator();

        try {
            while (it.hasNext()) {
                AttributeFieldInfo attribute = (AttributeFieldInfo) it.next();
                ByteWriter.writeInt32(attribute.getFieldId(), table, off);
                ByteWriter.writeInt32(table.length + length, table, off + 4);
                off += 8;
                byte[] alias =
                        ByteWriter.stringToUtf16Bytes(attribute.getDefinition().getAlias());
                // A null byte result writes an empty alias: the row still points at the current
                // offset, and length does not grow.
                if (alias == null) {
                    alias = ArrayUtils.emptyBytes();
                }

                int size = alias.length <= maxAliasLength ? alias.length : maxAliasLength;
                ArrayHelper.copy(ArrayHelper.wrap(alias), 0, ArrayHelper.wrap(aliasBuffer), length, size);
                length += size;
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }

        }

        // The one-element array lets ListUtils.resize hand back the table enlarged by the alias
        // byte count in resized[0].
        byte[][] resized = new byte[][]{table};
        ListUtils.resize(resized, resized[0].length + length);
        byte[] result = resized[0];
        // After the loop, off equals the table length, so the alias bytes are placed right after
        // the last row.
        ArrayHelper.copy(ArrayHelper.wrap(aliasBuffer), 0, ArrayHelper.wrap(result), off, length);
        ByteWriter.writeInt32(result.length, result, 0);
        return result;
    }

    /**
     * The format section is written by a type-4 child writer.
     */
    private void writeFormatSection() {
        this.getProgress().openScope(45);
        this.createChild(4).writeEntryWithDefaults
                (SqlFragments.SQL_FRAGMENT_06);
        this.getProgress().flush();
    }

    /**
     * Appends a 36-byte record and fills it in. Offset 4 holds the lookup table offset, -1 by
     * default. Offsets 8 to 32 hold seven ints, each set to the bytes written since the record
     * start. Offset 32 is rewritten at the end. For example, a record at 100 with a 20-byte
     * formula puts 56 in each slot. If an indicator then adds 40 bytes, offset 32 becomes 96.
     */
    static void writeDefinition(ByteChunkBuffer buf, ExtendedAttributeDefinition attr) {
        byte[] data = new byte[36];
        int off = buf.getTotalLength();
        buf.add(data);

        // Lookup table offset. -1 by default.
        ByteWriter.writeInt32(-1, data, 4);
        FlagsCodec.writeFlags(attr, data);
        if (attr.getFormula() != null) {
            // Sets bit 0x10 of the first flag byte to mark a formula and keeps the bits FlagsCodec
            // already wrote.
            data[0] = (byte) (data[0] & 255 | 16);
            writeFormula(buf, attr);
        }

        for (int i = 0; i < 7; ++i) {
            ByteWriter.writeInt32(buf.getTotalLength() - off, data, 8 + i * 4);
        }

        writeGraphicalIndicator(buf, attr, data, off);
        ByteWriter.writeInt32(buf.getTotalLength() - off, data, 32);
    }

    /**
     * Appends the formula expression's bytes, as produced by TextSource, right after the
     * definition record.
     */
    static void writeFormula(ByteChunkBuffer buf, ExtendedAttributeDefinition attr) {
        TextSource source = new TextSource(attr.getFormulaExpression());
        buf.add(source.getBytes());
    }

    /**
     * Does nothing without a graphical indicator; otherwise it passes the record and its start
     * offset so the indicator writer can patch offsets relative to the record.
     */
    private static void writeGraphicalIndicator(ByteChunkBuffer buf, ExtendedAttributeDefinition attr,
    byte[] data, int cdelOff) {
        if (attr.getGraphicalIndicator() != null) {
            new GraphicalIndicatorWriter(attr).writeGraphicalIndicator(buf, attr, data, cdelOff);
        }
    }

    /**
     * Serializes the entries into an ExtendedDataBlock. An existing CachedBytes child found under
     * SQL_FRAGMENT_29 is overwritten, and otherwise a new CachedBytes child is added.
     */
    private void writeEntry(String entryName,
                                           GenericDictionary<Integer, TaggedBytes> entryData) {
        ExtendedDataBlock block = new ExtendedDataBlock(entryData);
        DirectoryEntry dir = this.getChildEntry(entryName);
        CachedBytes entry =
                TypeUtil.as(dir.findChild(SqlFragments.SQL_FRAGMENT_29),
                        CachedBytes.class);
        if (entry == null) {
            dir.addChild(new CachedBytes(block.toBytes()));
        } else {
            entry.setData(block.toBytes());
        }

    }

    private void writeEntryWithDefaults(String entryName) {
        this.writeEntry(entryName, this.buildEntries());
    }

    /**
     * The index section is written by a type-2 child writer.
     */
    private void writeIndexSection() {
        this.getProgress().openScope(44);
        this.createChild(2).writeEntryWithDefaults
                (SqlFragments.SQL_FRAGMENT_17);
        this.getProgress().flush();
    }

    /**
     * The header section is written by a type-1 child writer, the only type whose entries get the
     * extra header entry.
     */
    private void writeHeaderSection() {
        this.getProgress().openScope(52);
        this.createChild(1).writeEntryWithDefaults
                (SqlFragments.SQL_FRAGMENT_19);
        this.getProgress().flush();
    }

    /**
     * Value holder pairing a field id and a data type with their definition. Copies are shallow:
     * the numbers are copied and the definition reference is shared.
     */
    static class AttributeFieldInfo extends StructBase {
        private ExtendedAttributeDefinition definition;
        private int fieldId;
        private int dataType;

        public AttributeFieldInfo() {
        }

        public AttributeFieldInfo(int fieldId, int dataType,
                                  ExtendedAttributeDefinition definition) {
            this();
            this.setFieldId(fieldId);
            this.setDataType(dataType);
            this.setDefinition(definition);
        }

        public AttributeFieldInfo copy() {
            AttributeFieldInfo copyTarget = new AttributeFieldInfo();
            this.copyTo(copyTarget);
            return copyTarget;
        }

        public void copyTo(AttributeFieldInfo copyTarget) {
            copyTarget.fieldId = this.fieldId;
            copyTarget.dataType = this.dataType;
            copyTarget.definition = this.definition;
        }

        private boolean sameAs(AttributeFieldInfo other) {
            return true;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Returns false for null or non-AttributeFieldInfo arguments and true for the same
         * reference; otherwise the result comes from sameAs.
         */
        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object object) {
            if (ObjectEquality.referenceEquals(null, object))
                return false;
            if (ObjectEquality.referenceEquals(this, object))
                return true;
            if (!(object instanceof AttributeFieldInfo))
                return false;
            return sameAs((AttributeFieldInfo) object);
        }

        public final ExtendedAttributeDefinition getDefinition() {
            return this.definition;
        }

        private void setDefinition(ExtendedAttributeDefinition value) {
            this.definition = value;
        }

        public final int getFieldId() {
            return this.fieldId;
        }

        private void setFieldId(int value) {
            this.fieldId = value;
        }

        public final int getDataType() {
            return this.dataType;
        }

        private void setDataType(int value) {
            this.dataType = value;
        }

        /**
         * Clone and CloneTo delegate to copy and copyTo; CloneTo throws ClassCastException if
         * given any other type.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object o) {
            this.copyTo((AttributeFieldInfo) o);
        }
    }
}
