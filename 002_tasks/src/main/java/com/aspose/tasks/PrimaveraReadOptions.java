/*
 * Options that control how a Primavera source is read: which project uid to load, whether to keep
 * the source uids, whether to read baseline projects, and how undefined constraints are handled.
 */
package com.aspose.tasks;

public class PrimaveraReadOptions
{ 
	public PrimaveraReadOptions() {
		// Defaults to -1; PrimaveraBaseReader.loadProject overwrites it with the uid it was asked
		// for.
		setProjectUid(-1);
		setUndefinedConstraintHandlingBehavior(0);
		setReadBaselineProjects(true);
	}

	/**
	 * Copies only three settings; readBaselineProjects is not copied, so the copy keeps the
	 * constructor default of true.
	 */
	final PrimaveraReadOptions copy() {
		PrimaveraReadOptions o = new PrimaveraReadOptions();
		o.setProjectUid(getProjectUid());
		o.setUndefinedConstraintHandlingBehavior(getUndefinedConstraintHandlingBehavior());
		o.setPreserveUids(getPreserveUids());
		return o;
	}
	 
	private boolean preserveUids;
	public final boolean getPreserveUids() {
		return preserveUids;
	}

	public final void setPreserveUids(boolean value) {
		preserveUids = value;
	}

	private int projectUid;
	public final int getProjectUid() {
		return projectUid;
	}

	public final void setProjectUid(int value) {
		projectUid = value;
	}

	private boolean readBaselineProjects;
	public final boolean getReadBaselineProjects() {
		return readBaselineProjects;
	}

	public final void setReadBaselineProjects(boolean value) {
		readBaselineProjects = value;
	}

	private int undefinedConstraintHandlingBehavior;
	public final int getUndefinedConstraintHandlingBehavior() {
		return undefinedConstraintHandlingBehavior;
	}

	public final void setUndefinedConstraintHandlingBehavior(int value) {
		undefinedConstraintHandlingBehavior = value;
	}
}
