/*
 * Behaves as ExtendedAttributeWriter8, except that bindFields always sets a new ExtendedSizeTable
 * as the parent.
 */
package com.aspose.tasks;

class DefaultProjectReader extends ExtendedAttributeWriter8 {
	public DefaultProjectReader(Project project, StorageEntry dir) {
		super(project, dir);
	}

	@Override
	protected void bindFields() {
		setParent(new ExtendedSizeTable());
	}
}
