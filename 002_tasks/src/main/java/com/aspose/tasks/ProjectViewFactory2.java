/*
 * Configures the section loader with a Gantt view reader over the property map, a TypeIdProvider
 * for placements and ProjectInfoBlock page info.
 */
package com.aspose.tasks;

class ProjectViewFactory2 extends ProjectSectionLoader {
	ProjectViewFactory2(final Project project) {
		super(project);
	}

	@Override
	protected BinaryViewReader createReader() {
		return new GanttViewReader(getPropertyMap());
	}

	@Override
	protected VisualObjectPlacementReader3 createPlacementReader() {
		return new TypeIdProvider();
	}

	@Override
	protected PageSetupReader createPageInfo() {
		return new ProjectInfoBlock();
	}

	@Override
	protected void initView() {
		super.initView();
		// Set after the base initialisation, so the usage reader is in place once initView
		// returns.
		this.setUsageInfo(new UsageViewFieldsReader());
	}
}
