/*
 * Builds extended attributes for a resource assignment from raw byte data, then checks that every
 * attribute on the assignment has a definition. writeAttributes first lets the subclass write its
 * own attributes through writeOwnAttributes, which can call writeExtendedAttribute to find or
 * create the project's definition and fill in the value. The shared assignment map then applies
 * the header data, and validation runs last. Both helper objects are created on first use and
 * reused afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

abstract class ExtendedAttributeWriter2 {
	protected final Project project;

	private AttributeValueMapper attributeValues;

	private AssignmentAttributeMap assignmentHelper;

	protected ExtendedAttributeWriter2(Project project0) {
		this.project = project0;
	}

	/**
	 * Throws on the first attribute whose definition is null and checks none after it.
	 */
	private void validateAttributes(ResourceAssignment assignment) {
		for (int i0 = 0; i0 < assignment.getExtendedAttributeCount(); i0++) {
			if (assignment.getExtendedAttributes().getItem(i0).getAttributeDefinition() == null)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * The default returns null. The result is read only once, when the value mapper is first
	 * built, so an override takes effect only if it is in place before the first value is written.
	 */
	protected Invoker<Integer,Integer> getAttributeLevels() {
		return null;
	}

	private AssignmentAttributeMap getAssignmentHelper() {
		if (assignmentHelper == null)
		{
			assignmentHelper = new AssignmentAttributeMap(project.getExtraSettings());
		}

		return assignmentHelper;
	}

	private AttributeValueMapper getAttributeValues() {
		AttributeValueMapper result = attributeValues;
		if (result == null)
		{
			// Built once with 4 and the attribute levels. Later calls return this cached mapper.
			attributeValues = result = new AttributeValueMapper(4, getAttributeLevels());
		}

		return result;
	}

	public final void writeAttributes(ResourceAssignment assignment, ByteSlice auxData, IndexedItems<ByteSlice> additionalData) {
		writeOwnAttributes(assignment, additionalData);
		writeAssignmentAttributes(assignment, auxData.copy());
		// Validation runs only after both writing steps, so a definition that is still missing at
		// that point fails the whole call.
		validateAttributes(assignment);
	}

	protected abstract void writeOwnAttributes(ResourceAssignment assignment, IndexedItems<ByteSlice> additionalData);

	protected final ExtendedAttribute writeExtendedAttribute(int fieldId, ByteSlice headerData, IndexedItems<ByteSlice> additionalData) {
		ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(fieldId);

		if (definition == null)
		{
			// A new definition is registered on the project, so later calls with the same field id
			// reuse it instead of creating another.
			definition = ExtendedAttributeDefinition.create(project, fieldId);
			project.getExtendedAttributes().add(definition);
		}

		ExtendedAttribute extendedAttribute = definition.createExtendedAttribute();

		// For lookup definitions, outline-code resolution is tried first. The plain value is
		// applied when the definition has no lookup or when that resolution returns false.
		if (!definition.hasLookup() || !getAttributeValues().applyOutlineCode(project.getOutlineCodes(), extendedAttribute, headerData.copy(), additionalData))
		{
			getAttributeValues().applyValue(extendedAttribute, headerData.copy(), additionalData);
		}

		return extendedAttribute;
	}

	private void writeAssignmentAttributes(ResourceAssignment assignment, ByteSlice headerData) {
		getAssignmentHelper().applyAttributes(assignment, headerData.copy());
	}
}
