package com.aspose.tasks;

/**
 * A view writer that is set up with a fixed view index.
 */
class ProjectViewConfig extends ViewFieldWriter
{
	public ProjectViewConfig(Project project, StorageEntry source)
	{
		super(project, source);

		setViewIndex(541065222);

		setData(ByteMarkers.getHeaderF());
	}
}
