/*
 * Base for profile tags: holds the type signature and reserved field, and leaves creation to
 * TagFactory.
 */
package com.aspose.tasks.private_.icc;

abstract class ProfileTag {
	protected int type;
	protected long reserved;

	public static ProfileTag create(int type) {
		return TagFactory.create(type);
	}

	public abstract void read(ProfileDataReader reader);

	protected abstract void validate();
}
