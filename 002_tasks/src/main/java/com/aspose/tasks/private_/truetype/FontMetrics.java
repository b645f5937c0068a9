/*
 * Parses a font file held in memory. The constructor walks the table directory into a map from tag
 * to offset and length, then reads fixed-position fields from head, hhea and maxp and from the
 * optional OS/2, post and name tables, and builds a character-to-glyph map from a format 4 cmap
 * subtable. All reads go through the big-endian helpers u16, s16 and u32 on the shared byte array,
 * which FontSubsetter also calls when it copies tables and outlines.
 */
package com.aspose.tasks.private_.truetype;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Metrics of a TrueType/OpenType font read from its tables (head, hhea, hmtx, maxp, OS/2, post,
 * name, cmap), in font units; the font bytes stay available for embedding.
 */
public class FontMetrics {
    private final byte[] data;
    /**
     * Tag to {offset, length} pairs from the table directory; a tag listed twice keeps its last
     * record.
     */
    private final Map<String, int[]> tables = new HashMap<String, int[]>();
    private int unitsPerEm;
    private int xMin;
    private int yMin;
    private int xMax;
    private int yMax;
    private int macStyle;
    private int indexToLocFormat;
    private int ascender;
    private int descender;
    private int numberOfHMetrics;
    private int numGlyphs;
    private int capHeight;
    private float italicAngle;
    private String familyName;
    private String postScriptName;
    private final Map<Integer, Integer> charToGlyph = new HashMap<Integer, Integer>();

    public FontMetrics(byte[] data) {
        this.data = data;
        // numTables sits at byte 4, and directory records of 16 bytes each (tag, checksum, offset,
        // length) follow the 12-byte offset table, so the third record starts at 12 + 2 * 16 = 44.
        int count = u16(4);
        for (int i = 0; i < count; i++) {
            int record = 12 + i * 16;
            String tag = new String(data, record, 4, StandardCharsets.ISO_8859_1);
            tables.put(tag, new int[]{(int) u32(record + 8), (int) u32(record + 12)});
        }
        // head, hhea and maxp must be present, because offsetOf on a missing tag dereferences a
        // null entry and throws a NullPointerException.
        int head = offsetOf("head");
        unitsPerEm = u16(head + 18);
        xMin = s16(head + 36);
        yMin = s16(head + 38);
        xMax = s16(head + 40);
        yMax = s16(head + 42);
        macStyle = u16(head + 44);
        indexToLocFormat = s16(head + 50);
        int hhea = offsetOf("hhea");
        ascender = s16(hhea + 4);
        descender = s16(hhea + 6);
        numberOfHMetrics = u16(hhea + 34);
        numGlyphs = u16(offsetOf("maxp") + 4);
        // sCapHeight exists from OS/2 version 2; older fonts give the ascender.
        capHeight = ascender;
        if (hasTable("OS/2")) {
            int os2 = offsetOf("OS/2");
            // The first field of OS/2 is its version number.
            if (u16(os2) >= 2)
                capHeight = s16(os2 + 88);
        }
        if (hasTable("post"))
            italicAngle = (int) u32(offsetOf("post") + 4) / 65536f;
        if (hasTable("name")) {
            familyName = readName(1);
            postScriptName = readName(6);
        }
        if (hasTable("cmap"))
            readCharMap();
    }

    /**
     * Returns the array given to the constructor, not a copy, so changes to it are seen by every
     * reader here.
     */
    public byte[] getData() {
        return data;
    }

    public boolean hasTable(String tag) {
        return tables.containsKey(tag);
    }

    /**
     * Start of the table in the font data.
     */
    public int offsetOf(String tag) {
        // Throws a NullPointerException when the tag is absent, so optional tables need a hasTable
        // check first.
        return tables.get(tag)[0];
    }

    public int lengthOf(String tag) {
        return tables.get(tag)[1];
    }

    public String[] getTableTags() {
        // Keys come in HashMap order, which is unspecified; a caller that needs directory order
        // must sort them.
        return tables.keySet().toArray(new String[0]);
    }

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    public int getXMin() {
        return xMin;
    }

    public int getYMin() {
        return yMin;
    }

    public int getXMax() {
        return xMax;
    }

    public int getYMax() {
        return yMax;
    }

    public int getMacStyle() {
        return macStyle;
    }

    public int getIndexToLocFormat() {
        return indexToLocFormat;
    }

    public int getAscender() {
        return ascender;
    }

    public int getDescender() {
        return descender;
    }

    public int getCapHeight() {
        return capHeight;
    }

    public float getItalicAngle() {
        return italicAngle;
    }

    public int getNumGlyphs() {
        return numGlyphs;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    /**
     * The glyph of a character by the Unicode cmap; 0 (the missing glyph) when the font has none.
     */
    public int getGlyphIndex(char ch) {
        // The char widens to its code unit, so only BMP characters can be found; characters mapped
        // to glyph 0 are never stored.
        Integer glyph = charToGlyph.get((int) ch);
        return glyph == null ? 0 : glyph;
    }

    /**
     * Advance width of a glyph; glyphs past the last long metric share its width.
     */
    public int getGlyphAdvance(int glyph) {
        // hmtx holds numberOfHMetrics 4-byte pairs of advance and side bearing. With 3 long
        // metrics, glyph 10 is clamped to index 2 and read at byte 8.
        int index = Math.min(glyph, numberOfHMetrics - 1);
        return u16(offsetOf("hmtx") + index * 4);
    }

    public int getAdvanceWidth(char ch) {
        return getGlyphAdvance(getGlyphIndex(ch));
    }

    private String readName(int nameId) {
        int table = offsetOf("name");
        int count = u16(table + 2);
        int strings = table + u16(table + 4);
        String fallback = null;
        // Records are 12 bytes each after a 6-byte header (format, count, string offset). Language
        // is not checked, so the first matching record on a Unicode platform wins.
        for (int i = 0; i < count; i++) {
            int record = table + 6 + i * 12;
            int platform = u16(record);
            if (u16(record + 6) != nameId)
                continue;
            int length = u16(record + 8);
            int start = strings + u16(record + 10);
            if (platform == 3 || platform == 0)
                return new String(data, start, length, StandardCharsets.UTF_16BE);
            // A Macintosh name is decoded as Latin-1 and returned only when no Unicode-platform
            // record with this id exists; the result is null when neither exists.
            if (platform == 1 && fallback == null)
                fallback = new String(data, start, length, StandardCharsets.ISO_8859_1);
        }
        return fallback;
    }

    /**
     * Reads the format 4 subtable of the Unicode BMP encoding (platform 3/1 or 0).
     */
    private void readCharMap() {
        int table = offsetOf("cmap");
        int count = u16(table + 2);
        int subtable = -1;
        for (int i = 0; i < count; i++) {
            int record = table + 4 + i * 8;
            int platform = u16(record);
            int encoding = u16(record + 2);
            int start = table + (int) u32(record + 4);
            // The first format 4 subtable is taken, and any later format 4 one on platform 3
            // encoding 1 or on platform 0 replaces it, so the last such record wins.
            if (u16(start) == 4 && ((platform == 3 && encoding == 1) || platform == 0 || subtable < 0))
                subtable = start;
        }
        if (subtable < 0)
            return;
        // In format 4, segCountX2 is at byte 6 and endCode starts at byte 14. startCode follows
        // after a 2-byte pad, then come the idDelta and idRangeOffset arrays of segCount words
        // each.
        int segCount = u16(subtable + 6) / 2;
        int ends = subtable + 14;
        int starts = ends + segCount * 2 + 2;
        int deltas = starts + segCount * 2;
        int rangeOffsets = deltas + segCount * 2;
        for (int s = 0; s < segCount; s++) {
            int end = u16(ends + s * 2);
            int start = u16(starts + s * 2);
            int delta = s16(deltas + s * 2);
            int rangeOffset = u16(rangeOffsets + s * 2);
            // Code 0xFFFF, which ends the final segment, is never mapped.
            for (int c = start; c <= end && c != 0xFFFF; c++) {
                int glyph;
                if (rangeOffset == 0) {
                    // Without a range offset the glyph is the code plus delta modulo 65536; code
                    // 0x41 with delta -29 gives 36.
                    glyph = (c + delta) & 0xFFFF;
                } else {
                    // idRangeOffset counts bytes from its own slot in the array, so the glyph id
                    // for c sits rangeOffset + 2 * (c - start) bytes past that slot.
                    int at = rangeOffsets + s * 2 + rangeOffset + (c - start) * 2;
                    glyph = u16(at);
                    if (glyph != 0)
                        glyph = (glyph + delta) & 0xFFFF;
                }
                // Glyph 0 is left out because getGlyphIndex already returns 0 for absent
                // characters.
                if (glyph != 0)
                    charToGlyph.put(c, glyph);
            }
        }
    }

    public int u16(int at) {
        // Reads big-endian; an offset whose two bytes run past the array end throws
        // ArrayIndexOutOfBoundsException.
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    public int s16(int at) {
        // Sign-extends the 16-bit value, so 0xFFFE gives -2.
        return (short) u16(at);
    }

    public long u32(int at) {
        // Returned as a long so values from 0x80000000 up stay positive; callers that cast to int
        // get them negative.
        return ((long) u16(at) << 16) | u16(at + 2);
    }
}
