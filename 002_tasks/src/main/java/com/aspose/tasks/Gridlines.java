package com.aspose.tasks;

import java.awt.Color;

/** 
 Represents the gridline configuration for a field in a view of a project.
 
*/
public class Gridlines
{
    private int interval;
    
    /** 
     Gets or sets the interval at which the gridline pattern applies. (Read/write)
     Values outside the range 0..99 are stored as 0.
     
    */
    public final int getInterval()
    {
        return interval;
    }
    public final void setInterval(int value)
    {
        if ((value >= 0) && (value <= 99))
        {
            interval = value;
        }
        else
        {
            interval = 0;
        }
    }
    
    /** 
     Gets the color value of the gridlines within an interval.
     
    */
    public final Color getIntervalColor()
    {
        return com.aspose.tasks.private_.drawing.Color.toColor(getIntervalColorValue());
    }
    public final void setIntervalColor(Color value)
    {
        setIntervalColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }
    
    private com.aspose.tasks.private_.drawing.Color intervalColorValue = new com.aspose.tasks.private_.drawing.Color();
    com.aspose.tasks.private_.drawing.Color getIntervalColorValue()
    {
        return intervalColorValue.copy();
    }
    void setIntervalColorValue( com.aspose.tasks.private_.drawing.Color value)
    {
        intervalColorValue = value.copy();
    }
    
    private int intervalPattern;
    
    /** 
     Gets or sets the gridline pattern within an interval.
     
    */
    public final int getIntervalPattern()
    {
        return intervalPattern;
    }
    public final void setIntervalPattern(int value)
    {
        intervalPattern = value;
    }
    
    /** 
     Gets the color value of the gridlines that do not fall in an interval.
     
    */
    public final Color getNormalColor()
    {
        return com.aspose.tasks.private_.drawing.Color.toColor(getNormalColorValue());
    }
    public final void setNormalColor(Color value)
    {
        setNormalColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    }
    
    private com.aspose.tasks.private_.drawing.Color normalColorValue = new com.aspose.tasks.private_.drawing.Color();
    com.aspose.tasks.private_.drawing.Color getNormalColorValue()
    {
        return normalColorValue.copy();
    }
    void setNormalColorValue( com.aspose.tasks.private_.drawing.Color value)
    {
        normalColorValue = value.copy();
    }
    
    private int normalPattern;
    
    /** 
     Gets or sets the pattern of the gridlines that do not fall in an interval.
     
    */
    public final int getNormalPattern()
    {
        return normalPattern;
    }
    public final void setNormalPattern(int value)
    {
        normalPattern = value;
    }
    
    private int type;
    
    /** 
     Gets or sets the gridline type.
     
    */
    public final int getType()
    {
        return type;
    }
    public final void setType(int value)
    {
        type = value;
    }
}
