/*
 * Describes how text is drawn: text and background colors, a background pattern number, a font
 * descriptor and an item-type number. The public color accessors convert between java.awt.Color
 * and the library's internal Color, which is what the fields store. A drawing Font is built lazily
 * from the descriptor and kept until setFont replaces the descriptor. Static helpers build default
 * styles around lazily created shared descriptors and look styles up by item type, first in a
 * specific list and then in a default list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.awt.Color;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class TextStyle {
    	/**
    	 * Held in the internal color type; the package-level getter and setter pass values through
    	 * copy() in both directions, so the field and the caller's object are separate instances.
    	 */
    	private com.aspose.tasks.private_.drawing.Color backgroundValue = new com.aspose.tasks.private_.drawing.Color();

    	public final Color getBackgroundColor()
    	{
    		return com.aspose.tasks.private_.drawing.Color.toColor(getBackgroundValue());
    	}

    	public final void setBackgroundColor(Color value)
    	{
    		setBackgroundValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    	}

    	 com.aspose.tasks.private_.drawing.Color getBackgroundValue() {
    		return (backgroundValue).copy();
    	}

    	 void setBackgroundValue(com.aspose.tasks.private_.drawing.Color value) {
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

    	/**
    	 * Cached drawing Font built by createFontRenderer; setFont resets it to null so the cache
    	 * never outlives the descriptor it was built from.
    	 */
    	private Font shading;

    	final Font getShading() {
    		return shading;
    	}

    	final void setShading(Font value) {
    		shading = value;
    	}

    	/**
    	 * Builds the Font on the first call from the descriptor's name, size and style, then
    	 * returns that same instance until setFont clears it; a font must be set, since getFont()
    	 * is dereferenced.
    	 */
    	final Font createFontRenderer() {
    		if (getShading() == null) {
    			setShading(new Font(getFont().getName(), getFont().getSize(), getFont().getStyle()));
    		}
    		return getShading();
    	}

    	private com.aspose.tasks.private_.drawing.Color colorValue = new com.aspose.tasks.private_.drawing.Color();

    	public final Color getColor()
    	{
    		return com.aspose.tasks.private_.drawing.Color.toColor(getColorValue());
    	}

    	public final void setColor(Color value)
    	{
    		setColorValue(com.aspose.tasks.private_.drawing.Color.fromColor(value));
    	}

    	 com.aspose.tasks.private_.drawing.Color getColorValue() {
    		return (colorValue).copy();
    	}

    	 void setColorValue(com.aspose.tasks.private_.drawing.Color value) {
    		colorValue = (value).copy();
    	}

    	/**
    	 * Created on first request from FontResolver's default name and the 8-point default size,
    	 * then given to every style that asks, so those styles share one descriptor instance.
    	 */
    	private static FontDescriptor defaultFont;

    	private static FontDescriptor getDefaultFont()
    	{
    		if (TextStyle.defaultFont == null)
    		{
    			TextStyle.defaultFont = new FontDescriptor(
    				FontResolver.getDefault().getName(), getDefaultFontSize());
    		}

    		return TextStyle.defaultFont;
    	}

    	/**
    	 * Built lazily in the same way, but with style value 1.
    	 */
    	private static FontDescriptor boldDefaultFont;

    	private static FontDescriptor getBoldDefaultFont()
    	{
    		if (TextStyle.boldDefaultFont == null)
    		{
    			TextStyle.boldDefaultFont = new FontDescriptor(
    				FontResolver.getDefault().getName(), getDefaultFontSize(), 1);
    		}

    		return TextStyle.boldDefaultFont;
    	}

    	/**
    	 * Every constructor starts from a transparent background, pattern 1 and black text; they
    	 * differ only in where the font comes from.
    	 */
    	public TextStyle()
    	{
    		setBackgroundValue(com.aspose.tasks.private_.drawing.Color.getTransparent().copy());
    		setBackgroundPattern(1);
    		setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		setFont(TextStyle.getDefaultFont());
    	}
    	public TextStyle(float fontSize, int fontStyle) 
    {
    		setBackgroundValue(com.aspose.tasks.private_.drawing.Color.getTransparent().copy());
    		setBackgroundPattern(1);
    		setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		setFont(TextStyle.createFont(fontSize, fontStyle));
    	}

    	public TextStyle(int fontStyle)
    	{
    		setBackgroundValue(com.aspose.tasks.private_.drawing.Color.getTransparent().copy());
    		setBackgroundPattern(1);
    		setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		setFont(TextStyle.createFont(TextStyle.getDefaultFontSize(),
    				fontStyle));
    	}

    	public TextStyle(FontDescriptor font)
    	{
    		setBackgroundValue(com.aspose.tasks.private_.drawing.Color.getTransparent().copy());
    		setBackgroundPattern(1);
    		setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		setFont(font);
    	}

    	/**
    	 * Passes the current size and style, so copyWithFontSize takes its first branch and reuses
    	 * the existing descriptor instance.
    	 */
    	final TextStyle copy()
    	{
    		return this.copyWithFontSize(getFont().getSize(), getFont().getStyle());
    	}

    	final TextStyle copyWithFontStyle(int fontStyle)
    	{
    		return this.copyWithFontSize(getFont().getSize(), fontStyle);
    	}

    	/**
    	 * Reuses the current descriptor only when the style matches and the size is nearly equal;
    	 * otherwise it builds a new one that keeps the current font name. With an 8-point style-0
    	 * font, copyWithFontSize(8.0f, 0) reuses it, while (10.0f, 0) or (8.0f, 1) creates a new
    	 * descriptor.
    	 */
    	final TextStyle copyWithFontSize(float fontSize, int fontStyle)
    	{
    		FontDescriptor newFont;
    		if (fontStyle == getFont().getStyle())
    		{
    			if (CommonUtils.isNearlyEqualFloat(fontSize, getFont().getSize()))
    			{
    				newFont = getFont();
    			}
    			else
    			{
    				newFont = new FontDescriptor(
    					getFont().getName(), fontSize, getFont().getStyle());
    			}
    		}
    		else
    		{
    			newFont = new FontDescriptor(
    				getFont().getName(), fontSize, fontStyle);
    		}

    		// The constructor's default colors and pattern are overwritten below; the cached Font
    		// is not carried over and the new style rebuilds it on demand.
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

    	/**
    	 * Each call builds a new brush from copy() of the stored background color; the foreground
    	 * variant below does the same with the text color.
    	 */
    	final SolidBrush getBackgroundPaint()
    	{
    		return new SolidBrush(getBackgroundValue().copy());
    	}

    	final SolidBrush getForegroundPaint()
    	{
    		return new SolidBrush(getColorValue().copy());
    	}

    	private FontDescriptor font;

    	public final FontDescriptor getFont()
    	{
    		return font;
    	}

    	/**
    	 * Replacing the descriptor always clears the cached Font so createFontRenderer rebuilds
    	 * it; the family, size and style setters below go through here for that reason.
    	 */
    	public final void setFont(FontDescriptor value)
    	{
    		font = value;
            setShading(null);
    	}

    	/**
    	 * Number that findByItemType matches on; every copy method carries it over, and
    	 * createFromFont sets it to 11.
    	 */
    	private int itemType;

    	/** Gets the family of the font. */
    	final com.aspose.tasks.private_.drawing.FontFamily getFontFamilyValue()
    	{
    		// Returns null when no font is set; otherwise each call wraps the font name in a new
    		// family object.
    		return getFont() == null ? null : new com.aspose.tasks.private_.drawing.FontFamily(getFont().getName());
    	}

    	/** Sets the family of the font. */
    	final void setFontFamilyValue(com.aspose.tasks.private_.drawing.FontFamily family)
    	{
    		// Descriptors are replaced rather than changed, keeping the current size and style, so
    		// a font must already be set.
    		setFont(new FontDescriptor(family.getName(), getFont().getSize(), getFont().getStyle()));
    	}

    	/** Sets the size of the font in points. */
    	final void setSizeInPoints(float size)
    	{
    		setFont(new FontDescriptor(getFont().getName(), size, getFont().getStyle()));
    	}

    	/** Sets the style of the font. */
    	final void setFontStyle(int fontStyle)
    	{
    		setFont(new FontDescriptor(getFont(), fontStyle));
    	}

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
    			FontResolver.getDefault().getName(), size, fontStyle);
    	}

    	/**
    	 * Takes the given font with style value 1, the accent color and item type 11; the
    	 * background keeps the constructor defaults.
    	 */
    	static TextStyle createFromFont(FontDescriptor font)
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(com.aspose.tasks.private_.drawing.Color.getAccent().copy());
    		textStyle.setFont(new FontDescriptor(font, 1));
    		textStyle.setItemType(11);

    		return textStyle;
    	}

    	static TextStyle createDefaultStyle()
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		textStyle.setFont(TextStyle.getDefaultFont());
    		return textStyle;
    	}

    	static TextStyle createDefaultBoldStyle()
    	{
    		TextStyle textStyle = new TextStyle();
    		textStyle.setColorValue(com.aspose.tasks.private_.drawing.Color.getBlack().copy());
    		textStyle.setFont(TextStyle.getBoldDefaultFont());
    		return textStyle;
    	}

    	static TextStyle findByItemType(ItemList<TextStyle> defaultTextStyles,
                                        int itemType)
    	{
    		return TextStyle.findByItemType(defaultTextStyles, null, itemType);
    	}

    	/**
    	 * Searches the specific list first and the default list second, and returns the first
    	 * style whose item type matches. Either list may be null, and null is returned when
    	 * neither list has a match. Asking for type 11 returns the specific entry even if the
    	 * default list also has one.
    	 */
    	static TextStyle findByItemType(ItemList<TextStyle> specificTextStyles,
                                        ItemList<TextStyle> defaultStyles, int itemType)
    	{
    		if (specificTextStyles != null)
    		{
    			Iterator<TextStyle> iterator = specificTextStyles.iterator();
    			// The finally block also runs on the early return, so a closable iterator is
    			// disposed whether or not a match is found.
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
    				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
    				{
    					((ClosableIterator) iterator).dispose();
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
    			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
    			{
    				((ClosableIterator) iterator).dispose();
    			}
    		}

    		return null;
    	}

    	/**
    	 * True when all four channels are zero, which is fully transparent black, or when the
    	 * color equals Color.empty(); each & 0xFF keeps only the low eight bits of a channel
    	 * before it is compared.
    	 */
    	final boolean isDefaultColor()
    	{
    		return (getColorValue().getA() & 0xFF) == 0x00 && (getColorValue().getR()
    			& 0xFF) == 0x00 && (getColorValue().getG() & 0xFF) == 0x00 && (getColorValue().getB()
                & 0xFF) == 0x00 || com.aspose.tasks.private_.drawing.Color.areEqual(getColorValue(),
    				com.aspose.tasks.private_.drawing.Color.empty());
    	}

    	/**
    	 * Matches only the resolver's default name, a size nearly equal to 8 points and style 0;
    	 * font must not be null.
    	 */
    	static boolean isDefaultFont(FontDescriptor font)
    	{
    		final String defaultFontFamily =
    			FontResolver.getDefault().getName();
    		return StringUtil.areEqual(font.getName(), defaultFontFamily)
    			&& CommonUtils.isNearlyEqualFloat(font.getSize(), getDefaultFontSize())
    			&& font.getStyle() == 0;
    	}

    	/**
    	 * Requires the text color to equal black as well as a default font; background, pattern
    	 * and item type are not checked.
    	 */
    	static boolean isDefaultStyle(TextStyle style)
    	{
    		return com.aspose.tasks.private_.drawing.Color.areEqual(style.getColorValue(),
    			com.aspose.tasks.private_.drawing.Color.getBlack()) && isDefaultFont(style.getFont());
    	}
}
