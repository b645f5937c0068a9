/*
 * Holds the number used for assignment entities; the class cannot be instantiated.
 */
package com.aspose.tasks;

/**
 * Entity types written with the records, as the library's readers number them.
 */
final class MPPEntityType {
	static final int ASSIGNMENT = 4;

	private MPPEntityType() {
	}
}
