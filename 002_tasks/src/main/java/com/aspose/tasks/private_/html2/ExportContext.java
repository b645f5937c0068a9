/*
 * Holds the settings for one HTML export, copied mostly from an HtmlSaveOptions when constructed,
 * and hands out the writer, saving callbacks, text writer and resource store that the export uses.
 * The CSS, font and image callbacks, the text writer and the resource store are resolved on first
 * request and then kept in fields, so later calls see the same objects. Resolution depends on the
 * mode integers copied from the options and on whether the output stream is a FileStream: mode 1
 * goes to a file-backed provider, mode 2 to an in-memory one, other modes to a shared null
 * provider. Each of the two providers is created at most once per context and shared by every
 * callback and store that resolves to it.
 */
package com.aspose.tasks.private_.html2;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.ProgressListener;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.FileResourceProvider;
import com.aspose.tasks.private_.resources.FontSavingCallback;
import com.aspose.tasks.private_.resources.HtmlWriter;
import com.aspose.tasks.private_.resources.ImageSavingCallback;
import com.aspose.tasks.private_.resources.MemoryResourceProvider;
import com.aspose.tasks.private_.resources.NullResourceProvider;
import com.aspose.tasks.private_.resources.ResourceSavingCallback;
import com.aspose.tasks.private_.resources.ResourceStore;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.styles.DocumentTextWriter;
import com.aspose.tasks.private_.styles.StreamTextWriter;
import com.aspose.tasks.private_.styles.TextWriter;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.document.Document;
import com.aspose.tasks.private_.css.CssClass;

public class ExportContext {
    private ResourceSavingCallback resourceCallback;
    private CssSavingCallback cssCallback;
    private TextWriter textWriter;
    private FontSavingCallback fontCallback;
    private ImageSavingCallback imageCallback;
    private ResourceStore resourceStore;
    private MemoryResourceProvider memoryProvider;
    private FileResourceProvider fileProvider;
    /**
     * Only this initializer assigns the field and there is no setter, so isBufferOutput returns
     * true for every context.
     */
    private boolean bufferOutput = true;
    /**
     * Like fileSystemBacked and inlineSvg, this is never assigned in the class, so isCached,
     * isFileSystemBacked and isInlineSvg return false; HtmlSaveStrategy therefore hands its base
     * false for the inline-SVG flag.
     */
    private boolean cached;
    private Collection2<String> customFonts;
    private int resolution;
    /**
     * The output stream given to the constructor; whether it is a FileStream decides, together
     * with its path, which resource store getResourceStore builds.
     */
    private InputStream2 owner;
    private boolean fileSystemBacked;
    private boolean inlineSvg;
    /**
     * Holds the owner's path when the owner is a FileStream, StringUtil.EMPTY otherwise;
     * getResourceStore tests it and createFileProvider takes its directory.
     */
    private String defaultFontName;
    private String cssFileName;
    private boolean useRelativeUrls;
    private boolean keepOriginal;
    private String baseUrl;
    private ProgressListener pageInfo;
    private int quality;
    /**
     * fontMode, cssMode and imageMode are set only in the constructor, so each stays fixed for the
     * context's life and the callbacks cached from them cannot go stale.
     */
    private int fontMode;
    private int cssMode;
    private int imageMode;
    private boolean resolveFonts;
    /**
     * Receives the document format given to the HtmlSaveOptions constructor and is returned
     * unchanged by getBufferSize.
     */
    private int bufferSize;
    private boolean ownsStreams;
    private boolean trimWhitespace;
    private boolean preserveSpaces;
    private boolean rtl;
    private boolean simplifyPaths;
    private boolean exportOutline;
    private boolean hasFonts;
    private boolean embedStyles;
    private int outlineLevel;
    private boolean useHtml5;
    private boolean useDocumentWriter;
    private int imageFormat;
    private HtmlWriter writer;
    private boolean hasDocument;
    private String title;
    private String language;
    private boolean leaveOpen;
    private Document document;
    private boolean objectsNonInteractive;
    private boolean objectSelectionDisabled;
    private boolean styleSheetSeparate;
    private CssClass cssClass;
    private boolean pageMargins;
    private boolean heightAdjusted;
    private boolean yAxisInverted;
    private boolean rightToLeft;
    private boolean justifyWidthOmitted;
    private boolean preciseTextLayout;
    private int fontFormats;
    private boolean hiddenTextTransparent;
    private boolean whitespaceStrict;
    private boolean svgCompressed;
    private int vectorOption;
    
    public ExportContext(HtmlSaveOptions options, InputStream2 owner) {
        // Runs first, so options holding a CSS, image or font callback under a mode other than 1
        // throw ArgumentException before any field is set; it also means a mode other than 1
        // always arrives here with a null callback.
        options.validateCallbacks();
        this.setResolution(options.getResolution());
        this.bufferSize = options.getDocumentFormat();
        // rtl follows the options' preserve-layout flag, which the options constructor sets to
        // true.
        this.setRtl(options.isPreserveLayout());
        // The setter rejects null through Check.argumentNotNull; the options default to a new
        // ResourceSavingCallback, so an untouched options object passes.
        this.setResourceCallback(options.getResourceCallback());
        this.setHasFonts(options.isExportFullPage());
        // The options' image format is the one ImageExporter switches on to
        // choose the output.
        this.setImageFormat(options.getImageFormat());
        // Keeps the options' own HtmlWriter reference, so getWriter and the text writer built in
        // getTextWriter get the same object that HtmlSaveOptions.write writes to.
        this.writer = options.getWriter();
        this.setHasDocument(options.isInlineCss());
        this.owner = owner;
        // The owner's path is read once here; a FileStream owner always leads getResourceStore to
        // the file provider, whatever its path.
        this.defaultFontName = TypeUtil.isInstance(owner, FileStream.class) ? TypeUtil.as(owner, FileStream.class).getPath() : StringUtil.EMPTY;
        // The context's CSS file name starts as StringUtil.EMPTY; the options' CSS file name goes
        // to baseUrl instead, and HtmlSaveStrategy passes whatever getCssFileName holds when it is
        // built.
        this.setCssFileName(StringUtil.EMPTY);
        this.setQuality(options.getResourceMode());
        // The flags from here on are copied under other names: useBitmapText to embedStyles,
        // keepLinks to ownsStreams, wrapText to simplifyPaths, indentText to useHtml5, maxWidth to
        // outlineLevel, singleFile to exportOutline, hasLinks to useDocumentWriter, splitPages to
        // preserveSpaces, exportAsStream to keepOriginal, useAbsolutePositions to useRelativeUrls
        // and cssFileName to baseUrl; a change on either side has to keep these pairings.
        this.setEmbedStyles(options.isUseBitmapText());
        this.setOwnsStreams(options.isKeepLinks());
        this.setSimplifyPaths(options.isWrapText());
        this.setUseHtml5(options.isIndentText());
        this.setOutlineLevel(options.getMaxWidth());
        this.setExportOutline(options.isSingleFile());
        // useDocumentWriter and exportOutline, set just above, are the inputs getTextWriter uses
        // to choose between DocumentTextWriter and StreamTextWriter.
        this.setUseDocumentWriter(options.isHasLinks());
        this.setPreserveSpaces(options.isSplitPages());
        this.setRtl(options.isPreserveLayout());
        this.setKeepOriginal(options.isExportAsStream());
        this.setUseRelativeUrls(options.isUseAbsolutePositions());
        this.setBaseUrl(options.getCssFileName());
        // The three modes have no setters, so these copies are final for the context; see the
        // callback getters for how each value is used.
        this.cssMode = options.getCssMode();
        this.fontMode = options.getFontMode();
        this.imageMode = options.getImageMode();
        this.setTrimWhitespace(true);
        // resolveFonts has no setter, so isResolveFonts always returns true; trimWhitespace can
        // still be changed through its setter.
        this.resolveFonts = true;
        // The callbacks are copied as given and may be null; the getters below replace them with a
        // provider on first use when they are null or their mode is not 1.
        this.cssCallback = options.getCssCallback();
        this.fontCallback = options.getFontCallback();
        this.imageCallback = options.getImageCallback();
        // A store supplied by the options is returned by getResourceStore as is; when it is null
        // the getter picks a provider.
        this.resourceStore = options.getResourceStore();
    }
    
    public final boolean isBufferOutput() {
        return this.bufferOutput;
    }
    
    public final Collection2<String> getCustomFonts() {
        // Created empty on first call and kept, so callers add fonts to the returned list and
        // every later call returns that same list.
        if (this.customFonts == null)
            this.customFonts = new ItemList<String>();
        
        return this.customFonts;
    }
    
    public final int getResolution() {
        return this.resolution;
    }
    
    public final void setResolution(int resolution) {
        this.resolution = resolution;
    }
    
    public final InputStream2 getOwner() {
        return this.owner;
    }
    
    public final boolean isFileSystemBacked() {
        return this.fileSystemBacked;
    }
    
    public final boolean isResolveFonts() {
        return this.resolveFonts;
    }
    
    public final boolean isInlineSvg() {
        return this.inlineSvg;
    }
    
    public final String getDefaultFontName() {
        return this.defaultFontName;
    }
    
    public final String getCssFileName() {
        return this.cssFileName;
    }
    
    public final void setCssFileName(String cssFileName) {
        this.cssFileName = cssFileName;
    }
    
    public final boolean isUseRelativeUrls() {
        return this.useRelativeUrls;
    }
    
    public final void setUseRelativeUrls(boolean useRelativeUrls) {
        this.useRelativeUrls = useRelativeUrls;
    }
    
    public final boolean isKeepOriginal() {
        return this.keepOriginal;
    }
    
    public final void setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
    }
    
    public final String getBaseUrl() {
        return this.baseUrl;
    }
    
    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
    
    public final ProgressListener getPageInfo() {
        return this.pageInfo;
    }
    
    /**
     * Not set by the constructor, so it is null until this is called; HtmlSaveStrategy hands its
     * base the value current when the strategy is constructed.
     */
    public final void setPageInfo(ProgressListener pageInfo) {
        this.pageInfo = pageInfo;
    }
    
    public final int getFontMode() {
        return this.fontMode;
    }
    
    public final int getCssMode() {
        return this.cssMode;
    }
    
    public final int getImageMode() {
        return this.imageMode;
    }
    
    public final int getQuality() {
        return this.quality;
    }
    
    public final void setQuality(int quality) {
        this.quality = quality;
    }
    
    public final boolean isOwnsStreams() {
        return this.ownsStreams;
    }
    
    public final void setOwnsStreams(boolean ownsStreams) {
        this.ownsStreams = ownsStreams;
    }
    
    public final int getBufferSize() {
        return this.bufferSize;
    }
    
    public final boolean isTrimWhitespace() {
        return this.trimWhitespace;
    }
    
    public final void setTrimWhitespace(boolean trimWhitespace) {
        this.trimWhitespace = trimWhitespace;
    }
    
    public final boolean isPreserveSpaces() {
        return this.preserveSpaces;
    }
    
    public final void setPreserveSpaces(boolean preserveSpaces) {
        this.preserveSpaces = preserveSpaces;
    }
    
    public final boolean isRtl() {
        return this.rtl;
    }
    
    public final void setRtl(boolean rtl) {
        this.rtl = rtl;
    }
    
    public final boolean isSimplifyPaths() {
        return this.simplifyPaths;
    }
    
    public final void setSimplifyPaths(boolean simplifyPaths) {
        this.simplifyPaths = simplifyPaths;
    }
    
    public final boolean isExportOutline() {
        return this.exportOutline;
    }
    
    public final void setExportOutline(boolean exportOutline) {
        this.exportOutline = exportOutline;
    }
    
    public final boolean isHasFonts() {
        return this.hasFonts;
    }
    
    public final void setHasFonts(boolean hasFonts) {
        this.hasFonts = hasFonts;
    }
    
    public final boolean isEmbedStyles() {
        return this.embedStyles;
    }
    
    public final void setEmbedStyles(boolean embedStyles) {
        this.embedStyles = embedStyles;
    }
    
    public final int getOutlineLevel() {
        return this.outlineLevel;
    }
    
    public final void setOutlineLevel(int outlineLevel) {
        this.outlineLevel = outlineLevel;
    }
    
    public final boolean isUseHtml5() {
        return this.useHtml5;
    }
    
    public final void setUseHtml5(boolean useHtml5) {
        this.useHtml5 = useHtml5;
    }
    
    public final boolean isUseDocumentWriter() {
        return this.useDocumentWriter;
    }
    
    public final void setUseDocumentWriter(boolean useDocumentWriter) {
        this.useDocumentWriter = useDocumentWriter;
    }
    
    public final int getImageFormat() {
        return this.imageFormat;
    }
    
    public final void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }
    
    public final HtmlWriter getWriter() {
        return this.writer;
    }
    
    public final void setHasDocument(boolean hasDocument) {
        this.hasDocument = hasDocument;
    }
    
    public final ResourceSavingCallback getResourceCallback() {
        return this.resourceCallback;
    }
    
    public final void setResourceCallback(ResourceSavingCallback resourceCallback) {
        // Rejects null with the argument name "value" before assigning, so the field never holds
        // null once the constructor has run.
        Check.argumentNotNull(resourceCallback, "value");
        this.resourceCallback = resourceCallback;
    }
    
    public final boolean isCached() {
        return this.cached;
    }
    
    public final CssSavingCallback getCssCallback() {
        // Keeps the stored callback only when one exists and cssMode is 1. Mode 1 with no callback
        // resolves the file provider and caches it; a mode other than 1 re-enters resolve on every
        // call, which returns the same memory provider for 2 or the shared null provider
        // otherwise. Since the constructor validated the options, this never discards a caller's
        // callback.
        if (this.cssCallback == null || this.getCssMode() != 1)
            this.cssCallback = this.resolve(CssSavingCallback.class, this.getCssMode());
        
        return this.cssCallback;
    }
    
    public final TextWriter getTextWriter() {
        // Built once, on first call: DocumentTextWriter when useDocumentWriter is set, or when
        // exportOutline is set and cssMode is 2, since && binds tighter than ||; StreamTextWriter
        // otherwise. For example exportOutline true with cssMode 1 gives a StreamTextWriter. Both
        // receive getCssCallback, so the first call here also resolves the CSS callback.
        if (this.textWriter == null)
            if (this.isUseDocumentWriter() || this.isExportOutline() && this.getCssMode() == 2)
                this.textWriter = new DocumentTextWriter(this.getCssCallback(), this.getWriter());
            else
                this.textWriter = new StreamTextWriter(this.getCssCallback(), this.getWriter());
        
        return this.textWriter;
    }
    
    public final FontSavingCallback getFontCallback() {
        // Same rule as getCssCallback, keyed on fontMode: a stored callback survives only under
        // mode 1.
        if (this.fontCallback == null || this.getFontMode() != 1)
            this.fontCallback = this.resolve(FontSavingCallback.class, this.getFontMode());
        
        return this.fontCallback;
    }
    
    public final ImageSavingCallback getImageCallback() {
        // Same rule as getCssCallback, keyed on imageMode.
        if (this.imageCallback == null || this.getImageMode() != 1)
            this.imageCallback = this.resolve(ImageSavingCallback.class, this.getImageMode());
        
        return this.imageCallback;
    }
    
    /**
     * Uses the file provider when an output path is known or the owner is a file stream, the memory provider otherwise.
     */
    public final ResourceStore getResourceStore() {
        // The choice is made once; as the file provider is the one resolve returns for mode 1, a
        // mode-1 callback and this store can be the same object.
        if (this.resourceStore == null)
            if (!StringUtil.isNullOrEmpty(this.getDefaultFontName()) || TypeUtil.isInstance(this.getOwner(), FileStream.class))
                this.resourceStore = this.createFileProvider();
            else
                this.resourceStore = this.createMemoryProvider();
        
        return this.resourceStore;
    }
    
    private MemoryResourceProvider createMemoryProvider() {
        // One memory provider per context, shared by every mode-2 callback and by
        // getResourceStore.
        if (this.memoryProvider == null)
            this.memoryProvider = new MemoryResourceProvider();
        
        return this.memoryProvider;
    }
    
    private FileResourceProvider createFileProvider() {
        if (this.fileProvider == null)
            this.fileProvider = new FileResourceProvider(PathUtil.getDirectoryName(this.getDefaultFontName()), this.getCssMode() == 2);
        
        return this.fileProvider;
    }
    
    /**
     * Mode 1 saves through the file provider, mode 2 through the memory provider, any other mode through the null provider.
     */
    private <R> R resolve(Class<R> type, int mode) {
        // TypeUtil.as gives back the provider viewed as the requested callback type; the mode
        // argument is the caller's cssMode, fontMode or imageMode.
        switch (mode) {
            case 1:
                return TypeUtil.as(this.createFileProvider(), type);
            case 2:
                return TypeUtil.as(this.createMemoryProvider(), type);
            default:
                return TypeUtil.as(NullResourceProvider.INSTANCE, type);
        }
    }

    /**
     * The properties from here to the end are not set by the constructor; they keep Java's
     * defaults (null, false or 0) until their setters are called.
     */
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final boolean isLeaveOpen() {
        return this.leaveOpen;
    }

    public final void setLeaveOpen(boolean leaveOpen) {
        this.leaveOpen = leaveOpen;
    }

    public final Document getDocument() {
        return this.document;
    }

    public final void setDocument(Document document) {
        this.document = document;
    }

    public final boolean isObjectsNonInteractive() {
        return this.objectsNonInteractive;
    }

    public final void setObjectsNonInteractive(boolean objectsNonInteractive) {
        this.objectsNonInteractive = objectsNonInteractive;
    }

    public final boolean isObjectSelectionDisabled() {
        return this.objectSelectionDisabled;
    }

    public final void setObjectSelectionDisabled(boolean objectSelectionDisabled) {
        this.objectSelectionDisabled = objectSelectionDisabled;
    }

    public final boolean isStyleSheetSeparate() {
        return this.styleSheetSeparate;
    }

    public final void setStyleSheetSeparate(boolean styleSheetSeparate) {
        this.styleSheetSeparate = styleSheetSeparate;
    }

    public final CssClass getCssClass() {
        return this.cssClass;
    }

    public final void setCssClass(CssClass cssClass) {
        this.cssClass = cssClass;
    }

    public final boolean hasPageMargins() {
        return this.pageMargins;
    }

    public final void setPageMargins(boolean pageMargins) {
        this.pageMargins = pageMargins;
    }

    public final boolean isHeightAdjusted() {
        return this.heightAdjusted;
    }

    public final void setHeightAdjusted(boolean heightAdjusted) {
        this.heightAdjusted = heightAdjusted;
    }

    public final boolean isYAxisInverted() {
        return this.yAxisInverted;
    }

    public final void setYAxisInverted(boolean yAxisInverted) {
        this.yAxisInverted = yAxisInverted;
    }

    public final boolean isRightToLeft() {
        return this.rightToLeft;
    }

    public final void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    public final boolean isJustifyWidthOmitted() {
        return this.justifyWidthOmitted;
    }

    public final void setJustifyWidthOmitted(boolean justifyWidthOmitted) {
        this.justifyWidthOmitted = justifyWidthOmitted;
    }

    public final boolean isPreciseTextLayout() {
        return this.preciseTextLayout;
    }

    public final void setPreciseTextLayout(boolean preciseTextLayout) {
        this.preciseTextLayout = preciseTextLayout;
    }

    public final int getFontFormats() {
        return this.fontFormats;
    }

    public final void setFontFormats(int fontFormats) {
        this.fontFormats = fontFormats;
    }

    public final boolean isHiddenTextTransparent() {
        return this.hiddenTextTransparent;
    }

    public final void setHiddenTextTransparent(boolean hiddenTextTransparent) {
        this.hiddenTextTransparent = hiddenTextTransparent;
    }

    public final boolean isWhitespaceStrict() {
        return this.whitespaceStrict;
    }

    public final void setWhitespaceStrict(boolean whitespaceStrict) {
        this.whitespaceStrict = whitespaceStrict;
    }

    public final boolean isSvgCompressed() {
        return this.svgCompressed;
    }

    public final void setSvgCompressed(boolean svgCompressed) {
        this.svgCompressed = svgCompressed;
    }

    public final int getVectorOption() {
        return this.vectorOption;
    }

    public final void setVectorOption(int vectorOption) {
        this.vectorOption = vectorOption;
    }
}
