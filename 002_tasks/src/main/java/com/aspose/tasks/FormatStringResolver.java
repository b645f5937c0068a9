package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;

class FormatStringResolver {

    private static final Dictionary<String, String> formatNames = new Dictionary<>();
    private static final Dictionary<String, LocalizedPair> localizedPairs;

    static {
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        formatNames.addItem(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));
        localizedPairs = new Dictionary<>();
        localizedPairs.addItem(ResourceDecoder.decode(new byte[]{}), new LocalizedPair(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{})));
        localizedPairs.addItem(ResourceDecoder.decode(new byte[]{}), new LocalizedPair(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{})));
        localizedPairs.addItem(ResourceDecoder.decode(new byte[]{}), new LocalizedPair(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{})));
    }

    static String formatLocalized(double val, String fieldName) {
        String t = StringHelper.toLower(StringHelper.trim(fieldName));
        String[] fmt = {null};
        boolean flag = !formatNames.tryGetValue(t, fmt);
        String text = fmt[0];
        if (flag) {
            return formatWithPair(val, t);
        }
        // Format with two digits, then restore the current culture's settings.
        int savedR = CultureInfo.getCurrent().getNumberFormat().getNumberDecimalDigits();
        int savedS = CultureInfo.getCurrent().getNumberFormat().getCurrencyDecimalDigits();
        CultureInfo.getCurrent().getNumberFormat().setNumberDecimalDigits(2);
        CultureInfo.getCurrent().getNumberFormat().setCurrencyDecimalDigits(2);
        try {
            return DoubleUtils.format(val, text);
        } finally {
            CultureInfo.getCurrent().getNumberFormat().setCurrencyDecimalDigits(savedS);
            CultureInfo.getCurrent().getNumberFormat().setNumberDecimalDigits(savedR);
        }
    }

    private static String formatWithPair(double val, String fieldName) {
        LocalizedPair[] pair = {null};
        String v = localizedPairs.tryGetValue(fieldName, pair) ? pair[0].pick(MathHelper.abs(val) > 4.94065645841247E-324) : null;
        return v;
    }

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
