package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Generates the critical path report.

*/
class CriticalPathView extends TaskReportBase
{
	/** 
	 Initializes a new instance of the <see cref="CriticalPathView"/> class.
	 
	 @param project The project the object represents
	*/
	public CriticalPathView(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
	}
	
	@Override 
	protected void copyItems()
	{
	}
	
	/** 
	 Creates the critical path table.
	*/
	private void buildCriticalPathTable()
	{
		ShapeCanvas canvas = new ShapeCanvas(getRenderer());
		canvas.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		canvas.setOptions(createColumnStyle());
		TableRenderer table = new TableRenderer(getItemList(), 0, canvas, new Point(50, 80));
		table.setColumns(createDefaultColumns());
		table.setRows(criticalPathTasks());
		table.render();
	}
	
	/** 
	 Completes the configuration of the critical path sheet.
	*/
	@Override 
	protected void configure()
	{
		buildCriticalPathTable();
	}
	
	/** 
	 Selects critical tasks.
	 
	 @return The list of critical tasks.
	*/
	private ItemList<Object> criticalPathTasks()
	{
		return getProject().getCriticalPath().copyTasks().<Object>convertAll(new Converter<Task, Object>()
				{
					@Override
					public Object convert(Task task)
					{
						return task;
					}
				});
	}
	
	/** 
	 Creates the header block.
	 
	 @return A formatted header.
	*/
	@Override 
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringDecoder.decode(new byte[]{}), new Point(50, 50));
	}
	
	/** 
	 Builds the header style for block.
	*/
	@Override 
	protected TextStyle createTitleStyle()
	{
		TextStyle style = super.createTitleStyle();
		style.setColorValue(Color.getTitleColor());
		return style;
	}
}
