/*
 * Uses java.text.Bidi to break a string into runs that share one embedding level, and returns each
 * run as a substring with its direction.
 */
package com.aspose.tasks.private_.layout;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text into its runs of one writing direction, in logical order.
 */
public final class TextSegmenter {
    private TextSegmenter() {
    }

    /**
     * The runs of the text as the Unicode bidirectional algorithm finds them, with a left-to-right
     * paragraph unless the text starts with right-to-left characters.
     */
    public static List<Segment> split(String text) {
        List<Segment> segments = new ArrayList<Segment>();
        // The paragraph direction follows the first strong character, and is left to right when
        // there is none.
        Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        for (int i = 0; i < bidi.getRunCount(); i++) {
            int start = bidi.getRunStart(i);
            int limit = bidi.getRunLimit(i);
            // An odd embedding level means right to left. Runs come in logical, not visual, order,
            // and their substrings together give back the text.
            segments.add(new Segment(text.substring(start, limit), (bidi.getRunLevel(i) & 1) != 0));
        }
        return segments;
    }

    /**
     * One run of the text and whether it reads right to left.
     */
    public static final class Segment {
        private final String text;
        private final boolean rightToLeft;

        Segment(String text, boolean rightToLeft) {
            this.text = text;
            this.rightToLeft = rightToLeft;
        }

        public String getText() {
            return this.text;
        }

        public boolean isRightToLeft() {
            return this.rightToLeft;
        }
    }
}
