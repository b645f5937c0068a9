/*
 * Snapshots a fixed set of BitMask2 entries from an IdEntryTable at construction and exposes them
 * as read-only values. Every single-value setter and getter goes through copy(), so a caller can
 * neither change what is stored nor reach the table's own entries. The five marker entries are the
 * exception: they sit in an array that getMarkerStyles hands out directly. Entries are fetched by
 * fixed IDs through getEntry, getEntryChecked or findEntry, and a static block registers a
 * BitMask2 factory with TypeUtil when the class initialises.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class FieldHolder
{
	/**
	 * Field initialisers have already put default BitMask2 values in place, so each set call here
	 * replaces a default; the table is only read, and every value taken from it is copied before
	 * it is stored.
	 */
	public FieldHolder(IdEntryTable table)
	{
		setStartStyle(table.getEntry(205520896).copy());
		setAxisStyle(table.getEntry(205520923).copy());
		setShadowStyle(table.findEntry(205521194).copy());
		setHoverStyle(table.getEntryChecked(205521045).copy());
		setTimeStyle(table.getEntryChecked(205521032).copy());
		setSelectStyle(table.getEntryChecked(205520980).copy());
		setBorderStyle(table.getEntry(205520916).copy());
		setColumnStyle(table.getEntry(205521059).copy());
		setFillStyle(table.getEntry(205520921).copy());
		setValueStyle(table.getEntry(205520897).copy());
		setEndStyle(table.getEntry(205520898).copy());
		setGapStyle(table.getEntry(205521207).copy());
		setTitleStyle(table.getEntry(205520906).copy());
		setNoteStyle(table.getEntry(205520899).copy());
		setTotalStyle(table.getEntry(205520931).copy());
		setFontStyle(table.getEntry(205521148).copy());
		setLabelStyle(table.getEntry(205521195).copy());
		setLineStyle(table.getEntryChecked(205521172).copy());
		setHeaderStyle(table.getEntry(205520913).copy());
		setGridStyle(table.getEntry(205520911).copy());
		setRowStyle(table.getEntryChecked(205520964).copy());
		setFooterStyle(table.getEntryChecked(205520965).copy());
		// markerStyles stays null until this line, so the loop below must come after it; copyTo
		// writes into the array's existing elements rather than replacing them, so each of the
		// five slots has to hold an object.
		setMarkerStyles((BitMask2[]) ArrayHelper.unwrap(ArrayHelper.newArray(BitMask2.class, 5)));

		for (int i = 0; i < 5; i++)
		{
			// Marker IDs are consecutive: i = 0 reads 205520957 and i = 4 reads 205520961.
			table.findEntry(i + 205520957).copyTo(getMarkerStyles()[i]);
		}
	}

	/**
	 * Returns a copy, so changing the result leaves the stored value untouched; the other
	 * single-value getters follow the same rule.
	 */
	public final BitMask2 getColumnStyle()
	{
		return columnStyle.copy();
	}

	/**
	 * Copies again on store, so a caller still holding the argument cannot alter the field
	 * afterwards.
	 */
	private void setColumnStyle(BitMask2 value)
	{
		columnStyle = value.copy();
	}

	public final BitMask2 getHeaderStyle()
	{
		return headerStyle.copy();
	}

	private void setHeaderStyle(BitMask2 value)
	{
		headerStyle = value.copy();
	}

	public final BitMask2 getFooterStyle()
	{
		return footerStyle.copy();
	}

	private void setFooterStyle(BitMask2 value)
	{
		footerStyle = value.copy();
	}

	public final BitMask2 getGridStyle()
	{
		return gridStyle.copy();
	}

	private void setGridStyle(BitMask2 value)
	{
		gridStyle = value.copy();
	}

	public final BitMask2 getRowStyle()
	{
		return rowStyle.copy();
	}

	private void setRowStyle(BitMask2 value)
	{
		rowStyle = value.copy();
	}

	public final BitMask2 getTitleStyle()
	{
		return titleStyle.copy();
	}

	private void setTitleStyle(BitMask2 value)
	{
		titleStyle = value.copy();
	}

	public final BitMask2 getTotalStyle()
	{
		return totalStyle.copy();
	}

	private void setTotalStyle(BitMask2 value)
	{
		totalStyle = value.copy();
	}

	public final BitMask2 getNoteStyle()
	{
		return noteStyle.copy();
	}

	private void setNoteStyle(BitMask2 value)
	{
		noteStyle = value.copy();
	}

	public final BitMask2 getTimeStyle()
	{
		return timeStyle.copy();
	}

	private void setTimeStyle(BitMask2 value)
	{
		timeStyle = value.copy();
	}

	public final BitMask2 getStartStyle()
	{
		return startStyle.copy();
	}

	private void setStartStyle(BitMask2 value)
	{
		startStyle = value.copy();
	}

	public final BitMask2 getEndStyle()
	{
		return endStyle.copy();
	}

	private void setEndStyle(BitMask2 value)
	{
		endStyle = value.copy();
	}

	public final BitMask2 getLabelStyle()
	{
		return labelStyle.copy();
	}

	private void setLabelStyle(BitMask2 value)
	{
		labelStyle = value.copy();
	}

	public final BitMask2 getValueStyle()
	{
		return valueStyle.copy();
	}

	private void setValueStyle(BitMask2 value)
	{
		valueStyle = value.copy();
	}

	public final BitMask2 getBorderStyle()
	{
		return borderStyle.copy();
	}

	private void setBorderStyle(BitMask2 value)
	{
		borderStyle = value.copy();
	}

	public final BitMask2 getFillStyle()
	{
		return fillStyle.copy();
	}

	private void setFillStyle(BitMask2 value)
	{
		fillStyle = value.copy();
	}

	public final BitMask2 getFontStyle()
	{
		return fontStyle.copy();
	}

	private void setFontStyle(BitMask2 value)
	{
		fontStyle = value.copy();
	}

	/**
	 * Hands out the array itself, so writes by a caller to it or to its elements reach this
	 * object, unlike the copying getters.
	 */
	public final BitMask2[] getMarkerStyles()
	{
		return markerStyles;
	}

	private void setMarkerStyles(BitMask2[] value)
	{
		markerStyles = value;
	}

	public final BitMask2 getLineStyle()
	{
		return lineStyle.copy();
	}

	private void setLineStyle(BitMask2 value)
	{
		lineStyle = value.copy();
	}

	private void setShadowStyle(BitMask2 value)
	{
		shadowStyle = value.copy();
	}

	public final BitMask2 getAxisStyle()
	{
		return axisStyle.copy();
	}

	private void setAxisStyle(BitMask2 value)
	{
		axisStyle = value.copy();
	}

	public final BitMask2 getGapStyle()
	{
		return gapStyle.copy();
	}

	private void setGapStyle(BitMask2 value)
	{
		gapStyle = value.copy();
	}

	public final BitMask2 getHoverStyle()
	{
		return hoverStyle.copy();
	}

	public final BitMask2 getSelectStyle()
	{
		return selectStyle.copy();
	}

	private void setHoverStyle(BitMask2 value)
	{
		hoverStyle = value.copy();
	}

	private void setSelectStyle(BitMask2 value)
	{
		selectStyle = value.copy();
	}


	/**
	 * Each starts as a fresh BitMask2 and is overwritten by the constructor.
	 */
	private BitMask2 headerStyle = new BitMask2();
	private BitMask2 footerStyle = new BitMask2();
	private BitMask2 gridStyle = new BitMask2();
	private BitMask2 rowStyle = new BitMask2();
	private BitMask2 columnStyle = new BitMask2();
	private BitMask2 titleStyle = new BitMask2();
	private BitMask2 totalStyle = new BitMask2();
	private BitMask2 noteStyle = new BitMask2();
	private BitMask2 hoverStyle = new BitMask2();
	private BitMask2 selectStyle = new BitMask2();
	private BitMask2 timeStyle = new BitMask2();
	private BitMask2 startStyle = new BitMask2();
	private BitMask2 endStyle = new BitMask2();
	private BitMask2 labelStyle = new BitMask2();
	private BitMask2 valueStyle = new BitMask2();
	private BitMask2 borderStyle = new BitMask2();
	private BitMask2 fillStyle = new BitMask2();
	private BitMask2 fontStyle = new BitMask2();
	/**
	 * No initialiser: the constructor creates the five-element array before filling it.
	 */
	private BitMask2[] markerStyles;
	private BitMask2 lineStyle = new BitMask2();
	private BitMask2 shadowStyle = new BitMask2();
	private BitMask2 axisStyle = new BitMask2();
	private BitMask2 gapStyle = new BitMask2();

	/**
	 * Runs once at class initialisation, before any constructor, and registers with TypeUtil a
	 * factory whose create delegates to newItem for a plain new BitMask2.
	 */
	static
	{
		TypeUtil.registerFactory(BitMask2.class, new ObjectFactory() { @Override public Object create()
		{
			return newItem();
		}
public BitMask2 newItem()
		{
			return new BitMask2();
		}
		});
	}
}
