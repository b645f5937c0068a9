/*
 * Passes a resource assignment through each converter of the owning list in order and returns only
 * the last converter's text, or null if the list is empty.
 */
package com.aspose.tasks;

class ChainedColumnConverter extends AssignmentToColumnTextConverter {
	final ColumnConverterList<AssignmentToColumnTextConverter> owner;


	ChainedColumnConverter(ColumnConverterList<AssignmentToColumnTextConverter> owner) {
		this.owner = owner;
	}

	@Override
	public String invoke(ResourceAssignment assn) {
		String result = null;
		for (AssignmentToColumnTextConverter converter : owner.converters) {
			result = converter.invoke(assn);
		}

		return result;
	}
}
