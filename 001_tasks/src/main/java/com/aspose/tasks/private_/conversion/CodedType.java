/*
 * Keeps flags fixed at construction and reports kind 18, which a subclass may override to return
 * another kind.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Base of the date and time types: the flags given at construction say which parts of a date-time
 * value the type holds. Its kind is the date-time type code (18) unless a subclass names another.
 */
public class CodedType {
	private final int flags;

	public CodedType(int flags) {
		this.flags = flags;
	}

	public final int getFlags() {
		return flags;
	}

	public int getKind() {
		return 18;
	}
}
