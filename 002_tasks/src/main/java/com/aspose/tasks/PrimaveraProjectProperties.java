/*
 * Holds Primavera-specific project settings: baseline projects, the current baseline project id
 * and several scheduling flags. Getters are public and setters are package-private, so callers
 * outside the package can only read the values that reading code fills in.
 */
package com.aspose.tasks;

public final class PrimaveraProjectProperties
{
	PrimaveraProjectProperties() {
		// Starting with an empty array lets callers loop over the baselines without a null check
		// until a setter replaces it.
		setBaselineProjects(new Project[0]);
	}

	private Project[] baselineProjects;
	public final Project[] getBaselineProjects() {
		return baselineProjects;
	}

	void setBaselineProjects(Project[] value) {
		baselineProjects = value;
	}

	private int currentBaselineProjectId;
	public final int getCurrentBaselineProjectId() {
		return currentBaselineProjectId;
	}

	void setCurrentBaselineProjectId(int value) {
		currentBaselineProjectId = value;
	}

	private boolean ignoreOtherProjectRelationships;
	public final boolean getIgnoreOtherProjectRelationships() {
		return ignoreOtherProjectRelationships;
	}

	void setIgnoreOtherProjectRelationships(boolean value) {
		ignoreOtherProjectRelationships = value;
	}

	private boolean makeOpenEndedActivitiesCritical;
	public final boolean getMakeOpenEndedActivitiesCritical() {
		return makeOpenEndedActivitiesCritical;
	}

	void setMakeOpenEndedActivitiesCritical(boolean value) {
		makeOpenEndedActivitiesCritical = value;
	}

	private int relationshipLagCalendar;
	public final int getRelationshipLagCalendar() {
		return relationshipLagCalendar;
	}

	void setRelationshipLagCalendar(int value) {
		relationshipLagCalendar = value;
	}

	private boolean useExpectedFinishDates;
	public final boolean getUseExpectedFinishDates() {
		return useExpectedFinishDates;
	}

	void setUseExpectedFinishDates(boolean value) {
		useExpectedFinishDates = value;
	}
}
