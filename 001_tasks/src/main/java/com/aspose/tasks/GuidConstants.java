/*
 * Holds shared GUID values that are set once in a static initializer. Some are keys and table
 * change trackers taken from the field registry singleton. The rest are built from decoded
 * strings. Fields that are not final can be reassigned after loading, while the final ones keep
 * their startup value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class GuidConstants {

	static final CalendarUid assignmentKeyGuid;
	static final CalendarUid taskTableGuid;
	static final CalendarUid fixedGuid1;
	static final CalendarUid fixedGuid2;
	static final CalendarUid fixedGuid3;
	static final CalendarUid fixedGuid4;
	static final CalendarUid fixedGuid5;
	/**
	 * Not final, so other code can replace this value after class initialization.
	 */
	static CalendarUid currentTaskTableGuid;
	static CalendarUid extendedKeyGuid;
	static final CalendarUid fixedGuid6;
	static final CalendarUid fixedGuid7;
	static CalendarUid resourceAssignmentExtTableGuid;
	static final CalendarUid fixedGuid8;
	static final CalendarUid fixedGuid9;
	static final CalendarUid fixedGuid10;
	static final CalendarUid fixedGuid11;
	static final CalendarUid projectKeyGuid;
	static final CalendarUid fixedGuid12;
	static final CalendarUid defaultKeyGuid;
	static final CalendarUid fixedGuid13;
	static final CalendarUid extendedTableKeyGuid;
	static final CalendarUid fixedGuid14;
	static final CalendarUid fixedGuid15;
	static final CalendarUid fixedGuid16;
	static {
		// If the registry or a GUID construction throws, class initialization fails with
		// ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
		taskTableGuid = FieldRegistry.getInstance().getTaskTable().getChangeTracker();
		projectKeyGuid = FieldRegistry.getInstance().getProjectKey();
		extendedTableKeyGuid = FieldRegistry.getInstance().getExtendedTableKey();
		defaultKeyGuid = FieldRegistry.getInstance().getDefaultKey();
		assignmentKeyGuid = FieldRegistry.getInstance().getAssignmentKey();
		resourceAssignmentExtTableGuid = FieldRegistry.getInstance().getResourceAssignmentExtTable().getChangeTracker();
		// Each fixed GUID is built from a decoded string rather than taken from the registry.
		fixedGuid8 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid4 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid11 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid14 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid15 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid13 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid16 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid6 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid12 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid7 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid1 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid3 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		// Reads the same change tracker as taskTableGuid, but because it is not final it can be
		// changed on its own.
		currentTaskTableGuid = FieldRegistry.getInstance().getTaskTable().getChangeTracker();
		extendedKeyGuid = FieldRegistry.getInstance().getExtendedKey();
		fixedGuid5 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid9 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid10 = new CalendarUid(StringDecoder.decode(new byte[] {}));
		fixedGuid2 = new CalendarUid(StringDecoder.decode(new byte[] {}));
	}
}
