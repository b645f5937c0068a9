package com.aspose.tasks;

import com.aspose.tasks.private_.util.OutRef;
import com.aspose.tasks.private_.util.StringUtils;

final class ProjectFieldCatalog extends TaskFieldAccessor {
	static final ProjectFieldSpec FIELD_ID_9 = new ProjectFieldSpec(4,
			2, 9,
			StringDecoder.decode(new byte[] {}));

	static final ProjectFieldSpec FIELD_ID_10 = new ProjectFieldSpec(4,
			2, 10,
			StringDecoder.decode(new byte[] {}));

	static final ProjectFieldSpec FIELD_ID_2 = new ProjectFieldSpec(4,
			2, 2,
			StringDecoder.decode(new byte[] {}));

	static final ProjectFieldSpec FIELD_ID_1 = new ProjectFieldSpec(25,
			16, 1,
			StringDecoder.decode(new byte[] {}));

	static final ProjectFieldSpec FIELD_ID_3 = new ProjectFieldSpec(17,
			4, 3,
			StringDecoder.decode(new byte[] {}));

	static final ProjectFieldSpec FIELD_ID_8 = new ProjectFieldSpec(19,
			2, 8,
			StringDecoder.decode(new byte[] {}));

	ProjectFieldCatalog(OutRef lengthRef) {
		super(21, lengthRef.getValue());
	}

	@Override
	int computeCount() {
		return 0;
	}

	@Override
	ProjectFieldSpec createItem(int index) throws Exception {
		return lookupField(index);
	}

	static ProjectFieldSpec lookupField(int fieldId) throws Exception {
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
		throw new ProjectOnlineException(StringUtils.joinMessage(new String[] {}));
	}
}
