/*
 * Converts an in-memory drawing model of groups, shapes, curves, polylines, text and images into a
 * single SVG document string. The static entry points each create a new exporter, set its options
 * and call renderDocument. renderDocument can first mirror the model with YAxisFlipper, then walks
 * the top-level groups through renderGroup, which sends each child to the matching render method.
 * While the body is built, clip paths, masks, gradients, patterns and font faces collect in
 * defsBuffer and styleBuffer, and renderDocument puts them in a defs block ahead of the finished
 * body. Binary content either goes to a ResourceWriter as separate resources or is embedded as
 * base64 data URIs. The clip-path and document counters are static, so every exporter shares them.
 */
package com.aspose.tasks.private_.svg;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.ElementBrush;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.GradientStop;
import com.aspose.tasks.private_.drawing.LinearGradientBrush;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.TextureBrush;
import com.aspose.tasks.private_.effects.ImageEffect;
import com.aspose.tasks.private_.effects.ImageInfo;
import com.aspose.tasks.private_.effects.ImageSize;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.fonts.FontData;
import com.aspose.tasks.private_.formats.ImageFormat;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.markup.StyleBuilder;
import com.aspose.tasks.private_.markup.SvgBuilder;
import com.aspose.tasks.private_.model.BoundsCalculator;
import com.aspose.tasks.private_.model.CharacterSpacing;
import com.aspose.tasks.private_.model.Curve;
import com.aspose.tasks.private_.model.Document;
import com.aspose.tasks.private_.model.DocumentVisitor;
import com.aspose.tasks.private_.model.GraphicElement;
import com.aspose.tasks.private_.model.Group;
import com.aspose.tasks.private_.model.ImageElement;
import com.aspose.tasks.private_.model.MaskGroup;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.Polyline;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.model.TextElement;
import com.aspose.tasks.private_.raster.BrushRenderer;
import com.aspose.tasks.private_.raster.HexConverter;
import com.aspose.tasks.private_.raster.MatrixConverter;
import com.aspose.tasks.private_.raster.RasterGraphics;
import com.aspose.tasks.private_.raster.RasterImage;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Ref;
import com.aspose.tasks.private_.threading.ThreadContext;
import com.aspose.tasks.private_.vector.TransformMatrix;
import com.aspose.tasks.private_.vector.VectorImage;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.LinkedList;
import java.util.List;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * One instance is meant for one render: its buffers, counters and font list only grow while a
 * document is rendered, and the static entry points always build a new instance.
 */
public class SvgExporter {

    /**
     * Shared culture passed to every DoubleUtils.format call, so numeric attributes are all
     * formatted with the same culture settings.
     */
    private static CultureInfo numberFormat = new CultureInfo("");
    /**
     * When null, images, pattern tiles and fonts are embedded as base64 data URIs. Only
     * exportSvgWithViewport sets it.
     */
    private ResourceWriter resourceWriter = null;
    /**
     * When true, the root element gets preserveAspectRatio and a viewBox. When false, it gets
     * explicit width and height attributes.
     */
    private boolean useViewBox = false; //Should we use ViewBox instead of width/height?
    /**
     * When true, every depth-0 group has its transform scaled by 1.3333 in renderGroup.
     */
    private boolean applyPixelScale = true; //should we apply pixel scale while rendering?
    /**
     * Static and shared by all exporters. It numbers the cp_N clip-path ids, is incremented before
     * use, and renderDocument resets it after each render unless the counters are locked.
     */
    private static int clipPathCount = 0;
    /**
     * Numbers the resource names svg_img1.png, svg_img2.png and so on, for both plain images and
     * pattern tiles.
     */
    private int imageCount = 0;
    /**
     * Numbers the font resource names svg_font1, svg_font2 and so on, when a ResourceWriter is
     * present.
     */
    private int fontCount = 0;
    /**
     * Static counter for the root element id body_N. It is pre-incremented, so the first document
     * after a reset gets body_1.
     */
    private static int documentCounter = 0;
    /**
     * Incremented once for each MaskGroup whose Type property is mask, to give it a distinct
     * number.
     */
    private int maskCount = 0;
    /**
     * Mask reference handed from a parent renderGroup call to the next nested group. The nested
     * call writes it as a mask attribute and then empties it.
     */
    private String currentMask;
    private List<Font> embeddedFonts = new LinkedList<Font>(); //avoid duplicating font definitions
    /**
     * Once lockCounters sets this, clipPathCount is no longer reset between renders, so clip ids
     * keep increasing across documents. Nothing clears the flag.
     */
    private static boolean countersLocked = false;
    /**
     * Set by renderGroup when it writes an xlink:href. renderDocument then adds a pointer-cursor
     * rule for links.
     */
    private boolean hasHyperlinks = false;

    /**
     * Affects every exporter in the process, because the flag is static.
     */
    public static void lockCounters() {
        countersLocked = true;
    }

    private static boolean isCountersLocked() {
        return countersLocked;
    }

    /**
     * Receives every definition written during a render. renderDocument wraps it in a defs element
     * and empties it in its finally block.
     */
    private TextBuilder defsBuffer = new TextBuilder();
    private TextBuilder styleBuffer = new TextBuilder();

    /**
     * Uses an empty viewport, so the root gets width/height instead of a viewBox, and pixel
     * scaling stays on.
     */
    public static String toSvg(Document[] documents, boolean flipY) {
        return toSvgWithViewport(documents, flipY, RectangleF.EMPTY.copy());
    }

    /**
     * A non-empty viewport is what switches the output to a viewBox taken from that rectangle.
     */
    public static String toSvgWithViewport(Document[] documents, boolean flipY, RectangleF viewport) {
        return toSvgFull(documents, flipY, viewport, true);
    }
    /**
     * Only documents[0] is rendered, and any further array entries are ignored. An empty array
     * throws ArrayIndexOutOfBoundsException. The renderer receives a copy of the viewport.
     */
    public static String toSvgFull(Document[] documents, boolean flipY, RectangleF viewport, boolean applyPixelScale) {
        SvgExporter exporter = new SvgExporter();
        exporter.applyPixelScale = applyPixelScale;
        if (!viewport.isEmpty())
            exporter.useViewBox = true;
        return exporter.renderDocument(documents[0], flipY, viewport.copy());
    }

    /**
     * Same as exportSvgWithViewport with an empty viewport, so the root gets a viewBox only if the
     * callback asks for one, and it then covers the whole page.
     */
    public static void exportSvg(Document[] documents, ExportCallback callback) {
        exportSvgWithViewport(documents, callback, RectangleF.EMPTY.copy());
    }

    /**
     * Takes the viewBox, pixel-scale and flip options from the callback. The viewport argument
     * only matters when the callback enables viewBox. Only documents[0] is rendered.
     */
    public static void exportSvgWithViewport(Document[] documents, ExportCallback callback,
            RectangleF viewport) {
        // Only the writer is checked. A null callback itself fails here with a
        // NullPointerException before this test can report it.
        if (callback.getResourceWriter() == null)
            throw new ArgumentException("callback can't be null");
        SvgExporter exporter = new SvgExporter();
        // With a writer set, images and fonts become separate resources instead of inline data
        // URIs.
        exporter.resourceWriter = callback.getResourceWriter();
        exporter.useViewBox = callback.isUseViewBox();
        exporter.applyPixelScale = callback.isApplyPixelScale();
        String svg = exporter.renderDocument(documents[0], callback.isFlipY(), viewport.copy());
        // The finished SVG text is encoded with the default encoding and handed to the same writer
        // under the svg extension.
        callback.getResourceWriter().writeDocument(Encoding.getDefault().getBytes(svg), "svg");
    }


    /**
     * Resets only the body_N numbering. clipPathCount and the locked flag are not touched.
     */
    public static void resetDocumentCounter() {
        documentCounter = 0;
    }
    /**
     * Builds the prolog and root element, renders the body first, and only then emits defs,
     * because rendering is what fills defsBuffer and styleBuffer. The thread culture is switched
     * for the duration and restored in the finally block.
     */
    private String renderDocument(Document document, boolean flipY, RectangleF viewport) {
        CultureInfo previousCulture = null;
        try {
            // The previous culture is saved before the switch, so the finally block can put it
            // back even when rendering throws.
            previousCulture = ThreadContext.getCurrent().getCulture();
            // Any formatting during rendering that consults the thread culture now uses the
            // invariant culture.
            ThreadContext.getCurrent().setCulture(CultureInfo.getInvariantCulture());
            // The flipper changes the document in place. Rendering the same document twice with
            // flipY mirrors it twice.
            if (flipY) {
                document.accept(new YAxisFlipper());
            }
            float width = document.getWidth();
            float height = document.getHeight();
            // Small pages are enlarged rather than rejected. A 250 x 400 document is written as
            // 600 x 400, and a 500 x 120 one as 500 x 300.
            if (width < 300) {
                width = 600;
            }
            if (height < 300) {
                height = 300;
            }
            TextBuilder svgOut = new TextBuilder();
            svgOut.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
            svgOut.append(
                    "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
            svgOut.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
            // Pre-increment: the id is taken after the counter moves, so ids are unique only while
            // no reset happens between renders.
            svgOut.append(++documentCounter).append("\"");
            // An explicit viewport wins. Otherwise the viewBox spans 0 0 width height, using the
            // enlarged size computed above.
            if (useViewBox) {
                if (!viewport.isEmpty()) {
                    svgOut.appendFormat(
                            " preserveAspectRatio=\"xMinYMin meet\" viewBox=\"{0} {1} {2} {3}\"",
                            viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
                } else {
                    svgOut.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"",
                            width, height);
                }
            } else {
                svgOut.appendFormat(" width=\"{0}\"", width);
                svgOut.appendFormat(" height=\"{0}\"", height);
            }
            svgOut.append(">\n");
            // Top-level groups start at depth 0, which is the level where renderGroup applies the
            // pixel scale.
            int depth = 0;
            String body = "";
            // Only Group children of the document are rendered. Any other top-level element is
            // skipped.
            for (int index = 0; index < document.getChildCount(); index++) {
                if (document.getChild(index) instanceof Group) {
                    body = StringUtil.concat(body,
                            renderGroup(document, (Group) document.getChild(index), depth));
                }
            }
            // Checked after the body loop, because renderGroup sets hasHyperlinks while it
            // renders.
            if (hasHyperlinks) {
                styleBuffer.append("a { cursor: pointer; }\n");
            }
            // The style block is placed inside defs, so it has to be appended to defsBuffer before
            // defsBuffer is copied out.
            if (styleBuffer.getLength() != 0) {
                defsBuffer.append("<style type=\"text/css\"><![CDATA[\n");
                defsBuffer.append((Object) styleBuffer);
                defsBuffer.append("]]></style>\n");
            }
            // No defs element is written when nothing was defined.
            if (defsBuffer.getLength() != 0) {
                svgOut.append("\n<defs>\n");
                svgOut.append((Object) defsBuffer);
                svgOut.append("</defs>\n");
            }
            // The body follows defs, so every referenced id is declared earlier in the file.
            svgOut.append(body);
            svgOut.append("\n</svg>");
            return svgOut.toString();
        } finally {
            // defsBuffer is emptied even when rendering throws. styleBuffer and the other instance
            // counters are left as they are.
            defsBuffer.setLength(0);
            defsBuffer.setCapacity(0);
            // Unless locked, clip numbering restarts at cp_1 for the next document, even one
            // rendered by another exporter.
            if (!isCountersLocked())
                clipPathCount = 0;
            // previousCulture stays null if reading it failed, and then nothing is restored.
            if (previousCulture != null)
                ThreadContext.getCurrent().setCulture(previousCulture);
        }
    }

    private static final String DEFAULT_INDENT = "    ";

    /**
     * Returns the same four-space string for every depth.
     */
    private static String indent(int depth) {
        return DEFAULT_INDENT;
    }

    /**
     * Crops a bitmap to a rectangle. It makes a new bitmap of the viewport size and draws the
     * source shifted by minus the viewport origin. A viewport of (10, 20, 100, 50) gives a 100 x
     * 50 bitmap with the source drawn at (-10, -20).
     */
    public static Bitmap translateImage(Bitmap image, RectangleF viewport) {
        Bitmap newImage = new Bitmap(
                NumericParser.toInt(viewport.getWidth()), NumericParser.toInt(viewport.getHeight()));
        GraphicsContext graphicsHelper = GraphicsContext.fromImage(newImage);
        graphicsHelper.drawImage(image, -viewport.getX(), -viewport.getY());
        return newImage;
    }

    // Percent-encodes '&' and drops angle brackets from resource URLs.
    static String escapeXml(String name) {
        StringBuilder result = new StringBuilder();

        // Characters other than the three handled cases are copied unchanged, including quotes.
        for (char c : name.toCharArray()) {
            switch (c) {
                case '<':
                    result.append("");
                    break;

                case '>':
                    result.append("");
                    break;

                case '&':
                    result.append("%26");
                    break;

                default:
                    result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Emits one image element. It decodes the element's data, picks the PNG bytes to reference,
     * then writes the href from the writer or as a data URI. Width and height come from the
     * element's size, not from the pixel size of the decoded image.
     */
    private String renderImage(ImageElement image, int depth) {
        String result;
        MemoryStream imageStream = new MemoryStream(image.getData());
        try {
            Image im = Image.fromStream(imageStream);

            Bitmap im2 = null;
            // WMF and EMF images are rasterized into a new Bitmap at their own width and height.
            // Any other decoded image is cast to Bitmap and throws ClassCastException if it is not
            // one.
            if (ImageFormat.getWmf()
                    .equals(im.getRawFormat()) || ImageFormat.getEmf()
                    .equals(im.getRawFormat())) {
                im2 = new Bitmap(im, im.getWidth(), im.getHeight());
            } else {
                im2 = (Bitmap) im;
            }
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(StringUtil.format("\n{0}<image ", new Object[]{indent(depth)}));
                float width = image.getSize()
                        .getWidth();
                float height = image.getSize()
                        .getHeight();
                sb.append(StringUtil.format("", new Object[]{DoubleUtils.format(image.getLocation().getX(), SvgExporter.numberFormat), DoubleUtils.format(image.getLocation()
                                .getY(), SvgExporter.numberFormat)}));
                byte[] bytes;
                // With a non-empty effect, the effect is set up for the image bounds and applied
                // to clipBounds. The result is cropped out with translateImage and re-encoded as
                // PNG.
                if (image.getEffect() != null && !image.getEffect().isEmpty()) {
                    ImageEffect effect = image.getEffect();
                    Ref<Integer> angle = new Ref<Integer>(2);
                    RectangleF clipBounds = im.getBounds(angle)
                            .copy();
                    ((Integer) angle.value).intValue();
                    effect.forBounds(clipBounds.copy()).apply(clipBounds);
                    Bitmap thumbnail = translateImage(im2, clipBounds.copy());
                    try {
                        MemoryStream newStream = new MemoryStream();
                        try {
                            // The cropped bitmap and its stream are each disposed in their own
                            // finally block, even if encoding fails.
                            thumbnail.save(newStream, ImageFormat.getPng());
                            bytes = newStream.toArray();
                        } finally {
                            if (newStream != null) {
                                newStream.dispose();
                            }
                        }
                    } finally {
                        if (thumbnail != null) {
                            thumbnail.dispose();
                        }
                    }
                } else if (ImageFormat.getPng()
                        .equals(im.getRawFormat())) {
                    bytes = image.getData();
                } else {
                    // Every other format is re-encoded to PNG from the bitmap, so the href is
                    // always labelled as PNG.
                    MemoryStream newStream = new MemoryStream();
                    try {
                        im2.save(newStream, ImageFormat.getPng());
                        bytes = newStream.toArray();
                    } finally {
                        if (newStream != null) {
                            newStream.dispose();
                        }
                    }
                }
                // With a writer, the image is stored under svg_imgN.png. The returned URL passes
                // through escapeXml before it goes into the attribute.
                if (resourceWriter != null) {
                    String ext = "png";
                    String url = resourceWriter.writeResource(bytes, 1,
                            "svg_img" + (++imageCount) + "." + ext);
                    sb.append(" xlink:href=").append("\"").append(escapeXml(url)).append("\"");
                } else {
                    // Without a writer, the PNG bytes are embedded inline as base64.
                    sb.append(" xlink:href=\"data:image/");
                    sb.append("png");
                    sb.append(";base64,");
                    sb.append(StringUtil.concat(NumericParser.toBase64String(bytes), "\""));
                }

                sb.append(StringUtil.format(" width=\"{0}\" height=\"{1}\"",
                        new Object[]{DoubleUtils.format(width, SvgExporter.numberFormat), DoubleUtils.format(height, SvgExporter.numberFormat)}));
                sb.append("/>");
                result = sb.toString();
            } finally {
                // im2 is disposed here. When the source was not a metafile, im2 is the same object
                // as im.
                if (im2 != null) {
                    im2.dispose();
                }
            }
        } finally {
            if (imageStream != null) {
                imageStream.dispose();
            }
        }

        return result;
    }

    /**
     * Writes one g element for a group, at the given nesting depth. It registers a clip path in
     * defs when the group has one, adds the transform, clip, pending mask and link attributes,
     * renders every child in order, and emits collected graphic-text shapes last.
     */
    private String renderGroup(Document document, Group group, int depth) {
        // The clip gets the next cp_N id. Its shape is rendered with no styling and with clip-rule
        // evenodd, and it goes into defs instead of the group body.
        if (group.getClip() != null && group.getClip()
                .getChildCount() != 0) {
            clipPathCount++;
            defsBuffer.appendFormat("{0}<clipPath  id=\"cp_{1}\">\n", indent(depth + 1),
                    clipPathCount);
            defsBuffer.append(renderShape(document, group.getClip(), false, depth + 2, true
            ));
            defsBuffer.appendFormat("{0}</clipPath>\n", indent(depth + 1));
        }
        SvgBuilder result = new SvgBuilder();
        result.line()
                .indent(depth)
                .startGroup();
        // Depth-0 groups get their model transform scaled in place by 1.3333, with a new identity
        // matrix created if there is none. A point at x = 72 ends near x = 96. Because the model
        // is changed, rendering the same document again scales it again.
        if (depth == 0 && applyPixelScale) {
            group.setTransform((group.getTransform() != null) ? group.getTransform() : new Matrix());
            group.getTransform()
                    .scale(1.3333F, 1.3333F, 1);
            result.transform(group.getTransform());
        } else if (group.getTransform() != null) {
            result.transform(group.getTransform());
        }
        // Refers to the id registered above. It reads clipPathCount, so it points at the latest
        // clip number at this moment.
        if (group.getClip() != null && group.getClip()
                .getChildCount() != 0) {
            result.append(StringUtil.format(" clip-path=\"url(#cp_{0})\" ", new Object[]{clipPathCount}));
        }
        // A mask passed down from the parent applies to this group only. It is cleared so later
        // groups do not inherit it.
        if (!StringUtil.isNullOrEmpty(currentMask)) {
            result.append(StringUtil.format(" mask=\"url(#{0})\" ", new Object[]{currentMask}));
            currentMask = StringUtil.EMPTY;
        }
        // Only hyperlinks of type 0 with a non-empty URL are written. The URL is escaped with
        // XmlElement.escape, and hasHyperlinks is set so the cursor style is emitted.
        if (group.getHyperlink() != null && group.getHyperlink().getType() == 0 && !StringUtil.isNullOrEmpty(group.getHyperlink()
                .getUrl())) {
            hasHyperlinks = true;
            result.append(StringUtil.format(" xlink:href=\"{0}\" target=\"_parent\" ",
                    new Object[]{XmlElement.escape(group.getHyperlink()
                            .getUrl())}));
        }

        // All attributes must be appended before this point, because the start tag is closed here.
        result.closeStartTag();
        // Declared outside the loop, so once a mask group is seen, every later sibling iteration
        // sets currentMask to it. Each later Group child then carries the mask attribute.
        String mask = StringUtil.EMPTY;
        List<ShapeGroup> graphicTexts = new LinkedList<ShapeGroup>();
        for (int i = 0; i < group.getChildCount(); i++) {
            MaskGroup mask1 = (group.getChild(i) instanceof MaskGroup) ? (MaskGroup) group
                    .getChild(i) : null;
            if (mask1 != null) {
                // The Type property is compared ignoring case. Every child of a mask group must be
                // a Group, or the cast throws. The children are rendered straight into defsBuffer
                // at depth + 1, so the pixel scale never applies to them.
                if (mask1 != null && mask1.getProperties().containsKey("Type") && mask1.getProperties()
                        .get("Type")
                        .toLowerCase()
                        .equals("mask")) {
                    mask = StringUtil.format("", new Object[]{++maskCount});
                    defsBuffer.append(StringUtil.format("<mask id=\"{0}\">\n", new Object[]{mask}));
                    for (int j = 0; j < mask1.getChildCount(); j++) {
                        defsBuffer.append(renderGroup(document, (Group) mask1.getChild(j),
                                depth + 1));
                    }

                    defsBuffer.append("\n</mask>\n");
                }
                // Graphic-text children are only collected here. They are rendered after all other
                // children, so they appear later in the output and are painted on top.
                if (mask1.getProperties().containsKey("Type") && StringUtil.toLower(mask1.getProperties()
                        .get("Type")).equals("graphictext")) {
                    for (int j = 0; j < mask1.getChildCount(); j++) {
                        if (mask1.getChild(j) instanceof ShapeGroup) {
                            graphicTexts.add((ShapeGroup) mask1.getChild(j));
                        }
                    }
                }
            }
            currentMask = mask;
            // These are independent tests, not else-if. A Curve child passes its position in the
            // group as the figure index, so only a curve at index 0 is drawn with the false flag.
            if (group.getChild(i) instanceof Curve) {
                result.append(renderPathElement(i, document, (Curve) group.getChild(i),
                        depth + 1));
            }
            if (group.getChild(i) instanceof ShapeGroup) {
                result.append(
                        renderShape(document, (ShapeGroup) group.getChild(i), true,
                                depth + 1, false));
            }
            if (group.getChild(i) instanceof Polyline) {
                result.append(
                        renderPolyline(document, (Polyline) group.getChild(i), depth + 1));
            }
            if (group.getChild(i) instanceof TextElement) {
                result.append(
                        renderText(document, (TextElement) group.getChild(i), depth + 1));
            }
            if (group.getChild(i) instanceof Group) {
                result.append(
                        renderGroup(document, (Group) group.getChild(i), depth + 1));
            }
            if (group.getChild(i) instanceof ImageElement) {
                result.append(
                        renderImage((ImageElement) group.getChild(i), depth + 1));
            }
        }
        // Clears the mask so it cannot reach groups rendered later by the caller.
        currentMask = StringUtil.EMPTY;
        // The deferred graphic-text shapes get full stroke and fill styling, the same as ordinary
        // ShapeGroup children.
        for (ShapeGroup graphic : graphicTexts) {
            result.append(renderShape(document, graphic, true, depth + 1, false));
        }
        result.line()
                .indent(depth)
                .endElement();
        return result.getResult();
    }

    /**
     * A standalone curve becomes its own path with a fixed black stroke of width 1. The model
     * supplies no styling for it.
     */
    private static String renderPathElement(int figureIndex, Document document, Curve path, int depth) {
        TextBuilder sb = new TextBuilder(StringUtil.format("\n{0}<path d=\"", new Object[]{indent(depth)}));
        sb.append(StringUtil.concat(pathData(figureIndex, document, path), "\""));
        sb.append(" stroke=\"black\" stroke-width=\"1\"");
        sb.append(" />\n");
        return sb.toString();
    }

    /**
     * Returns y unchanged. Callers still route Y values through it, so a Y conversion would only
     * need changing here.
     */
    private static float unscale(Document document, float y) {
        return y;
    }

    /**
     * Emits one cubic Bezier segment from the curve's four points. The last argument is true for
     * every figure index except 0.
     */
    private static String pathData(int figureIndex, Document document, Curve path) {
        SvgBuilder result = new SvgBuilder();
        result.curveTo(path.getBezier().getStart()
                        .copy(),
                path.getBezier().getFirstControl()
                        .copy(),
                path.getBezier().getSecondControl()
                        .copy(),
                path.getBezier().getEnd()
                        .copy(), figureIndex != 0);
        return result.getResult();
    }

    /**
     * Writes a path element for a shape group. It emits the id, an optional evenodd clip rule, the
     * matrix transform, an optional clip from the parent shape, and the path data from the
     * children. When applyTransformAndClip is true it adds stroke, fill and opacity. Clip shapes
     * are rendered with that flag false, so they carry geometry only.
     */
    private String renderShape(Document document, ShapeGroup shape, boolean applyTransformAndClip, int depth,
            boolean oddEvenRule) {
        TextBuilder sb = new TextBuilder("");
        sb.append(StringUtil.format("\n{0}<path id=\"{1}\" ", new Object[]{indent(depth),
                shape.getId()}));
        if (oddEvenRule) {
            sb.append(" clip-rule=\"evenodd\"");
        }
        // A missing translation is replaced by an identity matrix stored on the shape. The null
        // test below is therefore always true, and every path gets a transform attribute.
        shape.setTranslation(
                (shape.getTranslation() != null) ? shape.getTranslation() : new Matrix());
        if (shape.getTranslation() != null) {
            sb.append(StringUtil.format(
                    " transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                    new Object[]{DoubleUtils.format(shape.getTranslation()
                                    .getM11(),
                            numberFormat),
                    DoubleUtils.format(shape.getTranslation()
                                    .getM12(),
                            numberFormat),
                    DoubleUtils.format(shape.getTranslation()
                                    .getM21(),
                            numberFormat),
                    DoubleUtils.format(shape.getTranslation()
                                    .getM22(),
                            numberFormat),
                    DoubleUtils.format(shape.getTranslation()
                                    .getOffsetX(),
                            numberFormat),
                    DoubleUtils.format(shape.getTranslation()
                                    .getOffsetY(),
                            numberFormat)}));
        }

        // A parent with children is rendered recursively as this shape's clip path under a new
        // cp_N id. Its definition goes to defsBuffer while the reference stays on this path.
        if (shape.getParent() != null && shape.getParent()
                .getChildCount() != 0) {
            clipPathCount++;
            sb.appendFormat(" clip-path=\"url(#cp_{0})\" ", clipPathCount);

            defsBuffer.appendFormat("{0}<clipPath  id=\"cp_{1}\">\n", indent(depth + 1),
                    clipPathCount);
            defsBuffer.append(
                    renderShape(document, shape.getParent(), false, depth + 2,
                            true));
            defsBuffer.appendFormat("{0}</clipPath>\n", indent(depth + 1));
        }
        sb.append("");
        // PathFigure children contribute their curves and polylines with indexes local to the
        // figure. Other children use their index in the shape. The child just before any
        // PathFigure must also be a PathFigure, or the cast throws.
        for (int i = 0; i < shape.getChildCount(); i++) {
            if (shape.getChild(i) instanceof PathFigure) {
                PathFigure figure = (PathFigure) shape.getChild(i);
                PathFigure lastFigure = null;
                if (i > 0) {
                    lastFigure = (PathFigure) shape.getChild(i - 1);
                }
                boolean skip = false;
                if (lastFigure != null && lastFigure.isClosed()) {
                    skip = true;
                }
                for (int j = 0; j < figure.getChildCount(); j++) {
                    if (figure.getChild(j) instanceof Curve) {
                        sb.append(pathData(j, document, (Curve) figure.getChild(j)));
                    }
                    if (figure.getChild(j) instanceof Polyline) {
                        sb.append(polygonPathData(j, document, (Polyline) figure.getChild(j)));
                    }
                }
                if (figure.isClosed()) {
                    sb.append("");
                }
            } else {
                if (shape.getChild(i) instanceof Curve) {
                    sb.append(pathData(i, document, (Curve) shape.getChild(i)));
                }
                if (shape.getChild(i) instanceof Polyline) {
                    sb.append(polygonPathData(i, document, (Polyline) shape.getChild(i)));
                }
            }
        }
        // Closes the d attribute. Styling attributes follow only for rendered shapes, not for clip
        // geometry.
        sb.append("\"");
        if (applyTransformAndClip) {
            // Both opacities start at fully opaque and change only when a solid color's alpha
            // differs from 1.
            float strokeOpacity = 1.0f;
            float fillOpacity = 1.0f;
            // getTransform() here supplies the stroke: brush, width, line cap and dash pattern. A
            // stroke is written only for a brush with a color, and a brush that is not a
            // SolidBrush throws on the cast.
            if (shape.getTransform() != null && shape.getTransform()
                    .getBrush() != null && ((SolidBrush) shape.getTransform()
                    .getBrush()).getColor() != null) {
                sb.append(
                        StringUtil.concat(new String[]{" stroke=\"#", HexConverter.toHex(((SolidBrush) shape.getTransform()
                                .getBrush()).getColor()
                                .getR()),
                        HexConverter.toHex(((SolidBrush) shape.getTransform()
                                .getBrush()).getColor()
                                .getG()),
                        HexConverter.toHex(((SolidBrush) shape.getTransform()
                                .getBrush()).getColor()
                                .getB()),
                        "\""}));
                sb.append(
                        StringUtil.format(" stroke-width=\"{0}\"", new Object[]{shape.getTransform()
                                .getWidth()}));
                // Alpha is scaled to 0..1 by dividing by 255. Alpha 128 gives about 0.502, and
                // alpha 255 gives 1.0.
                if (((SolidBrush) shape.getTransform()
                        .getBrush()).getColor()
                        .getA() != 1) {
                    strokeOpacity = ((SolidBrush) shape.getTransform()
                            .getBrush()).getColor()
                            .getA() / 255f;
                }
                // Line cap 1 maps to square and 2 to round. Any other value writes no linecap
                // attribute.
                switch (shape.getTransform()
                        .getLineCap()) {
                    case 1:
                        sb.append(" stroke-linecap=\"square\"");
                        break;

                    case 2:
                        sb.append(" stroke-linecap=\"round\"");
                        break;

                    default:
                        break;
                }
                // Dash lengths are joined with commas in array order. Pattern {4, 2} produces the
                // attribute value for 4, then a comma, then 2.
                if (ArrayHelper.wrap(shape.getTransform()
                        .getDashPattern())
                        .getLength() > 0) {
                    sb.append(" stroke-dasharray=\"");
                    for (int j = 0; j < ArrayHelper.wrap(shape.getTransform()
                            .getDashPattern())
                            .getLength(); j++) {
                        if (j > 0) {
                            sb.append(",");
                        }
                        sb.append(
                                NumericParser.toText(shape.getTransform()
                                        .getDashPattern()[j]));
                    }
                    sb.append("\"");
                }
            } else {
                sb.append(" stroke=\"none\"");
            }
            // Solid fills become a hex color with a fill rule, linear gradients and textures
            // become references to definitions, and no fill gives fill none.
            if (shape.getFill() != null) {
                if (shape.getFill() instanceof SolidBrush) {
                    sb.append(
                            StringUtil.format(" fill=\"#{0}{1}{2}\"", new Object[]{HexConverter.toHex(((SolidBrush) shape.getFill())
                                            .getColor()
                                            .getR()),
                                    HexConverter.toHex(((SolidBrush) shape.getFill())
                                            .getColor()
                                            .getG()),
                                    HexConverter.toHex(((SolidBrush) shape.getFill())
                                            .getColor()
                                            .getB())}));
                    if (((SolidBrush) shape.getFill())
                            .getColor()
                            .getA() != 1) {
                        fillOpacity = ((SolidBrush) shape.getFill())
                                .getColor()
                                .getA() / 255f;
                    }
                    // Order 0 maps to evenodd and 1 to nonzero. Other values write no fill-rule.
                    switch (shape.getOrder()) {
                        case 0:
                            sb.append(" fill-rule=\"evenodd\"");
                            break;

                        case 1:
                            sb.append(" fill-rule=\"nonzero\"");
                            break;

                        default:
                            break;
                    }
                } else if (shape.getFill() instanceof LinearGradientBrush) {
                    LinearGradientBrush linearGradient = TypeUtil.as(shape
                            .getFill(), LinearGradientBrush.class);
                    // The id is the current defs length plus one. An empty buffer gives 1. Each
                    // definition lengthens the buffer before the next id is taken, so ids within
                    // one render differ from each other.
                    String gradientId = IntParser.format(defsBuffer.getLength() + 1);
                    StringBuilder gradientDefinition = new StringBuilder();
                    gradientDefinition.append(indent(1))
                            .append(
                                    "<linearGradient gradientUnits=\"userSpaceOnUse\" ");
                    // Coordinates use userSpaceOnUse, so the gradient transform is written as the
                    // same six-value matrix used for shapes.
                    if (linearGradient.getTransform() != null) {
                        gradientDefinition.append(
                                StringUtil.format(
                                        " transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                                        new Object[]{DoubleUtils.format(linearGradient.getTransform()
                                                        .getM11(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getTransform()
                                                        .getM12(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getTransform()
                                                        .getM21(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getTransform()
                                                        .getM22(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getTransform()
                                                        .getOffsetX(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getTransform()
                                                        .getOffsetY(),
                                                numberFormat)}));
                    }
                    // When either end point is empty, the gradient vector is taken from the brush
                    // rectangle's left, top, right and bottom. Otherwise it is taken from the
                    // explicit start and end points.
                    if (linearGradient.getStartPoint().isEmpty() || linearGradient.getEndPoint()
                            .isEmpty()) {
                        gradientDefinition.append(
                                StringUtil
                                        .format("", new Object[]{gradientId,
                                                DoubleUtils.format(
                                                        linearGradient.getRectangle()
                                                                .getX(),
                                                        numberFormat),
                                                DoubleUtils.format(
                                                        linearGradient.getRectangle()
                                                                .getY(),
                                                        numberFormat),
                                                DoubleUtils.format(
                                                        linearGradient.getRectangle()
                                                                .getRight(),
                                                        numberFormat),
                                                DoubleUtils.format(
                                                        linearGradient.getRectangle()
                                                                .getBottom(),
                                                        numberFormat)}));
                    } else {
                        gradientDefinition.append(
                                StringUtil.format("", new Object[]{gradientId,
                                        DoubleUtils.format(linearGradient.getStartPoint()
                                                        .getX(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getStartPoint()
                                                        .getY(),
                                                numberFormat),
                                        DoubleUtils.format(linearGradient.getEndPoint()
                                                        .getX(), numberFormat
                                        ), DoubleUtils.format(linearGradient.getEndPoint()
                                                .getY(), numberFormat)}));
                    }
                    // Without stops, two stops are written: start color at 0% and end color at
                    // 100%. Otherwise each stop's position is scaled to a rounded percent, so
                    // 0.375 becomes 38. Stop colors omit alpha.
                    if (linearGradient.getStops() == null) {
                        gradientDefinition.append(
                                StringUtil.format("<stop stop-color=\"{0}\" offset=\"0%\"/>",
                                        new Object[]{colorHex(linearGradient.getStartColor())}));
                        gradientDefinition.append(
                                StringUtil.format("<stop stop-color=\"{0}\" offset=\"100%\"/>",
                                        new Object[]{colorHex(linearGradient.getEndColor())}));
                    } else {
                        for (GradientStop stop : linearGradient.getStops()) {
                            gradientDefinition.append(
                                    StringUtil.format("<stop stop-color=\"{0}\" offset=\"{1}%\"/>",
                                            new Object[]{colorHex(stop.getColor()),
                                            Math.round(stop.getPosition() * 100)}));
                        }
                    }
                    gradientDefinition.append(
                            StringUtil.format("\n{0}</linearGradient>", new Object[]{indent(1)}));
                    // The gradient goes into defs, and the path only references it by id.
                    defsBuffer.append(
                            StringUtil.concat(new Object[]
                                    { gradientDefinition, "\n"
                                    }));
                    sb.append(StringUtil.format(" fill=\"url(#{0})\"", new Object[]{gradientId}));
                } else if (shape.getFill() instanceof ElementBrush ||
                        shape.getFill() instanceof TextureBrush) {
                    ElementBrush texture = shape.getFill() instanceof ElementBrush ?
                            (ElementBrush) shape.getFill() : null;
                    RectangleF box = new BoundsCalculator().calculate((GraphicElement) shape);
                    TextureBrush tile = null;
                    if (texture != null) {
                        tile = rasterizePattern(texture, box);
                    } else {
                        tile = (TextureBrush) shape.getFill();
                    }
                    // The pattern cell is sized from the tile image's own pixel size.
                    ImageSize originalSize = ImageInfo
                            .getSize(tile.getImageData());
                    RectangleF tileSize = new RectangleF(0f, 0f,
                            originalSize.getWidth(), originalSize.getHeight());
                    // Only an ElementBrush whose tile wrap mode is 4 stretches the image to the
                    // shape's bounding box. Every other case draws it at tile size.
                    RectangleF imageSize = (texture != null && tile
                            .getWrapMode() == 4) ?
                            box : tileSize;
                    // Uses the same defs-length numbering as gradients, so pattern ids also stay
                    // distinct within one render.
                    String patternId = (defsBuffer.getLength() + 1) + "";
                    StringBuilder patternDefinition = new StringBuilder();
                    patternDefinition.append(indent(1))
                            .append("<pattern");
                    // An optional tile transform becomes patternTransform. For rasterized brushes
                    // it includes the offset set in rasterizePattern.
                    if (tile.getTransform() != null) {
                        patternDefinition.append(
                                StringUtil.format(
                                        " patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
                                        new Object[]{DoubleUtils.format(tile.getTransform()
                                                        .getM11(),
                                                numberFormat),
                                        DoubleUtils.format(tile.getTransform()
                                                        .getM12(),
                                                numberFormat),
                                        DoubleUtils.format(tile.getTransform()
                                                        .getM21(),
                                                numberFormat),
                                        DoubleUtils.format(tile.getTransform()
                                                        .getM22(),
                                                numberFormat),
                                        DoubleUtils.format(tile.getTransform()
                                                        .getOffsetX(),
                                                numberFormat),
                                        DoubleUtils.format(tile.getTransform()
                                                        .getOffsetY(),
                                                numberFormat)}));
                    }
                    patternDefinition.append(
                            StringUtil.format(
                                    " id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">",
                                    new Object[]{patternId, DoubleUtils.format(tileSize.getWidth(),
                                            numberFormat
                                    ), DoubleUtils.format(tileSize.getHeight(), numberFormat)}));
                    patternDefinition.append(
                            StringUtil.format("\n{0}<image ", new Object[]{indent(2)}));
                    patternDefinition.append("");
                    patternDefinition.append(
                            StringUtil.format(
                                    " width=\"{0}\" height=\"{1}\"", new Object[]{DoubleUtils.format(imageSize.getWidth(), numberFormat
                                    ),
                                    DoubleUtils.format(imageSize.getHeight(), numberFormat)}));
                    // The tile bytes are written as a resource or embedded inline, in the same way
                    // as renderImage.
                    if (resourceWriter != null) {
                        String ext = "png";
                        String url = resourceWriter.writeResource(tile.getImageData(), 1,
                                "svg_img" + (++imageCount) + "." + ext);
                        patternDefinition.append(" xlink:href=").append("\"")
                                .append(escapeXml(url)).append("\"");
                    } else {
                        patternDefinition.append(" xlink:href=\"data:image/");
                        patternDefinition.append("png");
                        patternDefinition.append(";base64,");
                        patternDefinition.append(
                                NumericParser.toBase64String(tile.getImageData()) + "\"");
                    }
                    patternDefinition.append("/>");

                    patternDefinition.append(
                            StringUtil.format("\n{0}</pattern>", new Object[]{indent(1)})).append("\n");

                    // The pattern goes into defs, and the path only references it by id.
                    defsBuffer.append(patternDefinition);
                    sb.append(StringUtil.format(" fill=\"url(#{0})\"", new Object[]{patternId}));
                }
            } else {
                sb.append(" fill=\"none\"");
            }
            // Equal opacities below 1 become one opacity attribute. Otherwise each non-1 value
            // gets its own attribute. Stroke 1.0 with fill 0.5 writes only fill-opacity, while
            // both at 0.5 write opacity once.
            if (DoubleUtils.areEqual(strokeOpacity, fillOpacity) && !DoubleUtils.areEqual(fillOpacity,
                    1.0f)) {
                sb.append(StringUtil.format(" opacity=\"{0}\"", new Object[]{fillOpacity}));
            } else {
                if (!DoubleUtils.areEqual(strokeOpacity, 1.0f)) {
                    sb.append(StringUtil.format(
                            " stroke-opacity=\"{0}\"", new Object[]{DoubleUtils.format(strokeOpacity, numberFormat)}));
                }
                if (!DoubleUtils.areEqual(fillOpacity, 1.0f)) {
                    sb.append(StringUtil.format(
                            " fill-opacity=\"{0}\"", new Object[]{DoubleUtils.format(fillOpacity, numberFormat)}));
                }
            }
        }
        sb.append(" />");
        return sb.toString();
    }

    /**
     * Writes each point as x, comma, y, comma, so the list ends with a trailing comma. Two points
     * give x1,y1,x2,y2 followed by a comma. Y values pass through unscale.
     */
    private static String polylinePoints(Document document, Polyline polyline) {

        TextBuilder sb = new TextBuilder("");
        for (int i = 0; i < polyline.getPoints()
                .size(); i++) {
            Point point = ((Point) polyline.getPoints()
                    .getItem(i)).copy();
            sb.append(
                    StringUtil.format("{0},{1},", new Object[]{DoubleUtils.format(point.getX(),
                            numberFormat), DoubleUtils.format(unscale(
                            document,
                            point.getY()), numberFormat
                    )}));
        }
        return sb.toString();
    }

    /**
     * A standalone polyline gets a fixed black stroke of width 1 and no fill attribute.
     */
    private static String renderPolyline(Document document, Polyline polyline, int depth) {
        String line = StringUtil.format("\n{0}<polyline points=\"{1}", new Object[]{indent(depth),
                polylinePoints(document, polyline)});
        line = StringUtil.concat(line, "\"");
        line = StringUtil.concat(line, " stroke=\"black\" stroke-width=\"1\"");
        line = StringUtil.concat(line, " />\n");
        return line;
    }

    /**
     * Builds # followed by the hex of red, green and blue. Alpha is dropped.
     */
    private static String colorHex(Color color) {
        return StringUtil.concat(StringUtil.concat(StringUtil.concat("#", HexConverter.toHex(color.getR())),
                HexConverter.toHex(color.getG())), HexConverter.toHex(color.getB()));
    }
    /**
     * Allocates a buffer of the reported length and fills it with a single read call. The opened
     * stream is disposed even if the read throws.
     */
    private byte[] readBytes(FontData stream) {
        byte[] buffer = new byte[stream.getLength()];
        InputStream2 output = stream.open();
        try {
            output.read(buffer, 0, buffer.length);
        } finally {
            if (output != null) {
                output.dispose();
            }
        }
        return buffer;
    }

    // Renders the brush content into a PNG tile.
    private static TextureBrush rasterizePattern(ElementBrush texture, RectangleF imageSize) {
        // Bounds of the element the brush paints, in the element's own coordinates.
        RectangleF srcBox = new BoundsCalculator()
                .calculate((GraphicElement) texture.getElement());
        // dstBox is not a copy. It names the same rectangle as srcBox, so whatever intersect
        // changes applies to both, and the offsets below use that rectangle.
        RectangleF dstBox = srcBox;
        dstBox.intersect(imageSize);
        // Pixel size rounds up. A 10.2 x 5.5 box gives an 11 x 6 raster.
        RasterImage bmp = new RasterImage((int) Math
                .ceil(dstBox.getWidth()), (int) Math.ceil(
                dstBox.getHeight()));
        try {
            // The rendered brush is cast to VectorImage, and any other image type throws.
            VectorImage img = (VectorImage) BrushRenderer.render(texture);
            try {
                // The original transform is kept for the tile. The image is then translated so a
                // positive left and bottom move to the origin: left 30 and bottom 40 give a shift
                // of (-30, -40). Zero or negative values are not shifted.
                Matrix transform = MatrixConverter.toMatrix(img.getTransform());
                img.setTransform(new TransformMatrix(1, 0, 0, 1,
                        (srcBox.getLeft() > 0) ? -srcBox.getLeft() : 0,
                        (srcBox.getBottom() > 0) ? -srcBox.getBottom() : 0));
                RasterGraphics g = new RasterGraphics(bmp);
                try {
                    g.getCanvas()
                        .drawImage(img, 0, 0, bmp.getWidth(), bmp.getHeight());
                }
                finally {
                    if (g != null) {
                        g.dispose();
                    }
                }
                byte[] bytes = null;
                MemoryStream br = new MemoryStream();
                try {
                    bmp.save(br, 5);
                    bytes = br.toArray();
                }
                finally {
                    if (br != null) {
                        br.dispose();
                    }
                }

                // The tile carries the saved transform combined with the shift just removed, so
                // the pattern lands back at the element's position.
                TextureBrush tile = new TextureBrush(bytes);
                tile.setTransform(transform);
                tile.getTransform()
                        .multiply(new Matrix(1, 0, 0, 1,
                                        (srcBox.getLeft() > 0) ? srcBox.getLeft() : 0f,
                                        (srcBox.getBottom() > 0) ? srcBox.getBottom() : 0),
                                0);
                // The wrap mode is copied because renderShape tests it to decide whether to
                // stretch the image to the shape's box.
                tile.setWrapMode(texture.getWrapMode());
                return tile;
            }
            finally {
                if (img != null) {
                    img.dispose();
                }
            }
        }
        finally {
            if (bmp != null) {
                bmp.dispose();
            }
        }

    }

    private String renderText(Document document, TextElement text, int depth) {
        if (!embeddedFonts.contains(text.getFont())) {
            styleBuffer.append("@font-face {");
            styleBuffer.append(StringUtil.format("font-family:'{0}';\n", new Object[]{text.getFont()
                    .getFamilyName()}));
            // A font resource is named svg_fontN with no extension, and its URL is written as
            // returned, without escapeXml.
            if (resourceWriter != null) {
                String url =
                        resourceWriter.writeResource(readBytes(text.getFont().getSource().getData()),
                                "svg_font" + (++fontCount) + "");
                styleBuffer.append(StringUtil.format("src: url(\"{0}\");\n", new Object[]{url}));
            } else {
                styleBuffer.append(StringUtil.format(
                        "src: url(\"data:font/truetype;charset=utf-8;base64,{0}\");\n",
                        new Object[]{NumericParser.toBase64String(
                                readBytes(text.getFont().getSource().getData()))}));
            }
            styleBuffer.append("}\n");
            embeddedFonts.add(text.getFont());
        }
        String textContent = StringUtil.trimEnd(text.getText(), new char[]{});
        SvgBuilder sb = new SvgBuilder();
        sb.line()
                .indent(depth)
                .startText();

        // A missing transform is replaced by an identity matrix stored on the element, so a
        // transform attribute is always written.
        text.setTransform(
                ((text.getTransform()) != null) ? text.getTransform() : new Matrix());
        if (text.getTransform() != null) {
            sb.transform(text.getTransform());
        }

        // Without character spacing, one x value is written. With spacing, textPositions supplies
        // one x per character, trimmed of its leading space. Y passes through unscale.
        sb.attribute("", (text.getSpacing() == null) ? DoubleUtils.format(
                text.getPosition()
                        .getX(), numberFormat) : StringUtil.trim(textPositions(text),
                new char[]{}))
                .attribute("", unscale(document, text.getPosition()
                        .getY()));
        // The fill, family, italic, bold and size all go into one style attribute built by
        // StyleBuilder.
        StyleBuilder styles = sb.style();
        styles.fill(text.getBrush());
        styles.fontFamily(text.getFont()
                .getFamilyName());
        if (text.getFont()
                .isItalic()) {
            styles.fontStyle("italic");
        }
        if (text.getFont()
                .isBold()) {
            styles.fontWeight("bold");
        }
        styles.properties()
                .add("font-size", text.getFont()
                        .getSize())
                .done()
                .line()
                .text(StringUtil.trim(textContent, new char[]{}))
                .line()
                .indent(depth)
                .endElement();
        return sb.getResult();
    }

    // Builds the x positions of the characters, skipping over runs of whitespace.
    private static String textPositions(TextElement text) {
        // Characters come from the trimmed text, but CharacterSpacing is sized from the untrimmed
        // length.
        String textContent = StringUtil.trim(text.getText(), new char[]{});
        float lastX = text.getPosition()
                .getX();
        StringBuilder result = new StringBuilder();
        CharacterSpacing textRules = new CharacterSpacing(text.getSpacing(),
                text.getText()
                        .length());
        // The loop stops at whichever is shorter, the spacing entries or the trimmed text.
        int c = textRules.getCount();
        for (int i = 0; i < c && i < textContent.length(); i++) {
            // A whitespace run adds a position only if one was already written. It then advances
            // lastX over the whole run, each character by its explicit offset or, when the offset
            // is -1, by its glyph width.
            if (Character.isWhitespace(textContent.charAt(i))) {
                if (!result.toString()
                        .equalsIgnoreCase("")) {
                    result.append(" " +
                            DoubleUtils.format(lastX, numberFormat));
                }
                while (i < textContent.length() && Character.isWhitespace(
                        textContent.charAt(i))) {
                    float width = text.getFont()
                            .getGlyph(CharUtil.toString(textContent.charAt(i)))
                            .getWidth();
                    float x = textRules.getOffset(i);
                    // Example: lastX 10, space glyph width 5, offset -1 gives lastX 15.
                    lastX += DoubleUtils.areEqual(x, -1) ? width : x;
                    i++;
                }
            } else if (result.toString()
                    .equalsIgnoreCase("")) {
                result.append(" " +
                        DoubleUtils.format(lastX, numberFormat));
            }
            // Traced with x 10, glyph width 5 and no explicit offsets: ab gives 10 15, and a b
            // gives 10 15 20. Every output value has a leading space.
            if (i > 0) {
                result.append(" " +
                        DoubleUtils
                                .format(lastX, numberFormat));
            }
            // Stops when a whitespace run reaches the end of the text, so no width is read past
            // the last character.
            if (i >= textContent.length()) {
                break;
            }
            float width = text.getFont()
                    .getGlyph(CharUtil.toString(textContent.charAt(i)))
                    .getWidth();
            float x = textRules.getOffset(i);
            lastX += DoubleUtils.areEqual(x, -1) ? width : x;
        }
        return result.toString();
    }

    /**
     * Only the first point of the figure's first child starts a new subpath with moveTo. Every
     * other point, including the first point of later children, continues it with lineTo.
     */
    private static String polygonPathData(int figureIndex, Document document, Polyline polygon) {
        SvgBuilder result = new SvgBuilder();
        for (int i = 0; i < polygon.getPoints()
                .size(); i++) {
            Point point = ((Point) polygon.getPoints()
                    .getItem(i)).copy();
            if (figureIndex == 0 && i == 0) {
                result.moveTo(point.copy());
            } else {
                result.lineTo(point.copy());
            }
        }
        return result.getResult();
    }

    // Mirrors the document content vertically around the page height.
    public static class YAxisFlipper extends DocumentVisitor {
        /**
         * Set by visitDocument. The other visits use it and see 0 until visitDocument has run.
         */
        private float pageHeight;

        @Override
        public void visitDocument(Document document) {
            pageHeight = document.getPageHeight();
        }

        @Override
        public void visitText(TextElement text) {
            // Text without a transform has its position reflected: with page height 800, y 100
            // becomes 700. Text with a transform keeps its position, and the transform is combined
            // with y to -y using order flag 0 and with y to pageHeight - y using order flag 1.
            if (text.getTransform() == null) {
                text.setPosition(
                        new Point(text.getPosition()
                                .getX(), pageHeight - text.getPosition()
                                .getY()));
            } else {
                text.getTransform()
                        .multiply(new Matrix(1, 0, 0, -1, 0, 0),
                                0);
                text.getTransform()
                        .multiply(
                                new Matrix(1, 0, 0, -1, 0,
                                        pageHeight),
                                1);
            }
        }

        @Override
        public void visitImage(ImageElement image) {
            // Only images with negative height are handled. Their parent group, when it is a
            // Group, gets a y mirror added, with an identity transform created first if there is
            // none.
            if (image.getSize()
                    .getHeight() < 0) {
                Group parent = TypeUtil.as(image.getParent(), Group.class);
                if (parent != null) {
                    if (parent.getTransform() == null) {
                        parent.setTransform(new Matrix());
                    }
                    parent.getTransform()
                            .multiply(
                                    new Matrix(1, 0, 0, -1, 0, 0));
                }
            }
        }

        @Override
        public void visitShape(ShapeGroup def) {
            // A missing translation becomes identity. It is then combined with y to pageHeight -
            // y, so with page height 800 a point at y 100 ends at y 700.
            if (def.getTranslation() == null) {
                def.setTranslation(new Matrix(1, 0, 0, 1, 0, 0));
            }

            def.getTranslation()
                    .multiply(new Matrix(1, 0, 0, -1, 0, pageHeight),
                            1);
        }

        @Override
        public void visitGroup(Group group) {
            // Only a transformed group holding exactly one image is changed. Its transform is
            // combined with a scale by 1/width and -1/height plus a y offset of 1, then with the
            // page flip. A 200 x 100 image gives the first matrix (0.005, 0, 0, -0.01, 0, 1).
            if (group.getTransform() != null && group.getChildCount() == 1 &&
                    (group.getChild(0) instanceof ImageElement)) {
                ImageElement image = TypeUtil.as(group.getChild(0), ImageElement.class);
                group.getTransform()
                        .multiply(new Matrix(1 / image.getSize().getWidth(), 0,
                                0, -1 / image.getSize().getHeight(), 0, 1),
                                0);
                group.getTransform()
                        .multiply(
                                new Matrix(1, 0, 0, -1, 0, pageHeight),
                                1);
            }
        }

    }


}
