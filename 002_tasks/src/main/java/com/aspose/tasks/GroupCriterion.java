package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import java.awt.Color;

/** 
 Represents the specific criteria that are used when grouping data. This class
 provides the ability to retrieve or change a group's criterion, which is part of
 each group in a collection of groups.
 
*/
public class GroupCriterion
{
    // region Methods
    
    // region System.Object Members
    
    /** 
     Returns a hash code for this criterion.
     
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        return hashHelper.hashCode();
    }
    
    /** 
     Determines whether the specified object is a GroupCriterion on the same field.
     
     @param obj The object to compare with the current GroupCriterion.
     @return true if both criteria are based on the same field.
    */
    @Override public boolean equals(Object obj)
    {
        GroupCriterion groupCriterion = TypeUtil.as(obj, GroupCriterion.class);
        return ((groupCriterion != null) && (groupCriterion.getField() == getField()));
    }
    
    // endregion
    
    // endregion
    
    // region Properties
    
    private boolean ascending;
    
    /** 
     Gets or sets whether the group will be sorted in ascending order.
     
     If <i>True</i>, the group will be sorted in ascending order. If <i>False</i>, the group is sorted in descending order.
     
    */
    public final boolean getAscending()
    {
        return ascending;
    }
    public final void setAscending(boolean value)
    {
        ascending = value;
    }
    
    /** 
     Gets or sets the color of the cells in the objects within the group.
     
    */
    public final Color getCellColor()
    {
        return com.aspose.tasks.private_.drawing.Color.toColor(getCellColorValue());
    }
    public final void setCellColor(Color value)
    {
        setCellColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }
    
    private com.aspose.tasks.private_.drawing.Color cellColorValue = new com.aspose.tasks.private_.drawing.Color();
    com.aspose.tasks.private_.drawing.Color getCellColorValue()
    {
        return cellColorValue.copy();
    }
    void setCellColorValue( com.aspose.tasks.private_.drawing.Color value)
    {
        cellColorValue = value.copy();
    }
    
    private int field;
    
    /** 
     Gets or sets the field on which the group is based.
     
    */
    public final int getField()
    {
        return field;
    }
    public final void setField(int value)
    {
        field = value;
    }
    
    /** 
     Gets or sets the font of the cells containing objects within the group.
     
    */
    public final FontDescriptor getFont()
    {
        return getFontValue();
    }
    public final void setFont(FontDescriptor value)
    {
        setFontValue(value);
    }
    
    /** 
     Gets or sets the color of the font used in the cells of the group objects.
     
    */
    public final Color getFontColor()
    {
        return com.aspose.tasks.private_.drawing.Color.toColor(getFontColorValue());
    }
    public final void setFontColor(Color value)
    {
        setFontColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }
    
    private com.aspose.tasks.private_.drawing.Color fontColorValue = new com.aspose.tasks.private_.drawing.Color();
    com.aspose.tasks.private_.drawing.Color getFontColorValue()
    {
        return fontColorValue.copy();
    }
    void setFontColorValue( com.aspose.tasks.private_.drawing.Color value)
    {
        fontColorValue = value.copy();
    }
    
    private FontDescriptor fontValue;
    FontDescriptor getFontValue()
    {
        return fontValue;
    }
    void setFontValue( FontDescriptor value)
    {
        fontValue = value;
    }
    
    private Object groupInterval;
    
    /** 
     Gets or sets the interval used in the grouping operation.
     
    */
    public final Object getGroupInterval()
    {
        return groupInterval;
    }
    public final void setGroupInterval(Object value)
    {
        groupInterval = value;
    }
    
    private int groupOn;
    
    /** 
     Gets or sets the basis for grouping within the field of the criterion.
     
    */
    public final int getGroupOn()
    {
        return groupOn;
    }
    public final void setGroupOn(int value)
    {
        groupOn = value;
    }
    
    private int index;
    
    /** 
     Gets the relative position of the criterion in its GroupCriterionCollection.
     
    */
    public final int getIndex()
    {
        return index;
    }
    final void setIndex(int value)
    {
        index = value;
    }
    
    private Group parentGroup;
    
    /** 
     Gets a reference to the parent Group
     that the criterion is part of.
     
    */
    public final Group getParentGroup()
    {
        return parentGroup;
    }
    final void setParentGroup(Group value)
    {
        parentGroup = value;
    }
    
    /** 
     Identifies the pattern used in each group of the cell shading.
     
    */
    private int pattern;
    
    /** 
     Gets or sets the pattern of the cell shading within the group.
     
    */
    public final int getPattern()
    {
        return pattern;
    }
    public final void setPattern(int value)
    {
        pattern = value;
    }
    
    private Object startAt;
    
    /** 
     Gets or sets the value at which the group starts.
     
    */
    public final Object getStartAt()
    {
        return startAt;
    }
    public final void setStartAt(Object value)
    {
        startAt = value;
    }
    
    private final com.aspose.tasks.private_.runtime.CalendarUid hashHelper = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy();
    
    // endregion
}
