package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;

class ExtendedAttributeCondition2 implements ICondition {
	private OutRef expectedUid = new OutRef();

	public ExtendedAttributeCondition2(String uid) {
		if (uid != null) {
			this.expectedUid = new OutRef(uid);
		}
	}

	public final boolean matches(ExtendedAttributeDefinition def) {
		if (def.getLookupUid() == null) {
			return false;
		}

		return OutRef.areEqual(this.expectedUid, new OutRef(def.getLookupUid()));
	}

	@Override
	public boolean check(Object obj) {
		return matches((ExtendedAttributeDefinition) obj);
	}
}
