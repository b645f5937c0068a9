package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList2;
import com.aspose.tasks.private_.colors.ColorType;
import com.aspose.tasks.private_.drawing.Color2;
import com.aspose.tasks.private_.runtime.TypeChecks;
import com.aspose.tasks.private_.codec.CloseableIterator;
import com.aspose.tasks.private_.codec.EnumFormatter;
import com.aspose.tasks.private_.codec.GuidValue;

import java.awt.Color;
import java.util.Iterator;

/**
 * Defines a gridline in a Gantt chart.
 */
public class Gridline
{
	private ColorType colorValue = new ColorType();
	private int gridlineType;
	private float interval;
	private int pattern;
	private final GuidValue hashHelper = GuidValue.create().copy();
	
	public Gridline()
	{
		setColorValue(ColorType.defaultColor().copy());
		setInterval(0.1F);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		Gridline gridline = TypeChecks.as(obj, Gridline.class);
		return gridline != null && EnumFormatter.isSameValue(GridlineType.class, gridline.getGridlineType(), GridlineType.class, getGridlineType());
	}
	
	public final Color getColor()
	{
		return ColorType.toColor(getColorValue());
	}
	
	public final void setColor(Color value)
	{
		setColorValue(ColorType.fromColor(value));
	}
	
	ColorType getColorValue()
	{
		return colorValue.copy();
	}
	
	void setColorValue(ColorType value)
	{
		colorValue = value.copy();
	}
	
	static Gridline createDefault()
	{
		Gridline n1 = new Gridline();
		n1.setPattern(1);
		n1.setColorValue(ColorType.defaultColor().copy());
		return n1;
	}
	
	final Color2 getColorWrapper()
	{
		return Color2.fromNative(getColorValue().copy());
	}
	
	static Gridline findGridline(ItemList2<Gridline> gridlineList, int gridlineType)
	{
		return findGridlineOrConvert(gridlineList, null, gridlineType);
	}
	
	static Gridline findGridlineOrConvert(ItemList2<Gridline> gridlineList, ItemList2<Gridlines> gridlinesList, int gridlineType)
	{
		if (gridlineList != null)
		{
			Iterator<Gridline> tempVar = gridlineList.iterator();
			try
			{
				while (tempVar.hasNext())
				{
					Gridline gridline = tempVar.next();
					
					if (gridline.getGridlineType() == gridlineType)
					{
						return gridline;
					}
				}
			}
			finally
			{
				if (TypeChecks.is(tempVar, CloseableIterator.class))
					((CloseableIterator)tempVar).dispose();
			}
		}
		
		if (gridlinesList != null)
		{
			Iterator<Gridlines> tempVar2 = gridlinesList.iterator();
			try
			{
				while (tempVar2.hasNext())
				{
					Gridlines gridlines = tempVar2.next();
					
					if (gridlines.getType() == gridlineType)
					{
						return createFromGridlines(gridlines);
					}
				}
			}
			finally
			{
				if (TypeChecks.is(tempVar2, CloseableIterator.class))
					((CloseableIterator)tempVar2).dispose();
			}
		}
		
		return null;
	}
	
	private static Gridline createFromGridlines(Gridlines gridlines)
	{
		Gridline n1 = new Gridline();
		
		n1.setColorValue(gridlines.getColorValue().copy());
		n1.setPattern(gridlines.getNormalPattern());
		n1.setGridlineType(gridlines.getType());
		n1.setInterval(gridlines.getInterval());
		
		return n1;
	}
	
	/**
	 * Gets the type of the gridline.
	 * 
	 * @return the gridline type
	 */
	public final int getGridlineType()
	{
		return gridlineType;
	}
	
	/**
	 * Sets the type of the gridline.
	 * 
	 * @param value the gridline type
	 */
	public final void setGridlineType(int value)
	{
		gridlineType = value;
	}
	
	final float getInterval()
	{
		return interval;
	}
	
	final void setInterval(float interval)
	{
		this.interval = interval;
	}
	
	/**
	 * Gets the gridline's line style.
	 * 
	 * @return the gridline's line style
	 */
	public final int getPattern()
	{
		return pattern;
	}
	
	/**
	 * Sets the gridline's line style.
	 * 
	 * @param value the gridline's line style
	 */
	public final void setPattern(int value)
	{
		pattern = value;
	}
	
	@Override
	public int hashCode()
	{
		return hashHelper.hashCode();
	}
}
