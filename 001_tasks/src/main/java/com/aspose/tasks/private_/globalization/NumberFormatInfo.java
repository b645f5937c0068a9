/*
 * Reads a culture's number and currency conventions from the JDK's DecimalFormatSymbols for a
 * locale and keeps them as strings and digit counts behind getters. The decimal digit counts can
 * be changed afterwards through setters, and setLanguage replaces the ten native digit strings in
 * place. getFormat lets the object answer FormatProvider lookups. getInvariantInfo hands out one
 * shared instance built from Locale.ROOT.
 */
package com.aspose.tasks.private_.globalization;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.system.FormatProvider;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * The number and currency conventions of a culture: separators, decimal digits and currency symbol.
 */
public final class NumberFormatInfo implements FormatProvider {
	/**
	 * getInvariantInfo always returns this one instance, so a setter called on it changes what
	 * every caller of getInvariantInfo sees afterwards.
	 */
	private static final NumberFormatInfo INVARIANT = new NumberFormatInfo(Locale.ROOT);

	/** The culture this belongs to; null for the shared invariant instance. */
	CultureInfo culture;

	private String decimalSeparator;
	private String groupSeparator;
	private String negativeSign;
	private String percentSymbol;
	private String currencySymbol;
	/**
	 * The constructor never sets this, so every instance starts at 2 until setNumberDecimalDigits
	 * is called.
	 */
	private int numberDecimalDigits = 2;
	private int currencyDecimalDigits = 2;
	private String[] nativeDigits;

	NumberFormatInfo(Locale locale) {
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
		decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
		groupSeparator = String.valueOf(symbols.getGroupingSeparator());
		negativeSign = String.valueOf(symbols.getMinusSign());
		percentSymbol = String.valueOf(symbols.getPercent());
		// A locale with no country, such as Locale.ROOT for the invariant instance, has no real
		// currency, so it gets the generic currency sign and currencyDecimalDigits stays at 2.
		if (locale.getCountry().isEmpty()) {
			currencySymbol = "\u00a4";
		} else {
			currencySymbol = symbols.getCurrencySymbol();
			Currency currency = symbols.getCurrency();
			// getDefaultFractionDigits gives -1 for pseudo-currencies, and those keep the default
			// of 2; a currency with 0 fraction digits, such as the yen, sets 0.
			if (currency != null && currency.getDefaultFractionDigits() >= 0)
				currencyDecimalDigits = currency.getDefaultFractionDigits();
		}
		// The digits are the ten consecutive characters starting at the locale's zero digit; with
		// '0' as zero the array is "0" through "9".
		nativeDigits = new String[10];
		for (int i = 0; i < 10; i++)
			nativeDigits[i] = String.valueOf((char) (symbols.getZeroDigit() + i));
	}

	public static NumberFormatInfo getInvariantInfo() {
		return INVARIANT;
	}

	@Override
	public Object getFormat(Type formatType) {
		// The object answers only for this exact class; any other requested type, including a
		// subclass or interface, gets null.
		return formatType.getUnderlyingClass() == NumberFormatInfo.class ? this : null;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public String getGroupSeparator() {
		return groupSeparator;
	}

	public String getNegativeSign() {
		return negativeSign;
	}

	public String getPercentSymbol() {
		return percentSymbol;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public int getNumberDecimalDigits() {
		return numberDecimalDigits;
	}

	public void setNumberDecimalDigits(int value) {
		numberDecimalDigits = value;
	}

	public int getCurrencyDecimalDigits() {
		return currencyDecimalDigits;
	}

	public void setCurrencyDecimalDigits(int value) {
		currencyDecimalDigits = value;
	}

	/** Takes the native digits of the language of a Windows locale identifier (LCID). */
	public void setLanguage(int lcid) {
		// All ten entries are overwritten in place, starting from the zero character the lcid maps
		// to, in the same way the constructor fills them.
		char zero = Lcid.nativeZeroDigit(lcid);
		for (int i = 0; i < 10; i++)
			nativeDigits[i] = String.valueOf((char) (zero + i));
	}

	public String[] getNativeDigits() {
		// A clone is returned so that a caller who writes into the array cannot change the digits
		// this object holds.
		return nativeDigits.clone();
	}
}
