package com.aspose.tasks.private_.system;

import com.aspose.tasks.private_.ms.System.Type;

/**
 * Hands out the object that formats values of a kind (System.IFormatProvider): a culture gives its number
 * or date conventions.
 */
public interface FormatProvider {
	/** The format object of the requested type, or null when this provider has none. */
	Object getFormat(Type formatType);
}
