/*
 * Keeps the owning project, but getData returns null in every case.
 */
package com.aspose.tasks;

class ProjectWbsCodeData
{
	private final Project project;

	ProjectWbsCodeData(Project project)
	{
		this.project = project;
	}

	final byte[] getData()
	{
		return null;
	}
}
