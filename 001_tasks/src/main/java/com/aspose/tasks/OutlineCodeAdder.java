/*
 * Attaches a new outline code to a task or to a resource, with both ids copied from the applier by
 * setIds. Null targets are ignored, and configure leaves attributes untouched.
 */
package com.aspose.tasks;

class OutlineCodeAdder extends ExtendedAttributeApplier<String>
{
	@Override
	protected void configure(ExtendedAttribute attribute)
	{
	}

	public final void addOutlineCodeToTask(Task task)
	{
		if (task == null)
		{
			return;
		}

		// Each call adds a fresh entry, so repeated calls add duplicates.
		OutlineCode outlineCode = new OutlineCode();
		setIds(outlineCode);

		task.getOutlineCodes().add(outlineCode);
	}

	public final void addOutlineCodeToResource(Resource resource)
	{
		if (resource == null)
		{
			return;
		}

		OutlineCode outlineCode = new OutlineCode();
		setIds(outlineCode);

		resource.getOutlineCode().add(outlineCode);
	}

	private void setIds(OutlineCode outlineCode)
	{
		outlineCode.setFieldId(getValue());
		outlineCode.setValueId(getFieldId());
	}
}
