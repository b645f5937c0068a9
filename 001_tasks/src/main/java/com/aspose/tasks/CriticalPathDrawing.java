/*
 * Renders the project's critical path as a report view. buildBody runs layoutCriticalPath, which
 * sets up a TimelineBarPainter2 on the host with options from createGridBlock. It then lays the
 * view's items out in a GridViewLayout at the point (50, 80), using the default columns and one
 * row per critical task. The settings shape uses the point (50, 50), and the title style is the
 * inherited one with its color replaced by a copy of the default color.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.ItemList;

class CriticalPathDrawing extends ProjectReportView2 {
	public CriticalPathDrawing(Project project, BarRenderer2 barRenderer) {
		super(project, barRenderer);
	}

	@Override
	protected void copyItems() {
	}

	private void layoutCriticalPath() {
		TimelineBarPainter2 layout = new TimelineBarPainter2(this.getHost());
		layout.getLabelFormat().setName(StringDecoder.decode(new byte[] {}));
		layout.setOptions(createGridBlock());
		GridViewLayout criticalPathLayout = new GridViewLayout(this.getItems(), 0, layout, new Point(50.0F, 80.0F));
		criticalPathLayout.setColumns(getDefaultColumns());
		criticalPathLayout.setRowValues(getCriticalTasks());
		criticalPathLayout.layout();
	}

	@Override
	protected void buildBody() {
		this.layoutCriticalPath();
	}

	private ItemList<Object> getCriticalTasks() {
		// The critical path's tasks are copied, then passed through an identity converter only to
		// widen the element type to Object, since setRowValues receives an ItemList<Object>.
		ItemList<Object> result = this.getProject().getCriticalPath().copyTasks().convertAll(new Converter<Task, Object>() {
			@Override
            public Object convert(Task t) {
				return t;
			}
		});

		return result;
	}

	@Override
	protected DiagramShape createSettings() {
		return new DiagramShape(StringDecoder.decode(new byte[] {}),
				new Point(50.0F, 50.0F));
	}

	@Override
	protected TextStyle createTitleStyle() {
		TextStyle style = super.createTitleStyle();
		style.setColorValue(Color.getDefault().copy());

		return style;
	}
}
