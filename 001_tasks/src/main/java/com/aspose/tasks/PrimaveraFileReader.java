/*
 * Reads a project from one stream in two steps: ProjectReader2 builds it, and then
 * PrimaveraProjectReader3 fills it using the options taken from LoadOptions. Finally
 * updateUidCounter runs on the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class PrimaveraFileReader extends ProjectReader {
	final private PrimaveraReadOptions readOptions;

	public PrimaveraFileReader(LoadOptions loadOptions) {
		super(loadOptions);
		this.readOptions = loadOptions.getPrimaveraReadOptions();
	}

	@Override
	Project loadProject(InputStream2 stream, Project project) {
		Project destProject = new ProjectReader2(project).readProject(stream);
		new PrimaveraProjectReader3().readFrom(destProject, stream, readOptions, getLoader());
		destProject.updateUidCounter();
		return destProject;
	}
}
