/*
 * Draws a set of sample rows into a PageFooterBox, each row a text label followed by a bar for a
 * task built only for drawing. addRowByType picks the row from a type code, and most rows go
 * through addTaskRow. That method adds the text command, builds a TaskBarEntry with a style chosen
 * by index from TaskBarStyles, wraps it in a GanttBarRenderer3 and adds it to the drawing.
 * Position is shared state: each row moves cursorX right by rowHeight. nextRow moves cursorY down
 * by the bar height and returns cursorX to originX, so callers place several rows per line and
 * call nextRow between lines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class GanttChartRowBuilder
{
    private final PageFooterBox drawing;
    private final TaskBarStyles barStyles;
    private final float originX;
    /**
     * Box for each text label; its height also sets the line step in nextRow and the vertical
     * offset of every bar.
     */
    private final SizeF barSize = new SizeF();
    /**
     * Project that only owns the tasks created for drawing; the constructor sets its calculation
     * mode to 0 before any task is made.
     */
    private final Project project = new Project();
    private final SizeF labelSize = new SizeF();
    /**
     * Position for the next row; nextRow resets cursorX to originX.
     */
    private float cursorX;
    private float cursorY;
    /**
     * Horizontal step per row, also used by computeLabelX to place the bar inside that step.
     */
    private final float rowHeight;

    GanttChartRowBuilder(PageFooterBox drawing, TaskBarStyles barStyles, float startX, float startY, SizeF barSize, SizeF labelSize, float rowHeight)
    {
		this.project.setCalculationMode(0);

		this.drawing = drawing;
		this.barStyles = barStyles;
		this.cursorX = startX;
		this.originX = startX;
		this.cursorY = startY;
		barSize.copyTo(this.barSize);
		labelSize.copyTo(this.labelSize);
		this.rowHeight = rowHeight;
	}

	private void addTaskBar()
	{
		this.addTextRow(StringDecoder.decode(new byte[]{}));
		Task task = new Task(this.project);
		// The bar is a square of half the bar height: with a height of 20 it is 10 by 10, with its
		// top at cursorY - 8.
		Point location = new Point(this.computeLabelX(), this.cursorY - this.barSize.getHeight() / 2.5f);
		SizeF size = new SizeF(this.barSize.getHeight() / 2.0f, this.barSize.getHeight() / 2.0f);
		// Style 11 is used directly, and the gradient choice is read from the save options of the
		// drawing's context.
		TaskBarEntry spec = new TaskBarEntry(task, new RectangleF(location, size), this.barStyles.getStyle(11), 0, false, this.getProjectView().getSaveOptions().getUseGradientBrush());
		GanttBarRenderer3 renderer = new GanttBarRenderer3(spec);
		this.drawing.addChild(renderer);
		this.advanceY();
	}

	private void addPhaseRow()
	{
		this.addTypedRow(StringDecoder.decode(new byte[]{}), 15);
	}

	private void addSummaryRow()
	{
		this.addTypedRow(StringDecoder.decode(new byte[]{}), 9);
	}

	private void addExternalMilestone()
	{
		Task task = new Task(this.project);
		task.setValueTyped(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		task.setValueTyped(String.class, Tsk.EXTERNAL_TASK_PROJECT.Clone(), StringDecoder.decode(new byte[]{}));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 10, task);
	}

	private void addStyledBar()
	{
		this.addTextRow(StringDecoder.decode(new byte[]{}));
		BarStyle sourceStyle = this.barStyles.getStyle(14);
		BarStyle barStyle = new BarStyle();

		// Values are copied only when the source has start shape 0 and bar shape 4: its end shape
		// becomes the new start shape, along with its color and shape 4. Otherwise a default
		// BarStyle is drawn.
		if (sourceStyle.getStartShape() == 0 && sourceStyle.getBarShape() == 4)
		{
			barStyle.setStartShape(sourceStyle.getEndShape());
			barStyle.setBarColor(sourceStyle.getBarColor());
			barStyle.setBarShape(4);
		}

		TaskBarEntry spec = new TaskBarEntry(new Task(this.project), new RectangleF(new Point(this.computeLabelX(), this.cursorY - this.barSize.getHeight() / 2.5f), this.labelSize.copy()), barStyle, 0, false, this.getProjectView().getSaveOptions().getUseGradientBrush());
		GanttBarRenderer3 renderer = new GanttBarRenderer3(spec);
		this.drawing.addChild(renderer);
		// Moves cursorX by the same amount as advanceY.
		this.cursorX += this.rowHeight;
	}

	private void addInactiveTask()
	{
		Task task = new Task(this.project);
		// The duration comes from ValueAccumulator.fromMinutes(8.0), converted by the task itself.
		task.setValueTyped(Duration.class, Tsk.DURATION.Clone(), task.toDuration(ValueAccumulator.fromMinutes(8.0).copy()).Clone());
		task.setValueTyped(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 4, task);
	}

	private void addInactiveMilestone()
	{
		Task task = new Task(this.project);
		task.setValueTyped(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		task.setValueTyped(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 16, task);
	}

	private void addInactiveTimedTask()
	{
		Task task = new Task(this.project);
		task.setValueTyped(NullableBool.class, Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		task.setValueTyped(Duration.class, Tsk.DURATION.Clone(), task.toDuration(ValueAccumulator.fromMinutes(8.0).copy()).Clone());
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 17, task);
	}

	final void addRowByType(int type)
	{
		// In every case the style index matches the type code. Code 5 and any code not listed fall
		// to default, which draws nothing and leaves the cursor unchanged.
		switch (type)
		{
			case 0:
			{
				this.addTypedRow(StringDecoder.decode(new byte[]{}), 0);
				break;
			}
			case 1:
			{
				this.addTypedRow(StringDecoder.decode(new byte[]{}), 1);
				break;
			}
			case 2:
			{
				this.addChildTask();
				break;
			}
			case 3:
			{
				this.addManualTask();
				break;
			}
			case 4:
			{
				this.addInactiveTask();
				break;
			}
			case 6:
			{
				this.addMilestone();
				break;
			}
			case 7:
			{
				this.addTypedRow(StringDecoder.decode(new byte[]{}), 7);
				break;
			}
			case 8:
			{
				this.addNoteRow();
				break;
			}
			case 9:
			{
				this.addSummaryRow();
				break;
			}
			case 10:
			{
				this.addExternalMilestone();
				break;
			}
			case 11:
			{
				this.addTaskBar();
				break;
			}
			case 12:
			{
				this.addBlankRow();
				break;
			}
			case 13:
			{
				this.addSpacerRow();
				break;
			}
			case 14:
			{
				this.addStyledBar();
				break;
			}
			case 15:
			{
				this.addPhaseRow();
				break;
			}
			case 16:
			{
				this.addInactiveMilestone();
				break;
			}
			case 17:
			{
				this.addInactiveTimedTask();
				break;
			}
			case 18:
			{
				this.addTypedRow(StringDecoder.decode(new byte[]{}), 18);
				break;
			}
			default:
				break;
		}
	}

	private void addManualTask()
	{
		Task task = new Task(this.project);
		task.setValueTyped(NullableBool.class, Tsk.IS_MANUAL.Clone(), new NullableBool(true));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 3, task);
	}

	private void addMilestone()
	{
		Task task = new Task(this.project);
		task.setValueTyped(NullableBool.class, Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 6, task);
	}

	private void addBlankRow()
	{
		this.addTypedRow(StringDecoder.decode(new byte[]{}), 12);
	}

	private void addChildTask()
	{
		Task task = new Task(this.project);
		task.getChildren().add(new Task(this.project));
		this.addTaskRow(StringDecoder.decode(new byte[]{}), 2, task);
	}

	private void addNoteRow()
	{
		this.addTextRow(StringDecoder.decode(new byte[]{}));
		// The note mark is shown unless the save format is 10 or 2; this entry uses the
		// TaskBarEntry constructor that takes no gradient flag.
		boolean showNote = this.getProjectView().getSaveOptions().getSaveFormat() != 10 && this.getProjectView().getSaveOptions().getSaveFormat() != 2;
		TaskBarEntry spec = new TaskBarEntry(new Task(this.project), new RectangleF(new Point(this.computeLabelX(), this.cursorY - this.barSize.getHeight() / 2.5f), this.labelSize.copy()), this.barStyles.getStyle(8), showNote);
		GanttBarRenderer3 renderer = new GanttBarRenderer3(spec);
		this.drawing.addChild(renderer);
		this.advanceY();
	}

	private void addSpacerRow()
	{
		this.addTypedRow(StringDecoder.decode(new byte[]{}), 13);
	}

	private void addTaskRow(String rowType, int styleIndex, Task task)
	{
		this.addTextRow(rowType);
		TaskBarEntry spec = new TaskBarEntry(task, new RectangleF(new Point(this.computeLabelX(), this.cursorY - this.barSize.getHeight() / 2.5f), this.labelSize.copy()), this.barStyles.getStyle(styleIndex), 0, false, this.getProjectView().getSaveOptions().getUseGradientBrush());
		GanttBarRenderer3 renderer = new GanttBarRenderer3(spec);
		this.drawing.addChild(renderer);
		this.advanceY();
	}

	private void addTypedRow(String rowType, int styleIndex)
	{
		this.addTaskRow(rowType, styleIndex, new Task(this.project));
	}

	private void addTextRow(String rowType)
	{
		// The text is placed at the current cursor in a box the size of barSize, using the
		// drawing's text style.
		TextDrawCommand command = this.getProjectView().getChartModel().createText(new Point(this.cursorX, this.cursorY), this.barSize.copy(), rowType, this.drawing.getTextStyle(), 0);
		this.drawing.addChild(command);
	}

	private WriterContext getProjectView()
	{
		return this.drawing.getContext();
	}

	private float computeLabelX()
	{
		// The bar's right edge lands 15 units before the end of the row step: with cursorX 0,
		// rowHeight 100 and label width 40, the bar starts at 45 and ends at 85.
		return this.cursorX + this.rowHeight - this.labelSize.getWidth() - 15;
	}

	private void advanceY()
	{
		// This moves cursorX, not cursorY; the only vertical move is in nextRow.
		this.cursorX += this.rowHeight;
	}

	final void nextRow()
	{
		// Called between lines of rows; with a bar height of 20, cursorY goes from 50 to 70.
		this.cursorY += this.barSize.getHeight();
		this.cursorX = this.originX;
	}
}
