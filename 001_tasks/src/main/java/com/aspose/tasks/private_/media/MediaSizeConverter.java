/*
 * Converts between paper kind numbers and javax.print media sizes using two parallel tables, where
 * the kind at an index belongs to the name at the same index.
 */
package com.aspose.tasks.private_.media;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Maps paper kind codes (1 Letter, 3 Tabloid, 4 Ledger, 5 Legal, 6 Statement, 7 Executive, 8 A3,
 * 9 A4, 11 A5, 12 B4, 13 B5, 20 envelope #10, 27 envelope DL, 28 envelope C5) to media sizes and
 * back.
 */
public final class MediaSizeConverter {
    /**
     * Must stay in step with NAMES: same length and same order.
     */
    private static final int[] KINDS = {1, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 20, 27, 28};
    private static final MediaSizeName[] NAMES = {
            MediaSizeName.NA_LETTER, MediaSizeName.TABLOID, MediaSizeName.LEDGER, MediaSizeName.NA_LEGAL,
            MediaSizeName.INVOICE, MediaSizeName.EXECUTIVE, MediaSizeName.ISO_A3, MediaSizeName.ISO_A4,
            MediaSizeName.ISO_A5, MediaSizeName.JIS_B4, MediaSizeName.JIS_B5, MediaSizeName.NA_NUMBER_10_ENVELOPE,
            MediaSizeName.ISO_DESIGNATED_LONG, MediaSizeName.ISO_C5};

    private MediaSizeConverter() {
    }

    /**
     * The media size of a paper kind; A4 for a kind with no media size.
     */
    public static MediaSize fromPaperKind(int kind) {
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i] == kind) {
                // Kind 9 sits at index 7, so it maps to ISO_A4. Kind 2 is not in the table and
                // falls through to the A4 default.
                return MediaSize.getMediaSizeForName(NAMES[i]);
            }
        }
        return MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
    }

    /**
     * The paper kind of a media size name; 0 (custom) for one with no kind.
     */
    public static int toPaperKind(MediaSizeName name) {
        for (int i = 0; i < NAMES.length; i++) {
            // A null name matches nothing and yields 0.
            if (NAMES[i].equals(name)) {
                return KINDS[i];
            }
        }
        return 0;
    }
}
