package com.aspose.tasks;

class ChainedColumnConverter extends AssignmentToColumnTextConverter {
	final AssignmentViewColumn$1 owner;


	ChainedColumnConverter(AssignmentViewColumn$1 owner) {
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
