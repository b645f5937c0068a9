/*
 * Holds the most times a particle may occur, which defaults to 1.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Base of the content particles. A particle that may occur at most zero times is empty.
 */
public abstract class ParticleBase extends SchemaObject {
	private long maxOccurs = 1;

	public final void setMaxOccurs(long value) {
		maxOccurs = value;
	}

	public boolean isEmpty() {
		// Only a maximum of 0 makes a particle empty; a minimum is not kept here.
		return maxOccurs == 0;
	}

	/**
	 * The particle's name as error texts show it; none by default.
	 */
	public String getNameString() {
		return StringUtil.EMPTY;
	}
}
