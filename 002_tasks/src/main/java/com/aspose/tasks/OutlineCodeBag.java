/*
 * Base writer for outline code storage built on FilterWriterBase, with helpers that turn outline
 * code definitions into binary records and keep them in step with the project's extended attribute
 * definitions. encodeValue and computeOutlineLevel work on single outline values. initRefs matches
 * each outline code to an extended attribute by GUID and updates or creates definitions.
 * buildOutlineCodeBytes writes a counted table of records, first for selected outline codes and
 * then for the remaining extended attributes, and writeResourceFilterIndex hands a pair table's
 * header and keys to the name and criteria references supplied by the base class.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

/// <summary>
/// Abstract base class for the custom outline codes bag.
/// </summary>
abstract class OutlineCodeBag extends FilterWriterBase {
    /**
     * Generated once when the class loads and shared by every instance; subclasses reach it
     * through getDefaultGuidBytes.
     */
    private static final byte[] defaultGuidBytes = CalendarUid.newGuid().toByteArray();
    /**
     * Shared zero-length array returned by getEmptyBytes.
     */
    private static final byte[] emptyBytes = new byte[0];

    private ItemValueMap pageInfo;

    protected OutlineCodeBag(Project project, StorageEntry streamFactory) {
        super(project, streamFactory);
    }

    /**
     * Type 2 produces a 6-byte record: the value text parsed as a 32-bit integer at offset 0, then
     * a 16-bit code at offset 4 from ByteConverter.lookupIntCode of the duration's time unit, or
     * of 2 when there is no duration value or its unit is -1. Any other type goes to
     * OutlineValueEncoder.
     */
    protected final byte[] encodeValue(OutlineValue value, int type) {
        byte[] result;

        if (type == 2) {
            result = new byte[6];
            // If parsing throws FormatException, nothing has been written yet and the catch lets
            // six zero bytes be returned instead of an error.
            try {
                final int outlineValue = IntParser.parse(value.getValue());
                BinaryConverter.writeInt32(outlineValue, result, 0);

                final int time_unit = value.getDurationValue() != null ? value.getDurationValue().getTimeUnit() : -1;
                BinaryConverter.writeInt16(ByteConverter.lookupIntCode((byte) (time_unit != -1 ? time_unit : 2)), result, 4);
            } catch (FormatException e) {
            }
        } else {
            result = OutlineValueEncoder.encode(value);
        }
        return result;
    }


    /**
     * Climbs the parent chain by parent value id, adding one per ancestor found, and returns the
     * count plus one; starting from currLevel 0, a root value yields 1 and a child of a root
     * yields 2. The walk returns 1 at once when a parent id has no matching value or the parent
     * has the same GUID as the value being climbed from.
     */
    protected final short computeOutlineLevel(ItemList<OutlineValue> values, OutlineValue currentValue, short currLevel) {
        short res = currLevel;
        while (currentValue.getParentValueId() != 0) {
            final OutlineValue parent = CommonUtils.findFirstItem(OutlineValue.class, values, new ValueIdCondition(currentValue.getParentValueId()));

            if (parent == null)
                return 1;


            if (parent.getGuid().equals(currentValue.getGuid().copy()))
                return 1;

            currentValue = parent;

            res++;
        }

        return (short) (res + 1);
    }


    /**
     * For each outline code, finds the extended attribute whose lookup UID equals the code's GUID.
     * With no match and a non-empty field id, a new definition is built from the code's GUID,
     * alias, copied values, field name and field id and is placed only in the returned list; codes
     * without a field id are skipped. With a match, alias, values and field name are overwritten
     * only where the code's value is non-null.
     */
    protected final ItemList<ExtendedAttributeDefinition> initRefs() {
        final ItemList<ExtendedAttributeDefinition> linked = new ItemList<ExtendedAttributeDefinition>();

        final Iterator<OutlineCodeDefinition> outlineCodes = getProject().getOutlineCodes().iterator();
        try {
            while (outlineCodes.hasNext()) {
                final OutlineCodeDefinition outlineCode = outlineCodes.next();
                final ExtendedAttributeDefinition item = CommonUtils.findFirstItem(ExtendedAttributeDefinition.class, getProject().getExtendedAttributes(), new LookupUidCondition(outlineCode.getGuid()));

                if (item == null) {

                    if (StringUtil.isNullOrEmpty(outlineCode.getFieldId()))
                        continue;


                    final ExtendedAttributeDefinition newAttr = new ExtendedAttributeDefinition();
                    newAttr.setParentProject(getProject());
                    newAttr.setLookupUid(outlineCode.getGuid());
                    newAttr.setAlias(outlineCode.getAlias());
                    newAttr.setValues(Value.fromOutlineValues(outlineCode.getValues().copyItems()));
                    newAttr.setFieldNameValue(outlineCode.getFieldName());

                    newAttr.setFieldId(outlineCode.getFieldId());

                    linked.addItem(newAttr);
                } else {
                    if (outlineCode.getAlias() != null)
                        item.setAlias(outlineCode.getAlias());

                    if (outlineCode.getValues() != null)
                        item.setValues(Value.fromOutlineValues(outlineCode.getValues().copyItems()));

                    if (outlineCode.getFieldName() != null)
                        item.setFieldNameValue(outlineCode.getFieldName());
                }
            }
        } finally {
            // Iterators that need releasing are disposed even when the loop throws; the same
            // pattern guards every loop in this class.
            if (TypeUtil.isInstance(outlineCodes, ClosableIterator.class)) {
                ((ClosableIterator) outlineCodes).dispose();
            }
        }

        return linked;
    }

    protected final ItemValueMap getPageInfo() {
        return pageInfo;
    }

    protected final void setPageInfo(ItemValueMap value) {
        pageInfo = value;
    }


    protected static byte[] getDefaultGuidBytes() {
        return defaultGuidBytes;
    }

    protected static byte[] getEmptyBytes() {
        return emptyBytes;
    }

    /**
     * Two passes: the first picks outline codes and sizes the buffer, and the second writes their
     * records and then appends one record per remaining extended attribute, growing the buffer
     * each time. A code is picked when it has a field id or a matching extended attribute, and
     * that attribute is absent or is a reserved field. Codes lacking a GUID get a new one here,
     * which changes the project's own definitions.
     */
    static byte[] buildOutlineCodeBytes(Project project) {
        // Starts at 1 and rises by one per record, so the count written at offset 0 at the end is
        // one more than the number of records; two picked codes plus one extra attribute give 4.
        int numberRecords = 1;
        final ItemList<String> processed = new ItemList<String>();
        // 24 bytes come before the first record: the 4-byte count and 20 more bytes.
        int filtersOutSize = 24;
        final ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>> ersatzAttributes = new ItemList<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>>();

        final Iterator<OutlineCodeDefinition> outlineCodes = project.getOutlineCodes().iterator();
        try {
            while (outlineCodes.hasNext()) {
                final OutlineCodeDefinition outlineCode = outlineCodes.next();

                // outline codes without an identifier get a fresh one
                if (StringUtil.isNullOrEmpty(outlineCode.getGuid())) {
                    outlineCode.setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
                }

                final ExtendedAttributeDefinition ersatzAttribute = CommonUtils.findFirstItem(ExtendedAttributeDefinition.class, project.getExtendedAttributes(), new LookupUidCondition(outlineCode.getGuid()));

                if (outlineCode.getFieldId() != null || ersatzAttribute != null) {
                    if (ersatzAttribute == null || ersatzAttribute.isReservedField()) {
                        ersatzAttributes.addItem(new KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>(outlineCode, ersatzAttribute));

                        // Space reserved per picked code: 16 for the GUID, 4 for the mask count,
                        // 14 per mask and 4 more, so a code with one mask reserves 38 bytes.
                        filtersOutSize += (4 + 16) + outlineCode.getMasks().size() * 14 + 4;
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(outlineCodes, ClosableIterator.class)) {
                ((ClosableIterator) outlineCodes).dispose();
            }
        }


        // The array sits in a one-element holder that ListUtils.resize receives, and every write
        // goes through byteHolder[0], so writes after a resize reach the current buffer.
        final byte[][] byteHolder = new byte[1][];
        byteHolder[0] = new byte[filtersOutSize];

        // The first record begins at offset 24; the count slot at 0 is filled last, once every
        // record has been counted.
        int index = 4;
        BinaryConverter.copyBytes(getEmptyBytes(), byteHolder[0], index);
        index += 16 + 4;

        final Iterator<KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition>> pairs = ersatzAttributes.iterator();
        try {
            while (pairs.hasNext()) {
                final KeyValuePair<OutlineCodeDefinition, ExtendedAttributeDefinition> pair = pairs.next();
                final OutlineCodeDefinition item = pair.getKey();
                final ExtendedAttributeDefinition ersatzAttribute = pair.getValue();

                // Record layout: a 16-byte GUID parsed from the code's GUID string, a 4-byte mask
                // count, then per mask a 2-byte mapped type, a 2-byte length and an 8-byte slot
                // for the encoded separator, followed by flag bytes.
                BinaryConverter.copyBytes(new CalendarUid(item.getGuid()).toByteArray(), byteHolder[0], index);
                index += 16;

                BinaryConverter.writeInt32(item.getMasks().size(), byteHolder[0], index);
                index += 4;

                final Iterator<OutlineMask> masks = item.getMasks().iterator();
                try {
                    while (masks.hasNext()) {
                        final OutlineMask mask = masks.next();
                        BinaryConverter.writeInt16(CfTypeMapper.mapToShort(mask.getType()), byteHolder[0], index);
                        index += 2;
                        BinaryConverter.writeInt16((short) mask.getLength(), byteHolder[0], index);
                        index += 2;
                        BinaryConverter.copyBytes(BinaryConverter.encodeDefaultString(mask.getSeparator()), byteHolder[0], index);

                        index += 8;

                        // True only when a matching attribute exists and restricts its values.
                        final boolean fillWithValues = ((ersatzAttribute == null) || !ersatzAttribute.getRestrictValues()) ? false : true;
                        final boolean onlyTableValsAlowed = item.getOnlyTableValuesAllowed();

                        // flag bytes: 0x01 restricts to table values, 0x04 shows indent
                        if (onlyTableValsAlowed || fillWithValues) {

                            // Bits are OR-ed into the byte, so the restrict and indent bits
                            // combine; with both set the byte holds 0x05.
                            byteHolder[0][index] = (byte) ((short) (byteHolder[0][index] & 0xFF) | 1);
                        }

                        if (item.getShowIndent()) {
                            byteHolder[0][index] = (byte) ((short) (byteHolder[0][index] & 0xFF) | 4);
                        }

                        // The byte after the flags always gets bit 0x01.
                        byteHolder[0][index + 1] = (byte) ((short) (byteHolder[0][index + 1] & 0xFF) | 1);
                    }
                } finally {
                    if (TypeUtil.isInstance(masks, ClosableIterator.class)) {
                        ((ClosableIterator) masks).dispose();
                    }
                }

                // Six bytes past the mask area close the record; the GUID is remembered so that
                // the attribute pass below writes no second record for it.
                index += 6;
                numberRecords += 1;
                processed.addItem(item.getGuid());
            }
        } finally {
            if (TypeUtil.isInstance(pairs, ClosableIterator.class)) {
                ((ClosableIterator) pairs).dispose();
            }
        }

        final Iterator<ExtendedAttributeDefinition> extendedAttrs = project.getExtendedAttributes().iterator();
        try {
            while (extendedAttrs.hasNext()) {
                final ExtendedAttributeDefinition extendedAttr = extendedAttrs.next();

                // Skips reserved fields, attributes whose lookup UID was already written as an
                // outline code, attributes with no lookup UID and those with cf type 5.
                if (extendedAttr.isReservedField() ||
                        processed.containsItem(extendedAttr.getLookupUid()) ||
                        StringUtil.isNullOrEmpty(extendedAttr.getLookupUid()) ||
                        extendedAttr.getCfType() == 5)
                    continue;

                // Each extra record adds 38 bytes (16 + 4 + 4 + 4 + 4 + 6), matching the cursor
                // advance below; the first allocation counted only the picked outline codes.
                ListUtils.resize(byteHolder, byteHolder[0].length + 16 + 4 + 4 + 4 + 4 + 6);

                BinaryConverter.copyBytes(new CalendarUid(extendedAttr.getLookupUid()).toByteArray(), byteHolder[0], index);
                index += 16;
                // Always one mask: its type is mapped from the attribute's cf type, and the
                // constant 46 is written four bytes after it.
                BinaryConverter.writeInt32(1, byteHolder[0], index);
                index += 4;
                BinaryConverter.writeInt16(CfTypeMapper.mapToShort(CfTypeMapper.toMaskType(extendedAttr.getCfType())), byteHolder[0], index);
                index += 2 + 2;
                BinaryConverter.writeInt16(46, byteHolder[0], index);
                index += 2 + 2;
                index += 4;


                // The flag byte is 0x05 when values are restricted and 0x04 otherwise; the byte
                // after it is 1, as in the outline code records.
                byteHolder[0][index] = extendedAttr.getRestrictValues() ? (byte) 0x05 : (byte) 0x04;
                byteHolder[0][index + 1] = 1;

                index += 6;

                numberRecords += 1;
            }
        } finally {
            if (TypeUtil.isInstance(extendedAttrs, ClosableIterator.class)) {
                ((ClosableIterator) extendedAttrs).dispose();
            }
        }


        BinaryConverter.writeInt32(numberRecords, byteHolder[0], 0);
        return byteHolder[0];
    }

    @Override
    protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] rawTextItems) {
        // Builds a pair table from the raw text items with the base class's name offset and -1,
        // then stores its header in the name reference and its keys in the criteria reference.
        final PairTableWriter tableSerializer = new PairTableWriter(rawTextItems, getNameOffset(), -1);
        getNameRef().setData(tableSerializer.getHeader());
        getCriteriaRef().setData(tableSerializer.getKeys());
    }
}
