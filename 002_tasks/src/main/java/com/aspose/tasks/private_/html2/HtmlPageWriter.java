/*
 * Turns layout callbacks (pages, paragraphs, lists, tables, text runs, images, groups, layers,
 * links) into HTML written through one ElementWriter. CSS text goes to a FontFaceWriter sink taken
 * from the render document's style sheet. openWriter gets an output stream from the ResourceStore
 * and writeDocument emits the head and base styles. finishDocument and closeWriter close the
 * markup, can reparse it to put the collected CSS into the head, and release the streams. With
 * config.isPreserveSpaces() each beginPage/endPage pair makes its own document; otherwise
 * beginDocument and endDocument bracket one document. Fields such as phase, rotationStack and
 * currentLink link matching begin and end calls.
 */
package com.aspose.tasks.private_.html2;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ApplicationException;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.ByteFormatter;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.compression.GzipCompressor;
import com.aspose.tasks.private_.css.CssRule;
import com.aspose.tasks.private_.css.FontStretch;
import com.aspose.tasks.private_.css.FontStyle;
import com.aspose.tasks.private_.css.FontWeight;
import com.aspose.tasks.private_.css.FontFaceWriter;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNamespaceManager;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.GraphicPage;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Hyperlink;
import com.aspose.tasks.private_.drawing.ProgressEvent;
import com.aspose.tasks.private_.drawing.ProgressListener;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.imaging.ImageExporter;
import com.aspose.tasks.private_.fontdata.EotInfo;
import com.aspose.tasks.private_.fonts.EotConverter;
import com.aspose.tasks.private_.fonts.WoffConverter;
import com.aspose.tasks.private_.html.HtmlUtils;
import com.aspose.tasks.private_.html.ImageNamer;
import com.aspose.tasks.private_.html.HtmlWriter;
import com.aspose.tasks.private_.html.ElementWriter;
import com.aspose.tasks.private_.html.XhtmlWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.layout.Attributes;
import com.aspose.tasks.private_.layout.TextSegmenter;
import com.aspose.tasks.private_.meta.ResourceInfo;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.painting.TextRun;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.document.Document;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.FontFile;
import com.aspose.tasks.private_.resources.FontSavingCallback;
import com.aspose.tasks.private_.resources.ImageFile;
import com.aspose.tasks.private_.resources.ImageSavingCallback;
import com.aspose.tasks.private_.resources.PageInfo;
import com.aspose.tasks.private_.resources.ReaderSettings;
import com.aspose.tasks.private_.resources.ResourceSavingCallback;
import com.aspose.tasks.private_.resources.ResourceStore;
import com.aspose.tasks.private_.saving.Shadow;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.io.StreamReader;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.svg.SvgSaveOptions;
import com.aspose.tasks.private_.svg.SvgExporter;
import com.aspose.tasks.private_.utilities.BinaryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.Stack;

/**
 * Turns page, paragraph, text, image and link callbacks into HTML through ElementWriter. It writes
 * either one document for all pages or, when splitting into pages, one document per page.
 * Subclasses supply the content, the tail and the element namespace.
 */
public abstract class HtmlPageWriter implements HtmlExportable
{
	private FontFaceWriter getCurrentFontSink()
	{
		return this.currentFontSink;
	}
	private void setCurrentFontSink(FontFaceWriter value)
	{
		this.currentFontSink = value;
	}
	/**
	 * False until the first openWriter call. The first document is named from
	 * config.getDefaultFontName() and may reuse the owner stream, while every later document gets
	 * a name from buildBlockId.
	 */
	private boolean started;
	/**
	 * Starts from config.isLeaveOpen() but is overwritten in openWriter by whatever PageInfo
	 * reports after savePage. releaseResources reads it to decide whether output is closed.
	 */
	private boolean leaveOpen;
	/**
	 * An XhtmlWriter over tempStream, created anew by each openWriter call and disposed and nulled
	 * by releaseResources.
	 */
	private HtmlWriter writer;
	private ImageNamer imageNamer;
	private ElementWriter styleWriter;
	private String title;
	/**
	 * Holds 0 before any paragraph, 1 after a plain paragraph and 2 while a list opened by
	 * beginList is still open. beginParagraph closes the list tag when a non-list paragraph
	 * follows phase 2.
	 */
	private int phase;

	private List<ResourceInfo> fontEntries;
	/**
	 * endPage looks up the current pageIndex here to choose the linesByPage key and falls back to
	 * pageIndex itself. getLinkHref stores each target page index under the same index.
	 */
	private GenericDictionary<Integer, Integer> pageIdMap = new Dictionary<Integer, Integer>();
	private ExportContext config;
	/**
	 * Size of the page most recently started by beginPage. It is used for view rules,
	 * right-to-left offsets, Y flipping and clipping of vector groups.
	 */
	private float pageWidth;
	private float pageHeight;
	/**
	 * Running maxima of all page widths and heights seen so far, written out by writeMinSizeRules
	 * as min-width and min-height.
	 */
	private float minWidth;
	private float minHeight;
	private int mode;
	/**
	 * When cssMode is 2 this wraps a MemoryStream, so closeWriter can reparse the whole page.
	 * Otherwise it writes straight into output and honours leaveOpen.
	 */
	private StreamWriter tempStream;
	/**
	 * When true, endDocument does nothing, so the caller must call finish itself, and setLinkAreas
	 * renumbers the link map by page.
	 */
	private boolean deferred;
	private String sourceName;
	private FontFaceWriter currentFontSink;
	private MemoryStream cache;
	private InputStream2 output;

	private final String defaultText = null;
	/**
	 * Number put into the names of documents after the first one. openWriter increments it each
	 * time it opens such a document.
	 */
	private int blockCounter;
	/**
	 * Count of beginPage calls, so the first page is 1. It keys linesByPage and linksByPage and
	 * forms the "page_line" ids that endPage writes.
	 */
	private int pageIndex;
	/**
	 * Either "inline-block" or "block", chosen per document in openWriter, and used as a page
	 * border style value in beginPage.
	 */
	private String displayMode;
	/**
	 * Set by beginLink and cleared by endLink. While it is set, writeTextRun wraps each run in its
	 * own anchor element.
	 */
	private LinkTarget currentLink;
	private ProgressListener pageInfo;
	/**
	 * Line boxes per page, replaced wholesale by setLineBoxes and possibly null. endPage writes a
	 * positioned empty div with id "page_index" for each box, and getLinkHref points internal
	 * links at those ids.
	 */
	private Map<Integer, LinkedList<RectangleF>> linesByPage = new HashMap<Integer, LinkedList<RectangleF>>();

	/**
	 * Link areas per page. endPage turns each area into an absolutely positioned anchor covering
	 * the rectangle.
	 */
	private Map<Integer, Map<Hyperlink, RectangleF>> linksByPage = new HashMap<Integer, Map<Hyperlink, RectangleF>>();
	/**
	 * Created only when preserve-spaces mode is on. getLinkHref prepends the value stored for a
	 * page index to internal hrefs.
	 */
	private Dictionary<Integer, String> anchorIds;
	/**
	 * One entry per beginLayer call, either the rotation from attribute 34 or 0. endLayer pops it,
	 * and paragraphs read the top through peekRotation.
	 */
	private Stack<Float> rotationStack = new Stack<Float>();
	private String lang;
	/**
	 * Taken from the default font name: idPrefix is the file name without extension and idSuffix
	 * is the extension. buildBlockId joins them around blockCounter.
	 */
	private String idPrefix;
	private String idSuffix;
	/**
	 * Class name rendered by writeBaseStyles. beginParagraph puts it first in the class list of
	 * every positioned paragraph div.
	 */
	private String inlineStyle = StringUtil.EMPTY;
	/**
	 * Set by beginPage and cleared once writeViewRules has opened the two view divs. endPage
	 * closes those divs only when it is false.
	 */
	private boolean viewPending;
	private List<String> msImeRules = new ArrayList<String>();
	/**
	 * Kind of the previous writeText call: 0 for sub, 1 for sup, 2 for plain. It starts at 2 so
	 * the first call never flushes.
	 */
	private int lastSpanKind = 2;
	private float lastOffset;
	/**
	 * pendingTexts, pendingAnchors and pendingAttributes are parallel lists of equal length that
	 * buffer consecutive sub or sup runs until flushPendingText writes them in one element.
	 */
	private List<String> pendingTexts = new ArrayList<String>();
	private List<LinkTarget> pendingAnchors = new ArrayList<LinkTarget>();
	private List<Attributes> pendingAttributes = new ArrayList<Attributes>();

	/**
	 * Both maps are keyed by the md5Hex of image bytes. SvgResourceWriter keeps the bytes here to
	 * confirm a match and the returned URL in imageUrlCache.
	 */
	private Dictionary<String, byte[]> imageCache = new Dictionary<String, byte[]>();
	private Dictionary<String, String> imageUrlCache = new Dictionary<String, String>();

	private int getPhase()
	{
		return this.phase;
	}
	private void enterPhaseTwo()
	{
		this.phase = 2;
	}
	private void enterPhaseOne()
	{
		this.phase = 1;
	}

	/**
	 * Reads title, language, owner stream, leave-open flag and the id prefix and suffix from
	 * config. The mode field starts at 0 and a new ImageNamer is created.
	 */
	protected HtmlPageWriter(ExportContext config)
	{
		this.config = config;
		this.imageNamer = new ImageNamer();
		this.mode = 0;
		this.title = config.getTitle();
		this.lang = config.getLanguage();
		this.output = config.getOwner();

		if (!StringUtil.isNullOrEmpty(config.getDefaultFontName()))
		{
			this.idPrefix = PathUtil.getFileNameWithoutExtension(config.getDefaultFontName());
			this.idSuffix = PathUtil.getExtension(config.getDefaultFontName());
		}

		this.leaveOpen = config.isLeaveOpen();
		// Resets the static SVG id counter, which every writer shares, so ids in this export start
		// again.
		SvgExporter.resetIdCounter();
	}

	/**
	 * Also stores the progress listener and the deferred flag. It creates anchorIds only when
	 * preserve-spaces mode is on, so getLinkHref skips the id prefix in other modes.
	 */
	protected HtmlPageWriter(ExportContext config, String source, String cssFileName, ProgressListener pageInfo, boolean deferred)
	{
		this.sourceName = PathUtil.getFileName(source);
		this.title = cssFileName;
		this.config = config;
		this.imageNamer = new ImageNamer();
		this.pageInfo = pageInfo;
		this.deferred = deferred;
		this.cache = new MemoryStream();
		SvgExporter.resetIdCounter();

		this.config = config;
		this.imageNamer = new ImageNamer();
		this.mode = 0;
		this.title = config.getTitle();
		this.lang = config.getLanguage();
		this.output = config.getOwner();

		if (!StringUtil.isNullOrEmpty(config.getDefaultFontName()))
		{
			this.idPrefix = PathUtil.getFileNameWithoutExtension(config.getDefaultFontName());
			this.idSuffix = PathUtil.getExtension(config.getDefaultFontName());
		}

		if (this.config.isPreserveSpaces())
		{
			this.anchorIds = new Dictionary<Integer, String>();
		}

		this.leaveOpen = config.isLeaveOpen();
		SvgExporter.resetIdCounter();
	}

	/**
	 * Called by writeDocument right after openWriter and before the root block, head, title and
	 * body are written.
	 */
	protected abstract void writeContent();

	/**
	 * Called inside the head, after openHead and before the title is written.
	 */
	protected abstract void writeTail();

	/**
	 * Namespace passed to writeBlock for the root element. closeWriter uses it to find the head by
	 * XPath, and an empty value selects the plain, un-namespaced path.
	 */
	protected abstract String getElementName();

	protected final ElementWriter getStyleWriter()
	{
		return this.styleWriter;
	}

	protected final Document getRenderSettings()
	{
		return this.config.getDocument();
	}
	private ResourceStore getResourceStore()
	{
		return this.config.getResourceStore();
	}

	private FontSavingCallback getFontCallback()
	{
		return this.config.getFontCallback();
	}

	private ImageSavingCallback getImageCallback()
	{
		return this.config.getImageCallback();
	}

	private CssSavingCallback getCssCallback()
	{
		return this.config.getCssCallback();
	}

	private ProgressListener getPageInfo()
	{
		return this.config.getPageInfo();
	}

	/**
	 * Linear search of fontEntries by exact name. It throws ArgumentException carrying the name
	 * when nothing matches, so beginList fails on an unknown list name.
	 */
	private ResourceInfo findFontEntry(String faceName)
	{
		for (ResourceInfo entry : fontEntries)
		{
			if (StringUtil.areEqual(entry.getName(), faceName))
			{
				return entry;
			}
		}

		throw new ArgumentException(faceName);
	}

	/**
	 * In preserve-spaces mode no document is opened here, because beginPage opens one for every
	 * page.
	 */
	@Override
	public final void beginDocument()
	{
		if (!this.config.isPreserveSpaces())
		{
			writeDocument();
		}
	}

	@Override
	public final void setClip(RectangleF b)
	{
	}

	@Override
	public final void resetClip()
	{
	}

	/**
	 * Opens one output document. It picks a name and stream, lets the ResourceStore supply or
	 * replace the stream, chooses a direct or buffered text stream from the CSS mode, and binds
	 * the shared ElementWriter to a new XhtmlWriter. It must run before anything is written
	 * through styleWriter.
	 */
	public final void openWriter()
	{

		this.displayMode = this.config.getResourceCallback().isInline() ? "inline-block" : "block";
		this.setCurrentFontSink(this.getRenderSettings().getStyleSheet());

		PageInfo info = null;
		// Every document after the first is described with index blockCounter and a built name.
		// The first uses index -1, the default name and the owner stream, if one was given.
		if (this.started)
		{
			info = new PageInfo();
			info.setIndex(this.blockCounter);
			info.setName(this.buildBlockId());
			this.blockCounter++;
		}
		else
		{
			info = new PageInfo();
			info.setIndex(-1);
			info.setName(this.config.getDefaultFontName());
			if (this.output != null)
			{
				info.setStream(this.output);
				info.setLeaveOpen(this.leaveOpen);
			}

			this.started = true;
		}

		// savePage may supply or replace the stream and the leave-open flag, so both are read back
		// from info afterwards rather than kept from before.
		this.getResourceStore().savePage(info);
		this.output = info.getStream();
		this.leaveOpen = info.isLeaveOpen();

		// CSS mode 2 buffers the markup in memory so closeWriter can parse it and insert a style
		// element. Other modes stream directly into output.
		if (this.config.getCssMode() == 2)
		{
			this.tempStream = new StreamWriter(new MemoryStream());
		}
		else
		{
			this.tempStream = new StreamWriter(this.output);
			this.tempStream.setLeaveOpen(this.leaveOpen);
		}

		this.writer = new XhtmlWriter(this.tempStream, this.getCurrentFontSink());
		// One ElementWriter is kept across documents so registered classes persist; it is only
		// rebound to the new writer.
		if (this.styleWriter == null)
		{
			this.styleWriter = new ElementWriter(this.writer);
			this.styleWriter.setUsePoints(this.config.isRtl());
		}
		else
		{
			this.styleWriter.setWriter(this.writer);
		}
	}

	/**
	 * Builds names for documents after the first. With idPrefix "doc" and blockCounter 2 the
	 * result is "doc_2", followed directly by idSuffix with no separator added. It throws when the
	 * default name gave no prefix.
	 */
	private String buildBlockId()
	{
		if (StringUtil.isNullOrEmpty(this.idPrefix))
		{
			throw new com.aspose.tasks.exceptions.Exception();
		}
		else if (StringUtil.isNullOrEmpty(this.idSuffix))
		{
			return StringUtil.format("{0}_{1}", new Object[] {this.idPrefix, this.blockCounter});
		}
		else
		{
			return StringUtil.format("{0}_{1}{2}", new Object[] {this.idPrefix, this.blockCounter, this.idSuffix});
		}
	}

	/**
	 * The order matters: content hook, root block and head, tail hook, title, body, optional
	 * language, then the base styles that need the open style sink.
	 */
	private void writeDocument()
	{
		this.openWriter();
		this.writeContent();

		this.styleWriter.writeBlock(this.getElementName(), this.config.isRtl()).openHead();

		this.writeTail();
		this.styleWriter.writeTitle(this.title).closeTag().openBody();

		if (this.lang != null)
		{
			this.styleWriter.writeLanguage(this.lang).closeTag();
		}

		this.writeBaseStyles();
	}

	/**
	 * Registers sub and sup rules with opposite ±0.4em offsets. When isRtl is true it also writes
	 * raw link, object and .grlink rules at level 2. It then renders a class with absolute and
	 * nowrap values and keeps the name in inlineStyle.
	 */
	private void writeBaseStyles()
	{
		CssRule supRule = new CssRule();
		supRule.addDeclaration(45, "baseline");
		supRule.addDeclaration(43, "relative");
		supRule.addDeclaration(47, "-0.4em");
		CssRule subRule = new CssRule();
		subRule.addDeclaration(45, "baseline");
		subRule.addDeclaration(43, "relative");
		subRule.addDeclaration(47, "0.4em");
		this.styleWriter.addStyleSheet("sup", supRule).addStyleSheet("sub", subRule);

		if (this.config.isRtl())
		{
			TextBuilder builder = new TextBuilder();
			builder.append("a:link {text-decoration:none;}\n");
			builder.append("a:visited {text-decoration:none;}\n");

			if (this.config.isObjectsNonInteractive())
			{
				builder.append("object { pointer-events:none; }\n");
			}

			if (this.config.isObjectSelectionDisabled())
			{
				builder.append("object::selection { background:none; }\n");
			}

			this.getCurrentFontSink().writeRaw(builder.toString(), 2);
			this.getCurrentFontSink().writeRaw(".grlink { position:relative;width:100%;height:100%;z-index:1000000; }\n", 2);
		}

		this.styleWriter.closeElement().addStyle(43, "absolute").addStyle(49, "nowrap");
		// The flag array stands in for an output parameter. renderStyles sets it, and this call
		// ignores the result.
		boolean[] isNew = new boolean[] {false};
		this.inlineStyle = this.styleWriter.renderStyles(isNew);
	}

	/**
	 * Closes the two tags still open from writeDocument and then hands over to closeWriter.
	 */
	private void finishDocument()
	{
		this.styleWriter.closeTag().closeTag();
		this.closeWriter();
	}

	/**
	 * Flushes the writer and, in CSS mode 2, reparses the buffered page to add a style element
	 * with all CSS from the sink to its head before saving it to output. The sink is released in
	 * mode 2 or when the style sheet is separate, and the streams are always released at the end.
	 */
	public final void closeWriter()
	{
		this.writer.flush();

		if (this.config.getCssMode() == 2)
		{
			this.tempStream.flush();
			// The buffer is rewound because writing left its position at the end, and XmlReader
			// must start from the first byte.
			this.tempStream.getBaseStream().seek(0L, 0);
			XmlDocument doc = new XmlDocument();

			XmlReader reader = new XmlReader(this.tempStream.getBaseStream());
			reader.setNormalization(false);
			reader.setXmlResolver(new ReaderSettings());
			doc.load(reader);

			XmlNode head;
			XmlElement style;

			if (StringUtil.isNullOrEmpty(this.getElementName()))
			{
				head = doc.selectSingleNode("/html/head");
				style = doc.createElement("style");
			}
			else
			{
				// Binds the prefix "htmlns" to the element namespace so the XPath can match
				// namespaced html and head elements.
				XmlNamespaceManager namespaces = new XmlNamespaceManager(doc.getNameTable());
				namespaces.addNamespace("htmlns", this.getElementName());
				head = doc.selectSingleNode("/htmlns:html/htmlns:head", namespaces);
				style = doc.createElement("style", this.getElementName());
			}

			// Without a head element there is nowhere to put the styles, so the export stops with
			// an ApplicationException.
			if (head == null)
			{
				throw new ApplicationException("Head element not resolved.");
			}

			style.setAttribute("type", "text/css");
			// The sink is flushed and rewound so readToEnd returns all CSS written so far.
			this.getCurrentFontSink().flushWriter();
			this.getCurrentFontSink().getStream().seek(0L, 0);

			StreamReader styleReader = new StreamReader(this.getCurrentFontSink().getStream());
			try
			{
				// Keeps the sink stream open after the reader is disposed, because releaseFontSink
				// closes the sink itself later.
				styleReader.leaveOpen = true;
				style.setInnerText(styleReader.readToEnd());
			}
			finally
			{
				styleReader.dispose();
			}

			head.appendChild(style);

			StreamWriter target = new StreamWriter(this.output);
			try
			{
				// Disposing this writer must not close output. releaseResources decides that from
				// leaveOpen.
				target.setLeaveOpen(true);
				doc.save(target);
			}
			finally
			{
				target.dispose();
			}

			this.releaseFontSink();
		}
		else
		{
			if (this.config.isStyleSheetSeparate())
			{
				this.releaseFontSink();
			}
		}

		this.releaseResources();
	}

	/**
	 * Releases the CSS sink. finish calls it after closeWriter may already have done so, and
	 * releaseFontSink skips a null sink.
	 */
	private void closePending()
	{
		this.releaseFontSink();
	}

	/**
	 * Only for inline resource mode: forces every direct body div to the largest page size seen.
	 * With pages 600×800 and 700×500, min-width is formatted from 700 and min-height from 800.
	 */
	private void writeMinSizeRules()
	{
		if (!this.config.getResourceCallback().isInline())
		{
			return;
		}

		TextBuilder sb = new TextBuilder();
		sb.appendLine("body > div {");
		sb.appendLine(StringUtil.concat(new String[]{"min-width: ", this.styleWriter.formatSize(this.minWidth), ";" }));
		sb.appendLine(StringUtil.concat(new String[]{"min-height: ", this.styleWriter.formatSize(this.minHeight), ";" }));
		sb.appendLine("}");
		this.getCurrentFontSink().writeRaw(sb.toString(), 1);
	}

	/**
	 * In deferred mode the caller finishes the document later with finish, so nothing happens
	 * here.
	 */
	@Override
	public final void endDocument()
	{
		if (this.deferred)
		{
			return;
		}

		this.finish();
	}

	/**
	 * Outside preserve-spaces mode this writes the min-size rules and closes the single document;
	 * in that mode endPage has already closed each page. The sink is released in both cases.
	 */
	public final void finish()
	{
		if (!this.config.isPreserveSpaces())
		{
			this.writeMinSizeRules();
			this.finishDocument();
		}

		this.closePending();
	}

	/**
	 * Opens an outer div whose class is the CSS class name with trailing spaces trimmed plus
	 * "view", so "pg " gives "pgview". It then opens an inner div with a relative width class and
	 * a height class. The same height rule is emitted again under the "ie ." selector for that
	 * class. Both divs stay open until endPage.
	 */
	private void writeViewRules()
	{
		this.styleWriter.openDiv().addAttribute(9, StringUtil.format("{0}view", new Object[] {StringUtil.trimEnd(this.config.getCssClass().getName(), new char[] {' '})}), false);
		this.styleWriter.openDiv().closeElement().addStyle(43, "relative").addStyle(18, this.styleWriter.formatSize(this.pageWidth));
		boolean[] isNew = new boolean[] {false};
		TextBuilder sb = new TextBuilder();
		sb.append(this.styleWriter.renderStyles(isNew)).append(' ');
		this.styleWriter.closeElement().addStyle(16, this.styleWriter.formatSize(this.pageHeight));
		String scrollName = this.styleWriter.renderStyles(isNew);
		sb.append(scrollName);
		this.styleWriter.closeElement().addStyle(16, this.styleWriter.formatSize(this.pageHeight));

		this.styleWriter.renderStyles(StringUtil.concat(new String[]{"ie .", scrollName }), isNew);
		this.styleWriter.writeClass(sb.toString());
	}

	/**
	 * Starts a page: it reports 50% progress, opens a new document in preserve-spaces mode and,
	 * when isRtl is true, opens a page div with size, margins and borders. The page size and the
	 * running maxima are updated last, so they hold the new page's values afterwards.
	 */
	@Override
	public final void beginPage(float width, float height)
	{
		this.viewPending = true;
		this.pageIndex++;
		notifyProgress(1, 0);

		if (this.config.isPreserveSpaces())
		{
			this.writeDocument();
		}

		if (this.config.isRtl())
		{
			this.styleWriter.openDiv().closeElement().addStyle(18, this.styleWriter.formatSize(width)).addStyle(16, this.styleWriter.formatSize(height));
			ResourceSavingCallback resourceCallback = this.config.getResourceCallback();
			if (this.config.hasPageMargins())
			{
				// Margins come straight from the resource callback's string forms. Without page
				// margins a single style code 4 is set to "none".
				this.styleWriter.addStyle(6, resourceCallback.getMarginTop().toString()).addStyle(7, resourceCallback.getMarginRight().toString()).addStyle(8, resourceCallback.getMarginBottom().toString()).addStyle(9, resourceCallback.getMarginLeft().toString());
			}
			else
			{
				this.styleWriter.addStyle(4, "none");
			}

			Shadow left = new Shadow(resourceCallback.getBorderLeft().getWidth(), resourceCallback.getBorderLeft().getColor());
			Shadow top = new Shadow(resourceCallback.getBorderTop().getWidth(), resourceCallback.getBorderTop().getColor());
			Shadow right = new Shadow(resourceCallback.getBorderRight().getWidth(), resourceCallback.getBorderRight().getColor());
			Shadow bottom = new Shadow(resourceCallback.getBorderBottom().getWidth(), resourceCallback.getBorderBottom().getColor());
			// All four sides and the shared border are scaled by the same factor 12, so sameAs
			// compares values on one scale.
			left.scale(12f);
			top.scale(12f);
			right.scale(12f);
			bottom.scale(12f);
			Shadow border = new Shadow(resourceCallback.getBorder().getWidth(), resourceCallback.getBorder().getColor());
			border.scale(12f);
			String cls = null;
			// When all four sides equal the shared border, one border style plus displayMode is
			// written; otherwise four side styles are written. renderStylesTo returns the class
			// name through the array.
			if (border.sameAs(left) && border.sameAs(right) && border.sameAs(bottom) && border.sameAs(top))
			{
				resourceCallback.getBorder().scale(12f);
				String[] classOut = new String[] {cls};
				this.styleWriter.addStyle(23, this.displayMode).addStyle(28, border.toString()).renderStylesTo(classOut);
				cls = classOut[0];
			}
			else
			{
				String[] classOut = new String[] {cls};
				this.styleWriter.addStyle(32, left.toString()).addStyle(31, top.toString()).addStyle(29, right.toString()).addStyle(30, bottom.toString()).renderStylesTo(classOut);
				cls = classOut[0];
			}

			if (!this.msImeRules.contains(cls))
			{
				// Doubled braces in the format become literal braces, so class c1 yields
				// "@supports(-ms-ime-align:auto) { .c1 {overflow: hidden;}}". The rule is written
				// at level 3 and only once per class.
				this.getCurrentFontSink().writeRaw(StringUtil.format("\n@supports(-ms-ime-align:auto) {{ .{0} {{overflow: hidden;}}}}\n", new Object[] {cls}), 3);
				this.msImeRules.add(cls);
			}
		}

		this.pageWidth = width;
		this.pageHeight = height;
		this.minWidth = MathHelper.max(this.minWidth, this.pageWidth);
		this.minHeight = MathHelper.max(this.minHeight, this.pageHeight);
	}

	@Override
	public final void beginPageWithAttributes(float width, float height, Attributes attributes)
	{
		// The height is adjusted only when attribute 5 is present and the config asks for it. With
		// height 800, attribute 5 at 50 and attribute 4 at 20, the page starts with height 770.
		if (attributes != null && attributes.has(5) && this.config.isHeightAdjusted())
		{
			height -= TypeUtil.cast(attributes.get(5), float.class);

			if (attributes.has(4))
			{
				height += TypeUtil.cast(attributes.get(4), float.class);
			}
		}

		this.beginPage(width, height);
	}

	/**
	 * When isRtl is true this writes line-box anchors and link areas for the page and closes the
	 * page div, plus the two view divs if they were opened. In preserve-spaces mode it then closes
	 * the page's document, and it always reports 100% progress.
	 */
	@Override
	public final void endPage()
	{
		if (this.config.isRtl())
		{
			List<RectangleF> list = null;

			Integer[] pageId = new Integer[] {0};
			// A missing entry leaves num at the current pageIndex, so pages that no link mapped
			// still find their own line boxes.
			boolean flag = !this.pageIdMap.tryGetValue(this.pageIndex, pageId);
			Integer num = pageId[0];
			if (flag)
			{
				num = this.pageIndex;
			}

			boolean b = this.linesByPage != null && this.linesByPage.containsKey(num);

			if (b)
			{
				list = this.linesByPage.get(num);

				for (int i = 0; i < list.size(); i++)
				{
					// Boxes are copied, so the stored rectangles in linesByPage stay unchanged by
					// the flip below.
					RectangleF box = list.get(i).copy();

					if (this.config.isYAxisInverted())
					{
						(new Matrix(1f, 0f, 0f, -1f, 0f, this.pageHeight)).transformRect(box.copy()).copyTo(box);
					}

					this.styleWriter.openDiv();
					// Left and top are divided by 12 before formatting, so a stored left of 240
					// becomes formatSize(20). Only the position is written, because each div holds
					// just a non-breaking space as a link target.
					TextBuilder sb = (new TextBuilder()).append("position:absolute;").appendFormat("left:{0};", new Object[] {this.styleWriter.formatSize(box.getLeft() / 12f)}).appendFormat("top:{0};", new Object[] {this.styleWriter.formatSize(box.getTop() / 12f)});
					// The id "pageIndex_i", for example "3_2", matches the fragment getLinkHref
					// builds for a link that lands on line box 2 of page 3.
					this.styleWriter.addAttribute(16, StringUtil.format("{0}_{1}", new Object[] {pageIndex, i}), false);
					this.styleWriter.addAttribute(30, sb.toString(), false);
					this.styleWriter.writeNbsp().closeTag();
				}
			}

			if (this.linksByPage.containsKey(this.pageIndex))
			{
				for (Map.Entry<Hyperlink, RectangleF> entry : this.linksByPage.get(this.pageIndex).entrySet())
				{
					this.styleWriter.openDiv();
					// Link rectangles are formatted without the division by 12 used for line
					// boxes, and width and height are set so the anchor covers the whole area.
					TextBuilder sb = (new TextBuilder()).append("position:absolute;").appendFormat("left:{0};", new Object[] {this.styleWriter.formatSize(entry.getValue().getLeft())}).appendFormat("top:{0};", new Object[] {this.styleWriter.formatSize(entry.getValue().getTop())}).appendFormat("width:{0};", new Object[] {this.styleWriter.formatSize(entry.getValue().getWidth())}).appendFormat("height:{0};", new Object[] {this.styleWriter.formatSize(entry.getValue().getHeight())});
					this.styleWriter.addAttribute(30, sb.toString(), false);
					this.styleWriter.writeAnchor(this.getLinkHref(entry.getKey()));
					if (entry.getKey().getType() == 0)
					{
						this.styleWriter.addAttribute(32, "_blank", false);
					}

					// The inner element carries the grlink class. The three closeTag calls then
					// close it, the anchor and the positioned div in that order.
					this.styleWriter.openTag(10);
					this.styleWriter.addAttribute(9, "grlink", false);
					this.styleWriter.closeTag();
					this.styleWriter.closeTag();
					this.styleWriter.closeTag();
				}
			}

			// Closes the page div that beginPage opened. The next two close the view divs, which
			// exist only after writeViewRules cleared viewPending.
			this.styleWriter.closeTag();
			if (!this.viewPending)
			{
				this.styleWriter.closeTag();
				this.styleWriter.closeTag();
			}
		}

		if (this.config.isPreserveSpaces())
		{
			this.finishDocument();
		}

		this.notifyProgress(1, 1);
	}

	/**
	 * Opens a paragraph in one of four ways: kind 0 makes a plain paragraph; isRtl makes an
	 * absolutely positioned div with optional rotation and vertical scale; attribute 19 makes a
	 * list item; other cases make a paragraph with optional justification. Each branch except kind
	 * 0 ends with setBreak(false).
	 */
	@Override
	public final void beginParagraph(Attributes attributes)
	{
		if (attributes.getKind() == 0)
		{
			enterPhaseOne();
			this.styleWriter.openParagraph();
			return;
		}
		else if (this.config.isRtl())
		{
			if (this.viewPending)
			{
				this.writeViewRules();
				this.viewPending = false;
			}

			// The z-index from attribute 30 is written once, either on the rotation wrapper or, if
			// no wrapper was opened, in the offsets of the paragraph div.
			boolean zIndexPending = true;
			// A non-zero top of rotationStack is used, negated, as a rotate() angle in degrees on a
			// zero-size absolute wrapper div. endParagraph closes the wrapper only if the top is
			// still non-zero, so the stack must not change between the two calls.
			if (!DoubleUtils.areClose(this.peekRotation(), 0f))
			{
				this.styleWriter.openDiv();
				String s = (StringUtil.format(CultureInfo.getInvariantCulture(),
					"rotate({0}deg)", new Object[] {-this.peekRotation()}));
				this.styleWriter.closeElement().addStyle(56, s)
					.addStyle(53, s)
					.addStyle(54, s)
					.addStyle(57, s)
					.addStyle(18, "0pt")
					.addStyle(16, "0pt")
					.addStyle(43, "absolute")
					.closeAll();

				if (attributes.has(30))
				{
					this.styleWriter.addAttribute(30, StringUtil.format("z-index:{0};", new Object[] {attributes.get(30)}));
					zIndexPending = false;
				}
			}

			this.styleWriter.openDiv();
			TextBuilder styleValue = new TextBuilder();
			styleValue.append(this.inlineStyle);

			// Attribute 32 gives a vertical scale. "scale(1,v)" goes under four style codes and
			// "top left" under four more, and the rendered class is appended after inlineStyle.
			if (attributes.has(32))
			{
				String s = StringUtil.format("scale(1,{0})", new Object[] {DoubleUtils.format(TypeUtil.cast(attributes.get(32), float.class), CultureInfo.getInvariantCulture())});
				this.styleWriter.closeElement().addStyle(56, s)
					.addStyle(53, s)
					.addStyle(54, s)
					.addStyle(57, s)
					.addStyle(61, "top left")
					.addStyle(58, "top left")
					.addStyle(59, "top left")
					.addStyle(62, "top left");

				if (attributes.has(13))
				{
					// The second placeholder is always 0, so a scale of 0.8 gives
					// "matrix(1,0,0,0.8,0,-0)" with origin "top left".
					this.styleWriter.addStyle(55, StringUtil.format("matrix(1,0,0,{0},0,-{1})", new Object[] {DoubleUtils.format(TypeUtil.cast(attributes.get(32), float.class), CultureInfo.getInvariantCulture()), 0}))
						.addStyle(60, "top left");
				}

				boolean[] isNew = new boolean[] {false};
				styleValue.append(" ");
				styleValue.append(this.styleWriter.renderStyles(isNew));
			}

			this.styleWriter.writeClass(styleValue.toString());

			TextBuilder offsets = new TextBuilder();
			// Right-to-left pages anchor on the right edge: with pageWidth 600 and attribute 41 at
			// 450 the div gets right 150. Otherwise attribute 0 gives left, and attribute 1 gives
			// top in both cases.
			if (this.config.isRightToLeft())
			{
				offsets.appendFormat("right:{0};", new Object[] {this.styleWriter.formatSize(this.pageWidth - TypeUtil.cast(attributes.get(41), float.class))});
			}
			else
			{
				offsets.appendFormat("left:{0};", new Object[] {this.styleWriter.formatSize(TypeUtil.cast(attributes.get(0), float.class))});
			}

			offsets.appendFormat("top:{0}; ", new Object[] {this.styleWriter.formatSize(TypeUtil.cast(attributes.get(1), float.class))});
			if (zIndexPending && attributes.has(30))
			{
				offsets.appendFormat("z-index:{0};", new Object[] {attributes.get(30)});
			}

			this.styleWriter.addAttribute(30, offsets.toString());
		}
		else if (attributes.has(19))
		{
			this.beginList(attributes);
			this.styleWriter.openItem();
		}
		else
		{
			// A list left open by earlier items is closed before a plain paragraph, and the phase
			// returns to 1 so a later list opens a new list element.
			if (this.getPhase() == 2)
			{
				this.closeTag();
			}

			if (this.getPhase() != 1)
			{
				this.enterPhaseOne();
			}

			this.styleWriter.openParagraph();
			if (attributes.has(11))
			{
				int val = (Integer)attributes.get(11);

				// Only alignment value 3 is handled, and only when attribute 6 exists. Attribute 6
				// at 300 gives "text-align:justify; width:300pt" unless the width is omitted by
				// config.
				switch (val)
				{
					case 3:
						String defaultStyle = "text-align:justify";
						if (attributes.has(6))
						{
							if (!this.config.isJustifyWidthOmitted())
							{
								defaultStyle = StringUtil.format("text-align:justify; width:{0}pt",
									new Object[] {DoubleUtils.format(TypeUtil.cast(attributes.get(6), float.class),
										CultureInfo.getInvariantCulture())});
							}

							this.styleWriter.addAttribute(30,
								defaultStyle);

							this.styleWriter.setBreak(false);
						}

						break;
				}
			}
		}

		this.styleWriter.setBreak(false);
	}

	/**
	 * Consecutive list items share one list: in phase 2 nothing is opened. Otherwise the font
	 * entry named by attribute 19 chooses ul for kind 0 and ol for any other kind; an unknown name
	 * throws.
	 */
	private void beginList(Attributes attributes)
	{
		if (this.getPhase() == 2)
		{
			return;
		}

		this.enterPhaseTwo();

		if (this.findFontEntry((String)attributes.get(19)).getKind() == 0)
		{
			this.styleWriter.openUl();
		}
		else
		{
			this.styleWriter.openOl();
		}
	}

	private void closeTag()
	{
		this.styleWriter.closeTag();
	}

	/**
	 * Buffered sub or sup text is flushed first so it lands inside this paragraph. The rotation
	 * wrapper is closed only if the top of rotationStack is still non-zero, mirroring
	 * beginParagraph.
	 */
	@Override
	public final void endParagraph()
	{
		this.flushPendingText();

		if (!DoubleUtils.areClose(this.peekRotation(), 0f))
		{
			this.styleWriter.closeTag();
		}

		this.styleWriter.closeTag();
		this.styleWriter.setBreak(true);
		this.styleWriter.setBreak(true);
	}

	@Override
	public final void beginTable(Attributes attributes)
	{
		this.styleWriter.openTable();
	}

	@Override
	public final void endTable()
	{
		this.styleWriter.closeTag();
	}

	@Override
	public final void beginRow(float offset, Attributes attributes)
	{
		// Rows get a height from offset and a "top" value under style code 45. Rows and cells are
		// ended with closeLine rather than closeTag.
		this.styleWriter.openRow().closeElement().addStyle(16, this.styleWriter.formatSize(offset)).addStyle(45, "top").closeAll();
	}

	@Override
	public final void endRow()
	{
		this.styleWriter.closeLine();
	}

	@Override
	public final void beginCell(float offset, Attributes attributes, boolean c)
	{
		this.styleWriter.openCell().closeElement().addStyle(18, this.styleWriter.formatSize(offset)).closeAll();
	}

	@Override
	public final void endCell()
	{
		this.styleWriter.closeLine();
	}

	/**
	 * Plain text (kind 2) is written at once, while sub and sup runs (kinds 0 and 1) are buffered
	 * with their link and attributes. The buffer is flushed when the kind switches away from a
	 * buffered kind or the offset changes. For sup, sup, plain, both sups share one element and
	 * the plain run follows it.
	 */
	@Override
	public final void writeText(String text, Attributes attributes)
	{
		int kind = 2;
		if (attributes.has(27))
		{
			kind = (Integer)attributes.get(27);
		}

		float offset = 0f;
		// Only sub and sup runs take an offset from attribute 39, and a stored 0 is treated as no
		// offset.
		if (kind != 2 && attributes.has(39))
		{
			if (!((Float)attributes.get(39)).equals(0f))
			{
				offset = TypeUtil.cast(attributes.get(39), float.class);
			}
		}

		if ((kind != this.lastSpanKind && this.lastSpanKind != 2) || !DoubleUtils.areClose(offset, this.lastOffset))
		{
			this.flushPendingText();
		}

		if (kind == 2)
		{
			this.writeTextRun(text, attributes);
		}
		else
		{
			this.pendingTexts.add(text);
			this.pendingAnchors.add(this.currentLink);
			this.pendingAttributes.add(attributes);
		}

		this.lastSpanKind = kind;
		this.lastOffset = offset;
	}

	/**
	 * Opens sub for kind 0 or sup for kind 1, sets its top from lastOffset, and writes each
	 * buffered run with its own saved link restored. The lists are cleared afterwards so the next
	 * call with nothing buffered returns at once.
	 */
	private void flushPendingText()
	{
		if (this.pendingTexts.size() == 0)
		{
			return;
		}

		switch (this.lastSpanKind)
		{
			case 0:
				this.styleWriter.openSub();
				break;
			case 1:
				this.styleWriter.openSup();
				break;
		}

		this.styleWriter.addAttribute(30, StringUtil.format("top: {0}", new Object[] {this.styleWriter.formatSize(this.lastOffset)}));

		for (int i = 0; i < this.pendingTexts.size(); i++)
		{
			this.currentLink = this.pendingAnchors.get(i);
			this.writeTextRun(this.pendingTexts.get(i), this.pendingAttributes.get(i));
			this.currentLink = null;
		}

		this.styleWriter.closeTag();

		this.pendingTexts.clear();
		this.pendingAnchors.clear();
		this.pendingAttributes.clear();
	}

	/**
	 * Runs without a TextRun under attribute 23 are skipped entirely. The colour defaults to
	 * Color.getDefault unless attribute 21 overrides it. The precise writer is used only when both
	 * isRtl and isPreciseTextLayout are true.
	 */
	private void writeTextRun(String text, Attributes attributes)
	{
		TextRun run = (TextRun)attributes.get(23);
		if (run == null)
		{
			return;
		}

		this.ensureFontEmbedded(run);
		Color state = Color.getDefault().copy();
		if (attributes.has(21))
		{
			((Color)TypeUtil.cast(attributes.get(21), Color.class)).copyTo(state);
		}

		this.writeLink(this.currentLink);
		if (this.config.isRtl() && this.config.isPreciseTextLayout())
		{
			this.writeTextRuns(text, run, state.copy(), attributes);
		}
		else
		{
			this.writePlainTextRuns(text, run, state.copy(), attributes);
		}

		this.endLinkElement(currentLink);
	}

	private void ensureFontEmbedded(TextRun run)
	{
		if (this.config.getFontMode() == 0)
		{
			return;
		}

		if (this.config.getFontFormats() == 8 || this.config.getCustomFonts()
			.containsItem(stripSubsetPrefix(run.getFontName())))
		{
			if (this.config.getFontFormats() == 8)
			{
				return;
			}
		}

		String uri = run.getFontName();
		String path = PathUtil.getFileName(run.getFont().getFilePath());
		// Format 0 falls back to bit 1, so only TTF is written. Format 5 writes TTF and WOFF but
		// no EOT.
		int subfontMethod = this.config.getFontFormats() == 0 ? 1 : this.config.getFontFormats();

		// Its close does nothing, so the buffer stays readable across the copy and each
		// conversion. Each format step rewinds it with seek, and the finally block disposes it
		// even after the early return below.
		DiscardingStream fontData = new DiscardingStream();
		try
		{
			InputStream2 fontStream = run.getFont().getSource().openStream();
			try
			{
				BinaryUtils.copyStream(fontStream, fontData);
			}
			finally
			{
				fontStream.dispose();
			}

			if (this.getCurrentFontSink().containsFont(run.getFontName(), path))
			{
				return;
			}

			fontData.seek(0L, 0);

			// Style flag bit 2 selects STYLE_1 and bit 1 selects WEIGHT_1. The saved FontFile bold
			// and italic flags are derived from these results.
			FontStyle style = (run.getFont().getStyleFlags() & 2) != 0
				? FontStyle.STYLE_1
				: FontStyle.STYLE_0;

			FontWeight weight = (run.getFont().getStyleFlags() & 1) != 0
				? FontWeight.WEIGHT_1
				: FontWeight.WEIGHT_0;

			FontStretch stretch = FontStretch.STRETCH_0;
			String ttfUrl = StringUtil.EMPTY;
			String woffUrl = StringUtil.EMPTY;
			String eotUrl = StringUtil.EMPTY;

			if (!this.getCurrentFontSink().addFontFaceFull(uri, path, style, stretch, weight))
			{
				if ((subfontMethod & 1) == 1)
				{
					FontFile ttfFont = new FontFile();
					ttfFont.setFileName(path);
					ttfFont.setFontName(uri);
					ttfFont.setBold(weight.equals(FontWeight.WEIGHT_1));
					ttfFont.setItalic(style.equals(FontStyle.STYLE_1));
					this.config.getFontCallback().saveFont(ttfFont);
					BinaryUtils.copyStream(fontData, ttfFont.getStream());
					ttfUrl = this.buildFontUrl(ttfFont.getUri(), "ttf", fontData);
					fontData.seek(0L, 0);
					ttfFont.complete();
				}

				if ((subfontMethod & 4) == 4)
				{
					FontFile woffFont = new FontFile();
					woffFont.setFileName(StringUtil.concat(new String[]{PathUtil.getFileNameWithoutExtension(path), ".woff" }));
					woffFont.setFontName(uri);
					woffFont.setBold(weight.equals(FontWeight.WEIGHT_1));
					woffFont.setItalic(style.equals(FontStyle.STYLE_1));
					this.config.getFontCallback().saveFont(woffFont);
					MemoryStream woffData = new MemoryStream();
					WoffConverter.convert(fontData, woffData);
					woffData.seek(0L, 0);
					BinaryUtils.copyStream(woffData, woffFont.getStream());
					woffUrl = this.buildFontUrl(woffFont.getUri(), "x-font-woff", woffData);
					fontData.seek(0L, 0);
					woffFont.complete();
				}

				this.getCurrentFontSink().registerFont(run.getFontName(), path);
				if ((subfontMethod & 2) == 2)
				{
					FontFile eotFont = new FontFile();
					eotFont.setFileName(StringUtil.concat(new String[]{PathUtil.getFileNameWithoutExtension(path), ".eot" }));
					eotFont.setFontName(uri);
					eotFont.setBold(weight.equals(FontWeight.WEIGHT_1));
					eotFont.setItalic(style.equals(FontStyle.STYLE_1));
					this.config.getFontCallback().saveFont(eotFont);
					EotInfo[] eotInfo = new EotInfo[] {null};
					MemoryStream eotData = new MemoryStream();
					EotConverter.convert(fontData, eotData, true, eotInfo);
					eotData.seek(0L, 0);
					BinaryUtils.copyStream(eotData, eotFont.getStream());
					// The URL gets "?#iefix" appended before it goes into the embedded-opentype
					// source entry.
					eotUrl = this.buildFontUrl(StringUtil.concat(new String[]{eotFont.getUri(), "?#iefix" }), "embedded-opentype", eotData);
					fontData.seek(0L, 0);
					eotFont.complete();
				}
			}

			// Sources and the face are registered even when addFontFaceFull returned true. In that
			// case the three URLs stay empty strings.
			this.getCurrentFontSink().addFontFaceSources(uri, eotUrl, woffUrl, ttfUrl, style, stretch, weight);
			this.getCurrentFontSink().registerFontFace(uri, path, style, weight, stretch);
			this.getCurrentFontSink().flushWriter();
		}
		finally
		{
			fontData.dispose();
		}
	}

	/**
	 * Hashes the whole stream with the algorithm HashAlgorithm.create() returns and writes each
	 * byte as two lowercase hex digits. It rewinds before and after, so callers can read the
	 * stream again. The result is the image cache key.
	 */
	static String md5Hex(InputStream2 stream)
	{
		stream.seek(0L, 0);

		String algName = "System.Security.Cryptography.MD5";
		HashAlgorithm provider = HashAlgorithm.create();
		byte[] hash = provider.computeHash(stream);
		stream.seek(0L, 0);

		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < hash.length; i++)
		{
			String value = ByteFormatter.format(hash[i], "x2");
			sb.append(value);
		}

		return sb.toString();
	}

	/**
	 * In font mode 2 the font bytes are inlined as base64: type "x-font-woff" yields
	 * url('data:application/x-font-woff;base64,…') after a local() entry. Any other mode
	 * references the saved file name. The whole stream is read, so its length must fit in an int.
	 */
	private String buildFontUrl(String name, String type, InputStream2 stream)
	{
		String url;
		if (this.config.getFontMode() == 2)
		{
			stream.seek(0L, 0);

			BinaryReader reader = new BinaryReader(stream);
			try
			{
				byte[] bytes = reader.readBytes((int)stream.getLength());
				String base64 = NumericParser.toBase64String(bytes);
				url = StringUtil.format("local('\u263a'), url('data:application/{0};base64,{1}')", new Object[] {type, base64});
			}
			finally
			{
				reader.dispose();
			}
		}
		else
		{
			url = StringUtil.format("url('{0}')", new Object[] {name});
		}

		return url;
	}

	/**
	 * Splits a line that cannot be justified with one letter spacing into two parts with two
	 * spacing values. diff = width − approxFontSize; for 12.3 the fractional part 0.3 is below the
	 * 0.7 gap to 13, so lowerWidth is 0.7 and deltas are {0.12, 0.13}. With charsPerLine 9 the
	 * split index is ceil(6.3) = 7, so ten-character text splits after its eighth character.
	 */
	private static String[] splitTextAt(String text, int charsPerLine, float approxFontSize, float width, float[][] deltas)
	{
		deltas[0] = new float[2];

		String[] splitText;
		float diffRound = width - approxFontSize;
		float xmin = diffRound - (float)MathHelper.floor(diffRound);
		float xmax = (float)MathHelper.ceiling((double)diffRound) - diffRound;
		float xmaxRound = (float)MathHelper.floor(diffRound) / 100f;
		float xminRound = (float)MathHelper.ceiling((double)diffRound) / 100f;
		float lowerWidth;
		if (xmax > xmin)
		{
			lowerWidth = xmax;
			deltas[0][0] = xmaxRound;
			deltas[0][1] = xminRound;
		}
		else
		{
			lowerWidth = xmin;
			deltas[0][0] = xminRound;
			deltas[0][1] = xmaxRound;
		}

		int splitPos = TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double)(charsPerLine * lowerWidth))), 14);
		// No split is made when the first part would take the whole text, or all but a trailing
		// '\r'. A single part is returned and deltas still holds two values.
		if (splitPos + 1 != text.length()
			&& (splitPos + 1 != text.length() - 1
			|| text.charAt(text.length() - 1) != '\r'))
		{
			splitText = new String[]{StringUtil.substring(text, 0, splitPos + 1), StringUtil.substring(text, splitPos + 1) };
		}
		else
		{
			splitText = new String[]{text };
		}

		return splitText;
	}

	/**
	 * Decides whether one letter spacing can justify the text. Without attribute 29 it returns
	 * true with all outputs 0. With attribute 29 at 2.5, size 10, avgWidth 1 and text "a b c",
	 * spareWidth is 25 and the correction is −0.04 over 2 spaces, −0.02 each. That passes both
	 * limits, so baseSpace becomes 0.25 and true is returned.
	 */
	private static boolean canJustify(String text, float size, float avgWidth, Attributes attributes,
		float[] baseSpace, int[] significantChars, int[] baseSpaces, float[] baseSpacePerSize, float[] spareWidth)
	{
		baseSpace[0] = 0f;
		significantChars[0] = 0;
		baseSpaces[0] = 0;
		baseSpacePerSize[0] = 0;
		spareWidth[0] = 0f;
		if (attributes.has(29))
		{
			baseSpace[0] = TypeUtil.cast(attributes.get(29), float.class) / size;
			spareWidth[0] = baseSpace[0] * 100f;
			float spareWidthRound = (float)MathHelper.floor(spareWidth[0]);
			// A trailing '\r' is not counted, so "ab\r" has 1 significant character and "abc" has
			// 2.
			significantChars[0] = text.length() > 1 && text.charAt(text.length() - 1) == '\r' ? text.length() - 2 : text.length() - 1;
			baseSpacePerSize[0] = (spareWidth[0] - spareWidthRound - avgWidth) * significantChars[0] / 100f;
			for (int i = 0; i < text.length(); i++)
			{
				if (text.charAt(i) == ' ')
				{
					baseSpaces[0]++;
				}
			}

			// Text without spaces cannot spread a correction over word gaps, so false sends the
			// caller to splitTextAt.
			if (baseSpaces[0] == 0)
			{
				return false;
			}
			else
			{
				float extraSpacePerAvg = 0;
				if (attributes.has(28))
				{
					extraSpacePerAvg = TypeUtil.cast(attributes.get(28), float.class) / size;
				}

				if (!DoubleUtils.areClose(baseSpacePerSize[0], 0f))
				{
					float spacePerAvg = baseSpacePerSize[0] / (float)baseSpaces[0];
					if (MathHelper.abs(spacePerAvg) > 0.1f)
					{
						return false;
					}
					else if (MathHelper.abs(extraSpacePerAvg + spacePerAvg) < 0.01f)
					{
						return false;
					}
				}

				baseSpace[0] = spareWidthRound / 100f;
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * Precise writer: for each bidi segment it truncates the font size to two decimals in output
	 * units, measures the width lost, and covers it with letter spacing. The spacing is one value
	 * when canJustify succeeds, otherwise two values on two split parts. Sub and sup runs use a
	 * font size enlarged by 1.24.
	 */
	private void writeTextRuns(String text, TextRun run, Color renderState, Attributes attributes)
	{
		float offset = 0f;

		if (attributes.has(35))
		{
			offset = TypeUtil.cast(attributes.get(35), float.class);
		}

		List<TextSegmenter.Segment> list = TextSegmenter.split(text);
		boolean cnum = false;
		String fontFamily = this.getFontFamilyCss(run);
		for (TextSegmenter.Segment r : list)
		{
			if (r.getText().length() == 0)
			{
				continue;
			}

			// Right-to-left segments are wrapped in an inline div whose attribute 42 is "ltr". The
			// wrapper is closed after the segment's own element.
			if (r.isRightToLeft())
			{
				this.styleWriter.openDiv();
				this.styleWriter.addAttribute(42, "ltr");
				this.styleWriter.closeElement().addStyle(23, "inline").closeAll();
			}

			int significantChars = 0;
			int baseSpaces = 0;

			String[] lines = new String[] {r.getText()};

			float[] deltas = null;
			float baseSpace = 0f;
			float spareWidth = 0f;

			float baseSpacePerSize = 0f;
			float approxFontSize = run.getFontSize();
			if (attributes.has(27) && ((Integer)attributes.get(27) == 0
					|| (Integer)attributes.get(27) == 1))
			{
				approxFontSize *= 1.24f;
			}

			// For example, if toUnits gives 9.876 the kept size is 9.87. avgWidth is then the
			// width difference per character between the two sizes, relative to the kept size and
			// times 100.
			float roundedSize = (float)MathHelper.floor(this.styleWriter.toUnits(approxFontSize) * 100f);
			float widthBbox = this.styleWriter.fromUnits(roundedSize / 100f);
			float width = run.getFont().measureText(text, approxFontSize);
			float widthRound = run.getFont().measureText(text, widthBbox);
			float avgWidth = (width - widthRound) / text.length() / widthBbox * 100f;

			//if justify - 0, else - 1
			int rvCanJustify = 0;
			float[] baseSpaceOut = new float[] {baseSpace };
			int[] significantCharsOut = new int[] {significantChars };
			int[] baseSpacesOut = new int[] {baseSpaces };
			float[] baseSpacePerSizeOut = new float[] {baseSpacePerSize };
			float[] spareWidthOut = new float[] {spareWidth };
			boolean canJustifyRv = canJustify(r.getText(), widthBbox, avgWidth, attributes,
				baseSpaceOut, significantCharsOut, baseSpacesOut, baseSpacePerSizeOut, spareWidthOut);
			if (!canJustifyRv)
				rvCanJustify = 1;
			baseSpace = baseSpaceOut[0];
			significantChars = significantCharsOut[0];
			baseSpaces = baseSpacesOut[0];
			baseSpacePerSize = baseSpacePerSizeOut[0];
			spareWidth = spareWidthOut[0];

			if (rvCanJustify != 0)
			{
				float[][] deltasOut = new float[][] {deltas};
				lines = HtmlPageWriter.splitTextAt(r.getText(), significantChars, avgWidth, spareWidth, deltasOut);
				deltas = deltasOut[0];
				baseSpacePerSize = 0f;
			}
			else
			{
				deltas = new float[] {baseSpace };
			}

			// A non-zero height from attribute 35 needs a div, which later gets inline-block,
			// overflow hidden and that height. Otherwise a span is used.
			if (!DoubleUtils.areClose(offset, 0f))
			{
				this.styleWriter.openDiv();
			}
			else
			{
				this.styleWriter.openSpan();
			}

			float wspFactor = 0f;

			for (int z = 0; z < lines.length; z++)
			{
				String line = lines[z];
				if (StringUtil.isNullOrEmpty(line))
				{
					continue;
				}

				TextBuilder classNames = new TextBuilder();
				TextBuilder rules = new TextBuilder();

				// Only the first part carries font, colour, offset and decoration rules. A second
				// part from splitTextAt is a nested span, closed inside the loop, while the first
				// element closes after the loop.
				if (z == 0)
				{
					if (this.config.isHiddenTextTransparent() && attributes.has(31) && (Boolean)TypeUtil.cast(attributes.get(31), boolean.class))
					{
						// Hidden text (attribute 31 true) becomes fully transparent when
						// configured that way. Otherwise a "visibility:hidden" rule is added
						// below.
						Color.fromArgb(0, renderState.copy()).copyTo(renderState);
					}

					this.styleWriter.closeElement()
									.addStyle(13, this.styleWriter.formatSize(approxFontSize))
									.addStyle(12, fontFamily)
									.addStyle(11, HtmlUtils.colorToCss(renderState.copy()));
					this.styleWriter.setFontSize(widthBbox);
					this.writeRelativeOffset(rules, attributes);
					float offsetResult = computeTextOffset(run, attributes);
					if (!DoubleUtils.areClose(offsetResult, 0f))
					{
						this.styleWriter.addStyle(27, this.styleWriter.formatSize(offsetResult));
					}

					if (!DoubleUtils.areClose(offset, 0f))
					{
						rules.append("display:inline-block; overflow:hidden; ").appendFormat("height:{0}; ",
							new Object[] {this.styleWriter.formatSize(offset)});
					}

					boolean[] isNew = new boolean[] {cnum};
					classNames.append(this.styleWriter.renderStyles(isNew)).append(" ");
					cnum = isNew[0];
					// With font formats 8 nothing is embedded, so bold and italic are added from
					// the font's exact style flags or the run, unless the family name already
					// contains "bold" or "italic" in any case.
					if (this.config.getFontFormats() == 8)
					{
						if (!StringUtil.contains(StringUtil.toLower(fontFamily), "bold")
							&& (run.getFont().getStyleFlags() == 1 || run.isBold()))
						{
							rules.appendFormat("font-weight:{0};", new Object[] {"bold"});
						}

						if (!StringUtil.contains(StringUtil.toLower(fontFamily), "italic")
							&& (run.getFont().getStyleFlags() == 2 || run.isItalic()))
						{
							rules.appendFormat("font-style:{0};", new Object[] {"italic"});
						}

						if (run.getFont().getStyleFlags() == 4
							|| (run.getDecorations() & 4) != 0)
						{
							rules.appendFormat("text-decoration:{0};", new Object[] {"underline"});
						}

						if (run.getFont().getStyleFlags() == 8
							|| (run.getDecorations() & 8) != 0)
						{
							rules.appendFormat("text-decoration:{0};", new Object[] {"line-through"});
						}
					}
					else
					{
						if (run.isBold())
						{
							rules.appendFormat("font-weight:{0};", new Object[] {"bold"});
						}

						if (run.isItalic())
						{
							rules.appendFormat("font-style:{0};", new Object[] {"italic"});
						}

						if ((run.getDecorations() & 4) != 0)
						{
							rules.appendFormat("text-decoration:{0};", new Object[] {"underline"});
						}

						if ((run.getDecorations() & 8) != 0)
						{
							rules.appendFormat("text-decoration:{0};", new Object[] {"line-through"});
						}
					}

					if (!this.config.isHiddenTextTransparent() && attributes.has(31)
						&& (Boolean)TypeUtil.cast(attributes.get(31), boolean.class))
					{
						rules.append("visibility:hidden;");
					}
				}
				else
				{
					this.styleWriter.openSpan();
				}

				// A spacing class from deltas[z] is added for every part of a split line, and for
				// a single line only when its delta is non-zero.
				if (lines.length > 1 || !DoubleUtils.areClose(deltas[z], 0f))
				{
					this.styleWriter.closeElement().addStyle(52, this.styleWriter.formatSize(deltas[z]));
					classNames.append(' ');
					boolean[] isNew = new boolean[] {cnum};
					String ltsClass = this.styleWriter.renderStyles(isNew);
					cnum = isNew[0];
					classNames.append(ltsClass);
				}

				if (classNames.getLength() > 0)
				{
					this.styleWriter.writeClass(classNames.toString());
				}

				// Word spacing is attribute 28 relative to the current font size, plus the
				// per-space share of the justification correction. A later part repeats it only
				// when its value differs from the first part's value, kept in wspFactor.
				if (attributes.has(28))
				{
					float wspResult = TypeUtil.cast(attributes.get(28), float.class);
					float wspResultPerAvg = wspResult / this.styleWriter.getFontSize();
					if (baseSpaces != 0)
					{
						wspResultPerAvg += baseSpacePerSize / (float)baseSpaces;
					}

					if (!DoubleUtils.areClose(wspFactor, wspResultPerAvg))
					{
						rules.appendFormat("word-spacing:{0}; ", new Object[] {this.styleWriter.formatSize(wspResultPerAvg * this.styleWriter.getFontSize())});
					}

					if (z == 0)
					{
						wspFactor = wspResultPerAvg;
					}
				}

				if (rules.getLength() > 0)
				{
					this.styleWriter.addAttribute(30, StringUtil.trim(rules.toString(), new char[] {}));
				}

				// A lone space is written as a non-breaking space so it keeps its width. The last
				// writeText argument depends on the whitespace-strict option and on whether the
				// run has decorations.
				if ((run.getDecorations() != 0 && " ".equals(r.getText()))
					|| " ".equals(line))
				{
					this.styleWriter.writeNbsp();
				}
				else
				{
					this.styleWriter.writeText(line, true, !this.config.isWhitespaceStrict() || run.getDecorations() == 0);
				}

				if (z > 0)
				{
					this.styleWriter.closeTag();
				}
			}

			this.styleWriter.closeTag();
			// The writer's font size goes back to 12 after each segment, because setFontSize
			// changed it for this segment's measurements.
			this.styleWriter.setFontSize((float)12);

			if (r.isRightToLeft())
			{
				this.styleWriter.closeTag();
			}
		}
	}

	/**
	 * Returns the baseline shift plus a vertical offset that starts as the run's vertical shift.
	 * When the sample text measures negative, a negative shift becomes the smaller of the two
	 * values: measure −5 and shift −3 give −5. Fonts with zero ascent and line gap but positive
	 * descent return the font size when attribute 42 exists.
	 */
	private static float computeTextOffset(TextRun run, Attributes attributes)
	{
		float offset = run.getVerticalShift();
		float glyphHeight = run.getFont().measureText(run.getFont().getSampleText(), run.getFontSize());
		if (glyphHeight < 0)
		{
			if (offset < 0)
			{
				offset = MathHelper.min(glyphHeight, offset);
			}
			else if (DoubleUtils.areClose(offset, -glyphHeight)
				&& run.getFont().getAscent() > 0 && attributes.has(38))
			{
				offset += attributes.has(42) ? TypeUtil.cast(attributes.get(42), float.class) : 0;
			}
			else if (run.getFont().getAscent() == 0
				&& run.getFont().getLineGap() == 0
				&& run.getFont().getDescent() > 0)
			{
				if (attributes.has(42))
				{
					return run.getFontSize();
				}

				offset = run.getVerticalShift();
			}
		}

		return run.getBaselineShift() + offset;
	}

	/**
	 * Attribute 38 lifts the text by that amount through a relative position, for example
	 * "position:relative; top:-2pt; " if formatSize renders 2 that way.
	 */
	private void writeRelativeOffset(TextBuilder builder, Attributes attributes)
	{
		if (attributes.has(38))
		{
			builder.appendFormat("position:relative; top:-{0}; ", new Object[] {this.styleWriter.formatSize(TypeUtil.cast(attributes.get(38), float.class))});
		}
	}

	/**
	 * Simpler writer that emits each bidi segment as one element with font, colour and decoration
	 * styles. When isRtl is true it also adds word spacing, relative and vertical offsets, and
	 * letter spacing from attribute 29. The try/finally resets the writer's font size to 12 even
	 * if writing throws.
	 */
	private void writePlainTextRuns(String text, TextRun run, Color renderState, Attributes attributes)
	{
		float offset = 0f;
		if (attributes.has(35))
		{
			offset = TypeUtil.cast(attributes.get(35), float.class);
		}

		List<TextSegmenter.Segment> list = TextSegmenter.split(text);
		boolean cnum = false;
		String fontFamily = this.getFontFamilyCss(run);
		for (TextSegmenter.Segment r : list)
		{
			if (StringUtil.isNullOrEmpty(r.getText()))
			{
				continue;
			}

			TextBuilder sb = new TextBuilder();
			TextBuilder sb2 = new TextBuilder();

			if (!DoubleUtils.areClose(offset, 0f))
			{
				this.styleWriter.openDiv();
				sb2.append("display:inline-block; overflow:hidden; ").appendFormat("height:{0}; ",
					new Object[] {this.styleWriter.formatSize(offset)});
			}
			else if (r.isRightToLeft())
			{
				this.styleWriter.openDiv();
				sb2.append("display:inline;");
			}
			else
			{
				this.styleWriter.openSpan();
			}

			if (this.config.isHiddenTextTransparent() && attributes.has(31)
				&& (Boolean)TypeUtil.cast(attributes.get(31), boolean.class))
			{
				Color.fromArgb(0, renderState.copy()).copyTo(renderState);
			}

			float fontHeight;
			fontHeight = run.getFontSize();
			// Sub and sup runs get a class with the size times 1.2, but the size is divided back
			// before setFontSize, so later measurements use the real size.
			boolean isShifted = attributes.has(27) && ((Integer)attributes.get(27) == 0
					|| (Integer)attributes.get(27) == 1);
			if (isShifted)
			{
				fontHeight *= 1.2f;
			}

			this.styleWriter.closeElement()
							.addStyle(13, this.styleWriter.formatSize(fontHeight))
							.addStyle(12, fontFamily)
							.addStyle(11, HtmlUtils.colorToCss(renderState.copy()));
			boolean[] isNew = new boolean[] {cnum};
			String ltsClass = this.styleWriter.renderStyles(isNew);
			cnum = isNew[0];
			sb.append(ltsClass).append(" ");
			if (isShifted)
			{
				fontHeight /= 1.2f;
			}

			try
			{
				this.styleWriter.setFontSize(fontHeight);
				if (this.config.getFontFormats() == 8)
				{
					if (!StringUtil.contains(StringUtil.toLower(fontFamily), "bold")
						&& (run.getFont().getStyleFlags() == 1 || run.isBold()))
					{
						sb2.appendFormat("font-weight:{0};", new Object[] {"bold"});
					}

					if (!StringUtil.contains(StringUtil.toLower(fontFamily), "italic")
						&& (run.getFont().getStyleFlags() == 2 || run.isItalic()))
					{
						sb2.appendFormat("font-style:{0};", new Object[] {"italic"});
					}

					if (run.getFont().getStyleFlags() == 4
						|| (run.getDecorations() & 4) != 0)
					{
						sb2.appendFormat("text-decoration:{0};", new Object[] {"underline"});
					}

					if (run.getFont().getStyleFlags() == 8
						|| (run.getDecorations() & 8) != 0)
					{
						sb2.appendFormat("text-decoration:{0};", new Object[] {"line-through"});
					}
				}
				else
				{
					// Unlike the precise path, bold is skipped when the family contains "Bold" in
					// this exact case, and hidden text gets "visibility:hidden" only outside font
					// formats 8.
					if (run.isBold()
						&& !StringUtil.contains(fontFamily, "Bold"))
					{
						sb2.appendFormat("font-weight:{0};", new Object[] {"bold"});
					}

					if (run.isItalic())
					{
						sb2.appendFormat("font-style:{0};", new Object[] {"italic"});
					}

					if ((run.getDecorations() & 4) != 0)
					{
						sb2.appendFormat("text-decoration:{0};", new Object[] {"underline"});
					}

					if ((run.getDecorations() & 8) != 0)
					{
						sb2.appendFormat("text-decoration:{0};", new Object[] {"line-through"});
					}

					if (!this.config.isHiddenTextTransparent() && attributes.has(31)
						&& (Boolean)TypeUtil.cast(attributes.get(31), boolean.class))
					{
						sb2.append("visibility:hidden;");
					}
				}

				if (this.config.isRtl() && attributes.has(28))
				{
					float wspResult = TypeUtil.cast(attributes.get(28), float.class);
					if (!DoubleUtils.areClose(wspResult, 0f))
					{
						sb2.appendFormat("word-spacing:{0}; ", new Object[] {this.styleWriter.formatSize(wspResult)});
					}
				}

				if (this.config.isRtl())
				{
					this.writeRelativeOffset(sb2, attributes);
					float offsetVal = computeTextOffset(run, attributes);
					if (!DoubleUtils.areClose(offsetVal, 0f))
					{
						this.styleWriter.closeElement().addStyle(27, this.styleWriter.formatSize(offsetVal));
						isNew[0] = cnum;
						String lntsClass = this.styleWriter.renderStyles(isNew);
						cnum = isNew[0];
						sb.append(lntsClass).append(" ");
					}
				}

				if (r.isRightToLeft())
				{
					this.styleWriter.addAttribute(42, "ltr");
				}

				if (this.config.isRtl() && attributes.has(29))
				{
					float wsResult = TypeUtil.cast(attributes.get(29), float.class);
					this.styleWriter.closeElement().addStyle(52, this.styleWriter.formatSize(wsResult));
					sb.append(' ');
					isNew[0] = cnum;
					String lntsClass = this.styleWriter.renderStyles(isNew);
					cnum = isNew[0];
					sb.append(lntsClass);

					// Adds an ".ie .class" rule with the spacing converted by 1.3333333 into px,
					// so 6 becomes "8px". It is written when renderStyles leaves the flag false.
					if (!cnum)
					{
						TextBuilder onrules = new TextBuilder();
						onrules.appendFormat("\n.ie .{0} ", new Object[] {lntsClass}).append("{\n").appendFormat("\tletter-spacing: {0}px;\n",
								new Object[] {DoubleUtils.format(wsResult * 1.3333333f,
									"0.####", HtmlUtils.getDefaultCulture())}).append("}\n");
						this.getCurrentFontSink().writeRaw(onrules.toString(), 1);
					}
				}

				this.styleWriter.writeClass(sb.toString());
				if (sb2.getLength() > 0)
				{
					this.styleWriter.addAttribute(30, StringUtil.trim(sb2.toString(), new char[] {}));
				}

				if (" ".equals(r.getText()))
				{
					this.styleWriter.writeNbsp().closeTag();
				}
				else
				{
					this.styleWriter.writeText(r.getText(), true, !this.config.isWhitespaceStrict() || run.getDecorations() == 0).closeTag();
				}
			}
			finally
			{
				this.styleWriter.setFontSize((float)12);
			}
		}
	}

	/**
	 * Quotes the run's font name. If the font's glyph table has no glyph for a space, a second
	 * fixed fallback family is appended. For font Foo the plain result is "\"Foo\"".
	 */
	private static String getFontFamilyCss(TextRun run)
	{
		boolean addSans = run != null && run.getFont().getGlyphTable().getGlyph(' ') == null;
		return addSans ? StringUtil.format("\"{0}\", \"Times New Roman\"",
			new Object[] {run.getFontName()}) : StringUtil.format("\"{0}\"", new Object[] {run.getFontName()});
	}

	/**
	 * Keeps the text after the last '+', so "XYZ+Foo" gives "Foo". A name with no '+' comes back
	 * whole.
	 */
	private String stripSubsetPrefix(String fontFaceName)
	{
		String[] subFont = StringUtil.split(fontFaceName, '+');
		return subFont[subFont.length - 1];
	}

	/**
	 * Only the bytes, size and position are used; the fill, stroke and other flags and the
	 * attributes do not affect the output.
	 */
	@Override
	public final void drawImage(SizeF size, Point position, byte[] data, boolean fill, boolean stroke, boolean w, Attributes attributes)
	{
		this.writeImageData(data, size.copy(), position.copy(), null);
	}

	/**
	 * Wraps an image in a relative div. A z-index is applied only when given and objects are
	 * non-interactive, and style 50 is forced to -1 when isRtl is false. Image mode 2 passes the
	 * bytes to the writer directly; otherwise they are saved as a named file through the image
	 * callback and referenced by its URI.
	 */
	private void writeImageData(byte[] data, SizeF size, Point position, Integer zIndex)
	{
		String fileName;
		this.styleWriter.openDiv().closeElement().addStyle(43, "relative");

		if (zIndex != null && this.config.isObjectsNonInteractive())
		{
			this.styleWriter.addStyle(50, IntParser.format(zIndex.intValue()));
		}

		if (!this.config.isRtl())
		{
			this.styleWriter.addStyle(50, "-1");
		}

		this.styleWriter.closeAll();

		int type = 0;
		if (this.config.getImageMode() == 2)
		{
			type = this.imageNamer.imageTypeCode(data, 0);
			this.styleWriter.writeImageData(data, type, size.copy(), StringUtil.EMPTY, position.copy(), zIndex);
		}
		else
		{
			int[] ptr = new int[] {type };
			fileName = this.imageNamer.nameImage(data, 0, ptr);
			type = ptr[0];
			ImageFile imageFile = new ImageFile();
			imageFile.setFileName(fileName);
			imageFile.setFormat(type);
			this.getImageCallback().saveImage(imageFile);
			// saveImage must have supplied the stream, which is written fully before complete()
			// and before the URI is read.
			imageFile.getStream().write(data, 0, data.length);
			imageFile.complete();
			this.styleWriter.writeImage(imageFile.getUri(), size.copy(), StringUtil.EMPTY, position.copy(), zIndex);
		}

		this.styleWriter.closeTag();
	}

	/**
	 * Passed to nameImage for vector groups: 2 when SVG compression is on, else 1.
	 */
	private int getImageMode()
	{
		return this.config.isSvgCompressed() ? 2 : 1;
	}

	/**
	 * Opens view divs first if a page still needs them and objects are non-interactive. Each
	 * direct child that is an AbstractDrawable is then written with its id as z-index; other
	 * children are skipped.
	 */
	@Override
	public final void drawGroup(AbstractDrawable group, Map<ShapeGroup, Integer> map)
	{
		if (this.config.isRtl() && this.config.isObjectsNonInteractive() && this.viewPending)
		{
			this.writeViewRules();
			this.viewPending = false;
		}

		SvgExporter.enableKeepClipCounter();

		for (int i = 0; i < group.getChildCount(); i++)
		{
			AbstractDrawable nestedGroup = TypeUtil.as(group.getChild(i), AbstractDrawable.class);
			if (nestedGroup != null)
			{
				this.writeGroupItem(nestedGroup, nestedGroup.getId());
			}
		}
	}

	/**
	 * Only when isRtl is true and the subtree has a non-group node is anything written. The group
	 * is placed on a page sized to its rounded bounds, clipped to the page, and emitted as inline
	 * SVG, an SVG file, or a raster image depending on format and mode.
	 */
	private void writeGroupItem(AbstractDrawable group, String zIndex)
	{
		if (this.config.isRtl() && HtmlPageWriter.hasNestedGroup(group))
		{
			this.styleWriter.openDiv()
			.closeElement()
				.addStyle(43, "relative");

			if (!StringUtil.isNullOrEmpty(zIndex) && this.config.isObjectsNonInteractive())
			{
				this.styleWriter.addStyle(50, zIndex);
			}
			if (!this.config.isRtl())
			{
				this.styleWriter.addStyle(50, "-1");
			}

			this.styleWriter
				.closeAll();

			RectangleF box = (new BoundsCalculator()).calculate(group).copy();
			// Rounding is half to even, so 250.5 becomes 250. With pageWidth 600 a width of 700 is
			// clipped to 600, and a width of 0 also becomes 600.
			float width = (float)MathHelper.roundToEven(box.getWidth());
			float height = (float)MathHelper.roundToEven(box.getHeight());

			float clippedWidth = width > this.pageWidth ? this.pageWidth : (width == 0 ? this.pageWidth : width);
			float clippedHeight = height > this.pageHeight ? this.pageHeight : (height == 0 ? this.pageHeight : height);

			GraphicPage svgPage;
			if (this.config.isHasFonts())
			{
				svgPage = new GraphicPage(this.pageWidth, this.pageHeight);
				this.styleWriter.setImageSize(new SizeF(this.pageWidth, this.pageHeight));
			}
			else
			{
				svgPage = new GraphicPage(clippedWidth, clippedHeight);
			}

			// For format 4 the group is scaled by the rounding ratio, 250/250.5 in the example
			// above, so it fits the rounded canvas. Zero sizes keep scale 1.
			if (this.config.getImageFormat() == 4)
			{
				Matrix translation = new Matrix();
				translation.scale(box.getWidth() == 0 ? 1f : width / box.getWidth(), box.getHeight() == 0 ? 1f : height / box.getHeight());
				group.setTransform(translation);
			}

			svgPage.addChild(group);

			if (this.config.getImageFormat() == 4)
			{
				if (this.config.getImageMode() == 2)
				{
					String svgText = ImageExporter.toSvgText(svgPage);
					this.styleWriter.writeRaster(svgText, this.config.getVectorOption());
				}
				else if (this.config.isHasFonts())
				{
					// The exporter saves the SVG through this sink, and getLastUri then holds the
					// URI that writeDocument recorded during that export.
					SvgResourceWriter svgRenderer = new SvgResourceWriter(this.getCssCallback(), this.getImageCallback(), this.getFontCallback(), this, this.config.isSvgCompressed());
					SvgSaveOptions options = new SvgSaveOptions(svgRenderer, false, false, false);
					GraphicPage[] pages = new GraphicPage[] {svgPage};
					SvgExporter.writeSvgToCallback(pages, options);
					this.styleWriter.writeVector(svgRenderer.getLastUri(), this.config.getVectorOption());
				}
				else
				{
					byte[] imageData = Encoding.getUTF8().getBytes(ImageExporter.toSvgText(svgPage));

					int[] num = new int[] {0};
					String fileName = this.imageNamer.nameImage(imageData, this.getImageMode(), num);
					int type = num[0];

					ImageFile imageFile = new ImageFile();
					imageFile.setFileName(fileName);
					imageFile.setFormat(type);
					this.getImageCallback().saveImage(imageFile);

					// Bytes are gzip-compressed only when nameImage reported type 6.
					byte[] rendererData = SvgResourceWriter.compressIfNeeded(imageData, type);
					imageFile.getStream().write(rendererData, 0, rendererData.length);
					imageFile.complete();
					this.styleWriter.writeVector(imageFile.getUri(), this.config.getVectorOption());
				}
			}
			else
			{
				byte[] imageData = ImageExporter.exportImage(svgPage, this.config);

				if (this.config.getImageMode() == 2)
				{
					int ft = ImageExporter.toEncoderFormat(this.config.getImageFormat());
					this.styleWriter.writeImageData(imageData, ft, StringUtil.EMPTY, null);
				}
				else
				{
					int[] num = new int[] {0};
					String fileName = this.imageNamer.nameImage(imageData, 0, num);
					int type = num[0];

					ImageFile imageFile = new ImageFile();
					imageFile.setFileName(fileName);
					imageFile.setFormat(type);
					this.getImageCallback().saveImage(imageFile);
					imageFile.getStream().write(imageData, 0, imageData.length);
					imageFile.complete();
					this.styleWriter.writeImage(imageFile.getUri(), StringUtil.EMPTY, box.copy(), null);
				}
			}

			// Closes the wrapper div and clears the image size that the font branch may have set,
			// so later images are not affected.
			this.styleWriter.closeTag();
			this.styleWriter.setImageSize(SizeF.EMPTY.copy());
		}
	}

	/**
	 * Attribute 34 only pushes a rotation for later paragraphs and opens no element. Otherwise 0
	 * is pushed, pending view divs are opened, and a "layer" div is opened with attribute 43 taken
	 * from attribute 33 when present.
	 */
	@Override
	public final void beginLayer(Attributes attributes)
	{
		if (attributes.has(34))
		{
			this.rotationStack.push(TypeUtil.cast(attributes.get(34), float.class));
			return;
		}

		this.rotationStack.push(0f);
		if (this.config.isRtl() && this.viewPending)
		{
			this.writeViewRules();
			this.viewPending = false;
		}

		this.styleWriter.openDiv().addAttribute(9, "layer");

		if (attributes.has(33))
		{
			this.styleWriter.addAttribute(43,
				(String)attributes.get(33));
		}
	}

	/**
	 * Pops the matching entry and closes a tag only when the popped value is close to zero.
	 */
	@Override
	public final void endLayer()
	{
		if (DoubleUtils.areClose(this.rotationStack.pop(), 0f))
		{
			this.styleWriter.closeTag();
		}
	}

	/**
	 * An empty stack reads as no rotation.
	 */
	private float peekRotation()
	{
		return this.rotationStack.size() > 0 ? this.rotationStack.peek()
			: 0f;
	}

	private String getLinkHref(Hyperlink target)
	{
		String href = null;

		if (target.getType() == 0)
		{
			href = target.getUrl();

			if (StringUtil.isNullOrEmpty(href))
			{
				href = StringUtil.EMPTY;
			}
			else if (StringUtil.startsWith(href, "www.", (short)5))
			{
				href = StringUtil.format("http://{0}", new Object[] {href});
			}
		}
		else if (target.getType() == 1
			&& target.getDestinationType() == 7
			&& this.linesByPage != null
			&& this.linesByPage.size() > 0)
		{
			Object o_ = null;
			boolean b = true;
			int pageIndex = target.getPageIndex();
			boolean hasSrcLinkPageBBoxes = this.linesByPage.containsKey(target.getPageIndex());
			if (hasSrcLinkPageBBoxes)
			{
				List<RectangleF> bboxes = this.linesByPage.get(target.getPageIndex());

				// Records the target page under its own index so endPage finds the same line-box
				// list when it writes the matching ids.
				this.pageIdMap.set_Item(pageIndex, target.getPageIndex());

				for (int i = 0; i < bboxes.size(); i++)
				{
					RectangleF rect = bboxes.get(i);

					if (rect.intersectsWith(target.getArea()))
					{
						TextBuilder builder = new TextBuilder();
						if (this.config.isPreserveSpaces() && this.anchorIds != null)
						{
							String[] firstId = new String[] {null};
							boolean firstIdExist = this.anchorIds.tryGetValue(pageIndex, firstId);
							if (firstIdExist)
							{
								String id = firstId[0];
								builder.append(id);
							}
						}

						builder.appendFormat("#{0}_{1}", new Object[] {pageIndex, i});

						href = builder.toString();
						return href;
					}
				}
			}
		}

		return href;
	}

	/**
	 * The href is resolved now, so line boxes must already be set by setLineBoxes before links
	 * start.
	 */
	@Override
	public final void beginLink(Hyperlink target)
	{
		this.currentLink = new LinkTarget(this.getLinkHref(target), target);
	}

	/**
	 * A null target writes nothing. External links also get "_blank" under attribute code 32.
	 */
	private void writeLink(LinkTarget target)
	{
		if (target == null)
		{
			return;
		}

		this.styleWriter.writeAnchor(target.getHref());

		if (target.getTarget().getType() == 0)
		{
			this.styleWriter.addAttribute(32, "_blank");
		}
	}

	@Override
	public final void endLink()
	{
		this.currentLink = null;
	}

	private void endLinkElement(LinkTarget target)
	{
		if (target != null)
		{
			this.styleWriter.closeTag();
		}
	}

	/**
	 * Replaces the whole map, and null is allowed because endPage and getLinkHref both check it.
	 */
	@Override
	public final void setLineBoxes(Map<Integer, LinkedList<RectangleF>> map)
	{
		this.linesByPage = map;
	}

	/**
	 * In deferred mode the keys are ignored and the values are renumbered from pageIndex + 1 in
	 * the order map.values() returns them. With pageIndex 4 and two entries the keys become 5 and
	 * 6.
	 */
	@Override
	public final void setLinkAreas(Map<Integer, Map<Hyperlink, RectangleF>> map)
	{
		if (!this.deferred)
		{
			this.linksByPage = map;
		}
		else
		{
			this.linksByPage = new HashMap<Integer, Map<Hyperlink, RectangleF>>();
			int shift = 0;
			for (Map<Hyperlink, RectangleF> item : map.values())
			{
				int index = this.pageIndex + 1 + shift++;
				this.linksByPage.put(index, item);
			}
		}
	}

	/**
	 * Returns true as soon as any node in the subtree is not an AbstractDrawable, searching depth
	 * first. Empty groups, or trees of only AbstractDrawable nodes, give false.
	 */
	private static boolean hasNestedGroup(AbstractDrawable group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			Node entity = group.getChild(i);
			if (TypeUtil.isInstance(entity, AbstractDrawable.class))
			{
				if (HtmlPageWriter.hasNestedGroup(TypeUtil.as(entity, AbstractDrawable.class)))
				{
					return true;
				}
			}
			else
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Disposes the writer, closes the text stream, and closes output only when leaveOpen is false.
	 * Fields are nulled so a second call does nothing.
	 */
	private void releaseResources()
	{
		if (this.writer != null)
		{
			this.writer.dispose();
			this.writer = null;
		}

		if (this.tempStream != null)
		{
			this.tempStream.close();
			this.tempStream = null;
		}

		if (this.output != null)
		{
			if (!this.leaveOpen)
			{
				this.output.close();
			}

			this.output = null;
		}
	}

	private void releaseFontSink()
	{
		if (this.getCurrentFontSink() != null)
		{
			this.getCurrentFontSink().close();
			this.setCurrentFontSink(null);
		}
	}

	/**
	 * Releases streams and then the CSS sink. Both steps skip what is already null, so release can
	 * follow finish.
	 */
	public final void release()
	{
		this.releaseResources();
		this.releaseFontSink();
	}

	/**
	 * Only the disposing path releases resources and resets the shared SVG id counter.
	 */
	protected void finishWith(boolean disposing)
	{
		if (disposing)
		{
			this.release();
			SvgExporter.resetIdCounter();
		}
	}

	@Override
	public final void dispose()
	{
		this.finishWith(true);
		GcHelper.suppressFinalize(this);
	}

	/**
	 * Reports to the listener in config, not the pageInfo field. State 0 sends 50 percent and any
	 * other state sends 100.
	 */
	private void notifyProgress(int kind, int state)
	{
		if (this.getPageInfo() == null)
		{
			return;
		}

		int percent = state == 0 ? 50 : 100;
		this.getPageInfo().onProgress(new ProgressEvent(kind, percent, state));
	}

	/**
	 * Pairs the href resolved at beginLink time with its Hyperlink. writeLink reads the type to
	 * decide on "_blank".
	 */
	private static class LinkTarget
	{
		private String href;
		private Hyperlink target;
		LinkTarget(String href, Hyperlink target)
		{
			this.href = href;
			this.target = target;
		}

		final String getHref()
		{
			return this.href;
		}
		final Hyperlink getTarget()
		{
			return this.target;
		}
	}

	/**
	 * Resource sink for full-page SVG export. Images are deduplicated across calls through the
	 * owner's imageCache and imageUrlCache.
	 */
	static class SvgResourceWriter implements com.aspose.tasks.private_.svg.SvgResourceWriter
	{
		/**
		 * Sink used by the SVG exporter in writeGroupItem. It saves images and fonts through the
		 * callbacks and reads and writes the owner's image caches.
		 */
		private final FontSavingCallback fontCallback;
		private final ImageSavingCallback imageCallback;
		private final CssSavingCallback cssCallback;
		private String lastUri;
		private HtmlPageWriter owner;
		private final boolean compressed;
		public SvgResourceWriter(CssSavingCallback cssCallback, ImageSavingCallback imageCallback, FontSavingCallback fontCallback, HtmlPageWriter owner, boolean compressed)
		{
			this.cssCallback = cssCallback;
			this.imageCallback = imageCallback;
			this.fontCallback = fontCallback;
			this.owner = owner;
			this.compressed = compressed;
		}

		public final String getLastUri()
		{
			return this.lastUri;
		}

		private void setLastUri(String value)
		{
			this.lastUri = value;
		}

		/**
		 * Confirms that bytes found under a hash key are really the same: lengths first, then each
		 * byte.
		 */
		private static boolean bytesEqual(byte[] data1, byte[] data2)
		{
			if (data1.length != data2.length)
			{
				return false;
			}

			for (int i = 0; i < data1.length; i++)
			{
				if ((data1[i]&0xFF) != (data2[i]&0xFF))
				{
					return false;
				}
			}

			return true;
		}

		/**
		 * Returns a cached URL when identical bytes were already saved under the same hash.
		 * Otherwise it saves the image with the next name, an extension chosen from type (.png and
		 * format 7 by default, .png and format 1 for type 1), and caches the data and URL. The URL
		 * is the file reference if set, else the URI's file name.
		 */
		@Override
		public final String writeImage(byte[] data, int type, String title)
		{
			String key = HtmlPageWriter.md5Hex(new MemoryStream(data));
			byte[][] bs = new byte[][] {null};
			boolean b = !owner.imageCache.tryGetValue(key, bs);
			byte[] savedData = bs[0];
			if (b)
			{
				savedData = null;
			}

			if (savedData != null && bytesEqual(data, savedData))
			{
				String[] arrRefParam = new String[] {null};
				owner.imageUrlCache.tryGetValue(key, arrRefParam);
				return arrRefParam[0];
			}

			int imageType = 7;
			String extName = ".png";

			switch (type)
			{
				case 0:
					imageType = 0;
					extName = ".jpg";
					break;
				case 1:
					imageType = 1;
					break;
				case 2:
					imageType = 2;
					extName = ".bmp";
					break;
				case 3:
					imageType = 3;
					extName = ".gif";
					break;
				case 4:
					imageType = 4;
					extName = ".tiff";
					break;
			}

			ImageFile imageFile = new ImageFile();
			imageFile.setFileName(StringUtil.concat(new String[] {owner.imageNamer.nextImageName(), extName}));
			imageFile.setFormat(imageType);
			this.imageCallback.saveImage(imageFile);
			imageFile.getStream().write(data, 0, data.length);
			imageFile.complete();
			owner.imageCache.set_Item(key, data);
			if (StringUtil.isNullOrEmpty(imageFile.getReference()))
			{
				owner.imageUrlCache.set_Item(key, PathUtil.getFileName(imageFile.getUri()));
			}
			else
			{
				owner.imageUrlCache.set_Item(key, imageFile.getReference());
			}

			return StringUtil.isNullOrEmpty(imageFile.getReference()) ? PathUtil.getFileName(imageFile.getUri()) : imageFile
				.getReference();
		}

		/**
		 * Saves the bytes under title as file name and returns the URI the callback assigned.
		 */
		@Override
		public final String writeFont(byte[] data, String title)
		{
			FontFile fontFile = new FontFile();
			fontFile.setFileName(title);
			this.fontCallback.saveFont(fontFile);
			fontFile.getStream().write(data, 0, data.length);
			fontFile.complete();
			return fontFile.getUri();
		}

		/**
		 * Type 6 marks compressed SVG and is gzip-compressed; every other type is returned
		 * unchanged.
		 */
		static byte[] compressIfNeeded(byte[] bytes, int type)
		{
			return type == 6 ? GzipCompressor.compress(bytes) : bytes;
		}

		/**
		 * Decodes and re-encodes the SVG as UTF-8 around ImageExporter.normalizeSvg, then saves it
		 * as .svgz (type 6, compressed) or .svg (type 5). The URI is kept for getLastUri.
		 */
		@Override
		public final void writeDocument(byte[] svg, String title)
		{
			int imageType = this.compressed ? 6 : 5;
			String extName = this.compressed ? ".svgz" : ".svg";
			svg = compressIfNeeded(Encoding.getUTF8().getBytes(ImageExporter.normalizeSvg(Encoding.getUTF8().getString(svg))), imageType);

			ImageFile imageFile = new ImageFile();
			imageFile.setFileName(StringUtil.concat(new String[]{owner.imageNamer.nextImageName(), extName }));
			imageFile.setFormat(imageType);
			this.imageCallback.saveImage(imageFile);
			imageFile.getStream().write(svg, 0, svg.length);
			imageFile.complete();
			String uri = imageFile.getUri();
			setLastUri(uri);
		}
	}

	// In-memory stream whose close is ignored, so it can be rewound and reused.
	private static class DiscardingStream extends MemoryStream {
		@Override
		public void close()
		{
		}
	}
}
