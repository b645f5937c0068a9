/*
 * Parses a string as an integer against the value range's lexical facets and then its value
 * facets. Any failure comes back as a returned exception object rather than being thrown, and on
 * success the parsed CostValue is placed in result[0] and null is returned.
 */
package com.aspose.tasks.private_.conversion;

public class ParseErrorFactory extends IntegerRangeConverter {
	@Override
	public int getMaxLength() {
		return 40;
	}

	@Override
	public RuntimeException parse(String s, com.aspose.tasks.private_.xml.NameTable styles, com.aspose.tasks.private_.xml.NamespaceResolver provider, Object[] result) {
		// Cleared first so every failure return leaves result[0] null.
		result[0] = null;

		String fixedString;

		String[] tempRef_fixedString = {s};
		// The one-element array lets checkLexicalFacets hand back a possibly rewritten string, and
		// that string is what gets parsed.
		RuntimeException exception = getValueRange().checkLexicalFacets(tempRef_fixedString, this);
		fixedString = tempRef_fixedString[0];
		if (exception != null) {
			return exception;
		}

		com.aspose.tasks.private_.runtime.CostValue[] tempRef_result = {new com.aspose.tasks.private_.runtime.CostValue()};
		com.aspose.tasks.exceptions.Exception parseException = com.aspose.tasks.private_.xml.LexicalParser.tryParseInteger(fixedString, tempRef_result);
		com.aspose.tasks.private_.runtime.CostValue parsedValue = tempRef_result[0];
		if (parseException != null) {
			return parseException;
		}

		// Value facets run only on a value that already parsed, so a lexical or parse error is
		// always reported ahead of a range error.
		exception = getValueRange().checkValueFacets(parsedValue.copy(), this);
		if (exception != null) {
			return exception;
		}

		result[0] = parsedValue.copy();
		return null;
	}
}
