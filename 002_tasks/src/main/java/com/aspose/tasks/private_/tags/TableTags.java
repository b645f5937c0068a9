package com.aspose.tasks.private_.tags;

/**
 * Font table tags: four ASCII characters packed big-endian into an int, as the font file stores them.
 */
public final class TableTags {
    private TableTags() {
    }

    public static String nameOf(int tag) {
        char[] chars = new char[4];
        chars[0] = (char) ((tag >> 24) & 0xFF);
        chars[1] = (char) ((tag >> 16) & 0xFF);
        chars[2] = (char) ((tag >> 8) & 0xFF);
        chars[3] = (char) (tag & 0xFF);
        return new String(chars);
    }
}
