/*
 * Holds the DecimalFormatSymbols of one locale and reads the currency symbol and ISO code from
 * them on each call. A name passed to the public constructor must carry a region. getCurrent takes
 * the default FORMAT locale through the private constructor, which does not check for one.
 */
package com.aspose.tasks.private_.globalization;

import com.aspose.tasks.exceptions.ArgumentException;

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

	/** The region of a culture name such as "en-US"; a name without a region is refused. */
	public RegionInfo(String name) {
		// Underscores become hyphens so that "en_US" parses the same way as "en-US".
		Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
		// For example "en" parses with an empty country and is refused with an ArgumentException.
		if (locale.getCountry().isEmpty())
			throw new ArgumentException("name");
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
