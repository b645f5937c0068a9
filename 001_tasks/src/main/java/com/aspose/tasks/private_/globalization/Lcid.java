/*
 * Translates between LCIDs and Java locales using lookup tables built once in the static block.
 * One table maps whole LCIDs to language tags and another maps the 10-bit language part to a
 * language code. A third table gives the native zero digit of each language it lists. In both
 * directions an exact LCID is tried first and the language part second.
 */
package com.aspose.tasks.private_.globalization;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Windows locale identifiers (LCID): the low 10 bits name the language, the next 6 the region variant.
 */
final class Lcid {
	private static final Map<Integer, String> LANGUAGES = new HashMap<Integer, String>();
	private static final Map<Integer, String> LOCALES = new HashMap<Integer, String>();
	private static final Map<String, Character> ZERO_DIGITS = new HashMap<String, Character>();

	static {
		// Each entry is two hex digits of the language part followed by the language code, so
		// "09en" maps 0x09 to "en".
		String[] languages = { "01ar", "02bg", "03ca", "04zh", "05cs", "06da", "07de", "08el", "09en", "0aes", "0bfi",
				"0cfr", "0dhe", "0ehu", "0fis", "10it", "11ja", "12ko", "13nl", "14nb", "15pl", "16pt", "18ro", "19ru",
				"1ahr", "1bsk", "1csq", "1dsv", "1eth", "1ftr", "20ur", "21id", "22uk", "23be", "24sl", "25et", "26lv",
				"27lt", "29fa", "2avi", "2bhy", "2ceu", "2fmk", "36af", "37ka", "38fo", "39hi", "3ems", "3fkk", "41sw",
				"43uz", "45bn", "46pa", "47gu", "48or", "49ta", "4ate", "4bkn", "4cml", "4das", "4emr", "4fsa", "50mn",
				"51bo", "53km", "54lo", "55my", "56gl", "5asyr", "61ne", "63ps", "8cprs" };
		for (String entry : languages)
			LANGUAGES.put(Integer.parseInt(entry.substring(0, 2), 16), entry.substring(2));
		// Each entry is four hex digits of a full LCID followed by a language tag, so "0809en-GB"
		// maps 0x0809 to "en-GB".
		String[] locales = { "0401ar-SA", "0404zh-TW", "0407de-DE", "0409en-US", "040Cfr-FR",
				"0410it-IT", "0411ja-JP", "0412ko-KR", "0413nl-NL", "0416pt-BR", "0419ru-RU", "0804zh-CN", "0807de-CH",
				"0809en-GB", "080Cfr-BE", "0816pt-PT", "0C07de-AT", "0C09en-AU", "0C0Aes-ES", "0C0Cfr-CA", "1009en-CA",
				"4009en-IN", "0439hi-IN", "044Emr-IN", "0445bn-IN", "0449ta-IN", "041Eth-TH", "0429fa-IR", "040Dhe-IL",
				"0801ar-IQ", "0C01ar-EG" };
		for (String entry : locales)
			LOCALES.put(Integer.parseInt(entry.substring(0, 4), 16), entry.substring(4));
		// Pairs of a language code and the zero of its native digits, read two at a time below.
		Object[] digits = { "ar", '\u0660', "fa", '\u06F0', "ps", '\u06F0', "ur", '\u06F0', "hi", '\u0966',
				"mr", '\u0966', "sa", '\u0966', "ne", '\u0966', "bn", '\u09E6', "as", '\u09E6', "pa", '\u0A66',
				"gu", '\u0AE6', "or", '\u0B66', "ta", '\u0BE6', "te", '\u0C66', "kn", '\u0CE6', "ml", '\u0D66',
				"th", '\u0E50', "lo", '\u0ED0', "bo", '\u0F20', "my", '\u1040', "km", '\u17E0', "mn", '\u1810' };
		for (int i = 0; i < digits.length; i += 2)
			ZERO_DIGITS.put((String) digits[i], (Character) digits[i + 1]);
	}

	private Lcid() {
	}

	static Locale toLocale(int lcid) {
		String tag = LOCALES.get(lcid);
		if (tag != null)
			return Locale.forLanguageTag(tag);
		// An LCID that is not listed whole is tried by its language bits alone: 0x1409 has
		// language 0x09 and gives a plain "en" locale, and an unknown language gives the root
		// locale.
		String language = LANGUAGES.get(lcid & 0x3FF);
		return language == null ? Locale.ROOT : new Locale(language);
	}

	static int fromLocale(Locale locale) {
		if (locale.equals(Locale.ROOT))
			return 0x007F;
		String tag = locale.toLanguageTag();
		// Each table is searched linearly; the tags are compared without regard to case.
		for (java.util.Map.Entry<Integer, String> entry : LOCALES.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(tag))
				return entry.getKey();
		}
		for (java.util.Map.Entry<Integer, String> entry : LANGUAGES.entrySet()) {
			if (entry.getValue().equals(locale.getLanguage()))
				return locale.getCountry().isEmpty() ? entry.getKey() : entry.getKey() | 0x0400;
		}
		return 0x1000;
	}

	/** The zero of the digits the language writes natively ('0' where they are European digits). */
	static char nativeZeroDigit(int lcid) {
		// Only the language bits count here, so 0x0401 and 0x0801 both give the zero listed for
		// "ar".
		String language = LANGUAGES.get(lcid & 0x3FF);
		Character zero = language == null ? null : ZERO_DIGITS.get(language);
		return zero == null ? '0' : zero;
	}
}
