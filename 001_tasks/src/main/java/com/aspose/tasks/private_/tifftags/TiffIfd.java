/*
 * Builds a tree of directories from tag arrays, where each child directory is reached through a
 * LongArrayTag pointer entry added to its parent. The whole tree is written in one pass. getSize
 * adds a directory's entries, its padded out-of-entry data and all its children. write uses these
 * sizes to fill each pointer with its child's offset before any entry is emitted. Entries stay
 * sorted by tag id because the constructor and addChild sort after every change.
 */
package com.aspose.tasks.private_.tifftags;

import com.aspose.tasks.private_.dev.LongArrayTag;
import com.aspose.tasks.private_.io.TiffStreamWriter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * An image file directory of a TIFF file, with the EXIF, GPS and interoperability directories it
 * points at. It is written as: entry count, the entries in ascending tag order, the offset of the
 * next directory, the values that don't fit an entry (each on a word boundary), then the
 * directories it points at.
 */
public class TiffIfd {
    /** Tag ids of the pointers to the EXIF, GPS and interoperability directories (TIFF/EXIF). */
    private static final int EXIF_IFD_POINTER = 34665;
    private static final int GPS_IFD_POINTER = 34853;
    private static final int INTEROPERABILITY_IFD_POINTER = 40965;

    private final List<TagEntry> entries = new ArrayList<TagEntry>();
    private final List<LongArrayTag> pointers = new ArrayList<LongArrayTag>();
    private final List<TiffIfd> children = new ArrayList<TiffIfd>();

    /**
     * A directory of tags, with the EXIF, GPS and interoperability tags (each may be null or empty)
     * in their own directories; the interoperability directory hangs off the EXIF one.
     */
    public TiffIfd(TagEntry[] tags, TagEntry[] exifTags, TagEntry[] gpsTags, TagEntry[] interopTags) {
        this(tags);
        TiffIfd exif = null;
        // Interoperability tags alone still create an EXIF directory, possibly empty, because
        // their pointer must hang from it.
        if (!isEmpty(exifTags) || !isEmpty(interopTags)) {
            exif = new TiffIfd(exifTags);
            if (!isEmpty(interopTags)) {
                exif.addChild(INTEROPERABILITY_IFD_POINTER, new TiffIfd(interopTags));
            }
        }
        if (exif != null) {
            addChild(EXIF_IFD_POINTER, exif);
        }
        if (!isEmpty(gpsTags)) {
            addChild(GPS_IFD_POINTER, new TiffIfd(gpsTags));
        }
    }

    /**
     * Null tags give a directory with no entries.
     */
    private TiffIfd(TagEntry[] tags) {
        if (tags != null) {
            for (TagEntry tag : tags) {
                entries.add(tag);
            }
        }
        sortEntries();
    }

    /**
     * Writes the file header: the byte order, 42, and the offset (8) of the first directory, which
     * follows it.
     */
    public static void writeHeader(TiffStreamWriter writer) {
        byte order = (byte) (writer.isLittleEndian() ? 'I' : 'M');
        writer.write(new byte[] {order, order});
        writer.writeUShort(42);
        writer.writeUInt(8);
    }

    /**
     * The bytes this directory takes with its values and the directories it points at.
     */
    public long getSize() {
        long size = getOwnSize();
        for (TiffIfd child : children) {
            size += child.getSize();
        }
        return size;
    }

    /**
     * Writes the directory at the writer's position; nextIfdOffset is written as the offset of the
     * next directory, or 0 when this one is the last.
     */
    public void write(TiffStreamWriter writer, long nextIfdOffset, boolean last) {
        long start = writer.getPosition();
        // Values start right after the count, the 12-byte entries and the next-directory offset.
        // Children start after this directory's own data, in the order they were added.
        long dataOffset = start + getEntriesSize();
        long childOffset = start + getOwnSize();
        for (int i = 0; i < children.size(); i++) {
            // Offsets must be set before the entries are written, because each pointer's value
            // goes into its entry field.
            pointers.get(i).setValues(new long[] {childOffset});
            childOffset += children.get(i).getSize();
        }

        writer.writeUShort(entries.size());
        for (TagEntry entry : entries) {
            writer.writeUShort(entry.getTagId());
            writer.writeUShort(entry.getType());
            writer.writeUInt(entry.getCount());
            entry.writeValue(writer, dataOffset);
            // Advances by the padded size, matching the pad byte written after odd-length data
            // below, so the offsets line up with the data area as long as writeData writes
            // getDataSize bytes. A value that fits the entry has size 0 and leaves the offset
            // unchanged.
            dataOffset += paddedDataSize(entry);
        }
        writer.writeUInt(last ? 0 : nextIfdOffset);

        for (TagEntry entry : entries) {
            long written = entry.writeData(writer);
            if (written % 2 != 0) {
                writer.write(new byte[1]);
            }
        }
        for (TiffIfd child : children) {
            // Each child is written as a last directory with no next link, right after this
            // directory's data, which is where the offsets computed above point.
            child.write(writer, 0, true);
        }
    }

    private void addChild(int pointerTagId, TiffIfd child) {
        LongArrayTag pointer = new LongArrayTag(pointerTagId);
        // Placeholder 0 until write fills in the child's offset.
        pointer.setValues(new long[] {0});
        pointers.add(pointer);
        children.add(child);
        entries.add(pointer);
        sortEntries();
    }

    private void sortEntries() {
        entries.sort(Comparator.comparingInt(TagEntry::getTagId));
    }

    private long getEntriesSize() {
        // A 2-byte count, 12 bytes per entry and a 4-byte next offset: 3 entries take 2 + 36 + 4 =
        // 42 bytes.
        return 2 + 12L * entries.size() + 4;
    }

    private long getOwnSize() {
        long size = getEntriesSize();
        for (TagEntry entry : entries) {
            size += paddedDataSize(entry);
        }
        return size;
    }

    private static long paddedDataSize(TagEntry entry) {
        long size = entry.getDataSize();
        // Rounds up to even: 5 bytes take 6, and 4 stay 4.
        return size + size % 2;
    }

    private static boolean isEmpty(TagEntry[] tags) {
        return tags == null || tags.length == 0;
    }
}
