/*
 * Task layout that supplies a PrimaveraCodeMap as its sinks and marks link types by writing -35
 * into the buffer.
 */
package com.aspose.tasks;

final class HeaderPatchedTableWriter extends DefaultTaskLayout
{
	public HeaderPatchedTableWriter(Project project, StorageEntry directoryEntry)
	{
		super(project, directoryEntry);
	}

	@Override
	protected ItemValueMap initSinks()
	{
		return new PrimaveraCodeMap();
	}

	@Override
	protected void markLinkType(byte[] bytes)
	{
		// Overwrites the header byte at offset 8.
		bytes[8] = -35;
	}
}
