package com.aspose.tasks.private_.conversion;

/**
 * Holds a SchemaForm that is never null. SchemaForm.DEFAULT is used both at start and whenever
 * null is set.
 */
public class DefaultValueHolder extends SchemaComponent {

	/**
	 * Getter for the field 'value'.
	 *
	 * @return The value of the field 'value'
	 */
	public final com.aspose.tasks.private_.xml.SchemaForm getValue() {
		return value;
	}

	/**
	 * Setter for the field 'value'; null sets the default.
	 *
	 * @param val
	 *            The value for the field 'value'
	 */
	public final void setValue(com.aspose.tasks.private_.xml.SchemaForm val) {
		value = val == null ? com.aspose.tasks.private_.xml.SchemaForm.DEFAULT : val;
	}

	private com.aspose.tasks.private_.xml.SchemaForm value = com.aspose.tasks.private_.xml.SchemaForm.DEFAULT;
}
