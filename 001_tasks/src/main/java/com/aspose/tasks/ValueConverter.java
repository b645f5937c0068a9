/*
 * Turns a project node into a value whose type each implementation chooses.
 */
package com.aspose.tasks;

interface ValueConverter {
	Object convert(ProjectNode projectNode);
}
