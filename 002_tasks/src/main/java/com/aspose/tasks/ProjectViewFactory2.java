package com.aspose.tasks;

class ProjectViewFactory2 extends ProjectSectionLoader {
	ProjectViewFactory2(final Project project) {
		super(project);
	}

	@Override
	protected BinaryViewReader createReader() {
		return new GanttViewReader(this.getProject());
	}

	@Override
	protected VisualObjectPlacementReader3 createWriter() {
		return new VisualObjectPlacementReader2();
	}

	@Override
	protected PageSetupReader createPageInfo() {
		return new ProjectInfoBlock();
	}

	@Override
	protected void loadSection() {
		// Base section loading runs before the plugin is registered.
		super.loadSection();
		this.register(new StandardPlugin());
	}
}
