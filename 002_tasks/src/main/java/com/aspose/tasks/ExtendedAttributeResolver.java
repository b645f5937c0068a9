/*
 * Maps an extended attribute to a field id by looking up its definition's field number in the
 * project's option map, then retrying with the code that FieldIdMapping gives for that number.
 */
package com.aspose.tasks;

final class ExtendedAttributeResolver extends AttributeWriterBase {
	ExtendedAttributeResolver(Project project) {
		super(project);
	}

	@Override
	protected int getFieldId(ExtendedAttribute attribute) {
		int attributeId = attribute.getAttributeDefinition().getFieldNumber();
		IntKeyMap nativeMap = this.project.getExtraSettings().getThird().getOptions();

		Integer[] tempVar0 = { 0 };
		boolean found = nativeMap.tryGetValue(attributeId, tempVar0);
		int fieldId = tempVar0[0];
		if (found) {
			return fieldId;
		}

		// Fall back to the alternate identifier of the attribute.
		int inputValue = FieldIdMapping.getInstance().getCodeById(attributeId);
		Integer[] tempVar1 = { fieldId };
		// The second lookup runs only for a positive code; if both lookups miss, the result is 0.
		int outputFound = inputValue > 0 && nativeMap.tryGetValue(inputValue, tempVar1) ? 1 : 0;
		int outputValue = tempVar1[0];
		if (outputFound != 0) {
			return outputValue;
		}
		return 0;
	}
}
