package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.util.IntMath;
import com.aspose.tasks.private_.util.StringUtil;

class NumericTextFormatter {
	private static final com.aspose.tasks.private_.collection.ItemMap<String, NumericTextFormatter.ChoicePair> variants;
	private static final com.aspose.tasks.private_.collection.ItemMap<String, String> replacements
		= new com.aspose.tasks.private_.collection.ItemMap<String, String>();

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
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
			replacements.addItem(ByteArrays.decode(new byte[] {}),
				ByteArrays.decode(new byte[] {}));
		}
		{
			variants = new com.aspose.tasks.private_.collection.ItemMap<String, ChoicePair>();
			variants.addItem(ByteArrays.decode(new byte[] {}),
				new ChoicePair(ByteArrays.decode(new byte[] {}),
					ByteArrays.decode(new byte[] {})));
			variants.addItem(ByteArrays.decode(new byte[] {}),
				new ChoicePair(ByteArrays.decode(new byte[] {}),
					ByteArrays.decode(new byte[] {})));
			variants.addItem(ByteArrays.decode(new byte[] {}),
				new ChoicePair(ByteArrays.decode(new byte[] {}),
					ByteArrays.decode(new byte[] {})));
		}
	}

	static String formatWithLocale(double value, String netPattern) {
		java.lang.String normalizedPattern
			= StringUtil.normalizeCase(StringUtil.normalizeSpaces(
			netPattern));
		java.lang.String[] refJavaPattern = new java.lang.String[] {null};
		boolean lookUpPatternFailed = !replacements.tryGetValue(normalizedPattern, refJavaPattern);
		java.lang.String javaPattern = refJavaPattern[0];

		if (lookUpPatternFailed) {
			return lookupVariant(value, normalizedPattern);
		}

		// Set locale settings for formatting. These are temporary.
		int numberKind = CharsetProvider.getCurrent().getFormatSettings().getNumberKind();
		int prevZoneKind = CharsetProvider.getCurrent().getFormatSettings().getZoneKind();
		CharsetProvider.getCurrent().getFormatSettings().setNumberKind(2);
		CharsetProvider.getCurrent().getFormatSettings().setZoneKind(2);
		try {
			return com.aspose.tasks.private_.util.DoubleFormatter.format(value, javaPattern);
		} finally {
			CharsetProvider.getCurrent().getFormatSettings().setZoneKind(prevZoneKind);
			CharsetProvider.getCurrent().getFormatSettings().setNumberKind(numberKind);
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

			res = pair.select(IntMath.sign(value) > Double.MIN_VALUE);
		}

		return res;
	}
}
