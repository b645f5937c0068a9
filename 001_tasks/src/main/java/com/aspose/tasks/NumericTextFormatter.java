/*
 * Formats a number using a pattern key that is first trimmed of extra spaces and lower-cased. If
 * the key is in replacements, the value is formatted with the mapped pattern while the current
 * culture's number and currency decimal digits are forced to 2. Otherwise the key is looked up in
 * variants, which returns one of two fixed texts chosen by the value's sign. Both tables are
 * filled once in the static initializer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class NumericTextFormatter {
	private static final com.aspose.tasks.private_.collections.Dictionary<String, NumericTextFormatter.ChoicePair> variants;
	private static final com.aspose.tasks.private_.collections.Dictionary<String, String> replacements
		= new com.aspose.tasks.private_.collections.Dictionary<String, String>();

	/**
	 * Holds two texts and returns the first when the condition is true, otherwise the second.
	 */
	private static class ChoicePair {
		ChoicePair(String positiveValue, String negativeValue) {
			this.trueText = positiveValue;
			this.falseText = negativeValue;
		}

		private final String trueText;
		private final String falseText;

		public final String select(boolean condition) {
			return condition ? trueText : falseText;
		}
	}

	static {
		{
			// Each entry maps a normalized pattern key to the pattern that DoubleUtils.format
			// receives.
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			replacements.addItem(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		}
		{
			variants = new com.aspose.tasks.private_.collections.Dictionary<String, ChoicePair>();
			// Each entry maps a key to a pair; lookupVariant uses the first text for a positive
			// value and the second text otherwise.
			variants.addItem(StringDecoder.decode(new byte[] {}),
				new ChoicePair(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {})));
			variants.addItem(StringDecoder.decode(new byte[] {}),
				new ChoicePair(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {})));
			variants.addItem(StringDecoder.decode(new byte[] {}),
				new ChoicePair(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {})));
		}
	}

	static String formatWithLocale(double value, String netPattern) {
		java.lang.String normalizedPattern
			= StringUtil.toLower(StringUtil.normalizeSpaces(
			netPattern));
		// The one-element array serves as the out parameter that tryGetValue fills.
		java.lang.String[] refJavaPattern = new java.lang.String[] {null};
		boolean lookUpPatternFailed = !replacements.tryGetValue(normalizedPattern, refJavaPattern);
		java.lang.String javaPattern = refJavaPattern[0];

		if (lookUpPatternFailed) {
			// A key missing from both tables yields null from lookupVariant.
			return lookupVariant(value, normalizedPattern);
		}

		// Set locale settings for formatting. These are temporary.
		int numberKind = CultureInfo.getCurrentCulture().getNumberFormat().getNumberDecimalDigits();
		int prevZoneKind = CultureInfo.getCurrentCulture().getNumberFormat().getCurrencyDecimalDigits();
		CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(2);
		CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(2);
		// The previous digit counts are restored in finally, so a failing format call still leaves
		// the current culture's settings unchanged.
		try {
			return DoubleUtils.format(value, javaPattern);
		} finally {
			CultureInfo.getCurrentCulture().getNumberFormat().setCurrencyDecimalDigits(prevZoneKind);
			CultureInfo.getCurrentCulture().getNumberFormat().setNumberDecimalDigits(numberKind);
		}
	}

	// Resolver for possible multiple different formats associated with the same key.
	private static java.lang.String lookupVariant(double value, String key) {
		java.lang.String res = null;
		NumericTextFormatter.ChoicePair[] memberParts = new NumericTextFormatter.ChoicePair[] {
			null
		};
		if (variants.tryGetValue(key, memberParts)) {
			ChoicePair pair = memberParts[0];

			// Double.MIN_VALUE is the smallest positive double, so only a sign above it selects
			// the first text. A zero or negative sign selects the second text.
			res = pair.select(MathHelper.sign(value) > Double.MIN_VALUE);
		}

		return res;
	}
}
