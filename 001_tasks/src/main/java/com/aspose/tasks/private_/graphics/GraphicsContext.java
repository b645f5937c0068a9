package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.collections.ElementIterator;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.GraphicsBase;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.drawing.Region;
import com.aspose.tasks.private_.drawing.RenderSettings;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextFormat;
import com.aspose.tasks.private_.fonts.FontUtil;
import com.aspose.tasks.private_.items.ImageInfo;
import com.aspose.tasks.private_.items.ItemInfo;
import com.aspose.tasks.private_.items.RenderElement;
import com.aspose.tasks.private_.painting.PathRenderer;
import com.aspose.tasks.private_.painting.TextRenderer;
import com.aspose.tasks.private_.path.Container;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.path.SavedState;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.rendering.DrawOptions;
import com.aspose.tasks.private_.rendering.Renderable;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.state.ModeSet;
import com.aspose.tasks.private_.text.GlyphRun;
import com.aspose.tasks.private_.text.TextLayout;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.tasks.private_.runtime.Ref;

public class GraphicsContext extends GraphicsBase {
	Graphics2D graphics;
	Bitmap image;
	private float dpiX;
	private float dpiY;
	private Rectangle clipBounds;
	private ModeSet modes;
	private Integer interpolation = 3;
	private float pageScale = 1.0F;
	private int pageUnit = 1;
	private int originMode = 0;
	private IntPoint pageOrigin = new IntPoint(0, 0);
	private int renderQuality = 0;
	private int smoothing = 4;
	private int textRenderingHint = 0;
	private Matrix matrix;
	private AffineTransform transform = new AffineTransform();
	private SavedState container = null;
	private final PathRenderer pathRenderer = new PathRenderer(this);
	private final TextRenderer textRenderer = new TextRenderer(this, pathRenderer);
	private final DrawingOps drawingOps = new DrawingOps(this);

	public GraphicsContext(Bitmap image) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (Image.isIndexedPixelFormat(image.getPixelFormat())) {
			throw new RuntimeException("Cannot create graphic object from indexed image format");
		}

		if (image.getPixelFormat() == 397319 || image.getPixelFormat() == 1052676) {
			throw new OutOfMemoryException("");
		}

		this.graphics = (Graphics2D) image.toImage().getGraphics();
		this.image = image;
		this.dpiX = this.image.getHorizontalResolution();
		this.dpiY = this.image.getVerticalResolution();
		this.clipBounds = new Rectangle(this.image.getWidth(), this.image.getHeight());
		this.modes = new ModeSet(this, 0, 0);
		this.setInterpolationMode(3);
		this.setPixelOffsetMode(0);
		this.setSmoothingMode(3);
		this.setTextContrast(4);
		this.setTextRenderingHint(0);
		this.matrix = new Matrix();
		this.graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		this.graphics.setRenderingHint(ElementMatcher.CONTEXT, this);
		this.graphics.setRenderingHint(ElementMatcher.DPI_X, this.dpiX);
		this.graphics.setRenderingHint(ElementMatcher.DPI_Y, this.dpiY);
	}

	@Override
	public Graphics2D getNativeGraphics() {
		return this.graphics;
	}

	@Override
	public void dispose() {
		getNativeGraphics().dispose();
	}

	@Override
	public void clear(Color color) {
		int savedMode = this.getCompositingMode();

		try {
			// quantize the colour to the alpha level and copy it without blending
			if (Image.isAlphaPixelFormat(this.image.getPixelFormat()) && (color.getA() & 255) < 255) {
				int alpha = color.getA() & 255;
				double scale = 255.0 / alpha;
				color = Color.fromArgb(alpha, (int) (Math.round((color.getR() & 255) / scale) * scale),
					(int) (Math.round((color.getG() & 255) / scale) * scale),
					(int) (Math.round((color.getB() & 255) / scale) * scale));
				this.setCompositingMode(1);
			}

			Shape clip = this.getNativeGraphics().getClip();
			this.getNativeGraphics().setClip(null);
			Area area = new Area(clip == null ? new Region().getArea() : clip);
			Paint paint = this.getNativeGraphics().getPaint();

			try {
				this.getNativeGraphics().setPaint(Color.toColor(color));
				this.getNativeGraphics().fill(area);
			} finally {
				this.getNativeGraphics().setPaint(paint);
				this.getNativeGraphics().setClip(clip);
			}
		} finally {
			this.setCompositingMode(savedMode);
		}

	}

	@Override
	public void drawArc(Pen pen, RectangleF rect, float x, float y) {
		this.drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), x, y);
	}

	@Override
	public void drawArc(Pen pen, float x, float y, float w, float h, float startAngle, float sweepAngle) {
		ShapePath path = new ShapePath();
		path.addArc(x, y, w, h, startAngle, sweepAngle);
		this.drawPath(pen, path);
	}

	@Override
	public void drawBeziers(Pen pen, Point[] points) {
		ShapePath path = new ShapePath();
		path.addBeziers(points);
		this.drawPath(pen, path);
	}

	@Override
	public void drawClosedCurve(Pen pen, Point[] points, float tension, int fillMode) {
		ShapePath path = new ShapePath(fillMode);
		path.addClosedCurve(points, tension);
		this.drawPath(pen, path);
	}

	@Override
	public void drawCurve(Pen pen, IntPoint[] points) {
		this.drawCurve(pen, points, 0.5F);
	}

	public void drawCurve(Pen pen, IntPoint[] points, float tension) {
		if (points == null) {
			throw new ArgumentNullException("Value 'points' cannot be null");
		} else {
			this.drawCurve(pen, points, 0, points.length - 1, tension);
		}
	}

	public void drawCurve(Pen pen, IntPoint[] points, int start, int end, float tension) {
		ShapePath path = new ShapePath();
		path.addCurve(points, start, end, tension);
		this.drawPath(pen, path);
	}

	@Override
	public void drawCurve(Pen pen, Point[] points, int start, int end, float tension) {
		ShapePath path = new ShapePath();
		path.addCurve(points, start, end, tension);
		this.drawPath(pen, path);
	}

	@Override
	public void drawEllipse(Pen pen, RectangleF rect) {
		this.drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawEllipse(Pen pen, float x, float y, float w, float h) {
		ShapePath path = new ShapePath();
		path.addEllipse(x, y, w, h);
		this.drawPath(pen, path);
	}

	@Override
	public void drawImage(Image group, IntPoint point) {
		this.drawingOps.drawImage(group, point);
	}

	@Override
	public void drawImage(Image group, Point point) {
		this.drawingOps.drawImage(group, point);
	}

	@Override
	public void drawImage(Image group, int x, int y) {
		this.drawingOps.drawImage(group, x, y);
	}

	@Override
	public void drawImage(Image group, float x, float y) {
		this.drawingOps.drawImage(group, x, y);
	}

	@Override
	public void drawImage(Image group, PixelFormatHolder rectI1, PixelFormatHolder rectI2, int i) {
		this.drawingOps.drawImage(group, rectI1, rectI2, i);
	}

	@Override
	public void drawImage(Image group, RectangleF rect1, RectangleF rect2, int i) {
		this.drawingOps.drawImage(group, rect1, rect2, i);
	}

	@Override
	public void drawImage(Image group, Point[] points, RectangleF rect, int i) {
		this.drawingOps.drawImage(group, points, rect, i);
	}

	@Override
	public void drawImage(Image group, int x, int y, int x2, int y2) {
		this.drawingOps.drawImage(group, x, y, x2, y2);
	}

	@Override
	public void drawImage(Image group, Point[] points, RectangleF rect, int i, DrawOptions options) {
		this.drawingOps.drawImage(group, points, rect, i, options);
	}

	@Override
	public void drawImageUnscaled(Image group, int x, int y) {
		if (group == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		} else {
			this.drawImage(group, x, y);
		}
	}

	@Override
	public void drawLine(Pen pen, int x, int y, int x2, int y2) {
		this.drawLine(pen, (float) x, (float) y, (float) x2, (float) y2);
	}

	@Override
	public void drawLine(Pen pen, float x, float y, float x2, float y2) {
		if (x != x2 || y != y2) {
			ShapePath path = new ShapePath();
			path.addLine(x, y, x2, y2);
			this.drawPath(pen, path);
		}
	}

	@Override
	public void drawLines(Pen pen, Point[] points) {
		ShapePath path = new ShapePath();
		path.addLines(points);
		this.drawPath(pen, path);
	}

	@Override
	public void drawPath(Pen pen, ShapePath path) {
		if (pen == null) {
			throw new ArgumentNullException("Value of 'pen' cannot be null");
		} else if (path == null) {
			throw new ArgumentNullException("Value of 'path' cannot be null");
		} else {
			this.textRenderer.draw(pen, path);
		}
	}

	@Override
	public void drawPie(Pen pen, RectangleF rect, float x, float y) {
		this.drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), x, y);
	}

	public void drawPie(Pen pen, float x, float y, float w, float h, float startAngle, float sweepAngle) {
		ShapePath path = new ShapePath();
		path.addPie(x, y, w, h, startAngle, sweepAngle);
		this.drawPath(pen, path);
	}

	@Override
	public void drawRectangle(Pen pen, float x, float y, float w, float h) {
		ShapePath path = new ShapePath();
		path.addRectangle(x, y, w, h);
		this.drawPath(pen, path);
	}

	@Override
	public void drawRectangles(Pen pen, RectangleF[] rects) {
		for (RectangleF rect : rects) {
			this.drawRectangle(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
		}

	}

	@Override
	public void drawString(String text, Font font, Brush brush, RectangleF rect) {
		this.drawStringInternal(text, font, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), null);
	}

	@Override
	public void drawString(String text, Font font, Brush brush, Point point) {
		this.drawStringInternal(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY,
			Float.POSITIVE_INFINITY, null);
	}

	@Override
	public void drawString(String text, Font font, Brush brush, Point point, TextFormat format) {
		this.drawStringInternal(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY,
			Float.POSITIVE_INFINITY, format);
	}

	@Override
	public void drawString(String text, Font font, Brush brush, RectangleF rect, TextFormat format) {
		this.drawStringInternal(text, font, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), format);
	}

	private void drawStringInternal(String text, Font font, Brush brush, float x, float y, float w, float h,
	                                TextFormat format) {
		if (brush == null) {
			throw new ArgumentNullException("brush");
		}
		if (font == null) {
			throw new ArgumentNullException("font");
		}

		Font actualFont = font;
		if (format != null) {
			Ref<Font> fontRef = new Ref<Font>(font);
			text = this.substituteDigits(text, format, fontRef);
			font = fontRef.value;
		}

		String converted = FontUtil.encodeText(font, FontUtil.prepareText(font.getName(), text));
		Font decorated = FontUtil.selectFont(font, converted);
		String decoratedName = decorated.getName();
		Font normalFont = substituteFont(decorated);
		if (!decoratedName.equalsIgnoreCase(normalFont.getName())) {
			normalFont = FontUtil.selectFont(normalFont, converted);
		}

		String textWithoutUnicode = this.collapseCombiningMarks(removeNulls(converted));
		Font fontForSize = FontAdjuster.adjustForRenderingHint(normalFont, format, this.getTextRenderingHint());
		boolean oldAA = this.disableArialAntialiasing(fontForSize, format, this.getTextRenderingHint());
		if (textWithoutUnicode.contains("\t") && format == null) {
			format = (TextFormat) TextFormat.getGenericDefault().deepClone();
			format.setTabStops(0.0F, FontAdjuster.getTabWidth(this, fontForSize));
		}

		this.renderText(textWithoutUnicode, fontForSize, actualFont, brush, x, y, w, h, format);
		if (oldAA) {
			this.setTextRenderingHint(this.getTextRenderingHint());
		}
	}

	private void renderText(String text, Font font, Font actualFont, Brush brush, float x, float y, float w, float h,
	                        TextFormat format) {
		if (w == 0.0F) {
			w = Float.POSITIVE_INFINITY;
		}

		float rawW = w;
		float rawH = h;
		float rawX = x;
		float rawY = y;
		if (this.getPageUnit() != 1 && this.getPageUnit() != 2) {
			x = x * this.getDpiX() / UnitConverter.getDefaultDpiX();
			y = y * this.getDpiY() / UnitConverter.getDefaultDpiY();
		}

		// shift the text according to the line alignment
		if (format != null && format.getLineAlignment() != 0) {
			SizeF size = this.measureStringInternal(text, font, format, format.isVertical() ? 2.14748365E9F : w,
				format.isVertical() ? h : 2.14748365E9F, null);
			float width = w;
			float height = h;
			if (DoubleUtils.isInfinity(w)) {
				height = 0.0F;
				width = 0.0F;
			}

			float free = format.isVertical() ? width - size.getWidth() : height - size.getHeight();
			float d = format.getLineAlignment() == 1 ? free / 2.0F : free;

			if (format.isVertical()) {
				if (!format.isRightToLeft() || format.getLineAlignment() != 2) {
					x += d;
				}

				if (!DoubleUtils.isInfinity(w)) {
					w -= d;
				}
			} else {
				y += d;
				if (!DoubleUtils.isInfinity(h)) {
					h -= d;
				}
			}
		}

		Paint paint = this.getNativeGraphics().getPaint();
		AffineTransform transform = this.getNativeGraphics().getTransform();

		try {
			this.getNativeGraphics().setPaint(brush);
			AffineTransform transformPatch = this.getPageTransform();
			transformPatch.translate(x, 0.0);
			transformPatch.scale(this.dpiX / this.dpiY, 1.0);
			transformPatch.translate(-x, 0.0);
			this.getNativeGraphics().setTransform(transformPatch);
			boolean clipText = !DoubleUtils.isInfinity(w) && (format == null || !format.isNoClip());
			Shape oldClip = null;
			if (clipText && w != 0.0F && h != 0.0F) {
				oldClip = this.getNativeGraphics().getClip();
				this.getNativeGraphics().clip(new Rectangle2D.Float(rawX, rawY, rawW, rawH));
			}

			try {
				Font deviceFont = FontAdjuster.toDeviceFont(this, font);
				Font deviceActualFont = actualFont == null ? actualFont : FontAdjuster.toDeviceFont(this, actualFont);
				TextLayout layout = new TextLayout(this, text, deviceFont, deviceActualFont,
					this.getNativeGraphics().getFontRenderContext(), format, w, h, false);
				this.getNativeGraphics().transform(layout.getTransform());

				for (GlyphRun run = layout.nextRun(); run != null; run = layout.nextRun()) {
					AffineTransform tempTransform = this.getNativeGraphics().getTransform();
					Matrix tempMatrix = new Matrix();
					tempMatrix.multiply(Matrix.fromAffineTransform(tempTransform));
					float italicShift = 0.0F;
					// synthesize italics by shearing when the font has no italic face
					if (deviceFont.isItalic() && Font.toAwtFont(deviceFont).getItalicAngle() == 0.0F
							&& !FontUtil.hasItalicFace(deviceFont.getFamily())) {
						AffineTransform shearedTransform = tempMatrix.toAffineTransform();
						shearedTransform.concatenate(AffineTransform.getShearInstance(-0.17, 0.0));
						this.getNativeGraphics().setTransform(shearedTransform);
						ShapePath measurePath = new ShapePath();
						SizeF measureSize = this.measureString(text, deviceFont, new Point(x, y), format).copy();
						measurePath.addRectangle(x, y, measureSize.getWidth(), measureSize.getHeight());
						measurePath.transform(Matrix.fromAffineTransform(AffineTransform.getShearInstance(-0.17, 0.0)));
						FontMetrics metrics = this.getNativeGraphics().getFontMetrics(Font.toAwtFont(deviceFont));
						if (measurePath.getPointCount() > 0) {
							italicShift = x - (measurePath.getPoints()[0].getX()
								+ (measurePath.getLastPoint().getX() - measurePath.getPoints()[0].getX())
								* metrics.getAscent() / metrics.getHeight());
						}
					}

					run.draw(this, x + italicShift, y);
					this.getNativeGraphics().setTransform(tempTransform);
				}
			} finally {
				if (clipText && w != 0.0F && h != 0.0F) {
					this.getNativeGraphics().setTransform(this.getPageTransform());
					this.getNativeGraphics().setClip(oldClip);
				}

			}
		} finally {
			this.getNativeGraphics().setTransform(transform);
			this.getNativeGraphics().setPaint(paint);
		}

	}

	private void findNumbers(String text, Ref<List<String>> numbersRef, Ref<List<Integer>> numbersStart) {
		Pattern ptrn = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235);
		Matcher m = ptrn.matcher(text);
		m.reset();

		while (m.find()) {
			numbersRef.value.add(m.group(1));
			numbersStart.value.add(m.start(1));
		}

	}

	// replaces the digits of the text with the native digits of the format's culture
	private String substituteDigits(String text, TextFormat format, Ref<Font> fontRef) {
		int language = format.getDigitSubstitutionLanguage();
		if (language > 0 && (format.getDigitSubstitutionMethod() == 3 || format.getDigitSubstitutionMethod() == 2)) {
			CultureInfo culture = new CultureInfo(language);
			String textWithoutUnicode = text;
			if (culture.getName().endsWith("IN")) {
				if (format.getDigitSubstitutionMethod() == 2) {
					culture = new CultureInfo("en-IN");
				} else {
					culture = new CultureInfo("mr-IN");
				}
			}

			Ref<List<String>> numbersRef = new Ref<List<String>>(new ArrayList<String>());
			Ref<List<Integer>> numbersStart = new Ref<List<Integer>>(new ArrayList<Integer>());
			this.findNumbers(textWithoutUnicode, numbersRef, numbersStart);
			List<int[]> rangesVector = new ArrayList<int[]>();
			if (culture.getName().startsWith("ar")) {
				// group numbers separated only by whitespace and write each group right to left
				int left = 0;
				int right = left;

				for (int i = 0; i < numbersStart.value.size() - 1; ++i) {
					String spacesStr = textWithoutUnicode.substring(numbersStart.value.get(i)
						+ numbersRef.value.get(i).length(), numbersStart.value.get(i + 1));
					String[] spacesArray = spacesStr.split("[\\s]+");
					if (spacesArray.length == 1 && spacesArray[0].length() > 0 || spacesArray.length > 1) {
						int[] rng = new int[]{left, right};
						rangesVector.add(rng);
						left = i + 1;
					}
					right = i + 1;
				}

				if (!numbersStart.value.isEmpty()) {
					rangesVector.add(new int[]{left, right});
				}
				culture.getNumberFormat().setLanguage(language);

				for (int[] rnum : rangesVector) {
					String tempStr = "";

					for (int i = 0; i <= rnum[1] - rnum[0]; ++i) {
						String numStr = numbersRef.value.get(rnum[1] - i);

						for (int j = 0; j < 10; ++j) {
							numStr = numStr.replaceAll((new Integer(j)).toString(),
								culture.getNumberFormat().getNativeDigits()[j]);
						}

						if (rnum[1] > rnum[0] && (numStr.startsWith("+") || numStr.startsWith("-"))) {
							numStr = numStr.substring(1) + numStr.charAt(0);
						}

						tempStr = tempStr + numStr;
						if (i < rnum[1] - rnum[0]) {
							tempStr = tempStr + textWithoutUnicode.substring(numbersStart.value.get(rnum[1] - i - 1)
								+ numbersRef.value.get(rnum[1] - i - 1).length(), numbersStart.value.get(rnum[1] - i));
						}
					}

					textWithoutUnicode = textWithoutUnicode.substring(0, numbersStart.value.get(rnum[0])) + tempStr
						+ textWithoutUnicode.substring(numbersStart.value.get(rnum[1])
						+ numbersRef.value.get(rnum[1]).length());
				}
			} else {
				for (int rangeStart = 0; rangeStart < numbersRef.value.size(); ++rangeStart) {
					String numStr = numbersRef.value.get(rangeStart);

					for (int j = 0; j < 10; ++j) {
						numStr = numStr.replaceAll((new Integer(j)).toString(),
							culture.getNumberFormat().getNativeDigits()[j]);
					}

					textWithoutUnicode = textWithoutUnicode.substring(0, numbersStart.value.get(rangeStart)) + numStr
						+ textWithoutUnicode.substring(numbersStart.value.get(rangeStart)
						+ numbersRef.value.get(rangeStart).length());
				}
			}

			return textWithoutUnicode;
		}

		return text;
	}

	// collapses repeated combining marks into a single one
	private String collapseCombiningMarks(String text) {
		String result = null;
		String[] vowelsStr = new String[]{"\u0483\u0483", "\u0484\u0484", "\u0485\u0485", "\u0486\u0486"};

		for (String vowelStr : vowelsStr) {
			do {
				result = text;
				text = text.replaceAll(vowelStr, vowelStr.substring(1));
			} while (text.length() != result.length());
		}

		return text;
	}

	private boolean disableArialAntialiasing(Font font, TextFormat format, int textRenderingHint) {
		if (font.getName().equalsIgnoreCase("Arial") && (format == null || !format.preservesAntialiasing())
				&& textRenderingHint == 2 && font.getStyle() != 0) {
			RenderingHints hints = this.getNativeGraphics().getRenderingHints();
			hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			this.getNativeGraphics().setRenderingHints(hints);
			return true;
		} else {
			return false;
		}
	}

	private void pushState(SavedState state) {
		state.setPrevious(this.container);
		this.container = state;
	}

	private SavedState popState() {
		SavedState state = this.container;
		this.container = this.container.getPrevious();
		return state;
	}

	private boolean hasState(SavedState state) {
		SavedState s = this.container;

		while (s != null) {
			if (s == state) {
				return true;
			}

			s = s.getPrevious();
		}

		return false;
	}

	@Override
	public void endContainer(Container container) {
		if (container == null) {
			throw new ArgumentNullException("Value of 'container' cannot be null");
		} else {
			this.restore(container.getState());
		}
	}

	@Override
	public Container beginContainer() {
		return new Container(this.createState(Matrix.IDENTITY, true));
	}

	@Override
	public Container beginContainer(RectangleF rect1, RectangleF rect2, int i) {
		Matrix matrix = new Matrix(rect2.copy(), new Point[]{new Point(rect1.getX(), rect1.getY()),
			new Point(rect1.getX() + rect1.getWidth(), rect1.getY()),
			new Point(rect1.getX(), rect1.getY() + rect1.getHeight())});
		float u = (float) UnitConverter.convert(2, i, UnitConverter.convert(this.getPageUnit(), 2, 1.0));
		matrix.scale(u, u);
		return new Container(this.createState(matrix, true));
	}

	private SavedState createState(Matrix matrix, boolean applyMatrix) {
		SavedState state = new SavedState(this, matrix, applyMatrix);
		this.pushState(state);
		return state;
	}

	@Override
	public SavedState save() {
		return this.createState(Matrix.IDENTITY, false);
	}

	@Override
	public void restore(SavedState state) {
		if (this.hasState(state)) {
			for (SavedState oldState = this.popState(); oldState != state; oldState = this.popState()) {
			}

			state.restore(this);
		}
	}

	@Override
	public void fillClosedCurve(Brush brush, Point[] points, int fillMode, float tension) {
		ShapePath path = new ShapePath(fillMode);
		path.addClosedCurve(points, tension);
		this.fillPath(brush, path);
	}

	@Override
	public void fillEllipse(Brush brush, RectangleF rect) {
		this.fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void fillEllipse(Brush brush, float x, float y, float w, float h) {
		ShapePath path = new ShapePath();
		path.addEllipse(x, y, w, h);
		this.fillPath(brush, path);
	}

	@Override
	public void fillPath(Brush brush, ShapePath path) {
		if (brush == null) {
			throw new ArgumentNullException("Value of 'brush' cannot be null");
		} else if (path == null) {
			throw new ArgumentNullException("Value of 'path' cannot be null");
		} else {
			this.pathRenderer.fill(brush, path);
		}
	}

	@Override
	public void fillPie(Brush brush, float x, float y, float w, float h, float startAngle, float sweepAngle) {
		ShapePath path = new ShapePath();
		path.addPie(x, y, w, h, startAngle, sweepAngle);
		this.fillPath(brush, path);
	}

	@Override
	public void fillPolygon(Brush brush, Point[] points) {
		this.fillPolygon(brush, points, 0);
	}

	public void fillPolygon(Brush brush, Point[] points, int fillMode) {
		ShapePath path = new ShapePath(fillMode);
		path.addLines(points);
		path.closeFigure();
		this.fillPath(brush, path);
	}

	@Override
	public void fillRectangle(Brush brush, RectangleF rect) {
		this.fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillRectangle(Brush brush, PixelFormatHolder rectI) {
		this.fillRectangle(brush, rectI.getX(), rectI.getY(), rectI.getWidth(), rectI.getHeight());
	}

	@Override
	public void fillRectangle(Brush brush, int x, int y, int x2, int y2) {
		this.fillRectangle(brush, (float) x, (float) y, (float) x2, (float) y2);
	}

	@Override
	public void fillRectangle(Brush brush, float x, float y, float w, float h) {
		ShapePath path = new ShapePath();
		path.addRectangle(x, y, w, h);
		this.fillPath(brush, path);
	}

	@Override
	public void fillRectangles(Brush brush, RectangleF[] rects) {
		if (rects == null) {
			throw new ArgumentNullException("Value of 'rects' cannot be null");
		} else if (rects.length == 0) {
			throw new ArgumentException("Value of 'rects' cannot be empty");
		} else {
			for (RectangleF rect : rects) {
				ShapePath path = new ShapePath();
				path.addRectangle(rect);
				this.fillPath(brush, path);
			}

		}
	}

	@Override
	public void fillRegion(Brush brush, Region region) {
		this.fillPath(brush, ShapePath.fromObject((Object) region));
	}

	@Override
	public SizeF measureString(String text, Font font, Point point, TextFormat format) {
		return this.measureStringInternal(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	private SizeF measureStringInternal(String text, Font font, TextFormat format, float width, float height,
	                                    int[] charactersFitted) {
		if (text != null && !text.isEmpty()) {
			if (font == null) {
				throw new ArgumentNullException("font");
			}

			Font origFont = font;
			if (width <= 0.0F) {
				width = 2.14748365E9F;
			}

			if (height <= 0.0F) {
				height = 2.14748365E9F;
			}

			if (charactersFitted != null) {
				charactersFitted[0] = 0;
				charactersFitted[1] = 0;
			}

			int savedHint = this.getTextRenderingHint();

			try {
				String converted = FontUtil.encodeText(font, FontUtil.prepareText(font.getName(), text));
				Font decorated = FontUtil.selectFont(font, converted);
				String decoratedName = decorated.getName();
				Font normalFont = substituteFont(decorated);
				if (!decoratedName.equalsIgnoreCase(normalFont.getName())) {
					normalFont = FontUtil.selectFont(normalFont, converted);
				}

				String textWithoutUnicode = this.collapseCombiningMarks(removeNulls(converted));
				Font deviceFont = FontAdjuster.toDeviceFont(this, normalFont);
				Font deviceOrigFont = FontAdjuster.toDeviceFont(this, origFont);
				Font adjustedFont = FontAdjuster.adjustForRenderingHint(deviceFont, format, this.getTextRenderingHint());
				TextLayout layout = new TextLayout(this, textWithoutUnicode, adjustedFont, deviceOrigFont,
					this.getNativeGraphics().getFontRenderContext(), format, width, height, true);
				int pos1 = layout.getCharactersFitted();
				float size1 = layout.getWidth();
				float size2 = layout.getHeight();
				if (format != null && format.isVertical()) {
					float p = size2;
					size2 = size1;
					size1 = p;
				}

				if (charactersFitted != null) {
					charactersFitted[0] = pos1;
					charactersFitted[1] = layout.getLinesFilled();
				}

				if (format == null || !format.isNoClip()) {
					if (size1 > width) {
						size1 = width;
					}

					if (size2 > height) {
						size2 = height;
					}
				}

				return new SizeF(size1, size2);
			} finally {
				this.setTextRenderingHint(savedHint);
			}
		}

		return SizeF.EMPTY.copy();
	}

	@Override
	public void multiplyTransform(Matrix matrix) {
		this.multiplyTransform(matrix, 0);
	}

	@Override
	public void multiplyTransform(Matrix matrix, int i) {
		if (matrix == null) {
			throw new ArgumentNullException("Value of 'matrix' cannot be null");
		} else if (!matrix.isInvertible()) {
			throw new ArgumentException("Value of 'matrix' is invalid");
		} else {
			this.applyTransform(matrix.toAffineTransform(), i);
			this.transform = toAffineTransform(this.getTransform());
		}
	}

	@Override
	public void resetClip() {
		this.transform = toAffineTransform(this.getTransform());
		this.applyClip(null);
	}

	@Override
	public void resetTransform() {
		this.getMatrix().reset();
		this.transform = new AffineTransform();
	}

	@Override
	public void rotateTransform(float angle, int i) {
		this.applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), i);
		this.transform = toAffineTransform(this.getTransform());
	}

	@Override
	public void scaleTransform(float sx, float sy) {
		this.scaleTransform(sx, sy, 0);
	}

	@Override
	public void scaleTransform(float sx, float sy, int i) {
		if (sx != 0.0F && sy != 0.0F) {
			this.applyTransform(AffineTransform.getScaleInstance(sx, sy), i);
			this.transform = toAffineTransform(this.getTransform());
		} else {
			throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
		}
	}

	public void setClip(ShapePath path) {
		this.setClip(path, 0);
	}

	@Override
	public void setClip(Region region) {
		this.setClip(region, 0);
	}

	@Override
	public void setClip(RectangleF rect, int i) {
		this.combineClip(new Area(RectangleF.toRectangle2D(rect)), i);
	}

	@Override
	public void setClip(Region region, int i) {
		if (region == null) {
			throw new ArgumentNullException("region");
		} else {
			if (region.isInfinite(this)) {
				this.applyRegion(region, i);
			} else {
				this.combineClip((Area) region.getArea().clone(), i);
			}

		}
	}

	@Override
	public void setClip(ShapePath path, int i) {
		if (path == null) {
			throw new ArgumentNullException("path");
		} else {
			this.combineClip(new Area(path.getNativePath().asShape()), i);
		}
	}

	private void applyRegion(Region region, int i) {
		Area area = (Area) region.getArea().clone();
		boolean isInfinite = this.getClip().isInfinite(this);
		switch (i) {
			case 0:
				this.applyClip(null);
				break;
			case 1:
				if (isInfinite) {
					this.applyClip(null);
					break;
				}
				this.combineClip(area, i);
				break;
			case 2:
				this.applyClip(null);
				break;
			case 3:
			case 4:
			case 5:
				this.combineClip(area, i);
				break;
			default:
				throw new ArgumentException();
		}

	}

	private void combineClip(Area area, int i) {
		Shape paintedArea = UnitConverter.flatten(UnitConverter.transform(
			UnitConverter.transform(area, this.getTransform().toAffineTransform()), buildTransform(this)));
		if (i == 0) {
			this.transform = toAffineTransform(this.getTransform());
			this.applyClip(paintedArea);
		} else {
			Shape clip = this.getNativeGraphics().getClip();
			Shape currentClip = clip == null ? new Region().getArea() : clip;

			Area clipArea = new Area(UnitConverter.flatten(currentClip));
			Area paintedArea2 = new Area(paintedArea);
			switch (i) {
				case 1:
					clipArea.intersect(paintedArea2);
					this.applyClip(clipArea);
					break;
				case 2:
					clipArea.add(paintedArea2);
					this.applyClip(clipArea);
					break;
				case 3:
					clipArea.exclusiveOr(paintedArea2);
					this.applyClip(clipArea);
					break;
				case 4:
					clipArea.subtract(paintedArea2);
					this.applyClip(clipArea);
					break;
				case 5:
					paintedArea2.subtract(clipArea);
					this.applyClip(paintedArea2);
					this.transform = toAffineTransform(this.getTransform());
					break;
				default:
					throw new ArgumentException();
			}
		}

	}

	// returns the inverse of the given matrix
	private static AffineTransform toAffineTransform(Matrix matrix) {
		Matrix clone = matrix.copy();
		clone.invert();
		return clone.toAffineTransform();
	}

	private void applyClip(Shape clip) {
		if (clip == null) {
			this.getNativeGraphics().setClip(null);
		} else {
			Shape shape = UnitConverter.simplify(clip);
			if (shape instanceof Rectangle2D.Double) {
				// a rectangle covering the whole region means no clipping
				Rectangle bounds = (new Region()).getBounds();
				Rectangle2D.Double rect2d = (Rectangle2D.Double) shape;
				if (rect2d.getWidth() >= bounds.width || rect2d.getHeight() >= bounds.height) {
					this.getNativeGraphics().setClip(null);
					return;
				}

				this.getNativeGraphics().setClip(rect2d);
			} else {
				this.getNativeGraphics().setClip(clip);
			}
		}

	}

	private static AffineTransform buildTransform(GraphicsBase graphics) {
		AffineTransform inverseTransform = new AffineTransform();
		if (!UnitConverter.isDeviceUnit(graphics.getPageUnit())) {
			AffineTransform temp = new AffineTransform();
			temp.scale(graphics.getDpiX() / UnitConverter.getDefaultDpiX(),
				graphics.getDpiY() / UnitConverter.getDefaultDpiY());
			inverseTransform.concatenate(temp);
		}

		if (graphics.getPageUnit() != 1) {
			AffineTransform temp = new AffineTransform();
			temp.scale(graphics.getPageScale(), graphics.getPageScale());
			inverseTransform.concatenate(temp);
		}

		AffineTransform temp = new AffineTransform();
		double scale = UnitConverter.convert(graphics.getPageUnit(), 1, 1.0);
		temp.scale(scale, scale);
		inverseTransform.concatenate(temp);
		return inverseTransform;
	}

	private static AffineTransform buildInverseTransform(GraphicsBase graphics) {
		AffineTransform inverseTransform = buildTransform(graphics);
		AffineTransform result = null;

		try {
			result = inverseTransform.createInverse();
		} catch (NoninvertibleTransformException e) {
			Check.logError(e.getMessage());
			result = new AffineTransform();
		}

		return result;
	}

	/**
	 * Draws from now on with the render settings' modes, within bounds.
	 */
	public void configure(RenderSettings settings, PixelFormatHolder bounds) {
		setSmoothingMode(settings.getSmoothingMode());
		setTextRenderingHint(settings.getTextRenderingHint());
		setInterpolationMode(settings.getInterpolationMode());
		setPixelOffsetMode(settings.getPixelOffsetMode());
		this.clipBounds = new Rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	@Override
	public void translateTransform(float x, float y) {
		this.translateTransform(x, y, 0);
	}

	@Override
	public void translateTransform(float x, float y, int i) {
		this.applyTransform(AffineTransform.getTranslateInstance(x, y), i);
		this.transform = toAffineTransform(this.getTransform());
	}

	@Override
	public Region getClip() {
		Shape clip = this.getNativeGraphics().getClip();
		if (clip == null) {
			return new Region();
		} else {
			Area area = new Area(clip);
			if (area.isEmpty()) {
				Region region = new Region();
				region.makeEmpty();
				return region;
			} else {
				Area shape = area.createTransformedArea(buildInverseTransform(this));
				shape = shape.createTransformedArea(this.transform);
				return this.toRegion(shape);
			}
		}
	}

	private Region toRegion(Shape shape) {
		if (shape == null) {
			return null;
		} else {
			ShapePath path = ShapePath.fromObject((Object) shape);
			return new Region(path);
		}
	}

	@Override
	public int getCompositingMode() {
		return this.modes.getCompositingMode();
	}

	@Override
	public void setCompositingMode(int value) {
		this.modes.setCompositingMode(value);
	}

	@Override
	public int getCompositingQuality() {
		return this.modes.getCompositingQuality();
	}

	@Override
	public void setCompositingQuality(int value) {
		this.modes.setCompositingQuality(value);
		RenderingHints hints = this.getNativeGraphics().getRenderingHints();
		switch (value) {
			case 0:
			case 1:
			case 4:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
				break;
			case 2:
			case 3:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		}

		this.getNativeGraphics().setRenderingHints(hints);
	}

	@Override
	public float getDpiX() {
		return this.dpiX;
	}

	@Override
	public float getDpiY() {
		return this.dpiY;
	}

	@Override
	public int getInterpolationMode() {
		return this.interpolation;
	}

	@Override
	public void setInterpolationMode(int value) {
		this.interpolation = value;
		RenderingHints hints = this.getNativeGraphics().getRenderingHints();
		switch (value) {
			case 0:
			case 1:
			case 3:
			case 6:
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				break;
			case 5:
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				break;
			case 7:
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				break;
			default:
				throw new ArgumentException();
		}

		this.getNativeGraphics().setRenderingHints(hints);
	}

	@Override
	public float getPageScale() {
		return this.pageScale;
	}

	@Override
	public void setPageScale(float value) {
		if (value <= 0.0F) {
			throw new ArgumentException("PageScale property's value can not be less or equal to zero");
		} else {
			this.pageScale = value;
		}
	}

	@Override
	public int getPageUnit() {
		return this.pageUnit;
	}

	@Override
	public void setPageUnit(int value) {
		if (value == 0) {
			throw new ArgumentException("Bad argument", "value");
		} else {
			this.pageUnit = value;
		}
	}

	@Override
	public int getPixelOffsetMode() {
		return this.originMode;
	}

	@Override
	public void setPixelOffsetMode(int value) {
		this.originMode = value;
	}

	@Override
	public IntPoint getRenderingOrigin() {
		return this.pageOrigin;
	}

	@Override
	public void setRenderingOrigin(IntPoint value) {
		if (value == null) {
			throw new ArgumentNullException("Argument cannot be null");
		} else {
			this.pageOrigin = value;
		}
	}

	@Override
	public int getSmoothingMode() {
		RenderingHints hints = this.getNativeGraphics().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
			Object value = hints.get(RenderingHints.KEY_ANTIALIASING);
			if (value == RenderingHints.VALUE_ANTIALIAS_ON) {
				if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
					value = hints.get(RenderingHints.KEY_RENDERING);
					if (value == RenderingHints.VALUE_RENDER_QUALITY) {
						return 4;
					}

					if (value == RenderingHints.VALUE_RENDER_SPEED) {
						return 3;
					}
				}

				return 4;
			}

			if (value == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
				return 3;
			}
		}

		return 3;
	}

	@Override
	public void setSmoothingMode(int value) {
		this.renderQuality = value;
		RenderingHints hints = this.getNativeGraphics().getRenderingHints();
		switch (value) {
			case 0:
			case 1:
			case 3:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				break;
			default:
				throw new ArgumentException("Invalid parameter used.");
		}

		this.getNativeGraphics().setRenderingHints(hints);
	}

	@Override
	public int getTextContrast() {
		return this.smoothing;
	}

	@Override
	public void setTextContrast(int value) {
		if (value >= 0 && value <= 12) {
			this.smoothing = value;
		} else {
			throw new ArgumentException();
		}
	}

	@Override
	public int getTextRenderingHint() {
		return this.textRenderingHint;
	}

	@Override
	public void setTextRenderingHint(int value) {
		this.textRenderingHint = value;
		RenderingHints hints = this.getNativeGraphics().getRenderingHints();
		switch (value) {
			case 0:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 1:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 2:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 3:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 4:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 5:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}

		this.getNativeGraphics().setRenderingHints(hints);
	}

	@Override
	public Matrix getTransform() {
		return this.getMatrix().copy();
	}

	@Override
	public void setTransform(Matrix value) {
		if (value == null) {
			throw new NullPointerException("Value of 'value' cannot be null");
		} else if (!value.isInvertible()) {
			throw new ArgumentException("Value of 'value' is invalid");
		} else {
			value.copyTo(this.getMatrix());
			this.transform = toAffineTransform(this.getTransform());
		}
	}

	@Override
	public Shape getDeviceBounds() {
		return this.clipBounds;
	}

	private static String removeNulls(String text) {
		return text.replaceAll("\u0000", "");
	}

	private static Font substituteFont(Font font) {
		if (FontAdjuster.needsSubstitution(font)) {
			return new Font("Times New Roman", font.getSize(), font.getStyle(), font.getUnit(), font.getGdiCharSet(),
				font.isGdiVerticalFont());
		} else {
			return font;
		}
	}

	public void renderGlyphs(Renderable item, Point[] destPoints, RectangleF rect, int rectType, GraphicsBase.Visitor visitor) {
		int expectedRectType = 2;
		rect = UnitConverter.convert(rectType, expectedRectType, rect);
		Matrix matrix = new Matrix(rect, destPoints);
		if (matrix.isInvertible() && !Double.isNaN(matrix.toAffineTransform().getDeterminant())) {
			AffineTransform transform = matrix.toAffineTransform();
			AffineTransform scaleTransform = this.getScaleTransform(item, rectType);
			if (scaleTransform != null) {
				transform.concatenate(scaleTransform);
			}

			Region currentClip = this.getClip();
			ShapePath newClipShape = this.createParallelogram(destPoints);
			this.setClip(newClipShape);
			this.renderItem(item, visitor, transform);
			this.setClip(currentClip);
		}
	}

	private void renderItem(Renderable item, GraphicsBase.Visitor visitor, AffineTransform renderableTransform) {
		AffineTransform oldTransform = this.getNativeGraphics().getTransform();
		float oldDPIX = this.dpiX;
		float oldDPIY = this.dpiY;

		try {
			renderableTransform.preConcatenate(this.matrix.toAffineTransform());
			if (oldTransform != null) {
				renderableTransform.preConcatenate(oldTransform);
			}

			this.getNativeGraphics().setTransform(renderableTransform);
			ItemInfo itemInfo = item.getInfo();
			int itemType = itemInfo.getType();
			if (itemType == 4 || itemType == 5) {
				ImageInfo image = (ImageInfo) itemInfo;
				this.dpiX = image.getDpiX();
				this.dpiY = image.getDpiY();
			}

			try {
				ElementIterator iterator = item.beginRendering(this);
				int elementIndex = 0;

				while (iterator.hasNext()) {
					elementIndex++;
					visitor.visit(item, (RenderElement) iterator.next(), this, null);
				}
			} finally {
				item.endRendering(this);
			}
		} finally {
			this.dpiX = oldDPIX;
			this.dpiY = oldDPIY;
			this.getNativeGraphics().setTransform(oldTransform);
		}

	}

	@Override
	public boolean equals(Object obj) {
		return contentEquals(this, obj);
	}

	public static boolean contentEquals(GraphicsContext context, Object obj) {
		if (context == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!(obj instanceof GraphicsContext)) {
			return false;
		} else {
			GraphicsContext other = (GraphicsContext) obj;
			if (context.getNativeGraphics().getClip() == null) {
				if (other.getNativeGraphics().getClip() != null) {
					return false;
				}
			} else if (!context.getNativeGraphics().getClip().equals(other.getNativeGraphics().getClip())) {
				ShapePath shape = ShapePath.fromObject((Object) context.getNativeGraphics().getClip());
				ShapePath otherShape = ShapePath.fromObject((Object) other.getNativeGraphics().getClip());
				if (!Arrays.equals(shape.getPoints(), otherShape.getPoints())) {
					return false;
				}
			}

			if (context.getCompositingQuality() != other.getCompositingQuality()) {
				return false;
			} else {
				if (context.interpolation == null) {
					if (other.interpolation != null) {
						return false;
					}
				} else if (!context.interpolation.equals(other.interpolation)) {
					return false;
				}

				if (context.graphics == null) {
					if (other.graphics != null) {
						return false;
					}
				} else if (!context.graphics.equals(other.graphics)) {
					return false;
				}

				if (context.container == null) {
					if (other.container != null) {
						return false;
					}
				} else if (!context.container.equals(other.container)) {
					return false;
				}

				if (Float.floatToIntBits(context.pageScale) != Float.floatToIntBits(other.pageScale)) {
					return false;
				} else if (context.pageUnit != other.pageUnit) {
					return false;
				} else if (context.originMode != other.originMode) {
					return false;
				} else {
					if (context.pageOrigin == null) {
						if (other.pageOrigin != null) {
							return false;
						}
					} else if (!context.pageOrigin.equals(other.pageOrigin)) {
						return false;
					}

					if (context.smoothing != other.smoothing) {
						return false;
					} else if (context.textRenderingHint != other.textRenderingHint) {
						return false;
					} else {
						if (context.matrix == null) {
							if (other.matrix != null) {
								return false;
							}
						} else if (!context.matrix.equals(other.matrix)) {
							return false;
						}

						if (context.clipBounds == null) {
							if (other.clipBounds != null) {
								return false;
							}
						} else if (!context.clipBounds.equals(other.clipBounds)) {
							return false;
						}

						return true;
					}
				}
			}
		}
	}

	private void applyTransform(AffineTransform oldTransform, int newState) {
		this.getMatrix().multiply(Matrix.fromAffineTransform(oldTransform), newState);
	}

	private AffineTransform getScaleTransform(Renderable item, int rectType) {
		return rectType != 2 ? AffineTransform.getScaleInstance(this.getDpiX() / item.getHorizontalResolution(),
			this.getDpiY() / item.getVerticalResolution()) : null;
	}

	// builds the closed parallelogram spanned by the three destination points
	private ShapePath createParallelogram(Point[] destPoints) {
		Point temp = new Point((destPoints[1].getX() + destPoints[2].getX()) / 2.0F,
			(destPoints[1].getY() + destPoints[2].getY()) / 2.0F);
		return new ShapePath(new Point[]{destPoints[0], destPoints[1],
			new Point(2.0F * temp.getX() - destPoints[0].getX(), 2.0F * temp.getY() - destPoints[0].getY()),
			destPoints[2]}, new byte[]{0, 1, 1, 1});
	}

	private Matrix getMatrix() {
		return this.matrix;
	}

	public AffineTransform getPageTransform() {
		return UnitConverter.toPageTransform(this.getTransform().toAffineTransform(), this.getPageUnit(),
			this.getPageScale());
	}

	public Matrix applyUnitScale() {
		Matrix oldTransform = this.getTransform();
		float scale_x = UnitConverter.convert(2, this.getPageUnit(), this.getDpiX());
		float scale_y = UnitConverter.convert(2, this.getPageUnit(), this.getDpiY());
		if ((Math.abs(scale_x - 1.0F) > 0.001 || Math.abs(scale_y - 1.0F) > 0.001)
				&& !UnitConverter.isDeviceUnit(this.getPageUnit())) {
			this.multiplyTransform(new Matrix(scale_x, 0.0F, 0.0F, scale_y, 0.0F, 0.0F), 1);
		}

		return oldTransform;
	}

	public boolean hasNoPixelOffset() {
		return this.getPixelOffsetMode() != 4 && this.getPixelOffsetMode() != 2;
	}

	public boolean isAntialiased() {
		return this.renderQuality == 4 || this.renderQuality == 2;
	}

	public static GraphicsContext fromImage(Bitmap image) {
		return new GraphicsContext(image);
	}

	// creates a context on a compatible image that takes over the state of the given graphics
	public static GraphicsContext copyFromGraphics(Graphics2D nativeGraphics) {
		RenderingHints hints = nativeGraphics.getRenderingHints();
		Rectangle deviceBounds = nativeGraphics.getDeviceConfiguration().getBounds();
		if ((deviceBounds.width == Integer.MAX_VALUE || deviceBounds.height == Integer.MAX_VALUE)
				&& nativeGraphics.getClass().getName().equals("sun.java2d.SunGraphics2D")) {
			try {
				Object sunGraphics = nativeGraphics.getClass().getField("surfaceData").get(nativeGraphics);
				deviceBounds = (Rectangle) sunGraphics.getClass().getMethod("getBounds").invoke(sunGraphics);
			} catch (Exception e) {
				Check.logWarning(e.getMessage());
			}
		}

		int width = deviceBounds.width;
		int height = deviceBounds.height;
		Bitmap img = Bitmap.fromBufferedImage(nativeGraphics.getDeviceConfiguration()
			.createCompatibleImage(width, height));
		Number number_x = (Number) hints.get(ElementMatcher.DPI_X);
		float float_x = number_x != null ? number_x.floatValue() : UnitConverter.getDefaultDpiX();
		Number number_y = (Number) hints.get(ElementMatcher.DPI_Y);
		float float_y = number_y != null ? number_y.floatValue() : UnitConverter.getDefaultDpiY();
		img.setResolution(float_x, float_y);
		GraphicsContext g = (GraphicsContext) GraphicsBase.fromImage(img);
		AffineTransform transform = nativeGraphics.getTransform();
		Shape clip = nativeGraphics.getClip();
		if (clip != null) {
			g.setClip(new Region(ShapePath.fromObject((Object) clip)));
		}

		if (transform != null) {
			g.setTransform(Matrix.fromAffineTransform(transform));
		}

		if (hints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING)
				&& hints.containsKey(RenderingHints.KEY_FRACTIONALMETRICS)
				&& hints.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
				&& hints.get(RenderingHints.KEY_FRACTIONALMETRICS).equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
			g.setTextRenderingHint(4);
		}

		if (hints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
			Object value = hints.get(RenderingHints.KEY_INTERPOLATION);
			if (value.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR)) {
				g.setInterpolationMode(3);
			}

			if (value.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC)) {
				g.setInterpolationMode(7);
			}

			if (value.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)) {
				g.setInterpolationMode(5);
			}
		}

		Object value;
		if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
			value = hints.get(RenderingHints.KEY_RENDERING);
			if (value.equals(RenderingHints.VALUE_RENDER_QUALITY)) {
				g.setSmoothingMode(2);
			}

			if (value.equals(RenderingHints.VALUE_RENDER_SPEED)) {
				g.setSmoothingMode(1);
			}
		}

		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)
				&& hints.get(RenderingHints.KEY_ANTIALIASING).equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
			g.setSmoothingMode(4);
		}

		if (hints.containsKey(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
			value = hints.get(RenderingHints.KEY_ALPHA_INTERPOLATION);
			if (value.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY)) {
				g.setCompositingQuality(2);
			}

			if (value.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED)) {
				g.setCompositingQuality(1);
			}
		}

		if (nativeGraphics.getComposite() != null) {
			if (nativeGraphics.getComposite().equals(AlphaComposite.Src)) {
				g.setCompositingMode(1);
			}

			if (nativeGraphics.getComposite().equals(AlphaComposite.SrcOver)) {
				g.setCompositingMode(0);
			}
		}

		g.graphics = nativeGraphics;
		return g;
	}

	public static GraphicsContext wrapGraphics(Graphics2D nativeGraphics) {
		Bitmap img = new Bitmap(1, 1);
		GraphicsContext g = new GraphicsContext(img);
		g.graphics = nativeGraphics;
		return g;
	}
}
