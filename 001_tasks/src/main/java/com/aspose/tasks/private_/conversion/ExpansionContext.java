package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

/**
 * The symbols of a content model: the names and wildcards its particles match, each with the
 * particle it came from.
 */
public interface ExpansionContext {
	/**
	 * The symbols (Integer) that the wildcard allows.
	 */
	IGenericCollection positionsOf(Wildcard wildcard);

	/**
	 * The particle of the symbol.
	 */
	Object valueAt(int symbol);

	/**
	 * Cleared when one symbol is matched by more than one particle.
	 */
	void setConsistent(boolean value);
}
