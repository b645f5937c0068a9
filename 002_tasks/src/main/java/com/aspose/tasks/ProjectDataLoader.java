package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;

class ProjectDataLoader extends ProjectViewBuilder {
	public ProjectDataLoader(Project project) {
		super(project);
	}

	@Override
	protected ViewDataReader createViewFactory() {
		return new GanttChartViewReader(getDictionary());
	}

	@Override
	protected void buildView() {
		MemoryStream input = null;

		try {
			input = new MemoryStream(getBlockData().get_Item(1));
			setDictionary(new StreamItemReader(input).getValues());
		} finally {
			if (input != null) {
				input.dispose();
			}
		}

		setUsageHelper(new ResourceUsageViewLoader());
		if (getBlockData().containsKey(3)) {
			setExtendedData(getBlockData().get_Item(3));
		}
	}
}
