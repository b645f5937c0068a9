/*
 * Renders a report page that lists the project's critical path tasks in a grid. buildBody calls
 * drawCriticalPathBox, which configures a TimelineBarPainter2 with a label and with options from
 * createGridBlock. It then lays out a GridViewLayout at point (50, 80), using the default columns
 * and one row per critical path task. The diagram shape is placed at (50, 50), and the title color
 * is reset to the default.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.ItemList;

class CriticalPathDiagram extends ProjectReportView2 {
	public CriticalPathDiagram(Project project, BarRenderer2 gridlineRenderer) {
		super(project, gridlineRenderer);
	}

	@Override
	protected void copyItems() {
}

    private void drawCriticalPathBox() {
     	TimelineBarPainter2 painter = new TimelineBarPainter2(getHost());
		painter.getLabelFormat().setLabel(StringDecoder.decode(new byte[] {}));
		painter.setOptions(createGridBlock());
		GridViewLayout gView = new GridViewLayout(getItems(), 0, painter, new Point(50f, 80f));
		gView.setColumns(getDefaultColumns());
		gView.setRowValues(getCriticalPathTasks());
		gView.layout();
    }
	
	@Override
	protected void buildBody() {
		drawCriticalPathBox();
	}
    
    private ItemList<Object> getCriticalPathTasks() {
    	// The identity converter only widens the element type from Task to Object, which is the
    	// list type that setRowValues takes.
    	return getProject().getCriticalPath().copyTasks().convertAll(new Converter<Task, Object>() {
			@Override
			public Object convert(Task t) {
				return t;
			}
		});
    }

	@Override
	protected TextStyle createTitleStyle() {
		TextStyle result = super.createTitleStyle();
		// Keeps the base title style and changes only its color to a copy of the default color.
		result.setColorValue(Color.getDefault().copy());
		return result;
	}

	@Override
	protected DiagramShape createSettings() {
		return new DiagramShape(StringDecoder.decode(new byte[] {}), new Point(50f, 50f));
	}
}
