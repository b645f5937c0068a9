/*
 * Builds a reduced font from a FontMetrics. addChar collects glyph ids, and write first closes
 * that set over composite components, then rebuilds glyf and loca with only the kept outlines. It
 * copies the other chosen tables unchanged apart from two head fields, and assembles a new table
 * directory, checksums and padding before writing the bytes to the stream. The glyph set is the
 * only state and it grows across calls, so glyphs from earlier writes stay in later ones.
 */
package com.aspose.tasks.private_.truetype;

import com.aspose.tasks.private_.io.InputStream2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Writes a TrueType font that keeps only the outlines of the glyphs used (and the glyphs their
 * composites refer to). Glyph numbers are kept, so the hmtx and cmap tables stay valid; the other
 * glyphs are left empty. Hinting and layout tables are written only when asked for.
 */
public class FontSubsetter {
    private static final String[] HINTING_TABLES = {"fpgm", "prep", "cvt ", "hdmx", "LTSH", "VDMX"};
    private static final String[] LAYOUT_TABLES = {"GSUB", "GPOS", "GDEF", "BASE", "JSTF", "kern"};

    private final FontMetrics metrics;
    private final boolean keepHinting;
    private final boolean keepLayout;
    /**
     * Sorted glyph ids; the set also stops addComponents from revisiting a component it already
     * holds.
     */
    private final TreeSet<Integer> glyphs = new TreeSet<Integer>();

    public FontSubsetter(FontMetrics metrics, boolean keepHinting, boolean keepLayout) {
        this.metrics = metrics;
        this.keepHinting = keepHinting;
        this.keepLayout = keepLayout;
        // The missing glyph is always kept.
        glyphs.add(0);
    }

    public void addChar(char ch) {
        // A character the cmap lacks maps to 0, which is already in the set.
        glyphs.add(metrics.getGlyphIndex(ch));
    }

    public void write(InputStream2 stream, boolean includeCharMap, boolean includeNames) {
        addComponents();
        List<String> tags = new ArrayList<String>();
        for (String tag : metrics.getTableTags()) {
            if ((!includeCharMap && tag.equals("cmap")) || (!includeNames && tag.equals("name")))
                continue;
            // The two flags drop only the listed hinting and layout tags, and the arguments drop
            // only cmap and name; every other table in the font is copied.
            if ((!keepHinting && Arrays.asList(HINTING_TABLES).contains(tag))
                    || (!keepLayout && Arrays.asList(LAYOUT_TABLES).contains(tag)))
                continue;
            tags.add(tag);
        }
        // Plain string order puts uppercase tags such as OS/2 before lowercase ones, giving the
        // ascending tag order the directory is searched by.
        java.util.Collections.sort(tags);

        byte[][] contents = new byte[tags.size()][];
        // Built once before the loop; for a font without glyf or loca both parts are empty arrays.
        byte[][] glyf = buildGlyphs();
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            if (tag.equals("glyf"))
                contents[i] = glyf[0];
            else if (tag.equals("loca"))
                contents[i] = glyf[1];
            else
                contents[i] = Arrays.copyOfRange(metrics.getData(), metrics.offsetOf(tag),
                        metrics.offsetOf(tag) + metrics.lengthOf(tag));
            // head is a copy of the source bytes, so these edits leave the FontMetrics data
            // untouched. indexToLocFormat 1 matches the 32-bit loca built here, and
            // checkSumAdjustment is zeroed so that head's own checksum excludes it.
            if (tag.equals("head")) {
                // loca is written with 32-bit offsets; the checksum adjustment is set below.
                putU16(contents[i], 50, 1);
                putU32(contents[i], 8, 0);
            }
        }

        int count = tags.size();
        // entrySelector ends as floor(log2(count)). For 10 tables the loop stops at 3, searchRange
        // is 8 * 16 = 128 and rangeShift is 160 - 128 = 32.
        int entrySelector = 0;
        while ((1 << (entrySelector + 1)) <= count)
            entrySelector++;
        int searchRange = (1 << entrySelector) * 16;
        // Size of the offset table plus the directory, which is also where the first table starts.
        int offset = 12 + count * 16;
        byte[] header = new byte[offset];
        // Keeps the sfnt version of the source font.
        putU32(header, 0, metrics.u32(0));
        putU16(header, 4, count);
        putU16(header, 6, searchRange);
        putU16(header, 8, entrySelector);
        putU16(header, 10, count * 16 - searchRange);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int headAt = -1;
        for (int i = 0; i < count; i++) {
            byte[] table = contents[i];
            int record = 12 + i * 16;
            for (int k = 0; k < 4; k++)
                header[record + k] = (byte) tags.get(i).charAt(k);
            // The checksum treats the missing tail of an unaligned table as zero bytes, matching
            // the padding written after it.
            putU32(header, record + 4, checksum(table));
            putU32(header, record + 8, offset + body.size());
            putU32(header, record + 12, table.length);
            // Remembered so the checksum adjustment can be patched in place once the whole font is
            // assembled.
            if (tags.get(i).equals("head"))
                headAt = offset + body.size();
            body.write(table, 0, table.length);
            // Each table starts on a 4-byte boundary.
            while (body.size() % 4 != 0)
                body.write(0);
        }
        byte[] font = new byte[offset + body.size()];
        System.arraycopy(header, 0, font, 0, offset);
        System.arraycopy(body.toByteArray(), 0, font, offset, body.size());
        if (headAt >= 0)
            putU32(font, headAt + 8, (0xB1B0AFBAL - checksum(font)) & 0xFFFFFFFFL);
        stream.write(font, 0, font.length);
    }

    /**
     * Adds the glyphs that composite glyphs of the set are built from.
     */
    private void addComponents() {
        if (!metrics.hasTable("glyf") || !metrics.hasTable("loca"))
            return;
        // Works as a stack. Each glyph is examined once, and a component is pushed only when it
        // was newly added, so shared or cyclic references terminate.
        List<Integer> pending = new ArrayList<Integer>(glyphs);
        while (!pending.isEmpty()) {
            int glyph = pending.remove(pending.size() - 1);
            int start = glyphStart(glyph);
            int end = glyphStart(glyph + 1);
            // Skips empty glyphs (shorter than the 10-byte header) and simple ones, whose contour
            // count is not negative.
            if (end - start < 10 || metrics.s16(start) >= 0)
                continue;
            int at = start + 10;
            int flags;
            do {
                // Each component record starts with its flags and the component glyph id.
                flags = metrics.u16(at);
                int component = metrics.u16(at + 2);
                if (glyphs.add(component))
                    pending.add(component);
                // Arguments take two words when bit 0x0001 is set and two bytes otherwise; a
                // single scale, an x/y scale or a 2x2 matrix adds 2, 4 or 8 bytes. Flags 0x0021
                // thus advance 8 bytes, and because bit 0x0020 is set another record follows.
                at += 4 + ((flags & 0x0001) != 0 ? 4 : 2);
                if ((flags & 0x0008) != 0)
                    at += 2;
                else if ((flags & 0x0040) != 0)
                    at += 4;
                else if ((flags & 0x0080) != 0)
                    at += 8;
            } while ((flags & 0x0020) != 0);
        }
    }

    /**
     * The glyf table with only the kept outlines and its loca table with 32-bit offsets.
     */
    private byte[][] buildGlyphs() {
        if (!metrics.hasTable("glyf") || !metrics.hasTable("loca"))
            return new byte[2][0];
        int count = metrics.getNumGlyphs();
        ByteArrayOutputStream glyf = new ByteArrayOutputStream();
        // numGlyphs + 1 entries, the last one marking the end of the final glyph.
        byte[] loca = new byte[(count + 1) * 4];
        for (int glyph = 0; glyph < count; glyph++) {
            // Every glyph gets an entry, and a dropped glyph has zero length because the next
            // entry repeats the same offset. With three glyphs, keeping glyph 0 (20 bytes) and
            // glyph 2 (10 bytes, padded to 12) gives loca 0, 20, 20, 32.
            putU32(loca, glyph * 4, glyf.size());
            if (glyphs.contains(glyph)) {
                int start = glyphStart(glyph);
                // The outline length comes from the next loca entry of the source.
                glyf.write(metrics.getData(), start, glyphStart(glyph + 1) - start);
                while (glyf.size() % 4 != 0)
                    glyf.write(0);
            }
        }
        putU32(loca, count * 4, glyf.size());
        return new byte[][]{glyf.toByteArray(), loca};
    }

    private int glyphStart(int glyph) {
        int loca = metrics.offsetOf("loca");
        // Short loca stores half the offset, so a stored 12 means byte 24 of glyf.
        int offset = metrics.getIndexToLocFormat() == 0
                ? metrics.u16(loca + glyph * 2) * 2
                : (int) metrics.u32(loca + glyph * 4);
        return metrics.offsetOf("glyf") + offset;
    }

    private static long checksum(byte[] table) {
        long sum = 0;
        // Sums big-endian 32-bit words modulo 2^32; the bytes 01 02 03 04 05 give 0x01020304 +
        // 0x05000000 = 0x06020304.
        for (int i = 0; i < table.length; i += 4) {
            long word = 0;
            for (int k = 0; k < 4; k++)
                word = (word << 8) | (i + k < table.length ? table[i + k] & 0xFF : 0);
            sum = (sum + word) & 0xFFFFFFFFL;
        }
        return sum;
    }

    private static void putU16(byte[] target, int at, int value) {
        target[at] = (byte) (value >> 8);
        target[at + 1] = (byte) value;
    }

    private static void putU32(byte[] target, int at, long value) {
        // Only the low 32 bits of value are written, high half first.
        putU16(target, at, (int) (value >> 16));
        putU16(target, at + 2, (int) value);
    }
}
