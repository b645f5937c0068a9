package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.awt.Color;
import java.util.List;
import com.aspose.tasks.private_.collections.Dictionary;

/** 
 <p>Represents style settings for the bar style.</p>*/
public class GanttBarStyle {
    private static final Dictionary<Integer, Integer> startEndShapeMap = createStartEndShapeMap();
    private static final Dictionary<Integer, Integer> middleShapeMap = createMiddleShapeMap();
    private TaskToColumnTextConverter bottomBarTextConverter;
    private int bottomField;
    private int endShape;
    private com.aspose.tasks.private_.drawing.Color endShapeColorHolder = new com.aspose.tasks.private_.drawing.Color();
    private int endShapeType;
    private int from;
    private Optional<Short> fillPatternValues = new Optional<Short>();
    private TaskToColumnTextConverter insideBarTextConverter;
    private int insideField;
    private TaskToColumnTextConverter leftBarTextConverter;
    private int leftField;
    private int middleFillPattern;
    private int middleShape;
    private com.aspose.tasks.private_.drawing.Color middleShapeColorHolder = new com.aspose.tasks.private_.drawing.Color();
    private String name;
    private TaskToColumnTextConverter rightBarTextConverter;
    private int rightField;
    private List<Integer> showForCategories;
    private Optional<Integer> showForTaskUidHolder = new Optional<Integer>();
    private int startShape;
    private com.aspose.tasks.private_.drawing.Color startShapeColorHolder = new com.aspose.tasks.private_.drawing.Color();
    private int startShapeType;
    private int to;
    private TaskToColumnTextConverter topBarTextConverter;
    private int topField;
    private GanttBarStyle parentStyle;
    private int row = 1;

    /** 
     <p>Initializes a new instance of the {@link GanttBarStyle} class.</p>*/
    public GanttBarStyle() {
        setRightField(188743729);
    }

    /** 
     <p>Gets or sets the text generator for text below the Gantt chart bar.</p>
     
     @return The text generator for text below the Gantt chart bar.*/
    public final TaskToColumnTextConverter getBottomBarTextConverter() {
        return this.bottomBarTextConverter;
    }

    /**
     <p>Gets or sets the text generator for text below the Gantt chart bar.</p>
     
     <param name="value">The text generator for text below the Gantt chart bar.</param>
     */
    public final void setBottomBarTextConverter(TaskToColumnTextConverter value) {
        this.bottomBarTextConverter = value;
    }

    /** 
     <p>Specifies the field associated with text below the Gantt bar prior to formatting.</p>
     
     @return The field associated with text below the Gantt chart bar.*/
    public final int getBottomField() {
        return this.bottomField;
    }

    public final void setBottomField(int value) {
        this.bottomField = value;
    }

    /** 
     <p>Specifies the end of the chart bar.</p>
     
     @return The end of the chart bar.*/
    public final int getEndShape() {
        return this.endShape;
    }

    public final void setEndShape(int value) {
        this.endShape = value;
    }

    /** 
     <p>Gets or sets the color of the end shape.</p>
     
     @return The color of the end shape.*/
    public final Color getEndShapeColor() {
        return com.aspose.tasks.private_.drawing.Color.toColor(getEndShapeColorHolder());
    }

    public final void setEndShapeColor(Color value) {
        setEndShapeColorHolder(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }

    com.aspose.tasks.private_.drawing.Color getEndShapeColorHolder() {
        return this.endShapeColorHolder.copy();
    }

    void setEndShapeColorHolder(com.aspose.tasks.private_.drawing.Color value) {
        this.endShapeColorHolder = value.copy();
    }

    /** 
     <p>Gets or sets the type of the end shape.</p>
     
     @return The type of the end shape.*/
    public final int getEndShapeType() {
        return this.endShapeType;
    }

    public final void setEndShapeType(int value) {
        this.endShapeType = value;
    }

    /** 
     <p>Gets or sets the value the bar starts from.</p>
     
     @return The value the bar starts from.*/
    public final int getFrom() {
        return this.from;
    }

    public final void setFrom(int value) {
        this.from = value;
    }

    final Optional<Short> getFillPatternValues() {
        return this.fillPatternValues.copy();
    }

    final void setFillPatternValues(Optional<Short> value) {
        this.fillPatternValues = value.copy();
    }

    /** 
     <p>Gets or sets the text generator for text inside the Gantt chart bar.</p>
     
     @return The text generator for text inside the Gantt chart bar.*/
    public final TaskToColumnTextConverter getInsideBarTextConverter() {
        return this.insideBarTextConverter;
    }

    public final void setInsideBarTextConverter(TaskToColumnTextConverter value) {
        this.insideBarTextConverter = value;
    }

    /** 
     <p>Specifies the field associated with text inside the Gantt bar prior to formatting.</p>
     
     @return The field associated with text inside the Gantt chart bar.*/
    public final int getInsideField() {
        return this.insideField;
    }

    public final void setInsideField(int value) {
        this.insideField = value;
    }

    /**
     <p>Gets or sets the text generator for text to the left of the Gantt chart bar.</p>
     
     @return The text generator for text to the left of the Gantt chart bar.*/
    public final TaskToColumnTextConverter getLeftBarTextConverter() {
        return this.leftBarTextConverter;
    }

    public final void setLeftBarTextConverter(TaskToColumnTextConverter value) {
        this.leftBarTextConverter = value;
    }

    /** 
     <p>Specifies the field associated with text to the left of the Gantt bar prior to formatting.</p>
     
     @return The field associated with text to the left of the Gantt chart bar.*/
    public final int getLeftField() {
        return this.leftField;
    }

    public final void setLeftField(int value) {
        this.leftField = value;
    }

    /** 
     <p>Specifies the fill pattern for the bar middle.</p>
     
     @return The fill pattern for the bar middle.*/
    public final int getMiddleFillPattern() {
        return this.middleFillPattern;
    }

    public final void setMiddleFillPattern(int value) {
        this.middleFillPattern = value;
    }

    /** 
     <p>Gets or sets the bar middle (chart marks).</p>
     
     @return The bar middle (chart marks).*/
    public final int getMiddleShape() {
        return this.middleShape;
    }

    public final void setMiddleShape(int value) {
        this.middleShape = value;
    }

    /** 
     <p>Gets or sets the color of the bar middle (chart marks).</p>
     
     @return The color of the bar middle (chart marks).*/
    public final Color getMiddleShapeColor() {
        return com.aspose.tasks.private_.drawing.Color.toColor(getMiddleShapeColorHolder());
    }

    public final void setMiddleShapeColor(Color value) {
        setMiddleShapeColorHolder(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }

    com.aspose.tasks.private_.drawing.Color getMiddleShapeColorHolder() {
        return this.middleShapeColorHolder.copy();
    }

    void setMiddleShapeColorHolder(com.aspose.tasks.private_.drawing.Color value) {
        this.middleShapeColorHolder = value.copy();
    }

    /** 
     <p>Gets the name of the {@link GanttBarStyle} object.</p>
     
     @return The name of the {@link GanttBarStyle} object.*/
    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final GanttBarStyle getParentStyle() {
        return this.parentStyle;
    }

    /** 
     <p>Gets or sets the text generator for text to the right of the Gantt chart bar.</p>
     
     @return The text generator for text to the right of the Gantt chart bar.*/
    public final TaskToColumnTextConverter getRightBarTextConverter() {
        return this.rightBarTextConverter;
    }

    public final void setRightBarTextConverter(TaskToColumnTextConverter value) {
        this.rightBarTextConverter = value;
    }

    /** 
     <p>Specifies the field associated with text to the right of the Gantt bar prior to formatting.</p>
     
     @return The field associated with text to the right of the Gantt chart bar.*/
    public final int getRightField() {
        return this.rightField;
    }

    public final void setRightField(int value) {
        this.rightField = value;
    }

    /** 
     <p>Specifies which bar row, or line, is used for this type of bar.</p>
     
     @return Line of bar row.*/
    public final int getRow() {
        return this.row;
    }

    public final void setRow(int value) {
        if (value <= 4 && value >= 1) {
            this.row = value;
        } else {
            this.row = 1;
        }
    }

    /** 
     <p>Gets or sets the categories for which the bar style is shown.</p>
     
     @return The categories for which the bar style is shown.*/
    public final List<Integer> getShowForCategories() {
        return this.showForCategories;
    }

    public final void setShowForCategories(List<Integer> value) {
        this.showForCategories = value;
    }

    /** 
     <p>Gets or sets the unique ID of the task the bar style is shown for.</p>
     
     @return The unique ID of the task the bar style is shown for.*/
    public final Integer getShowForTaskUid() {
        return (Integer) Optional.unwrap(getShowForTaskUidHolder());
    }

    public final void setShowForTaskUid(Integer value) {
        setShowForTaskUidHolder(Optional.of(value));
    }

    Optional<Integer> getShowForTaskUidHolder() {
        return this.showForTaskUidHolder.copy();
    }

    void setShowForTaskUidHolder(Optional<Integer> value) {
        this.showForTaskUidHolder = value.copy();
    }

    /** 
     <p>Specifies the start of the chart bar.</p>
     
     @return The start of the chart bar.*/
    public final int getStartShape() {
        return this.startShape;
    }

    public final void setStartShape(int value) {
        this.startShape = value;
    }

    /** 
     <p>Gets or sets the color of the start shape.</p>
     
     @return The color of the start shape.*/
    public final Color getStartShapeColor() {
        return com.aspose.tasks.private_.drawing.Color.toColor(getStartShapeColorHolder());
    }

    public final void setStartShapeColor(Color value) {
        setStartShapeColorHolder(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }

    com.aspose.tasks.private_.drawing.Color getStartShapeColorHolder() {
        return this.startShapeColorHolder.copy();
    }

    void setStartShapeColorHolder(com.aspose.tasks.private_.drawing.Color value) {
        this.startShapeColorHolder = value.copy();
    }

    /** 
     <p>Gets or sets the type of the start shape.</p>
     
     @return The type of the start shape.*/
    public final int getStartShapeType() {
        return this.startShapeType;
    }

    public final void setStartShapeType(int value) {
        this.startShapeType = value;
    }

    /** 
     <p>Gets or sets the value the bar ends at.</p>
     
     @return The value the bar ends at.*/
    public final int getTo() {
        return this.to;
    }

    public final void setTo(int value) {
        this.to = value;
    }

    /** 
     <p>Gets or sets the text generator for text at the top of the Gantt chart bar.</p>
     
     @return The text generator for text at the top of the Gantt chart bar.*/
    public final TaskToColumnTextConverter getTopBarTextConverter() {
        return this.topBarTextConverter;
    }

    public final void setTopBarTextConverter(TaskToColumnTextConverter value) {
        this.topBarTextConverter = value;
    }

    /** 
     <p>Specifies the field associated with text at the top of the Gantt bar prior to formatting.</p>
     
     @return The field associated with text at the top of the Gantt chart bar.*/
    public final int getTopField() {
        return this.topField;
    }

    public final void setTopField(int value) {
        this.topField = value;
    }

    // maps start and end shapes to the shapes of the bar style
    private static Dictionary<Integer, Integer> createStartEndShapeMap() {
        Dictionary<Integer, Integer> startEndShapeMap = new Dictionary<Integer, Integer>(26);
        startEndShapeMap.addItem(0, 0);
        startEndShapeMap.addItem(14, 6);
        startEndShapeMap.addItem(8, 1);
        startEndShapeMap.addItem(9, 1);
        startEndShapeMap.addItem(10, 1);
        startEndShapeMap.addItem(19, 10);
        startEndShapeMap.addItem(18, 1);
        startEndShapeMap.addItem(17, 1);
        startEndShapeMap.addItem(13, 1);
        startEndShapeMap.addItem(16, 1);
        startEndShapeMap.addItem(15, 1);
        startEndShapeMap.addItem(3, 9);
        startEndShapeMap.addItem(2, 2);
        startEndShapeMap.addItem(1, 1);
        startEndShapeMap.addItem(21, 4);
        startEndShapeMap.addItem(23, 7);
        startEndShapeMap.addItem(11, 1);
        startEndShapeMap.addItem(22, 5);
        startEndShapeMap.addItem(24, 8);
        startEndShapeMap.addItem(12, 1);
        startEndShapeMap.addItem(20, 1);
        startEndShapeMap.addItem(5, 3);
        startEndShapeMap.addItem(7, 1);
        startEndShapeMap.addItem(6, 1);
        startEndShapeMap.addItem(4, 1);
        return startEndShapeMap;
    }

    // maps middle shapes to the bar shapes of the bar style
    private static Dictionary<Integer, Integer> createMiddleShapeMap() {
        Dictionary<Integer, Integer> middleShapeMap = new Dictionary<Integer, Integer>(8);
        middleShapeMap.addItem(0, 4);
        middleShapeMap.addItem(1, 0);
        middleShapeMap.addItem(2, 1);
        middleShapeMap.addItem(3, 5);
        middleShapeMap.addItem(4, 2);
        middleShapeMap.addItem(7, 6);
        middleShapeMap.addItem(6, 3);
        middleShapeMap.addItem(5, 7);
        return middleShapeMap;
    }

    private boolean isTopLevelStyle() {
        return getParentStyle() == null && !getShowForTaskUidHolder().hasValue();
    }

    public final void setParentStyle(GanttBarStyle value) {
        if (value != null && !value.isTopLevelStyle()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.parentStyle = value;
    }

    final boolean matchesName(String name) {
        return ObjectEquality.areEqual((Object) getName(), (Object) name);
    }

    final BarStyle toBarStyle() {
        BarStyle style = new BarStyle();
        style.setStartShapeColorData(getStartShapeColorHolder().copy());
        style.setBarColorData(getMiddleShapeColorHolder().copy());
        style.setEndShapeColorData(getEndShapeColorHolder().copy());
        style.setStartShape(startEndShapeMap.get_Item(getStartShape()).intValue());
        style.setStartShapeType(getStartShapeType());
        style.setEndShape(startEndShapeMap.get_Item(getEndShape()).intValue());
        style.setEndShapeType(getEndShapeType());
        style.setBarShape(middleShapeMap.get_Item(getMiddleShape()).intValue());
        style.setLeftField(getLeftField());
        style.setTopField(getTopField());
        style.setRightField(getRightField());
        style.setBottomField(getBottomField());
        style.setInsideField(getInsideField());
        style.setLeftBarTextConverter(getLeftBarTextConverter());
        style.setTopBarTextConverter(getTopBarTextConverter());
        style.setRightBarTextConverter(getRightBarTextConverter());
        style.setBottomBarTextConverter(getBottomBarTextConverter());
        style.setInsideBarTextConverter(getInsideBarTextConverter());
        style.setFrom(getFrom());
        style.setTo(getTo());
        return style;
    }
}
