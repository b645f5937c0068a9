/*
 * Converts a drawing tree (a Surface page holding containers, shapes, text runs, images, polylines
 * and Bezier commands) into an SVG document string. Static entry points create a fresh exporter,
 * set its view-box and scaling flags and call buildDocument, which can flip Y with FlipYVisitor,
 * writes the root element and walks the page's top-level containers through the recursive
 * containerElement. That method hands each child to shapeElement, textRunElement, imageElement,
 * polylineElement or pathElement. Clip paths, masks, gradients, patterns and fonts gather in
 * defsBuffer and styleBuffer during the walk and are written in a defs block ahead of the body.
 * Images and fonts are either inlined as base64 data URIs or passed to a resource writer that
 * returns an href.
 */
package com.aspose.tasks.private_.svg;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.BezierCommand;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.GlyphPositions;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.PolylineCommand;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.fonts.FontSource;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.graphics.GradientStop;
import com.aspose.tasks.private_.graphics.ImageBrush;
import com.aspose.tasks.private_.drawing2d.GradientBrush;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.graphics.PatternBrush;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.raster.CropRegion;
import com.aspose.tasks.private_.raster.ImageInfo;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.render.BrushConverter;
import com.aspose.tasks.private_.render.HexFormatter;
import com.aspose.tasks.private_.render.RenderGraphics;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.svgwriter.SvgFontAttributes;
import com.aspose.tasks.private_.svgwriter.SvgTagBuilder;
import com.aspose.tasks.private_.vector.VectorShape;
import com.aspose.tasks.private_.web.UrlEncoder;

import java.util.LinkedList;
import java.util.List;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.Ref;

public class SvgExporter
{

	/**
	 * Shared culture passed to most DoubleUtils.format calls in this class, so written coordinates
	 * and sizes all use one number format.
	 */
	private static CultureInfo numberFormat = new CultureInfo("");

	/**
	 * When non-null, image and font bytes go through this writer and are referenced by the href it
	 * returns; when null they are embedded as base64 data URIs.
	 */
	private SvgResourceWriter resourceWriter = null;

	/**
	 * Chooses between a viewBox with preserveAspectRatio on the root element (true) and plain
	 * width/height attributes (false).
	 */
	private boolean hasViewBox = false;

	/**
	 * When true, each depth-0 container gets a 1.3333 scale added to its transform in
	 * containerElement.
	 */
	private boolean scalePoints = true;

	/**
	 * Pre-incremented for each image handed to resourceWriter, so the first file is named
	 * svg_img1.png; imageElement and the pattern fill in shapeElement share this counter.
	 */
	private int imageCounter = 0;

	/**
	 * Pre-incremented for each font handed to resourceWriter, giving names svg_font1, svg_font2
	 * and so on.
	 */
	private int fontCounter = 0;

	/**
	 * Static, so every document produced in the process gets a different root id body_N; only
	 * resetIdCounter sets it back to zero.
	 */
	private static int svgIdCounter = 0;

	/**
	 * Per-exporter source of mask ids; pre-incremented for each mask block found.
	 */
	private int maskCounter = 0;
	/**
	 * Mask id published by containerElement before each child is rendered; the next nested
	 * container consumes it by wrapping itself in a masked group and then sets it back to empty.
	 */
	private String maskReference;

	private List<Font> writtenFonts = new LinkedList<Font>();

	/**
	 * Once called, buildDocument stops resetting clipCounter, so clip ids keep rising across
	 * documents; no method here clears the flag again.
	 */
	public static void enableKeepClipCounter()
	{
		keepClipCounter = true;
	}

	private static boolean keepClipCounter;

	/**
	 * Static counter behind the cp_N clip path ids; it is incremented before use, so the first
	 * clip path is cp_1.
	 */
	private static int clipCounter = 0;

	/**
	 * Set while walking the tree when a container carries a usable hyperlink; buildDocument then
	 * adds a pointer-cursor CSS rule.
	 */
	private boolean needsPointerCursor = false;

	/**
	 * Definitions (clip paths, masks, gradients, patterns, style) collected during the walk and
	 * written into defs; emptied in buildDocument's finally block.
	 */
	private StringBuilder defsBuffer = new StringBuilder();

	/**
	 * CSS text (font faces and the cursor rule) that buildDocument wraps in a CDATA style element
	 * inside defs.
	 */
	private StringBuilder styleBuffer = new StringBuilder();

	/**
	 * Convenience overload: writes the DOCTYPE and applies point scaling.
	 */
	public static String toSvgString(Surface[] pages, boolean flip, RectangleF viewBox)
	{
		return toSvgStringDoctype(pages, flip, viewBox, true);
	}

	public static String toSvgStringDoctype(Surface[] pages, boolean flip,
			RectangleF viewBox, boolean writeDocType)
	{
		return toSvgStringOptions(pages, flip, viewBox, true, writeDocType);
	}

	/**
	 * An empty viewBox leaves hasViewBox false, so the root gets width and height from the page;
	 * only pages[0] is rendered.
	 */
	public static String toSvgStringOptions(Surface[] pages,
			boolean flip, RectangleF viewBox, boolean scalePoints,
			boolean writeDocType)
	{
		SvgExporter exporter = new SvgExporter();
		exporter.scalePoints = scalePoints;

		if (!viewBox.isEmpty())
		{
			exporter.hasViewBox = true;
		}

		return exporter.buildDocument(pages[0], flip, viewBox.copy(),
				writeDocType);
	}

	/**
	 * Passes an empty rectangle, so if the options ask to fit the view box, buildDocument falls
	 * back to a viewBox of the page's own size.
	 */
	public static void writeSvgToCallback(Surface[] pages, SvgSaveOptions resourceWriter)
	{
		writeSvgToCallbackWithBounds(pages, resourceWriter,
				RectangleF.EMPTY.copy());

	}

	public static void writeSvgToCallbackWithBounds(Surface[] pages,
			SvgSaveOptions resourceWriter, RectangleF viewBox)
	{
		// Fails before any exporter state is created, because both images and the final document
		// are written through this callback.
		if (resourceWriter.getCallback() == null)
		{
			throw new ArgumentException("callback can't be null");
		}

		SvgExporter exporter = new SvgExporter();
		exporter.resourceWriter = resourceWriter.getCallback();
		exporter.hasViewBox = resourceWriter.isFitToViewBox();
		exporter.scalePoints = resourceWriter.isScalePoints();

		// The DOCTYPE is never written on this path; the finished markup is encoded as UTF-8 bytes
		// and handed to the callback with the extension "svg".
		String svg = exporter.buildDocument(pages[0],
				resourceWriter.isFlipY(), viewBox.copy(), false);
		resourceWriter.getCallback().writeDocument(
				Encoding.getUTF8().getBytes(svg),
				"svg");
	}

	/**
	 * Lets callers restart root ids at body_1, for example to get repeatable output.
	 */
	public static void resetIdCounter()
	{
		SvgExporter.svgIdCounter = 0;
	}

	/**
	 * The body is rendered into pageBuilder first because rendering fills defsBuffer and
	 * styleBuffer; only afterwards are defs written, so they appear ahead of the content that
	 * refers to them.
	 */
	private String buildDocument(Surface page, boolean flip, RectangleF viewBox,
			boolean writeDocType)
	{
		CultureInfo previousLocale = null;
		try
		{
			// The invariant culture stays in force for the whole build so that appendFormat writes
			// floats with a period; the previous culture is restored in the finally block even on
			// failure.
			previousLocale = CultureInfo.getCurrentCulture();
			CultureInfo
					.setCurrentCulture(CultureInfo.getInvariantCulture());

			if (flip)
			{
				// FlipYVisitor changes locations and transforms of the page's nodes in place, so
				// the page stays flipped after this call returns.
				page.accept(new FlipYVisitor());
			}

			float x = page.getWidth();
			float y = page.getHeight();

			TextBuilder svgBuilder = new TextBuilder();
			svgBuilder.append("<?xml version=\"1.0\" standalone=\"no\"?>\n"); //$NON-NLS-1$

			if (writeDocType)
			{
				svgBuilder
						.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n"); //$NON-NLS-1$
			}

			svgBuilder
					.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_"); //$NON-NLS-1$

			// Pre-increment: the first document after a reset gets id body_1.
			svgBuilder.append(++svgIdCounter).append("\""); //$NON-NLS-1$

			if (hasViewBox)
			{
				// A non-empty viewBox is written as given; an empty one falls back to the page
				// size, e.g. a 600 by 400 page gives viewBox "0 0 600 400".
				if (!viewBox.isEmpty())
				{
					svgBuilder
							.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"{0} {1} {2} {3}\"", //$NON-NLS-1$
									viewBox.getX(),
									viewBox.getY(), viewBox.getWidth(),
									viewBox.getHeight());
				}
				else
				{
					// explicit viewBox empty : change external viewport not
					// viewbox
					svgBuilder
							.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"", new Object[] {x, y}); //$NON-NLS-1$
				}
			}
			else
			{
				svgBuilder.appendFormat(" width=\"{0}\"", new Object[] {x}); //$NON-NLS-1$

				svgBuilder.appendFormat(" height=\"{0}\"", new Object[] {y}); //$NON-NLS-1$
			}

			svgBuilder.append(">\n");
			int depth = 0;
			String pageBuilder = "";

			// Iterate through each element in the page.
			for (int i = 0; i < page.getChildCount(); i++)
			{
				if (page.getChild(i) instanceof AbstractDrawable)
				{
					AbstractDrawable container = (AbstractDrawable) page
							.getChild(i);
					pageBuilder = pageBuilder + containerElement(page,
							container, depth);
				}
			}

			// Checked after the walk because hyperlinks are only found while containers are
			// rendered.
			if (needsPointerCursor)
			{
				styleBuffer.append("a { cursor: pointer; }\n");
			}
			// Style is placed inside defsBuffer, so any CSS at all forces a defs block to be
			// written.
			if (styleBuffer.length() != 0) // append defs
			{
				defsBuffer.append("<style type=\"text/css\"><![CDATA[\n");
				defsBuffer.append(styleBuffer);
				defsBuffer.append("]]></style>\n");
			}

			if (defsBuffer.length() != 0)// append defs
			{
				svgBuilder.append("\n<defs>\n");
				svgBuilder.append(defsBuffer);
				svgBuilder.append("</defs>\n");
			}

			svgBuilder.append(pageBuilder);

			// End the document.
			svgBuilder.append("\n</svg>");

			// Return the document as a string.
			return svgBuilder.toString();
		}
		finally
		{
			// Clears per-document defs so a reused exporter starts empty; clipCounter resets
			// unless enableKeepClipCounter was called.
			defsBuffer.setLength(0);
			if (!keepClipCounter)
			{
				clipCounter = 0;
			}
			if (previousLocale != null)
			{
				CultureInfo.setCurrentCulture(previousLocale);
			}
		}
	}

	/**
	 * Ignores depth and returns the same four spaces at every level.
	 */
	private static String indentation(int depth)
	{
		return "    ";
	}

	/**
	 * Creates a bitmap the size of imageBox (width and height converted to int) and draws the
	 * source shifted by -x, -y, so the box's top-left corner lands at the origin; a box (10, 20,
	 * 50, 30) yields a 50 by 30 bitmap showing the source from (10, 20). The caller owns and
	 * disposes the result.
	 */
	public static Bitmap offsetImage(final Bitmap image,
			final RectangleF imageBox)
	{
		final Bitmap newImage = new Bitmap(
				NumericParser.toInt(Float.valueOf(imageBox.getWidth())),
				NumericParser.toInt(Float.valueOf(imageBox.getHeight())));
		GraphicsContext newg = GraphicsContext.fromImage(newImage);
		{
			newg.drawImage(image, -imageBox.getX(), -imageBox.getY());
		}
		return newImage;
	}

	/**
	 * Used on hrefs returned by the resource writer: each & becomes %26, each angle bracket gets
	 * its own replacement, and every other character is copied unchanged.
	 */
	static String escapeXml(String urlString)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : urlString.toCharArray())
		{
			switch (c)
			{
				case '&':
					sb.append("%26");
					break;
				case '<':
					sb.append("");
					break;
				case '>':
					sb.append("");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes the element's bytes, picks the bytes to emit (a cropped re-encode, the original PNG
	 * bytes or a re-encode of the bitmap), then writes an image tag whose href is either a
	 * resource-writer link or a base64 data URI; width and height come from the element's size,
	 * not the pixel size.
	 */
	private String imageElement(ImageElement draw, int depth)
	{
		MemoryStream stream = new MemoryStream(draw.getData());
		String result;
		try
		{
			Image image = Image.fromStream(stream);
			// EMF and WMF metafiles are rendered into a new Bitmap at the image's own size; any
			// other format is used as the decoded image directly.
			Bitmap bitmap = (ImageFormat.getEmf().equals(image.getRawFormat())
					|| ImageFormat.getWmf()
							.equals(image.getRawFormat())) ?
									new Bitmap(image,
											image.getWidth(),
											image.getHeight())
									: (Bitmap) image;
			try
			{
				// image
				StringBuilder svgBuilder = new StringBuilder();
				svgBuilder.append(
						StringUtil.format("\n{0}<image ", new Object[] {indentation(depth)})); //$NON-NLS-1$

				float width = draw.getSize().getWidth();
				float height = draw.getSize().getHeight();

				svgBuilder.append(StringUtil.format("", //$NON-NLS-1$
						new Object[] {
								DoubleUtils.format(draw.getLocation().getX(),
										numberFormat),
								DoubleUtils.format(draw.getLocation().getY(),
										numberFormat)}));

				byte[] pixelData;
				// A non-empty crop region takes priority over the PNG shortcut, so even PNG
				// sources are cut and re-encoded when cropped.
				if (draw.getCropRegion() != null && !draw.getCropRegion().isEmpty())
				{
					CropRegion filter = draw.getCropRegion();
					Ref offset = new Ref<>(2);
					// Starts from the decoded image's bounds and lets the crop region transform
					// them into the source rectangle to cut out.
					RectangleF outDst = image.getBounds(offset).copy();
					((Integer) offset.value).intValue();
					filter.transformBounds(outDst.copy())
							.copyTo(outDst);

					// offsetImage cuts the crop rectangle out of the bitmap; the result is encoded
					// into a memory stream and disposed afterwards.
					Bitmap pixDataBB = offsetImage(bitmap,
							outDst.copy());
					try
					{
						MemoryStream member = new MemoryStream();
						try
						{
							pixDataBB.save(member, 5);
							pixelData = member.toArray();
						}
						finally
						{
							if (member != null)
							{
								member.dispose();
							}
						}
					}
					finally
					{
						if (pixDataBB != null)
						{
							pixDataBB.dispose();
						}
					}
				}
				else if (ImageFormat.getPng().equals(image.getRawFormat()))
				{
					// An uncropped PNG is emitted with its original bytes, skipping a decode and
					// re-encode.
					pixelData = draw.getData();
				}
				else
				{
					// Any other uncropped format is re-encoded from the bitmap into a memory
					// stream.
					MemoryStream member2 = new MemoryStream();
					try
					{
						bitmap.save(member2, 5);
						pixelData = member2.toArray();
					}
					finally
					{
						if (member2 != null)
						{
							member2.dispose();
						}
					}
				}

				if (resourceWriter != null)
				{
					// The name passed to the writer is svg_imgN.png with N from the shared
					// imageCounter; the returned href is escaped before it is written.
					String href = resourceWriter.writeImage(pixelData, 1,
							"svg_img" + (++imageCounter)
									+ ".png");
					svgBuilder.append(" xlink:href=") //$NON-NLS-1$
							.append("\"") //$NON-NLS-1$
							.append(escapeXml(href))
							.append("\""); //$NON-NLS-1$
				}
				else
				{
					// Without a resource writer the bytes are inlined as a base64 data URI
					// labelled as PNG.
					svgBuilder.append(" xlink:href=\"data:image/"); //$NON-NLS-1$
					svgBuilder.append("png"); //$NON-NLS-1$
					svgBuilder
							.append(";base64,"); //$NON-NLS-1$
					svgBuilder.append(StringUtil.concat(new String[] {NumericParser.toBase64String(pixelData), "\""})); //$NON-NLS-1$
				}

				svgBuilder.append(StringUtil.format(" width=\"{0}\" height=\"{1}\"", //$NON-NLS-1$
						new Object[] {DoubleUtils.format(width, numberFormat), DoubleUtils.format(height, numberFormat)}));

				svgBuilder.append("/>");

				result = svgBuilder.toString();
			}
			finally
			{
				// For non-metafile images bitmap is the decoded image itself, so this releases the
				// decoded image in both cases.
				if (bitmap != null)
				{
					bitmap.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return result;
	}

	/**
	 * Writes a container as a g element: a clip path definition goes into defs first, then the
	 * group tag gets transform, clip, mask and hyperlink attributes, and each child is rendered
	 * through the matching element method at depth + 1.
	 */
	private String containerElement(Surface page,
			AbstractDrawable container, int depth)
	{
		// Add a clipPath Element
		if (container.getClip() != null
				&& container.getClip().getChildCount() != 0)
		{
			// The new counter value names this clip path cp_N; the clip-path attribute further
			// down reads clipCounter again to refer to it.
			clipCounter++;
			defsBuffer.append(StringUtil.format("{0}<clipPath  id=\"cp_{1}\">\n", //$NON-NLS-1$
					new Object[] {indentation(depth + 1), Integer.valueOf(clipCounter)}));

			// The clip shape is written without style and with an evenodd clip-rule, two levels
			// deeper than the container.
			defsBuffer.append(shapeElement(page,
					container.getClip(), false, depth + 2, true));

			defsBuffer.append(StringUtil.format("{0}</clipPath>\n", //$NON-NLS-1$
					new Object[] {indentation(depth + 1)}));
		}

		// group element
		SvgTagBuilder svgBuilder = new SvgTagBuilder();
		svgBuilder.newLine().indent(depth).openGroup(); // g
		// A pending mask makes this call write an outer group that carries only the mask; the
		// reference is cleared before recursing so the inner call renders the same container
		// normally inside it.
		if (!StringUtil.isNullOrEmpty(maskReference))
		{
			svgBuilder
			.append(StringUtil.format(" mask=\"url(#{0})\" ", //$NON-NLS-1$
					new Object[] {maskReference}))
			.closeStartTag();
			maskReference = StringUtil.EMPTY;
			svgBuilder.append(containerElement(page, container, depth + 1));
			svgBuilder.newLine().indent(depth).endElement(); // </g>
			return svgBuilder.build();
		}

		// apply scaling by default on the top node
		if (depth == 0 && scalePoints)
		{
			container
					.setTransform(container.getTransform() != null ? container.getTransform()
							: new Matrix());
			container.getTransform()
					.scale(1.3333F, 1.3333F,
							1);
			svgBuilder.transform(container.getTransform());
		}
		else if (container.getTransform() != null)
		{
			svgBuilder.transform(container.getTransform());
		}

		if (container.getClip() != null
				&& container.getClip().getChildCount() != 0)
		{
			svgBuilder.append(StringUtil.format(" clip-path=\"url(#cp_{0})\" ", //$NON-NLS-1$
					new Object[] {Integer.valueOf(clipCounter)}));
		}

		if (!StringUtil.isNullOrEmpty(maskReference))
		{
			svgBuilder.append(StringUtil.format(" mask=\"url(#{0})\" ", //$NON-NLS-1$
					new Object[] {maskReference}));
			maskReference = StringUtil.EMPTY;
		}

		// Only hyperlinks of type 0 with a non-empty URL become links; the URL is URL-encoded and
		// opens in the parent frame.
		if (container.getHyperlink() != null
				&& container.getHyperlink().getType() == 0
				&& !StringUtil.isNullOrEmpty(container.getHyperlink().getUrl()))
		{
			needsPointerCursor = true;
			svgBuilder.append(
					StringUtil.format(" xlink:href=\"{0}\" target=\"_parent\" ", //$NON-NLS-1$
							new Object[] {UrlEncoder.encode(container.getHyperlink().getUrl())}));
		}

		svgBuilder.closeStartTag();

		// Not reset inside the loop, so once a mask block has been seen every later iteration
		// republishes the same id through maskReference.
		String tempMaskReference = StringUtil.EMPTY;
		// Shapes from graphictext blocks are collected and drawn after all other children, so they
		// paint on top.
		List<Shape> graphicTexts = new LinkedList<Shape>();

		// Iterate through each element in the container and add it to the svg string.
		for (int i = 0; i < container.getChildCount(); i++)
		{
			Block mask = container.getChild(i) instanceof Block
					? (Block) container.getChild(i)
					: null;

			if (mask != null)
			{
				// A block whose Type property equals mask, ignoring case, becomes a mask
				// definition in defs; each of its children is cast to AbstractDrawable and
				// rendered as a container.
				if (mask != null && mask.getProperties().containsKey("Type")
						&& mask.getProperties().get("Type").toLowerCase().equals("mask")) //$NON-NLS-1$ //$NON-NLS-2$
				{

					tempMaskReference = StringUtil.format("", new Object[] {Integer.valueOf(++maskCounter)}); //$NON-NLS-1$

					defsBuffer.append(StringUtil.format("<mask id=\"{0}\">\n", //$NON-NLS-1$
							new Object[] {tempMaskReference}));
					for (int k = 0; k < mask.getChildCount(); k++)
					{
						defsBuffer.append(containerElement(page,
								(AbstractDrawable) mask.getChild(k),
								depth + 1));
					}
					defsBuffer.append("\n</mask>\n");
				}

				// Type is lower-cased and compared with graphictext; only Shape children of such
				// blocks are collected, other children are ignored.
				if (mask.getProperties().containsKey("Type")
						&& StringUtil.toLower(mask.getProperties().get("Type")).equals("graphictext"))
				{
					for (int k = 0; k < mask.getChildCount(); k++)
					{
						if (mask.getChild(k) instanceof Shape)
						{
							graphicTexts.add((Shape) mask.getChild(k));
						}
					}
				}
			}
			// Published before the child is rendered so that a nested container taking this
			// child's turn can pick up the mask.
			maskReference = tempMaskReference;

			// <path> element
			if (container.getChild(i) instanceof BezierCommand)
			{
				// The child index is passed as the code, so pathData can tell the first child
				// (index 0) from later ones.
				svgBuilder.append(pathElement(i, page,
						(BezierCommand) container.getChild(i), depth + 1));
			}
			// Shape <path> element
			if (container.getChild(i) instanceof Shape)
			{
				svgBuilder.append(shapeElement(page,
						(Shape) container.getChild(i), true, depth + 1, false));
			}
			// <polyline> element
			if (container.getChild(i) instanceof PolylineCommand)
			{
				svgBuilder.append(polylineElement(page,
						(PolylineCommand) container.getChild(i), depth + 1));
			}
			// <text> element
			if (container.getChild(i) instanceof TextDrawCommand)
			{
				svgBuilder.append(textRunElement(page,
						(TextDrawCommand) container.getChild(i), depth + 1));
			}
			// nested group element
			if (container.getChild(i) instanceof AbstractDrawable)
			{
				svgBuilder.append(containerElement(page,
						(AbstractDrawable) container.getChild(i), depth + 1));
			}

			// image
			if (container.getChild(i) instanceof ImageElement)
			{
				svgBuilder.append(
						imageElement((ImageElement) container.getChild(i), depth + 1));
			}
		}
		// Cleared after the loop so a pending mask does not carry over to the caller's following
		// siblings.
		maskReference = StringUtil.EMPTY;

		for (Shape graphicText : graphicTexts)
		{
			svgBuilder
					.append(shapeElement(page, graphicText, true,
							depth + 1, false));
		}

		// append the g closing tag
		svgBuilder.newLine().indent(depth).endElement(); // </g>

		return svgBuilder.build();
	}

	/**
	 * Standalone Bezier children get a fixed black stroke of width 1, whatever styling the node
	 * has.
	 */
	private static String pathElement(int code, Surface page,
			BezierCommand path, int depth)
	{
		// Start path element
		TextBuilder svgBuilder = new TextBuilder(StringUtil.format("\n{0}<path d=\"", new Object[] {indentation(depth)})); //$NON-NLS-1$

		svgBuilder.append(StringUtil.concat(new String[] {pathData(code, page, path), "\""})); //$NON-NLS-1$

		// End open path element
		svgBuilder.append(" stroke=\"black\" stroke-width=\"1\""); //$NON-NLS-1$

		svgBuilder.append(" />\n");

		return (svgBuilder.toString());
	}

	/**
	 * Returns y unchanged; the surface argument is not used.
	 */
	private static float passThrough(Surface s, float y)
	{
		return y;
	}

	/**
	 * Emits one cubic Bezier segment; the last curveTo argument is true for every index except 0.
	 */
	private static String pathData(int code, Surface page,
			BezierCommand path)
	{
		SvgTagBuilder sb = new SvgTagBuilder();

		sb.curveTo(path.getCurve().getStart().copy(),
				path.getCurve().getControl1().copy(),
				path.getCurve().getControl2().copy(),
				path.getCurve().getEnd().copy(), code != 0);

		return (sb.build());
	}

	/**
	 * Builds one path element: id, optional evenodd clip-rule, transform matrix, optional clip
	 * reference, then a d string joined from the shape's own outline and its child geometries,
	 * then stroke and fill styling when addStyle is set. Clip path content calls it with addStyle
	 * false and clipRule true.
	 */
	private String shapeElement(Surface page, Shape shape,
			boolean addStyle, int depth, boolean clipRule)
	{
		TextBuilder svgBuilder = new TextBuilder("");

		// Open path element
		svgBuilder
				.append(StringUtil.format("\n{0}<path id=\"{1}\" ", //$NON-NLS-1$
						new Object[] {indentation(depth), shape.getId()}));

		if (clipRule)
		{
			svgBuilder.append(" clip-rule=\"evenodd\"");
		}

		// Assigns an identity Matrix to shapes without one, which changes the shape and means the
		// test below always passes, so every path gets a transform attribute.
		shape.setTransform(shape.getTransform() != null ? shape.getTransform()
				: new Matrix());

		if (shape.getTransform() != null)
		{
			// The six values map m11, m12, m21, m22, offsetX, offsetY onto SVG matrix(a b c d e f)
			// in that order.
			svgBuilder
					.append(StringUtil.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ", //$NON-NLS-1$
							new Object[] {
							DoubleUtils.format(shape.getTransform().getM11(),
									numberFormat),
							DoubleUtils.format(shape.getTransform().getM12(),
									numberFormat),
							DoubleUtils.format(shape.getTransform().getM21(),
									numberFormat),
							DoubleUtils.format(shape.getTransform().getM22(),
									numberFormat),
							DoubleUtils.format(shape.getTransform().getOffsetX(),
									numberFormat),
							DoubleUtils.format(shape.getTransform().getOffsetY(),
									numberFormat)}));
		}

		// The shape's own clip follows the container pattern: the reference goes on the path and
		// the definition is appended to defs through a recursive call.
		if (shape.getClip() != null && shape.getClip().getChildCount() != 0)
		{
			clipCounter++;
			svgBuilder.appendFormat(" clip-path=\"url(#cp_{0})\" ", new Object[] {Integer.valueOf(clipCounter)});

			defsBuffer.append(
					StringUtil.format("{0}<clipPath  id=\"cp_{1}\">\n", new Object[] {indentation(depth + 1), Integer.valueOf(clipCounter)})); //$NON-NLS-1$
			defsBuffer.append(shapeElement(page, shape.getClip(), false,
					depth + 2, true));
			defsBuffer.append(
					StringUtil.format("{0}</clipPath>\n", new Object[] {indentation(depth + 1)})); //$NON-NLS-1$

		}

		svgBuilder.append("");
		// The shape's own path outline comes first; child geometries append their segments to the
		// same d string.
		svgBuilder.append(new SvgTagBuilder().outline(shape.getPath()).build());

		for (int i = 0; i < shape.getChildCount(); i++)
		{
			if (shape.getChild(i) instanceof PathGeometry)
			{
				PathGeometry subPathCommand = (PathGeometry) shape
						.getChild(i);
				boolean sameSections = false;

				PathGeometry lastSubPathCommand = null;
				// The previous child is cast to PathGeometry, so a PathGeometry may only follow
				// another PathGeometry or the cast throws.
				if (i > 0)
				{
					lastSubPathCommand = (PathGeometry) shape
							.getChild(i - 1);
				}

				if (lastSubPathCommand != null && lastSubPathCommand.isClosed())
				{
					sameSections = true;
				}

				svgBuilder.append(new SvgTagBuilder().outline(subPathCommand.getPath()).build());

				// The inner index j is passed as the code, so each subpath's first polyline starts
				// with a moveTo and later segments continue with lineTo.
				for (int j = 0; j < subPathCommand.getChildCount(); j++)
				{
					// Loop through each element in the shape and
					// add it to the svg string.
					if (subPathCommand.getChild(j) instanceof BezierCommand)
					{
						svgBuilder
								.append(pathData(j, page,
										(BezierCommand) subPathCommand.getChild(j)));
					}
					// polyline
					if (subPathCommand.getChild(j) instanceof PolylineCommand)
					{
						svgBuilder
								.append(polylineTransform(j, page,
										(PolylineCommand) subPathCommand.getChild(j)));
					}
				}

				if (subPathCommand.isClosed())
				{
					svgBuilder.append(""); //$NON-NLS-1$
				}

			}
			else
			{
				if (shape.getChild(i) instanceof RectangleGeometry)
				{
					RectangleF rect = ((RectangleGeometry) shape.getChild(i)).getRect();
					// The rectangle is converted to an AWT Rectangle2D.Float so SvgTagBuilder can
					// outline it like any other shape.
					svgBuilder.append(new SvgTagBuilder().outline(new java.awt.geom.Rectangle2D.Float(rect.getX(),
							rect.getY(), rect.getWidth(), rect.getHeight())).build());
				}
				if (shape.getChild(i) instanceof BezierCommand)
				{
					svgBuilder.append(pathData(i, page,
							(BezierCommand) shape.getChild(i)));
				}
				// polyline
				if (shape.getChild(i) instanceof PolylineCommand)
				{
					svgBuilder.append(polylineTransform(i, page,
							(PolylineCommand) shape.getChild(i)));
				}
			}

		}

		svgBuilder.append("\""); //$NON-NLS-1$

		if (addStyle)
		{
			float strokeColorA = 1.0F;
			float fillColorA = 1.0F;

			// The pen's brush is cast to SolidBrush here and below; a pen with any other brush
			// type throws a ClassCastException.
			if (shape.getPen() != null
					&& shape.getPen().getBrush() != null
					&& ((SolidBrush) shape.getPen()
							.getBrush()).getColor() != null)
			{
				svgBuilder
						.append(StringUtil.concat(new String[] {" stroke=\"#", //$NON-NLS-1$
								HexFormatter.toHex(((SolidBrush) shape.getPen()
										.getBrush()).getColor().getR()),
								HexFormatter.toHex(((SolidBrush) shape.getPen()
										.getBrush()).getColor().getG()),
								HexFormatter.toHex(((SolidBrush) shape.getPen()
										.getBrush()).getColor().getB()), "\""}));

				// The pattern keeps up to four decimals, e.g. a width of 1.333333 is written as
				// 1.3333 and 0.75 as 0.75.
				svgBuilder.append(StringUtil.format(" stroke-width=\"{0}\"", //$NON-NLS-1$
						new Object[] {DoubleUtils.format(shape.getPen().getWidth(),
								"0.####", numberFormat)})); //$NON-NLS-1$

				// Alpha is read as an unsigned byte and scaled to 0..1, e.g. 128 gives 128/255,
				// about 0.502; the value only affects the opacity attributes written at the end.
				if (((SolidBrush) shape.getPen()
						.getBrush()).getColor().getA() != 1)
				{
					strokeColorA = (((SolidBrush) shape.getPen()
							.getBrush()).getColor().getA() & 0xFF)
							/ 255F;
				}

				// Start cap 1 writes square and 2 writes round; any other value writes nothing,
				// leaving the SVG default butt cap.
				switch (shape.getPen().getStartCap())
				{
					case 1:
						svgBuilder
								.append(" stroke-linecap=\"square\""); //$NON-NLS-1$
						break;
					case 2:
						svgBuilder.append(" stroke-linecap=\"round\""); //$NON-NLS-1$
						break;
					default:
						break;
				}

				// dash pattern
				if (ArrayHelper.wrap(shape.getPen().getDashPattern()).getLength() > 0)
				{
					svgBuilder.append(" stroke-dasharray=\""); //$NON-NLS-1$
					for (int i = 0; i < ArrayHelper.wrap(shape.getPen().getDashPattern()).getLength(); i++)
					{
						if (i > 0)
						{
							svgBuilder.append(","); //$NON-NLS-1$
						}
						svgBuilder.append(NumericParser.toText(Float.valueOf(shape.getPen().getDashPattern()[i])));
					}
					svgBuilder.append("\""); //$NON-NLS-1$
				}

			}
			else
			{
				// Without a pen, or without a colour on its brush, the outline is not stroked.
				svgBuilder.append(" stroke=\"none\""); //$NON-NLS-1$
			}
			if (shape.getBrush() != null)
			{
				if (shape.getBrush() instanceof SolidBrush) // solid color fill
				{
					svgBuilder.append(StringUtil.format(" fill=\"#{0}{1}{2}\"", //$NON-NLS-1$
							new Object[] {
							HexFormatter.toHex(((SolidBrush) shape.getBrush()).getColor().getR()),
							HexFormatter.toHex(((SolidBrush) shape.getBrush()).getColor().getG()),
							HexFormatter.toHex(((SolidBrush) shape.getBrush()).getColor().getB())}));

					if (((SolidBrush) shape.getBrush()).getColor()
							.getA() != 1)
					{
						fillColorA = (((SolidBrush) shape
								.getBrush()).getColor().getA() & 0xFF)
								/ 255F;
					}

					// The path's winding rule picks the fill rule: 0 is evenodd, 1 is nonzero, any
					// other value writes none.
					switch (shape.getPath().getWindingRule())
					{
						case 0:
							svgBuilder
									.append(" fill-rule=\"evenodd\""); //$NON-NLS-1$
							break;
						case 1:
							svgBuilder
									.append(" fill-rule=\"nonzero\""); //$NON-NLS-1$
							break;
						default:
							break;
					}

				}
				else if (shape.getBrush() instanceof GradientBrush)
				{

					GradientBrush linearGradientBrush = TypeUtil
							.as(shape.getBrush(), GradientBrush.class);

					// add the linear gradient to the defs section of the container
					String referenceName = IntParser.format(defsBuffer.length() + 1);
					StringBuilder builder = new StringBuilder();
					builder.append(indentation(1)).append("<linearGradient gradientUnits=\"userSpaceOnUse\" "); //$NON-NLS-1$

					if (linearGradientBrush.getTransform() != null)
					{
						builder
								.append(StringUtil.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ", //$NON-NLS-1$
										new Object[] {
										DoubleUtils
												.format(linearGradientBrush.getTransform().getM11(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getTransform().getM12(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getTransform().getM21(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getTransform().getM22(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getTransform().getOffsetX(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getTransform().getOffsetY(),
														numberFormat)}));
					}

					// When either end point is empty, the gradient runs along the diagonal of the
					// brush rectangle from its left/top to its right/bottom corner; otherwise it
					// uses the start and end points.
					if (linearGradientBrush.getStartPoint()
							.isEmpty()
							|| linearGradientBrush.getEndPoint()
									.isEmpty())
					{
						builder
								.append(StringUtil.format("", //$NON-NLS-1$
										new Object[] {
										referenceName,
										DoubleUtils
												.format(linearGradientBrush.getRectangle()
														.getX(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getRectangle()
														.getY(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getRectangle()
														.getRight(),
														numberFormat),
										DoubleUtils
												.format(linearGradientBrush.getRectangle()
														.getBottom(),
														numberFormat)}));
					}
					else
					{
						builder.append(StringUtil.format("", //$NON-NLS-1$
								new Object[] {
								referenceName,
								DoubleUtils
										.format(linearGradientBrush.getStartPoint()
												.getX(),
												numberFormat),
								DoubleUtils
										.format(linearGradientBrush.getStartPoint()
												.getY(),
												numberFormat),
								DoubleUtils
										.format(linearGradientBrush.getEndPoint()
												.getX(),
												numberFormat),
								DoubleUtils
										.format(linearGradientBrush.getEndPoint()
												.getY(),
												numberFormat)}));
					}

					// Without explicit stops the start and end colours become stops at 0% and
					// 100%; otherwise each stop position is scaled to a rounded percentage, e.g.
					// 0.333 becomes 33%.
					if (linearGradientBrush.getStops() == null)
					{
						builder
								.append(StringUtil.format("<stop stop-color=\"{0}\" offset=\"0%\"/>", //$NON-NLS-1$
										new Object[] {toHexColor(linearGradientBrush.getStartColor())}));
						builder
								.append(StringUtil.format("<stop stop-color=\"{0}\" offset=\"100%\"/>", //$NON-NLS-1$
										new Object[] {toHexColor(linearGradientBrush.getEndColor())}));
					}
					else
					{
						for (GradientStop stop : linearGradientBrush
								.getStops())
						{

							builder
									.append(StringUtil.format("<stop stop-color=\"{0}\" offset=\"{1}%\"/>", //$NON-NLS-1$
											new Object[] {
											toHexColor(stop.getColor()),
											Integer.valueOf(Math.round(stop.getPosition()
													* 100.0F))}));

						}
					}
					builder.append(StringUtil.format("\n{0}</linearGradient>", new Object[] {indentation(1)})); //$NON-NLS-1$

					// The finished gradient goes into defs and the path fills with it by id.
					defsBuffer
							.append(StringUtil.concat(new Object[] {builder, "\n"})); //$NON-NLS-1$

					svgBuilder
							.append(StringUtil.format(" fill=\"url(#{0})\"", new Object[] {referenceName})); //$NON-NLS-1$
				}
				else if (shape.getBrush() instanceof PatternBrush ||
						shape.getBrush() instanceof ImageBrush)
				{

					// Pattern brushes are rasterized into an ImageBrush first; image brushes are
					// used directly.
					PatternBrush rb = shape
							.getBrush() instanceof PatternBrush
									? (PatternBrush) shape.getBrush()
									: null;

					// rasterize pattern

					RectangleF shapeCommandBox = new BoundsCalculator().calculate((Node) shape);
					ImageBrush rasterized = rb != null
							? rasterizePattern(rb, shapeCommandBox)
							: (ImageBrush) shape.getBrush();

					// The pattern tile takes the pixel size read from the encoded image bytes.
					SizeF i = ImageInfo.getSize(rasterized.getImageData());
					// create a pattern init with size of picture and fill image data
					RectangleF bb = new RectangleF(0.0F, 0.0F, i.getWidth(), i.getHeight());
					// Box to draw bitmap
					RectangleF boxBitmap = rb != null &&
							rasterized.getWrapMode() == 4 ? shapeCommandBox : bb;
					// add the pattern to the defs section of the container
					String referenceName = String.valueOf(defsBuffer.length() + 1);
					StringBuilder builder = new StringBuilder();
					builder.append(indentation(1)).append("<pattern"); //$NON-NLS-1$

					if (rasterized.getTransform() != null)
					{
						builder
								.append(StringUtil.format(" patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ", //$NON-NLS-1$
										new Object[] {
										DoubleUtils
												.format(rasterized.getTransform().getM11(),
														numberFormat),
										DoubleUtils
												.format(rasterized.getTransform().getM12(),
														numberFormat),
										DoubleUtils
												.format(rasterized.getTransform().getM21(),
														numberFormat),
										DoubleUtils
												.format(rasterized.getTransform().getM22(),
														numberFormat),
										DoubleUtils
												.format(rasterized.getTransform().getOffsetX(),
														numberFormat),
										DoubleUtils
												.format(rasterized.getTransform().getOffsetY(),
														numberFormat)}));
					}

					builder
							.append(StringUtil.format(" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">", //$NON-NLS-1$
									new Object[] {
									referenceName, DoubleUtils
											.format(bb.getWidth(),
													numberFormat),
									DoubleUtils
											.format(bb.getHeight(),
													numberFormat)}));

					// image
					builder.append(StringUtil.format("\n{0}<image ", new Object[] {indentation(2)})); //$NON-NLS-1$
					builder.append(""); //$NON-NLS-1$

					builder.append(StringUtil.format(" width=\"{0}\" height=\"{1}\"", //$NON-NLS-1$
							new Object[] {
							DoubleUtils.format(boxBitmap.getWidth(), numberFormat),
							DoubleUtils.format(boxBitmap.getHeight(), numberFormat)}));

					// Same link-or-inline choice as imageElement, sharing imageCounter for file
					// names.
					if (resourceWriter != null)
					{
						String href = resourceWriter.writeImage(rasterized.getImageData(),
								1,
								"svg_img" + (++imageCounter)
										+ ".png");
						builder.append(" xlink:href=") //$NON-NLS-1$
								.append("\"") //$NON-NLS-1$
								.append(escapeXml(href))
								.append("\""); //$NON-NLS-1$
					}
					else
					{
						builder.append(" xlink:href=\"data:image/"); //$NON-NLS-1$
						builder.append("png"); //$NON-NLS-1$
						builder
								.append(";base64,"); //$NON-NLS-1$
						builder.append(NumericParser.toBase64String(rasterized.getImageData()) + "\""); //$NON-NLS-1$
					}
					builder.append("/>"); //$NON-NLS-1$

					// close pattern
					builder
							.append(StringUtil.format("\n{0}</pattern>", new Object[] {indentation(1)})).append("\n"); //$NON-NLS-1$

					defsBuffer.append(builder);
					svgBuilder
							.append(StringUtil.format(" fill=\"url(#{0})\"", new Object[] {referenceName})); //$NON-NLS-1$
				}
			}
			else
			{
				svgBuilder.append(" fill=\"none\""); //$NON-NLS-1$
			}

			// opacity
			if (DoubleUtils.areEqual(strokeColorA, fillColorA) &&
					!DoubleUtils.areEqual(fillColorA, 1.0F))
			{
				svgBuilder
						.append(StringUtil.format(" opacity=\"{0}\"", new Object[] {Float.valueOf(fillColorA)})); //$NON-NLS-1$
			}
			else
			{
				if (!DoubleUtils.areEqual(strokeColorA, 1.0F))
				{
					svgBuilder
							.append(StringUtil.format(" stroke-opacity=\"{0}\"", //$NON-NLS-1$
									new Object[] {DoubleUtils.format(strokeColorA,
											numberFormat)}));
				}
				if (!DoubleUtils.areEqual(fillColorA, 1.0F))
				{
					svgBuilder
							.append(StringUtil.format(" fill-opacity=\"{0}\"", //$NON-NLS-1$
									new Object[] {DoubleUtils.format(fillColorA,
											numberFormat)}));
				}
			}
		}

		svgBuilder.append(" />");

		return (svgBuilder.toString());
	}

	/**
	 * Writes each point as "x,y," including a trailing comma, e.g. points (1,2) and (3,4) give
	 * "1,2,3,4," in numberFormat notation.
	 */
	private static String polylinePoints(Surface page,
			PolylineCommand polyline)
	{

		TextBuilder sb = new TextBuilder(""); //$NON-NLS-1$
		for (int i = 0; i < polyline.getPoints().size(); i++)
		{
			Point p = ((Point) polyline.getPoints()
					.get(i))
					.copy();
			sb.append(StringUtil.format("{0},{1},", //$NON-NLS-1$
					new Object[] {
					DoubleUtils.format(p.getX(),
							numberFormat),
					DoubleUtils.format(passThrough(page,
							p.getY()),
							numberFormat)}));
		}

		return sb.toString();
	}

	/**
	 * Polylines always get a fixed black stroke of width 1.
	 */
	private static String polylineElement(Surface page,
			PolylineCommand polyline, int depth)
	{
		String sb = StringUtil.format("\n{0}<polyline points=\"{1}", //$NON-NLS-1$
				new Object[] {indentation(depth), polylinePoints(page, polyline)});

		sb = StringUtil.concat(sb, "\""); //$NON-NLS-1$

		// add stroke style attributes of a polyline element
		sb = StringUtil.concat(sb, " stroke=\"black\" stroke-width=\"1\""); //$NON-NLS-1$

		sb = StringUtil.concat(sb, " />\n"); //$NON-NLS-1$

		return sb;
	}

	/**
	 * Builds "#" followed by the hex of red, green and blue; the alpha channel is left out.
	 */
	private static String toHexColor(Color color)
	{
		String hexColor = "#"; //$NON-NLS-1$

		hexColor = StringUtil.concat(hexColor, HexFormatter.toHex(color.getR()));
		hexColor = StringUtil.concat(hexColor, HexFormatter.toHex(color.getG()));
		hexColor = StringUtil.concat(hexColor, HexFormatter.toHex(color.getB()));

		return (hexColor);
	}

	/**
	 * Allocates getLength bytes and fills them with a single read call; the stream is disposed
	 * even if reading fails.
	 */
	private byte[] readBytes(FontSource stream1)
	{
		byte[] data = new byte[stream1.getLength()];
		InputStream2 stream = stream1.openStream();
		try
		{
			stream.read(data, 0, data.length);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return data;
	}

	/**
	 * Renders a pattern brush into a bitmap covering the union of the pattern and shape bounds,
	 * moves the pattern so positive left and bottom offsets start at the origin, encodes the
	 * bitmap and returns it as an ImageBrush whose transform is the pattern's own plus the shift
	 * back.
	 */
	private static ImageBrush rasterizePattern(PatternBrush rb,
			RectangleF shapeCommandBox)
	{
		RectangleF patternBounds = new BoundsCalculator()
				.calculate((Node) rb.getPattern());

		// outBox is the same object as patternBounds, so after the next line patternBounds holds
		// the union and the offsets below are taken from it.
		RectangleF outBox = patternBounds;
		RectangleF.union(outBox, shapeCommandBox).copyTo(outBox);

		// Sizes are rounded up, e.g. a union width of 10.2 becomes an 11-pixel bitmap.
		int w = (int) Math.ceil(outBox.getWidth());
		int h = (int) Math.ceil(outBox.getHeight());

		Bitmap bitmap = new Bitmap(w, h);
		ImageBrush result;
		try
		{
			VectorShape shape2 = (VectorShape) BrushConverter.toShape(rb);
			try
			{
				// The original transform is copied before being replaced, so it can be restored on
				// the resulting image brush.
				Matrix gp = shape2.getTransform().copy();

				// move the pattern bounds to the origin
				shape2.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F,
						patternBounds.getLeft() > 0.0F
								? -patternBounds.getLeft()
								: 0.0F,
						patternBounds.getBottom() > 0.0F
								? -patternBounds.getBottom()
								: 0.0F));

				RenderGraphics g = new RenderGraphics(bitmap);
				try
				{
					g.getRenderer().draw(shape2, 0.0F, 0.0F,
							bitmap.getWidth(), bitmap.getHeight());
				}
				finally
				{
					if (g != null)
					{
						g.dispose();
					}
				}
				MemoryStream stream = new MemoryStream();
				byte[] data;
				try
				{
					bitmap.save(stream, 5);
					data = stream.toArray();
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
				ImageBrush image = new ImageBrush(data);

				image.setTransform(gp);

				// Adds the inverse of the earlier shift, so the bitmap lands where the pattern was
				// in brush space.
				image.getTransform()
						.multiply(new Matrix(
								1.0F, 0.0F, 0.0F, 1.0F,
								patternBounds.getLeft() > 0.0F
										? patternBounds.getLeft() : 0.0F,
								patternBounds.getBottom() > 0.0F
										? patternBounds.getBottom() : 0.0F),
								0);

				// The wrap mode is carried over because shapeElement uses it to choose the size at
				// which the image is drawn.
				image.setWrapMode(rb.getWrapMode());

				result = image;
			}
			finally
			{
				if (shape2 != null)
				{
					shape2.dispose();
				}
			}
		}
		finally
		{
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
		return result;
	}

	private String textRunElement(Surface page, TextDrawCommand text,
			int depth)
	{
		// Add font if not already present
		if (!writtenFonts.contains(text.getFont()))
		{
			styleBuffer.append("@font-face {");
			styleBuffer
					.append(StringUtil.format("font-family:'{0}';\n", new Object[] {text.getFont().getName()})); //$NON-NLS-1$
			if (resourceWriter != null)
			{
				// The font file is read through readBytes and handed to the writer under the name
				// svg_fontN.
				String href = resourceWriter.writeFont(
						readBytes(text.getFont().getFontFile().getSource()),
						"svg_font" + (++fontCounter) + ""); //$NON-NLS-1$
				styleBuffer.append(StringUtil.format("src: url(\"{0}\");\n", //$NON-NLS-1$
						new Object[] {href}));
			}
			else
			{
				// Without a writer the font file is inlined as a base64 TrueType data URI.
				styleBuffer
						.append(StringUtil.format(
								"src: url(\"data:font/truetype;charset=utf-8;base64,{0}\");\n", //$NON-NLS-1$
								new Object[] {NumericParser.toBase64String(
										readBytes(text.getFont().getFontFile().getSource()))}));
			}

			styleBuffer.append("}\n");

			writtenFonts.add(text.getFont());
		}

		String contents = StringUtil.trimEnd(text.getText(), new char[] {});

		// Append text element

		SvgTagBuilder sb = new SvgTagBuilder();

		sb.newLine().indent(depth).openText(); // <text>

		// As in shapeElement, a missing transform is replaced with an identity Matrix on the
		// command itself, so a transform attribute is always written.
		text.setTransform(text.getTransform() != null ? text
				.getTransform() : new Matrix());
		if (text.getTransform() != null)
		{
			sb.transform(text.getTransform());
		}

		// With per-character positions the first attribute gets the list from textPositions;
		// otherwise it gets the location X alone; the second gets the location Y.
		sb.attribute("", //$NON-NLS-1$
				text.getCharPositions() == null
						? DoubleUtils.format(text.getLocation().getX(),
								numberFormat)
						: StringUtil.trimStart(textPositions(text),
								new char[] {}))
		.numberAttribute("", //$NON-NLS-1$
				passThrough(page,
						text.getLocation().getY()));

		// Fill colour, family, italic and bold are collected by the font attribute builder; end()
		// returns to the tag builder.
		SvgFontAttributes fa = sb.fontAttributes();
		fa.setFill(text.getFillColor());
		fa.setFontFamily(text.getFont().getName());

		if (text.getFont().isItalic())
		{
			fa.setFontStyle("italic"); //$NON-NLS-1$
		}

		if (text.getFont().isBold())
		{
			fa.setFontWeight("bold"); //$NON-NLS-1$
		}

		// font size, text content and closing text tag
		fa.end().numberAttribute("font-size",
				text.getFont().getSize()).closeStartTag()
				.newLine().text(StringUtil.trimStart(contents, new char[] {}))
				.newLine().indent(depth).endElement();

		return sb.build();
	}

	/**
	 * Walks the characters while advancing x, writing one position per character as " x". Each
	 * advance is the custom advance or, when that is -1, the font's measured width. Whitespace
	 * runs are consumed at once: the run's first character gets its position, then x moves past
	 * the whole run. With X 10, text "ab c", widths 5 and no custom advances the result is " 10 15
	 * 20 25".
	 */
	private static String textPositions(TextDrawCommand text)
	{
		String contents = StringUtil.trimStart(text.getText(), new char[] {});

		float x = text.getLocation().getX();

		StringBuilder absPositions = new StringBuilder();

		// Custom per-character advances wrap the command's raw positions for the full text length.
		GlyphPositions positions =
				new GlyphPositions(text.getCharPositions(),
						text.getText().length());
		for (int i = 0, countA = positions.getCount(); i < countA
				&& i < contents.length(); i++)
		{

			// character is white space, handle words before
			if (Character.isWhitespace(contents.charAt(i)))
			{
				// close word positions string
				if (!absPositions.toString().equalsIgnoreCase(""))
				{
					absPositions.append(" " + DoubleUtils.format(x,
							numberFormat));
				}

				// consume also following whitespaces and advance position accordingly
				for (; i < contents.length()
						&& Character.isWhitespace(contents.charAt(i)); i++)
				{
					float advanceX = text.getFont()
							.measureWidth(CharUtil.toString(contents.charAt(i)));
					float customOffset = positions.getAdvance(i);
					x += DoubleUtils.areEqual(customOffset, -1.0F) ? advanceX
							: customOffset;
				}
			}
			else // open a word position if none is open yet
			{

				if (absPositions.toString()
						.equalsIgnoreCase(""))
				{
					absPositions.append(" " + DoubleUtils.format(x,
							numberFormat));
				}
			}

			// Writes the position of the character now at i; the first character was already
			// written when the word was opened.
			if (i > 0)
			{
				absPositions.append(" " + DoubleUtils.format(x,
						numberFormat));
			}

			// Reached when trailing whitespace ran to the end; the position after the run has
			// already been written.
			if (i >= contents.length())
			{
				break; // end loop text end
			}

			// calculate advance for current character
			float advanceX = text.getFont()
					.measureWidth(CharUtil.toString(contents.charAt(i)));
			float customOffset = positions.getAdvance(i);
			x += DoubleUtils.areEqual(customOffset, -1.0F) ? advanceX
					: customOffset;
		}
		return absPositions.toString();
	}

	/**
	 * Turns polyline points into path data: only the first point of a segment at index 0 gets a
	 * moveTo; every other point, including the first point of later segments, gets a lineTo.
	 */
	private static String polylineTransform(int code, Surface page,
			PolylineCommand polyline)
	{
		SvgTagBuilder sb = new SvgTagBuilder();
		for (int i = 0; i < polyline.getPoints().size(); i++)
		{
			Point point = ((Point) polyline.getPoints()
					.get(i))
					.copy();
			if (code == 0 && i == 0)
			{
				sb.moveTo(point.copy());
			}
			else
			{
				sb.lineTo(point.copy());
			}

		}

		return sb.build();
	}

	/**
	 * Flips the Y coordinates of the page content.
	 */
	public static class FlipYVisitor extends DrawingVisitor
	{
		/**
		 * Stores the page height that the other visit methods use to mirror y.
		 */
		@Override
		public void visitPage(Surface page)
		{
			pageHeight = page.getHeight();
		}

		/**
		 * Without a transform only the location moves, e.g. page height 800 and y 100 become y
		 * 700; with a transform a y reflection is added at order 0 and a reflection plus a
		 * pageHeight shift at order 1.
		 */
		@Override
		public void visitText(TextDrawCommand draw)
		{
			if (draw.getTransform() == null)
			{
				draw.setLocation(
						new Point(
								draw.getLocation().getX(),
								pageHeight
										- draw.getLocation().getY()));
			}
			else
			{
				draw.getTransform().multiply(
						new Matrix(
								1.0F, 0.0F, 0.0F, -1.0F,
								0.0F, 0.0F),
						0);
				draw.getTransform().multiply(
						new Matrix(
								1.0F, 0.0F, 0.0F, -1.0F,
								0.0F, pageHeight),
						1);
			}
		}

		/**
		 * A negative image height marks an upside-down image; its parent container (given an
		 * identity transform when it has none) gets a y reflection added.
		 */
		@Override
		public void visitImage(ImageElement draw)
		{
			if (draw.getSize().getHeight() < 0.0F)
			{
				AbstractDrawable container = TypeUtil
						.as(draw.getParent(), AbstractDrawable.class);

				if (container != null)
				{
					if (container.getTransform() == null)
					{
						container.setTransform(
								new Matrix());
					}

					container
							.getTransform()
							.multiply(
									new Matrix(
											1.0F, 0.0F,
											0.0F, -1.0F,
											0.0F, 0.0F));
				}
			}
		}

		@Override
		public void visitShape(Shape shape)
		{
			// without a transform the element is not moved, only the y
			// reflection compensating the page flip is added
			if (shape.getTransform() == null)
			{
				shape.setTransform(
						new Matrix(
								1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
			}
			// Adds the page flip y' = pageHeight - y at order 1, so the shape's own transform is
			// applied first.
			shape
					.getTransform()
					.multiply(
							new Matrix(
									1.0F, 0.0F, 0.0F, -1.0F,
									0.0F, pageHeight),
							1);
		}

		/**
		 * Handles a transformed container that holds exactly one image.
		 */
		@Override
		public void visitContainer(AbstractDrawable container)
		{
			// if code is container and container contain one element which is an image
			if (container.getTransform() != null
					&& container.getChildCount() == 1
					&& container.getChild(0) instanceof ImageElement)
			{
				ImageElement draw = TypeUtil
						.as(container.getChild(0), ImageElement.class);

				// Maps the image into a unit square with y inverted, x' = x/width and y' = 1 -
				// y/height, e.g. for 200 by 100 the point (200, 100) goes to (1, 0).
				container
						.getTransform()
						.multiply(
								new Matrix(
										1.0F / draw.getSize()
												.getWidth(),
										0.0F, 0.0F,
										-1.0F / draw.getSize()
												.getHeight(),
										0.0F, 1.0F),
								0);

				// Then applies the page flip y' = pageHeight - y at order 1.
				container
						.getTransform()
						.multiply(
								new Matrix(
										1.0F, 0.0F, 0.0F,
										-1.0F, 0.0F,
										pageHeight),
								1);
			}
		}

		/**
		 * Set by visitPage and read by the text, shape and container visits.
		 */
		private float pageHeight;
	}
}
