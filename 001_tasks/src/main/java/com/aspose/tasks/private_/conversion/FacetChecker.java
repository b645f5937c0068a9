/*
 * Checks the facets of a datatype in two steps: first it normalizes a value's text, then it checks
 * the parsed value. Both steps return an error instead of throwing, and in this base class both
 * return null. Subclasses override checkValueFacets to add value limits.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Checks a datatype's facets on a value: first on its text (the white space the datatype keeps,
 * replaces or collapses), then on the parsed value. Errors are returned, not thrown.
 */
public class FacetChecker {
	/**
	 * Normalizes the white space of value[0] as the datatype says (its scale: 0 keeps it, 1
	 * replaces each tab, carriage return and line feed by a space, 2 also collapses runs of
	 * spaces and trims).
	 */
	public RuntimeException checkLexicalFacets(String[] value, DatatypeBase datatype) {
		// The text is passed as a one-item array so that the normalized text can be handed back to
		// the caller through value[0].
		String s = value[0];
		if (s != null) {
			switch (datatype.getScale()) {
				case 1:
					s = s.replaceAll("[\\t\\r\\n]", " ");
					break;
				case 2:
					// For example, "  a\t\n b " becomes "a b": the run of tab, newline and spaces
					// turns into one space, and the ends are trimmed. With scale 1 the same text
					// becomes "  a   b ", one space for each character. A null text is left as it
					// is.
					s = s.replaceAll("[ \\t\\r\\n]+", " ").trim();
					break;
				default:
					break;
			}
			value[0] = s;
		}
		return null;
	}

	/**
	 * The built-in datatypes restrict nothing beyond their lexical form.
	 */
	public RuntimeException checkValueFacets(Object value, DatatypeBase datatype) {
		return null;
	}
}
