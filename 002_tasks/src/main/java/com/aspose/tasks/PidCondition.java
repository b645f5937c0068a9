/*
 * Accepts an extended attribute definition only when its secondary PID is non-empty and equals the
 * non-empty PID given at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class PidCondition implements ICondition {
	private final String expectedPid;

	public PidCondition(String pid) {
		this.expectedPid = pid;
	}

	public final boolean matchesSecondaryPid(ExtendedAttributeDefinition customAttribute) {
		// A null or empty value on either side gives false, so two empty PIDs never match.
		if (StringUtil.isNullOrEmpty(customAttribute.getSecondaryPid()) || StringUtil.isNullOrEmpty(this.expectedPid)) {
			return false;
		}

		return StringUtil.areEqual(customAttribute.getSecondaryPid(), this.expectedPid);
	}

	@Override
	public boolean check(Object item) {
		// Any item that is not an ExtendedAttributeDefinition throws ClassCastException here.
		return this.matchesSecondaryPid((ExtendedAttributeDefinition)item);
	}
}
