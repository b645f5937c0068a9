/*
 * Loads a project from a stream according to load options. loadProject first detects the file
 * format when the project has no file info or asks for detection. It then rewinds the stream and
 * hands it to a format-specific loader chosen from that file info, with calculation mode 0 during
 * the read and 1 afterwards. readFileInfo runs only the detection pass, on a fresh project, and
 * returns what it found.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.diagnostics.Check;

class ProjectReader
{
	private ErrorCallback loader;

	protected final ErrorCallback getLoader()
	{
		return loader;
	}

	private void setLoader(ErrorCallback value)
	{
		loader = value;
	}

	private final LoadOptions loadOptions;

	public ProjectReader()
	{
		this(new LoadOptions());
	}

	public ProjectReader(LoadOptions options)
	{
		// Null options are rejected here, before any reader state is built.
		Check.isTrue(options != null);
		this.loadOptions = options;
		setLoader(options.createCancellationToken());
	}

	protected ProjectLoader3 createProjectReader(ProjectFileInfo fileInfo)
	{
		return ProjectReaderFactory2.create(fileInfo);
	}

	Project loadProject(InputStream2 storage, Project project)
	{
		if (project.getFileInfo() == null || project.getFileInfo().requiresDetection())
		{
			new ProjectReader2(project).readProjectWithEncoding(storage,
					loadOptions.getEncodingInternal());
			// Detection reads from the stream, so the stream is rewound to the start for the real
			// read.
			storage.seek(0L, 0);
		}

		if (project.getFileInfo() == null)
		{
			throw new InvalidOperationException(StringDecoder
					.decode(new byte[]{}));
		}

		project.setTemplateName(loadOptions.getPassword());
		project.setCalculationMode(0);
		ProjectLoader3 reader = createProjectReader(project.getFileInfo());
		getLoader().onComplete();
		reader.read(project, storage, loadOptions, getLoader());
		// Uids are recounted only after every item has been read.
		project.updateUidCounter();
		project.setCalculationMode(1);
		return project;
	}

	public final ProjectFileInfo readFileInfo(InputStream2 storage)
	{
		Project project = new Project(false);
		project = new ProjectReader2(project).readProjectWithEncoding(storage,
				loadOptions.getEncodingInternal());
		project.setTemplateName(loadOptions.getPassword());
		return project.getFileInfo();
	}
}
