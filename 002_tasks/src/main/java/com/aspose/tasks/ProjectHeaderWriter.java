/*
 * Sets up the inherited task writer with the project's first extra setting as dimensions, an
 * extended attributes writer and a fixed field layout, and it always binds fields.
 */
package com.aspose.tasks;

class ProjectHeaderWriter extends ProjectTaskWriter {
	public ProjectHeaderWriter(Project project, StorageEntry entry) {
		super(project, entry);
	}

	@Override
	protected boolean bindFields() {
		return true;
	}

	@Override
	protected void getTimeFields() {
		applyDimensions(this.getProject().getExtraSettings().getFirst());
		setBuffers(new ExtendedAttributesWriter3(getProject()));
		setFieldWriter(new TaskFixedLayout());
	}

	@Override
	protected void setOutlineFlags(byte[] bs) {
		// ORs fixed bits into bytes 8 and 9, keeping bits already set there.
		bs[8] = (byte) (bs[8] & 0xFF | 15);

		bs[9] = (byte) (bs[9] & 0xFF | 207);
	}
}
