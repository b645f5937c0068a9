package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.culture.CultureSettings;
import com.aspose.tasks.private_.lang.CostFormatter;
import com.aspose.tasks.private_.lang.MathUtil;
import com.aspose.tasks.private_.lang.StringUtils;

class FormatNameMapper {
    static private final Dictionary<String, LocalizedPair> formatMap;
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
        String key = StringUtils.toLower(StringUtils.trim(system));

        String[] fmtRef = { null };
        boolean missing = !localeNames.tryGetValue(key, fmtRef);
        String fmt = fmtRef[0];

        if (missing)
            return formatFromMap(value, key);

        int fd = CultureSettings.getCurrent().getNumberFormat().getNumberDecimalDigits();
        int td = CultureSettings.getCurrent().getNumberFormat().getCurrencyDecimalDigits();

        CultureSettings.getCurrent().getNumberFormat().setNumberDecimalDigits(2);
        CultureSettings.getCurrent().getNumberFormat().setCurrencyDecimalDigits(2);

        try {
            return CostFormatter.format(value, fmt);
        } finally {
            CultureSettings.getCurrent().getNumberFormat().setCurrencyDecimalDigits(td);
            CultureSettings.getCurrent().getNumberFormat().setNumberDecimalDigits(fd);
        }
    }

    static private String formatFromMap(double value, String value1) {
        LocalizedPair[] pairRef = { null };

        String str = formatMap.tryGetValue(value1, pairRef)
                ? pairRef[0].select(MathUtil.abs(value) > Double.MIN_VALUE)
                : null;

        return str;
    }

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
