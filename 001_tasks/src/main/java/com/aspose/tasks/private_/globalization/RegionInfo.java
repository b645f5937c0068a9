package com.aspose.tasks.private_.globalization;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The currency conventions of the region the program runs in.
 */
public final class RegionInfo {
	private final DecimalFormatSymbols symbols;

	private RegionInfo(Locale locale) {
		symbols = DecimalFormatSymbols.getInstance(locale);
	}

	public static RegionInfo getCurrent() {
		return new RegionInfo(Locale.getDefault(Locale.Category.FORMAT));
	}

	public String getCurrencySymbol() {
		return symbols.getCurrencySymbol();
	}

	public String getCurrencyCode() {
		return symbols.getInternationalCurrencySymbol();
	}
}
