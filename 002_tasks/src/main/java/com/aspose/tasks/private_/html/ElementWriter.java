/*
 * A fluent front end over HtmlWriter: each method forwards to the writer and returns this, so
 * tags, attributes and styles can be chained. Element helpers open tags by numeric id from HtmlTag
 * and leave them open for closeTag or closeLine. Image helpers write img, object or div elements
 * placed with absolute CSS. Styles need a fixed call order: closeElement starts a pending rule,
 * addStyle adds declarations, and closeAll or renderStylesTo writes the rule as a class; addStyle
 * before closeElement throws. Lengths pass through formatSize, which writes pt or em of fontSize
 * depending on usePoints.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.css.CssRule;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.imaging.ImageFormat;

public class ElementWriter {
    /**
     * Zero point used when a caller gives no position; each use passes a copy.
     */
    private final Point origin = new Point(0.0F, 0.0F);
    private boolean hidden;
    private HtmlWriter writer;
    /**
     * Divisor for em conversion, 12 by default; a value of zero turns every em length into
     * Infinity or NaN.
     */
    private float fontSize;
    private boolean usePoints;
    /**
     * Box size for writeRaster and writeVector; it starts empty, and then no size attribute is
     * written.
     */
    private SizeF imageSize;

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public ElementWriter(HtmlWriter htmlWriter) {
        this.hidden = false;
        this.fontSize = 12.0F;
        this.usePoints = false;
        this.imageSize = SizeF.EMPTY.copy();
        this.writer = htmlWriter;
    }

    public void setWriter(HtmlWriter htmlWriter) {
        this.writer = htmlWriter;
    }

    /**
     * Always the UTF-8 encoding, whatever the writer is.
     */
    public Encoding createSink() {
        return Encoding.getUTF8();
    }

    public ElementWriter openTag(int tagId) {
        this.writer.openTag(tagId);
        return this;
    }

    public ElementWriter openTag(int tagId, String value) {
        this.writer.openTag(tagId, value);
        return this;
    }

    public ElementWriter closeTag() {
        this.writer.closeElement();
        return this;
    }

    public ElementWriter closeLine() {
        this.writer.closeLine();
        return this;
    }

    public final ElementWriter addAttribute(int attributeId, String value) {
        return this.addAttribute(attributeId, value, false);
    }

    public final ElementWriter addAttribute(int attributeId, String value, boolean writeEmpty) {
        // A null or empty value is skipped unless writeEmpty is set; with writeEmpty a null is
        // written as the empty string, so addAttribute(1, null, true) writes alt with an empty
        // value.
        if(StringUtil.isNullOrEmpty(value) && !writeEmpty) {
            return this;
        } else {
            String text = value;
            if(value == null) {
                text = StringUtil.EMPTY;
            }

            this.writer.writeAttribute(attributeId, text);
            return this;
        }
    }

    /**
     * Starts a fresh pending style rule on the writer and replaces any rule not yet rendered; no
     * tag is closed.
     */
    public ElementWriter closeElement() {
        this.writer.beginRenderStyle();
        return this;
    }

    public ElementWriter addStyle(int propertyId, String value) {
        this.writer.addStyle(propertyId, value);
        return this;
    }

    /**
     * Writes the pending rule as the current tag's class attribute and drops the returned key; it
     * throws if closeElement did not start a rule.
     */
    public ElementWriter closeAll() {
        this.writer.renderStyles();
        return this;
    }

    /**
     * Same as closeAll, but hands the class key back through className[0].
     */
    public ElementWriter renderStylesTo(String[] className) {
        className[0] = this.writer.renderStyles();
        return this;
    }

    /**
     * These register the pending rule without writing a class attribute; alreadyRegistered[0]
     * reports whether an equal rule already existed.
     */
    public String renderStyles(boolean[] alreadyRegistered) {
        return this.writer.renderStyles(alreadyRegistered);
    }

    public String renderStyles(String key, boolean[] alreadyRegistered) {
        return this.writer.renderStyles(key, alreadyRegistered);
    }

    public void writeClass(String className) {
        this.writer.writeClass(className);
    }

    /**
     * The rule is stored only if the key is new; an existing rule under that key is kept.
     */
    public ElementWriter addStyleSheet(String key, CssRule rule) {
        this.writer.addStyleSheet(key, rule);
        return this;
    }

    public ElementWriter writeNbsp() {
        this.writer.getWriter().writeRaw("&#160;");
        return this;
    }

    public ElementWriter writeText(String text, boolean breakOnCarriageReturn, boolean nbspOnBreak) {
        if(this.isHidden()) {
            this.writer.writeText(StringUtil.format("{0}", new Object[]{text}), breakOnCarriageReturn, nbspOnBreak);
        } else {
            this.writer.writeText(text, breakOnCarriageReturn, nbspOnBreak);
        }

        return this;
    }

    /**
     * Optionally writes the IE conditional comment first, then opens tag 5 with value passed to
     * startTagWithValue; the tag stays open.
     */
    public ElementWriter writeBlock(String value, boolean withIeComment) {
        if(withIeComment) {
            this.writer.writeIeComment();
        }

        this.openTag(5, value);
        return this;
    }

    /**
     * Opens H3 and passes text to writeFormatted as the format pattern with no arguments; the
     * heading stays open.
     */
    public final ElementWriter openHeading(String text) {
        this.openTag(27);
        this.writer.writeFormatted(text);
        return this;
    }

    /**
     * Opens a meta element that gives the content language; the caller closes it.
     */
    public ElementWriter writeLanguage(String language) {
        return this.openTag(24).addAttribute(39, "Content-Language").addAttribute(40, language);
    }

    /**
     * Unlike openHeading, this closes its element at once with closeLine.
     */
    public ElementWriter writeTitle(String text) {
        this.openTag(14);
        this.writer.writeFormatted(text);
        this.closeLine();
        return this;
    }

    public ElementWriter openHead() {
        this.openTag(4);
        return this;
    }

    public ElementWriter openBody() {
        this.openTag(1);
        return this;
    }

    public ElementWriter openParagraph() {
        this.openTag(6);
        return this;
    }

    public ElementWriter openUl() {
        this.openTag(20);
        return this;
    }

    public ElementWriter openOl() {
        this.openTag(22);
        return this;
    }

    public ElementWriter openItem() {
        this.openTag(21);
        return this;
    }

    public ElementWriter openSpan() {
        this.openTag(11);
        return this;
    }

    /**
     * Opens A and leaves it open; a null or empty href writes no href attribute.
     */
    public ElementWriter writeAnchor(String href) {
        this.openTag(0).addAttribute(15, href, false);
        return this;
    }

    public ElementWriter openTable() {
        this.openTag(15);
        return this;
    }

    public ElementWriter openRow() {
        this.openTag(19);
        return this;
    }

    public ElementWriter openCell() {
        this.openTag(18);
        return this;
    }

    public ElementWriter openSub() {
        this.openTag(16);
        return this;
    }

    public ElementWriter openSup() {
        this.openTag(17);
        return this;
    }

    public ElementWriter openDiv() {
        this.openTag(23);
        return this;
    }

    /**
     * Passes copies of size and position on; a null or empty source writes nothing at all.
     */
    public ElementWriter writeImage(String source, SizeF size, String altText, Point position, Integer zIndex) {
        this.writeImageInternal(source, size.copy(), altText, position.copy(), zIndex);
        return this;
    }

    public final ElementWriter writeImageData(byte[] data, int imageType, String altText, Integer zIndex) {
        // Builds a base64 data URL with the MIME type for imageType and places the image at the
        // origin without width or height.
        String dataUrl = StringUtil.format("data:{0};charset=utf-8;base64,{1}", ImageFormat.mimeTypeOf(imageType), NumericParser.toBase64String(data, 0));
        return this.writeImage(dataUrl, altText, zIndex);
    }

    /**
     * Positions at the origin with the smaller style set of writeAbsoluteBox, so no width or
     * height styles are written.
     */
    public final ElementWriter writeImage(String source, String altText, Integer zIndex) {
        this.openTag(10).addAttribute(29, source).addAttribute(1, altText);
        this.writeAbsoluteBox(this.origin.copy(), zIndex);
        return this.closeTag();
    }

    public final ElementWriter writeImage(String source, String altText, RectangleF bounds, Integer zIndex) {
        String text = altText;
        if(altText == null) {
            text = StringUtil.EMPTY;
        }

        this.openTag(10).addAttribute(29, source).addAttribute(1, text);
        this.writeAbsoluteBoxPlaced(this.origin.copy(), bounds.copy(), zIndex);
        return this.closeTag();
    }

    public ElementWriter writeImageData(byte[] data, int imageType, SizeF size, String altText, Point position, Integer zIndex) {
        String dataUrl = StringUtil.format("data:{0};charset=utf-8;base64,{1}", ImageFormat.mimeTypeOf(imageType), NumericParser.toBase64String(data, 0));
        this.writeImageInternal(dataUrl, size.copy(), altText, position.copy(), zIndex);
        return this;
    }

    /**
     * Bounds are built from the position and size, so the width and height styles come straight
     * from size.
     */
    private void writeImageInternal(String source, SizeF size, String altText, Point position, Integer zIndex) {
        if(StringUtil.isNullOrEmpty(source)) {
            return;
        }

        this.openTag(10).addAttribute(29, source).addAttribute(1, altText);
        this.writeAbsoluteBoxPlaced(position.copy(), new RectangleF(position.copy(), size.copy()), zIndex);
        this.closeTag();
    }

    /**
     * Starts a rule, adds absolute placement with lengths from the point and an optional z value
     * formatted with the current culture, then renders the rule as the tag's class. With fontSize
     * 12 and em units, y = 24 gives "2.00em".
     */
    private void writeAbsoluteBox(Point position, Integer zIndex) {
        this.closeElement().addStyle(43, "absolute").addStyle(26, this.formatSize(position.getY())).addStyle(47, this.formatSize(position.getX()));
        if(zIndex != null) {
            this.addStyle(50, IntParser.format(zIndex.intValue(), CultureInfo.getCurrentCulture()));
        }

        this.closeAll();
    }

    private void writeAbsoluteBoxPlaced(Point position, RectangleF bounds, Integer zIndex) {
        bounds.offset(0.5F, 0.5F);
        // Adds width and height from bounds as well; at fontSize 12 a 120×36 box gives "10.00em"
        // and "3.00em".
        this.closeElement().addStyle(43, "absolute").addStyle(42, "none").addStyle(26, this.formatSize(position.getY())).addStyle(47, this.formatSize(position.getX())).addStyle(18, this.formatSize(bounds.getWidth())).addStyle(16, this.formatSize(bounds.getHeight()));
        if(zIndex != null) {
            this.addStyle(50, IntParser.format(zIndex.intValue(), CultureInfo.getCurrentCulture()));
        }

        this.closeAll();
    }

    /**
     * Same as writeRaster below, placed at the origin; writeVector follows the same pattern.
     */
    public final ElementWriter writeRaster(String content, int mode) {
        return this.writeRaster(content, this.origin.copy(), mode);
    }

    public final ElementWriter writeRaster(String content, Point position, int mode) {
        this.writeRasterImage(content, position.copy(), mode);
        return this;
    }

    public final ElementWriter writeVector(String source, int mode) {
        return this.writeVector(source, this.origin.copy(), mode);
    }

    public final ElementWriter writeVector(String source, Point position, int mode) {
        this.writeSvgImage(source, position.copy(), mode);
        return this;
    }

    /**
     * Opens a div placed at position and leaves it open for the caller. When imageSize is not
     * empty it also writes a style attribute, e.g. 240×120 at fontSize 12 gives
     * "position:absolute; width:20.00em; height:10.00em;".
     */
    private void writeSizedBox(Point position, int mode) {
        this.openTag(23);
        this.writeAbsoluteBox(position.copy(), null);
        if(!this.imageSize.isEmpty()) {
            TextBuilder style = new TextBuilder();
            style.append("position:absolute; ").appendFormat("width:{0}; ", new Object[]{this.formatSize(this.imageSize.getWidth())}).appendFormat("height:{0};", new Object[]{this.formatSize(this.imageSize.getHeight())});
            this.addAttribute(30, style.toString());
        }

    }

    /**
     * Null or empty content writes nothing; otherwise pending output is flushed before content is
     * written raw, and then the div is closed.
     */
    private void writeRasterImage(String content, Point position, int mode) {
        if(StringUtil.isNullOrEmpty(content)) {
            return;
        }

        this.writeSizedBox(position, mode);
        this.writer.flush();
        this.writer.getWriter().writeRaw(content);
        this.closeTag();
    }

    /**
     * Nests an object with data=source and type image/svg+xml, and an embed with src=source inside
     * it, in the div; the three closeTag calls close embed, object and div in that order.
     */
    private void writeSvgImage(String source, Point position, int mode) {
        if(StringUtil.isNullOrEmpty(source)) {
            return;
        }

        this.writeSizedBox(position, mode);
        this.openTag(26).addAttribute(41, source).addAttribute(34, "image/svg+xml");
        this.openTag(25).addAttribute(29, source).closeTag();
        this.closeTag();
        this.closeTag();
    }

    public ElementWriter writeStyleAttr(String name, String publicId, String systemId, String subset) {
        this.writer.getWriter().writeStyle(name, publicId, systemId, subset);
        return this;
    }

    /**
     * Switches the underlying indentation between one unit per level and none.
     */
    public void setBreak(boolean enabled) {
        this.writer.getWriter().setIndentSize(enabled?1:0);
    }

    /**
     * Always two decimals in en-US culture whatever the locale: 1.5 with "pt" gives "1.50pt".
     */
    final String formatWithUnit(float value, String unit) {
        return StringUtil.format(HtmlUtils.getDefaultCulture(), "{0:F2}{1}", new Object[]{Float.valueOf(value), unit});
    }

    public String formatEm(float value) {
        return this.formatWithUnit(this.toEm(value), "em");
    }

    public String formatSize(float value) {
        return this.usePoints?this.formatWithUnit(value, "pt"):this.formatEm(value);
    }

    /**
     * Example: 18 at fontSize 12 gives 1.5.
     */
    public float toEm(float value) {
        return value / this.fontSize;
    }

    /**
     * The value in the unit formatSize writes: points as they are, or em of the font size.
     */
    public float toUnits(float value) {
        return this.usePoints ? value : this.toEm(value);
    }

    /**
     * A value in the unit formatSize writes, back in points.
     */
    public float fromUnits(float value) {
        return this.usePoints ? value : value * this.fontSize;
    }

    public float identity(float value) {
        return value;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(float value) {
        this.fontSize = value;
    }

    public boolean isUsePoints() {
        return this.usePoints;
    }

    public void setUsePoints(boolean value) {
        this.usePoints = value;
    }

    /**
     * Sets the size of the box that writeRaster and writeVector place their content in; an empty
     * size leaves the box unsized.
     */
    public void setImageSize(SizeF value) {
        value.copyTo(this.imageSize);
    }

    public void applyStrokeStyle(SizeF target) {
        // target takes its values from the image size that setImageSize set.
        this.imageSize.copyTo(target);
    }
}
