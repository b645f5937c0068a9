/*
 * Formats a number according to a named format, with the name trimmed and lower-cased before
 * lookup. A name found among the locale names is mapped to a pattern and formatted with the
 * current culture forced to two decimal digits. Otherwise the name is looked up in formatMap,
 * which yields one of two fixed texts depending on whether the value is zero. Both tables are
 * filled once in the static initializer and only read afterwards. A name found in neither table
 * gives null, so callers supply their own fallback.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Dictionary;

class FormatNameMapper {
    /**
     * Each entry holds two texts, chosen by whether the value is non-zero.
     */
    static private final Dictionary<String, LocalizedPair> formatMap;
    /**
     * Lower-case format names mapped to patterns passed to DoubleUtils.format.
     */
    static private final Dictionary<String, String> localeNames = new Dictionary<String, String>();

    static {
        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        localeNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        formatMap = new Dictionary<String, LocalizedPair>();
        formatMap.addItem(StringDecoder.decode(new byte[] {}),
                new LocalizedPair(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));

        formatMap.addItem(StringDecoder.decode(new byte[] {}),
                new LocalizedPair(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));

        formatMap.addItem(StringDecoder.decode(new byte[] {}),
                new LocalizedPair(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
    }

    static String formatWithLocale(double value, String system) {
        // Normalising makes the lookup ignore case and surrounding spaces; for example, " Name "
        // and "name" find the same entry.
        String key = StringUtil.toLower(StringUtil.trim(system));

        String[] fmtRef = { null };
        boolean missing = !localeNames.tryGetValue(key, fmtRef);
        String fmt = fmtRef[0];

        if (missing)
            return formatFromMap(value, key);

        // The culture's number and currency digit settings are saved before both are forced to 2.
        // The finally block restores them even if formatting throws. While the call runs, the
        // shared current-culture object carries the changed values.
        int fd = CultureInfo.getCurrentCulture().getNumberFormat().getNumberDecimalDigits();
        int td = CultureInfo.getCurrentCulture().getNumberFormat().getCurrencyDecimalDigits();

        CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(2);
        CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(2);

        try {
            return DoubleUtils.format(value, fmt);
        } finally {
            CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(td);
            CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(fd);
        }
    }

    /**
     * Returns null for an unknown name. Comparing abs(value) with Double.MIN_VALUE, the smallest
     * positive double, sends only zeros and NaN to whenFalse. For example, 0.0 and -0.0 pick
     * whenFalse, while 1e-300 picks whenTrue.
     */
    static private String formatFromMap(double value, String value1) {
        LocalizedPair[] pairRef = { null };

        String str = formatMap.tryGetValue(value1, pairRef)
                ? pairRef[0].select(MathHelper.abs(value) > Double.MIN_VALUE)
                : null;

        return str;
    }

    /**
     * Immutable pair of texts selected by a boolean.
     */
    static private class LocalizedPair {
        final private String whenTrue, whenFalse;

        LocalizedPair(String t, String f) {
            whenTrue = t;
            whenFalse = f;
        }

        public final String select(boolean boolValue) {
            return boolValue ? whenTrue : whenFalse;
        }
    }
}
