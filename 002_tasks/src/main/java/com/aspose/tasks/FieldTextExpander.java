/*
 * Expands field tokens in a pattern against a date. PatternTokenizer splits the string: literal
 * text is escaped, named tokens are kept as is, and value-type tokens get start and end applied,
 * are formatted from a copy of the date and are escaped; other tokens give their alias. The
 * assembled string is then used as the format for date.toString.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class FieldTextExpander {
	// Puts the escape prefix before every character.
	private static String escape(final String s) {
		// For "ab" the result is prefix, a, prefix, b.
		TextBuilder sb = new TextBuilder();
		for (char c : s.toCharArray()) {
			sb.append(escapePrefix).append(c);
		}
		return sb.toString();
	}

	private final static String escapePrefix = StringDecoder.decode(new byte[] { 53 });

	static String expandFields(final DateTimeValue date, final String s, final int start, final int end) {
		final TextBuilder result = new TextBuilder();
		new PatternTokenizer(2, new PatternTokenizer.TextHandler() {
			@Override
			public void onText(final String text) {
				result.append(escape(text));
			}
		}, new PatternTokenizer.MatchHandler() {
			@Override
			public boolean onMatch(final FieldDefinition token) {
				{
					if (token.getName() != null) {
						result.append(token.getName());
					} else if (token.getValueType() != null) {
						// apply must run before format so the range limits the formatted value.
						token.getValueType().apply(start, end);
						result.append(escape(token.getValueType().format(date.copy())));
					} else {
						result.append(token.getAlias());
					}
					return true;
				}
			}
		}).tokenize(s);
		return date.toString(result.toString());
	}
}
