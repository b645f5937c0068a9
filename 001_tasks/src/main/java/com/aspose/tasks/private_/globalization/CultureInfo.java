/*
 * Maps culture names and LCIDs to Java locales and answers number, date and formatting questions
 * from those locales. Each instance builds its NumberFormatInfo when it is constructed and links
 * that format back to itself. Its DateTimeFormatInfo is built on first use from the locale's
 * DateFormatSymbols. The invariant culture is one shared instance on the root locale, and the
 * current culture is cached but rebuilt whenever the JVM's default locale no longer matches it.
 * formatNumber hands custom patterns to DecimalFormat and handles the standard letters in its own
 * cases, most of which go through decimal.
 */
package com.aspose.tasks.private_.globalization;

import com.aspose.tasks.private_.calendar.BaseCalendar;
import com.aspose.tasks.private_.calendar.DateTimeFormatInfo;
import com.aspose.tasks.private_.calendar.GregorianCalendar;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.system.FormatProvider;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A culture: its name ("en-US", "" for the invariant culture), the matching locale, and its number and date
 * conventions. The current culture follows the default locale of the JVM.
 */
public final class CultureInfo implements FormatProvider {
	/**
	 * One shared instance, returned for empty names and by getInvariantCulture.
	 */
	private static final CultureInfo INVARIANT = new CultureInfo(Locale.ROOT);

	/**
	 * Read and written only under the class lock of getCurrentCulture and setCurrentCulture.
	 */
	private static CultureInfo current;

	private final Locale locale;
	private final NumberFormatInfo numberFormat;
	private DateTimeFormatInfo dateTimeFormat;
	private String name;
	private String cultureName;
	private String cultureId;
	private String languageId;

	/** The culture of a name such as "en-US"; the invariant culture for an empty name. */
	public CultureInfo(String name) {
		// Underscores are turned into hyphens, so "en_US" and "en-US" give the same locale.
		this(name == null || name.isEmpty() ? Locale.ROOT : Locale.forLanguageTag(name.replace('_', '-')));
	}

	/** The culture of a Windows locale identifier (LCID), such as 0x0409 for "en-US". */
	public CultureInfo(int lcid) {
		// 0x007F is mapped to the root locale here; every other number goes through the Lcid
		// tables.
		this(lcid == 0x007F ? Locale.ROOT : Lcid.toLocale(lcid));
	}

	private CultureInfo(Locale locale) {
		this.locale = locale;
		this.numberFormat = new NumberFormatInfo(locale);
		// This back-link lets forProvider find the culture from its number format.
		this.numberFormat.culture = this;
		// The name is the locale's language tag, so new CultureInfo("en_US") is named "en-US"; the
		// root locale gets the empty name.
		this.name = locale.equals(Locale.ROOT) ? "" : locale.toLanguageTag();
		this.cultureName = name;
		this.cultureId = name;
		this.languageId = locale.getLanguage();
	}

	public static CultureInfo getInvariantCulture() {
		return INVARIANT;
	}

	/** The culture of the default locale, the same instance while that locale stays. */
	public static synchronized CultureInfo getCurrentCulture() {
		// The cached culture is checked against the default locale on every call, so a change made
		// through Locale.setDefault elsewhere brings a fresh instance.
		if (current == null || !current.locale.equals(Locale.getDefault()))
			current = new CultureInfo(Locale.getDefault());
		return current;
	}

	/** Makes the culture the current one: the default locale of the JVM becomes its locale. */
	public static synchronized void setCurrentCulture(CultureInfo culture) {
		// This changes the default locale of the whole JVM, which all other locale-dependent code
		// in the process then uses.
		Locale.setDefault(culture.locale);
		current = culture;
	}

	/** The culture a provider stands for; the current culture when it stands for none. */
	public static CultureInfo forProvider(FormatProvider provider) {
		if (provider instanceof CultureInfo)
			return (CultureInfo) provider;
		if (provider instanceof NumberFormatInfo)
			return ((NumberFormatInfo) provider).culture != null ? ((NumberFormatInfo) provider).culture : INVARIANT;
		return getCurrentCulture();
	}

	/** The culture of a name such as "en-US"; the invariant culture for an empty name. */
	public static CultureInfo getByName(String name) {
		if (name == null || name.isEmpty())
			return INVARIANT;
		return new CultureInfo(name);
	}

	/** The cultures of the given CultureTypes flags. */
	public static CultureInfo[] getCultures(int types) {
		java.util.List<CultureInfo> cultures = new java.util.ArrayList<CultureInfo>();
		for (Locale available : Locale.getAvailableLocales()) {
			boolean neutral = available.getCountry().isEmpty();
			// The root locale and locales with a variant or a script are left out, so each locale
			// that remains is a language or a language-region pair.
			if (available.equals(Locale.ROOT) || !available.getVariant().isEmpty() || !available.getScript().isEmpty())
				continue;
			// The installed flag takes every remaining locale. Otherwise a neutral locale needs
			// NEUTRAL_CULTURES and one with a country needs SPECIFIC_CULTURES, so ALL_CULTURES
			// lists every locale that remains.
			if ((types & CultureTypes.INSTALLED_WIN32_CULTURES) != 0
					|| neutral && (types & CultureTypes.NEUTRAL_CULTURES) != 0
					|| !neutral && (types & CultureTypes.SPECIFIC_CULTURES) != 0)
				cultures.add(new CultureInfo(available));
		}
		return cultures.toArray(new CultureInfo[0]);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		// Only name changes here; cultureName and cultureId keep the values they got at
		// construction.
		name = value;
	}

	public void setCultureName(String value) {
		cultureName = value;
	}

	public String getCultureId() {
		return cultureId;
	}

	public void setCultureId(String value) {
		cultureId = value;
	}

	public void setLanguageId(String value) {
		languageId = value;
	}

	/** The Windows locale identifier (LCID); 0x1000 for a culture Windows has none for. */
	public int getLocaleId() {
		// The number is rebuilt from the locale through the Lcid tables: new CultureInfo(0x1409)
		// has the plain "en" locale, so it returns 0x0009.
		return Lcid.fromLocale(locale);
	}

	/** A culture of a language with no region. */
	public boolean isNeutralCulture() {
		// The root locale has an empty language, so the invariant culture is not neutral.
		return !locale.getLanguage().isEmpty() && locale.getCountry().isEmpty();
	}

	/** A copy whose names can be changed on their own. */
	public Object deepClone() {
		// The copy gets fresh number and date formats built from the locale; only the two digit
		// counts are carried over from this culture's number format.
		CultureInfo copy = new CultureInfo(locale);
		copy.name = name;
		copy.cultureName = cultureName;
		copy.cultureId = cultureId;
		copy.languageId = languageId;
		copy.numberFormat.setNumberDecimalDigits(numberFormat.getNumberDecimalDigits());
		copy.numberFormat.setCurrencyDecimalDigits(numberFormat.getCurrencyDecimalDigits());
		return copy;
	}

	public TextInfo getTextInfo() {
		// Built anew on each call from the culture's number format.
		return new TextInfo(numberFormat);
	}

	public static Locale toLocale(CultureInfo culture) {
		return culture.locale;
	}

	public NumberFormatInfo getNumberFormat() {
		return numberFormat;
	}

	/** The calendar of the culture: the Gregorian calendar. */
	public BaseCalendar getCalendar() {
		return GregorianCalendar.getDefaultInstance();
	}

	public DateTimeFormatInfo getDateTimeFormat() {
		if (dateTimeFormat == null) {
			// The invariant culture uses the invariant instance as it is; every other culture
			// copies it and fills in names from its locale.
			if (locale.equals(Locale.ROOT)) {
				dateTimeFormat = DateTimeFormatInfo.getInvariantInstance();
			} else {
				DateTimeFormatInfo info = (DateTimeFormatInfo) DateTimeFormatInfo.getInvariantInstance().copy();
				DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
				// DateFormatSymbols.getMonths returns 13 entries, the last for a 13th month, and
				// copyOf keeps the length at 13.
				info.setMonthNames(java.util.Arrays.copyOf(symbols.getMonths(), 13));
				info.setAbbreviatedMonthNames(java.util.Arrays.copyOf(symbols.getShortMonths(), 13));
				// getWeekdays is indexed from Calendar.SUNDAY, which is 1, so entries 1 to 7 give
				// Sunday through Saturday.
				info.setDayNames(java.util.Arrays.copyOfRange(symbols.getWeekdays(), 1, 8));
				info.setAbbreviatedDayNames(java.util.Arrays.copyOfRange(symbols.getShortWeekdays(), 1, 8));
				info.setAmDesignator(symbols.getAmPmStrings()[0]);
				info.setPmDesignator(symbols.getAmPmStrings()[1]);
				// Calendar numbers Sunday as 1, so subtracting one gives 0 for Sunday and 1 for
				// Monday.
				info.setFirstDayOfWeek(java.util.Calendar.getInstance(locale).getFirstDayOfWeek() - 1);
				// The result is stored as a read-only copy, so later calls return the same object.
				dateTimeFormat = DateTimeFormatInfo.readOnlyCopy(info);
			}
		}
		return dateTimeFormat;
	}

	@Override
	public Object getFormat(Type formatType) {
		// Only the two format classes get an answer; any other type gives null.
		Class<?> kind = formatType.getUnderlyingClass();
		if (kind == NumberFormatInfo.class)
			return numberFormat;
		if (kind == DateTimeFormatInfo.class)
			return getDateTimeFormat();
		return null;
	}

	/**
	 * A number in a standard format ("N2", "F0", "D4", "X8", "P1", "E3", "C", "G") or a custom pattern
	 * ("0.00", "#,##0"), with this culture's separators.
	 */
	public String formatNumber(Number value, String format) {
		// The first character picks the format, so an empty format string throws here.
		char kind = Character.toUpperCase(format.charAt(0));
		String digitsText = format.substring(1);
		// A letter counts as standard only when at most two digits follow it, so "N2" is standard
		// while "N123" and "0.00" go to DecimalFormat as patterns.
		boolean standard = "NFDXPECG".indexOf(kind) >= 0 && digitsText.matches("\\d{0,2}");
		if (!standard) {
			DecimalFormat custom = new DecimalFormat(format, DecimalFormatSymbols.getInstance(locale));
			custom.setRoundingMode(RoundingMode.HALF_UP); // halves away from zero, as in the standard formats
			return custom.format(value);
		}
		// -1 marks a missing precision, and each case picks its own default for it.
		int digits = digitsText.isEmpty() ? -1 : Integer.parseInt(digitsText);
		switch (kind) {
			case 'D': {
				// D pads the absolute value with zeros and then adds the culture's negative sign:
				// -42 with "D4" gives "-0042".
				String text = Long.toString(Math.abs(value.longValue()));
				while (text.length() < digits)
					text = "0" + text;
				return value.longValue() < 0 ? numberFormat.getNegativeSign() + text : text;
			}
			case 'X': {
				String text = Long.toHexString(value.longValue());
				// Smaller integer types are masked to their own width so a negative value shows
				// only that many bits: (byte) -1 gives "ff" rather than sixteen f's.
				if (value instanceof Integer || value instanceof Short || value instanceof Byte)
					text = Integer.toHexString(value.intValue() & (value instanceof Byte ? 0xFF : value instanceof Short ? 0xFFFF : -1));
				while (text.length() < digits)
					text = "0" + text;
				// A lowercase "x" keeps the hex digits lowercase.
				return format.charAt(0) == 'X' ? text.toUpperCase(Locale.ROOT) : text;
			}
			case 'N':
				return decimal(value, digits < 0 ? numberFormat.getNumberDecimalDigits() : digits, true);
			case 'F':
				return decimal(value, digits < 0 ? numberFormat.getNumberDecimalDigits() : digits, false);
			case 'P':
				// P multiplies by 100 exactly with movePointRight and defaults to two decimals:
				// 0.1234 with "P1" gives 12.3, in the culture's separators, followed by the
				// percent symbol.
				return decimal(new BigDecimal(value.toString()).movePointRight(2), digits < 0 ? 2 : digits, true)
						+ numberFormat.getPercentSymbol();
			case 'C':
				return numberFormat.getCurrencySymbol()
						+ decimal(value, digits < 0 ? numberFormat.getCurrencyDecimalDigits() : digits, true);
			case 'E': {
				// E builds a pattern with one integer digit and, by default, six decimals: "E3"
				// gives "0.000E000", so 1234.56 comes out as 1.235E003 under a locale that uses
				// ".", and is then returned as 1.235E+003.
				StringBuilder pattern = new StringBuilder(digits == 0 ? "0" : "0.");
				for (int i = 0; i < (digits < 0 ? 6 : digits); i++)
					pattern.append('0');
				pattern.append("E000");
				String text = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(locale)).format(value);
				int e = text.indexOf('E');
				// DecimalFormat writes no sign for a positive exponent, so a plus is added; a
				// negative exponent keeps its minus.
				String exponent = text.substring(e + 1);
				return text.substring(0, e) + (format.charAt(0) == 'e' ? "e" : "E")
						+ (exponent.startsWith("-") ? exponent : "+" + exponent);
			}
			default:
				// G, and any letter not handled above, falls back to the value's own toString,
				// without the culture's separators.
				return value.toString();
		}
	}

	private String decimal(Number value, int digits, boolean grouped) {
		// Going through toString keeps the digits the value prints with, so the double 0.1 becomes
		// exactly 0.1 and not its binary expansion.
		BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
		// The number is rounded here, half away from zero, before DecimalFormat sees it, so 2.5
		// with no decimals becomes 3.
		number = number.setScale(digits, RoundingMode.HALF_UP);
		StringBuilder pattern = new StringBuilder(grouped ? "#,##0" : "0");
		if (digits > 0) {
			pattern.append('.');
			for (int i = 0; i < digits; i++)
				pattern.append('0');
		}
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
		// The separators come from the culture's number format and replace the locale's own
		// symbols; only their first character is used.
		symbols.setDecimalSeparator(numberFormat.getDecimalSeparator().charAt(0));
		symbols.setGroupingSeparator(numberFormat.getGroupSeparator().charAt(0));
		return new DecimalFormat(pattern.toString(), symbols).format(number);
	}

	@Override
	public String toString() {
		return getName();
	}
}
