package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.ColorType;
import com.aspose.tasks.private_.collections.ItemList2;
import com.aspose.tasks.private_.codec.CloseableIterator;
import com.aspose.tasks.private_.codec.StringUtil;
import com.aspose.tasks.private_.drawing.Color2;
import com.aspose.tasks.private_.drawing.FontMetrics2;
import com.aspose.tasks.private_.runtime.TypeChecks;

import java.awt.Color;
import java.util.Iterator;

public class TextStyle {
    	private ColorType backgroundValue = new ColorType();

    	public final Color getBackgroundColor()
    	{
    		return ColorType.toColor(getBackgroundValue());
    	}

    	public final void setBackgroundColor(Color value)
    	{
    		setBackgroundValue(ColorType.fromColor(value));
    	}

    	 ColorType getBackgroundValue() {
    		return (backgroundValue).copy();
    	}

    	 void setBackgroundValue(ColorType value) {
    		backgroundValue = (value).copy();
    	}

    	private int backgroundPattern;

    	public final int getBackgroundPattern()
    	{
    		return backgroundPattern;
    	}

    	public final void setBackgroundPattern(int value)
    	{
    		backgroundPattern = value;
    	}

    	private FontMetrics2 shading;

    	final FontMetrics2 getShading() {
    		return shading;
    	}

    	final void setShading(FontMetrics2 value) {
    		shading = value;
    	}

    	private ColorType colorValue = new ColorType();

    	public final Color getColor()
    	{
    		return ColorType.toColor(getColorValue());
    	}

    	public final void setColor(Color value)
    	{
    		setColorValue(ColorType.fromColor(value));
    	}

    	 ColorType getColorValue() {
    		return (colorValue).copy();
    	}

    	 void setColorValue(ColorType value) {
    		colorValue = (value).copy();
    	}

    	private static FontDescriptor defaultFont;

    	private static FontDescriptor getDefaultFont()
    	{
    		if (TextStyle.defaultFont == null)
    		{
    			TextStyle.defaultFont = new FontDescriptor(
    				FontResolver.getDefault().getDefaultFamilyName(), getDefaultFontSize());
    		}

    		return TextStyle.defaultFont;
    	}

    	private static FontDescriptor boldDefaultFont;

    	private static FontDescriptor getBoldDefaultFont()
    	{
    		if (TextStyle.boldDefaultFont == null)
    		{
    			TextStyle.boldDefaultFont = new FontDescriptor(
    				FontResolver.getDefault().getDefaultFamilyName(), getDefaultFontSize(), 1);
    		}

    		return TextStyle.boldDefaultFont;
    	}

    	public TextStyle()
    	{
    		setBackgroundValue(ColorType.getDefaultBackground().copy());
    		setBackgroundPattern(1);
    		setColorValue(ColorType.getDefaultForeground().copy());
    		setFont(TextStyle.getDefaultFont());
    	}
    	public TextStyle(float fontSize, int fontStyle) 
    {
    		setBackgroundValue(ColorType.getDefaultBackground().copy());
    		setBackgroundPattern(1);
    		setColorValue(ColorType.getDefaultForeground().copy());
    		setFont(TextStyle.createFont(fontSize, fontStyle));
    	}

    	public TextStyle(int fontStyle)
    	{
    		setBackgroundValue(ColorType.getDefaultBackground().copy());
    		setBackgroundPattern(1);
    		setColorValue(ColorType.getDefaultForeground().copy());
    		setFont(TextStyle.createFont(TextStyle.getDefaultFontSize(),
    				fontStyle));
    	}

    	public TextStyle(FontDescriptor font)
    	{
    		setBackgroundValue(ColorType.getDefaultBackground().copy());
    		setBackgroundPattern(1);
    		setColorValue(ColorType.getDefaultForeground().copy());
    		setFont(font);
    	}

    	final TextStyle copy()
    	{
    		return this.copyWithFontSize(getFont().getSize(), getFont().getStyle());
    	}

    	final TextStyle copyWithFontStyle(int fontStyle)
    	{
    		return this.copyWithFontSize(getFont().getSize(), fontStyle);
    	}

    	final TextStyle copyWithFontSize(float fontSize, int fontStyle)
    	{
    		FontDescriptor newFont;
    		if (fontStyle == getFont().getStyle())
    		{
    			if (ListSorter.isFloatClose(fontSize, getFont().getSize()))
    			{
    				newFont = getFont();
    			}
    			else
    			{
    				newFont = new FontDescriptor(
    					getFont().getFontFamily(), fontSize, getFont().getStyle());
    			}
    		}
    		else
    		{
    			newFont = new FontDescriptor(
    				getFont().getFontFamily(), fontSize, fontStyle);
    		}

    		TextStyle textStyle = new TextStyle(newFont);

    		textStyle.setColorValue(getColorValue().copy());
    		textStyle.setBackgroundValue(getBackgroundValue().copy());
    		textStyle.setBackgroundPattern(getBackgroundPattern());
    		textStyle.setItemType(getItemType());
    		return textStyle;
    	}

    	final TextStyle copyWithFontDescriptor(FontDescriptor font)
    	{
    		TextStyle textStyle = new TextStyle(font);

    		textStyle.setColorValue(getColorValue().copy());
    		textStyle.setBackgroundValue(getBackgroundValue().copy());
    		textStyle.setBackgroundPattern(getBackgroundPattern());
    		textStyle.setItemType(getItemType());
    		return textStyle;
    	}

    	final Color2 getBackgroundPaint()
    	{
    		return Color2.fromNative(getBackgroundValue().copy());
    	}

    	final Color2 getForegroundPaint()
    	{
    		return Color2.fromNative(getColorValue().copy());
    	}

    	private FontDescriptor font;

    	public final FontDescriptor getFont()
    	{
    		return font;
    	}

    	public final void setFont(FontDescriptor value)
    	{
    		font = value;
            setShading(null);
    	}

    	private int itemType;

    	public int getItemType()
    	{
    		return itemType;
    	}

    	public void setItemType(int value)
    	{
    		itemType = value;
    	}

    	static float getDefaultFontSize()
    	{
    		return 8.0f;
    	}

    	static FontDescriptor createFont(float size, int fontStyle)
    	{
    		return new FontDescriptor(
    			FontResolver.getDefault().getDefaultFamilyName(), size, fontStyle);
    	}

    	static TextStyle createFromFont(FontDescriptor font)
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(ColorType.getAccent().copy());
    		textStyle.setFont(new FontDescriptor(font, 1));
    		textStyle.setItemType(11);

    		return textStyle;
    	}

    	static TextStyle createDefaultStyle()
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(ColorType.getDefaultForeground().copy());
    		textStyle.setFont(TextStyle.getDefaultFont());
    		return textStyle;
    	}

    	static TextStyle createDefaultBoldStyle()
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(ColorType.getDefaultForeground().copy());
    		textStyle.setFont(TextStyle.getBoldDefaultFont());
    		return textStyle;
    	}

    	static TextStyle findByItemType(ItemList2<TextStyle> defaultTextStyles,
                                        int itemType)
    	{
    		return TextStyle.findByItemType(defaultTextStyles, null, itemType);
    	}

    	static TextStyle findByItemType(ItemList2<TextStyle> specificTextStyles,
                                        ItemList2<TextStyle> defaultStyles, int itemType)
    	{
    		if (specificTextStyles != null)
    		{
    			Iterator<TextStyle> iterator = specificTextStyles.iterator();
    			try
    			{
    				while (iterator.hasNext())
    				{
    					TextStyle textStyle = iterator.next();
    					if (textStyle.getItemType() == itemType)
    					{
    						return textStyle;
    					}
    				}
    			}
    			finally
    			{
    				// release iterators that hold resources
    				if (TypeChecks.isInstanceOf(iterator, CloseableIterator.class))
    				{
    					((CloseableIterator) iterator).dispose();
    				}
    			}
    		}

    		if (defaultStyles == null)
    		{
    			return null;
    		}

    		Iterator<TextStyle> iterator = defaultStyles.iterator();
    		try
    		{
    			while (iterator.hasNext())
    			{
    				TextStyle textStyle = iterator.next();
    				if (textStyle.getItemType() == itemType)
    				{
    					return textStyle;
    				}
    			}
    		}
    		finally
    		{
    			if (TypeChecks.isInstanceOf(iterator, CloseableIterator.class))
    			{
    				((CloseableIterator) iterator).dispose();
    			}
    		}

    		return null;
    	}

    	final boolean isDefaultColor()
    	{
    		return (getColorValue().getA() & 0xFF) == 0x00 && (getColorValue().getR()
    			& 0xFF) == 0x00 && (getColorValue().getG() & 0xFF) == 0x00 && (getColorValue().getB()
                & 0xFF) == 0x00 || ColorType.areEqual(getColorValue(),
    				ColorType.getEmpty());
    	}

    	static boolean isDefaultFont(FontDescriptor font)
    	{
    		final String defaultFontFamily =
    			FontResolver.getDefault().getDefaultFamilyName();
    		return StringUtil.areEqual(font.getFontFamily(), defaultFontFamily)
    			&& ListSorter.isFloatClose(font.getSize(), getDefaultFontSize())
    			&& font.getStyle() == 0;
    	}

    	static boolean isDefaultStyle(TextStyle style)
    	{
    		return ColorType.areEqual(style.getColorValue(),
    			ColorType.getDefaultForeground()) && isDefaultFont(style.getFont());
    	}
}
