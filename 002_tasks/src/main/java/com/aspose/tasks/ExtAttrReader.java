/*
 * Reads one typed field value from binary record data and stores it in a container, keyed by the
 * field's hash and value class. storeValue dispatches on the mode. Modes 0 and 1 go to
 * storeByType, which picks one of two byte blocks by source and decodes at a fixed offset. Mode 2
 * goes to storeFromDictionary, which takes a primary block at activeIndex and a second block at
 * fallbackIndex from an index-keyed map. Most read helpers set activeIndex to fallbackIndex when
 * they use the second block, and that instance state carries over to every later mode-2 call on
 * the same reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * E receives the value through setValueInternal, and K is the key type shared by its IContainer
 * and by the KeyWrapper that supplies the field type and hash.
 */
class ExtAttrReader<E extends IContainer<K>, K> {
    /**
     * In storeByType, 0 selects textPrimary and 1 selects textFallback; any other value leaves no
     * block, so nothing is stored.
     */
    private int source;
    /**
     * Key of the block read as primary in mode 2; the only later assignments set it to
     * fallbackIndex, so it can move from its constructor value to fallbackIndex but never back.
     */
    private int activeIndex;
    private int fallbackIndex;
    private KeyWrapper<K> fieldInfo;
    private final int mode;
    /**
     * Byte position where modes 0 and 1 start reading; the mode-2 helpers read at fixed positions
     * instead.
     */
    private final int offset;
    /**
     * Reverse lookup from FieldIdMap2, fetched once per reader and used to translate raw 16-bit
     * codes for field type 15 in both modes.
     */
    private final com.aspose.tasks.private_.collection.GenericDictionary<Integer, Integer> valueMap = FieldIdMap2.getReverseMap();

    ExtAttrReader(KeyWrapper<K> fieldInfo, int mode, int source, int offset, int activeIndex, int fallbackIndex) {
        this.fieldInfo = fieldInfo;
        this.mode = mode;
        this.source = source;
        this.offset = offset;
        this.activeIndex = activeIndex;
        this.fallbackIndex = fallbackIndex;
    }

    final int getSource() {
        return this.source;
    }

    private KeyWrapper<K> getFieldInfo() {
        return this.fieldInfo;
    }

    final int getMode() {
        return this.mode;
    }

    final int getOffset() {
        return this.offset;
    }

    final int getActiveIndex() {
        return this.activeIndex;
    }

    final int getFallbackIndex() {
        return this.fallbackIndex;
    }

    // Modes 0 and 1 read at a fixed offset of a data block, mode 2 reads from the keyed value blocks.
    public final void storeValue(E container, Project project, byte[] textPrimary, byte[] textFallback, com.aspose.tasks.private_.collection.GenericDictionary<Integer, byte[]> valuesMap) {
        // Any mode other than 0, 1 or 2 stores nothing.
        switch (this.getMode()) {
            case 0:
            case 1:
                this.storeByType(container, project, textPrimary, textFallback);
                break;
            case 2:
                this.storeFromDictionary(container, project, valuesMap);
                break;
        }
    }

    // ── helpers ──────────────────────────────────────────────────
    // Each reader falls back to the second block when the first one yields no value,
    // and then marks the fallback block as the active one.

    private String readString(byte[] primary, byte[] fallback) {
        String result = null;
        byte[] raw = primary;
        if (raw != null) {
            result = BinaryConverter.decodeString(raw);
        }
        // An empty primary string counts as missing, the same as null, and activeIndex switches
        // only if the fallback decodes to non-null.
        if (StringUtil.isNullOrEmpty(result)) {
            result = BinaryConverter.decodeString(fallback);
            if (result != null) {
                this.activeIndex = this.fallbackIndex;
            }
        }
        return result;
    }

    private boolean readBoolean(byte[] primary, byte[] fallback) {
        // A null primary counts as false; otherwise the 16-bit value at byte 2 goes through
        // NumericParser.toBoolean.
        boolean result = primary != null && com.aspose.tasks.private_.Exceptions.NumericParser.toBoolean(Integer.valueOf(BinaryConverter.readInt16FromBytes(primary, 2)));
        // Any false primary with a fallback present reads the fallback and switches activeIndex,
        // even when the fallback is false too.
        if (!result && fallback != null) {
            result = com.aspose.tasks.private_.Exceptions.NumericParser.toBoolean(Integer.valueOf(BinaryConverter.readInt16FromBytes(fallback, 2)));
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private int readInt(byte[] primary, byte[] fallback) {
        // -1 is the no-value marker, so a primary id of -1 is replaced by the fallback's id.
        int result = -1;
        if (primary != null) {
            result = IdConverter.readId(new ByteSlice(primary), 0);
        }
        if (result == -1 && fallback != null) {
            result = IdConverter.readId(new ByteSlice(fallback), 0);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private com.aspose.tasks.private_.runtime.DateTimeValue readDecimal(byte[] primary, byte[] fallback) {
        // DateTimeValue.MIN_VALUE marks an empty date; the fallback date is written into result
        // through copyTo.
        com.aspose.tasks.private_.runtime.DateTimeValue result = (primary != null ? BinaryConverter.readDateShort(new ByteSlice(primary), 0) : com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE).copy();
        if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(result, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && fallback != null) {
            BinaryConverter.readDateShort(new ByteSlice(fallback), 0).copyTo(result);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private com.aspose.tasks.private_.runtime.CostValue readRate(byte[] primary, byte[] fallback) {
        // Both blocks hold a double in hundredths, e.g. 12345.0 gives a cost of 123.45; a zero
        // cost sends the read to the fallback.
        com.aspose.tasks.private_.runtime.CostValue result = (primary != null ? CostValue.fromDouble(BinaryConverter.readDoubleFromBytes(primary, 0) / 100.0) : com.aspose.tasks.private_.runtime.CostValue.ZERO).copy();
        if (com.aspose.tasks.private_.runtime.CostValue.areEqual(result, com.aspose.tasks.private_.runtime.CostValue.ZERO) && fallback != null) {
            result = CostValue.fromDouble(BinaryConverter.readDoubleFromBytes(fallback, 0) / 100.0);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private double readDouble(byte[] primary, byte[] fallback) {
        double result = primary != null ? BinaryConverter.readDoubleFromBytes(primary, 0) : 0.0;
        // nearlyEqual rather than exact equality decides the fallback, so a primary within its
        // tolerance of zero is also replaced.
        if (CollectionUtil.nearlyEqual(result, 0.0) && fallback != null) {
            result = BinaryConverter.readDoubleFromBytes(fallback, 0);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private com.aspose.tasks.private_.runtime.ValueAccumulator readDuration(byte[] primary, byte[] fallback) {
        // ValueAccumulator.ZERO is the empty marker; the fallback duration overwrites result
        // through copyTo.
        com.aspose.tasks.private_.runtime.ValueAccumulator result = (primary != null ? BinaryConverter.readDuration(new ByteSlice(primary), 0) : ValueAccumulator.ZERO).copy();
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(result, ValueAccumulator.ZERO) && fallback != null) {
            BinaryConverter.readDuration(new ByteSlice(fallback), 0).copyTo(result);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private com.aspose.tasks.private_.runtime.CalendarUid readTypedValue(byte[] primary, byte[] fallback) {
        // CalendarUid.EMPTY is the empty marker; this helper reads the fallback without changing
        // activeIndex.
        com.aspose.tasks.private_.runtime.CalendarUid result = CalendarUid.EMPTY.copy();
        if (primary != null) {
            result = BinaryConverter.readGuidFromBytes(primary, 0);
        }
        if (com.aspose.tasks.private_.runtime.CalendarUid.areEqual(result, CalendarUid.EMPTY) && fallback != null) {
            result = BinaryConverter.readGuidFromBytes(fallback, 0);
        }
        return result;
    }

    private int readIntValue(byte[] primary, byte[] fallback) {
        // Zero is the empty marker, so a primary holding 0 yields the fallback's value whenever a
        // fallback exists.
        int result = primary != null ? BinaryConverter.readInt32FromBytes(primary, 0) : 0;
        if (result == 0 && fallback != null) {
            result = BinaryConverter.readInt32FromBytes(fallback, 0);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private int readZeroBasedIndex(byte[] primary, byte[] fallback) {
        // The raw 16-bit value minus 1; since 0 is also the empty marker, a primary raw value of 1
        // becomes 0 and the fallback is read, e.g. a fallback raw 4 gives 3.
        int result = primary != null ? TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(primary, 0)), 8) - 1 : 0;
        if (result == 0 && fallback != null) {
            result = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(fallback, 0)), 8) - 1;
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    private int readIndex(byte[] primary) {
        // Reads the primary only, gives 1 when it is null, and never touches activeIndex.
        int result = 1;
        if (primary != null) {
            result = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(primary, 0)), 8);
        }
        return result;
    }

    private short readShort(byte[] primary, byte[] fallback) {
        // Zero is the empty marker; the fallback is read without switching activeIndex.
        short result = 0;
        if (primary != null) {
            result = TypeUtil.toShort(Integer.valueOf(BinaryConverter.readInt16FromBytes(primary, 0)), 8);
        }
        if (result == 0 && fallback != null) {
            result = TypeUtil.toShort(Integer.valueOf(BinaryConverter.readInt16FromBytes(fallback, 0)), 8);
        }
        return result;
    }

    private String readText(byte[] primary, byte[] fallback) {
        // Decodes the primary with ByteWriter.bytesToStringAt but the fallback with
        // BinaryConverter.decodeString, and switches activeIndex only when the fallback text is
        // non-empty.
        String result = null;
        byte[] raw = primary;
        if (raw != null) {
            result = ByteWriter.bytesToStringAt(raw, 0);
        }
        if (StringUtil.isNullOrEmpty(result) && fallback != null) {
            result = BinaryConverter.decodeString(fallback);
            if (!StringUtil.isNullOrEmpty(result)) {
                this.activeIndex = this.fallbackIndex;
            }
        }
        return result;
    }

    private int readMappedInt(byte[] primary, byte[] fallback) {
        // The raw code is looked up in valueMap, and -1 results both for a null block and for a
        // code with no entry, so an unmapped primary code also sends the read to the fallback.
        int result = primary != null ? ProjectAttributeHelper.getOrDefault(this.valueMap, TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(primary, 0)), 8), -1) : -1;
        if (result == -1 && fallback != null) {
            result = ProjectAttributeHelper.getOrDefault(this.valueMap, TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(fallback, 0)), 8), -1);
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }

    // ── storeByType ──────────────────────────────────────────────

    private void storeByType(E container, Project project, byte[] textPrimary, byte[] textFallback) {
        byte[] data = null;
        switch (this.getSource()) {
            case 0:
                data = textPrimary;
                break;
            case 1:
                data = textFallback;
                break;
        }
        // A null block or an offset at or past the end of it leaves the container unchanged for
        // this field.
        if (data == null || this.getOffset() >= data.length) {
            return;
        }
        // Field types 1, 18, 20, 24 and any type not listed here store nothing in modes 0 and 1.
        switch (this.getFieldInfo().getFieldType()) {
            case 2: {
                com.aspose.tasks.private_.runtime.DateTimeValue date = BinaryConverter.readDateFromBytes(data, this.offset).copy();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), java.util.Date.class).getMapping(), date.copy());
                break;
            }
            case 3: {
                try {
                    // The stored double is in hundredths, e.g. 250075.0 becomes a cost of 2500.75.
                    CostValue money = CostValue.fromDouble(BinaryConverter.readDoubleFromBytes(data, this.offset) / 100.0);
                    container.setValueInternal(new Key(this.fieldInfo.computeHash(), CostValue.class).getMapping(), money.copy());
                } catch (com.aspose.tasks.exceptions.OverflowException e) {
                    com.aspose.tasks.private_.runtime.CostValue money = new com.aspose.tasks.private_.runtime.CostValue(StringDecoder.decode(new byte[]{-119})).copy();
                    container.setValueInternal(new Key(this.fieldInfo.computeHash(), com.aspose.tasks.private_.runtime.CostValue.class).getMapping(), money.copy());
                }
                break;
            }
            case 4: {
                // The flag is the 16-bit value two bytes past the offset, the same position
                // readBoolean uses in mode 2.
                boolean flag = com.aspose.tasks.private_.Exceptions.NumericParser.toBoolean(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset + 2)));
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Boolean.class).getMapping(), flag);
                break;
            }
            case 5:
            case 8: {
                // Types 5 and 8 both store the raw double unscaled.
                double value = BinaryConverter.readDoubleFromBytes(data, this.offset);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Double.class).getMapping(), value);
                break;
            }
            case 6: {
                // Stores nothing unless at least four bytes remain from the offset; the span is
                // shaped with the project's DURATION_FORMAT.
                if (this.getOffset() + 4 <= data.length) {
                    com.aspose.tasks.private_.runtime.ValueAccumulator span = BinaryConverter.readDuration(new ByteSlice(data), this.offset).copy();
                    Duration dur = Duration.fromTimeSpan(project, span, project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
                    container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                }
                break;
            }
            case 7: {
                double value = BinaryConverter.readDoubleFromBytes(data, this.offset);
                // Scaled by 1/100, e.g. 1250.0 is stored as 12.5.
                value /= 100.0;
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Double.class).getMapping(), value);
                break;
            }
            case 9: {
                // Same id decoding as readInt, but at the offset instead of 0.
                int code = IdConverter.readId(new ByteSlice(data), this.offset);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), code);
                break;
            }
            case 10: {
                int idx = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                // The raw 16-bit code goes through BaseTaskReader's field map, giving -1 for codes
                // it lacks.
                int mapped = ProjectAttributeHelper.getOrDefault(BaseTaskReader.getFieldMap(), idx, -1);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), mapped);
                break;
            }
            case 11: {
                // Unlike type 3, the double is used unscaled and wrapped in a Rate.
                Rate rate = new Rate(CostValue.fromDouble(BinaryConverter.readDoubleFromBytes(data, this.offset)));
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Rate.class).getMapping(), rate);
                break;
            }
            case 12:
            case 19: {
                // Masking with 0xFFFF reads the 16 bits as unsigned, so bytes holding -1 give
                // 65535.
                int val = BinaryConverter.readInt16FromBytes(data, this.offset) & 0xFFFF;
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), val);
                break;
            }
            case 13: {
                int idx = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                // Same lookup as type 10, but through BaseTaskReader's value map.
                int mapped = ProjectAttributeHelper.getOrDefault(BaseTaskReader.getValueMap(), idx, -1);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), mapped);
                break;
            }
            case 14: {
                // Stored as read; in mode 2 type 14 goes through readIndex instead, which gives 1
                // for a missing block.
                int value = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), value);
                break;
            }
            case 15: {
                int idx = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                // Uses the same valueMap as readMappedInt in mode 2, with -1 for unknown codes.
                int mapped = ProjectAttributeHelper.getOrDefault(this.valueMap, idx, -1);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), mapped);
                break;
            }
            case 16: {
                // The double is in hundredths and is rounded to a whole number before
                // durationFromMinutes, e.g. 4800.0 gives 48; the result is shaped with
                // WORK_FORMAT.
                double minutes = BinaryConverter.readDoubleFromBytes(data, this.offset) / 100.0;
                com.aspose.tasks.private_.runtime.ValueAccumulator span = BinaryConverter.durationFromMinutes(TypeUtil.toLong(Double.valueOf(MathHelper.round(minutes, 0, (short) 0)), 14)).copy();
                Duration dur = Duration.fromTimeSpan(project, span, project.get(Prj.WORK_FORMAT.Clone()).byteValue()).Clone();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                break;
            }
            case 17: {
                int value = BinaryConverter.readInt32FromBytes(data, this.offset);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), value);
                break;
            }
            case 21:
            case 28: {
                // The 32-bit value goes straight to Duration.fromTenthsDefault, without the format
                // lookup that types 6, 16 and 22 use.
                int minutes = BinaryConverter.readInt32FromBytes(data, this.offset);
                Duration dur = Duration.fromTenthsDefault(project, minutes).Clone();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                break;
            }
            case 22: {
                // Same as type 6, but without the four-byte length check.
                com.aspose.tasks.private_.runtime.ValueAccumulator span = BinaryConverter.readDuration(new ByteSlice(data), this.offset)
                        .copy();
                Duration dur = Duration.fromTimeSpan(project, span, project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                break;
            }
            case 23: {
                double value = BinaryConverter.readDoubleFromBytes(data, this.offset);
                // Scaled by 1/10000, e.g. 50000.0 is stored as 5.0.
                value /= 10000.0;
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Double.class).getMapping(), value);
                break;
            }
            case 25: {
                // The GUID is formatted with a fixed pattern, upper-cased and stored as a String,
                // whereas mode 2 stores the CalendarUid itself.
                CalendarUid hr = BinaryConverter.readGuidFromBytes(data, this.offset);
                String guidStr = StringUtil.toUpper(hr.toString(StringDecoder.decode(new byte[]{-3})));
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), String.class).getMapping(), guidStr);
                break;
            }
            case 26: {
                // Raw value minus 1, e.g. 3 becomes 2 and 0 becomes -1.
                int idx = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8) - 1;
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), idx);
                break;
            }
            case 27: {
                int idx = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                // Looked up in ResourceDataReader's identity map, with 0 rather than -1 for codes
                // it lacks.
                int mapped = ProjectAttributeHelper.getOrDefault(ResourceDataReader.getIdentityMapUpTo3(), idx, 0);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), mapped);
                break;
            }
            case 29: {
                int value = TypeUtil.toInt(Integer.valueOf(BinaryConverter.readInt16FromBytes(data, this.offset)), 8);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), value);
                break;
            }
        }
    }

    // ── storeFromDictionary ──────────────────────────────────────

    private void storeFromDictionary(E container, Project project, com.aspose.tasks.private_.collection.GenericDictionary<Integer, byte[]> valuesMap) {
        // A null map stores nothing; a missing key leaves that block null, so the helper either
        // falls back or returns its empty marker.
        if (valuesMap == null) {
            return;
        }
        byte[] primary = null;
        byte[] fallback = null;
        // activeIndex is read here, before any helper runs, so a fallback switch made during this
        // call takes effect only on the next call.
        if (valuesMap.containsKey(this.activeIndex)) {
            primary = valuesMap.get_Item(this.activeIndex);
        }
        if (valuesMap.containsKey(this.fallbackIndex)) {
            fallback = valuesMap.get_Item(this.fallbackIndex);
        }
        // Field types not listed, such as 7, 8, 10 to 13 and 21, store nothing in mode 2.
        switch (this.getFieldInfo().getFieldType()) {
            case 1: {
                String text = this.readText(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), String.class).getMapping(), text);
                break;
            }
            case 2: {
                // With both blocks missing, readDecimal returns DateTimeValue.MIN_VALUE and that
                // is what gets stored.
                com.aspose.tasks.private_.runtime.DateTimeValue date = this.readDecimal(primary, fallback).copy();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), com.aspose.tasks.private_.runtime.DateTimeValue.class).getMapping(), date.copy());
                break;
            }
            case 3: {
                // With both blocks missing, the stored cost is CostValue.ZERO.
                com.aspose.tasks.private_.runtime.CostValue money = this.readRate(primary, fallback).copy();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), com.aspose.tasks.private_.runtime.CostValue.class).getMapping(), money.copy());
                break;
            }
            case 4: {
                boolean flag = this.readBoolean(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Boolean.class).getMapping(), flag);
                break;
            }
            case 5: {
                double value = this.readDouble(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Double.class).getMapping(), value);
                break;
            }
            case 6:
            case 22: {
                // Types 6 and 22 share readDuration and the project's DURATION_FORMAT; with no
                // blocks a zero duration is stored.
                Duration dur = Duration.fromTimeSpan(project, this.readDuration(primary, fallback).copy(), project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                break;
            }
            case 9: {
                // -1 is stored when neither block exists.
                int code = this.readInt(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), code);
                break;
            }
            case 14: {
                // Only the primary counts here, so a missing primary stores 1 even when a fallback
                // exists.
                int value = this.readIndex(primary);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), value);
                break;
            }
            case 15: {
                int mapped = this.readMappedInt(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), mapped);
                break;
            }
            case 16: {
                // readSpan decodes through readDurationTenths rather than the divide-by-100 and
                // rounding that storeByType applies to type 16; the result is shaped with
                // WORK_FORMAT.
                Duration dur = Duration.fromTimeSpan(project, this.readSpan(primary, fallback).copy(), project.get(Prj.WORK_FORMAT.Clone()).byteValue()).Clone();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Duration.class).getMapping(), dur.Clone());
                break;
            }
            case 17: {
                int value = this.readIntValue(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), value);
                break;
            }
            case 18: {
                // Type 18 goes through readString while type 1 goes through readText; the two
                // decode the primary block differently.
                String str = this.readString(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), String.class).getMapping(), str);
                break;
            }
            case 19: {
                short s = this.readShort(primary, fallback);
                // Keyed by the Short class here, while storeByType stores type 19 as an unsigned
                // Integer.
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Short.class).getMapping(), s);
                break;
            }
            case 25: {
                // Stores CalendarUid.EMPTY when neither block holds a GUID.
                CalendarUid hr = this.readTypedValue(primary, fallback).copy();
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), CalendarUid.class).getMapping(), hr.copy());
                break;
            }
            case 26: {
                // With both blocks missing, 0 is stored.
                int idx = this.readZeroBasedIndex(primary, fallback);
                container.setValueInternal(new Key(this.fieldInfo.computeHash(), Integer.class).getMapping(), idx);
                break;
            }
        }
    }

    /**
     * Same primary-then-fallback rule as readDuration, but it decodes with readDurationTenths and
     * replaces result with a copy of the fallback instead of copying into it.
     */
    private com.aspose.tasks.private_.runtime.ValueAccumulator readSpan(byte[] primary, byte[] fallback) {
        com.aspose.tasks.private_.runtime.ValueAccumulator result = primary != null ? BinaryConverter.readDurationTenths(new ByteSlice(primary), 0) : ValueAccumulator.ZERO.copy();
        if (com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(result, ValueAccumulator.ZERO) && fallback != null) {
            result = BinaryConverter.readDurationTenths(new ByteSlice(fallback), 0).copy();
            this.activeIndex = this.fallbackIndex;
        }
        return result;
    }
}
