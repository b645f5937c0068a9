/*
 * Always-enabled stream writer that adds three tables in a fixed order and ORs fixed bits into two
 * header bytes.
 */
package com.aspose.tasks;

class ProjectHeaderWriter extends ProjectStreamWriter
{
	public ProjectHeaderWriter(Project project, DirectoryEntry entry)
	{
		super(project, entry);
	}

	@Override
	protected boolean isEnabled()
	{
		return true;
	}

	@Override
	protected void addTables()
	{
		addTable(getProject().getExtraSettings().getTable());
		addTable(new TaskFieldTable());
		addTable(new ProjectPropertyTable(getProject()));
	}

	@Override
	protected void patchHeader(byte[] header)
	{
		// Bits are only set, never cleared; for example, 0x20 becomes 0x2F.
		header[8] = (byte)(header[8] & 0xFF | 0xF);
		header[9] = (byte)(header[9] & 0xFF | 0xCF);
	}
}
