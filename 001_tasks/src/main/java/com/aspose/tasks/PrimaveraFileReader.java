package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class PrimaveraFileReader extends ProjectReader3 {
	final private PrimaveraReadOptions readOptions;

	public PrimaveraFileReader(LoadOptions loadOptions) {
		super(loadOptions);
		this.readOptions = loadOptions.getPrimaveraReadOptions();
	}

	@Override
	Project loadProject(InputStream2 stream, Project project) {
		Project destProject = new ProjectReader(project).readProject(stream);
		new PrimaveraProjectReader3().readWithOptions(destProject, stream, readOptions, getFileSettings());
		destProject.updateUidCounter();
		return destProject;
	}
}
