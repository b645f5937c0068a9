package com.aspose.tasks;

/**
 Represents project properties extracted from the <strong>PMDB</strong>, <strong>PMXML</strong> and <strong>XER</strong> file.

 */
public final class PrimaveraProjectProperties {
	PrimaveraProjectProperties() {
		setBaselineProjects(new Project[0]);
	}

	/**
	 Project's (<strong>Tasks</strong>) representations of tables storing project's data in primavera project file.

 	 @return The list of Project values.
	 */
	
	
	public final Project[] getBaselineProjects() {
		return baselineProjects;
	}
	final void setBaselineProjects(Project[] value) {
		this.baselineProjects = value;
	}

	/**
	 Uid of the current project.

 	 @return The project uid
	 */
	
	
	public final int getCurrentBaselineProjectId() {
		return currentBaselineProjectId;
	}
	final void setCurrentBaselineProjectId(int value) {
		this.currentBaselineProjectId = value;
	}

	/**
	 <code>true</code> if ignoring relationships to other projects is allowed during scheduling.

 	 @return A boolean value
	 */
	
	
	public final boolean getIgnoreOtherProjectRelationships() {
		return ignoreOtherProjectRelationships;
	}
	final void setIgnoreOtherProjectRelationships(boolean value) {
		this.ignoreOtherProjectRelationships = value;
	}

	/**
	 A boolean value indicating if open-ended activities are made critical and included in the critical path during scheduling.

 	 @return A boolean value
	 */
	
	
	public final boolean getMakeOpenEndedActivitiesCritical() {
		return makeOpenEndedActivitiesCritical;
	}
	final void setMakeOpenEndedActivitiesCritical(boolean value) {
		this.makeOpenEndedActivitiesCritical = value;
	}

	/**
	 Calendar for calculating relationship lag during scheduling.

 	 @return One of the {@link PrimaveraRelationshipLagCalendar} values
	 */
	
	
	public final int getRelationshipLagCalendar() {
		return relationshipLagCalendar;
	}
	final void setRelationshipLagCalendar(int value) {
		this.relationshipLagCalendar = value;
	}

	/**
	 A boolean value indicating if expected finish dates are used during scheduling.

 	 @return A boolean value
	 */
	
	
	public final boolean getUseExpectedFinishDates() {
		return useExpectedFinishDates;
	}
	final void setUseExpectedFinishDates(boolean value) {
		this.useExpectedFinishDates = value;
	}

	private Project[] baselineProjects;
	private int currentBaselineProjectId;
	private boolean ignoreOtherProjectRelationships;
	private boolean makeOpenEndedActivitiesCritical;
	private int relationshipLagCalendar;
	private boolean useExpectedFinishDates;
}
