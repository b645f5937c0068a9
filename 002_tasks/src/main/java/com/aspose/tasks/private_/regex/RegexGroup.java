/*
 * Holds a matched group's text and whether it matched; a null text is stored as the empty string,
 * so getValue never returns null.
 */
package com.aspose.tasks.private_.regex;

/**
 * One group of a match: its text (empty when the group took no part in the match) and whether it matched.
 */
public class RegexGroup {
	private final String value;
	private final boolean success;

	RegexGroup(String value, boolean success) {
		this.value = value == null ? "" : value;
		this.success = success;
	}

	public String getValue() {
		return value;
	}

	public boolean isSuccess() {
		return success;
	}
}
