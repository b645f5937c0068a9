/*
 * Turns a number into text for a named field. The field name is trimmed and lower-cased, then
 * looked up first in a table of format strings; a hit formats the value with that string while the
 * current culture uses two decimal digits. A miss falls through to a second table of text pairs,
 * where one of two fixed texts is chosen by whether the value is zero. Both tables are filled once
 * in the static initializer and are only read after that.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collections.Dictionary;

class FormatStringResolver {

    /**
     * Lookups use trimmed, lower-cased names, so an entry can match only if its key is already in
     * that form.
     */
    private static final Dictionary<String, String> formatNames = new Dictionary<>();
    private static final Dictionary<String, LocalizedPair> localizedPairs;

    static {
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        formatNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        localizedPairs = new Dictionary<>();
        localizedPairs.addItem(StringDecoder.decode(new byte[]{}), new LocalizedPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
        localizedPairs.addItem(StringDecoder.decode(new byte[]{}), new LocalizedPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
        localizedPairs.addItem(StringDecoder.decode(new byte[]{}), new LocalizedPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
    }

    static String formatLocalized(double val, String fieldName) {
        String t = StringUtil.toLower(StringUtil.trim(fieldName));
        String[] fmt = {null};
        // flag is true when the name has no format string; fmt[0] then stays null and the pair
        // table decides the result.
        boolean flag = !formatNames.tryGetValue(t, fmt);
        String text = fmt[0];
        if (flag) {
            return formatWithPair(val, t);
        }
        // Format with two digits, then restore the current culture's settings.
        int savedR = CultureInfo.getCurrentCulture().getNumberFormat().getNumberDecimalDigits();
        int savedS = CultureInfo.getCurrentCulture().getNumberFormat().getCurrencyDecimalDigits();
        CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(2);
        CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(2);
        try {
            return DoubleUtils.format(val, text);
        } finally {
            CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(savedS);
            CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(savedR);
        }
    }

    /**
     * fieldName arrives already trimmed and lower-cased. An unknown name returns null. Otherwise
     * the primary text is chosen when abs(val) exceeds the smallest positive double, so 0.0 and
     * -0.0 give the secondary text and -2.5 gives the primary text; NaN fails the comparison and
     * also gives the secondary text.
     */
    private static String formatWithPair(double val, String fieldName) {
        LocalizedPair[] pair = {null};
        String v = localizedPairs.tryGetValue(fieldName, pair) ? pair[0].pick(MathHelper.abs(val) > 4.94065645841247E-324) : null;
        return v;
    }

    /**
     * An immutable pair of texts for one field name, built with the primary text first.
     */
    private static class LocalizedPair {

        private final String secondary;
        private final String primary;

        LocalizedPair(String primary, String secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        public final String pick(boolean first) {
            return first ? this.primary : this.secondary;
        }
    }
}
