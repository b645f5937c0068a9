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
     	TimelineBarPainter2 painter = new TimelineBarPainter2(getRenderContext());
		painter.getHeader().setText(StringDecoder.decode(new byte[] {}));
		painter.setFormat(getFormat());
		GridViewLayout gView = new GridViewLayout(getPageCanvas(), 0, painter, new Point(50f, 80f));
		gView.setColumns(getColumns());
		gView.setRowValues(getCriticalPathTasks());
		gView.layout();
    }
	
	@Override
	protected void buildBody() {
		drawCriticalPathBox();
	}
    
    private ItemList<Object> getCriticalPathTasks() {
    	return getProject().getCriticalPath().toList().convertAll(new Converter<Task, Object>() {
			@Override
			public Object convert(Task t) {
				return t;
			}
		});
    }

	@Override
	protected TextStyle createTitleStyle() {
		TextStyle result = super.createTitleStyle();
		result.setFont(Color.getDefault().copy());
		return result;
	}

	@Override
	protected DiagramShape createSettings() {
		return new DiagramShape(StringDecoder.decode(new byte[] {}), new Point(50f, 50f));
	}
}
