/*
 * Reads the whole font into memory, finds its OS/2, head and name tables through the sfnt table
 * directory, and builds the EOT header in memory. The font's fields are read big-endian and
 * written little-endian. A missing table gives zero or default fields instead of an error. The
 * total size is patched into the first four header bytes once the header length is known, and then
 * the header and the unchanged font bytes are written to the target.
 */
package com.aspose.tasks.private_.fonts;

import com.aspose.tasks.private_.fontdata.EotInfo;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a TrueType or OpenType font (sfnt) into an Embedded OpenType file (the EOT format
 * version 0x00020001 submitted to the W3C): a header taken from the font's OS/2, head and name
 * tables, followed by the font data, neither compressed nor obfuscated.
 */
public final class EotConverter {
    private static final int VERSION = 0x00020001;
    /**
     * Written in the header's magic number field, right after fsType.
     */
    private static final int MAGIC_NUMBER = 0x504C;
    /**
     * Written as the header's one-byte Charset field.
     */
    private static final int DEFAULT_CHARSET = 1;

    private EotConverter() {
    }

    /**
     * Reads the font from the source stream's position to its end and writes the EOT file to the
     * target stream. With withNames the family, style, version and full names of the font are
     * copied into the header, else they are left empty. info[0] receives what the header holds.
     */
    public static void convert(InputStream2 source, InputStream2 target, boolean withNames, EotInfo[] info) {
        // Everything up to the end of the stream is buffered; the font length in the header comes
        // from this array.
        byte[] font = readAll(source);
        int os2 = findTable(font, "OS/2");
        int head = findTable(font, "head");
        int name = findTable(font, "name");

        // Standard OS/2 offsets are used: version at 0, usWeightClass at 4, fsType at 8, and
        // fsSelection at 62, whose bit 0 means italic. Without OS/2 the defaults are version 0,
        // weight 400, fsType 0 and not italic.
        int os2Version = os2 < 0 ? 0 : readShort(font, os2);
        int weight = os2 < 0 ? 400 : readShort(font, os2 + 4);
        int fsType = os2 < 0 ? 0 : readShort(font, os2 + 8);
        boolean italic = os2 >= 0 && (readShort(font, os2 + 62) & 1) != 0;

        // Name ids 1, 2, 5 and 4 are the family, subfamily, version and full name.
        String family = withNames ? readName(font, name, 1) : "";
        String style = withNames ? readName(font, name, 2) : "";
        String version = withNames ? readName(font, name, 5) : "";
        String full = withNames ? readName(font, name, 4) : "";

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        // Placeholder, overwritten with the real size once the header is complete.
        writeInt(header, 0); // EOTSize, set below
        writeInt(header, font.length);
        writeInt(header, VERSION);
        writeInt(header, 0); // flags: no subsetting, compression or obfuscation
        // The 10 PANOSE bytes at OS/2 offset 32.
        for (int i = 0; i < 10; i++) {
            header.write(os2 < 0 ? 0 : font[os2 + 32 + i]);
        }
        header.write(DEFAULT_CHARSET);
        header.write(italic ? 1 : 0);
        writeInt(header, weight);
        writeShort(header, fsType);
        writeShort(header, MAGIC_NUMBER);
        for (int i = 0; i < 4; i++) {
            // ulUnicodeRange1..4 at OS/2 offset 42.
            writeInt(header, os2 < 0 ? 0 : readInt(font, os2 + 42 + 4 * i));
        }
        for (int i = 0; i < 2; i++) {
            // ulCodePageRange1..2 at OS/2 offset 78 exist only from OS/2 version 1, hence the
            // version check.
            writeInt(header, os2 < 0 || os2Version < 1 ? 0 : readInt(font, os2 + 78 + 4 * i));
        }
        // checkSumAdjustment of the head table, at offset 8.
        writeInt(header, head < 0 ? 0 : readInt(font, head + 8));
        for (int i = 0; i < 4; i++) {
            writeInt(header, 0); // reserved
        }
        // Each name is written as a zero padding short, its byte length and its UTF-16LE bytes; an
        // empty name is written with length 0.
        for (String text : new String[] {family, style, version, full}) {
            writeShort(header, 0); // padding
            byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
            writeShort(header, bytes.length);
            header.write(bytes, 0, bytes.length);
        }
        writeShort(header, 0); // padding
        writeShort(header, 0); // no root string

        byte[] bytes = header.toByteArray();
        // Header plus font. For example, a 100-byte header and a 5000-byte font give 5100, stored
        // little-endian in bytes 0..3.
        int eotSize = bytes.length + font.length;
        bytes[0] = (byte) eotSize;
        bytes[1] = (byte) (eotSize >>> 8);
        bytes[2] = (byte) (eotSize >>> 16);
        bytes[3] = (byte) (eotSize >>> 24);
        target.write(bytes, 0, bytes.length);
        target.write(font, 0, font.length);
        // info is optional: null or an empty array receives nothing.
        if (info != null && info.length > 0) {
            info[0] = new EotInfo(eotSize, font.length, family, style, full, weight, italic);
        }
    }

    private static byte[] readAll(InputStream2 source) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // Reads until the stream returns 0 or less.
        while ((read = source.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    /** The offset of the table with the tag, or -1 when the font has none. */
    private static int findTable(byte[] font, String tag) {
        // numTables sits at offset 4 of the sfnt header, and the 16-byte table records start at 12
        // as tag, checksum, offset at +8 and length. The first record whose tag matches is used.
        int numTables = readShort(font, 4);
        byte[] wanted = tag.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            if (font[record] == wanted[0] && font[record + 1] == wanted[1]
                    && font[record + 2] == wanted[2] && font[record + 3] == wanted[3]) {
                return readInt(font, record + 8);
            }
        }
        return -1;
    }

    /** The name with the id in the Windows Unicode (3, 1) records, English first; "" when none. */
    private static String readName(byte[] font, int table, int nameId) {
        if (table < 0) {
            return "";
        }
        // The name table holds the count at +2 and the string storage offset at +4, followed by
        // 12-byte records from +6: platform, encoding, language (+4), name id (+6), length (+8)
        // and offset (+10).
        int count = readShort(font, table + 2);
        int strings = table + readShort(font, table + 4);
        String found = "";
        for (int i = 0; i < count; i++) {
            int record = table + 6 + 12 * i;
            if (readShort(font, record) != 3 || readShort(font, record + 2) != 1
                    || readShort(font, record + 6) != nameId) {
                continue;
            }
            int length = readShort(font, record + 8);
            int offset = strings + readShort(font, record + 10);
            String text = new String(font, offset, length, StandardCharsets.UTF_16BE);
            // Language 0x409 (English, United States) is returned at once; otherwise the first
            // matching record wins.
            if (readShort(font, record + 4) == 0x409) {
                return text;
            }
            if (found.isEmpty()) {
                found = text;
            }
        }
        return found;
    }

    /**
     * Big-endian, as sfnt stores it.
     */
    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /**
     * Unsigned 16-bit, so the result is always 0..65535.
     */
    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /**
     * Little-endian; ByteArrayOutputStream.write keeps only the low 8 bits of each value.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
    }
}
