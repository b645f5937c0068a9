/*
 * Renders pages taken from a pipeline input tray by walking each page's drawing tree as a visitor
 * and sending the drawing calls to the device held by a DeviceSink, then hands finished pages to
 * an output pipe. run() drives the loop, and each page's accept(this) calls visitPage, the element
 * handlers in tree order, and endPage. Two stacks carry state across the walk. graphicTextQueue
 * holds one list of deferred shapes per open container. pendingElements records the element that
 * follows a mask, so one extra device state is popped when that element ends. When the loop stops,
 * the sink and the shared resource cache are flushed to the output stream and the pipe is
 * completed.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Block;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.GlyphPositions;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.cache.ResourceCache;
import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.device.DeviceSettings;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Shadow;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.pipeline.InputTray;
import com.aspose.tasks.private_.pipeline.OutputPipe;
import com.aspose.tasks.private_.pipeline.PipeKey;
import com.aspose.tasks.private_.pipeline.PipelineLog;
import com.aspose.tasks.private_.pipeline.Worker;
import com.aspose.tasks.private_.resources.PageInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PageRenderer extends DrawingVisitor implements Worker<Surface> {
	/**
	 * Fixed matrix passed to every image render call; nothing in this class changes it.
	 */
	private final Matrix pageState = new Matrix();
	/**
	 * Shared with deviceSink, which is built over it in the constructor, and written to
	 * outputStream when run() finishes.
	 */
	private final ResourceCache resourceCache;
	private final DeviceSink deviceSink;
	private PageSource pageSource;
	/// <summary>
	/// Shows whether page was rendered even once.
	/// </summary>
	private boolean pageRendered = false;

	/*
	* <summary>
	* Elements added to queue by this renderer.
	* When we will found it on "end" handler, we will pop it from
	* queue, refreshing renderer state.
	* </summary>
	*/
	private final Stack<Node> pendingElements = new Stack<Node>();
	/*
	* <summary>
	* List of queued graphic texts for current page.
	* </summary>
	*/
	private Stack<List<Shape>> graphicTextQueue = new Stack<List<Shape>>();
	/*
	* <summary>
	* Flag of unhandled mask element. The next pushed element is kept
	* as pending until its end handler is reached.
	* </summary>
	*/
	private boolean maskPending;
	/// <returns>
	/// <value>The output stream.</value>
	/// </returns>
	private InputStream2 outputStream;

	/// <summary>
	/// Maximum runs for this thread type.
	/// </summary>
	/// <returns>The max runs.</returns>
	public int getMaxRuns() {
		return 1;
	}

	/**
	 * Count of successful tryAcquireRun calls; volatile so the unlocked first read in
	 * tryAcquireRun sees increments made under runLock, and it is only ever incremented.
	 */
	private volatile int runCount = 0;

	private final Object runLock = new Object();

	/**
	 * Initializes a new instance of the <see cref="PageRenderer"/> class.
	 * 
	 * @param settings Device settings.
	 * @param pageInfo Page information.
	 */
	public PageRenderer(DeviceSettings settings, PageInfo pageInfo) {
		// The cache is created first because DeviceSink takes it, so sink output and
		// getResourceCache() refer to the same cache.
		this.resourceCache = new ResourceCache();
		this.deviceSink = new DeviceSink(this.resourceCache);
		this.deviceSink.setSettings(settings);
		this.deviceSink.setPageInfo(pageInfo);
		this.pageSource = new PageSource(pageInfo);
	}

	/**
	 * Input tray.
	 * 
	 */
	private InputTray<Surface> inputTray;

	/**
	 * Output pipe.
	 * 
	 */
	private OutputPipe<Surface> outputPipe;

	/// <summary>
	/// Thread code.
	/// </summary>
	@Override
	public void run() {
		// All three collaborators must be set before run(); these checks throw before the try
		// block, so in that case the output pipe is neither given an error nor completed.
		if (this.outputStream == null) {
			throw new IllegalArgumentException("Output stream is undefined.");
		}
		if (this.inputTray == null) {
			throw new IllegalArgumentException("Input tray not specified.");
		}
		if (this.outputPipe == null) {
			throw new IllegalArgumentException("Output pipe not specified.");
		}

		// A worker that does not get a run slot logs and returns without touching the pipe, the
		// sink or the cache.
		if (!this.tryAcquireRun()) {
			PipelineLog.log("terminated", this);
			return;
		}

		try {
			PipelineLog.log("started", this);

			while (true) {
				Map.Entry<Integer, Surface> page;

				page = this.inputTray.take();

				// A key of -1 or a null surface is the end-of-input marker and stops the loop
				// without rendering anything.
				if (page.getKey().intValue() == -1 || page.getValue() == null) {
					break;
				}

				/*
				* If output pipe is closed ot other thread error ocurred -
				* terminating.
				*/
				if (this.outputPipe.isFaulted()) {
					break;
				}

				// Double dispatch: the surface calls back visitPage, the handlers for its
				// children, and endPage, which is where pageRendered gets set.
				page.getValue().accept(this);
				/*
				* Now if page was really rendered, we put in in output pipe.
				* Otherwise, we just ignore it and try to get next page.
				*/
				if (this.pageRendered) {
					this.outputPipe.put(new PipeKey(page.getKey()), page.getValue());
				} else {
					PipelineLog.log("Aps page with key " + page.getKey() + " is rendered", this);
				}

				/*
				* If output pipe is closed - terminating.
				*/
				if (this.outputPipe.isClosed()) {
					break;
				}
			}
		} catch (Exception e) {
			// Any exception while taking, rendering or putting is stored on the output pipe
			// instead of leaving run().
			this.outputPipe.setError(e);
		} finally {
			// Runs after a normal end, a break or an error: the sink is flushed first, then the
			// cache it shares is written to outputStream, then the pipe is completed.
			this.deviceSink.flush();
			this.resourceCache.flushTo(this.outputStream);
			this.outputPipe.complete();
			PipelineLog.log("terminated", this);
		}
	}

	/*
	* <summary>
	* Try to acqiure run flag under race contition.
	* </summary>
	*/
	/**
	 * Try acquire worker run flag if maximum limit not reached.
	 * 
	 * @return True if acquired.
	 */
	private boolean tryAcquireRun() {
		/* Check if maximum count reached and we must quit immediately. */
		if (this.runCount > this.getMaxRuns()) {
			return false;
		}

		// Double-checked: the unlocked read above is only a fast exit, and the repeat under
		// runLock stops two threads that read the same count from both incrementing.
		synchronized (this.runLock) {
			if (this.runCount > this.getMaxRuns()) {
				return false;
			}
			this.runCount++;
			return true;
		}
	}

	/*
	* <summary>
	* Accepts element for being handled.
	* </summary>
	* <param name="e"></param>
	*/
	/**
	 * Reference to the element.
	 * 
	 */
	public void acceptElement(Node e) {
		// Lets a caller visit a single node outside run(); dispatch still goes through the node's
		// own accept.
		e.accept(this);
	}

	/// <summary>
	/// Flushes device sink.
	/// </summary>
	public void flushDevice() {
		this.deviceSink.flush();
	}

	/// <summary>
	/// Renders page.
	/// </summary>
	/// <param name="element">Page element.</param>
	@Override
	public void visitPage(Surface element) {
		/* Обработать страницу. */
		this.deviceSink.beginPage(element.getWidth(), element.getHeight());
		/* Handle content */
		this.deviceSink.setResources(element);
	}

	/// <summary>
	/// Page rendered handler.
	/// </summary>
	@Override
	public void endPage(Surface element) {
		// run() forwards a page to the output pipe only when this flag is set, so a page whose
		// endPage never runs is not put.
		this.deviceSink.endPage();
		this.pageRendered = true;
	}

	/*
	* <summary>
	* Page element handler.
	* </summary>
	* <param name="e">The e.</param>
	*/
	/**
	 * Reference to page group element.
	 * 
	 */
	@Override
	public void visitContainer(AbstractDrawable e) {
		// Records e only when a mask is pending; otherwise pendingElements is left as it is.
		this.pushPendingElement(e);

		// The canvas begun here is matched by the popState call in endContainer.
		this.deviceSink.getDevice().beginCanvas(e);

		/*
		* A page without children and with non-empty bounds gets a
		* rectangle outline of its bounds.
		*/
		if ((e.getChildCount() == 0) && (e.getClip() != null) && !new BoundsCalculator().calculate(e.getClip()).isEmpty()) {
			// Example: clip bounds x=10, y=20, width=100, height=50 give the edges
			// (10,20)->(110,20)->(110,70)->(10,70), and setClosed(true) marks the path as closed
			// back to its start. The pen has ARGB 0 and width 0.
			Shape rectFill = new Shape(new Pen(Color.fromArgb(0, 0, 0, 0), 0f));

			PathGeometry rectGp = new PathGeometry();
			rectGp.setClosed(true);
			rectFill.addChild(rectGp);

			RectangleF pr = new BoundsCalculator().calculate(e.getClip());
			rectGp.addLine(new Point(pr.getX(), pr.getY()),
					new Point(pr.getX() + pr.getWidth(), pr.getY()));
			rectGp.addLine(new Point(pr.getX() + pr.getWidth(), pr.getY()),
					new Point(pr.getX() + pr.getWidth(), pr.getY() + pr.getHeight()));
			rectGp.addLine(new Point(pr.getX() + pr.getWidth(), pr.getY() + pr.getHeight()),
					new Point(pr.getX(), pr.getY() + pr.getHeight()));
			// The synthetic outline is drawn at once, before any child content, by visiting it
			// with this renderer.
			rectFill.accept(this);
		}

		/**
		 * Every page has own graphic text list
		 */
		this.graphicTextQueue.push(new LinkedList<Shape>());
	}

	/*
	* <summary>
	* Page element end handler.
	* </summary>
	* <param name="e"></param>
	*/
	/**
	 * Page element.
	 * 
	 */
	@Override
	public void endContainer(AbstractDrawable e) {
		/*
		* Shifting all tracer texts to top of page.
		*/
		for (Shape tracer : this.graphicTextQueue.peek()) {
			// Shapes queued by visitBlock for graphictext blocks inside this container are drawn
			// only now, after all of its children, which places them above that content.
			tracer.accept(this);
		}
		// Balances the push in visitContainer, keeping exactly one list per open container.
		this.graphicTextQueue.pop();

		// Closes the canvas begun in visitContainer; popPendingElement may then pop one more state
		// if this container was recorded after a mask.
		this.deviceSink.getDevice().popState();

		this.popPendingElement(e);
	}

	/*
	* <summary>
	* Текстовый объект.
	* </summary>
	* <param name="e"></param>
	*/
	/**
	 * Text object.
	 * 
	 */
	@Override
	public void visitText(TextDrawCommand e) {
		/*
		* Checking text direction. If it is right to left text we must
		* transpone text.
		*/
		if ((e.getBidiLevel() % 2) == 1) {
			/*
			* Creating widths elements for text.
			*/
			GlyphPositions widths = null;
			// Character positions are optional; without them every advance is measured from the
			// font.
			if (e.getCharPositions() != null) {
				widths = new GlyphPositions(e.getCharPositions(), e.getText().length());
			}

			/*
			* For each character in string, moving current position to its width.
			*/
			float curXPos = e.getLocation().getX();
			for (int i = 0; i < e.getText().length(); ++i) {
				// Stays -1 when there are no stored positions, which selects the font measurement
				// below.
				float charWidth = -1f;
				if (widths != null) {
					charWidth = widths.getAdvance(i);
				}

				// Example: x=100, text "ab" and stored advances 5 and 7 give an end x of 112; e's
				// own location is then overwritten, so the command itself is changed.
				curXPos += DoubleUtils.areEqual(charWidth, -1) ? e.getFont().measureCharWidth(e.getText().charAt(i)) : charWidth;
			}

			/*
			* Moving x position of the start point to the end of the text.
			*/
			e.setLocation(new Point(curXPos, e.getLocation().getY()));
		}

		// since we have different color and font fill / stroke,
		// we should draw text 2 times: 1st - with color fill and no stroke and 2nd - with
		// no color / font fill and with stroke.

		if (e.getStrokeColor() != null && e.getStrokeColor().toArgb() != 0 || e.getPen() != null
				&& e.getPen().getColor() != null && e.getPen().getColor().toArgb() != 0
				|| e.isStroked()) {
			// saving the stroke pen to restore it afterwards
			Pen savedFont = e.getPen();
			// The finally block puts back the original pen reference, so a pen assigned below does
			// not stay on e after this call.
			try {
				/*
				* if rendering mode == 1, then letters should have only a border, without fill.
				*/
				if (((e.getRenderMode() & 1) == 1) && (e.getPen() != null || e.getStrokeColor() != null)) {
					// Render-mode bit 1 thickens the stroke by 1% of the font size: at size 12, a
					// stroke colour alone gives a new pen of width 0.52, and an existing pen gets
					// 0.12 added to its width.
					if (e.getPen() == null && e.getStrokeColor() != null) {
						e.setPen(e.getStrokeColor() != null
								? new Pen(e.getStrokeColor(), 0.4f + 0.01f * e.getFont().getSize())
								: null);
					} else if (e.getPen() != null) {
						e.getPen().setWidth(e.getPen().getWidth() + 0.01f * e.getFont().getSize());
					}
				}

				// drawing text with fill and no stroke
				Shape borderTextFill = e.toShape(true);
				borderTextFill.setBrush(e.getBrush());
				if (e.getShadow() != null && !e.getShadow().isEmpty()) {
					borderTextFill.setShadow(borderTextFill.getShadow() != null ? borderTextFill.getShadow() : new Shadow());
					borderTextFill.getShadow().combine(e.getShadow(), 1);
				}

				borderTextFill.accept(this);
				// Null or empty text ends after the fill pass and skips the stroke pass below,
				// while finally still restores the pen.
				if (StringUtil.isNullOrEmpty(e.getText())) {
					this.popPendingElement(e);
					return;
				}
			} finally {
				// restoring initial stroke
				e.setPen(savedFont);
			}

			TextDrawCommand borderTextStroke = new TextDrawCommand(
					e.getFont(),
					new SolidBrush(Color.getTransparent()),
					null,
					e.getLocation(),
					e.getText(),
					e.getCharSpacing(),
					e.getWordSpacing());
			borderTextStroke.setBidiLevel(e.getBidiLevel());
			borderTextStroke.setBrush(e.getBrush());

			borderTextStroke.setScale(e.getScale());
			borderTextStroke.setRise(e.getRise());
			borderTextStroke.setShadow(e.getShadow() == null ? null : e.getShadow().copy());

			/*
			* Passing the stroke pass of the text to device.
			*/
			this.pushPendingElement(e);

			// The stroke pass is drawn from e itself with the flags false and true; pushing e
			// first lets a pending mask bind to it, and the pop right after releases that state.
			this.deviceSink.getDevice().drawText(e, false, true);

			this.popPendingElement(e);
		} else {
			/*
			* Passing text line to device.
			*/
			this.deviceSink.getDevice().drawTextLine(e, !this.deviceSink.getOptions().isTransformApplied());

			/*
			* Popping pending element.
			*/
			this.popPendingElement(e);
		}
	}

	/*
	* <summary>
	* Border object handler.
	* </summary>
	* <param name="e">The e.</param>
	*/
	/**
	 * Reference to border element.
	 * 
	 */
	@Override
	public void visitShape(Shape e) {
		this.pushPendingElement(e);

		// Opens the border on the device; endShape closes it with endBorder before any
		// pending-mask pop.
		this.deviceSink.getDevice().beginBorder(e);
	}

	/**
	 * Finalization of border state push.
	 */
	@Override
	public void endShape(Shape e) {
		this.deviceSink.getDevice().endBorder();

		this.popPendingElement(e);
	}

	/*
	* <summary>
	* Pushes pending element in stack, if we expect this.
	* </summary>
	* <param name="pe">The pe.</param>
	*/
	/**
	 * Element to push.
	 * 
	 */
	private void pushPendingElement(Node pe) {
		// Only the first element visited after a mask's endBlock is recorded, and the flag is then
		// cleared so later elements are not recorded.
		if (this.maskPending) {
			this.pendingElements.push(pe);
			this.maskPending = false;
		}
	}

	/*
	* <summary>
	* Pops providen element, if it is popped value.
	* </summary>
	* <param name="pv">The pv.</param>
	*/
	/**
	 * Element to pop.
	 * 
	 */
	private void popPendingElement(Node pv) {
		if (this.pendingElements.size() > 0) {
			Node vv = this.pendingElements.peek();
			// Reference comparison on the top of the stack only, so only the exact recorded node
			// pops a state, and nested recordings unwind innermost first.
			if (vv == pv) {
				this.deviceSink.getDevice().popState();
				this.pendingElements.pop();
			}
		}
	}

	/*
	* <summary>
	* DrawableItem object handler.
	* </summary>
	* <param name="e">The e.</param>
	*/
	@Override
	public void visitImage(ImageElement e) {
		// render receives this renderer, the fixed pageState matrix and the image mode from the
		// sink options; a null result means nothing is drawn.
		ImageElement imageObject = e.render(this, this.pageState, false, this.deviceSink.getOptions().getImageMode());
		if (imageObject != null) {
			this.deviceSink.getDevice().drawImage(imageObject);
		}
	}

	/*
	* <summary>
	* Annotation object handler.
	* </summary>
	* <param name="e">The e.</param>
	/// <remarks>We handles PDF masks this way.</remarks>
	*/
	/**
	 * Reference to "annot" element.
	 * 
	 */
	@Override
	public boolean visitBlock(Block e) {
		/*
		* Writing mask object before annot object.
		*/
		if (e.getProperties().containsKey("Type") && e.getProperties().get("Type").toLowerCase().equals("mask")) {
			/*
			* Pushing stub to rendering stack.
			*/
			this.deviceSink.getDevice().beginCanvas(new AbstractDrawable());
			// Matches Type case-insensitively, so "Mask" also begins a stub canvas and then the
			// mask on the device.
			this.deviceSink.getDevice().beginMask(e);
		}

		// Every block other than graphictext returns true, mask blocks included; graphictext
		// returns false after its Shape children are queued, and its other children are not
		// queued.
		if (!e.getProperties().containsKey("Type") || !StringUtil.toLower(e.getProperties().get("Type")).equals("graphictext")) {
			return true;
		}

		for (int i = 0; i < e.getChildCount(); ++i) {
			if (e.getChild(i) instanceof Shape) {
				// Adds to the list of the innermost open container, so a graphictext block must
				// sit inside a container for a list to exist.
				this.graphicTextQueue.peek().add((Shape) e.getChild(i));
			}
		}

		return false;
	}

	/*
	* <summary>
	* Annotation element end handler.
	* </summary>
	* <param name="e"></param>
	*/
	/**
	 * Reference to page element.
	 * 
	 */
	@Override
	public void endBlock(Block e) {
		// The mask was begun in visitBlock; here a clip is pushed and maskPending is set, so the
		// next element passed to pushPendingElement holds that state until its own end handler
		// pops it.
		if (e.getProperties().containsKey("Type") && e.getProperties().get("Type").toLowerCase().equals("mask")) {
			/*
			* Pushing clipping state.
			*/
			this.deviceSink.getDevice().pushClip();

			/**
			 * Pass element in pending state to mask.
			 */
			this.maskPending = true;
		}
	}

	/**
	 * Resource cache.
	 * 
	 */
	public ResourceCache getResourceCache() {
		return this.resourceCache;
	}

	/**
	 * Releasing resources.
	 */
	@Override
	public void dispose() {
		// Disposes only the output stream, and skips it when it is null.
		if (this.outputStream != null) {
			this.outputStream.dispose();
		}
	}
}
