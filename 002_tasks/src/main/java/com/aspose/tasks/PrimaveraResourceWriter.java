/*
 * Writes the resource block of a binary project file. For each resource, writeContent fills four
 * byte buffers whose sizes come from the counts and offsets set in the constructor. It writes
 * fields, a GUID with a running number, flags, properties, outline codes, extended attributes and
 * baselines, while cache scopes are opened and flushed around these steps. The buffers and a
 * per-UID descriptor are collected, and after the loop they are written out as tail, value and
 * offset blocks. The overridden flag and property methods run the base logic first and then add
 * entries and mask bits for this format. Any runtime failure is rethrown as a
 * TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class PrimaveraResourceWriter extends ResourceWriterBase {

    /**
     * These four values size the per-resource buffers in writeContent: 37 bytes for fixedData, 188
     * for variableData, 49 for finalVarData and 40 for finalFixedData.
     */
    PrimaveraResourceWriter(Project project, StorageEntry storageEntry) {
        super(project, storageEntry);
        setColumnCount(37);
        setRowCount(188);
        setColumnOffset(49);
        setRowOffset(40);
    }

    /**
     * Installs the value map and the extended attribute writer that the other methods read through
     * getValueMap and getWriter.
     */
    protected void addWriters() {
        setValueMap(new TaskFieldMapTable());
        setWriter(new ExtAttrDataWriter(getProject()));
    }

    @Override
    void writeContent() {
        try {
            // Must run before the loop, because every write step below reads the value map or the
            // writer set here.
            addWriters();

            int resourceCount = getProject().getResources().size();
            ItemList<KeyValuePair<byte[], byte[]>> resourceDataPairs = new ItemList<>(resourceCount);
            ItemList<KeyValuePair<byte[], byte[]>> finalDataPairs = new ItemList<>(resourceCount);
            GenericDictionary<Integer, ByteArrayValueType> resourceWriterMap = new Dictionary<>(resourceCount);
            // Running resource number, raised by one per resource in writeResourceId, so the first
            // resource is numbered 1.0 and the second 2.0.
            int id = 0;

            Iterator iterator = getProject().getResources().iterator();
            try {
                while (iterator.hasNext()) {
                    Resource resource = (Resource) iterator.next();
                    getCache().pushScope(49, resource.get(Rsc.UID.Clone()));
                    // New buffers for each resource, so no bytes leak from one resource into the
                    // next.
                    byte[] fixedData = new byte[getColumnCount()];
                    byte[] variableData = new byte[getRowCount()];
                    ByteArrayValueType descriptor = ByteArrayValueType.create(205520896, true, true);
                    byte[] finalVarData = new byte[getColumnOffset()];
                    byte[] finalFixedData = new byte[getRowOffset()];
                    getCache().openScope(47);
                    writeResourceFields(resource, variableData);
                    // The one-element array lets writeResourceId change the counter; the new value
                    // is copied back right after.
                    int[] wrappedId = new int[]{id};
                    writeResourceId(resource, finalFixedData, wrappedId);
                    id = wrappedId[0];
                    // The variableData parameter of the flag and property methods receives
                    // finalVarData, not the 188-byte variableData.
                    writeResourceFlags(resource, fixedData, finalVarData);
                    getCache().startScope(48, new Object[0]);
                    writeResourceProperties(resource, fixedData, finalVarData, descriptor);
                    getCache().flush();
                    // The descriptor's entry count is stored in one byte of fixedData at the index
                    // the value map gives for 191; the byte cast keeps only the low 8 bits.
                    fixedData[getValueMap().getCount(191)] = (byte) descriptor.size();
                    // Baselines are written after the count is recorded, so their entries are not
                    // counted in that byte.
                    writeResourceBaselines(resource, fixedData, variableData, descriptor);
                    resourceDataPairs.addItem(new KeyValuePair<byte[], byte[]>(fixedData, variableData));
                    // The two lists and the map stay index-aligned with the project's resource
                    // order, and each resource adds one item to each.
                    finalDataPairs.addItem(new KeyValuePair<byte[], byte[]>(finalVarData, finalFixedData));
                    resourceWriterMap.set_Item(resource.get(Rsc.UID.Clone()), descriptor);
                    getCache().flush();
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // The three block groups are written in this order, after every resource has been
            // handled.
            writeTailBlocks(resourceWriterMap);
            writeValueBlocks(resourceDataPairs);
            writeOffsetBlocks(ArrayHelper.asList(finalDataPairs.toArray(new KeyValuePair[0])));
        } catch (RuntimeException e) {
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), getCache());
        }
    }

    /**
     * Only the mask bits in fixedData change; the data goes to the given propertyWriter, keyed by
     * the parsed field id.
     */
    private void writeExtendedAttribute(byte[] fixedData, EntryValueSetter propertyWriter, ExtendedAttribute extendedAttribute) {
        if (extendedAttribute.getValueGuid() != null) {
            // Record layout: byte 0 is 1, byte 1 is 7, bytes 2 to 5 hold the attribute index as an
            // Int32, bytes 6 to 21 hold the value GUID, and bytes 22 to 25 stay zero.
            byte[] data = new byte[26];
            data[0] = 1;
            data[1] = 7;
            BinaryConverter.writeInt32(extendedAttribute.getIndex(), data, 2);
            BinaryConverter.copyBytes(new CalendarUid(extendedAttribute.getValueGuid()).toByteArray(), data, 6);
            int fieldIdAsInt = IntParser.parse(extendedAttribute.getFieldId());
            propertyWriter.setItem(fieldIdAsInt, data);
            setSecondaryMask((fixedData), fieldIdAsInt);
            // For custom field type 3, an empty entry is also written under the id IdMapping
            // gives, and its mask bit is set.
            if (extendedAttribute.getAttributeDefinition().getCfType() == 3) {
                int fieldIdAsInt2 = IdMapping.getMappedId(fieldIdAsInt);
                propertyWriter.setItem(fieldIdAsInt2, new byte[]{});
                setSecondaryMask((fixedData), fieldIdAsInt2);
            }
        } else {
            // Without a value GUID, every type except 5 is serialized by the writer. For type 3
            // the empty mapped entry is written as well, but its mask bit is not set here.
            if (extendedAttribute.getAttributeDefinition().getCfType() != 5) {
                int fieldIdAsInt = IntParser.parse(extendedAttribute.getFieldId());
                setSecondaryMask((fixedData), fieldIdAsInt);
                if (extendedAttribute.getAttributeDefinition().getCfType() == 3) {
                    propertyWriter.setItem(IdMapping.getMappedId(fieldIdAsInt), new byte[]{});
                }
                propertyWriter.setItem(fieldIdAsInt, getWriter().serializeAttribute(extendedAttribute));
            }
        }
        // Type 5 values get no entry; the mask bit is set only when the flag is true, so a false
        // flag leaves no trace.
        if (extendedAttribute.getAttributeDefinition() != null && extendedAttribute.getAttributeDefinition().getCfType() == 5) {
            if (extendedAttribute.getFlagValue()) {
                setSecondaryMask((fixedData), IntParser.parse(extendedAttribute.getFieldId()));
            }
        }
    }

    private void writeExtendedAttributes(Resource resource, byte[] fixedData, EntryValueSetter propertyWriter) {
        Iterator iterator = resource.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute extendedAttribute = (ExtendedAttribute) iterator.next();
                // Skips attributes with no field id, with no definition, whose definition is
                // excluded, or whose value is empty.
                if (extendedAttribute.getFieldId() != null && extendedAttribute.getAttributeDefinition() != null && !extendedAttribute.getAttributeDefinition().isExcluded() && !extendedAttribute.isEmptyValue()) {
                    writeExtendedAttribute(fixedData, propertyWriter, extendedAttribute);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Copies the 16 GUID bytes to offset 0 only when the resource has a non-empty GUID, so those
     * bytes stay zero otherwise.
     */
    private void writeResourceId(Resource resource, byte[] variableData, int[] id) {
        if (!StringUtil.isNullOrEmpty(resource.get(Rsc.GUID.Clone()))) {
            BinaryConverter.copyBytes(new CalendarUid(resource.get(Rsc.GUID.Clone())).toByteArray(), variableData, 0);
        }
        // The running resource number follows the 16 GUID bytes
        BinaryConverter.writeDouble((double) ++id[0], variableData, 16);
    }

    @Override
    protected void writeResourceFlags(Resource srcElement, byte[] fixedData, byte[] variableData) {
        // Copies the value map's template bytes into fixedData at its limit offset before the base
        // logic runs, so the base writes can overlay the template.
        BinaryConverter.copyBytes(getValueMap().getData(), fixedData, getValueMap().getLimit());
        super.writeResourceFlags(srcElement, fixedData, variableData);

        // For resource type 2, the value map writes its entry 186 into finalVarData.
        if (srcElement.get(Rsc.TYPE.Clone()).intValue() == 2) {
            getValueMap().writeAll(186, variableData);
        }

        if (srcElement.get(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone())) {
            setPrimaryMask(variableData, 205521696);
        }

        // Sets the top two bits of byte 35 (column count 37 minus 2) for every resource.
        fixedData[getColumnCount() - 2] &= 0xff;
        fixedData[getColumnCount() - 2] |= 0xc0;
    }

    @Override
    protected void writeResourceProperties(Resource resource, byte[] fixedData, byte[] variableData, EntryValueSetter propertyWriter) {
        // Base properties go first; the entries below are added on top of them.
        super.writeResourceProperties(resource, fixedData, variableData, propertyWriter);

        // A non-null cost center is stored as UTF-16 text, and its entry 187 is marked.
        if (resource.get(Rsc.COST_CENTER.Clone()) != null) {
            propertyWriter.setItem(getValueMap().getSize(205521697), BinaryConverter.encodeUtf16String(resource.get(Rsc.COST_CENTER.Clone())));
            getValueMap().writeAll(187, variableData);
        }

        // For booking type 1, an empty entry is written and entry 183 is marked.
        if (resource.get(Rsc.BOOKING_TYPE.Clone()).intValue() == 1) {
            propertyWriter.setItem(getValueMap().getSize(205521595), new byte[]{});
            getValueMap().writeAll(183, variableData);
        }

        if (resource.get(Rsc.IS_GENERIC.Clone()).getValue()) {
            getValueMap().writeAll(184, variableData);
        }

        // Budget work is written only for type 1 resources with more than zero work, and budget
        // cost only for type 2 resources with cost above zero. Entry 185 is marked for every
        // budget resource.
        if (resource.get(Rsc.IS_BUDGET.Clone()).getValue()) {
            if (resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
                if (ValueAccumulator.greaterThan(resource.get(Rsc.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    propertyWriter.setItem(getValueMap().getSize(205521649), BinaryConverter.encodeDurationShort(resource.get(Rsc.BUDGET_WORK.Clone()).Clone()));
                    getProject().getExtraSettings().getSecond().getRightValue().getEntry(205521649).setIn(variableData);
                }
            } else if (resource.get(Rsc.TYPE.Clone()).intValue() == 2) {
                if (CostValue.greaterThan(resource.getCostValue(Rsc.BUDGET_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
                    // The budget cost is stored as a double scaled by 100, so 12.5 is written as
                    // 1250.0.
                    propertyWriter.setItem(getValueMap().getSize(205521650), BinaryConverter.encodeDouble(TypeUtil.toDouble(resource.getCostValue(Rsc.BUDGET_COST), 15) * 100.0));
                    getProject().getExtraSettings().getSecond().getRightValue().getEntry(205521650).setIn(variableData);
                }
            }
            getValueMap().writeAll(185, variableData);
        }
        if (resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            getValueMap().writeAll(186, variableData);
        }
        // Outline codes and extended attributes come last and only add entries and mask bits to
        // what is already there.
        writeOutlineCodes(resource, fixedData, variableData, propertyWriter);
        writeExtendedAttributes(resource, fixedData, propertyWriter);
    }
}
