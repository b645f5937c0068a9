package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

class FieldTextExpander {
	// Puts the escape prefix before every character.
	private static String escape(final String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(escapePrefix).append(c);
		}
		return sb.toString();
	}

	private final static String escapePrefix = StringDecoder.decode(new byte[] { 53 });

	static String expandFields(final DateValue date, final String s, final int start, final int end) {
		final StringBuilder result = new StringBuilder();
		new PatternTokenizer(2, new PatternTokenizer.TextHandler() {
			@Override
			public void onText(final String text) {
				result.append(escape(text));
			}
		}, new PatternTokenizer.MatchHandler() {
			@Override
			public boolean onMatch(final FieldInfo token) {
				{
					if (token.getLiteral() != null) {
						result.append(token.getLiteral());
					} else if (token.getFormatter() != null) {
						token.getFormatter().setRange(start, end);
						result.append(escape(token.getFormatter().format(date.toDate())));
					} else {
						result.append(token.getRawText());
					}
					return true;
				}
			}
		}).tokenize(s);
		return date.format(result.toString());
	}
}
