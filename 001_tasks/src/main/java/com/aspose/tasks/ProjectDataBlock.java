/*
 * Holds the sections of one item record and moves them to and from a binary stream. A fixed header
 * (int32, uint16 source code, uint32 flags) is followed by optional sections chosen by flag bits:
 * item ids, extra ids, id/value pairs and 16-byte extension ids, in that same order for read and
 * write. setIds, setExtraIds, putPair and putExtension set the matching flag bits as they store
 * data. write records where the record starts, and writeTrailer must run after it to overwrite the
 * leading int32 with the record length.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectDataBlock {
    /**
     * Set only by read: the record's start position plus its leading int32.
     */
    private int version;
    private int index;
    private int[] ids;
    private ItemType source;
    /**
     * Stream position where write began the record; empty until write runs, and writeTrailer
     * throws while it is empty.
     */
    private Optional<Integer> sourceIds = new Optional<Integer>();
    /**
     * Field id to 16-byte id; null until putExtension or read creates it.
     */
    private Dictionary<Integer, CalendarUid> extensions;
    private int[] extraIds;
    /**
     * Section flags, kept as an unsigned 32-bit value inside a long.
     */
    private long flags;
    /**
     * Starts empty, so pair lookups work before any value is put.
     */
    private Dictionary<Integer, Integer> pairs = new Dictionary<Integer, Integer>();

    public ProjectDataBlock(ItemType source) {
        this.source = source;
    }

    private ProjectDataBlock() {
    }

    final void putExtension(int fieldId, CalendarUid guid) {
        // An EMPTY id is ignored and leaves the flags unchanged; a repeated field id overwrites.
        if (!CalendarUid.EMPTY.equals(guid.copy())) {
            if (this.extensions == null) {
                this.extensions = new Dictionary<Integer, CalendarUid>();
            }

            this.extensions.set_Item(fieldId, guid.copy());
            // setHasPairData sets bit 0x2000000, the bit hasExtensions tests, so write will emit
            // this dictionary.
            this.setHasPairData(true);
        }
    }

    final void putPair(int id, int value) {
        // Zero values are dropped and a repeated id overwrites; values are written later as int16,
        // so 70000 would be stored as 4464.
        if (value != 0) {
            this.setHasPairs(true);
            this.pairs.set_Item(id, value);
        }
    }

    final void loadItems(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return;
        }

        for (int x = 0; x < ids.length; x++) {
            int id = ids[x];
            // Ids that readItem does not resolve are skipped; the stored value is the item's byte
            // size, and putPair drops sizes of zero.
            CustomFieldInfo item = this.source.readItem(id);
            if (item != null) {
                this.putPair(id, item.getByteSize());
            }
        }
    }

    // Flags are kept within 32 bits.
    private void setFlag(long flag, boolean set) {
        if (set) {
            this.flags = (this.flags | flag) & 0xFFFFFFFFL;
        } else {
            // Example: clearing 0x200000 from 0x40200000 leaves 0x40000000; the mask keeps the
            // result in the 32 bits writeUInt32 stores.
            this.flags = this.flags & ~(flag & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        }
    }

    // / Gets or sets item identifiers.
    public final int[] getIds() {
        return ids;
    }

    public final void setIds(int[] value) {
        ids = value;
        // A null or empty array clears the ids bit; the bit can only be set without ids through
        // setHasIds(true), and then writeIds throws on write.
        this.setHasIds(ids != null && ids.length > 0);
    }

    // / Sets a value indicating whether item identifiers section is included in
    // record. Setting this property will not pack corresponding data.
    public final void setHasIds(boolean value) {
        this.setFlag(0x40000000L, value);
    }

    final int getIdCount() {
        // 0 when no ids are set, otherwise derived from the array length by
        // IntegerBits.bytesFromBits.
        return ids == null ? 0 : IntegerBits.bytesFromBits(ids.length);
    }

    // / Gets or sets item version.
    public final int getVersion() {
        return version;
    }

    private void setVersion(int value) {
        version = value;
    }

    // / Gets item type source code.
    public final int getSourceCount() {
        // The same code write stores as the uint16 after the index.
        return source.getCode();
    }

    // / Gets item type source.
    public final ItemType getSource() {
        return source;
    }

    public final Optional<Integer> getSourceIds() {
        return sourceIds;
    }

    // / Gets extra item identifiers.
    public final int[] getExtraIds() {
        return extraIds;
    }

    // / Sets a value indicating whether extra item identifiers section is included in
    // / record.
    public final void setHasExtra(boolean value) {
        this.setFlag(0x20000000L, value);
    }

    public final void setExtraIds(int[] extraIds) {
        this.extraIds = extraIds;
        this.setHasExtra((this.extraIds != null && this.extraIds.length > 0));
    }

    public final int getIndex() {
        return index;
    }

    private void setIndex(int value) {
        index = value;
    }

    public final void setHasPairs(boolean value) {
        this.setFlag(0x200000L, value);
    }

    public final boolean hasExtraIds() {
        // Tests bit 0x40000000, the bit setHasIds sets; write uses it to decide whether the ids
        // section is emitted.
        return (this.flags & 0x40000000L & 0xFFFFFFFFL) != 0;
    }

    public final boolean hasSourceData() {
        return (this.flags & 0x800000L & 0xFFFFFFFFL) != 0;
    }

    final boolean hasExtensionData() {
        return (this.flags & 0x1000000L & 0xFFFFFFFFL) != 0;
    }

    final boolean hasHighFlag() {
        return (this.flags & 0x80000000L & 0xFFFFFFFFL) != 0;
    }

    final boolean hasExtension(int fieldId) {
        // True only when the extensions bit is set and the field id is present.
        return this.hasExtensions() && this.extensions.containsKey(fieldId);
    }

    public final boolean hasExtensions() {
        return (this.flags & 0x2000000L & 0xFFFFFFFFL) != 0;
    }

    public final boolean hasExtraData() {
        return (this.flags & 0x20000000L & 0xFFFFFFFFL) != 0;
    }

    final boolean hasPair(int id) {
        return this.hasPairs() && this.pairs.containsKey(id);
    }

    public final boolean hasPairs() {
        return (this.flags & 0x200000L & 0xFFFFFFFFL) != 0;
    }

    // / Reads item from reader.
    public static ProjectDataBlock read(BinaryReader reader) {
        ProjectDataBlock item = new ProjectDataBlock();
        // The position is taken before the int32 is read. When writeTrailer finished the record,
        // that int32 is the record length, so version is the position just past the record: start
        // 100 with length 40 gives 140.
        int temp = (int) reader.getBaseStream().getPosition();
        item.setIndex(reader.readInt32());
        item.setVersion(temp + item.getIndex());

        int source = reader.readUInt16();
        // The uint16 must be defined in ContourTypeRegistry; otherwise ProjectOnlineException is
        // thrown before the flags are read.
        if (!EnumHelper.isDefined(TypeUtil.typeOf(ContourTypeRegistry.class), source)) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }

        // TypeHandler
        item.source = TypeHandlerRegistry.getInstance().findHandler(source & 0xFFFF);

        // Flags
        item.flags = reader.readUInt32();

        // Item identifiers
        if ((item.flags & 0x40000000L & 0xFFFFFFFFL) != 0) {
            // Sections are read in the order write emits them; a section whose flag is clear is
            // absent from the stream, and its field keeps its default (null, or an empty pairs
            // dictionary).
            item.ids = item.readIds(reader);
        }

        // Extra item identifiers
        if ((item.flags & 0x20000000L & 0xFFFFFFFFL) != 0) {
            item.extraIds = item.readIds(reader);
        }

            // Item pairs
        if ((item.flags & 0x200000L & 0xFFFFFFFFL) != 0) {
            item.pairs = item.readPairs(reader);
        }

            // Item extensions
        if ((item.flags & 0x2000000L & 0xFFFFFFFFL) != 0) {
            item.extensions = item.readExtensions(reader);
        }

        return item;
    }

    /**
     * Reads a nonzero uint16 count, then per entry a uint16 id ORed with the source kind and 16
     * bytes for the id value; a count of 0 throws.
     */
    private Dictionary<Integer, CalendarUid> readExtensions(BinaryReader reader) {
        int count = reader.readUInt16();
        if (((count & 0xFFFF) <= 0)) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        Dictionary<Integer, CalendarUid> extensions = new Dictionary<Integer, CalendarUid>(count & 0xFFFF);
        for (int x = 0; x < ((count & 0xFFFF)); x++) {
            int id = (reader.readUInt16() & 0xFFFF) | this.source.getKind();
            CalendarUid uuid = new CalendarUid(reader.readBytes(16));
            extensions.set_Item(id, uuid.copy());
        }

        return extensions;
    }

    /**
     * Same count rule; each uint16 id is ORed with source.computeKind(), or 0 without a source.
     * Example: kind 0x10000 and raw id 5 give 0x10005, and writeIds stores only the low 16 bits,
     * 5.
     */
    private int[] readIds(BinaryReader reader) {
        int count = reader.readUInt16();
        if (((count & 0xFFFF) <= 0)) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        int[] ids = new int[count & 0xFFFF];
        int kind = this.source != null ? this.source.computeKind() : 0;

        for (int x = 0; x < ((count & 0xFFFF)); x++) {
            ids[x] = (reader.readUInt16() & 0xFFFF) | kind;
        }

        return ids;
    }

    /**
     * Ids use getKind; values are signed int16, so 0xFFFF reads back as -1.
     */
    private Dictionary<Integer, Integer> readPairs(BinaryReader reader) {
        int count = reader.readUInt16();
        if (((count & 0xFFFF) <= 0)) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        Dictionary<Integer, Integer> pairs = new Dictionary<Integer, Integer>(count & 0xFFFF);
        int kind = this.source != null ? this.source.getKind() : 0;

        for (int x = 0; x < ((count & 0xFFFF)); x++) {
            int id = (reader.readUInt16() & 0xFFFF) | kind;
            short value = reader.readInt16();
            pairs.set_Item(id, (int) value);
        }

        return pairs;
    }

    // / Sets a value indicating whether source section is included in record.
    public final void setHasSourceData(boolean value) {
        this.setFlag(0x800000L, value);
    }

    final void setHasExtensionData(boolean value) {
        this.setFlag(0x1000000L, value);
    }

    final void setHighFlag(boolean value) {
        this.setFlag(0x80000000L, value);
    }

    // / Sets a value indicating whether extensions section is included in a record.
    public final void setHasPairData(boolean value) {
        this.setFlag(0x2000000L, value);
    }

    final void setHasExtensionFlag(boolean value) {
        this.setFlag(0x4000000L, value);
    }

    final void setHasSourceIds(boolean value) {
        this.setFlag(0x8000000L, value);
    }

    /**
     * On success the found value is placed in value[0].
     */
    final boolean tryGetPair(int key, Integer[] value) {
        return this.pairs.tryGetValue(key, value);
    }

    public final void write(BinaryWriter writer) {
        // Origin 2 is the same seek writeTrailer makes after patching, so each record is appended
        // after what the stream already holds.
        writer.seek(0, 2);

        // The int32 written next is the one writeTrailer later overwrites with the record length.
        this.sourceIds = new Optional<Integer>((int) writer.getBaseStream().getPosition());
        writer.writeInt32(this.getIndex());
        writer.writeUInt16(this.source.getCode() & 0xFFFF);
        writer.writeUInt32(this.flags);
        // Each section goes out only when its flag is set, in the order read expects; a set flag
        // with a null or empty array or pairs dictionary makes writeIds or writePairs throw.
        if (this.hasExtraIds()) {
            writeIds(writer, this.ids);
        }

        if (this.hasExtraData()) {
            writeIds(writer, this.extraIds);
        }

        if (this.hasPairs()) {
            writePairs(writer, this.pairs);
        }

        if (this.hasExtensions()) {
            writeExtensions(writer, this.extensions);
        }
    }

    // Writes the record length back at the record start.
    final void writeTrailer(BinaryWriter writer) {
        if (!this.sourceIds.hasValue()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // Length runs from the record start to the stream end, e.g. start 100 and stream length
        // 140 give 40, written at offset 100.
        Optional<Long> end = this.sourceIds.hasValue()
                ? new Optional<Long>(writer.getBaseStream().getLength() - this.sourceIds.getValue(int.class).intValue()) : new Optional<Long>();
        int length = (int) end.copy().getValue().longValue();

        writer.seek(this.sourceIds.getValue().intValue(), 0);
        writer.writeInt32(length);
        // Returns to the end so a following write appends.
        writer.seek(0, 2);
    }

    /**
     * A null dictionary writes a count of 0 and no entries; keys keep only their low 16 bits,
     * dropping any kind bits added on read.
     */
    private static void writeExtensions(BinaryWriter writer, Dictionary<Integer, CalendarUid> extensions) {
        if (extensions == null) {
            writer.writeUInt16(0);
            return;
        }

        writer.writeUInt16(extensions.size() & 0xFFFF);
        if (extensions.size() > 0) {
            Iterator iterator = extensions.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, CalendarUid> pair = (KeyValuePair<Integer, CalendarUid>) iterator.next();
                    writer.writeUInt16((((0xFFFF & pair.getKey()) & 0xFFFF)));
                    writer.write(pair.getValue().toByteArray());
                }
            } finally {
                // The iterator is disposed even when a write throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Rejects null and empty arrays; the count and each id are stored as uint16, so only the low
     * 16 bits of an id survive.
     */
    private static void writeIds(BinaryWriter writer, int[] ids) {
        if (ids == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (ids.length == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        writer.writeUInt16(ids.length & 0xFFFF);
        for (int x = 0; x < ids.length; x++) {
            writer.writeUInt16((((0xFFFF & ids[x]) & 0xFFFF)));
        }
    }

    /**
     * Same checks as writeIds; each value is cut to int16 by shortValue.
     */
    private static void writePairs(BinaryWriter writer, Dictionary<Integer, Integer> pairs) {
        if (pairs == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pairs.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        writer.writeUInt16(pairs.size() & 0xFFFF);
        Iterator iterator = pairs.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
                writer.writeUInt16((((0xFFFF & pair.getKey()) & 0xFFFF)));
                writer.writeInt16(
                        pair.getValue().shortValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
