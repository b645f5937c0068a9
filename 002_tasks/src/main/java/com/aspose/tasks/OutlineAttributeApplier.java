/*
 * Turns raw custom-field bytes into values on an ExtendedAttribute, choosing a reader from a
 * handler table keyed by the attribute definition's custom field type (getCfType). applyBytes
 * dispatches straight to that table. applyFromCollection first finds the outline code definition
 * whose GUID equals the attribute's lookup UID, then matches the bytes to one of its OutlineValue
 * entries, either by a value id stored in a 22-byte header or by comparing formatted text. A
 * matched value is copied back through applyText, which re-parses the value's text for the field
 * type. The duration reader uses attributeDataMap, keyed by mapped field ids, to find the unit
 * code when the bytes don't carry one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * The useLookup flag only changes how readDuration locates its format entry; the handler table is
 * static and shared by every instance.
 */
final class OutlineAttributeApplier {
    /**
     * When true, the definition's field number is first translated through FieldIdMapping before
     * FieldIdMap3 maps it.
     */
    private boolean useLookup;

    /**
     * this() runs first so the handler table is built before the flag is set.
     */
    public OutlineAttributeApplier(boolean useLookup) {
        this();
        this.useLookup = useLookup;
    }

    /**
     * Returns the attributeDataMap key tried second by readDuration; with useLookup false it
     * equals getCodeId, so both lookup stages would probe the same key.
     */
    private int getLookupCode(ExtendedAttribute customAttribute) {
        if (useLookup == false) {
            return FieldIdMap3.mapId(customAttribute.getAttributeDefinition().getFieldNumber());
        } else {
            return FieldIdMap3
                    .mapId(FieldIdMapping.getInstance().getIndexById(customAttribute.getAttributeDefinition().getFieldNumber()));
        }
    }

    /**
     * Key for readDuration's last lookup stage, always mapped straight from the definition's field
     * number.
     */
    private static int getCodeId(ExtendedAttribute customAttribute) {
        return FieldIdMap3.mapId(customAttribute.getAttributeDefinition().getFieldNumber());
    }

    /**
     * Static, so each call of the no-argument constructor replaces the table that all instances
     * read through getHandlers.
     */
    private static GenericDictionary<Integer, ValueHandler> handlers;

    final GenericDictionary<Integer, ValueHandler> getHandlers() {
        return handlers;
    }

    OutlineAttributeApplier() {
        handlers = createHandlers();
    }

    /**
     * Copies one OutlineValue onto the attribute: its text is parsed by field type, then index and
     * normalized GUID are set. Callers may overwrite the GUID afterwards, as applyFromDefinition
     * does.
     */
    final void copyValue(ExtendedAttribute customAttribute, OutlineValue outlineValue,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        applyText(customAttribute, outlineValue.getValue(), attributeDataMap);
        boolean hasDuration = outlineValue.getDurationValue() != null;

        // Only duration fields (type 3) take the value's own duration, replacing whatever
        // applyText derived from the text.
        if (customAttribute.getAttributeDefinition().getCfType() == 3 && hasDuration)
            customAttribute.setDurationValue(outlineValue.getDurationValue().Clone());

        customAttribute.setIndex(outlineValue.getValueId());

        customAttribute.setValueGuid(StringUtil.normalize(outlineValue.getGuid().copy()));
    }

    /**
     * Builds one handler per reader; each handler forwards its arguments unchanged and returns an
     * id based on its own identity hash.
     */
    private GenericDictionary<Integer, ValueHandler> createHandlers() {
        ValueHandler readDurationHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                readDuration(customAttribute, bytes, attributeDataMap);
            }

        };
        ValueHandler readDoubleHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readDouble(customAttribute, bytes, attributeDataMap);
            }

        };
        ValueHandler readStringHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readString(customAttribute, bytes, attributeDataMap);
            }

        };
        ValueHandler readEmptyOnlyHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readEmpty(customAttribute, bytes, attributeDataMap);
            }

        };
        ValueHandler readNumberHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readNumber(customAttribute, bytes, attributeDataMap);
            }

        };
        ValueHandler readTextHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readText(customAttribute, bytes, attributeDataMap);
            }

        };

        ValueHandler readFlagHandler = new ValueHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void apply(ExtendedAttribute customAttribute, byte[] bytes,
                    GenericDictionary<Integer, byte[]> attributeDataMap) {
                OutlineAttributeApplier.readFlag(customAttribute, bytes, attributeDataMap);
            }

        };

        // handlers keyed by custom field type
        Dictionary<Integer, ValueHandler> localHandlers = new Dictionary<Integer, ValueHandler>();
        // Types 0 to 8 are all registered; types 2, 4 and 7 share the date reader, and type 0
        // deliberately does nothing.
        localHandlers.addItem(Integer.valueOf(1), readDoubleHandler);
        localHandlers.addItem(Integer.valueOf(2), readStringHandler);
        localHandlers.addItem(Integer.valueOf(4), readStringHandler);
        localHandlers.addItem(Integer.valueOf(0), readEmptyOnlyHandler);
        localHandlers.addItem(Integer.valueOf(6), readNumberHandler);
        localHandlers.addItem(Integer.valueOf(7), readStringHandler);
        localHandlers.addItem(Integer.valueOf(3), readDurationHandler);
        localHandlers.addItem(Integer.valueOf(8), readTextHandler);
        localHandlers.addItem(Integer.valueOf(5), readFlagHandler);

        return localHandlers;
    }

    /**
     * Header layout: byte 0 is a marker equal to 1, an int32 value id sits at offset 2 and a
     * 16-byte GUID at offset 6, ending at 6 + 16 = 22, hence the minimum length.
     */
    private static boolean hasValidHeader(byte[] data) {
        return data.length >= 22 && (data[0] & 0xFF) == 1;
    }

    /**
     * Decodes bytes by field type; for example a type 5 attribute goes to readFlag and a type 8
     * one to readText.
     */
    final void applyBytes(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        getHandlers().get_Item(customAttribute.getAttributeDefinition().getCfType()).apply(customAttribute, bytes,
                attributeDataMap);
    }

    /**
     * Returns true once the attribute received a matched outline value or header data; false
     * leaves it as it was before the call.
     */
    final boolean applyFromCollection(OutlineCodeDefinitionCollection outlineCodeDefinitions,
            ExtendedAttribute customAttribute, byte[] bytes, GenericDictionary<Integer, byte[]> attributeDataMap) {
        Iterator iterator = outlineCodeDefinitions.iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCodeDefinition outlineCodeDef = (OutlineCodeDefinition) iterator.next();
                // The first definition whose GUID matches decides the result; a false from
                // applyFromDefinition is returned without trying the header fallback below.
                if (StringUtil.areEqual(outlineCodeDef.getGuid(), customAttribute.getAttributeDefinition().getLookupUid())) {
                    return applyFromDefinition(outlineCodeDef, customAttribute, bytes, attributeDataMap);
                }
            }
        } finally {
            // Disposing in finally releases closable iterators even when the loop returns early.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Reached only when no definition matched: a lookup field with a valid header still gets
        // its index and GUID straight from the bytes, without any value text.
        if (customAttribute.getAttributeDefinition().hasLookup() && hasValidHeader(bytes)) {
            customAttribute.setIndex(BinaryConverter.readInt32FromBytes(bytes, 2));
            customAttribute.setValueGuid(BinaryConverter.readGuidFromBytes(bytes, 6).toString());
            return true;
        }

        return false;
    }

    /**
     * Two matching strategies: a valid header matches by value id, otherwise the decoded display
     * text is compared against each value's formatted text.
     */
    private boolean applyFromDefinition(OutlineCodeDefinition outlineCodeDefinition,
            ExtendedAttribute customAttribute, byte[] bytes, GenericDictionary<Integer, byte[]> attributeDataMap) {
        if (hasValidHeader(bytes)) {
            int index = BinaryConverter.readInt32FromBytes(bytes, 2);
            String guidString = BinaryConverter.readGuidFromBytes(bytes, 6).toString();
            Iterator iterator = outlineCodeDefinition.getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    OutlineValue value = (OutlineValue) iterator.next();
                    if (value.getValueId() == index) {
                        // copyValue sets the value's own GUID, and the next line replaces it with
                        // the GUID read from the header.
                        copyValue(customAttribute, value, attributeDataMap);
                        customAttribute.setValueGuid(guidString);
                        return true;
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            // Decodes the raw bytes into the real attribute first, so its formatted text can serve
            // as the comparison key.
            applyBytes(customAttribute, bytes, attributeDataMap);
            String displayText = customAttribute.getFormattedText();
            // A scratch attribute of the same definition, so trying candidate values never alters
            // customAttribute until a match is found.
            ExtendedAttribute clone = customAttribute.getAttributeDefinition().createExtendedAttribute();
            Iterator iterator = outlineCodeDefinition.getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    OutlineValue value = (OutlineValue) iterator.next();
                    applyText(clone, value.getValue(), attributeDataMap);
                    if (StringUtil.areEqual(clone.getFormattedText(), displayText)) {
                        // Re-applies the matched text to the real attribute, then copies the
                        // value's GUID and id; the first value whose text formats identically
                        // wins.
                        applyText(customAttribute, value.getValue(), attributeDataMap);
                        customAttribute.setValueGuid(StringUtil.normalize(value.getGuid().copy()));
                        customAttribute.setIndex(value.getValueId());
                        return true;
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        return false;
    }

    /**
     * Parse failures are swallowed, leaving the attribute's previous value in place instead of
     * raising.
     */
    private void applyText(ExtendedAttribute customAttribute, String text,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        switch (customAttribute.getAttributeDefinition().getCfType()) {
            case 2:
            case 4:
            case 7:
                try {
                    // For types 2, 4 and 7 the text must be an integer, which is encoded to bytes
                    // and decoded by the date reader.
                    readString(customAttribute, BinaryConverter.encodeInt(IntParser.parse(text)), attributeDataMap);
                } catch (FormatException ignored) {
                }
                break;
            case 1:
            case 6:
                try {
                    // Number and cost-like types (1, 6) parse the text as a numeric value.
                    customAttribute.setNumericStore(NumberParsing.parseValue(text).copy());
                } catch (FormatException ignored) {
                }
                break;

            case 3:
                // Duration text is an integer id; tryParse avoids an exception, and an unparsable
                // text writes nothing.
                int[] value = { 0 };
                boolean parsed = IntParser.tryParse(text, value);
                int id = value[0];
                if (parsed)
                    readDuration(customAttribute, BinaryConverter.encodeInt(id), attributeDataMap);
                break;
            default:
                customAttribute.setTextValue(text);
                break;
        }
    }

    private static void readFlag(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        // The first two bytes, read unsigned, give true only when they equal exactly 1; any other
        // value, such as 2, gives false.
        customAttribute.setFlagValue((BinaryConverter.readInt16FromBytes(bytes, 0) & 0xFFFF) == 1);
    }

    private static void readDouble(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        // The eight-byte double is converted to decimal and scaled by a constant CostValue factor
        // before storage.
        customAttribute.setNumericStore(CostValue.multiply(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(bytes, 0)), 14),
                new CostValue(StringDecoder.decode(new byte[]{}))).copy());
    }

    /**
     * Despite its name, this reader decodes an optional date from offset 0 and sets it only when
     * present; an absent date leaves the attribute untouched.
     */
    private static void readString(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        if (customAttribute == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        Optional date = BinaryConverter.readOptionalDateReader(new ByteSlice(bytes), 0).copy();

        if (date.hasValue()) {
            customAttribute.setDateStore(((DateTimeValue) date.getValue()).copy());
        }
    }

    /**
     * Needs at least eight bytes for the double; shorter or null input is ignored silently.
     */
    private static void readNumber(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        if (bytes == null || bytes.length < 8)
            return;
        double number = BinaryConverter.readDoubleFromBytes(bytes, 0);
        // Values above CostValue.MAX_VALUE are skipped because they could not be stored as a
        // decimal.
        if (number > TypeUtil.toDouble(CostValue.MAX_VALUE, 15))
            return;
        customAttribute.setNumericStore(TypeUtil.toDecimal(Double.valueOf(number), 14).copy());
    }

    /**
     * Unit code resolution runs in up to three stages, each only if the earlier ones failed: a
     * unit inside a 6-byte value, then the format entry under getLookupCode, then the one under
     * getCodeId.
     */
    private void readDuration(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        if (customAttribute == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        byte[] formatBytes;
        // Initial unit code, kept only if no stage below assigns another.
        int code = 2;// default unit code
        boolean set = false;

        // A 6-byte value carries its own unit as an unsigned short at offset 4, after the 4-byte
        // duration.
        if (bytes.length == 6) {
            int unitCode = BinaryConverter.readInt16FromBytes(bytes, 4) & 0xFFFF;
            code = FieldIdMap2.toReverseIndexOrMinusOne(unitCode);
            set = code != -1;
        }
        if (!set) {
            // Masking to 16 bits gives a non-negative key; zero is treated as no key and skips the
            // lookup.
            int lookUpId = getLookupCode(customAttribute) & 0xFFFF;
            byte[][] formatBytesVal = { null };
            if ((lookUpId > 0) && attributeDataMap.tryGetValue(lookUpId, formatBytesVal)) {
                set = true;
            }
            formatBytes = formatBytesVal[0];
            if (set) {
                // A format entry whose unit doesn't map yields -1, so the final stage still runs.
                code = FieldIdMap2.toReverseIndexOrDefault(BinaryConverter.readInt16FromBytes(formatBytes, 0) & 0xFFFF, -1);
                set = code != -1;
            }
        }
        if (!set) {
            // In this last stage an unmapped unit falls back to code 2 instead of -1.
            int codeLookUpId = getCodeId(customAttribute) & 0xFFFF;
            byte[][] formatBytesVal = { null };
            set = (codeLookUpId > 0) && attributeDataMap.tryGetValue(codeLookUpId, formatBytesVal);
            formatBytes = formatBytesVal[0];
            if (set)
                code = FieldIdMap2.toReverseIndexOrDefault(BinaryConverter.readInt16FromBytes(formatBytes, 0) & 0xFFFF,
                        2);
        }

        // The duration amount is read from offset 0 regardless of which stage supplied the unit.
        ValueAccumulator duration = BinaryConverter.readDuration(new ByteSlice(bytes), 0).copy();

        // values below 1 are not read
        if (duration.getTotalMinutes() < 1) {
            return;
        }
        // The resolved unit code is narrowed to a byte for the Duration constructor.
        Duration duration2 = new Duration(customAttribute.getAttributeDefinition().getParentProject(),
                duration.copy(), (byte) code);

        customAttribute.setDurationValue(duration2);
    }

    /**
     * Handler for field type 0: the bytes are ignored and the attribute is left unchanged.
     */
    private static void readEmpty(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
    }

    /**
     * Decodes the whole byte array as the attribute's text value.
     */
    private static void readText(ExtendedAttribute customAttribute, byte[] bytes,
            GenericDictionary<Integer, byte[]> attributeDataMap) {
        customAttribute.setTextValue(BinaryConverter.decodeString(bytes));
    }

    /**
     * Common base for the table entries; apply receives the attribute, its raw bytes and the
     * shared format map.
     */
    abstract static class ValueHandler extends ValueBase {
        public abstract void apply(ExtendedAttribute customAttribute, byte[] bytes,
                GenericDictionary<Integer, byte[]> attributeDataMap);
    }
}
