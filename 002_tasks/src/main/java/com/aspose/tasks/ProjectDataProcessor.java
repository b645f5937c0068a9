/*
 * Abstract contract for processing a project's raw data from a given variable-data offset.
 */
package com.aspose.tasks;

abstract class ProjectDataProcessor {
	public abstract void processData(Project project, byte[] data, int varDataOffset);
}
