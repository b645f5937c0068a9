/*
 * Adds an OutlineCode to a task or resource, setting its field id from the held string value and
 * its value id from getFieldId. A null owner is ignored, and configure does nothing.
 */
package com.aspose.tasks;

class OutlineCodeBinding extends ExtendedAttributeApplier<String> {
	public final void addToTask(Task task) {
		if (task == null) {
			return;
		}

		OutlineCode code = new OutlineCode();
		populateCode(code);

		task.getOutlineCodes().add(code);
	}

	public final void addToResource(Resource resource) {
		if (resource == null) {
			return;
		}

		OutlineCode code = new OutlineCode();
		populateCode(code);

		resource.getOutlineCode().add(code);
	}

	@Override
	protected void configure(ExtendedAttribute extendedAttribute) {

	}

	private void populateCode(OutlineCode code) {
		code.setFieldId(getValue());
		code.setValueId((getFieldId()));
	}
}
