/*
 * Loads a project from a stream. loadProject first detects the file format when the project has no
 * file info or needs detection, rewinding the stream afterwards. It then picks a reader for that
 * format and lets it read with the load options and the callback built from them. Calculation mode
 * is 0 during the read and set to 1 after the UID counter is updated. getProjectInfo runs only the
 * detection step on a fresh project and returns its file info.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.exceptions.InvalidOperationException;

class ProjectReader3
{
	private ErrorCallback fileSettings;

	public ProjectReader3()
	{
		this(new LoadOptions());
	}

	public ProjectReader3(LoadOptions loadOptions)
	{
		// Null load options fail this check.
		Check.isTrue(loadOptions != null);
		this.loadOptions = loadOptions;
		setFileSettings(loadOptions.createCancellationToken());
	}

	protected final ErrorCallback getFileSettings()
	{
		return fileSettings;
	}
	private void setFileSettings(ErrorCallback value)
	{
		fileSettings = value;
	}

	private final LoadOptions loadOptions;

	protected ProjectLoader3 createReader(ProjectFileInfo fileInfo)
	{
		// Protected and non-final, so a subclass can return a different reader for a format.
		return ProjectReaderFactory2.create(fileInfo);
	}

	Project loadProject(final com.aspose.tasks.private_.io.InputStream2 stream, Project project)
	{
		if (project.getFileInfo() == null || project.getFileInfo().requiresDetection())
		{
			new ProjectReader2(project).readProjectWithEncoding(stream, loadOptions.getEncodingInternal());
			// Detection consumes the stream, so it is rewound to the start before the real read.
			stream.seek(0L, 0);
		}

		if (project.getFileInfo() == null)
		{
			// Detection that still leaves no file info stops the load here.
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		project.setTemplateName(loadOptions.getPassword());
		project.setCalculationMode(0);

		ProjectLoader3 reader = createReader(project.getFileInfo());

		getFileSettings().onComplete();
		reader.read(project, stream, loadOptions, getFileSettings());

		project.updateUidCounter();
		// Reached only after a read that did not throw; a failing read leaves calculation mode at
		// 0.
		project.setCalculationMode(1);

		return project;
	}

	public final ProjectFileInfo getProjectInfo(final com.aspose.tasks.private_.io.InputStream2 s)
	{
		Project project = new Project(false);
		Project p = new ProjectReader2(project).readProjectWithEncoding(s, loadOptions.getEncodingInternal());
		p.setTemplateName(loadOptions.getPassword());
		return p.getFileInfo();
	}
}
