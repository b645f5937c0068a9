/*
 * Holds a timeline view's settings on top of View: a date format number, display flags, a raw
 * custom data array, a text line count and a list of timeline entries. Each entry has a name, an
 * enabled flag and an index. The accessors store and return values as given, with no checks or
 * copying.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


public class TimelineView extends View {
	/**
	 * An item kept in the view's entry list; its index is stored as set and is not tied to the
	 * entry's position in that list.
	 */
	static class TimelineEntry {

		private String name;
		public final String getName()
		{
			return name;
		}
		public final void setName(String value)
		{
			name = value;
		}
		private boolean enabled;
		public final boolean isEnabled()
		{
			return enabled;
		}
		public final void setEnabled(boolean value)
		{
			enabled = value;
		}
		private int index;
		public final int getIndex()
		{
			return index;
		}
		public final void setIndex(int value)
		{
			index = value;
		}
	}

	/** Initializes a new instance of this class
	*/
	public TimelineView()
	{
	}
	/** Initializes a new instance of this class
	*/
	TimelineView(int uid)
	{
		super(uid);
	}
	public final int getDateFormat()
	{
		return dateFormat;
	}
	public final void setDateFormat(int value)
	{
		dateFormat = value;
	}
	public final boolean getDisplayOverlapped()
	{
		return displayOverlapped;
	}
	public final void setDisplayOverlapped(boolean value)
	{
		displayOverlapped = value;
	}
	/**
	 * Returns the stored array itself, so changes made to it show up in the view.
	 */
	final byte[] getCustomData()
	{
		return customData;
	}
	final void setCustomData(byte[] value)
	{
		customData = value;
	}
	public final boolean getShowDates()
	{
		return showDates;
	}
	final void setShowDates(boolean value)
	{
		showDates = value;
	}
	public final boolean getShowPanZoom()
	{
		return showPanZoom;
	}
	public final void setShowPanZoom(boolean value)
	{
		showPanZoom = value;
	}
	public final boolean getShowTimescale()
	{
		return showTimescale;
	}
	public final void setShowTimescale(boolean value)
	{
		showTimescale = value;
	}
	public final boolean getShowToday()
	{
		return showToday;
	}
	public final void setShowToday(boolean value)
	{
		showToday = value;
	}
	private int dateFormat;
	private boolean displayOverlapped;
	private byte[] customData;
	private boolean showDates;
	private boolean showPanZoom;
	private boolean showTimescale;
	private boolean showToday;
	/**
	 * Created once with the view; getEntries returns this same list, and since there is no setter,
	 * entries are added and removed through it.
	 */
	private final ItemList<TimelineEntry> entries = new ItemList<TimelineEntry>();
	final ItemList<TimelineEntry> getEntries()
	{
		return entries;
	}
	private int textLinesCount;
	public final int getTextLinesCount()
	{
		return textLinesCount;
	}
	public final void setTextLinesCount(int value)
	{
		textLinesCount = value;
	}
}
