package com.aspose.tasks;

/**
 * Mutable holder for a field's index, name, kind and level, with helpers that test kind against
 * the codes 1, 2 and 4.
 */
final class TaskFieldInfo {
	private int index;
	private String name;
	private int kind;
	private int level;

	final int getIndex() {
		return index;
	}

	final void setIndex(int value) {
		index = value;
	}

	final String getName() {
		return name;
	}

	final void setName(String value) {
		name = value;
	}

	final int getKind() {
		return kind;
	}

	final void setKind(int value) {
		kind = value;
	}

	final int getLevel() {
		return level;
	}

	final void setLevel(int value) {
		level = value;
	}

	/**
	 * Only an exact match counts, so the default kind of 0 makes all three tests false.
	 */
	final boolean isKindFour() {
		return getKind() == 4;
	}

	final boolean isKindTwo() {
		return getKind() == 2;
	}

	final boolean isKindOne() {
		return getKind() == 1;
	}
}
