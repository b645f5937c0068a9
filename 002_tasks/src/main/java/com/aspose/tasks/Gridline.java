/*
 * Holds one Gantt chart gridline's color, type, interval and line pattern, and offers lookups that
 * search Gridline entries by type and, failing that, build one from a matching Gridlines entry.
 * The color is kept as an internal drawing color and passed through copy() on every get and set.
 * Equality depends only on the gridline type, while the hash comes from a value created by
 * CalendarUid.newGuid() for each instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.awt.Color;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Defines a gridline in a Gantt chart.
 */
public class Gridline
{
	private com.aspose.tasks.private_.drawing.Color colorValue = new com.aspose.tasks.private_.drawing.Color();
	private int gridlineType;
	private float interval;
	private int pattern;
	private final CalendarUid hashHelper = CalendarUid.newGuid().copy();
	
	public Gridline()
	{
		setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
		// Every new gridline starts with interval 0.1 and the default color; createFromGridlines
		// later overwrites both.
		setInterval(0.1F);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		Gridline gridline = TypeUtil.as(obj, Gridline.class);
		// Color, pattern and interval are ignored here, so two gridlines of the same type are
		// equal; a null or non-Gridline argument gives false.
		return gridline != null && gridline.getGridlineType() == getGridlineType();
	}
	
	public final Color getColor()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getColorValue());
	}
	
	public final void setColor(Color value)
	{
		setColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
	}
	
	com.aspose.tasks.private_.drawing.Color getColorValue()
	{
		return colorValue.copy();
	}
	
	void setColorValue(com.aspose.tasks.private_.drawing.Color value)
	{
		colorValue = value.copy();
	}
	
	static Gridline createDefault()
	{
		Gridline n1 = new Gridline();
		// The type stays 0 and the interval stays 0.1 from the constructor; only the pattern and
		// color are set here.
		n1.setPattern(1);
		n1.setColorValue(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
		return n1;
	}
	
	final Color getColorWrapper()
	{
		return com.aspose.tasks.private_.drawing.Color.toColor(getColorValue().copy());
	}
	
	static Gridline findGridline(ItemList<Gridline> gridlineList, int gridlineType)
	{
		return findGridlineOrConvert(gridlineList, null, gridlineType);
	}
	
	/**
	 * Searches gridlineList first and returns the first entry whose type matches. Only if none
	 * matches does it scan gridlinesList and convert the first match. It returns null when both
	 * lists are null or neither has the type.
	 */
	static Gridline findGridlineOrConvert(ItemList<Gridline> gridlineList, ItemList<Gridlines> gridlinesList, int gridlineType)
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
				// Runs even on the early return inside the loop, so a closable iterator is always
				// disposed.
				if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
					((ClosableIterator)tempVar).dispose();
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
						// The result is a new object that is not added to either list, so edits to
						// it do not reach the Gridlines entry.
						return createFromGridlines(gridlines);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(tempVar2, ClosableIterator.class))
					((ClosableIterator)tempVar2).dispose();
			}
		}
		
		return null;
	}
	
	private static Gridline createFromGridlines(Gridlines gridlines)
	{
		Gridline n1 = new Gridline();
		
		// Only the "normal" color and pattern of the Gridlines entry are carried over.
		n1.setColorValue(gridlines.getNormalColorValue().copy());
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
