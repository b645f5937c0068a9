/*
 * Names font table tags as int constants, each four ASCII bytes packed with the first character in
 * the high byte, and turns such an int back into its four-character name with nameOf. The values
 * match the tags as read from a font file, so a tag read as a big-endian int can be compared with
 * them by ==.
 */
package com.aspose.tasks.private_.tags;

/**
 * Font table tags: four ASCII characters packed big-endian into an int, as the font file stores them.
 */
public final class TableTags {
    public static final int RECORD = 0x68656164; // head
    public static final int MAP = 0x636D6170; // cmap
    public static final int SUMMARY = 0x68686561; // hhea
    public static final int METRICS = 0x686D7478; // hmtx
    public static final int PROFILE = 0x6D617870; // maxp
    public static final int NAMING = 0x6E616D65; // name
    public static final int ATTRIBUTES = 0x4F532F32; // OS/2
    public static final int STYLE = 0x706F7374; // post
    public static final int VALUE = 0x63767420; // cvt
    public static final int SHAPE = 0x676C7966; // glyf
    public static final int LOCATION = 0x6C6F6361; // loca
    public static final int PROGRAM = 0x70726570; // prep
    public static final int RAW = 0x43464620; // CFF
    public static final int OPAQUE = 0x564F5247; // VORG
    public static final int PASSTHROUGH = 0x67617370; // gasp
    public static final int DEVICE = 0x68646D78; // hdmx
    public static final int ALTERNATE_MAP = 0x636D6170; // cmap
    public static final int UNPARSED = 0x45424C43; // EBLC
    public static final int DEFERRED = 0x45424454; // EBDT

    private TableTags() {
    }

    /**
     * Takes the bytes from most to least significant, so nameOf(RECORD) yields "head" from 0x68,
     * 0x65, 0x61, 0x64; a tag ending in 0x20, such as VALUE, keeps that trailing space in its
     * four-character name.
     */
    public static String nameOf(int tag) {
        char[] chars = new char[4];
        chars[0] = (char) ((tag >> 24) & 0xFF);
        chars[1] = (char) ((tag >> 16) & 0xFF);
        chars[2] = (char) ((tag >> 8) & 0xFF);
        chars[3] = (char) (tag & 0xFF);
        return new String(chars);
    }
}
