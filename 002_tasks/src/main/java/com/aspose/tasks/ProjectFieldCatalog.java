/*
 * Provides six fixed FieldInfo descriptors, for field ids 1, 2, 3, 8, 9 and 10, each built once as
 * a shared static constant. lookupField maps an id to its constant, and createItem delegates to
 * it, so repeated lookups return the same instances. The constructor passes 21 and a copy of the
 * given CalendarUid to the base accessor, and computeCount reports zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ProjectFieldCatalog extends TaskFieldAccessor {
	static final FieldInfo FIELD_ID_9 = new FieldInfo(4,
			2, 9,
			StringDecoder.decode(new byte[] {}));

	static final FieldInfo FIELD_ID_10 = new FieldInfo(4,
			2, 10,
			StringDecoder.decode(new byte[] {}));

	static final FieldInfo FIELD_ID_2 = new FieldInfo(4,
			2, 2,
			StringDecoder.decode(new byte[] {}));

	static final FieldInfo FIELD_ID_1 = new FieldInfo(25,
			16, 1,
			StringDecoder.decode(new byte[] {}));

	static final FieldInfo FIELD_ID_3 = new FieldInfo(17,
			4, 3,
			StringDecoder.decode(new byte[] {}));

	static final FieldInfo FIELD_ID_8 = new FieldInfo(19,
			2, 8,
			StringDecoder.decode(new byte[] {}));

	ProjectFieldCatalog(CalendarUid lengthRef) {
		super(21, lengthRef.copy());
	}

	@Override
	int computeCount() {
		return 0;
	}

	@Override
	FieldInfo createItem(int index) throws Exception {
		return lookupField(index);
	}

	/**
	 * Ids outside the six listed, such as 0 or 4, fall through the switch and throw
	 * ProjectOnlineException.
	 */
	static FieldInfo lookupField(int fieldId) throws Exception {
		switch (fieldId) {
		case 1:
			return FIELD_ID_1;
		case 2:
			return FIELD_ID_2;
		case 3:
			return FIELD_ID_3;
		case 8:
			return FIELD_ID_8;
		case 9:
			return FIELD_ID_9;
		case 10:
			return FIELD_ID_10;
		}
		throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
	}
}
