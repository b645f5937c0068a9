/*
 * Serializes every project resource into binary blocks of a storage entry. For each resource,
 * writeContent fills a fixed and a variable block, plus a second pair of blocks for extended data.
 * An outValueTypes collection gathers the typed entries. After the loop, the per-resource value
 * types are written first, then the first block pairs, then the second pairs. The cache receives
 * scope markers, including the resource UID, and is passed into the TasksWritingException thrown
 * on any runtime failure. initSinks must run first, because the value map and the attribute writer
 * it sets are used by the later steps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourceWriter2 extends ResourceWriterBase
{
    ResourceWriter2(Project project, StorageEntry directory)
    {
        super(project, directory);
        // Block sizes are 37 bytes for fixed blocks and 188 bytes for variable blocks, with
        // 49-byte and 40-byte blocks for the extended data pair.
        setColumnCount(37);
        setRowCount(188);
        setColumnOffset(49);
        setRowOffset(40);
    }

    protected void initSinks()
    {
        TaskFieldMapTable output = new TaskFieldMapTable();
        setValueMap(output);
        setWriter(new ExtAttrDataWriter(getProject()));
    }

    @Override
    void writeContent()
    {
        try
        {
            // initSinks runs on each writeContent call, so every pass starts with a new value map
            // and writer.
            initSinks();
            int cnt = getProject().getResources().size();
            // The lists are presized to the resource count. With no resources, the loop is skipped
            // and the three write calls get empty collections.
            ItemList<KeyValuePair<byte[], byte[]>> fixedData = new ItemList<>(cnt);
            ItemList<KeyValuePair<byte[], byte[]>> varData = new ItemList<>(cnt);
            GenericDictionary<Integer, ByteArrayValueType> varMeta =
                    new SortedList<>(cnt);
            int uniqueCounter = 0; // running number written into each resource's extended data
            Iterator iterator = getProject().getResources().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Resource resource = (Resource) iterator.next();
                    getCache().pushScope(48, resource.get(Rsc.UID.Clone()));

                    byte[] fixDataBlock = new byte[getColumnCount()];
                    byte[] varDataBlock = new byte[getRowCount()];
                    ByteArrayValueType outValueTypes = ByteArrayValueType.create(205520896, true, true);
                    byte[] extendedAttributesVarData = new byte[getColumnOffset()];
                    byte[] extendedAttributesFixedData = new byte[getRowOffset()];
                    getCache().openScope(46);
                    writeResourceFields(resource, varDataBlock);
                    // The counter goes through a one-element array so writeResourceGuid can
                    // increment it. The first resource gets 1, the second gets 2, and so on.
                    int[] byRef4 =
                            new int[] {uniqueCounter};
                    writeResourceGuid(resource, extendedAttributesFixedData, byRef4);
                    uniqueCounter = byRef4[0];
                    writeResourceFlags(resource, fixDataBlock, extendedAttributesVarData);
                    getCache().startScope(47, new Object[]{});
                    writeResourceProperties(resource, fixDataBlock, extendedAttributesVarData, outValueTypes);
                    getCache().flush();
                    // The number of collected value types is stored as one byte at the position
                    // the value map gives for 191. The cast keeps only the low 8 bits, so a count
                    // of 256 would store 0.
                    fixDataBlock[getValueMap().getCount(191)] = (byte)outValueTypes.size();

                    writeResourceBaselines(resource, fixDataBlock, varDataBlock, outValueTypes);
                    fixedData.addItem(new KeyValuePair<byte[], byte[]>(fixDataBlock, varDataBlock));
                    // The pair is stored in the order of the two arrays' names as they stand: the
                    // 49-byte array first, then the 40-byte array.
                    varData.addItem(new KeyValuePair<byte[], byte[]>(extendedAttributesVarData, extendedAttributesFixedData));
                    varMeta.set_Item(resource.get(Rsc.UID.Clone()), outValueTypes);
                    getCache().flush();
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    ((ClosableIterator) iterator).dispose();
            }

            writeTailBlocks(varMeta);
            writeValueBlocks(fixedData);
            writeOffsetBlocks(ArrayHelper.asList(varData.toArray(
                    new KeyValuePair[0])));
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while writing resources is wrapped together with the cache, so
            // the error carries the scope state reached.
            throw new TasksWritingException(
                    ConstantStrings.textSixth,
                    new com.aspose.tasks.exceptions.Exception(e), getCache());
        }
    }

    /**
     * Handles three cases. An attribute with a value GUID becomes a 26-byte record: bytes 1 and 7,
     * the index as a 32-bit int at offset 2, then the GUID bytes from offset 6. Otherwise, an
     * attribute whose cf type is not 5 is serialized by the writer. Cf type 5 only marks its field
     * when its flag value is true.
     */
    private void writeExtendedAttribute(byte[] fixedData,
            EntryValueSetter setter, ExtendedAttribute extendedAttr)
    {
        if (extendedAttr.getValueGuid() != null)
        {
            byte[] attrValue = new byte[26];
            attrValue[0] = 1;
            attrValue[1] = 7;
            ByteWriter.writeInt32(extendedAttr.getIndex(), attrValue, 2);
            ByteWriter.copyBytes(
                    new com.aspose.tasks.private_.runtime.CalendarUid(extendedAttr.getValueGuid()).toByteArray(),
                    attrValue, 6);
            int id = IntParser.parse(extendedAttr.getFieldId());
            setter.setItem(id, attrValue);
            setSecondaryMask(fixedData, id);
            // For cf type 3, an empty entry also goes to the id returned by FieldIdTable.lookup,
            // and that id is marked too.
            if (extendedAttr.getAttributeDefinition().getCfType() == 3)
            {
                id = FieldIdTable.lookup(id);
                setter.setItem(id, new byte[] {});
                setSecondaryMask(fixedData, id);
            }
        }
        else if (extendedAttr.getAttributeDefinition().getCfType() != 5)
        {
            int id = IntParser.parse(extendedAttr.getFieldId());
            setSecondaryMask(fixedData, id);
            // For cf type 3, the looked-up id receives an empty entry before the serialized value
            // is stored under the field id.
            if (extendedAttr.getAttributeDefinition().getCfType() == 3)
            {
                setter.setItem(FieldIdTable.lookup(id), new byte[] {});
            }

            byte[] data = getWriter().serializeAttribute(extendedAttr);
            setter.setItem(id, data);
        }

        // a flag attribute marks its field only when its value is set
        if (extendedAttr.getAttributeDefinition() != null
                && extendedAttr.getAttributeDefinition().getCfType() == 5
                && extendedAttr.getFlagValue())
            setSecondaryMask(fixedData,
                    IntParser.parse(extendedAttr.getFieldId()));
    }

    private void writeExtendedAttributes(Resource resource, byte[] fixedData,
            EntryValueSetter setter)
    {
        Iterator iterator = resource.getExtendedAttributes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                // Attributes are skipped when they lack a field id or a definition, when the
                // definition is excluded, or when the value is empty.
                if (attr.getFieldId() != null && attr.getAttributeDefinition() != null
                        && !attr.getAttributeDefinition().isExcluded()
                        && !attr.isEmptyValue())
                    writeExtendedAttribute(fixedData, setter, attr);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    private void writeResourceGuid(Resource resource, byte[] pfd, int[] uniqueCounter)
    {
        // Copies the GUID bytes to the start of pfd when a GUID is set. The counter is
        // pre-incremented and written as a double at offset 16 for every resource, with or without
        // a GUID.
        if (!StringUtil.isNullOrEmpty(resource.get(Rsc.GUID.Clone())))
        {
            ByteWriter.copyBytes(
                    new com.aspose.tasks.private_.runtime.CalendarUid(
                            resource.get(Rsc.GUID.Clone())).toByteArray(), pfd, 0);
        }

        ByteWriter.writeDouble((double) ++uniqueCounter[0], pfd, 16);
    }

    @Override
    protected void writeResourceFlags(Resource resource, byte[] fixedData, byte[] varData)
    {
        // The value map's template data is copied in before the base call, so flag bytes written
        // afterwards are not overwritten by the template.
        ByteWriter.copyBytes(getValueMap().getData(), fixedData, getValueMap().getLimit());
        super.writeResourceFlags(resource, fixedData, varData);
        // Type 2 resources get value map group 186 here. writeResourceProperties writes the same
        // group again for cost resources.
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 2)
            getValueMap().writeAll(186, varData);
        if (resource.get(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()).booleanValue())
            setPrimaryMask(varData, 205521696);

        // flags
        fixedData[getColumnCount() - 2] =
                (byte)((fixedData[getColumnCount() - 2] & 0xff) | 0xc0);
    }

    @Override
    protected void writeResourceProperties(Resource resource, byte[] fixedData,
            byte[] varData, EntryValueSetter setter)
    {
        // Base properties are written first. Then value map groups are set for cost center,
        // booking type, generic, budget and cost resource, and outline codes and extended
        // attributes are written last.
        super.writeResourceProperties(resource, fixedData, varData, setter);
        if (resource.get(Rsc.COST_CENTER.Clone()) != null)
        {
            // The cost center is stored as UTF-16 bytes whenever it is non-null, even when it is
            // an empty string.
            setter.setItem(getValueMap().getSize(205521697),
                    ByteWriter.stringToUtf16Bytes(resource.get(Rsc.COST_CENTER.Clone())));
            getValueMap().writeAll(187, varData);
        }

        // Booking type 1 writes an empty entry under its id and sets group 183.
        if (resource.get(Rsc.BOOKING_TYPE.Clone()).intValue() == 1)
        {
            setter.setItem(getValueMap().getSize(205521595), new byte[] {});
            getValueMap().writeAll(183, varData);
        }

        if (resource.get(Rsc.IS_GENERIC.Clone()).getValue())
            getValueMap().writeAll(184, varData);
        // For type 1, budget work is stored only when it is above zero. For type 2, budget cost is
        // stored only when it is above zero, as a double times 100, so a cost of 12.5 becomes
        // 1250.0. Group 185 is set in either case.
        if (resource.get(Rsc.IS_BUDGET.Clone()).getValue())
        {
            if (resource.get(Rsc.TYPE.Clone()).intValue() == 1)
            {
                if (ValueAccumulator.greaterThan(
                        resource.get(Rsc.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
                {
                    setter.setItem(getValueMap().getSize(205521649),
                            BinaryConverter.encodeDurationShort(
                                    resource.get(Rsc.BUDGET_WORK.Clone()).Clone()));
                    // The matching bit for the budget field is also set in the variable data
                    // through the project's extra settings.
                    getProject().getExtraSettings().getSecond().getRightValue().getEntry(205521649).setIn(varData);
                }
            }
            else if (resource.get(Rsc.TYPE.Clone()).intValue() == 2
                    && CostValue.greaterThan(
                            resource.getCostValue(Rsc.BUDGET_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9)))
            {
                setter.setItem(getValueMap().getSize(205521650),
                        ByteWriter.doubleToRawBytes(
                                TypeUtil.toDouble(resource.getCostValue(Rsc.BUDGET_COST), 15) * 100.0));
                getProject().getExtraSettings().getSecond().getRightValue().getEntry(205521650).setIn(varData);
            }

            getValueMap().writeAll(185, varData);
        }

        if (resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
            getValueMap().writeAll(186, varData);
        writeOutlineCodes(resource, fixedData, varData, setter);
        writeExtendedAttributes(resource, fixedData, setter);
    }
}
