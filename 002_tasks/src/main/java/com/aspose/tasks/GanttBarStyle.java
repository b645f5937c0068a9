/*
 * Holds one Gantt bar style: shape codes, colors, text fields and converters for the five label
 * positions, a from/to range, a row, and filters such as categories or a task uid. Setters store
 * values as given, with two exceptions: the row is clamped to 1–4, and a parent must itself be a
 * root style. toBarStyle turns the style into a BarStyle, translating the start, end and middle
 * shape codes through two fixed lookup tables and passing the rest across. The color fields and
 * the optional fields are held as internal wrapper values and go through copy() on every read and
 * write.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.budget.ObjectComparer;

import java.awt.Color;
import java.util.List;
import com.aspose.tasks.private_.collections.Dictionary;

public class GanttBarStyle
{
	/**
	 * Lookup from this class's start/end shape codes to the codes BarStyle takes. Its keys run
	 * from 0 through 24. For example, start shape 14 becomes 6 and 8 becomes 1; many keys share
	 * the target 1.
	 */
	private static final Dictionary<Integer, Integer> startEndShapeMap = createStartEndShapeMap();

	private static Dictionary<Integer, Integer>createStartEndShapeMap()
	{
		Dictionary<Integer, Integer> result = new Dictionary<Integer, Integer>(26);
		result.addItem(0, 0);
		result.addItem(14, 6);
		result.addItem(8, 1);
		result.addItem(9, 1);
		result.addItem(10, 1);
		result.addItem(19, 10);
		result.addItem(18, 1);
		result.addItem(17, 1);
		result.addItem(13, 1);
		result.addItem(16, 1);
		result.addItem(15, 1);
		result.addItem(3, 9);
		result.addItem(2, 2);
		result.addItem(1, 1);
		result.addItem(21, 4);
		result.addItem(23, 7);
		result.addItem(11, 1);
		result.addItem(22, 5);
		result.addItem(24, 8);
		result.addItem(12, 1);
		result.addItem(20, 1);
		result.addItem(5, 3);
		result.addItem(7, 1);
		result.addItem(6, 1);
		result.addItem(4, 1);
		return result;
	}

	/**
	 * Lookup for the middle shape, with keys 0 through 7. For example, middle shape 0 becomes bar
	 * shape 4 and 1 becomes 0.
	 */
	private static final Dictionary<Integer, Integer> barShapeMap = createBarShapeMap();

	private static Dictionary<Integer, Integer> createBarShapeMap()
	{
		Dictionary<Integer, Integer> result = new Dictionary<Integer, Integer>(8);
		result.addItem(0, 4);
		result.addItem(1, 0);
		result.addItem(2, 1);
		result.addItem(3, 5);
		result.addItem(4, 2);
		result.addItem(7, 6);
		result.addItem(6, 3);
		result.addItem(5, 7);
		return result;
	}

	private TaskToColumnTextConverter bottomBarTextConverter;
	private int bottomField;
	private int endShape;

	private com.aspose.tasks.private_.drawing.Color endShapeColorValue = new com.aspose.tasks.private_.drawing.Color();

	private int endShapeType;
	private int from;
	private Optional<Short> shortAttributes = new Optional<Short>();
	private TaskToColumnTextConverter insideBarTextConverter;
	private int insideField;
	private TaskToColumnTextConverter leftBarTextConverter;
	private int leftField;
	private int middleFillPattern;
	private int middleShape;

	private com.aspose.tasks.private_.drawing.Color middleShapeColorValue = new com.aspose.tasks.private_.drawing.Color();

	private String name;
	private GanttBarStyle parentStyle;
	private TaskToColumnTextConverter rightBarTextConverter;
	private int rightField;
	/**
	 * Starts at 1, the lowest value setRow keeps.
	 */
	private int row = 1;
	private List<Integer> showForCategories;
	/**
	 * Empty until setShowForTaskUid is called. While it holds a value the style is not a root
	 * style, so it cannot be used as a parent.
	 */
	private Optional<Integer> showForTaskUidValues = new Optional<Integer>();
	private int startShape;

	private com.aspose.tasks.private_.drawing.Color startShapeColorValue = new com.aspose.tasks.private_.drawing.Color();

	private int startShapeType;
	private int to;
	private TaskToColumnTextConverter topBarTextConverter;
	private int topField;

	public GanttBarStyle()
	{
		// Every new style starts with the right field preset to this fixed value. All other int
		// fields stay zero, except row, which is 1.
		setRightField(188743729);
	}

	public final TaskToColumnTextConverter getBottomBarTextConverter()
	{
		return this.bottomBarTextConverter;
	}
	public final void setBottomBarTextConverter(TaskToColumnTextConverter value)
	{
		this.bottomBarTextConverter = value;
	}
	public final int getBottomField()
	{
		return this.bottomField;
	}
	public final void setBottomField(int value)
	{
		this.bottomField = value;
	}
	public final int getEndShape()
	{
		return this.endShape;
	}
	public final void setEndShape(int value)
	{
		this.endShape = value;
	}
	/**
	 * Converts the stored internal color to java.awt.Color on each call; setEndShapeColor does the
	 * reverse through fromColor.
	 */
	public final Color getEndShapeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getEndShapeColorValue());
	}
	public final void setEndShapeColor(Color value)
	{
		setEndShapeColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}
	com.aspose.tasks.private_.drawing.Color getEndShapeColorValue()
	{
		return endShapeColorValue.copy();
	}
	void setEndShapeColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		endShapeColorValue = value.copy();
	}
	public final int getEndShapeType()
	{
		return this.endShapeType;
	}
	public final void setEndShapeType(int value)
	{
		this.endShapeType = value;
	}
	public final int getFrom()
	{
		return this.from;
	}
	public final void setFrom(int value)
	{
		this.from = value;
	}
	final Optional<Short> getShortAttributes()
	{
		return shortAttributes.copy();
	}
	final void setShortAttributes(Optional<Short> value)
	{
		shortAttributes = value.copy();
	}
	public final TaskToColumnTextConverter getInsideBarTextConverter()
	{
		return this.insideBarTextConverter;
	}
	public final void setInsideBarTextConverter(TaskToColumnTextConverter value)
	{
		this.insideBarTextConverter = value;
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
	public final int getLeftField()
	{
		return this.leftField;
	}
	public final void setLeftField(int value)
	{
		this.leftField = value;
	}
	public final int getMiddleFillPattern()
	{
		return this.middleFillPattern;
	}
	public final void setMiddleFillPattern(int value)
	{
		this.middleFillPattern = value;
	}
	public final int getMiddleShape()
	{
		return this.middleShape;
	}
	public final void setMiddleShape(int value)
	{
		this.middleShape = value;
	}
	public final Color getMiddleShapeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getMiddleShapeColorValue());
	}
	public final void setMiddleShapeColor(Color value)
	{
		setMiddleShapeColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}
	com.aspose.tasks.private_.drawing.Color getMiddleShapeColorValue()
	{
		return middleShapeColorValue.copy();
	}
	void setMiddleShapeColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		middleShapeColorValue = value.copy();
	}
	public final String getName()
	{
		return this.name;
	}
	public final void setName(String value)
	{
		this.name = value;
	}
	public final GanttBarStyle getParentStyle()
	{
		return this.parentStyle;
	}
	public final void setParentStyle(GanttBarStyle value)
	{
		// A parent must have no parent of its own and no task uid, so styles nest at most one
		// level deep. Null clears the parent without any check.
		if (value != null && !value.isRootStyle())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.parentStyle = value;
	}
	public final int getRightField()
	{
		return this.rightField;
	}
	public final void setRightField(int value)
	{
		this.rightField = value;
	}
	public final int getRow()
	{
		return this.row;
	}
	/**
	 * Values 1 to 4 are kept. Anything else, such as 0 or 5, resets the row to 1 instead of
	 * throwing.
	 */
	public final void setRow(int value)
	{
		if (value <= 4 && value >= 1)
		{
			row = value;
		}
		else
		{
			row = 1;
		}
	}
	public final List<Integer> getShowForCategories()
	{
		return this.showForCategories;
	}
	public final void setShowForCategories(List<Integer> value)
	{
		this.showForCategories = value;
	}
	public final Integer getShowForTaskUid()
	{
		return Optional.unwrap(getShowForTaskUidHolder());
	}
	/**
	 * Wraps the value with Optional.of and stores it through setShowForTaskUidValues; from then on
	 * isRootStyle reports false for this style.
	 */
	public final void setShowForTaskUid(Integer value)
	{
		setShowForTaskUidValues(Optional.of(value));
	}
	Optional<Integer> getShowForTaskUidHolder()
	{
		return showForTaskUidValues.copy();
	}
	void setShowForTaskUidValues(Optional<Integer> value)
	{
		showForTaskUidValues = value.copy();
	}
	public final int getStartShape()
	{
		return this.startShape;
	}
	public final void setStartShape(int value)
	{
		this.startShape = value;
	}
	public final Color getStartShapeColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getStartShapeColorValue());
	}
	public final void setStartShapeColor(Color value)
	{
		setStartShapeColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}
	com.aspose.tasks.private_.drawing.Color getStartShapeColorValue()
	{
		return startShapeColorValue.copy();
	}
	void setStartShapeColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		startShapeColorValue = value.copy();
	}
	public final int getStartShapeType()
	{
		return this.startShapeType;
	}
	public final void setStartShapeType(int value)
	{
		this.startShapeType = value;
	}
	public final int getTo()
	{
		return this.to;
	}
	public final void setTo(int value)
	{
		this.to = value;
	}
	public final TaskToColumnTextConverter getTopBarTextConverter()
	{
		return this.topBarTextConverter;
	}
	public final void setTopBarTextConverter(TaskToColumnTextConverter value)
	{
		this.topBarTextConverter = value;
	}
	public final int getTopField()
	{
		return this.topField;
	}
	public final void setTopField(int value)
	{
		this.topField = value;
	}

	/**
	 * A root style has no parent and no task uid. setParentStyle accepts only root styles as
	 * parents.
	 */
	private boolean isRootStyle()
	{
		return (getParentStyle() == null) && !getShowForTaskUidHolder().hasValue();
	}

	/**
	 * Compares through the default ObjectComparer instead of calling equals on the name, so this
	 * method never dereferences the name field itself.
	 */
	final boolean nameEquals(String otherName)
	{
		return ObjectComparer.getDefault().areEqual((Object)getName(), (Object)otherName);
	}

	/**
	 * Builds the BarStyle used for drawing. Colors are copied, the start and end shapes pass
	 * through startEndShapeMap, and the middle shape passes through barShapeMap. The text fields,
	 * converters and from/to range are copied across unchanged. Name, row, fill pattern,
	 * categories, task uid and parent are not carried over.
	 */
	final BarStyle toBarStyle()
	{
		BarStyle result = new BarStyle();
		result.setStartShapeColorValue(getStartShapeColorValue().copy());
		result.setMiddleShapeColorValue(getMiddleShapeColorValue().copy());
		result.setEndShapeColorValue(getEndShapeColorValue().copy());
		// For example, a start shape of 14 is passed on as 6 and a start shape of 3 as 9.
		result.setStartShape(startEndShapeMap.get_Item(getStartShape()));
		result.setStartShapeType(getStartShapeType());
		result.setEndShape(startEndShapeMap.get_Item(getEndShape()));
		result.setEndShapeType(getEndShapeType());
		result.setBarShape(barShapeMap.get_Item(getMiddleShape()));
		result.setLeftField(getLeftField());
		result.setTopField(getTopField());
		result.setRightField(getRightField());
		result.setBottomField(getBottomField());
		result.setInsideField(getInsideField());
		result.setLeftBarTextConverter(getLeftBarTextConverter());
		result.setTopBarTextConverter(getTopBarTextConverter());
		// Reads the field directly because the class has no getter for the right bar converter.
		result.setRightBarTextConverter(this.rightBarTextConverter);
		result.setBottomBarTextConverter(getBottomBarTextConverter());
		result.setInsideBarTextConverter(getInsideBarTextConverter());
		result.setFrom(getFrom());
		result.setTo(getTo());
		return result;
	}
}
