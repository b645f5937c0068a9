package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.awt.Color;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Describes the layout of the bars in a Gantt Chart view.
*/
public class BarStyle
{
	public static abstract class TaskToBarTextConverter extends ValueBase
	{
		/**
		 Returns bar layout text of the specified <see cref="Task"/>.
		 
		 @param task The <see cref="Task"/>.
		 @return Bar layout text of the specified <see cref="Task"/>.
		*/
		public abstract String invoke(Task task);
		
	}

	private TaskToBarTextConverter barTextConverter;

	private com.aspose.tasks.private_.drawing.Color barColorData = new com.aspose.tasks.private_.drawing.Color();

	private com.aspose.tasks.private_.drawing.Color startShapeColorData = new com.aspose.tasks.private_.drawing.Color();

	private TextStyle textStyle;

	private int barShape;

	private int endShape;

	private com.aspose.tasks.private_.drawing.Color endShapeColorData = new com.aspose.tasks.private_.drawing.Color();

	private int itemType;

	private int startShape;

	private int startShapeType;

	private int endShapeType;

	private int leftField;

	private int topField;

	private int rightField;

	private int bottomField;

	private int insideField;

	private TaskToColumnTextConverter leftBarTextConverter;

	private TaskToColumnTextConverter topBarTextConverter;

	private TaskToColumnTextConverter rightBarTextConverter;

	private TaskToColumnTextConverter bottomBarTextConverter;

	private TaskToColumnTextConverter insideBarTextConverter;

	private int from;

	private int to;

	public BarStyle()
	{
		this.setBarTextConverter(new TaskToBarTextConverter()
		{
			@Override
			public String invoke(Task task)
			{
				if (task.getParentProject() == null)
				{
					return StringUtil.EMPTY;
				}
				else
				if (task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue())
				{
					return task.getTypedAttribute(DateTimeValue.class, Tsk.FINISH.Clone()).toString(StringDecoder.decode(new byte[]{}));
				}

				return TaskColumnText.resourceNamesText(task);
			}
		});

		this.setEndShapeColorData(com.aspose.tasks.private_.drawing.Color.empty().copy());

		this.setStartShapeColorData(com.aspose.tasks.private_.drawing.Color.empty().copy());

		this.setTextStyle(TextStyle.createDefaultStyle());

		this.setBarColorData(com.aspose.tasks.private_.drawing.Color.empty().copy());
		this.getTextStyle().setFontStyle(1);
	}

	/**
	 Returns or sets the bar color.
	*/
	public final Color getBarColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(this.copyBarColor());
	}

	public final void setBarColor(Color value)
	{
		this.setBarColorData(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 Gets a copy of the bar color.
	 
	 @return The bar color.
	 
	*/
	com.aspose.tasks.private_.drawing.Color copyBarColor()
	{
		return this.barColorData.copy();
	}

	void setBarColorData(com.aspose.tasks.private_.drawing.Color value)
	{
		this.barColorData= value.copy();
	}

	/**
	 Returns or sets bar shape kind.
	*/
	public final int getBarShape()
	{
		return this.barShape;
	}

	public final void setBarShape(int value)
	{
		this.barShape = value;
	}

	/**
	 Gets the bar style used for the <see cref="Task"/> with specified <paramref name="itemType"/>.
	 
	 @param barStyles
	 @param itemType
	 @return The bar style used for the <see cref="Task"/> with specified <paramref name="itemType"/>, null if such bar style is not found.
	 
	*/
	static BarStyle findByItemType(ItemList<BarStyle> barStyles, int itemType)
	{
		if (barStyles == null)
		{
			return null;
		}

		Iterator iterator = barStyles.iterator();
		try
		{
			while (iterator.hasNext())
			{
				BarStyle barStyle = (BarStyle)iterator.next();
				if (barStyle.getItemType() == itemType)
				{
					return barStyle;
				}
			}

			return null;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 Gets or sets the converter used for bar layout text creation.
	*/
	public final TaskToBarTextConverter getBarTextConverter()
	{
		return barTextConverter;
	}

	public final void setBarTextConverter(TaskToBarTextConverter value)
	{
		barTextConverter = value;
	}

	/**
	 Creates a paint from the bar color.
	 
	 @return The bar color paint.
	 
	*/
	final SolidBrush toBarColorPaint()
	{
		return new SolidBrush(this.copyBarColor().copy());
	}

	/**
	 Gets or sets the shape of the bar's end.
	*/
	public final int getEndShape()
	{
		return this.endShape;
	}

	public final void setEndShape(int value)
	{
		this.endShape = value;
	}

	/**
	 Returns or sets the color of the bar's end shape.
	*/
	public final Color getEndShapeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(this.copyEndShapeColor());
	}

	public final void setEndShapeColor(Color value)
	{
		this.setEndShapeColorData(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 Gets a copy of the color of the bar's end shape.
	 
	 @return The color of the bar's end shape.
	 
	*/
	com.aspose.tasks.private_.drawing.Color copyEndShapeColor()
	{
		return this.endShapeColorData.copy();
	}

	void setEndShapeColorData(com.aspose.tasks.private_.drawing.Color value)
	{
		this.endShapeColorData = value.copy();
	}

	/**
	 Gets or sets the item type the bar style is applied to.
	*/
	public final int getItemType()
	{
		return this.itemType;
	}

	public final void setItemType(int value)
	{
		this.itemType = value;
	}

	/**
	 Returns or sets the shape of the bar's start.
	*/
	public final int getStartShape()
	{
		return this.startShape;
	}

	public final void setStartShape(int value)
	{
		this.startShape = value;
	}

	/**
	 Gets or sets the color of the bar's start shape.
	*/
	public final Color getStartShapeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(this.copyStartShapeColor());
	}

	public final void setStartShapeColor(Color value)
	{
		this.setStartShapeColorData(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}

	/**
	 Gets a copy of the color of the bar's start shape.
	*/
	com.aspose.tasks.private_.drawing.Color copyStartShapeColor()
	{
		return this.startShapeColorData.copy();
	}

	void setStartShapeColorData(com.aspose.tasks.private_.drawing.Color value)
	{
		this.startShapeColorData = value.copy();
	}

	/**
	 Returns or sets the text style used for bars.
	*/
	public final TextStyle getTextStyle()
	{
		return textStyle;
	}

	public final void setTextStyle(TextStyle value)
	{
		textStyle = value;
	}

	public final int getStartShapeType()
	{
		return this.startShapeType;
	}

	public final void setStartShapeType(int value)
	{
		this.startShapeType = value;
	}

	public final int getEndShapeType()
	{
		return this.endShapeType;
	}

	public final void setEndShapeType(int value)
	{
		this.endShapeType = value;
	}

	public final int getLeftField()
	{
		return this.leftField;
	}

	public final void setLeftField(int value)
	{
		this.leftField = value;
	}

	public final int getTopField()
	{
		return this.topField;
	}

	public final void setTopField(int value)
	{
		this.topField = value;
	}

	public final int getRightField()
	{
		return this.rightField;
	}

	public final void setRightField(int value)
	{
		this.rightField = value;
	}

	public final int getBottomField()
	{
		return this.bottomField;
	}

	public final void setBottomField(int value)
	{
		this.bottomField = value;
	}

	public final int getInsideField()
	{
		return this.insideField;
	}

	public final void setInsideField(int value)
	{
		this.insideField = value;
	}

	public final TaskToColumnTextConverter getLeftBarTextConverter()
	{
		return this.leftBarTextConverter;
	}

	public final void setLeftBarTextConverter(TaskToColumnTextConverter value)
	{
		this.leftBarTextConverter = value;
	}

	public final TaskToColumnTextConverter getTopBarTextConverter()
	{
		return this.topBarTextConverter;
	}

	public final void setTopBarTextConverter(TaskToColumnTextConverter value)
	{
		this.topBarTextConverter = value;
	}

	public final TaskToColumnTextConverter getRightBarTextConverter()
	{
		return this.rightBarTextConverter;
	}

	public final void setRightBarTextConverter(TaskToColumnTextConverter value)
	{
		this.rightBarTextConverter = value;
	}

	public final TaskToColumnTextConverter getBottomBarTextConverter()
	{
		return this.bottomBarTextConverter;
	}

	public final void setBottomBarTextConverter(TaskToColumnTextConverter value)
	{
		this.bottomBarTextConverter = value;
	}

	public final TaskToColumnTextConverter getInsideBarTextConverter()
	{
		return this.insideBarTextConverter;
	}

	public final void setInsideBarTextConverter(TaskToColumnTextConverter value)
	{
		this.insideBarTextConverter = value;
	}

	public final int getFrom()
	{
		return this.from;
	}

	public final void setFrom(int value)
	{
		this.from = value;
	}

	public final int getTo()
	{
		return this.to;
	}

	public final void setTo(int value)
	{
		this.to = value;
	}
}
