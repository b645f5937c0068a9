/*
 * Reports the current culture's decimal separator, using only its first character, and falls back
 * to the base separator when the culture gives a null or empty one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;

final class DecimalSeparatorProvider extends FieldIdResolver {
    private final CultureInfo culture = CultureInfo.getCurrentCulture();

    @Override
    protected char getSeparator() {
        String decimalSeparator = culture.getNumberFormat().getDecimalSeparator();
        return StringUtil.isNullOrEmpty(decimalSeparator) ? super.getSeparator() : decimalSeparator.charAt(0);
    }
}
