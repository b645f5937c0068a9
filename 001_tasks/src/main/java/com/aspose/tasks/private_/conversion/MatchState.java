/*
 * Describes a compiled path as PathMatcher follows it: its first and last steps, and the flags
 * that decide where matching may start and how it ends.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A compiled path as the validator follows it: its selector (first step) and field (last step),
 * whether it may start at any depth (descendant), whether it selects the current node itself
 * (inactive: nothing to follow), and whether it ends in an attribute (has a field).
 */
public interface MatchState {
	boolean isDescendant();

	boolean isInactive();

	boolean hasField();

	PathStep getSelector();

	PathStep getField();
}
