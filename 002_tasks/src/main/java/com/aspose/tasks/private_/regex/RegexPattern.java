/*
 * Compiles a pattern with .NET-style option bits mapped onto java.util.regex flags, and offers a
 * first match and a replace-all whose replacement text is translated to Java's syntax first.
 */
package com.aspose.tasks.private_.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression in the form of System.Text.RegularExpressions.Regex. The options are
 * RegexOptions flags: 1 ignore case, 2 multiline, 16 single line, 32 ignore pattern white space.
 */
public class RegexPattern {
	private final Pattern pattern;

	public RegexPattern(String pattern) {
		this(pattern, 0);
	}

	public RegexPattern(String pattern, int options) {
		int flags = 0;
		// Unicode case is added so letters beyond ASCII also match regardless of case; option bits
		// other than 1, 2, 16 and 32 are ignored.
		if ((options & 1) != 0)
			flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		if ((options & 2) != 0)
			flags |= Pattern.MULTILINE;
		if ((options & 16) != 0)
			flags |= Pattern.DOTALL;
		if ((options & 32) != 0)
			flags |= Pattern.COMMENTS;
		this.pattern = Pattern.compile(pattern, flags);
	}

	/** The first match in the input; a match whose isSuccess is false when there is none. */
	public RegexMatch match(String input) {
		Matcher matcher = pattern.matcher(input);
		return new RegexMatch(matcher, matcher.find());
	}

	/** Every match replaced; in the replacement $1 or ${name} stands for a group and $$ for a dollar sign. */
	public String replace(String input, String replacement) {
		StringBuilder javaReplacement = new StringBuilder();
		// Backslash is literal in the incoming syntax but an escape in Java's, so it is doubled;
		// "$$" becomes Java's escaped "\$", while "$1" and "${name}" pass through unchanged.
		// Example: a\b$$1 becomes a\\b\$1.
		for (int i = 0; i < replacement.length(); i++) {
			char c = replacement.charAt(i);
			if (c == '\\') {
				javaReplacement.append("\\\\");
			} else if (c == '$' && i + 1 < replacement.length() && replacement.charAt(i + 1) == '$') {
				javaReplacement.append("\\$");
				i++;
			} else {
				javaReplacement.append(c);
			}
		}
		return pattern.matcher(input).replaceAll(javaReplacement.toString());
	}
}
