/*
 * Static helpers that map flags, codes, numeric ranges and task or resource fields to label
 * strings produced by StringDecoder. Some return null for unmatched input while others fall back
 * to a default label.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.xml.XmlElement;

class Messages {
    public static void addFooter(XmlElement d) {
        // A null element is rejected before any attribute is set.
        if (d == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        d.setAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public static String booleanLabel(boolean value) {
        if (value)
            return StringDecoder.decode(new byte[]{});
        else
            return StringDecoder.decode(new byte[]{});
    }

    /**
     * Codes 1 to 7 each have their own label; any other code returns null, so callers must handle
     * a missing label.
     */
    public static String codeLabel(int code) {
        switch (code) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
        }

        return null;
    }

    /**
     * Returns s placed between a fixed prefix and suffix.
     */
    public static String wrapText(String s) {
        return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), s, StringDecoder.decode(new byte[]{})});
    }

    /**
     * Picks a label by i / 200 with Java's truncating division: 0 to 199 gives index 0, 450 gives
     * 2 and 999 gives 4. Values of 1000 and up, or -200 and below, fall outside the five entries
     * and throw ArrayIndexOutOfBoundsException, while -1 to -199 still map to index 0.
     */
    public static String rangeLabel(int i) {
        final String[] messages = new String[]{
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        };

        return messages[i / 200];
    }

    /**
     * Kinds 0, 2 and 3 have their own labels; 1 and every other value share the fallback label.
     */
    public static String kindLabel(int kind) {
        switch (kind) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
        }

        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Modes 0 and 1 are labelled; every other mode gets the fallback.
     */
    public static String modeLabel(int mode) {
        switch (mode) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
        }

        return StringDecoder.decode(new byte[]{});
    }

    public static String resourceTypeLabel(Resource res) {
        // The TYPE attribute is read as an Integer and switched on; values 0 to 2 map to labels
        // and anything else yields null.
        switch (res.getTypedAttribute(Integer.class, Rsc.TYPE.Clone())) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
        }

        return null;
    }

    public static String percentLabel(Task t) {
        // Percent complete picks one of three labels: 0 or less, above 0 and below 100 (for
        // example 50), or 100 and above.
        if (t.get(Tsk.PERCENT_COMPLETE.Clone()) <= 0)
            return StringDecoder.decode(new byte[]{});
        else if (t.get(Tsk.PERCENT_COMPLETE.Clone()) < 100)
            return StringDecoder.decode(new byte[]{});

        return StringDecoder.decode(new byte[]{});
    }

    public static String stateLabel(int code, boolean milestone) {
        // Code 1 chooses between two labels by milestone, code 2 has one label either way, and
        // every other code gets the fallback.
        switch (code) {
            case 1:
                return milestone ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
        }

        return StringDecoder.decode(new byte[]{});
    }

    public static String yesNoLabel(boolean value) {
        return value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }
}
