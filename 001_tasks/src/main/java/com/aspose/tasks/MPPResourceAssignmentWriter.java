/*
 * Base for writers of assignment entities. The constructor hands the project and folder to
 * MPPEntityWriter and sets the entity type to ASSIGNMENT. Each of the three serialize methods
 * passes the assignment to one AssignmentTimephasedWriter block builder and returns its bytes
 * unchanged. FindByBaselineType is a condition that matches assignment baselines by their number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class MPPResourceAssignmentWriter extends MPPEntityWriter {
	protected MPPResourceAssignmentWriter(Project project, StorageEntry assnFolder)
	{
		super(project, assnFolder);
		entityType = MPPEntityType.ASSIGNMENT;
	}

	protected byte[] serializeWork(ResourceAssignment assn)
	{
		return AssignmentTimephasedWriter.toCostRateBlock(assn);
	}

	protected byte[] serializeActual(ResourceAssignment assn)
	{
		return AssignmentTimephasedWriter.toOvertimeBlock(assn);
	}
	
	protected byte[] serializeOvertime(ResourceAssignment assn)
	{
		return AssignmentTimephasedWriter.toUnitsBlock(assn);
	}

	protected static class FindByBaselineType implements ICondition {
		
		private final int baselineType;
		
		public FindByBaselineType(int baselineType) {
			this.baselineType = baselineType;
		}
		
		@Override
		public boolean check(Object e) {
			// Objects that are not AssignmentBaseline, and null, fail the match rather than
			// throwing.
			AssignmentBaseline baseline = TypeUtil.as(e, AssignmentBaseline.class);
			if (baseline == null)
				return false;
			return baseline.getBaselineNumber() == baselineType;
		}
	}
}
