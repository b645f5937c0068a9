/*
 * Tracks how far one path has been followed through the element tree as elements start and end. It
 * moves one step forward when an element start matches the current step, and one step back when
 * the element it entered ends. The matched flag marks a completed match only until the next start
 * or the end of the matched level.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Follows one path down and up the element tree: the step it stands at and the depth it has
 * reached. matched is set when the element just entered completes the path.
 */
public class PathMatcher {
	private PathStep current;
	private int currentDepth;
	/**
	 * Public and written by match and update; callers read it to learn whether the element just
	 * entered completed the path.
	 */
	public boolean matched;

	public PathMatcher(PathStep step, int depth) {
		current = step;
		currentDepth = depth;
		matched = false;
	}

	/**
	 * The step it stands at.
	 */
	public final PathStep getOwner() {
		return current;
	}

	/**
	 * An element at the given depth ends: leaving the level below the reached one steps back to
	 * the previous step (back to the start, waiting for any depth, for a descendant path);
	 * leaving the reached level clears the match.
	 */
	public final void update(int depth, MatchState state) {
		// For example, for path a/b after a matched at depth 1, the matcher stands at b with depth
		// 2. When a ends at depth 1, it steps back to a with depth 1.
		if (depth == currentDepth - 1) {
			// For a descendant path, leaving the level just after the selector resets to the
			// selector with depth -1, so the path can start again at any depth.
			if (current.getOwner() == state.getSelector() && state.isDescendant()) {
				current = state.getSelector();
				currentDepth = -1;
			} else if (current.getOwner() != null) {
				current = current.getOwner();
				currentDepth--;
			}
		} else if (depth == currentDepth) {
			if (matched) {
				matched = false;
			}
		}
	}

	/**
	 * An element starts at the given depth. Returns true when it completes the path; when the step
	 * after it is an attribute the element is marked matched but false is returned.
	 */
	public final boolean match(String name, String ns, int depth, MatchState state) {
		// An attribute step cannot be matched by an element; the match then waits for the
		// attribute to be checked elsewhere.
		if (current.isAttribute()) {
			return false;
		}
		if (matched) {
			matched = false;
		}
		if (!ValidationState.matchesName(current.getName(), current.getNamespace(), name, ns)) {
			return false;
		}
		// A depth of -1 means any depth is accepted, so the first match fixes the depth from then
		// on.
		if (currentDepth == -1) {
			currentDepth = depth;
		} else if (depth > currentDepth) {
			return false;
		}
		// At the field step the path is complete. The depth is not raised, so the end of this
		// element at the same depth clears matched again.
		if (current == state.getField()) {
			matched = true;
			return true;
		}
		PathStep next = current.getNext();
		if (next.isAttribute()) {
			matched = true;
			return false;
		}
		// After a match the matcher moves to the next step one level deeper. For example, after a
		// matches at depth 1 it expects b at depth 2.
		current = next;
		currentDepth++;
		return false;
	}
}
