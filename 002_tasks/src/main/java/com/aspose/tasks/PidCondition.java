package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class PidCondition implements ICondition {
	private final String expectedPid;

	public PidCondition(String pid) {
		this.expectedPid = pid;
	}

	public final boolean matchesSecondaryPid(ExtendedAttributeDefinition customAttribute) {
		if (StringHelper.isNullOrEmpty(customAttribute.getSecondaryPid()) || StringHelper.isNullOrEmpty(this.expectedPid)) {
			return false;
		}

		return StringHelper.areEqual(customAttribute.getSecondaryPid(), this.expectedPid);
	}

	@Override
	public boolean check(Object item) {
		return this.matchesSecondaryPid((ExtendedAttributeDefinition)item);
	}
}
