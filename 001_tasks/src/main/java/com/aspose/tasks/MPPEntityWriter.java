/*
 * Gives row table writers an entity type field for tagging the records they write.
 */
package com.aspose.tasks;

/**
 * Base of the entity writers that tag their records with the entity type they write.
 */
abstract class MPPEntityWriter extends RowTableWriter {
	/**
	 * Entity type value for tagged records; the shown constructor leaves it at the int default of
	 * 0.
	 */
	protected int entityType;

	protected MPPEntityWriter(Project project, StorageEntry folder)
	{
		super(project, folder);
	}
}
