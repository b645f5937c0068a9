package com.aspose.tasks;

/**
 Represents options for reading from Primavera file.
 */
public class PrimaveraReadOptions {
	/**
	 Initializes a new instance of the <code>PrimaveraReadOptions</code> class.
 	 */
	public PrimaveraReadOptions() {
		setProjectUid(-1);
		setUndefinedConstraintHandlingBehavior(0);
		setReadBaselineProjects(true);
	}

	/**
	 Returns a copy of this <see cref="T:PrimaveraReadOptions" /> with the same project uid,
	 undefined constraint handling behavior and uid preservation settings.
	 */
	final PrimaveraReadOptions copy() {
		PrimaveraReadOptions copied = new PrimaveraReadOptions();
		copied.setProjectUid(getProjectUid());
		copied.setUndefinedConstraintHandlingBehavior(getUndefinedConstraintHandlingBehavior());
		copied.setPreserveUids(getPreserveUids());
		return copied;
	}

	/**
	 Preserve uids of tasks.

 	 @return The true value indicates that Uids of tasks will be preserved, otherwise false
	 */
	
	
	public final boolean getPreserveUids() {
		return preserveUids;
	}
	public final void setPreserveUids(boolean value) {
		preserveUids = value;
	}

	/**
	 Project uid.
 	 */
	
	
	public final int getProjectUid() {
		return projectUid;
	}
	public final void setProjectUid(int value) {
		projectUid = value;
	}

	/**
	 Whether baseline projects are read. Default value is <code>true</code>.

 	 @return <code>true</code> if baseline projects are read
	 */
	
	
	public final boolean getReadBaselineProjects() {
		return readBaselineProjects;
	}
	public final void setReadBaselineProjects(boolean value) {
		readBaselineProjects = value;
	}

	/**
	 Specifies behavior on occurrence of activity constraint not defined in the library.

 Default value is 0
	 */
	
	
	public final int getUndefinedConstraintHandlingBehavior() {
		return undefinedConstraintHandlingBehavior;
	}
	public final void setUndefinedConstraintHandlingBehavior(int value) {
		undefinedConstraintHandlingBehavior = value;
	}

	private boolean preserveUids;
	private int projectUid;
	private boolean readBaselineProjects;
	private int undefinedConstraintHandlingBehavior;
}
