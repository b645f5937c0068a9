/*
 * Decodes raw byte slices into typed values on an extended attribute, choosing the decoder by the
 * definition's custom-field type code: 1 number, 2/4/7 date store, 3 duration, 5 flag, 6 double, 8
 * text. Outline-code values are bound in one of two ways: directly from a marked slice that
 * carries a value id and guid, or by decoding the slice and matching it against the values of the
 * definition whose guid equals the attribute's lookup uid. Durations need a unit byte. It comes
 * from the slice itself when the slice is six bytes long, and otherwise from a per-field record in
 * the supplied indexed items. The optional typeMap remaps field ids, and mode 4 adds a second
 * lookup by alternate field id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class AttributeValueMapper {
    /**
     * Only the value 4 changes behaviour: it makes tryResolveValueType go on to the alternate
     * field id even after a primary lookup.
     */
    private final int mode;
    /**
     * Optional remapping of field ids, applied before unit records are read; null leaves the ids
     * unchanged.
     */
    private final Invoker<Integer, Integer> typeMap;

    public AttributeValueMapper(int mode) {
        this(mode, null);
    }

    public AttributeValueMapper(int mode, Invoker<Integer, Integer> typeMap) {
        this.typeMap = typeMap;
        this.mode = mode;
    }

    /**
     * Renders the outline value's text through the type-specific parser first. For duration
     * attributes (type 3) it then replaces the result with the value's own duration when there is
     * one. Last it records the value id and formatted guid of the chosen value.
     */
    final void setOutlineValue(ExtendedAttribute attribute, OutlineValue value,
                               IndexedItems<ByteSlice> items) {
        writeOutlineValue(attribute, value, items);
        boolean flag = value.getDurationValue() != null;
        if (attribute.getAttributeDefinition().getCfType() == 3 && flag) {
            attribute.setDurationValue(value.getDurationValue().Clone());
        }

        attribute.setIndex(value.getValueId());
        attribute.setValueGuid(GuidUtil.formatGuid(value.getGuid()));
    }

    /**
     * Maps the definition's field number straight through FieldIdTable; tryResolveValueType treats
     * a result of 0 as having no primary id.
     */
    private static int getFieldId(ExtendedAttribute attribute) {
        return FieldIdTable.lookup(attribute.getAttributeDefinition().getFieldNumber());
    }

    /**
     * Second route to a field id: the shared FieldIdMapping first turns the field number into an
     * index, and that index is then looked up in FieldIdTable.
     */
    private static int getAlternateFieldId(ExtendedAttribute attribute) {
        FieldIdMapping fieldIdMapping = FieldIdMapping.getInstance();
        int fieldName = fieldIdMapping.getIndexById(attribute.getAttributeDefinition().getFieldNumber());
        return FieldIdTable.lookup(fieldName);
    }

    // A marker byte of 1 means the slice holds a value id at offset 2 and a guid at offset 6.
    private static boolean hasExtendedFlag(ByteSlice slice) {
        // The 22-byte minimum covers the marker, the value id at offset 2 and the 16-byte guid at
        // offset 6 (6 + 16 = 22).
        return slice.getLength() >= 22 && (slice.byteAt(0) & 255) == 1;
    }

    /**
     * Any type code not listed here, including 0, leaves the attribute unchanged.
     */
    final void applyValue(ExtendedAttribute attribute, ByteSlice data, IndexedItems<ByteSlice> calendar) {
        switch (attribute.getAttributeDefinition().getCfType()) {
            case 1:
                applyNumber(attribute, data.copy());
                break;
            case 2:
            case 4:
            case 7:
                applyObjectValue(attribute, data.copy());
                break;
            case 3:
                applyDuration(attribute, data.copy(), calendar);
                break;
            case 5:
                applyFlag(attribute, data.copy());
                break;
            case 6:
                applyDouble(attribute, data.copy());
                break;
            case 8:
                applyText(attribute, data.copy());
        }

    }

    private static void applyFlag(ExtendedAttribute attribute, ByteSlice slice) {
        // Reads an unsigned 16-bit word at offset 0; only exactly 1 counts as true, so 0, 2 or
        // 0xFFFF all give false.
        int value = ByteWriter.readUInt16At(slice.copy(), 0);
        attribute.setFlagValue((value & '\uffff') == 1);
    }

    private static void applyNumber(ExtendedAttribute attribute, ByteSlice slice) {
        // Only an 8-byte double is accepted; any other length throws instead of being truncated.
        if (slice.getLength() != 8) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        } else {
            // The raw double is rounded to 14 decimal places and then divided by a decoded
            // CostValue before it is stored.
            CostValue value = CostValue.divide(TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(slice.copy(), 0)), 14), new CostValue(StringDecoder.decode(new byte[]{})));
            attribute.setNumericStore(value.copy());
        }
    }

    private static void applyObjectValue(ExtendedAttribute attribute, ByteSlice slice) {
        if (attribute == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (slice.getLength() == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            Optional dateValue = ByteWriter.readOptionalDateAt(slice.copy(), 0).copy();
            if (dateValue.hasValue()) {
                attribute.setDateStore(((com.aspose.tasks.private_.runtime.DateTimeValue) dateValue.getValue()).copy());
            }

        }
    }

    private static void applyDouble(ExtendedAttribute attribute, ByteSlice slice) {
        // Slices shorter than 8 bytes are ignored without error and longer ones throw, so only
        // exactly 8 bytes are decoded.
        if (slice.getLength() >= 8) {
            if (slice.getLength() != 8) {
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
            } else {
                double value = ByteWriter.readRawDouble(slice.copy(), 0);
                // Values outside ByteWriter's decimal bounds are dropped, leaving any earlier
                // numeric value in place.
                if (!(value < ByteWriter.minDecimal) && !(value > ByteWriter.maxDecimal)) {
                    attribute.setNumericStore(TypeUtil.toDecimal(Double.valueOf(value), 14).copy());
                }
            }
        }
    }

    /**
     * Builds a Duration from the time span at offset 0 plus a unit byte. The unit is resolved in
     * three steps: the slice's own unit word, then the per-field record, then the default 2.
     */
    private void applyDuration(ExtendedAttribute attribute, ByteSlice slice, IndexedItems<ByteSlice> calendar) {
        if (attribute == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (slice.getLength() == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            byte valueType = 2;
            boolean found = false;
            int value;
            // A 6-byte slice carries its unit code as a 16-bit word at offset 4; a code that
            // ByteConverter maps to -1 counts as not found.
            if (slice.getLength() == 6) {
                value = ByteWriter.readUInt16At(slice.copy(), 4);
                valueType = ByteConverter.lookupByteCode(value & '\uffff');
                found = valueType != -1;
            }

            if (!found) {
                byte[] outputValue = new byte[]{valueType};
                // The one-element array lets tryResolveValueType return the unit byte together
                // with its success flag.
                found = tryResolveValueType(attribute, calendar, outputValue);
                valueType = outputValue[0];
            }

            // tryReadType writes -1 into the unit on failure, so the default 2 has to be restored
            // here before the Duration is built.
            if (!found) {
                valueType = 2;
            }

            ValueAccumulator duration = ByteWriter.readSpan(slice.copy(), 0).copy();
            // Spans shorter than one minute, including zero, count as no value and leave the
            // existing duration unchanged.
            if (duration.getTotalMinutes() < 1.0D) {
                return;
            }

            long milliseconds = duration.getMilliseconds();
            Duration timespan = new Duration(attribute.getAttributeDefinition().getParentProject(), milliseconds, valueType);
            attribute.setDurationValue(timespan);
        }
    }

    /**
     * Returns true when the attribute was bound to an outline value. A lookup-backed definition
     * with a marked slice is bound straight from the slice's id and guid without consulting
     * definitionList. Otherwise the first definition whose guid equals the lookup uid decides the
     * result, and when none matches the method returns false.
     */
    final boolean applyOutlineCode(OutlineCodeDefinitionCollection definitionList, ExtendedAttribute attribute, ByteSlice slice, IndexedItems<ByteSlice> calendar) {
        if (attribute.getAttributeDefinition().hasLookup() && hasExtendedFlag(slice.copy())) {
            attribute.setIndex(ByteWriter.readInt32At(slice.copy(), 2));
            attribute.setValueGuid(GuidUtil.formatGuid(ByteWriter.readGuid(slice.copy(), 6).copy()));
            return true;
        } else {
            for (int i = 0; i < definitionList.size(); ++i) {
                OutlineCodeDefinition definition = definitionList.get(i);
                if (StringUtil.areEqual(definition.getGuid(), attribute.getAttributeDefinition().getLookupUid())) {
                    return matchOutlineCode(definition, attribute, slice.copy(), calendar);
                }
            }

            return false;
        }
    }

    /**
     * With a marked slice, a value matches by its id, or by guid when the id is -1 and the guid is
     * not nil; the first match wins. Without the marker, the slice is decoded onto the attribute
     * and each value is rendered into a scratch attribute until its value guid equals the
     * attribute's.
     */
    private boolean matchOutlineCode(OutlineCodeDefinition definition, ExtendedAttribute attribute, ByteSlice slice, IndexedItems<ByteSlice> calendar) {
        int i;
        String guid;
        if (hasExtendedFlag(slice.copy())) {
            int valueId = ByteWriter.readInt32At(slice.copy(), 2);
            guid = GuidUtil.formatGuid(ByteWriter.readGuid(slice.copy(), 6).copy());
            i = 0;

            OutlineValue v;
            while (true) {
                if (i >= definition.getValues().size()) {
                    return false;
                }

                v = definition.getValues().get(i);
                // Example: valueId 7 matches the value whose id is 7 whatever its guid; valueId -1
                // with a nil guid can match nothing, so the loop ends by returning false.
                if (v.getValueId() == valueId || valueId == -1 && !GuidUtil.isNilGuid(guid) && CalendarUid.areEqual(v.getGuid(), new CalendarUid(guid))) {
                    break;
                }

                ++i;
            }

            setOutlineValue(attribute, v, calendar);
            // Replaces the guid set by setOutlineValue with the one read from the slice.
            attribute.setValueGuid(guid);
            return true;
        } else {
            applyValue(attribute, slice.copy(), calendar);
            guid = attribute.getValueGuid();
            // A fresh attribute from the same definition serves as scratch, so rendering candidate
            // values does not overwrite the attribute being resolved.
            ExtendedAttribute current = attribute.getAttributeDefinition().createExtendedAttribute();
            i = 0;

            OutlineValue v1;
            while (true) {
                if (i >= definition.getValues().size()) {
                    return false;
                }

                v1 = definition.getValues().get(i);
                writeOutlineValue(current, v1, calendar);
                if (StringUtil.areEqual(current.getValueGuid(), guid)) {
                    break;
                }

                ++i;
            }

            // Only after a candidate matches are its value, guid and id written onto the real
            // attribute.
            writeOutlineValue(attribute, v1, calendar);
            attribute.setValueGuid(GuidUtil.formatGuid(v1.getGuid()));
            attribute.setIndex(v1.getValueId());
            return true;
        }
    }

    private static void applyText(ExtendedAttribute attribute, ByteSlice slice) {
        attribute.setTextValue(ByteWriter.readString(slice.copy()));
    }

    /**
     * Byte-array counterpart of applyObjectValue, used when an outline value's integer text has
     * been converted to bytes.
     */
    private static void applyBytesValue(ExtendedAttribute attribute, byte[] data) {
        if (attribute == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            Optional dateValue = ByteWriter.readOptionalDate(data, 0).copy();
            if (dateValue.hasValue()) {
                attribute.setDateStore(((com.aspose.tasks.private_.runtime.DateTimeValue) dateValue.getValue()).copy());
            }

        }
    }

    /**
     * Number and date texts that fail to parse are swallowed and leave the attribute unchanged.
     * Duration text is applied only when it parses as an integer, which is fed back through
     * applyDuration as a byte slice. All other types keep the raw text as cached text.
     */
    private void writeOutlineValue(ExtendedAttribute attribute, OutlineValue value, IndexedItems<ByteSlice> calendar) {
        String text = value.getValue();
        switch (attribute.getAttributeDefinition().getCfType()) {
            case 1:
            case 6:
                try {
                    attribute.setNumericStore(LocalizedParser.parseTime(text).copy());
                } catch (FormatException e) {
                }
                break;
            case 2:
            case 4:
            case 7:
                try {
                    applyBytesValue(attribute, ByteWriter.intToBytes(IntParser.parse(text)));
                } catch (FormatException e) {
                }
                break;
            case 3:
                int result = 0;
                int[] valueResult = new int[]{0};
                boolean successStatus = IntParser.tryParse(text, valueResult);
                result = valueResult[0];
                if (successStatus) {
                    byte[] bytes = ByteWriter.intToBytes(result);
                    applyDuration(attribute, new ByteSlice(bytes), calendar);
                }
                break;
            default:
                attribute.setCachedText(text);
        }
    }

    /**
     * Outside mode 4, a nonzero primary id (remapped through typeMap when present) decides the
     * answer alone. In mode 4, or when the primary id is 0, the alternate field id is tried, and
     * its result replaces any primary one.
     */
    private boolean tryResolveValueType(ExtendedAttribute attribute, IndexedItems<ByteSlice> calendar, byte[] result) {
        boolean found = false;
        int fieldId = getFieldId(attribute);
        if (this.typeMap != null && fieldId != 0) {
            fieldId = (Integer) this.typeMap.invoke(fieldId);
        }

        if (fieldId != 0) {
            found = tryReadType(calendar, fieldId, result);
            if (this.mode != 4) {
                return found;
            }
        }

        fieldId = getAlternateFieldId(attribute);
        // Unlike the primary id, the alternate id is remapped even when it is 0.
        if (this.typeMap != null) {
            fieldId = (Integer) this.typeMap.invoke(fieldId);
        }

        return tryReadType(calendar, fieldId, result);
    }

    /**
     * Converts the first 16-bit word of the record stored for field into a unit byte. result[0] is
     * preset to -1, so every failing path reports -1 with false, including a null collection and a
     * field id of 0 or below.
     */
    private static boolean tryReadType(IndexedItems<ByteSlice> calendar, int field, byte[] result) {
        boolean found = false;
        result[0] = -1;
        if (calendar == null) {
            return false;
        } else {
            ByteSlice resultData = new ByteSlice();
            ByteSlice[] boxedResult = new ByteSlice[]{resultData};
            boolean status = field > 0 && calendar.readInto(field, boxedResult);
            // The record that readInto placed in the one-element box is copied back into
            // resultData before it is read.
            boxedResult[0].copyTo(resultData);
            if (status) {
                int idx = ByteWriter.readUInt16At(resultData.copy(), 0);
                result[0] = ByteConverter.lookupByteCode(idx & '\uffff', (byte) -1);
                found = result[0] != -1;
            }

            return found;
        }
    }
}
