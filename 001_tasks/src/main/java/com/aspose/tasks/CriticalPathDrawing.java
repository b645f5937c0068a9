package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.ItemList;

class CriticalPathDrawing extends ProjectViewBase {
	public CriticalPathDrawing(Project project, BarRenderer2 barRenderer) {
		super(project, barRenderer);
	}

	@Override
	protected void snapshotItems() {
	}

	private void layoutCriticalPath() {
		GanttRowLayout layout = new GanttRowLayout(this.getModel());
		layout.getScrollState().setTitle(StringDecoder.decode(new byte[] {}));
		layout.setLayoutSettings(createDefaultFormat());
		TableLayout criticalPathLayout = new TableLayout(this.getItems(), 0, layout, new Point(50.0F, 80.0F));
		criticalPathLayout.setColumns(createDefaultColumns());
		criticalPathLayout.setRows(getCriticalTasks());
		criticalPathLayout.layout();
	}

	@Override
	protected void setupContent() {
		this.layoutCriticalPath();
	}

	private ItemList<Object> getCriticalTasks() {
		ItemList<Object> result = this.getProject().getCriticalPath().toList().convertAll(new Converter<Task, Object>() {
			@Override
            public Object convert(Task t) {
				return t;
			}
		});

		return result;
	}

	@Override
	protected TaskBoxStyle createLayout() {
		return new TaskBoxStyle(StringDecoder.decode(new byte[] {}),
				new Point(50.0F, 50.0F));
	}

	@Override
	protected TextStyle createTitleStyle() {
		TextStyle style = super.createTitleStyle();
		style.setColorValue(Color.getDefault().toValue());

		return style;
	}
}
