/*
 * Holds what state records change and drawing records read: the selected objects, the colours, the
 * text alignment, the fill mode, the clip and the coordinate mapping. Code in the package sets the
 * world matrix, map mode, window and viewport fields directly. updateTransform must then be called
 * to rebuild transform from them, because getTransform returns only the last result built.
 * alignText turns a text reference point and a measured size into the baseline start and the text
 * box. copy makes a snapshot in which the matrices and the clip region are copied, while the font,
 * pen, brush and size are shared.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.FontFamily;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.SolidBrush;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * The drawing state of a metafile being played: the selected font, pen and brush, the text and
 * background colors, the text alignment flags, the polygon fill mode, the world transform and the
 * clip region. Saving the state keeps a copy; restoring it returns to that copy.
 */
public class RenderState
{
	// The text alignment bits of the formats: horizontal (right 2, center 6) and vertical (bottom 8, baseline 24)
	private static final int TA_RIGHT = 2;
	/**
	 * TA_CENTER contains the TA_RIGHT bit, and TA_BASELINE contains the TA_BOTTOM bit. That is why
	 * alignText tests these two first, and with equality.
	 */
	private static final int TA_CENTER = 6;
	private static final int TA_BOTTOM = 8;
	private static final int TA_BASELINE = 24;

	/**
	 * Starting values: a default font at size 12, a black pen and black text, and a white brush
	 * and background.
	 */
	Font font = new Font(FontFamily.getDefaultFont(), 12);
	Pen pen = new Pen(Color.getBlack());
	Brush brush = new SolidBrush(Color.fromArgb(255, 255, 255));
	Color textColor = Color.getBlack();
	Color backgroundColor = Color.fromArgb(255, 255, 255);
	/**
	 * A value of 0 means left and top alignment in alignText.
	 */
	int textAlign;
	// ALTERNATE (1) until a fill mode record selects another
	int clipMode = 1;
	Matrix transform = new Matrix();
	/**
	 * This stays null until getClipRegion first runs, which lets hasClipRegion tell an unclipped
	 * state from a clipped one.
	 */
	Region clipRegion;
	SizeF size = new SizeF();
	// The world transform and the page mapping (window to viewport) that make up the transform
	Matrix world = new Matrix();
	int mapMode = 1;
	float windowX;
	float windowY;
	/**
	 * The extents start at 1, so a fresh state maps one window unit to one viewport unit. mapMode
	 * 1 leaves the page mapping out altogether.
	 */
	float windowWidth = 1;
	float windowHeight = 1;
	float viewportX;
	float viewportY;
	float viewportWidth = 1;
	float viewportHeight = 1;

	void setSize(SizeF value)
	{
		size = value;
	}

	int getTextAlign()
	{
		return textAlign;
	}

	Font getFont()
	{
		return font;
	}

	Color getTextColor()
	{
		return textColor;
	}

	Pen getPen()
	{
		return pen;
	}

	Brush getBrush()
	{
		return brush;
	}

	Color getBackgroundColor()
	{
		return backgroundColor;
	}

	int getClipMode()
	{
		return clipMode;
	}

	Matrix getTransform()
	{
		return transform;
	}

	/**
	 * The clip region; the first call makes it the infinite region, which clip records then cut.
	 */
	Region getClipRegion()
	{
		if (clipRegion == null)
			clipRegion = new Region();
		return clipRegion;
	}

	boolean hasClipRegion()
	{
		return clipRegion != null;
	}

	SizeF measureText(String text)
	{
		return font.measureString(text);
	}

	/**
	 * Moves pos[0] from the alignment point of the text to the start of its baseline, and returns
	 * the text box relative to that point: its top is the distance from the top of the box down to
	 * the baseline.
	 */
	RectangleF alignText(Point[] pos, SizeF size, RectangleF bounds)
	{
		// The ascent comes from the AWT font's line metrics for a sample string, not from the
		// measured size. It is used both for the vertical shift and for the top of the box.
		FontRenderContext context = new FontRenderContext(null, true, true);
		LineMetrics metrics = Font.toAwtFont(font).getLineMetrics("Ag", context);
		float ascent = metrics.getAscent();

		float x = pos[0].getX();
		float y = pos[0].getY();
		// Example: with center alignment (6) and a width of 40, x = 100 moves to 80; right
		// alignment (2) would move it to 60.
		if ((textAlign & TA_CENTER) == TA_CENTER)
			x -= size.getWidth() / 2;
		else if ((textAlign & TA_RIGHT) != 0)
			x -= size.getWidth();

		// Example with height 20 and ascent 15, starting from y = 50: bottom alignment moves y to
		// 45, top alignment moves it to 65, and baseline leaves it at 50.
		if ((textAlign & TA_BASELINE) == TA_BASELINE)
		{
			// already on the baseline
		}
		else if ((textAlign & TA_BOTTOM) != 0)
			y -= size.getHeight() - ascent;
		else
			y += ascent;

		pos[0] = new Point(x, y);
		return new RectangleF(0.0F, ascent, size.getWidth(), size.getHeight());
	}

	/**
	 * Combines the world transform with the page mapping: points are mapped by the world
	 * transform first, then from the window to the viewport (only in the isotropic and anisotropic
	 * mapping modes, 7 and 8; otherwise one logical unit is one device unit).
	 */
	void updateTransform()
	{
		// Example: map mode 8 with a window at origin 0, extent 100×100, and a viewport at origin
		// 0, extent 200×50 scales by 2 and 0.5, so a world point (10,10) lands at (20,5). A zero
		// window extent skips the mapping instead of dividing by zero.
		Matrix page = new Matrix();
		if ((mapMode == 7 || mapMode == 8) && windowWidth != 0 && windowHeight != 0)
		{
			page.translate(viewportX, viewportY);
			page.scale(viewportWidth / windowWidth, viewportHeight / windowHeight);
			page.translate(-windowX, -windowY);
		}
		page.multiply(world, 0);
		transform = page;
	}

	RenderState copy()
	{
		// The new state is built with defaults and then every field is overwritten. A field added
		// to the class must be copied here too, or a restore would reset it.
		RenderState result = new RenderState();
		result.font = font;
		result.pen = pen;
		result.brush = brush;
		result.textColor = textColor;
		result.backgroundColor = backgroundColor;
		result.textAlign = textAlign;
		result.clipMode = clipMode;
		// The matrices and the clip region are objects that can be changed in place, for example
		// by translate, scale or clip cuts. Sharing them would let changes made after a save reach
		// the saved state.
		result.transform = transform.copy();
		// A null clip stays null, so the copy also reports that it has no clip.
		result.clipRegion = clipRegion == null ? null : clipRegion.copy();
		result.size = size;
		result.world = world.copy();
		result.mapMode = mapMode;
		result.windowX = windowX;
		result.windowY = windowY;
		result.windowWidth = windowWidth;
		result.windowHeight = windowHeight;
		result.viewportX = viewportX;
		result.viewportY = viewportY;
		result.viewportWidth = viewportWidth;
		result.viewportHeight = viewportHeight;
		return result;
	}
}
