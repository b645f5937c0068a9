/*
 * Parses a type name written as "prefix:name" into a qualified name, leaving the prefix in the
 * namespace slot for the caller to resolve.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * Type names as instance attributes write them.
 */
public final class TypeNames {
	private TypeNames() {
	}

	/**
	 * The type name "prefix:name" as a qualified name whose namespace is still the prefix (empty
	 * when there is none); leading and trailing white space is dropped.
	 */
	public static QualifiedName fromString(String value) {
		String text = value.trim();
		int colon = text.indexOf(':');
		// Splits at the first colon: " p:Task " gives ("p", "Task"), "Task" gives ("", "Task"),
		// and "a:b:c" gives ("a", "b:c"). A null value throws when trim is called.
		return colon < 0 ? new QualifiedName("", text)
				: new QualifiedName(text.substring(0, colon), text.substring(colon + 1));
	}
}
