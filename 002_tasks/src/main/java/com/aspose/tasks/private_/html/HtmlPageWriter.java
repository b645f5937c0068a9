/*
 * Builds the whole HTML page in memory and writes it in one go: the head with the escaped title,
 * an optional wrapper div, then one div per page holding that page exported alone as SVG, all
 * encoded as UTF-8 and flushed.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.svg.SvgExporter;
import com.aspose.tasks.private_.xml.XmlElement;

/**
 * Writes drawn pages as one HTML document: each page is a div, classed with the CSS writer's
 * prefix, that holds the page drawn as inline SVG.
 */
public final class HtmlPageWriter {
    private HtmlPageWriter() {
    }

    /**
     * Writes the document to the stream in UTF-8. A non-null element id wraps the pages in a div
     * of that id.
     */
    public static void write(InputStream2 stream, CssWriter css, ItemList<? extends Surface> pages, String title, String elementId) {
        TextBuilder html = new TextBuilder();
        html.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\"/>\n<title>");
        // A null title gives an empty title element rather than failing.
        html.append(XmlElement.escape(title == null ? "" : title));
        html.append("</title>\n</head>\n<body>\n");
        if (elementId != null) {
            html.append("<div id=\"").append(XmlElement.escape(elementId)).append("\">\n");
        }
        // With no pages the body holds only the optional wrapper div.
        for (int i = 0; i < pages.size(); i++) {
            // For a prefix of "ts-" the class becomes "ts-page"; the prefix is escaped like the id
            // and the title.
            html.append("<div class=\"").append(XmlElement.escape(css.getStylePrefix())).append("page\">\n");
            // Each page goes to the exporter as a one-element array, so every div gets its own svg
            // element.
            String svg = SvgExporter.toSvgStringDoctype(new Surface[] {pages.get(i)}, false, RectangleF.EMPTY.copy(), false);
            // The XML declaration before the svg element has no place inside an HTML body.
            html.append(svg.substring(svg.indexOf("<svg")));
            html.append("\n</div>\n");
        }
        if (elementId != null) {
            html.append("</div>\n");
        }
        html.append("</body>\n</html>\n");
        byte[] bytes = Encoding.getUTF8().getBytes(html.toString());
        stream.write(bytes, 0, bytes.length);
        stream.flush();
    }
}
