/*
 * Builds a XAML FixedDocument in memory: each writePage renders a page tree to FixedPage markup
 * wrapped in PageContent and appends it to pages, saving pictures as numbered PNG files beside the
 * output path; finish then writes the whole document once to the stream as UTF-8. toMarkup is
 * static and usable on its own, taking the namespace, metafile options and picture sink from the
 * caller. The markup comes from a recursive walk: Canvas for nodes with a transform or clip, Path
 * for shapes, glyph outlines and pictures, with coordinates formatted by pathData and number.
 */
package com.aspose.tasks.private_.rendering;

import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.metafile.RenderOptions;
import com.aspose.tasks.private_.metafile.TileCache;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.xml.XmlElement;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.function.Function;

/**
 * Writes pages as one XAML FixedDocument: a FixedPage a page, whose elements are drawn as Canvas
 * (transform, clip), Path (filled with its brush, stroked with its pen) and text as the outlines of
 * its glyphs. Pictures go to PNG files next to the output file. The page markup is the one an XPS
 * fixed page holds too (XpsDocumentWriter).
 */
public class PageStreamWriter {
    private static final String XAML_NAMESPACE = "http://schemas.microsoft.com/winfx/2006/xaml/presentation";

    private final InputStream2 stream;
    private final String outputPath;
    private final String fileName;
    /**
     * PageContent markup of every page written so far; finish wraps it, dispose empties it.
     */
    private final StringBuilder pages = new StringBuilder();
    /**
     * Counts pictures across all pages of this writer, so every saved file gets a new number.
     */
    private int imageCount;

    public PageStreamWriter(InputStream2 stream, String outputPath, String fileName) {
        this.stream = stream;
        this.outputPath = outputPath;
        this.fileName = fileName;
    }

    public void writePage(Surface page) {
        pages.append("<PageContent>");
        // No namespace is passed, so the FixedPage inherits the default namespace declared on
        // FixedDocument; with null options metafile pictures are left out.
        pages.append(toMarkup(page, null, null, new Function<byte[], String>() {
            @Override
            public String apply(byte[] png) {
                return saveImage(png);
            }
        }));
        pages.append("</PageContent>");
    }

    /**
     * Writes the document of the pages written so far to the stream.
     */
    public void finish() {
        // Call after the last writePage; the stream is flushed but not closed, and a second call
        // writes the whole document again.
        String document = "<FixedDocument xmlns=\"" + XAML_NAMESPACE + "\">" + pages + "</FixedDocument>";
        byte[] bytes = Encoding.getUTF8().getBytes(document);
        stream.write(bytes, 0, bytes.length);
        stream.flush();
    }

    public void dispose() {
        pages.setLength(0);
    }

    /** Writes a picture to a file next to the output file and gives its name, relative to it. */
    private String saveImage(byte[] png) {
        String baseName = fileName;
        // Only the last extension is removed, and only when the dot is not first: "plan.v2.xaml"
        // gives "plan.v2_1.png", then "plan.v2_2.png", while ".xaml" keeps its whole name, as in
        // ".xaml_1.png".
        int dot = baseName.lastIndexOf('.');
        if (dot > 0) {
            baseName = baseName.substring(0, dot);
        }
        String name = baseName + "_" + (++imageCount) + ".png";
        // The file goes in the directory of the absolute output path, and the bare name returned
        // is what the page refers to it by.
        File directory = new File(outputPath).getAbsoluteFile().getParentFile();
        try {
            Files.write(new File(directory, name).toPath(), png);
        } catch (IOException e) {
            // A write failure surfaces as UncheckedIOException, since the image callback cannot
            // throw checked exceptions.
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /**
     * The FixedPage markup of a page. namespace, when given, is declared on the FixedPage; images
     * stores the PNG bytes of a picture and gives the URI the page refers to it by; options, when
     * given, play a metafile picture into vector content unless they ask for it as a bitmap.
     */
    public static String toMarkup(Surface page, String namespace, RenderOptions options, Function<byte[], String> images) {
        StringBuilder out = new StringBuilder();
        out.append("<FixedPage");
        if (namespace != null) {
            // xml:lang "und" is the standard code for an undetermined language.
            out.append(" xmlns=\"").append(namespace).append("\" xml:lang=\"und\"");
        }
        out.append(" Width=\"").append(number(page.getWidth())).append("\" Height=\"")
                .append(number(page.getHeight())).append("\">");
        // elements that lay out their content when visited do so first
        page.accept(new DrawingVisitor() { });
        writeNode(page, out, options, images);
        out.append("</FixedPage>");
        return out.toString();
    }

    private static void writeNode(Node node, StringBuilder out, RenderOptions options, Function<byte[], String> images) {
        // A Canvas is opened only for a node with a transform or clip, and closed after its
        // content, so plain groups add no markup of their own.
        boolean group = node.getTransform() != null || node.getClip() != null;
        if (group) {
            out.append("<Canvas");
            if (node.getTransform() != null) {
                double[] m = new double[6];
                // getMatrix yields m00, m10, m01, m11, m02, m12, which is the order of XAML's M11,
                // M12, M21, M22, OffsetX, OffsetY; a translation by 5, 7 becomes "1,0,0,1,5,7".
                node.getTransform().toAffineTransform().getMatrix(m);
                out.append(" RenderTransform=\"").append(number(m[0])).append(',').append(number(m[1])).append(',')
                        .append(number(m[2])).append(',').append(number(m[3])).append(',').append(number(m[4]))
                        .append(',').append(number(m[5])).append('"');
            }
            if (node.getClip() != null) {
                String clip = pathData(PageRenderer.outline(node.getClip()));
                // An empty clip outline gives no Clip attribute, so the Canvas then clips nothing.
                if (clip.length() > 0) {
                    out.append(" Clip=\"").append(clip).append('"');
                }
            }
            out.append('>');
        }
        // Shapes, text and pictures are leaves; every other node only contributes its children.
        if (node instanceof Shape) {
            writeShape((Shape) node, out);
        } else if (node instanceof TextDrawCommand) {
            writeText((TextDrawCommand) node, out);
        } else if (node instanceof ImageElement) {
            writeImage((ImageElement) node, out, options, images);
        } else {
            for (int i = 0; i < node.getChildCount(); i++) {
                writeNode(node.getChild(i), out, options, images);
            }
        }
        if (group) {
            out.append("</Canvas>");
        }
    }

    private static void writeShape(Shape shape, StringBuilder out) {
        String data = pathData(PageRenderer.outline(shape));
        Brush brush = shape.getBrush();
        Pen pen = shape.getPen();
        // Only a solid brush gives a Fill; a shape with neither that nor a pen, or with an empty
        // outline, writes nothing.
        boolean fill = brush instanceof SolidBrush;
        if (data.length() == 0 || (!fill && pen == null)) {
            return;
        }
        out.append("<Path Data=\"").append(data).append('"');
        if (fill) {
            out.append(" Fill=\"").append(color(((SolidBrush) brush).getColor())).append('"');
        }
        if (pen != null) {
            out.append(" Stroke=\"").append(color(pen.getColor())).append("\" StrokeThickness=\"")
                    .append(number(pen.getWidth())).append('"');
        }
        out.append("/>");
    }

    /**
     * The location is the start of the baseline.
     */
    private static void writeText(TextDrawCommand text, StringBuilder out) {
        if (text.getText() == null || text.getText().length() == 0) {
            return;
        }
        java.awt.Font font = Font.toAwtFont(text.getFont());
        // The glyph outlines are built with antialiasing and fractional metrics and placed at the
        // location, so the text's baseline starts there and it is filled as one path.
        java.awt.Shape glyphs = font.createGlyphVector(new FontRenderContext(null, true, true), text.getText())
                .getOutline(text.getLocation().getX(), text.getLocation().getY());
        String data = pathData(glyphs);
        if (data.length() == 0) {
            return;
        }
        out.append("<Path Data=\"").append(data).append("\" Fill=\"").append(color(text.getFillColor())).append("\"/>");
    }

    /**
     * A picture is a rectangle filled with an image brush. Pictures that do not decode as a raster
     * image are metafiles: played into vector content with the options, left out without them or
     * when they ask for bitmaps.
     */
    private static void writeImage(ImageElement image, StringBuilder out, RenderOptions options, Function<byte[], String> images) {
        if (image.getData() == null || image.getData().length == 0) {
            return;
        }
        Image picture;
        try {
            // Bytes that do not decode as a raster image raise IllegalArgumentException, which is
            // read as a metafile.
            picture = Image.fromStream(new MemoryStream(image.getData()));
        } catch (IllegalArgumentException e) {
            if (options != null && !options.getFlag()) {
                // The tile is written through writeNode, so its own transforms, clips and nested
                // pictures go through the same path.
                writeNode(new TileCache().getTile(image, options), out, options, images);
            }
            return;
        }
        MemoryStream png = new MemoryStream();
        try {
            // The picture is re-encoded before it is handed to images, whatever its source format.
            picture.save(png, 5);
            String uri = images.apply(png.toArray());
            float x = image.getLocation().getX();
            float y = image.getLocation().getY();
            float width = image.getSize().getWidth();
            float height = image.getSize().getHeight();
            out.append("<Path Data=\"").append(pathData(new Rectangle2D.Float(x, y, width, height))).append("\">");
            // The Viewbox spans the picture's pixels and the Viewport the box in points, so the
            // whole picture stretches to the box: 200 by 100 pixels in a 100 by 50 box at 10, 20
            // gives Viewbox 0,0,200,100 and Viewport 10,20,100,50.
            out.append("<Path.Fill><ImageBrush ImageSource=\"").append(XmlElement.escape(uri)).append("\" Viewbox=\"0,0,")
                    .append(picture.toImage().getWidth()).append(',').append(picture.toImage().getHeight())
                    .append("\" ViewboxUnits=\"Absolute\" Viewport=\"").append(number(x)).append(',').append(number(y))
                    .append(',').append(number(width)).append(',').append(number(height))
                    .append("\" ViewportUnits=\"Absolute\" TileMode=\"None\"/></Path.Fill></Path>");
        } finally {
            png.dispose();
        }
    }

    /** The abbreviated geometry syntax of a shape, empty for an empty shape. */
    private static String pathData(java.awt.Shape shape) {
        StringBuilder data = new StringBuilder();
        PathIterator it = shape.getPathIterator((AffineTransform) null);
        // F1 selects the nonzero fill rule; without it XAML uses even-odd, which matches Java's
        // other winding rule.
        if (it.getWindingRule() == PathIterator.WIND_NON_ZERO) {
            data.append("F1");
        }
        boolean any = false;
        double[] c = new double[6];
        while (!it.isDone()) {
            int type = it.currentSegment(c);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    data.append(" M").append(point(c, 0));
                    break;
                case PathIterator.SEG_LINETO:
                    data.append(" L").append(point(c, 0));
                    break;
                case PathIterator.SEG_QUADTO:
                    data.append(" Q").append(point(c, 0)).append(' ').append(point(c, 2));
                    break;
                case PathIterator.SEG_CUBICTO:
                    data.append(" C").append(point(c, 0)).append(' ').append(point(c, 2)).append(' ').append(point(c, 4));
                    break;
                // The default case is SEG_CLOSE, the only segment type left.
                default:
                    data.append(" Z");
                    break;
            }
            any = true;
            it.next();
        }
        // trim drops the leading space when no F1 was written; a shape without segments gives an
        // empty string even when its rule is nonzero.
        return any ? data.toString().trim() : "";
    }

    private static String point(double[] c, int index) {
        return number(c[index]) + "," + number(c[index + 1]);
    }

    /** #AARRGGBB; a shape with no colour (null, as SvgExporter skips it) paints nothing. */
    private static String color(Color color) {
        if (color == null) {
            return "#00000000";
        }
        java.awt.Color c = Color.toColor(color);
        // Alpha comes first: opaque red is "#FFFF0000".
        return String.format("#%02X%02X%02X%02X", c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
    }

    private static String number(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // Rounds half up to three decimals and drops trailing zeros in plain notation: 1.23456
        // gives "1.235", 2.5 gives "2.5" and 100.0 gives "100" rather than "1E+2".
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
