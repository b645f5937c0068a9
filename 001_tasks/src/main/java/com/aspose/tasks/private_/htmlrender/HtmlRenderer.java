/*
 * Turns a stream of layout events (pages, blocks, paragraphs, text runs, images, vector groups,
 * layers and links) into HTML written through an ElementWriter. CSS classes and @font-face rules
 * collect meanwhile in the document's FontFaceWriter style sheet. A page is opened by beginRender
 * and renderPage, filled by the event handlers, and ended by finishPage, which flushes the writer,
 * may insert the style sheet into head, and releases the streams. Fonts, images and SVG drawings
 * are stored through callbacks taken from the ExportContext, and the nested ResourceWriter lets
 * the SVG exporter do the same while sharing this renderer's image caches. Handlers share mutable
 * state (the rotation stack, the pending sub/sup buffers, pendingStart and the list state), so
 * events must arrive properly nested.
 */
package com.aspose.tasks.private_.htmlrender;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ApplicationException;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.utilities.BinaryUtils;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.compression.GzipCompressor;
import com.aspose.tasks.private_.css.CssRule;
import com.aspose.tasks.private_.css.FontStyle;
import com.aspose.tasks.private_.css.FontStretch;
import com.aspose.tasks.private_.css.FontWeight;
import com.aspose.tasks.private_.css.FontFaceWriter;
import com.aspose.tasks.private_.document.Document;
import com.aspose.tasks.private_.render.BoundsCalculator;
import com.aspose.tasks.private_.drawing.GraphicPage;
import com.aspose.tasks.private_.drawing.Hyperlink;
import com.aspose.tasks.private_.drawing.ProgressEvent;
import com.aspose.tasks.private_.geometry.ShapeGroup;
import com.aspose.tasks.private_.drawing.ProgressListener;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.resources.ResourceSavingCallback;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.FontFile;
import com.aspose.tasks.private_.resources.FontSavingCallback;
import com.aspose.tasks.private_.resources.PageInfo;
import com.aspose.tasks.private_.resources.ResourceStore;
import com.aspose.tasks.private_.resources.ImageFile;
import com.aspose.tasks.private_.resources.ImageSavingCallback;
import com.aspose.tasks.private_.saving.Shadow;
import com.aspose.tasks.private_.resources.ReaderSettings;
import com.aspose.tasks.private_.fontdata.EotInfo;
import com.aspose.tasks.private_.fonts.EotConverter;
import com.aspose.tasks.private_.fonts.WoffConverter;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.html.HtmlUtils;
import com.aspose.tasks.private_.html.XhtmlWriter;
import com.aspose.tasks.private_.html.ElementWriter;
import com.aspose.tasks.private_.html.HtmlWriter;
import com.aspose.tasks.private_.html.ImageNamer;
import com.aspose.tasks.private_.imaging.ImageExporter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.html2.ExportContext;
import com.aspose.tasks.private_.layout.Attributes;
import com.aspose.tasks.private_.layout.TextSegmenter;
import com.aspose.tasks.private_.meta.ResourceInfo;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.painting.TextRun;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.svg.SvgResourceWriter;
import com.aspose.tasks.private_.svg.SvgSaveOptions;
import com.aspose.tasks.private_.svg.SvgExporter;
import com.aspose.tasks.private_.Exceptions.ByteFormatter;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNamespaceManager;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Base class for HTML exporters. Produces an HTML page (or a fragment
 * thereof) from information supplied to the class through the RenderListener
 * interface.
 */
public abstract class HtmlRenderer implements RenderListener
{
	/**
	 * Receives images, fonts and finished SVG documents from the SVG exporter and stores each
	 * through the saving callbacks, returning the string the SVG markup should point at. Images
	 * are deduplicated through the owning renderer's imageCache and imageUrlCache, keyed by the
	 * content hash, so identical bitmaps across calls produce one file.
	 */
	public static class ResourceWriter implements SvgResourceWriter
	{
		/**
		 * The renderer argument gives access to its image namer and caches; compress makes
		 * writeDocument produce gzipped .svgz output instead of plain .svg.
		 */
		public ResourceWriter(CssSavingCallback cssSavingCallback,
				ImageSavingCallback imageSavingCallback,
				FontSavingCallback fontSavingCallback,
				HtmlRenderer renderer,
				boolean compress)
		{
			m_cssSavingCallback = cssSavingCallback;
			m_imageSavingCallback = imageSavingCallback;
			m_fontSavingCallback = fontSavingCallback;
			m_htmlRenderer = renderer;
			m_isCompressed = compress;
		}

		@Override
		public String writeImage(byte[] data, int type, String id)
		{
			// The hash is computed over a fresh stream wrapping the bytes; toHexString seeks it
			// back to the start after hashing.
			String hash = HtmlRenderer.toHexString(new MemoryStream(data));
			byte[] dataInStorage = null;
			// A hash hit is only reused after a full byte comparison, so two different images with
			// an equal hash never share a URL; on a mismatch a new file is written and the cache
			// entry for that hash is overwritten.
			if (m_htmlRenderer.imageCache.containsKey(hash))
				dataInStorage = m_htmlRenderer.imageCache.get(hash);
			if (dataInStorage != null && bytesEqual(data, dataInStorage))
				return m_htmlRenderer.imageUrlCache.get(hash);

			// Defaults apply to any type outside 0 to 4: format 7 and a .png extension. Type 1
			// changes only the format and keeps .png. For example type 3 yields format 3 and a
			// file named from the next image name plus ".gif".
			int format = 7;
			String ext = ".png";
			switch (type)
			{
			case 0:
				format = 0;
				ext = ".jpg";
				break;
			case 1:
				format = 1;
				break;
			case 2:
				format = 2;
				ext = ".bmp";
				break;
			case 3:
				format = 3;
				ext = ".gif";
				break;
			case 4:
				format = 4;
				ext = ".tiff";
				break;
			default:
				break;
			}

			// Name and format are set before saveImage is called; the bytes are written to the
			// image's stream only after saveImage returns, and complete() is called last.
			ImageFile image = new ImageFile();
			image.setFileName(StringUtil.concat(new String[] { m_htmlRenderer.imageNamer.nextImageName(), ext }));
			image.setFormat(format);
			m_imageSavingCallback.saveImage(image);
			image.getStream().write(data, 0, data.length);
			image.complete();
			// The cached URL is chosen by the same rule as the return value below, so a later
			// cache hit returns exactly what this call returns: the image's reference if it has
			// one, otherwise only the file-name part of its URI.
			m_htmlRenderer.imageCache.put(hash, data);
			if (StringUtil.isNullOrEmpty(image.getReference()))
				m_htmlRenderer.imageUrlCache.put(hash, PathUtil.getFileName(image.getUri()));
			else
				m_htmlRenderer.imageUrlCache.put(hash, image.getReference());

			if (StringUtil.isNullOrEmpty(image.getReference()))
				return PathUtil.getFileName(image.getUri());
			else
				return image.getReference();
		}

		@Override
		public final String writeFont(byte[] data, String id)
		{
			// Unlike writeImage there is no deduplication and no extension is added: the id is
			// used as the file name and the full URI is returned.
			FontFile font = new FontFile();
			font.setFileName(id);
			m_fontSavingCallback.saveFont(font);
			font.getStream().write(data, 0, data.length);
			font.complete();
			return font.getUri();
		}

		@Override
		public final void writeDocument(byte[] imageData, String id)
		{
			// Both the format code and the extension follow the compress flag; format 6 is the one
			// convertBytes gzips.
			int format = m_isCompressed ? 6 : 5;
			String ext = m_isCompressed ? ".svgz" : ".svg";

			// The SVG bytes are decoded and re-encoded with the default encoding around
			// ImageExporter.normalizeSvg, so the stored file carries the normalised text.
			byte[] outputData = Encoding.getDefault().getBytes(
					ImageExporter.normalizeSvg(Encoding.getDefault().getString(imageData)));
			outputData = convertBytes(outputData, format);
			ImageFile image = new ImageFile();
			image.setFileName(StringUtil.concat(new String[] { m_htmlRenderer.imageNamer.nextImageName(), ext }));
			image.setFormat(format);
			m_imageSavingCallback.saveImage(image);
			image.getStream().write(outputData, 0, outputData.length);
			image.complete();
			// Only the most recent document's URI is kept; a second writeDocument call overwrites
			// it before getName is read.
			m_name = image.getUri();
		}

		/**
		 * Only type 6 is gzipped; every other type returns the same array untouched. renderObject
		 * also calls this with the extension type chosen by the image namer.
		 */
		public static byte[] convertBytes(byte[] data, int type)
		{
			if (type == 6)
				return GzipCompressor.compress(data);
			else
				return data;
		}

		/**
		 * URI of the last SVG saved through writeDocument, or null if none has been saved yet.
		 * renderObject reads it after SvgExporter.export.
		 */
		public String getName()
		{
			return m_name;
		}

		private final FontSavingCallback m_fontSavingCallback;
		private final ImageSavingCallback m_imageSavingCallback;
		private final CssSavingCallback m_cssSavingCallback;
		private String m_name;
		private HtmlRenderer m_htmlRenderer;
		private final boolean m_isCompressed;

		/**
		 * Compares length first, then element by element; both arrays must be non-null.
		 */
		static boolean bytesEqual(byte[] b1, byte[] b2)
		{
			if (b1.length != b2.length)
				return false;
			for(int i=0; i < b1.length; i++)
				if (b1[i] != b2[i])
					return false;
			return true;
		}

	}

	/**
	 * embedFont keeps the raw font program in one of these and seeks it back to position 0 after
	 * each format it derives, then disposes it in a finally block.
	 */
	private static class NonClosingStream extends MemoryStream
	{

		@Override
		public void close()
		{
			// 	Keeps the buffer usable after it has been written out.
		}

	}

	/**
	 * Pairs the href resolved when the link started with its Hyperlink; openLink looks at the
	 * target's type to decide whether a "_blank" target attribute is added.
	 */
	private class LinkInfo
	{

		LinkInfo(String id, Hyperlink target)
		{
			m_id = id;
			m_target = target;
		}

		String getHref()
		{
			return m_id;
		}

		Hyperlink getTarget()
		{
			return m_target;
		}

		private String m_id;
		private Hyperlink m_target;

	}

	/**
	 * State value meaning output sits directly at paragraph level; the state field starts at 0,
	 * which is neither constant, until the first element arrives.
	 */
	private static final int c_stageTop = 1;

	/**
	 * State value meaning a list opened by beginNamedItem is still open and must be closed before
	 * a plain paragraph.
	 */
	private static final int c_stageAnchor = 2;

	/**
	 * False until the first beginRender, which uses the default font name and the owner stream;
	 * every later call creates a numbered page through nextImageId.
	 */
	private boolean started;

	/**
	 * Whether the output stream is left open when the renderer releases it.
	 */
	private boolean autoClose;

	/**
	 * Writer used to generate the HTML output.
	 */
	private HtmlWriter pageWriter;

	/**
	 * Creates the names of exported resources.
	 */
	private ImageNamer imageNamer;

	/**
	 * Writer used to generate the HTML elements of the page.
	 */
	private ElementWriter htmlWriter;
	/**
	 * Title text written into the head by renderPage.
	 */
	private String className;
	/**
	 * Holds c_stageTop, c_stageAnchor or 0; read by onElement and beginNamedItem to decide whether
	 * a list must be closed or reused.
	 */
	private int state;
	private List<ResourceInfo> namedItems;
	/**
	 * Maps a layerCounter value to the key under which endBlock looks up image rectangles; when no
	 * entry exists the counter itself is used as the key.
	 */
	private Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
	private ExportContext options;
	/**
	 * pageWidth and pageHeight are the last block size from onBlockBounds and feed the view
	 * wrapper, right-side offsets, the y-axis flip in endBlock and the clamping of SVG canvases.
	 */
	private float pageWidth;
	private float pageHeight;

	/**
	 * Minimum page width for the stylesheet min-width tag.
	 */
	private float minWidth;

	/**
	 * Minimum page height for the stylesheet min-height tag.
	 */
	private float minHeight;
	private int depth;
	/**
	 * Page text writer; in CSS mode 2 it writes into a memory stream that flushPage parses,
	 * otherwise directly into baseStream.
	 */
	private StreamWriter output;
	/**
	 * Taken from the close argument of the second constructor; when true endRender does nothing
	 * and setPageLinks renumbers its keys.
	 */
	private boolean nested;
	private String encodedName;
	/**
	 * Taken from the document in beginRender and set to null by closeStyleSheet, so calls that
	 * write to it must come before the page is flushed.
	 */
	private FontFaceWriter styleSheet;
	private MemoryStream memoryStream;
	private InputStream2 baseStream;
	private final String placeholder = null;
	/**
	 * Counts pages created after the first one; it is both the index and the number in the name
	 * built by nextImageId.
	 */
	private int imageCounter = 0;
	/**
	 * Incremented once per onBlockBounds; endBlock uses it to find the images and links that
	 * belong to the block being closed.
	 */
	private int layerCounter = 0;
	/**
	 * "inline-block" or "block", chosen from the resource callback's inline flag in beginRender
	 * and applied to the block div when all borders are equal.
	 */
	private String displayMode;
	/**
	 * Set by onLinkStart and cleared by onLinkEnd; buffered sub/sup runs keep their own copy in
	 * pendingLinks because flushTexts may run after the link has ended.
	 */
	private LinkInfo currentLink;
	private ProgressListener pageInfo;
	/**
	 * Image rectangles keyed by layer or page index, replaced wholesale by setImageRects; endBlock
	 * writes an anchor element for each, and getLinkHref searches them to resolve internal links.
	 */
	private Map<Integer, LinkedList<RectangleF>> pageImages = new HashMap<Integer, LinkedList<RectangleF>>();
	private Map<Integer, Map<Hyperlink, RectangleF>> pageLinks = new HashMap<Integer, Map<Hyperlink, RectangleF>>();
	private Map<Integer, Dictionary<Hyperlink, RectangleF>> pageLinkCache = new HashMap<Integer, Dictionary<Hyperlink, RectangleF>>();
	/**
	 * Only created by the second constructor in preserve-spaces mode; getLinkHref prefixes
	 * internal hrefs with the entry for the target page when one exists.
	 */
	private Map<Integer, String> anchorIds;
	/**
	 * One entry per onLayerStart and one pop per onLayerEnd; the top value is the rotation in
	 * degrees applied to text elements opened in between.
	 */
	private Stack<Float> rotationStack = new Stack<Float>();
	private String hrefTarget;
	private String elementId;
	/**
	 * fontPrefix and fontSuffix are the name and extension parts of the default font name, used
	 * only to build page names in nextImageId.
	 */
	private String fontPrefix;
	private String fontSuffix;
	/**
	 * Class name for the shared absolute, nowrap text style rendered in writeStyles; onElement
	 * puts it first in every text element's class list.
	 */
	private String textStyle = StringUtil.EMPTY;
	/**
	 * Set by onBlockBounds and cleared once writeViewWrapper has run; endBlock closes two extra
	 * elements only when the wrapper was written for the block.
	 */
	private boolean pendingStart;
	private List<String> emittedStyles = new LinkedList<String>();
	/**
	 * Kind of the buffered text: 0 is written inside sub, 1 inside sup, and 2 means nothing is
	 * buffered because such text is written immediately.
	 */
	private int pendingKind = 2;
	/**
	 * Vertical offset shared by all buffered runs; a run with a different offset forces a flush
	 * first.
	 */
	private float pendingOffset;
	/**
	 * pendingTexts, pendingLinks and pendingRuns are parallel lists: entry i of each belongs to
	 * the same run and they are always appended and cleared together.
	 */
	private List<String> pendingTexts = new LinkedList<String>();
	private List<LinkInfo> pendingLinks = new LinkedList<LinkInfo>();
	private List<Attributes> pendingRuns = new LinkedList<Attributes>();
	/**
	 * Style given to the last onBlockBoundsStyled, possibly null; when height adjustment is on,
	 * its value at key 4 is subtracted from heights and tops, so that call must precede any block
	 * or element.
	 */
	private Attributes currentStyle = null;

	/**
	 * Maps a content hash to the bytes last written under it, so ResourceWriter can confirm a hash
	 * hit byte by byte.
	 */
	private Map<String, byte[]> imageCache = new HashMap<String, byte[]>();

	/**
	 * Maps the same content hash to the URL or reference returned for that image.
	 */
	private Map<String, String> imageUrlCache = new HashMap<String, String>();

	/**
	 * Initializes a new instance of the HtmlRenderer class.
	 */
	protected HtmlRenderer(ExportContext options)
	{
		// Reads everything needed before the first page: progress listener, title, language, owner
		// stream and default font name; the SVG id counter is reset so ids in this output start
		// afresh.
		this.options = options;
		imageNamer = new ImageNamer();
		depth = 0;

		this.pageInfo = this.options.getPageInfo();
		className = options.getTitle();
		elementId = options.getLanguage();

		baseStream = options.getOwner();
		// Without a default font name the prefix stays null and nextImageId throws, so only the
		// first page can be created.
		if (!StringUtil.isNullOrEmpty(options.getDefaultFontName()))
		{
			fontPrefix = PathUtil.getFileNameWithoutExtension(options.getDefaultFontName());
			fontSuffix = PathUtil.getExtension(options.getDefaultFontName());
		}

		// The leave-open flag is kept and later replaced by the value the resource store returns
		// in beginRender.
		autoClose = options.isLeaveOpen();
		SvgExporter.resetIdCounter();
	}

	/**
	 * Initializes a new instance.
	 * @param options The options to initialize the class with.
	 */
	protected HtmlRenderer(ExportContext options, String name, String parentName,
			ProgressListener pageInfo, boolean close)
	{
		// Keeps only the file-name part of the given name.
		encodedName = PathUtil.getFileName(name);
		this.className = parentName;
		this.options = options;
		imageNamer = new ImageNamer();
		this.pageInfo = pageInfo;
		// The close argument marks this renderer as nested; endRender then leaves finishing to an
		// explicit finishRendering call.
		nested = close;
		memoryStream = new MemoryStream();
		SvgExporter.resetIdCounter();

		this.options = options;
		imageNamer = new ImageNamer();
		depth = 0;

		this.className = options.getTitle();
		elementId = options.getLanguage();

		baseStream = options.getOwner();
		if (!StringUtil.isNullOrEmpty(options.getDefaultFontName()))
		{
			fontPrefix = PathUtil.getFileNameWithoutExtension(options.getDefaultFontName());
			fontSuffix = PathUtil.getExtension(options.getDefaultFontName());
		}
		// Anchor prefixes are only needed when each block becomes its own page, so the map exists
		// only in that mode.
		if (this.options.isPreserveSpaces())
			anchorIds = new HashMap<Integer, String>();

		autoClose = options.isLeaveOpen();
		SvgExporter.resetIdCounter();
	}

	/**
	 * The current rendering state of the current page.
	 */
	private int getState()
	{
		return state;
	}

	/**
	 * Marks that output is currently inside a nested element.
	 */
	private void enterNestedState()
	{
		state = c_stageAnchor;
	}

	/**
	 * Marks that output is currently right under the div
	 * element for the page.
	 */
	private void enterTopState()
	{
		state = c_stageTop;
	}

	/**
	 * Called by renderPage after the writers exist and before the root block and head are opened.
	 */
	protected abstract void beginContent();

	/**
	 * Called once the head element is open and before the title is written into it.
	 */
	protected abstract void endContent();

	/**
	 * In derived classes, returns the XML namespace to be used in
	 * created elements.
	 */
	protected abstract String getNamespace();

	/**
	 * Returns null until the first beginRender; the same writer is then kept for the renderer's
	 * lifetime.
	 */
	protected final ElementWriter getPageBuilder()
	{
		return htmlWriter;
	}

	/**
	 * Accesses the document being converted.
	 */
	protected final Document getDocument()
	{
		return options.getDocument();
	}
	private ResourceStore getResourceStore()
	{
		return options.getResourceStore();
	}
	private FontSavingCallback getFontCallback()
	{
		return options.getFontCallback();
	}
	private ImageSavingCallback getImageCallback()
	{
		return options.getImageCallback();
	}
	private CssSavingCallback getCssCallback()
	{
		return options.getCssCallback();
	}

	/**
	 * Linear search by exact name; the first match wins, and an unknown name throws
	 * ArgumentException carrying that name, so every list name used by an element must be
	 * registered.
	 */
	private ResourceInfo findNamedItem(String name)
	{

		for(ResourceInfo key : namedItems)
		{
			if (StringUtil.areEqual(key.getName(), name))
				return key;
		}
		throw new ArgumentException(name);
	}

	/**
	 * Handles page starting events.
	 */
	@Override
	public final void beginPage(int pageIndex)
	{
		// pageIndex is not consulted; in preserve-spaces mode nothing happens here because
		// onBlockBounds starts a page for each block instead.
		if (!options.isPreserveSpaces())
		{
			renderPage();
		}
	}

	/**
	 * Handles placed image rectangle events.
	 */
	@Override
	public final void onImageRect(RectangleF box)
	{
	}

	/**
	 * Handles page ending events.
	 */
	@Override
	public final void onEndPage()
	{
	}

	public final void beginRender()
	{
		// The display mode and style sheet are refreshed on every page so that each page uses the
		// document's current sheet.
		displayMode = options.getResourceCallback().isInline() ? "inline-block" : "block";
		styleSheet = getDocument().getStyleSheet();
		PageInfo image;
		// Later pages get an index and a name from nextImageId, e.g. prefix "out", suffix ".html"
		// and counter 0 give index 0 and name "out_0.html"; the counter then advances.
		if (started)
		{
			image = new PageInfo();
			image.setIndex(imageCounter);
			image.setName(nextImageId());
			imageCounter++;
		}
		else
		{
			// The first page has index -1, takes the default font name as its name and, when an
			// owner stream exists, writes to that stream with the stored leave-open flag.
			image = new PageInfo();
			image.setIndex(-1);
			image.setName(options.getDefaultFontName());
			if (baseStream != null)
			{
				image.setStream(baseStream);
				image.setLeaveOpen(autoClose);
			}
			started = true;
		}
		// The store receives the page description and may supply or replace its stream, so both
		// the stream and the leave-open flag are read back afterwards.
		getResourceStore().savePage(image);
		baseStream = image.getStream();
		autoClose = image.isLeaveOpen();

		// In CSS mode 2 the page goes into memory first because flushPage must parse it and insert
		// a style element into head before copying it to baseStream.
		if (options.getCssMode() == 2)
		{
			output = new StreamWriter(new MemoryStream());
		}
		else
		{
			output = new StreamWriter(baseStream);
			output.setLeaveOpen(autoClose);
		}

		// A new page writer is created per page on the current output and style sheet.
		pageWriter = new XhtmlWriter(output, styleSheet);
		// The ElementWriter is created once and kept across pages. Only its page writer is swapped,
		// so committed style classes stay known across pages.
		if (htmlWriter == null)
		{
			htmlWriter = new ElementWriter(pageWriter);
			htmlWriter.setUsePoints(options.isRtl());
		}
		else
			htmlWriter.setWriter(pageWriter);
	}

	/**
	 * Builds "<prefix>_<counter>" or "<prefix>_<counter><suffix>"; with no prefix it throws, so
	 * multi-page output needs a default font name.
	 */
	private String nextImageId()
	{
		if (StringUtil.isNullOrEmpty(fontPrefix))
		{
			throw new com.aspose.tasks.exceptions.Exception();
		}
		else if (StringUtil.isNullOrEmpty(fontSuffix))
			return StringUtil.format("{0}_{1}",
					new Object[] { fontPrefix, Integer.valueOf(imageCounter) });
		else
			return StringUtil.format("{0}_{1}{2}",
					new Object[] { fontPrefix, Integer.valueOf(imageCounter), fontSuffix });
	}

	/**
	 * Order matters: beginRender creates the writers that beginContent and endContent rely on, and
	 * writeStyles needs the style sheet set in beginRender.
	 */
	private void renderPage()
	{
		beginRender();
		beginContent();
		htmlWriter.writeBlock(getNamespace(), options.isRtl()).openHead();
		endContent();
		htmlWriter.writeTitle(className).closeTag().openBody();
		// The language element is written only when a language was given.
		if (elementId != null)
		{
			htmlWriter.writeLanguage(elementId).closeTag();
		}
		writeStyles();
	}

	/**
	 * Spaces in the CSS class name become dots, so a name "a b" yields selectors like ".a.b sup"
	 * that match elements carrying both classes.
	 */
	private void writeStyles()
	{
		String cls = StringUtil.replace(options.getCssClass().getName(), ' ', '.');

		// The sup rule gets the values baseline, relative and -0.4em, and the sub rule below the
		// same with 0.4em, so the two shift in opposite directions.
		CssRule style = new CssRule();
		style.addDeclaration(45, "baseline");
		style.addDeclaration(43, "relative");
		style.addDeclaration(47, "-0.4em");

		CssRule styleSub = new CssRule();
		styleSub.addDeclaration(45, "baseline");
		styleSub.addDeclaration(43, "relative");
		styleSub.addDeclaration(47, "0.4em");

		// 	Reset the alignment of sub and sup.
		htmlWriter.addStyleSheet(StringUtil.format(".{0} sup", new Object[] { cls }), style)
				.addStyleSheet(StringUtil.format(".{0} sub", new Object[] { cls }), styleSub);

		// The raw rules below are only written when isRtl is set; the object rules are further
		// gated by their own options.
		if (options.isRtl())
		{
			// 	Remove the default underline decoration on anchors.
			TextBuilder styleWriter = new TextBuilder();
			styleWriter.appendFormat(".{0} a", new Object[] { cls }).append(":link {text-decoration:none;}\n");
			if (options.isObjectsNonInteractive())
			{
				styleWriter.appendFormat(".{0} object", new Object[] { cls }).append(
						" { pointer-events:none; }\n");
			}
			if (options.isObjectSelectionDisabled())
			{
				styleWriter.appendFormat(".{0} object::selection", new Object[] { cls }).append(
						" { background:none; }\n");
			}
			// Each raw block is written at the same level, 2, and the builder is emptied between
			// blocks so no rule is written twice.
			styleSheet.writeRaw(styleWriter.toString(), 2);
			styleWriter.setLength(0);

			styleWriter.append("@media print{").appendFormat(".{0}view", new Object[] { cls }).append(
					" {font-size:1em; transform:scale(1);}}\n");
			styleSheet.writeRaw(styleWriter.toString(), 2);

			// 	add increased z-index to make the link clickable
			styleSheet.writeRaw(".grlink { position:relative;width:100%;height:100%;z-index:1000000; }\n", 2);
		}

		// Renders the absolute, nowrap pair into a class once per page; the returned class name is
		// stored in textStyle and the flag output is not used.
		htmlWriter.closeElement().addStyle(43, "absolute").addStyle(49, "nowrap");
		boolean[] isNewFlag = new boolean[] { false };
		textStyle = htmlWriter.renderStyles(isNewFlag);
	}

	/**
	 * Closes the page elements and flushes the page.
	 */
	private void finishPage()
	{
		// The two closeTag calls end the two innermost elements still open from the page's setup
		// before the page is flushed.
		htmlWriter.closeTag().closeTag();

		flushPage();
	}

	/**
	 * Writes the generated page to the output and releases the resources
	 * associated with the page.
	 */
	public void flushPage()
	{
		// The page writer is flushed first so everything is in the output stream before it is read
		// back or released.
		pageWriter.flush();

		// 	Postprocess the stream if we are using XHTML
		if (options.getCssMode() == 2)
		{
			output.flush();

			// In CSS mode 2 the buffered page is read from position 0 as XML with normalization
			// off and a ReaderSettings resolver.
			output.getBaseStream().seek(0L, 0);
			XmlDocument document = new XmlDocument();
			XmlReader reader = new XmlReader(output.getBaseStream());
			reader.setNormalization(false);

			reader.setXmlResolver(new ReaderSettings());
			document.load(reader);

			XmlNode headNode;
			XmlElement styleNode;

			// Write the CSS into the head element
			if (StringUtil.isNullOrEmpty(getNamespace()))
			{
				headNode = document.selectSingleNode("/html/head");
				styleNode = document.createElement("style");
			}
			else
			{
				XmlNamespaceManager ns = new XmlNamespaceManager(document.getNameTable());
				ns.addNamespace("htmlns", getNamespace());

				headNode = document.selectSingleNode("/htmlns:html/htmlns:head", ns);
				styleNode = document.createElement("style", getNamespace());
			}

			// We could not find the head element
			if (headNode == null)
				throw new ApplicationException("Head element not resolved.");

			// The whole style sheet text becomes the inner text of a text/css style element
			// appended as the last child of head.
			styleNode.setAttribute("type", "text/css");
			styleNode.setInnerText(styleSheet.getText());
			headNode.appendChild(styleNode);

			// 	Copy into the stream we got provided.
			StreamWriter baseStreamWriter = new StreamWriter(baseStream);

			// The temporary writer leaves baseStream open so that releaseResources alone decides,
			// through autoClose, whether it is closed.
			try
			{
				baseStreamWriter.setLeaveOpen(true);
				document.save(baseStreamWriter);
			}
			finally
			{
				if (baseStreamWriter != null)
					baseStreamWriter.dispose();
			}
			// In CSS mode 2 the style sheet is closed here because its text is now embedded; with
			// a separate sheet it is closed too; otherwise it stays open.
			closeStyleSheet();
		}

		else if (options.isStyleSheetSeparate())
		{
			closeStyleSheet();
		}

		// Runs on every path, so after flushPage the page writer and output are gone and the next
		// page needs beginRender again.
		releaseResources();
	}

	private void finishSheet()
	{
		closeStyleSheet();
	}

	/**
	 * Only runs when the resource callback is inline; it writes a "body > div" rule at level 1
	 * with the largest width and height seen across blocks.
	 */
	private void writeMinSize()
	{
		if (!options.getResourceCallback().isInline())
		{
			return;
		}

		TextBuilder builder = new TextBuilder();
		builder.appendLine("body > div {");
		builder.appendLine(StringUtil.concat(new String[] { "min-width: ",
				htmlWriter.formatSize(minWidth), ";" }));
		builder.appendLine(StringUtil.concat(new String[] { "min-height: ",
				htmlWriter.formatSize(minHeight), ";" }));
		builder.appendLine("}");
		styleSheet.writeRaw(builder.toString(), 1);
	}

	/**
	 * Ends rendering a document.
	 */
	@Override
	public final void endRender()
	{
		// Nested renderers return here, so their page and style sheet stay open until
		// finishRendering is called directly.
		if (nested)
			return;

		finishRendering();
	}

	/**
	 * Ends rendering a document.
	 */
	public void finishRendering()
	{
		// In preserve-spaces mode endBlock already finished each page, so only the style sheet is
		// closed here; closeStyleSheet returns at once when flushPage already closed it.
		if (!options.isPreserveSpaces())
		{
			// Write the minimum size set so far.
			writeMinSize();
			finishPage();
		}
		finishSheet();
	}

	/**
	 * Writes the relatively positioned view element that holds the
	 * page's display content.
	 */
	private void writeViewWrapper()
	{
		// The outer div gets the class "<cls>view", the selector used by the print media rule
		// written in writeStyles.
		htmlWriter.openDiv().addAttribute(
				9,
				StringUtil.format("{0}{1}", new Object[] {
						StringUtil.replace(options.getCssClass().getName(), ' ', '.'), "view" }));

		// The inner div carries relative positioning and the page width; renderStyles turns those
		// into a class name, A.
		htmlWriter.openDiv().closeElement()
				.addStyle(43, "relative")
				.addStyle(18, htmlWriter.formatSize(pageWidth));

		TextBuilder styleWriter = new TextBuilder();
		boolean[] isNewFlag = new boolean[] { false };
		styleWriter.append(htmlWriter.renderStyles(isNewFlag)).append(' ');
		boolean isNew = isNewFlag[0];
		// The height is rendered separately into class B, with the isNew flag threaded through,
		// and the element's class list ends as "A B".
		htmlWriter.closeElement().addStyle(16, htmlWriter.formatSize(pageHeight));

		isNewFlag[0] = isNew;
		String styleName = htmlWriter.renderStyles(isNewFlag);
		boolean isNew2 = isNewFlag[0];
		styleWriter.append(styleName);
		// The height style is rendered once more under the selector "<cls>ie .B", so B gets a
		// second rule under the "ie" variant of the class.
		htmlWriter.closeElement().addStyle(16, htmlWriter.formatSize(pageHeight));

		isNewFlag[0] = isNew2;
		htmlWriter.renderStyles(
				StringUtil.format("{0}ie .{1}", new Object[] {
						StringUtil.replace(options.getCssClass().getName(), ' ', '.'), styleName }), isNewFlag);

		htmlWriter.writeClass(styleWriter.toString());
	}

	@Override
	public final void onBlockBounds(float w, float h)
	{
		// Marks that the view wrapper is still owed; onElement, onLayerStart or onDocumentPage
		// write it before the first content of the block.
		pendingStart = true;
		// The counter is raised before anything else so endBlock and a nested setPageLinks refer
		// to the same block number.
		layerCounter++;
		emitMark(1, 0);

		// In preserve-spaces mode every block starts a fresh page here, and endBlock finishes it.
		if (options.isPreserveSpaces())
			renderPage();

		// Only the div's height is reduced by the style's key 4 value; pageHeight below keeps the
		// unreduced h.
		float height = h;
		if (options.isHeightAdjusted())
		{
			height -= (Float)currentStyle.get(4);
		}

		if (options.isRtl())
		{
			htmlWriter.openDiv()
					.closeElement()
					.addStyle(13, "1em")
					.addStyle(27, "0.0em")
					.addStyle(18, htmlWriter.formatSize(w))
					.addStyle(16, htmlWriter.formatSize(height));

			// With page margins each side takes the callback's value; otherwise a single "none"
			// style is written in their place.
			ResourceSavingCallback resourceCallback = options.getResourceCallback();
			if (options.hasPageMargins())
			{
				htmlWriter.addStyle(6, resourceCallback.getMarginTop().toString())
						.addStyle(7, resourceCallback.getMarginRight().toString())
						.addStyle(8, resourceCallback.getMarginBottom().toString())
						.addStyle(9, resourceCallback.getMarginLeft().toString());
			}
			else
			{
				htmlWriter.addStyle(4, "none");
			}

			Shadow left = new Shadow(resourceCallback.getBorderLeft().getWidth(), resourceCallback.getBorderLeft().getColor());
			Shadow top = new Shadow(resourceCallback.getBorderTop().getWidth(), resourceCallback.getBorderTop().getColor());
			Shadow right = new Shadow(resourceCallback.getBorderRight().getWidth(), resourceCallback.getBorderRight().getColor());
			Shadow bottom = new Shadow(resourceCallback.getBorderBottom().getWidth(), resourceCallback.getBorderBottom().getColor());

			// Each side is scaled by the same factor as the overall border so that sameAs compares
			// like with like.
			left.scale(12f);
			bottom.scale(12f);
			top.scale(12f);
			right.scale(12f);
			Shadow border = new Shadow(resourceCallback.getBorder().getWidth(), resourceCallback.getBorder().getColor());

			border.scale(12f);
			String backgroundStyle;
			// When all four sides equal the overall border a single border value plus the display
			// mode is used; otherwise four per-side values are written and no display mode is set.
			if (border.sameAs(left) && border.sameAs(top)
					&& border.sameAs(right) && border.sameAs(bottom))
			{
				// 	All sides are equal: use a single value
				resourceCallback.getBorder().scale(12f);
				htmlWriter.addStyle(23, displayMode)
						.addStyle(28, border.toString());
				boolean[] isNewFlag = new boolean[] { false };
				backgroundStyle = htmlWriter.renderStyles(isNewFlag);
				htmlWriter.writeClass(StringUtil.format("{0} {1}",
						new Object[] {
								StringUtil.replace(options.getCssClass().getName(), ' ', '.'),
								backgroundStyle }));
			}
			else
			{
				htmlWriter.addStyle(32, left.toString())
						.addStyle(31, bottom.toString())
						.addStyle(29, top.toString())
						.addStyle(30, right.toString());
				boolean[] isNewFlag = new boolean[] { false };
				backgroundStyle = htmlWriter.renderStyles(isNewFlag);
				htmlWriter.writeClass(StringUtil.format("{0} {1}",
						new Object[] {
								StringUtil.replace(options.getCssClass().getName(), ' ', '.'),
								backgroundStyle }));
			}

			// The @supports rule for the rendered class is written once per class name, at level
			// 3.
			if (!emittedStyles.contains(backgroundStyle))
			{
				styleSheet
						.writeRaw(StringUtil
								.format("\n@supports(-ms-ime-align:auto) {{ .{0} {{overflow: hidden;}}}}\n",
										new Object[] { backgroundStyle }),
								3);
				emittedStyles.add(backgroundStyle);
			}
		}

		pageWidth = w;
		pageHeight = h;

		// 	Adjust minimum page size if necessary
		minWidth = MathHelper.max(minWidth, pageWidth);
		minHeight = MathHelper.max(minHeight, pageHeight);
	}

	@Override
	public final void onBlockBoundsStyled(float w, float h, Attributes style)
	{
		// The style is stored even when null, but later height adjustments read it and need it
		// non-null.
		currentStyle = style;
		// Key 5 is subtracted only when present, height adjustment is on and objects are
		// interactive; e.g. h 800 with key 5 at 20 passes 780, and onBlockBounds may then subtract
		// key 4 for the div's height.
		if (style != null && style.has(5) && options.isHeightAdjusted() && !options.isObjectsNonInteractive())
			h -= (Float)style.get(5);
		onBlockBounds(w, h);
	}

	@Override
	public final void endBlock()
	{
		if (options.isRtl())
		{
			// Image rectangles are looked up under the mapped layer key when indexMap has one,
			// otherwise under the block number.
			Integer currentLayer = indexMap.get(layerCounter);
			if (currentLayer == null)
				currentLayer = layerCounter;

			if (pageImages != null && pageImages.containsKey(currentLayer))
			{
				List<RectangleF> coordinates = pageImages.get(currentLayer);
				for (int imgIndex = 0; imgIndex < coordinates.size(); imgIndex++)
				{
					// Each rectangle is copied so that flipping or scaling never changes the
					// stored list.
					RectangleF box = coordinates.get(imgIndex).copy();
					// With an inverted y axis the matrix maps y to pageHeight - y, so a box near
					// the bottom is placed near the top.
					if (options.isYAxisInverted())
					{
						// Adjust the box for the flipped vertical axis
						box = new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight).transformRect(box);
					}
					// Coordinates are divided by 12 before formatting; x 1200 becomes
					// formatSize(100). Links below use their coordinates undivided.
					TextBuilder boxStyle = new TextBuilder();
					boxStyle
							.append("position:absolute;")
							.appendFormat("left:{0};",
									new Object[] { htmlWriter.formatSize(box.getX() / 12.0f) })
							.appendFormat("top:{0};",
									new Object[] { htmlWriter.formatSize(box.getY() / 12.0f) });
					// The element id "<layer>_<index>" is the anchor that getLinkHref builds as
					// "#<page>_<index>" for internal links; a non-breaking space gives the element
					// content.
					htmlWriter
							.openTag(0)
							.addAttribute(21,
									StringUtil.format("{0}_{1}",
											new Object[] { TypeUtil.box(currentLayer),
													TypeUtil.box(imgIndex) }))
							.addAttribute(30, boxStyle.toString()).writeNbsp().closeTag();
				}
			}
			// Link boxes are looked up by the block number only, not through indexMap.
			if (pageLinks.containsKey(layerCounter))
			{
				for (Map.Entry<Hyperlink, RectangleF> linkBox : pageLinks.get(layerCounter).entrySet())
				{
					// Each link becomes a positioned div holding an anchor that wraps an element
					// with the "<cls>grlink" class, so the link covers the whole box; the three
					// closeTag calls end them in reverse order.
					htmlWriter.openDiv();
					TextBuilder boxStyle = new TextBuilder();
					boxStyle
							.append("position:absolute;")
							.appendFormat("left:{0};",
									new Object[] { htmlWriter.formatSize(linkBox.getValue().getX()) })
							.appendFormat("top:{0};",
									new Object[] { htmlWriter.formatSize(linkBox.getValue().getY()) })
							.appendFormat("width:{0};",
									new Object[] { htmlWriter.formatSize(linkBox.getValue().getWidth()) })
							.appendFormat("height:{0};",
									new Object[] { htmlWriter.formatSize(linkBox.getValue().getHeight()) });
					htmlWriter.addAttribute(30, boxStyle.toString());
					htmlWriter.writeAnchor(getLinkHref(linkBox.getKey()));
					// Type 0 links open in a new window, matching openLink.
					if (linkBox.getKey().getType() == 0)
						htmlWriter.addAttribute(32, "_blank");
					htmlWriter.openTag(10);
					htmlWriter.addAttribute(29, hrefTarget);
					htmlWriter.addAttribute(9, StringUtil.format("{0}grlink",
							new Object[] { StringUtil.replace(options.getCssClass().getName(), ' ', '.') }));
					htmlWriter.closeTag();
					htmlWriter.closeTag();
					htmlWriter.closeTag();
				}
			}

			// Closes the block div opened in onBlockBounds.
			htmlWriter.closeTag();

			// When the view wrapper was written its two divs are closed as well; if no content
			// ever wrote it, they were never opened.
			if (!pendingStart)
			{
				htmlWriter.closeTag();
				htmlWriter.closeTag();
			}
		}

		if (options.isPreserveSpaces())
		{
			// In preserve-spaces mode the page started for this block in onBlockBounds ends here.
			finishPage();
		}
		// Pairs with the (1, 0) progress mark sent at block start.
		emitMark(1, 1);
	}

	/**
	 * Begins an element in the page being generated.
	 */
	@Override
	public final void onElement(Attributes properties)
	{
		// Kind 0 only opens a paragraph at top level; it returns before the setBreak call at the
		// end of the method.
		if (properties.getKind() == 0)
		{
			enterTopState();

			// 	Restore formatting to what is saved in the style object.
			htmlWriter.openParagraph();
			return;
		}

		if (options.isRtl())
		{
			// If this is the start and we don't have the
			// wrapper yet, write it
			if (pendingStart)
			{
				// The view wrapper is written at most once per block, on the first content that
				// needs it.
				writeViewWrapper();
				pendingStart = false;
			}

			// 	Whether the z-index still has to be written on the text element.
			boolean zIndexPending = true;

			// The value read here is the top of rotationStack and is used as a rotation in degrees,
			// e.g. 90 gives "rotate(-90deg)". onBreak reads it again to close this wrapper, so the
			// stack must not change between the two calls.
			if (!DoubleUtils.areClose(getCurrentRotation(), 0.0f))
			{
				// 	Wrap the text in a rotated element.
				htmlWriter.openDiv();

				String angle = StringUtil.format(CultureInfo.getInvariantCulture(), "rotate({0}deg)",
						new Object[] { TypeUtil.box(-getCurrentRotation()) });

				htmlWriter
						.closeElement()
						.addStyle(56, angle)
						.addStyle(53, angle)
						.addStyle(54, angle)
						.addStyle(57, angle)
						.addStyle(18, "0pt")
						.addStyle(16, "0pt")
						.addStyle(43, "absolute")
						.closeAll();
				// When the text is rotated, the z-index goes on the rotated wrapper instead of the
				// text element.
				if (properties.has(30))
				{
					htmlWriter.addAttribute(30,
							StringUtil.format("z-index:{0};",
									new Object[] { properties.get(30) }));
					zIndexPending = false;
				}
			}

			// The text element's class list starts with the shared absolute, nowrap class from
			// writeStyles.
			htmlWriter.openDiv();
			TextBuilder style = new TextBuilder();
			style.append(textStyle);

			// 	Vertical scaling of the text.
			if (properties.has(32))
			{
				// Key 32 scales text vertically: 1.5 gives "scale(1,1.5)" with a top-left origin,
				// so the text grows downward from its position.
				String transform = StringUtil.format("scale(1,{0})",
						new Object[] { NumericParser.toText(
								((Float)properties.get(32)).floatValue(),
								CultureInfo.getInvariantCulture()) });

				htmlWriter
						.closeElement()
						.addStyle(56, transform)
						.addStyle(53, transform)
						.addStyle(54, transform)
						.addStyle(57, transform)
						.addStyle(61, "top left")
						.addStyle(58, "top left")
						.addStyle(59, "top left")
						.addStyle(62, "top left");

				// With key 13 set, a matrix of the same vertical scale is added as well, e.g.
				// "matrix(1,0,0,1.5,0,-0)".
				if (properties.has(13))
				{
					htmlWriter
							.addStyle(55, StringUtil
									.format("matrix(1,0,0,{0},0,-{1})",
											new Object[] {
													NumericParser.toText(((Float)properties.get(32)).floatValue(),
															CultureInfo.getInvariantCulture()),
													Integer.valueOf(0) }))
							.addStyle(60, "top left");
				}

				style.append(" ");
				boolean[] isNewFlag = new boolean[] { false };
				style.append(htmlWriter.renderStyles(isNewFlag));
			}

			htmlWriter.writeClass(style.toString());

			TextBuilder anchorStyle = new TextBuilder();

			// Right-to-left text is placed from the right edge: pageWidth 600 and key 41 at 450
			// give "right:" with the size for 150; otherwise key 0 gives the left offset.
			if (options.isRightToLeft())
			{
				anchorStyle.appendFormat("right:{0};", new Object[] { htmlWriter
						.formatSize(pageWidth
								- TypeUtil.cast(properties.get(41), float.class).floatValue()) });
			}
			else
				anchorStyle.appendFormat("left:{0};", new Object[] { htmlWriter.formatSize(TypeUtil
						.cast(properties.get(0), float.class).floatValue()) });

			// The top comes from key 1, reduced by the block style's key 4 value when height
			// adjustment is on, matching the reduced block height.
			float top = (Float)properties.get(1);
			if (options.isHeightAdjusted())
			{
				top -= TypeUtil.cast(currentStyle.get(4), float.class).floatValue();
			}

			anchorStyle.appendFormat("top:{0}; ", new Object[] { htmlWriter.formatSize(top) });
			if (zIndexPending && properties.has(30))
			{
				anchorStyle.appendFormat("z-index:{0}; ",
						new Object[] { properties.get(30) });
			}
			htmlWriter.addAttribute(30, anchorStyle.toString());
		}
		else if (properties.has(19))
		{
			// Named items open or reuse a list before the item element itself is opened.
			beginNamedItem(properties);

			htmlWriter.openItem();
		}
		else
		{
			// Make sure that no nested element remains open.
			if (getState() == c_stageAnchor)
				closeGroup();
			// After closing a list the state becomes top level, and the paragraph opens outside
			// any list.
			if (getState() != c_stageTop)
				enterTopState();

			// 	Restore formatting to what is saved in the style object.
			htmlWriter.openParagraph();

			if (properties.has(11))
			{
				switch ((Integer)properties.get(11))
				{
					// Only case 3 with a width in key 6 gets an inline justify style; unless width
					// is omitted, the width in pt is appended, e.g. "text-align:justify;
					// width:300.5pt".
					case 3:
						if (properties.has(6))
						{
							String alignment = "text-align:justify";
							if (!options.isJustifyWidthOmitted())
							{
								alignment =
										StringUtil.format("text-align:justify; width:{0}pt",
												new Object[] { DoubleUtils
														.format(
																((Float)properties.get(6)).floatValue(),
																CultureInfo.getInvariantCulture()) });
							}
							htmlWriter.addAttribute(30, alignment);
							htmlWriter.setBreak(false);
						}
						break;
					default:
						break;
				}
			}
		}
		// Every path except kind 0 clears the break flag once the element is opened.
		htmlWriter.setBreak(false);
	}

	private void beginNamedItem(Attributes properties)
	{
		// While a list is open, further items go into it and their name is not looked up again, so
		// one list level at a time is supported.
		if (getState() == c_stageAnchor)
			return;

		enterNestedState();

		// An unknown name throws from findNamedItem; kind 0 opens an ordered list, any other kind
		// an unordered one.
		ResourceInfo existing = findNamedItem((String)properties.get(19));

		if (existing.getKind() == 0)
		{
			htmlWriter.openOl();
		}
		else
		{
			htmlWriter.openUl();
		}
	}

	/**
	 * Closes the open nested element.
	 */
	private void closeGroup()
	{
		// Only closes the element; callers set the new state themselves.
		htmlWriter.closeTag();
	}

	@Override
	public final void onBreak()
	{
		// 	When breaking text, finish writing out the pending text
		flushTexts();

		// The rotation is read from the same stack top as in onElement, so the rotated wrapper
		// opened there is closed here.
		if (!DoubleUtils.areClose(getCurrentRotation(), 0.0f))
		{
			// 	End the rotated element
			htmlWriter.closeTag();
		}
		htmlWriter.closeTag();
		htmlWriter.setBreak(true);

		htmlWriter.setBreak(true);
	}

	@Override
	public final void onFrameEndAttributes(Attributes properties)
	{
		// properties is not consulted; one element is closed.
		htmlWriter.closeTag();
	}

	@Override
	public final void onBreakEndHook()
	{
		htmlWriter.closeTag();
	}

	/**
	 * Handles requests to write leading space.
	 */
	@Override
	public final void onSpacing(float value, Attributes currentStyle)
	{
		// Opens a row whose height is the spacing value, aligned top; the currentStyle parameter
		// hides the field of the same name and is not used.
		htmlWriter.openRow().closeElement()
				.addStyle(16, htmlWriter.formatSize(value)).addStyle(45, "top").closeAll();
	}

	@Override
	public final void onBreakEnd()
	{
		htmlWriter.closeLine();
	}

	@Override
	public final void onOffset(float value, Attributes currentStyle, boolean bottom)
	{
		// Opens a cell whose width is the offset value; currentStyle and bottom are not consulted.
		htmlWriter.openCell().closeElement().addStyle(18, htmlWriter.formatSize(value)).closeAll();
	}

	@Override
	public final void onOffsetEnd()
	{
		htmlWriter.closeLine();
	}

	/**
	 * Handles translating document text to HTML. Text with a rotation mode
	 * is collected and written out together.
	 */
	@Override
	public final void onText(String text,
			Attributes style)
	{
		// The kind comes from key 27 and defaults to 2; the offset from key 39 only counts for
		// buffered kinds.
		int kind = 2;
		if (style.has(27))
			kind = (Integer)style.get(27);

		float hSpacing = 0.0f;
		if (kind != 2 && style.has(39))
		{
			if (!(((Float)style.get(39)).equals(0.0f)))
				hSpacing = ((Float)style.get(39));
		}
		// 	If the rotation mode or offset has changed since the last time we were here, write what we have
		// 	in the buffers now.

		if (kind != pendingKind && pendingKind != 2)
		{
			flushTexts();
		}
		else if (!DoubleUtils.areClose(hSpacing, pendingOffset))
		{
			flushTexts();
		}

		// Kind 2 text is written at once, with the currently open link.
		if (kind == 2)
		{
			// 	Immediately write anything that is not rotated
			writeTextRun(text, style);
		}
		else
		{
			// 	Assemble rotated ones
			pendingTexts.add(text);
			// The current link is stored per run so that flushTexts can reopen it even after
			// onLinkEnd.
			pendingLinks.add(currentLink);
			pendingRuns.add(style);
		}

		pendingKind = kind;
		pendingOffset = hSpacing;
	}

	private void flushTexts()
	{
		// An empty buffer writes nothing, so flushing twice or before any text is harmless.
		if (pendingTexts.size() == 0)
			return;

		switch (pendingKind)
		{
			case 0:
				htmlWriter.openSub();
				break;

			case 1:
				htmlWriter.openSup();
				break;

			default:
				break;
		}

		// All runs of the batch share one "top:" offset style on the sub or sup element.
		htmlWriter.addAttribute(30,
				StringUtil.format("top: {0}", new Object[] { htmlWriter.formatSize(pendingOffset) }));

		for (int i = 0; i < pendingTexts.size(); i++)
		{
			// Each run's own link is set while it is written and cleared afterwards, so
			// currentLink is null after a flush.
			currentLink = pendingLinks.get(i);
			writeTextRun(pendingTexts.get(i), pendingRuns.get(i));
			currentLink = null;
		}

		htmlWriter.closeTag();

		// The three parallel lists are cleared together to keep their indexes aligned.
		pendingTexts.clear();
		pendingLinks.clear();
		pendingRuns.clear();
	}

	private void writeTextRun(String text, Attributes style)
	{
		// A run without a TextRun at key 23 writes nothing at all, not even its link.
		TextRun font = (TextRun)style.get(23);

		if (font == null)
			return;

		// Embed the font, if not previously done.
		embedFont(font);

		// The color starts as a copy of the default and is overwritten by key 21 when present, so
		// the shared default is never changed.
		Color textColor = Color.getDefault().copy();
		if (style.has(21))
			((Color)style.get(21)).copyTo(textColor);

		// Open a link, if the current text is a hyperlink.
		openLink(currentLink);

		// Precise layout with isRtl uses the spacing-corrected path; every other case uses the
		// plain path.
		if (options.isRtl() && options.isPreciseTextLayout())
		{
			writeRunsWithOffsets(text, font, textColor.copy(), style);
		}
		else
		{
			writeRunsPlain(text, font, textColor.copy(), style);
		}

		closeLink(currentLink);
	}

	private void embedFont(TextRun font)
	{
		// Font mode 0 disables embedding completely.
		if (options.getFontMode() == 0)
			return;

		if (options.getFontFormats() != 8 && !options.getCustomFonts().containsItem(stripSubsetPrefix(font.getFontName()))
				|| options.getFontFormats() != 8)
		{
			String fontName = font.getFontName();
			String fontFileName = PathUtil.getFileName(font.getFont().getFilePath());
			int embedFontFormats = options.getFontFormats() == 0 ? 1 : options.getFontFormats();

			// A font already registered under this name and file is skipped, so each font program
			// is stored once per style sheet.
			if (styleSheet.containsFont(font.getFontName(), fontFileName))
			{
				return;
			}

			NonClosingStream fontData = new NonClosingStream();
			try
			{
				// Extract the raw font program
				InputStream2 fontStream = font.getFont().getSource().openStream();
				try
				{
					BinaryUtils.copyStream(fontStream, fontData);
				}
				finally
				{
					if (fontStream != null)
						fontStream.dispose();
				}

				fontData.seek(0L, 0);

				// Bit 2 of the font's style selects the italic style value and bit 1 the bold
				// weight value; the stretch is always the default.
				FontStyle fontProgramStyle = (font.getFont().getStyle() & 2) != 0
						? FontStyle.STYLE_1 : FontStyle.STYLE_0;

				FontWeight fontProgramWeight = (font.getFont().getStyle() & 1) != 0
						? FontWeight.WEIGHT_1 : FontWeight.WEIGHT_0;

				FontStretch fontProgramStretch = FontStretch.STRETCH_0;
				String eotFormat = StringUtil.EMPTY;
				String woffFormat = StringUtil.EMPTY;
				String ttfFormat = StringUtil.EMPTY;

				// When addFontFaceFull returns true no files are produced, and the empty source
				// strings below are passed on as they are.
				if (!styleSheet.addFontFaceFull(fontName, fontFileName, fontProgramStyle,
						fontProgramStretch, fontProgramWeight))
				{

					// Format bits: 1 writes TTF, 4 WOFF, 2 EOT; a setting of 0 is treated as 1,
					// and 5 gives TTF and WOFF but no EOT.
					if ((embedFontFormats & 1) == 1)
					{
						// Embed a TTF file
						FontFile ttfFont = new FontFile();
						ttfFont.setFileName(fontFileName);

						ttfFont.setFontName(fontName);
						ttfFont.setBold(fontProgramWeight.equals(FontWeight.WEIGHT_1));
						ttfFont.setItalic(fontProgramStyle.equals(FontStyle.STYLE_1));

						getFontCallback().saveFont(ttfFont);

						BinaryUtils.copyStream(fontData, ttfFont.getStream());

						// fontSource may read fontData to the end when inlining, so the stream is
						// rewound before the next format reads it.
						ttfFormat = fontSource(ttfFont.getUri(), "ttf", fontData);
						fontData.seek(0L, 0);

						ttfFont.complete();
					}

					if ((embedFontFormats & 4) == 4)
					{
						// Create a WOFF file out of it
						FontFile woffFont = new FontFile();
						woffFont.setFileName(StringUtil.concat(new String[] { PathUtil.getFileNameWithoutExtension(fontFileName), ".woff" }));
						woffFont.setFontName(fontName);
						woffFont.setBold(fontProgramWeight.equals(FontWeight.WEIGHT_1));
						woffFont.setItalic(fontProgramStyle.equals(FontStyle.STYLE_1));

						getFontCallback().saveFont(woffFont);

						MemoryStream woffData = new MemoryStream();
						// The WOFF bytes are converted into their own buffer, rewound, copied to
						// the saved file, and handed to fontSource for inlining.
						WoffConverter.convert(fontData, woffData);
						woffData.seek(0L, 0);
						BinaryUtils.copyStream(woffData, woffFont.getStream());

						woffFormat = fontSource(woffFont.getUri(), "x-font-woff", woffData);
						fontData.seek(0L, 0);

						woffFont.complete();
					}
					// Registration happens after TTF and WOFF but before EOT. The containsFont
					// check above then skips the font on later runs.
					styleSheet.registerFont(font.getFontName(), fontFileName);

					// Create an EOT file
					if ((embedFontFormats & 2) == 2)
					{
						FontFile eotFont = new FontFile();
						eotFont.setFileName(StringUtil.concat(new String[] { PathUtil.getFileNameWithoutExtension(fontFileName), ".eot" }));
						eotFont.setFontName(fontName);
						eotFont.setBold(fontProgramWeight.equals(FontWeight.WEIGHT_1));
						eotFont.setItalic(fontProgramStyle.equals(FontStyle.STYLE_1));

						getFontCallback().saveFont(eotFont);

						EotInfo[] eotInfo = new EotInfo[] { null };
						MemoryStream eotData = new MemoryStream();
						EotConverter.convert(fontData, eotData, true, eotInfo);
						eotData.seek(0L, 0);
						BinaryUtils.copyStream(eotData, eotFont.getStream());

						// The EOT URL gets "?#iefix" appended; in inline mode that URL is replaced
						// by the data URL.
						eotFormat = fontSource(StringUtil.concat(new String[] { eotFont.getUri(), "?#iefix" }), "embedded-opentype", eotData);
						fontData.seek(0L, 0);

						eotFont.complete();
					}
				}

				// Write the @font-face rule
				styleSheet.addFontFaceSources(fontName, eotFormat, woffFormat, ttfFormat,
						fontProgramStyle, fontProgramStretch, fontProgramWeight);

				styleSheet.registerFontFace(fontName, fontFileName, fontProgramStyle, fontProgramWeight, fontProgramStretch);
				styleSheet.flushWriter();
			}
			finally
			{
				if (fontData != null)
					fontData.dispose();
			}
			return;
		}
	}

	/**
	 * Returns the hash of the stream's content as a hexadecimal string.
	 */
	public static String toHexString(InputStream2 stream)
	{
		// The stream is rewound before hashing and again after, so callers find it at position 0.
		stream.seek(TypeUtil.toLong(Integer.valueOf(0), 9), 0);
		HashAlgorithm hasher = HashAlgorithm.create();
		byte[] hashValue = hasher.computeHash(stream);

		stream.seek(TypeUtil.toLong(Integer.valueOf(0), 9), 0);
		int i;
		TextBuilder builder = new TextBuilder();
		// Each hash byte becomes two hex digits, so the string is twice the hash length.
		for (i = 0; i < hashValue.length; i++)
			builder.append(ByteFormatter.format(hashValue[i], "x2"));
		return builder.toString();
	}

	private String fontSource(String urlName, String extension, InputStream2 stream)
	{
		// Font mode 2 inlines the whole stream as base64 after a local() entry, e.g.
		// "url('data:application/ttf;base64,...')"; any other mode references the saved file URL.
		if (options.getFontMode() == 2)
		{
			stream.seek(0L, 0);
			BinaryReader outputStream = new BinaryReader(stream);
			try
			{
				String fontData = NumericParser.toBase64String(outputStream.readBytes((int)stream.getLength()));
				return StringUtil.format("local('\u263a'), url('data:application/{0};base64,{1}')",
						new Object[] { extension, fontData });
			}
			finally
			{
				if (outputStream != null)
					outputStream.dispose();
			}
		}
		else
		{
			return StringUtil.format("url('{0}')", new Object[] { urlName });
		}
	}

	private static String[] splitText(String text, int textLength, float charWidth, float textWidth, float[][] size)
	{

		// size[0] always receives two widths, but the second is only used when the text is
		// actually split.
		size[0] = new float[2];
		String array[] = null;
		// Example: textWidth 12.3 and charWidth 0 give a portion of 12.3, fractions 0.3 up from
		// the floor and 0.7 down from the ceiling, and widths 0.12 and 0.13.
		float widthPortion = textWidth - charWidth;
		float decimalWidth = widthPortion - (float)MathHelper.floor(widthPortion);
		float easternDecimal = (float)MathHelper.ceiling(widthPortion) - widthPortion;
		float westernFraction = (float)MathHelper.floor(widthPortion) / 100.0f;
		float easternFraction = (float)MathHelper.ceiling(widthPortion) / 100.0f;
		float decimalFraction = 0.0f;
		// The larger of the two fractional distances decides which width goes first; with 0.7 >
		// 0.3, the first piece gets 0.12 and the second 0.13.
		if (easternDecimal > decimalWidth)
		{
			decimalFraction = easternDecimal;
			size[0][0] = westernFraction;
			size[0][1] = easternFraction;
		}
		else
		{
			decimalFraction = decimalWidth;
			size[0][0] = easternFraction;
			size[0][1] = westernFraction;
		}

		// The split index scales the letter count by that fraction: 9 letters times 0.7 rounds up
		// to 7, so a 10-character text splits into 8 and 2 characters.
		int split = (int)MathHelper.ceiling(textLength * decimalFraction);
		// 	If the split point is at the end of the text, no splitting is needed.
		if (split + 1 == text.length() || split + 1 == text.length() - 1
				&& (text.charAt(text.length() - 1) == '\r'))
		{
			array = new String[] { text };
		}
		else
		{
			array = new String[2];
			array[0] = StringUtil.substring(text, 0, split + 1);
			array[1] = StringUtil.substring(text, split + 1);
		}
		return array;
	}

	private static boolean computeSpacing(String text, float fontSize, float initialDifference,
			Attributes style, float[] extra,
			int[] prevActualLetters, int[] prevSpaces, float[] difference, float[] actualDifference)
	{
		// All outputs are reset first, so without key 29 the method returns true with zero spacing
		// and no split.
		extra[0] = 0.0f;
		prevActualLetters[0] = 0;
		prevSpaces[0] = 0;
		difference[0] = 0.0f;
		actualDifference[0] = 0.0f;
		if (style.has(29))
		{
			// Key 29 is converted to em of the font size and into hundredths, e.g. 1.23 at size 10
			// gives 0.123 em and about 12.3 hundredths.
			extra[0] = (Float)style.get(29) / fontSize;
			actualDifference[0] = extra[0] * 100.0f;
			float actualSize = (float)MathHelper.floor(actualDifference[0]);
			// Letter gaps are the length minus one, or minus two when the text ends in a carriage
			// return.
			prevActualLetters[0] = (text.length() > 1
					&& text.charAt(text.length() - 1) == '\r')
					? text.length() - 2 : text.length() - 1;
			// difference is the spacing lost by rounding down to whole hundredths, less
			// initialDifference, spread over all gaps: 12.3 rounded to 12 over 4 gaps gives about
			// 0.012.
			difference[0] = (actualDifference[0] - actualSize - initialDifference)
					* prevActualLetters[0] / 100.0f;
			for (int i = 0; i < text.length(); i++)
				if (text.charAt(i) == ' ')
					prevSpaces[0]++;
			// A text without spaces cannot absorb the loss as word spacing, so false asks the
			// caller to split it instead.
			if (prevSpaces[0] == 0)
				return false;
			float actualLetterSpace = 0.0f;
			if (style.has(28))
				actualLetterSpace = (Float)style.get(28) / fontSize;
			if (!DoubleUtils.areClose(difference[0], 0.0f))
			{
				// Splitting is also chosen when the loss per space exceeds 0.1, or when it would
				// nearly cancel the existing word spacing from key 28.
				float averageSpace = difference[0] / prevSpaces[0];
				if (MathHelper.abs(averageSpace) > 0.1f)
				{
					return false;
				}
				if (MathHelper.abs(actualLetterSpace + averageSpace) < 0.01f)
				{
					return false;
				}
			}
			// When the loss can go into word spacing, the letter spacing becomes the rounded
			// value, 0.12 in the example.
			extra[0] = actualSize / 100.0f;
		}
		return true;
	}

	private void writeRunsWithOffsets(String text, TextRun font, Color color,
			Attributes properties)
	{
		float verticalOffset = 0.0f;
		if (properties.has(35))
			verticalOffset = TypeUtil.cast(properties.get(35), float.class).floatValue();

		// Each segment is written on its own; right-to-left segments get an inline div with ltr
		// direction around them.
		Iterable<TextSegmenter.Segment> runResults = TextSegmenter.split(text);
		boolean fontSet = false;

		String fontFamily = fontFamilyOf(font);
		for (TextSegmenter.Segment run : runResults)
		{
			if (run.getText().length() == 0)
				continue;

			// 	Keep right-to-left runs in left-to-right order.
			if (run.isRightToLeft())
			{
				htmlWriter.openDiv();
				htmlWriter.addAttribute(42, "ltr");
				htmlWriter.closeElement().addStyle(23, "inline").closeAll();
			}

			float posWidthPart = 0.0f;
			float extraMul = 0.0f;
			float spaceAdd = 0.0f;
			int prevActualLetters = 0;
			int prevSpaces = 0;

			String arChar[] = new String[] { run.getText() };
			float[] sizes = null;
			float fontPoints = font.getFontSize();
			if (properties.has(27)
					&& (((Integer)properties.get(27)).intValue() == 0
							|| ((Integer)properties.get(27)).intValue() == 1))
			{
				// Kinds 0 and 1 (the sub and sup runs) are enlarged by 1.24 here, unlike 1.2 in
				// the plain path.
				fontPoints *= 1.24f;
			}
			// The size is converted to writer units and floored to hundredths, then converted
			// back; adjusted is the per-character width change this rounding causes, in hundredths
			// of the corrected size.
			float roundFontPoints = (float)Math.floor(htmlWriter.toUnits(fontPoints) * 100.0f);
			float correctFontSize = htmlWriter.fromUnits(roundFontPoints / 100.0f);
			float adjusted = (font.getFont().measureText(text, fontPoints)
					- font.getFont().measureText(text, correctFontSize))
					/ text.length() / correctFontSize * 100.0f;
			float[] posWidthPartArr = new float[] { posWidthPart };
			int[] prevActualSpacesArr = new int[] { prevActualLetters };
			int[] prevSpacesArr = new int[] { prevSpaces };
			float[] extraMulArr = new float[] { extraMul };
			float[] spaceAddArr = new float[] { spaceAdd };
			boolean spliting = !computeSpacing(run.getText(), correctFontSize, adjusted, properties,
					posWidthPartArr, prevActualSpacesArr, prevSpacesArr,
					extraMulArr, spaceAddArr);

			// Output mapping: letter spacing in em, letter and space counts, the rounding loss in
			// extraMul and the spacing in hundredths in spaceAdd.
			posWidthPart = posWidthPartArr[0];
			prevActualLetters = prevActualSpacesArr[0];
			prevSpaces = prevSpacesArr[0];
			extraMul = extraMulArr[0];
			spaceAdd = spaceAddArr[0];

			float[] partWidths;
			// When splitting, each piece gets its own spacing from splitText and the loss is no
			// longer added to word spacing.
			if (spliting)
			{
				float[][] posWidthPartEksp = new float[][] { sizes };
				arChar = splitText(run.getText(), prevActualLetters, adjusted, spaceAdd,
						posWidthPartEksp);
				partWidths = posWidthPartEksp[0];
				extraMul = 0.0f;
			}
			else
			{
				partWidths = new float[] { posWidthPart };
			}

			// The outer element is a div when a vertical offset clips the text, otherwise a span;
			// the first piece's styles go on it, later pieces get nested spans.
			if (verticalOffset != 0.0f)
				htmlWriter.openDiv();
			else
				htmlWriter.openSpan();

			float allExtraSpaceMul = 0.0f;
			for (int stringIndex = 0; stringIndex < arChar.length; stringIndex++)
			{
				String st = arChar[stringIndex];
				if (StringUtil.isNullOrEmpty(st))
				{
					continue;
				}

				TextBuilder styles = new TextBuilder();
				TextBuilder classes = new TextBuilder();

				if (stringIndex == 0)
				{
					if (options.isHiddenTextTransparent() && properties.has(31)
							&& TypeUtil.cast(properties.get(31), boolean.class).booleanValue())
					{
						// Hidden text with the transparency option keeps its layout but gets a
						// zero alpha color.
						Color.fromArgb(0, color.copy()).copyTo(color);
					}

					htmlWriter
							.closeElement()
							.addStyle(13, htmlWriter.formatSize(fontPoints))
							.addStyle(12, fontFamily)
							.addStyle(11, HtmlUtils.colorToCss(color.copy()));

					// The writer's font size is set to the corrected size so em values below are
					// relative to it; it is reset to 12 after each segment.
					htmlWriter.setFontSize(correctFontSize);

					applyOffset(classes, properties);
					float ndv = lineOffset(font, properties);

					if (!DoubleUtils.areClose(ndv, 0.0f))
					{
						htmlWriter.addStyle(27, htmlWriter.formatSize(ndv));
					}

					if (!DoubleUtils.areClose(verticalOffset, 0.0f))
					{
						classes.append("display:inline-block; overflow:hidden; ").appendFormat("height:{0}; ",
								new Object[] { htmlWriter.formatSize(verticalOffset) });
					}

					boolean[] isNewFlag = new boolean[] { fontSet };
					styles.append(htmlWriter.renderStyles(isNewFlag)).append(" ");
					fontSet = isNewFlag[0];

					// Font format 8 adds faux bold or italic only when the family name lacks that
					// word, and also honours the font's own style codes; other formats follow the
					// run flags alone.
					if (options.getFontFormats() == 8)
					{
						// 	Check if we have to draw faux bold or faux italic
						if (!fontFamily.toLowerCase().contains("bold")
								&& (font.getFont().getStyle() == 1 || font.isBold()))
						{
							classes.appendFormat("font-weight:{0};",
									new Object[] { "bold" });
						}

						if (!fontFamily.toLowerCase().contains("italic")
								&& (font.getFont().getStyle() == 2 || font.isItalic()))
						{
							classes.appendFormat("font-style:{0};",
									new Object[] { "italic" });
						}

						if (font.getFont().getStyle() == 4 || (font.getDecorations() & 4) != 0)
							classes.appendFormat("text-decoration:{0};",
									new Object[] { "underline" });

						if (font.getFont().getStyle() == 8 || (font.getDecorations() & 8) != 0)
							classes.appendFormat("text-decoration:{0};",
									new Object[] { "line-through" });
					}
					else
					{
						if (font.isBold())
						{
							classes.appendFormat("font-weight:{0};",
									new Object[] { "bold" });
						}

						if (font.isItalic())
							classes.appendFormat("font-style:{0};",
									new Object[] { "italic" });

						if ((TypeUtil.toInt(Short.valueOf(font.getDecorations()), 7)
								& TypeUtil.toInt(Short.valueOf((short)4), 7)) != 0)
							classes.appendFormat("text-decoration:{0};",
									new Object[] { "underline" });

						if ((TypeUtil.toInt(Short.valueOf(font.getDecorations()), 7)
								& TypeUtil.toInt(Short.valueOf((short)8), 7)) != 0)
							classes.appendFormat("text-decoration:{0};",
									new Object[] { "line-through" });
					}

					if (!options.isHiddenTextTransparent() && properties.has(31)
							&& TypeUtil.cast(properties.get(31), boolean.class).booleanValue())
					{
						classes.append("visibility:hidden;");
					}
				}
				else
				{
					htmlWriter.openSpan();
				}

				// A spacing class is added when the text was split or the piece's value is
				// non-zero, formatted in em.
				if (arChar.length > 1 || !DoubleUtils.areClose(partWidths[stringIndex], 0.0f))
				{
					htmlWriter.closeElement().addStyle(52,
							htmlWriter.formatEm(partWidths[stringIndex]));

					styles.append(' ');
					boolean[] isNewFlag = new boolean[] { fontSet };
					String styleName = htmlWriter.renderStyles(isNewFlag);
					fontSet = isNewFlag[0];
					styles.append(styleName);
				}

				if (styles.getLength() > 0)
				{
					htmlWriter.writeClass(styles.toString());
				}

				// Word spacing is key 28 in em plus the rounding loss spread over the spaces; it
				// is written on the first piece when non-zero and on later pieces only when it
				// differs from the first.
				if (properties.has(28))
				{
					float currentTdk = (Float)properties.get(28);
					float newExtra = currentTdk / htmlWriter.getFontSize();
					if (prevSpaces != 0)
						newExtra += extraMul / prevSpaces;

					if (!DoubleUtils.areClose(allExtraSpaceMul, newExtra))
					{
						classes.appendFormat("word-spacing:{0}; ",
								new Object[] { htmlWriter.formatEm(newExtra) });
					}

					if (stringIndex == 0)
						allExtraSpaceMul = newExtra;
				}

				if (classes.getLength() > 0)
				{
					htmlWriter.addAttribute(30,
							StringUtil.trim(classes.toString(), new char[0]));
				}

				// By operator precedence a piece that is a single space is always written as a
				// non-breaking space, and so is a decorated run that is exactly one space.
				if (font.getDecorations() != 0 && " ".equals(run.getText()) || " ".equals(st))
					htmlWriter.writeNbsp();
				else
					htmlWriter.writeText(st, true, !options.isWhitespaceStrict() || font.getDecorations() == 0);
				// Later pieces close their own nested span; the outer element closes after the
				// loop.
				if (stringIndex > 0)
				{
					htmlWriter.closeTag();
				}
			}

			htmlWriter.closeTag();

			htmlWriter.setFontSize(12.0f);

			if (run.isRightToLeft())
				htmlWriter.closeTag();
		}
	}

	private static float lineOffset(TextRun font, Attributes style)
	{
		// The result is the baseline shift plus a target that starts as the font's vertical shift
		// and may be replaced in the cases below.
		float targetOffset = font.getVerticalShift();

		float actualOffset = font.getFont().measureText(font.getFont().getSampleText(), font.getFontSize());
		// Only a negative measurement of the sample text changes the target: a negative target
		// takes the lower of the two, e.g. -3 and -2 give -3.
		if (actualOffset < 0.0f)
		{
			if (targetOffset < 0.0f)
				targetOffset = MathHelper.min(actualOffset, targetOffset);
			else if (DoubleUtils.areClose(targetOffset, -actualOffset)
					&& font.getFont().getAscent() > 0 && style.has(38))
			{
				targetOffset += style.has(42) ? ((Float)style.get(42)).floatValue() : 0.0f;
			}
			else if (font.getFont().getAscent() == 0 && font.getFont().getLineGap() == 0
					&& font.getFont().getDescent() > 0)
			{
				if (style.has(42))
				{
					return font.getFontSize();
				}
				targetOffset = font.getVerticalShift();
			}
		}
		return font.getBaselineShift() + targetOffset;
	}

	/**
	 * Adds a relative shift for text with a baseline difference.
	 */
	private void applyOffset(TextBuilder classes, Attributes style)
	{
		// Key 38 raises the text: its size becomes a negative relative top offset.
		if (style.has(38))
		{
			classes.appendFormat("position:relative; top:-{0}; ",
					new Object[] { htmlWriter
							.formatSize(TypeUtil.cast(style.get(38), float.class).floatValue()) });
		}
	}

	private void writeRunsPlain(String text, TextRun font, Color color,
			Attributes properties)
	{
		float verticalOffset = 0.0f;
		if (properties.has(35))
			verticalOffset = TypeUtil.cast(properties.get(35), float.class).floatValue();
		// Each segment becomes its own element: a clipping div when there is a vertical offset, an
		// inline div for right-to-left text, otherwise a span.
		List<TextSegmenter.Segment> runResults = TextSegmenter.split(text);
		boolean fontSet = false;

		String fontFamily = fontFamilyOf(font);

		for (TextSegmenter.Segment run : runResults)
		{
			if (run.getText() == null || run.getText().length() == 0)
				continue;

			TextBuilder classes = new TextBuilder();
			TextBuilder styles = new TextBuilder();

			if (!DoubleUtils.areClose(verticalOffset, 0.0f))
			{
				htmlWriter.openDiv();
				styles.append("display:inline-block; overflow:hidden; ").appendFormat("height:{0}; ",
						new Object[] { htmlWriter.formatSize(verticalOffset) });
			}
			else if (run.isRightToLeft())
			{
				htmlWriter.openDiv();
				styles.append("display:inline;");
			}
			else
			{
				htmlWriter.openSpan();
			}

			if (options.isHiddenTextTransparent() && properties.has(31)
					&& TypeUtil.cast(properties.get(31), boolean.class).booleanValue())
			{
				Color.fromArgb(0, color.copy()).copyTo(color);
			}

			float proportionalFontSize = font.getFontSize();
			boolean isScaled = properties.has(27)
					&& (((Integer)properties.get(27)).intValue() == 0
							|| ((Integer)properties.get(27)).intValue() == 1);
			// For kinds 0 and 1 only the written font size is multiplied by 1.2; dividing back
			// keeps the em base at the original size, e.g. 10 is written as 12 while em values use
			// 10.
			if (isScaled)
			{
				proportionalFontSize *= 1.2f;
			}

			htmlWriter.closeElement()
					.addStyle(13, htmlWriter.formatSize(proportionalFontSize))
					.addStyle(12, fontFamily)
					.addStyle(11, HtmlUtils.colorToCss(color.copy()));

			if (isScaled)
			{
				proportionalFontSize /= 1.2f;
			}

			boolean[] isNewFlag = new boolean[] { fontSet };
			classes.append(htmlWriter.renderStyles(isNewFlag)).append(" ");
			fontSet = isNewFlag[0];

			// The finally block resets the font size to 12 even when writing throws.
			try
			{
				htmlWriter.setFontSize(proportionalFontSize);

				if (options.getFontFormats() == 8)
				{
					// 	Check if we have to draw faux bold or faux italic
					if (!fontFamily.toLowerCase().contains("bold")
							&& (font.getFont().getStyle() == 1 || font.isBold()))
					{
						styles.appendFormat("font-weight:{0};", new Object[] { "bold" });
					}

					if (!fontFamily.toLowerCase().contains("italic")
							&& (font.getFont().getStyle() == 2 || font.isItalic()))
					{
						styles.appendFormat("font-style:{0};", new Object[] { "italic" });
					}

					if (font.getFont().getStyle() == 4 || (font.getDecorations() & 4) != 0)
						styles.appendFormat("text-decoration:{0};", new Object[] { "underline" });

					if (font.getFont().getStyle() == 8 || (font.getDecorations() & 8) != 0)
						styles.appendFormat("text-decoration:{0};", new Object[] { "line-through" });
				}
				else
				{
					// Outside font format 8, bold is skipped only when the family contains "Bold"
					// with that exact case, and hidden text is only marked visibility hidden in
					// this branch.
					if (font.isBold() && !fontFamily.contains("Bold"))
					{
						styles.appendFormat("font-weight:{0};", new Object[] { "bold" });
					}

					if (font.isItalic())
						styles.appendFormat("font-style:{0};", new Object[] { "italic" });

					if ((TypeUtil.toInt(Short.valueOf(font.getDecorations()), 7)
							& TypeUtil.toInt(Short.valueOf((short)4), 7)) != 0)
						styles.appendFormat("text-decoration:{0};", new Object[] { "underline" });

					if ((TypeUtil.toInt(Short.valueOf(font.getDecorations()), 7)
							& TypeUtil.toInt(Short.valueOf((short)8), 7)) != 0)
						styles.appendFormat("text-decoration:{0};", new Object[] { "line-through" });

					if (!options.isHiddenTextTransparent() && properties.has(31)
							&& TypeUtil.cast(properties.get(31), boolean.class).booleanValue())
					{
						styles.append("visibility:hidden;");
					}
				}

				// Word spacing from key 28 is written as an absolute size here, not in em, and
				// only when non-zero.
				if (options.isRtl() && properties.has(28))
				{
					float adjustedWordSpacing = (Float)properties.get(28);

					if (!DoubleUtils.areClose(adjustedWordSpacing, 0.0f))
					{
						styles.appendFormat("word-spacing:{0}; ", new Object[] { htmlWriter.formatSize(adjustedWordSpacing) });
					}
				}

				// Baseline offsets from applyOffset and lineOffset only apply with isRtl; a
				// non-zero lineOffset becomes an extra style class.
				if (options.isRtl())
				{
					applyOffset(styles, properties);

					float verticalOffset2 = lineOffset(font, properties);

					if (!DoubleUtils.areClose(verticalOffset2, 0.0f))
					{
						htmlWriter.closeElement()
								.addStyle(27, htmlWriter.formatSize(verticalOffset2));

						isNewFlag[0] = fontSet;
						classes.append(htmlWriter.renderStyles(isNewFlag)).append(" ");
						fontSet = isNewFlag[0];
					}
				}

				if (run.isRightToLeft())
				{
					htmlWriter.addAttribute(42, "ltr");
				}

				// Key 29 spacing becomes a style class; when renderStyles returns false in its
				// flag, an extra rule under the "<cls>ie" selector gives the value in px as size
				// times 1.3333333, e.g. 3 gives 4px.
				if (options.isRtl() && properties.has(29))
				{
					float size = (Float)properties.get(29);
					htmlWriter.closeElement().addStyle(52, htmlWriter.formatSize(size));

					classes.append(' ');
					isNewFlag[0] = fontSet;
					String styleName3 = htmlWriter.renderStyles(isNewFlag);
					fontSet = isNewFlag[0];
					classes.append(styleName3);

					if (!fontSet)
					{
						TextBuilder sb = new TextBuilder();
						sb.appendFormat(
								"\n.{0}ie .{1} ",
								new Object[] {
										StringUtil.replace(options.getCssClass().getName(), ' ', '.'),
										styleName3 })
								.append("{\n")
								.appendFormat("\tletter-spacing: {0}px;\n",
										new Object[] { DoubleUtils.format(
												size * 1.3333333f,
												"0.####", HtmlUtils.getDefaultCulture()) })
								.append("}\n");
						styleSheet.writeRaw(sb.toString(), 1);
					}
				}

				htmlWriter.writeClass(classes.toString());

				if (styles.getLength() > 0)
				{
					htmlWriter.addAttribute(30,
							StringUtil.trim(styles.toString(), new char[0]));
				}

				// 	Render the text and close the element.
				if (" ".equals(run.getText()))
				{
					htmlWriter.writeNbsp().closeTag();
				}
				else
				{
					htmlWriter.writeText(
							run.getText(),
							true,
							!options.isWhitespaceStrict()
									|| font.getDecorations() == 0).closeTag();
				}

			}
			finally
			{
				htmlWriter.setFontSize(12.0f);
			}
		}
	}

	private static String fontFamilyOf(TextRun font)
	{
		// The family is quoted; when the font has no glyph for a space a second fixed family name
		// is appended as a fallback.
		String fontFamily = (font != null && font.getFont().getGlyphTable().getGlyph(' ') == null)
				? StringUtil.format("\"{0}\", \"Times New Roman\"", new Object[] { font.getFontName() })
				: StringUtil.format("\"{0}\"", new Object[] { font.getFontName() });
		return fontFamily;
	}

	private String stripSubsetPrefix(String value)
	{
		// Returns the part after the last '+', e.g. "XYZ+Name" gives "Name"; a name without '+' is
		// returned whole.
		String[] arr = StringUtil.split(value, '+');
		return arr[arr.length - 1];
	}

	@Override
	public final void onImage(Point position,
			SizeF imgExtent, byte[] content, boolean progressive,
			boolean png, boolean interlacing, Attributes properties)
	{
		// Only the bytes, position and size are used; the layer is null so no z-index is taken
		// from it.
		writeImage(content, position.copy(), imgExtent.copy(), null);
	}

	private void writeImage(byte[] data, Point position, SizeF size, Integer layer)
	{
		// The image sits in a relative div; without isRtl the value "-1" is added to place it
		// behind the text.
		htmlWriter.openDiv().closeElement().addStyle(43, "relative");
		if (layer != null && options.isObjectsNonInteractive())
			htmlWriter.addStyle(50, IntParser.format(layer.intValue()));
		if (!options.isRtl())
			htmlWriter.addStyle(50, "-1");
		htmlWriter.closeAll();

		// Image mode 2 writes the bytes inline with a type detected from their content; otherwise
		// the namer picks a file name and format, the callback stores the file and its URI is
		// written.
		if (options.getImageMode() == 2)
		{
			int type = imageNamer.imageTypeCode(data, 0);
			htmlWriter.writeImageData(data, type, size.copy(), StringUtil.EMPTY, position.copy(), layer);
		}
		else
		{
			int[] indexOut = new int[] { 0 };

			String resourceId = imageNamer.nameImage(data, 0, indexOut);
			int index = indexOut[0];

			ImageFile image = new ImageFile();
			image.setFileName(resourceId);
			image.setFormat(index);
			getImageCallback().saveImage(image);

			image.getStream().write(data, 0, data.length);
			image.complete();

			htmlWriter.writeImage(image.getUri(), size.copy(), StringUtil.EMPTY, position.copy(), layer);
		}
		htmlWriter.closeTag();
	}

	private int getSvgImageFormat()
	{
		// Format code requested from the namer; the extension type it returns, not this code,
		// decides in convertBytes whether the data is gzipped.
		return options.isSvgCompressed() ? 2 : 1;
	}

	/**
	 * Renders the vector content of a page group by group.
	 */
	@Override
	public final void onDocumentPage(AbstractDrawable mimage, Map<ShapeGroup, Integer> map)
	{
		if (options.isRtl())
		{
			if (options.isObjectsNonInteractive())
			{
				// The wrapper is written here only when objects are non-interactive; in other
				// cases it is left for the first text or layer.
				if (pendingStart)
				{
					writeViewWrapper();
					pendingStart = false;
				}
			}
		}
		SvgExporter.enableKeepClipCounter();
		// Only direct AbstractDrawable children are rendered. Other children are ignored.
		for (int i = 0; i < mimage.getChildCount(); i++)
		{
			AbstractDrawable image = TypeUtil.as(mimage.getChild(i), AbstractDrawable.class);
			if (image != null)
			{
				renderObject(image, image.getId());
			}
		}
	}

	private void renderObject(AbstractDrawable image, String id)
	{
		// Only subtrees containing a node that is not an AbstractDrawable produce output, and only
		// with isRtl; everything else is skipped.
		if (options.isRtl() && hasNonGroupChild(image))
		{
			htmlWriter.openDiv()
					.closeElement()
					.addStyle(43, "relative");
			if (options.isHeightAdjusted())
			{
				// With height adjustment the block's key 4 value is applied as a negative style
				// value to the wrapper.
				htmlWriter.addStyle(47, htmlWriter.formatSize(-((Float)currentStyle.get(4)).floatValue()));
			}

			if (!StringUtil.isNullOrEmpty(id) && options.isObjectsNonInteractive())
				htmlWriter.addStyle(50, id);
			if (!options.isRtl())
				htmlWriter.addStyle(50, "-1");

			htmlWriter.closeAll();

			RectangleF imageSize = new BoundsCalculator().calculate(image).copy();
			// The bounds are rounded half to even and clamped: with pageWidth 600, a width of 700
			// or 0 becomes 600 and 450 stays 450.
			float width = (float)MathHelper.roundToEven(imageSize.getWidth());
			float height = (float)MathHelper.roundToEven(imageSize.getHeight());
			float w = width > pageWidth ? pageWidth : width == 0.0f ? pageWidth : width;
			float h = height > pageHeight ? pageHeight : height == 0.0f ? pageHeight : height;
			GraphicPage svgImage;
			// With fonts the canvas covers the whole page and the writer is told the page size;
			// otherwise the canvas uses the clamped size.
			if (options.isHasFonts())
			{
				svgImage = new GraphicPage(pageWidth, pageHeight);
				htmlWriter.setImageSize(new SizeF(pageWidth, pageHeight));
			}
			else
				svgImage = new GraphicPage(w, h);
			// For format 4 the drawable is scaled to its rounded bounds, e.g. a width of 100.6
			// rounds to 101 and is scaled by 101/100.6.
			if (options.getImageFormat() == 4)
			{
				Matrix scaleTransform = new Matrix();
				float scaleX = (imageSize.getWidth() == 0.0f) ? 1.0f : width / imageSize.getWidth();
				float scaleY = (imageSize.getHeight() == 0.0f) ? 1.0f : height / imageSize.getHeight();
				scaleTransform.scale(scaleX, scaleY);
				image.setTransform(scaleTransform);
			}
			svgImage.addChild(image);

			if (options.getImageFormat() == 4)
			{
				// Three vector outputs: inline SVG text in image mode 2, the SVG exporter with a
				// ResourceWriter when fonts are present, or one stored SVG file named and gzipped
				// by extension type.
				if (options.getImageMode() == 2)
				{
					String str = ImageExporter.toSvgText(svgImage);
					htmlWriter.writeRaster(str, options.getVectorOption());
				}
				else if (options.isHasFonts())
				{
					ResourceWriter resourceProvider = new ResourceWriter(
							getCssCallback(), getImageCallback(),
							getFontCallback(), this, options.isSvgCompressed());
					SvgSaveOptions baseExporter = new SvgSaveOptions(resourceProvider, false, false, false);
					GraphicPage[] canvases = new GraphicPage[] { svgImage };
					SvgExporter.writeSvgToCallback(canvases, baseExporter);

					htmlWriter.writeVector(resourceProvider.getName(), options.getVectorOption());
				}
				else
				{
					byte[] data = Encoding.getDefault().getBytes(ImageExporter.toSvgText(svgImage));
					int[] extensionOut = new int[] { 0 };

					String resourceId = imageNamer.nameImage(data, getSvgImageFormat(), extensionOut);
					int extensionType = extensionOut[0];

					ImageFile image1 = new ImageFile();
					image1.setFileName(resourceId);
					image1.setFormat(extensionType);
					getImageCallback().saveImage(image1);
					byte[] correctData = ResourceWriter.convertBytes(data, extensionType);
					image1.getStream().write(correctData, 0, correctData.length);
					image1.complete();
					htmlWriter.writeVector(image1.getUri(), options.getVectorOption());
				}
			}
			else
			{
				// Other formats rasterise the canvas and either inline the bytes with the encoder
				// type or store them as a file sized to the unclamped bounds.
				byte[] imageData = ImageExporter.exportImage(svgImage, options);
				if (options.getImageMode() == 2)
				{
					int cType = ImageExporter.toEncoderFormat(options.getImageFormat());
					htmlWriter.writeImageData(imageData, cType, StringUtil.EMPTY, null);
				}
				else
				{
					int[] indexOut = new int[] { 0 };

					String resourceId = imageNamer.nameImage(imageData, 0, indexOut);
					int index = indexOut[0];

					ImageFile image1 = new ImageFile();
					image1.setFileName(resourceId);
					image1.setFormat(index);
					getImageCallback().saveImage(image1);

					image1.getStream().write(imageData, 0, imageData.length);
					image1.complete();

					htmlWriter.writeImage(image1.getUri(), StringUtil.EMPTY, imageSize.copy(), null);
				}
			}
			// The wrapper div is closed and the image size reset so later images are not forced to
			// the page size.
			htmlWriter.closeTag();
			htmlWriter.setImageSize(SizeF.EMPTY.copy());
			return;
		}
	}

	@Override
	public void onLayerStart(Attributes properties)
	{
		// A rotation layer pushes its angle and opens no element; the rotated wrapper is written
		// per text element in onElement.
		if (properties.has(34))
		{
			rotationStack.push(TypeUtil.cast(properties.get(34), float.class));
			return;
		}
		rotationStack.push(0.0f);
		if (options.isRtl() && pendingStart)
		{
			writeViewWrapper();
			pendingStart = false;
		}
		// Plain layers push 0, write the pending view wrapper if isRtl is set, and open a div with
		// the class "<cls>layer" and, when key 33 is present, an extra attribute from it.
		htmlWriter.openDiv().addAttribute(9, StringUtil.concat(new String[] { StringUtil.replace(options.getCssClass().getName(), ' ', '.'), "layer" }));
		if (properties.has(33))
		{
			htmlWriter.addAttribute(43, (String)properties.get(33));
		}
	}

	@Override
	public void onLayerEnd()
	{
		// Pops one entry and closes a div only for a zero entry, matching the div onLayerStart
		// opened for plain layers.
		if (DoubleUtils.areClose(rotationStack.pop().floatValue(), 0.0f))
			htmlWriter.closeTag();
	}

	private float getCurrentRotation()
	{
		// An empty stack counts as no rotation.
		return (rotationStack.size() > 0) ? rotationStack.peek().floatValue() : 0.0f;
	}

	/**
	 * Returns the href for a link target: the URL of an external link,
	 * or the anchor of the matching image for an internal one.
	 */
	public String getLinkHref(Hyperlink target)
	{
		String hrefTarget = null;
		if (target.getType() == 0)
		{
			hrefTarget = target.getUrl();
			if (StringUtil.isNullOrEmpty(hrefTarget))
				hrefTarget = StringUtil.EMPTY;
			else if (StringUtil.startsWith(hrefTarget, "www.", (short)5))
				// 	Add the protocol for the link
				hrefTarget = StringUtil.format("http://{0}", new Object[] { hrefTarget });
		}
		else if (target.getType() == 1 && target.getDestinationType() == 7 && pageImages != null && pageImages.size() > 0)
		{
			int pointsCount = target.getPageIndex();
			if (pageImages.containsKey(target.getPageIndex()))
			{
				List<RectangleF> coordinates = pageImages.get(target.getPageIndex());
				for (int index = 0; index < coordinates.size(); index++)
				{
					if (coordinates.get(index).intersectsWith(target.getArea()))
					{
						TextBuilder hrefStr = new TextBuilder();
						if (options.isPreserveSpaces() && anchorIds != null)
						{
							if (anchorIds.containsKey(pointsCount))
							{
								hrefStr.append(anchorIds.get(Integer.valueOf(pointsCount)));
							}
						}

						return hrefStr
								.appendFormat("#{0}_{1}",
										new Object[] { Integer.valueOf(pointsCount), Integer.valueOf(index) }).toString();
					}
				}
				return hrefTarget;
			}
		}
		// Anything else, including internal links with no intersecting rectangle, returns null.
		return hrefTarget;
	}

	@Override
	public final void onLinkStart(Hyperlink target)
	{
		// The href is resolved when the link starts, so image rectangles must already be set by
		// then.
		currentLink = new LinkInfo(getLinkHref(target), target);
	}

	private void openLink(LinkInfo element)
	{
		// Text outside a link writes no anchor, and closeLink likewise closes nothing.
		if (element == null)
			return;
		htmlWriter.writeAnchor(element.getHref());
		if (element.getTarget().getType() == 0)
			htmlWriter.addAttribute(32, "_blank");
	}

	@Override
	public final void onLinkEnd()
	{
		currentLink = null;
	}

	private void closeLink(LinkInfo element)
	{
		if (element != null)
			htmlWriter.closeTag();
	}

	@Override
	public final void setImageRects(Map<Integer, LinkedList<RectangleF>> imageRects)
	{
		// The map is kept by reference and may be null; endBlock and getLinkHref check for that.
		pageImages = imageRects;
	}

	@Override
	public final void setPageLinks(Map<Integer, Map<Hyperlink, RectangleF>> pageLinks)
	{
		// A top-level renderer keeps the map and its keys as given.
		if (!nested)
		{
			this.pageLinks = pageLinks;
			return;
		}
		this.pageLinks = new HashMap<Integer, Map<Hyperlink, RectangleF>>();
		int index = 0;
		// Nested renderers renumber the maps to follow the current block: with layerCounter 4 and
		// two maps, they are keyed 5 and 6 in the order values() yields them, matching the next
		// blocks' numbers.
		for (Map<Hyperlink, RectangleF> item : pageLinks.values())
		{
			this.pageLinks.put(layerCounter + 1 + index++, item);
		}
	}

	private static boolean hasNonGroupChild(AbstractDrawable g)
	{
		// Searches depth first and stops at the first child that is not an AbstractDrawable; a
		// drawable without children gives false.
		for (int i = 0; i < g.getChildCount(); i++)
		{
			Node child = g.getChild(i);
			if (!(child instanceof AbstractDrawable))
				return true;
			if (hasNonGroupChild(TypeUtil.as(child, AbstractDrawable.class)))
				return true;
		}
		return false;
	}

	private void releaseResources()
	{
		// Returns at once when the page writer is already gone, so repeated calls do nothing.
		if (pageWriter == null)
			return;

		pageWriter.dispose();
		pageWriter = null;

		if (output != null)
		{
			output.close();

			output = null;
		}

		if (baseStream != null)
		{
			// baseStream is closed only when autoClose is false; the field is cleared either way.
			if (!autoClose)
				baseStream.close();
			baseStream = null;
		}
	}

	private void closeStyleSheet()
	{
		// Null-safe, so the sheet is closed at most once whichever path reaches it first.
		if (styleSheet == null)
			return;
		styleSheet.close();
		styleSheet = null;
	}

	/**
	 * Releases the streams and the style sheet of the page.
	 */
	public void releaseAll()
	{
		// Streams are released before the style sheet is closed.
		releaseResources();
		closeStyleSheet();
	}

	protected void disposeImpl(boolean disposing)
	{
		// A call with disposing false releases nothing and leaves the SVG id counter as it is.
		if (!disposing)
			return;

		releaseAll();

		SvgExporter.resetIdCounter();
	}

	@Override
	public final void dispose()
	{
		// Releases everything and then suppresses finalization for this instance.
		disposeImpl(true);
		GcHelper.suppressFinalize(this);
	}

	private void emitMark(int cmd, int id)
	{
		// Without a listener no progress is reported; onBlockBounds sends (1, 0) and endBlock
		// sends (1, 1).
		if (pageInfo == null)
			return;
		pageInfo.onProgress(new ProgressEvent(cmd, 0, id));
	}
}
