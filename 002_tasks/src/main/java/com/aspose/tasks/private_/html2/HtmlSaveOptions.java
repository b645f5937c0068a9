/*
 * Holds the settings for an HTML export, which ExportContext copies when it is constructed.
 * Subclasses call the protected constructor with a document format, which is fixed from then on,
 * and get the defaults it sets; public setters change resolution, modes, callbacks, image format
 * and a few flags afterwards. A CSS, image or font saving callback must be paired with mode 1 in
 * the matching mode field, and validateCallbacks, which ExportContext runs first, enforces that
 * pairing.
 */
package com.aspose.tasks.private_.html2;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.FontSavingCallback;
import com.aspose.tasks.private_.resources.HtmlWriter;
import com.aspose.tasks.private_.resources.ImageSavingCallback;
import com.aspose.tasks.private_.resources.ResourceSavingCallback;
import com.aspose.tasks.private_.resources.ResourceStore;
import com.aspose.tasks.private_.diagnostics.Check;

public class HtmlSaveOptions {
    private ResourceSavingCallback resourceCallback;
    private boolean useDefaults = true;
    private int resolution;
    private boolean exportAsStream;
    private String cssFileName;
    private int fontMode;
    private int cssMode;
    private int imageMode;
    private int resourceMode;
    private CssSavingCallback cssCallback;
    private FontSavingCallback fontCallback;
    private ImageSavingCallback imageCallback;
    /**
     * Never assigned in this class, so getResourceStore returns null and ExportContext chooses a
     * file or memory provider on its own.
     */
    private ResourceStore resourceStore;
    private boolean keepLinks;
    private int documentFormat;
    private boolean splitPages;
    private boolean preserveLayout;
    private boolean useAbsolutePositions;
    private boolean wrapText;
    private boolean singleFile;
    private boolean exportFullPage;
    private boolean useBitmapText;
    private int maxWidth;
    private boolean indentText;
    private boolean hasLinks;
    private int imageFormat;
    private HtmlWriter writer;
    private boolean inlineCss;
    private boolean preferSvg;
    
    /**
     * Defaults are 96 DPI, layout preserved, image format 4, inline CSS, and mode 1 for fonts,
     * images and CSS. Mode 1 is the only mode validateCallbacks accepts alongside a saving
     * callback, so a callback can be attached without changing any mode.
     */
    protected HtmlSaveOptions(int documentFormat) {
        // The resolution is stored as an int and acts as a DPI only for image format 1 in
        // ImageExporter; the other bitmap formats render at 96.
        this.setResolution(96);
        this.setPreserveLayout(true);
        this.setDocumentFormat(documentFormat);
        // A fresh default callback, so the non-null check in setResourceCallback, and the one
        // ExportContext repeats, pass for untouched options.
        this.setResourceCallback(new ResourceSavingCallback());
        this.setExportFullPage(false);
        // This becomes the context's image format, which ImageExporter switches on to pick the
        // format. The value 4 produces SVG markup there.
        this.setImageFormat(4);
        // Each options object gets its own HtmlWriter, and setWriter is private, so write and any
        // ExportContext built from these options share that one writer for the options' lifetime.
        this.setWriter(new HtmlWriter());
        // inlineCss becomes the context's hasDocument.
        this.setInlineCss(true);
        // maxWidth 0 becomes the context's outlineLevel, and indentText true its useHtml5.
        this.setMaxWidth(0);
        this.setIndentText(true);
        this.setFontMode(1);
        this.setImageMode(1);
        this.setCssMode(1);
        this.setPreferSvg(false);
    }
    
    /**
     * Writes straight to the shared writer, so text written here lands in the same HtmlWriter the
     * export's text writer is built on.
     */
    public final void write(String text) {
        this.getWriter().write(text);
    }
    
    public final int getResolution() {
        return this.resolution;
    }
    
    public final void setResolution(int resolution) {
        this.resolution = resolution;
    }
    
    public final boolean isExportAsStream() {
        return this.exportAsStream;
    }
    
    public final String getCssFileName() {
        return this.cssFileName;
    }
    
    public final void setCssFileName(String cssFileName) {
        this.cssFileName = cssFileName;
    }
    
    public final int getFontMode() {
        return this.fontMode;
    }
    
    public final void setFontMode(int fontMode) {
        this.fontMode = fontMode;
    }
    
    public final int getCssMode() {
        return this.cssMode;
    }
    
    /**
     * No check against the CSS callback happens here; a mismatch only surfaces when
     * validateCallbacks runs, for example when an ExportContext is constructed.
     */
    public final void setCssMode(int cssMode) {
        this.cssMode = cssMode;
    }
    
    public final int getImageMode() {
        return this.imageMode;
    }
    
    public final void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
    
    public final int getResourceMode() {
        return this.resourceMode;
    }
    
    public final void setResourceMode(int resourceMode) {
        this.resourceMode = resourceMode;
    }
    
    public final CssSavingCallback getCssCallback() {
        return this.cssCallback;
    }
    
    public final void setCssCallback(CssSavingCallback cssCallback) {
        this.cssCallback = cssCallback;
    }
    
    public final FontSavingCallback getFontCallback() {
        return this.fontCallback;
    }
    
    public final void setFontCallback(FontSavingCallback fontCallback) {
        this.fontCallback = fontCallback;
    }
    
    public final ImageSavingCallback getImageCallback() {
        return this.imageCallback;
    }
    
    public final void setImageCallback(ImageSavingCallback imageCallback) {
        this.imageCallback = imageCallback;
    }
    
    public final ResourceStore getResourceStore() {
        return this.resourceStore;
    }
    
    public final boolean isKeepLinks() {
        return this.keepLinks;
    }
    
    /**
     * Fixed by the constructor, as its setter is private; ExportContext stores it as bufferSize.
     */
    public final int getDocumentFormat() {
        return this.documentFormat;
    }
    
    private void setDocumentFormat(int documentFormat) {
        this.documentFormat = documentFormat;
    }
    
    public final boolean isSplitPages() {
        return this.splitPages;
    }
    
    public final boolean isPreserveLayout() {
        return this.preserveLayout;
    }
    
    public final void setPreserveLayout(boolean preserveLayout) {
        this.preserveLayout = preserveLayout;
    }
    
    public final boolean isUseAbsolutePositions() {
        return this.useAbsolutePositions;
    }
    
    public final boolean isWrapText() {
        return this.wrapText;
    }
    
    public final boolean isSingleFile() {
        return this.singleFile;
    }
    
    public final boolean isExportFullPage() {
        return this.exportFullPage;
    }
    
    public final void setExportFullPage(boolean exportFullPage) {
        this.exportFullPage = exportFullPage;
    }
    
    public final ResourceSavingCallback getResourceCallback() {
        return this.resourceCallback;
    }
    
    public final void setResourceCallback(ResourceSavingCallback resourceCallback) {
        // Rejects null with the argument name "value"; the constructor's default callback means
        // the field is non-null from construction on.
        Check.argumentNotNull(resourceCallback, "value");
        this.resourceCallback = resourceCallback;
    }
    
    public final boolean isUseBitmapText() {
        return this.useBitmapText;
    }
    
    public final int getMaxWidth() {
        return this.maxWidth;
    }
    
    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
    
    public final boolean isIndentText() {
        return this.indentText;
    }
    
    public final void setIndentText(boolean indentText) {
        this.indentText = indentText;
    }
    
    public final boolean isHasLinks() {
        return this.hasLinks;
    }
    
    public final int getImageFormat() {
        return this.imageFormat;
    }
    
    /**
     * Any int is stored; only 0 to 4 are accepted later by ImageExporter.exportImage, so an
     * out-of-range value fails at export time with InvalidOperationException, not here.
     */
    public final void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }
    
    public final HtmlWriter getWriter() {
        return this.writer;
    }
    
    private void setWriter(HtmlWriter writer) {
        this.writer = writer;
    }
    
    public final boolean isInlineCss() {
        return this.inlineCss;
    }
    
    public final void setInlineCss(boolean inlineCss) {
        this.inlineCss = inlineCss;
    }
    
    public final boolean isPreferSvg() {
        return this.preferSvg;
    }
    
    public final void setPreferSvg(boolean preferSvg) {
        this.preferSvg = preferSvg;
    }
    
    /**
     * A saving callback may only be set when the matching resource mode is 1 (export as stream).
     */
    public final void validateCallbacks() {
        // Checks run in the order CSS, images, fonts and stop at the first mismatch, so only one
        // problem is reported per call. A null callback passes under any mode: cssMode 2 with no
        // CSS callback is accepted, while cssMode 2 with one throws ArgumentException.
        if (this.getCssCallback() != null && this.getCssMode() != 1)
            throw new ArgumentException("Inconsistent options for CSS export: set 'ExportCss' property to ResourceExportType.ExportAsStream or nullify 'CssSavingCallback' property");
        else if (this.getImageCallback() != null && this.getImageMode() != 1)
            throw new ArgumentException("Inconsistent options for images export: set 'ExportImages' property to ResourceExportType.ExportAsStream or nullify 'ImageSavingCallback' property");
        else if (this.getFontCallback() != null && this.getFontMode() != 1)
            throw new ArgumentException("Inconsistent options for fonts export: set 'ExportFonts' property to ResourceExportType.ExportAsStream or nullify 'FontSavingCallback' property");
    }
}
