package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;

final class DecimalSeparatorProvider extends FieldIdResolver {
    private final CultureInfo culture = CultureInfo.getCurrent();

    @Override
    protected char getSeparator() {
        String decimalSeparator = culture.getNumberFormat().getDecimalSeparator();
        return StringUtils.isNullOrEmpty(decimalSeparator) ? super.getSeparator() : decimalSeparator.charAt(0);
    }
}
