/*
 * Snapshots a Matcher just after find into groups 0 through groupCount, kept in an unmodifiable
 * list.
 */
package com.aspose.tasks.private_.regex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The result of a match: the whole match as group 0, then the numbered groups of the pattern.
 */
public class RegexMatch extends RegexGroup {
	private final List<RegexGroup> groups;

	RegexMatch(Matcher matcher, boolean success) {
		super(success ? matcher.group() : "", success);
		List<RegexGroup> list = new ArrayList<RegexGroup>();
		// On a failed match every group's text is null, and so is a group that sat out a
		// successful match; both become empty, unsuccessful groups.
		for (int i = 0; i <= matcher.groupCount(); i++) {
			String text = success ? matcher.group(i) : null;
			list.add(new RegexGroup(text, text != null));
		}
		groups = Collections.unmodifiableList(list);
	}

	public List<RegexGroup> getGroups() {
		return groups;
	}
}
