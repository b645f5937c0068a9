/*
 * Holds and serializes one block of extended data for an element: a leading int32, the element's
 * 16-bit kind, a 32-bit flag word and up to four optional sections (lookup ids, extra ids, a
 * small-integer map and a map of 16-byte values). Each section is written and read only when its
 * flag bit is set, and the setters and put methods keep those bits in step with the data they
 * hold. read parses a block in a fixed order and write emits the same order, so the two must
 * change together. After write, writeTail must run to patch the block's length into its leading
 * int32.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedDataBlock {
    /**
     * Set only by read, to the block's start position plus the leading int32 read from the stream.
     */
    private int lookupIds;
    /**
     * The leading int32 as read; write emits it as a placeholder that writeTail later overwrites
     * with the block length.
     */
    private int parentId;
    private int[] lookupIds2;
    private ElementBase context;
    /**
     * Empty until write runs; write then stores the stream position where the block begins, and
     * writeTail depends on it.
     */
    private Optional<Integer> idList = new Optional<Integer>();
    /**
     * Created lazily by putValue or filled by read, so it stays null while no value has been
     * stored.
     */
    private Dictionary<Integer, CalendarUid> valueMap;
    private int[] extraIds;
    /**
     * Unsigned 32-bit flag word kept in a long; setFlagBit masks every update back to the low 32
     * bits.
     */
    private long flags;
    /**
     * Unlike valueMap this map exists from construction, so tryGetInt can be called on any
     * instance.
     */
    private Dictionary<Integer, Integer> intMap = new Dictionary<Integer, Integer>();

    public ExtendedDataBlock(ElementBase element) {
        context = element;
    }

    /**
     * Used by read, which fills context and the other fields from the stream.
     */
    private ExtendedDataBlock() {
    }

    /**
     * Empty values are ignored, so the value-map bit is set only once a real value is stored; a
     * later call with the same key replaces the earlier copy.
     */
    final void putValue(int key, CalendarUid outRef) {
        if (!CalendarUid.EMPTY.equals(outRef.copy())) {
            if (valueMap == null) {
                valueMap = new Dictionary<Integer, CalendarUid>();
            }
            valueMap.set_Item(key, outRef.copy());
            setFlagG(true);
        }
    }

    /**
     * Zero values are not stored, so a zero and an absent key look the same to tryGetInt; a
     * non-zero value sets the int-map bit so write includes the section.
     */
    final void putInt(int key, int value) {
        if (value != 0) {
            setIntMapFlag(true);
            intMap.set_Item(key, value);
        }
    }

    /**
     * For each id, asks the context element for a field item and stores that item's base type
     * under the id; ids for which createItem returns null are skipped, and a null or empty array
     * changes nothing.
     */
    final void loadFromIds(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int i = 0; i < ids.length; ++i) {
            int id = ids[i]; 
            FieldInfo fieldInfo = context.createItem(id);
            if (fieldInfo != null) {
                putValue(id, fieldInfo.getBaseType());
            }
        }
    }

    /**
     * mask arrives as an int, so 0x80000000 sign-extends to a negative long; the trailing &
     * 0xFFFFFFFFL drops those high bits. Example: clearing 0x40000000 from 0x42000000 ANDs with
     * 0xBFFFFFFF and leaves 0x02000000.
     */
    private void setFlagBit(long mask, boolean set) {
        if (set)
            flags = (flags | mask) & 0xFFFFFFFFL;
        else
            flags = (flags & (((mask & 0xFFFFFFFFL) ^ 0xFFFFFFFFL) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
    }

    public final int[] getLookupIds() {
        return lookupIds2;
    }

    /**
     * A null or empty array clears the presence bit, so write skips the section instead of
     * reaching writeLookupIds, which throws on an empty array.
     */
    public final void setLookupIds(int[] value) {
        lookupIds2 = value;
        setLookupFlag(lookupIds2 != null && lookupIds2.length > 0);
    }

    public final void setLookupFlag(boolean value) {
        setFlagBit(0x40000000, value);
    }

    /**
     * Returns 0 for a null array; otherwise passes the id count to IntHelper.bitsToBytes.
     */
    final int lookupSize() {
        return lookupIds2 == null ? 0 : IntHelper.bitsToBytes(lookupIds2.length);
    }

    /**
     * After writeTail has stored the block length in the leading int32, this is the position just
     * past the block; for example, a start of 200 and a length of 60 give 260.
     */
    public final int getIndex() {
        return lookupIds;
    }

    private void setIndex(int value) {
        lookupIds = value;
    }

    /**
     * The same kind value that write stores in the 16-bit context field.
     */
    public final int getContextId() {
        return context.getKind();
    }

    public final ElementBase getContext() {
        return context;
    }

    public final Optional<Integer> getIdList() {
        return idList;
    }

    public final int[] getExtraIds() {
        return extraIds;
    }

    public final void setExtraFlag(boolean value) {
        setFlagBit(0x20000000, value);
    }

    public final void setExtraIds(int[] value) {
        extraIds = value;
        setExtraFlag(extraIds != null && extraIds.length > 0);
    }

    public final int getParentId() {
        return parentId;
    }

    private void setParentId(int value) {
        parentId = value;
    }

    public final void setIntMapFlag(boolean value) {
        setFlagBit(0x200000, value);
    }

    public final boolean hasLookupIds() {
        return (flags & 0x40000000 & 0xFFFFFFFFL) != 0;
    }

    public final boolean hasCustomFlag() {
        return (flags & 0x00800000 & 0xFFFFFFFFL) != 0;
    }

    final boolean hasPendingFlag() {
        return (flags & 0x01000000 & 0xFFFFFFFFL) != 0;
    }

    /**
     * The int literal 0x80000000 is negative; widening and masking with 0xFFFFFFFFL reduces the
     * test to that single unsigned bit.
     */
    final boolean hasTopBit() {
        return (flags & 0x80000000 & 0xFFFFFFFFL) != 0;
    }

    /**
     * The bit is checked first, so valueMap, which may still be null, is consulted only once the
     * section is marked present.
     */
    final boolean hasValueFor(int key) {
        return hasValueMap() && valueMap.containsKey(key);
    }

    public final boolean hasValueMap() {
        return (flags & 0x02000000 & 0xFFFFFFFFL) != 0;
    }

    public final boolean hasExtraIds() {
        return (flags & 0x20000000 & 0xFFFFFFFFL) != 0;
    }

    /**
     * Requires both the int-map bit and the key, whereas tryGetInt looks in the map without
     * checking the bit.
     */
    final boolean hasIntFor(int key) {
        return hasIntMap() && intMap.containsKey(key);
    }

    public final boolean hasIntMap() {
        return (flags & 0x00200000 & 0xFFFFFFFFL) != 0;
    }

    // read

    public static ExtendedDataBlock read(BinaryReader input) {
        // Expects an int32, a uint16 context kind and a uint32 flag word, then the lookup, extra,
        // int-map and value-map sections in that order, each only when its bit is set.
        ExtendedDataBlock block = new ExtendedDataBlock();
        // The start is captured before any field is read, so index is start plus the stored int32;
        // for example, start 100 and a stored 40 give 140.
        int index = (int) input.getBaseStream().getPosition();
        block.setParentId(input.readInt32());
        block.setIndex(index + block.getParentId());
        int contextId = input.readUInt16();
        // An unknown kind aborts the read before any section is parsed.
        if (!EnumHelper.isDefined(TypeUtil.typeOf(IntegerEnumType2.class), contextId)) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
        // The registry is looked up by the unsigned 16-bit kind.
        block.context = FieldTypeRegistry.getInstance().getFieldType(contextId & 0xffff);
        block.flags = input.readUInt32();
        // The section order here must match the order in write.
        if ((block.flags & 0x40000000 & 0xFFFFFFFFL) != 0) {
            block.lookupIds2 = block.readLookupIds(input);
        }
        if ((block.flags & 0x20000000 & 0xFFFFFFFFL) != 0) {
            block.extraIds = block.readLookupIds(input);
        }
        if ((block.flags & 0x00200000 & 0xFFFFFFFFL) != 0) {
            block.intMap = block.readIntMap(input);
        }
        if ((block.flags & 0x02000000 & 0xFFFFFFFFL) != 0) {
            block.valueMap = block.readValueMap(input);
        }
        return block;
    }

    private Dictionary<Integer, CalendarUid> readValueMap(BinaryReader input) {
        // A zero count is rejected as malformed input.
        int valueCount = input.readUInt16();
        if ((valueCount & 0xffff) <= 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        Dictionary<Integer, CalendarUid> values = new Dictionary<Integer, CalendarUid>(valueCount & 0xffff);
        for (int i = 0; i < (valueCount & 0xffff); ++i) {
            // Only the low 16 bits of the key are stored; the high bits come from
            // context.resolveCount(). Example: if that returns 0x10000, a stored 5 becomes
            // 0x10005.
            int id = input.readUInt16() & 0xffff | context.resolveCount();
            // Each value takes exactly 16 bytes, matching what writeValueMap emits with
            // toByteArray.
            CalendarUid val = new CalendarUid(input.readBytes(16));
            values.set_Item(id, val.copy());
        }
        return values;
    }

    private int[] readLookupIds(BinaryReader input) {
        int idCount = input.readUInt16();
        if ((idCount &0xffff)  <= 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        int[] ids = new int[idCount & 0xffff];
        // Lookup and extra ids take their high bits from computeCount(), or none when there is no
        // context.
        int contextStart = context != null ? context.computeCount() : 0;
        for (int i = 0; i < (idCount & 0xffff); ++i) {
            ids[i] = input.readUInt16() & 0xffff | contextStart;
        }
        return ids;
    }

    private Dictionary<Integer, Integer> readIntMap(BinaryReader input) {
        int idCount = input.readUInt16();
        if ((idCount & 0xffff) <= 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        Dictionary<Integer, Integer> values = new Dictionary<Integer, Integer>(idCount & 0xffff);
        // Keys take their high bits from resolveCount(); values are signed 16-bit, so each lies in
        // -32768..32767.
        int conextStart = context != null ? context.resolveCount() : 0;
        for (int i = 0; i < (idCount & 0xffff); ++i) {
            int id = input.readUInt16() & 0xffff | conextStart;
            int val = input.readInt16();
            values.set_Item(id, val);
        }
        return values;
    }

    public final void setSpecialFlag(boolean value) {
        setFlagBit(0x00800000, value);
    }

    final void setFlagE(boolean value) {
        setFlagBit(0x01000000, value);
    }

    final void setTopBit(boolean value) {
        setFlagBit(0x80000000, value);
    }

    public final void setFlagG(boolean value) {
        setFlagBit(0x02000000, value);
    }

    final void setFlagH(boolean value) {
        setFlagBit(0x04000000, value);
    }

    final void setFlagI(boolean value) {
        setFlagBit(0x08000000, value);
    }

    /**
     * Reads intMap directly, without checking the int-map bit; a found value is returned in
     * value[0].
     */
    final boolean tryGetInt(int key, Integer[] value) {
        return intMap.tryGetValue(key, value);
    }

    // write

    public final void write(BinaryWriter output) {
        // Seeks to the end so the block is appended, and records that start position in idList for
        // writeTail.
        output.seek(0, 2);
        idList = new Optional<Integer>((int) output.getBaseStream().getPosition());
        // Placeholder slot that writeTail overwrites with the block length.
        output.writeInt32(getParentId());
        output.writeUInt16(context.getKind() & 0xffff);
        // The flags go out before the sections so a reader knows which sections follow.
        output.writeUInt32(flags);
        if (hasLookupIds()) {
            // Ids are written as their low 16 bits only; read restores the high bits from the
            // context.
            writeLookupIds(output, lookupIds2);
        }
        if (hasExtraIds()) {
            writeLookupIds(output, extraIds);
        }
        if (hasIntMap()) {
            writeIntMap(output, intMap);
        }
        if (hasValueMap()) {
            writeValueMap(output, valueMap);
        }
    }

    final void writeTail(BinaryWriter output) {
        // Without a start position recorded by write there is nothing to patch, so the call
        // throws.
        if (!idList.hasValue()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }        
        // Length of the block is stream length minus the recorded start; for example, a start of
        // 200 and a length of 260 give 60.
        long size = ((Long) (idList.hasValue() ? new Optional<Long>(output.getBaseStream().getLength() - idList.getValueOrDefault(int.class).intValue()) : new Optional<Long>()).copy().getValue()).longValue();
        output.seek(idList.getValue().intValue(), 0);
        // The 64-bit length is narrowed to int32 to fit the leading slot; the final seek then
        // returns to the end for later appends.
        output.writeInt32((int) size);
        output.seek(0, 2);
    }

    /**
     * Writes a uint16 count, then for each entry the key's low 16 bits and the value's bytes; a
     * null map writes only a zero count.
     */
    private static void writeValueMap(BinaryWriter output, Dictionary<Integer, CalendarUid> values) {
        if (values == null) {
            output.writeUInt16(0);
            return;
        }
        output.writeUInt16(values.size() & 0xffff);
        if (values.size() > 0) {
            final Iterator it = values.iterator();            
            try {
                while (it.hasNext()) {
                    KeyValuePair<Integer, CalendarUid> kv = (KeyValuePair<Integer, CalendarUid>) it.next();
                    output.writeUInt16(kv.getKey().intValue() & 0xffff & 0xffff);
                    output.write(kv.getValue().toByteArray());
                }
            }
            finally {
                // Iterators that hold resources are disposed even if a write throws.
                if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                    ((ClosableIterator)it).dispose();
                }
            }
        }
    }

    /**
     * Null and empty arrays throw instead of writing a section that read would reject for its zero
     * count.
     */
    private static void writeLookupIds(BinaryWriter output, int[] ids) {
        if (ids == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (ids.length == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        output.writeUInt16(ids.length & 0xffff);
        for (int i = 0; i < ids.length; ++i) 
            output.writeUInt16(ids[i] & 0xffff & 0xffff);
    }

    /**
     * Writes a uint16 count, then a uint16 key and an int16 value per entry; shortValue truncates
     * larger values, so 70000 is written as 4464.
     */
    private static void writeIntMap(BinaryWriter output, Dictionary<Integer, Integer> values) {
        if (values == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (values.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        output.writeUInt16(values.size() & 0xffff);
        final Iterator it = values.iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair<Integer, Integer> kv = (KeyValuePair<Integer, Integer>) it.next();
                output.writeUInt16(kv.getKey().intValue() & 0xffff & 0xffff);
                output.writeInt16(kv.getValue().shortValue());
            }
        }
        finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator)it).dispose();
            }
        }
    }
}
