/*
 * Converts a rendered Surface into image bytes for HTML export, picking raster or SVG output from
 * the context's image format. The raster cases size a Bitmap from the surface at a DPI, draw the
 * surface into it with PageRenderer and save it into a memory stream; the SVG case exports the
 * surface with SvgExporter, reduces the markup to its root svg element and encodes it.
 * toEncoderFormat translates the same 0 to 4 image-format values into another numbering.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.html2.ExportContext;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.regex.RegexPattern;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.svg.SvgExporter;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNamespaceManager;

public class ImageExporter {
    /**
     * The context's image format, copied from the options' image format, picks the output. Only case
     * 1 uses the context's resolution as the DPI; the other bitmaps render at 96. Case 4 returns
     * SVG markup in the default encoding, and any other value throws.
     */
    public static byte[] exportImage(Surface drawing, ExportContext context) {
        byte[] bytes = null;
        switch (context.getImageFormat()) {
            case 0:
                bytes = renderBytes(drawing, 4);
                break;
            case 1:
                // The int resolution is used as a float DPI: at 192 a 100 by 50 surface becomes a
                // 200 by 100 bitmap, while cases 0, 2 and 3 keep 100 by 50.
                bytes = renderBytesAtDpi(drawing, 5, context.getResolution());
                break;
            case 2:
                bytes = renderBytes(drawing, 6);
                break;
            case 3:
                bytes = renderBytes(drawing, 8);
                break;
            case 4:
                bytes = Encoding.getDefault().getBytes(toSvgText(drawing));
                break;
            default:
                throw new InvalidOperationException("Unsupported image format");
        }
        
        return bytes;
    }
    
    public static int toEncoderFormat(int imageFormat) {
        // Maps 0, 1 and 2 to themselves, 3 to 4 and 4 to 5; it accepts and rejects the same inputs
        // as exportImage.
        int result = 0;
        switch (imageFormat) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            default:
                throw new InvalidOperationException("Unsupported image format");
        }
        
        return result;
    }
    
    public static String toSvgText(Surface drawing) {
        Surface[] drawings = new Surface[]{drawing};
        String svg = SvgExporter.toSvgStringOptions(drawings, false, RectangleF.EMPTY.copy(), false, true);
        Surface exported = drawings[0];
        return normalizeSvg(svg);
    }
    
    /**
     * Strips the DOCTYPE declaration and returns the markup of the root svg element.
     */
    public static String normalizeSvg(String svg) {
        RegexPattern doctypePattern = new RegexPattern("<!DOCTYPE[\\s\\S]+\\.dtd[\\S\\S]+>");
        svg = doctypePattern.replace(svg, StringUtil.EMPTY);
        XmlDocument document = new XmlDocument();
        document.loadXml(svg);
        // The namespace manager lets the XPath prefix ns match the SVG namespace; an unprefixed
        // name in XPath matches only elements with no namespace, so svg alone would miss the root.
        XmlNamespaceManager namespaceManager = new XmlNamespaceManager(document.getNameTable());
        namespaceManager.addNamespace("ns", "http://www.w3.org/2000/svg");
        return document.selectSingleNode("ns:svg", namespaceManager).getOuterXml();
    }
    
    private static byte[] renderBytes(Surface drawing, int format) {
        return renderBytesAtDpi(drawing, format, 96.0F);
    }
    
    private static byte[] renderBytesAtDpi(Surface drawing, int format, float dpi) {
        // Each side is the surface size scaled by dpi / 96 and rounded up, e.g. a width of 101 at
        // 144 DPI gives 151.5, rounded up to 152 pixels; dpi is also recorded as the bitmap's
        // resolution.
        Bitmap bitmap = new Bitmap((int)Math.ceil((double)(drawing.getWidth() * dpi / 96.0F)), (int)Math.ceil((double)(drawing.getHeight() * dpi / 96.0F)), dpi, dpi);
        byte[] bytes;
        
        // The nested finally blocks dispose the canvas and then the bitmap, also when rendering or
        // saving throws.
        try {
            ImageCanvas graphics = new ImageCanvas(bitmap);
            
            try {
                graphics.prepare();
                graphics.clear();
                (new PageRenderer()).render(drawing, graphics.getGraphics());
                MemoryStream stream = new MemoryStream();
                bitmap.save(stream, format);
                byte[] data = stream.toArray();
                stream.close();
                bytes = data;
            } finally {
                if (graphics != null) {
                    graphics.dispose();
                }
                
            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
            
        }
        
        return bytes;
    }
}
