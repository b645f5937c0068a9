/*
 * Turns each rendered page into a tree of layout nodes (LeafNode) and passes that tree to an
 * ElementMatcher, then does the same for every child page, depth first. The matcher type comes
 * from the layout mode in the options. Mode 0 uses a tree matcher and mode 1 a list matcher. In
 * mode 1 the node bounds are rasterized into an occupancy mask, which BitGrid splits into region
 * rows. In mode 0 the nodes go through optional cleanup, are merged and built into a tree, and
 * rows are then split around elements. The static helpers read the Settings singleton that the
 * constructor configures. The instance is used by constructing it, calling recognize per page,
 * reading the cache and finally calling dispose.
 */
package com.aspose.tasks.private_.pagelayout;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.pagefit.PathSimplifier;
import com.aspose.tasks.private_.nodeops.TreeBuilder;
import com.aspose.tasks.private_.pagefit.PageElementGrouper;
import com.aspose.tasks.private_.pagefit.TextBlockProcessor;
import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeRow;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageElementIterator;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.SpatialIndex;
import com.aspose.tasks.private_.render.BitGrid;
import com.aspose.tasks.private_.render.RenderOptions;
import com.aspose.tasks.private_.render.RenderPage;
import com.aspose.tasks.private_.render.RenderRegion;
import com.aspose.tasks.private_.render.Settings;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.pagemodel.PageHandle;
import com.aspose.tasks.private_.pagemodel.PageRoot;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.utilities.BinaryUtils;

import java.util.LinkedList;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class PageRecognizer implements ClosableIterator
{

	/**
	 * Page store that the cache manager is built over, handed out unchanged by getPageStore.
	 */
	private PageRoot pageStore;
	private PageCacheManager cacheManager;
	/**
	 * Set by initRecognizer and fed every page tree; enter and leave bracket each non-transparent
	 * child page.
	 */
	private ElementMatcher recognizer;
	private RenderOptions options;


	public PageRecognizer(RenderOptions options)
	{
		this.options = options;
		// Settings is a process-wide singleton, so constructing another recognizer reconfigures
		// the static helpers used by every instance.
		Settings.getInstance().configure(this.options.getConfiguration());
		// Linear layout is forced on for every mode except 1, including mode 0.
		if (this.options.getLayoutMode() != 1)
		{
			this.options.setLinearLayout(true);
		}
		pageStore = new PageRoot();
		cacheManager = new PageCacheManager(pageStore);
		// The cache manager is fully configured before initRecognizer gives it to the matcher.
		cacheManager.applySettings(this.options.getCacheSettings());
		cacheManager.setLayoutMode(this.options.getLayoutMode());
		initRecognizer();
	}


	private static List<RectangleF> collectPageBounds(PageNodeSet nodes, List<SpatialIndex.Entry> entries)
	{
		List<RectangleF> bounds = new LinkedList<RectangleF>();
		for (PageNode node : nodes)
		{
			// The returned list and the entries grow in step, one bound and one entry per node, in
			// iteration order.
			bounds.add(node.getContent().getBounds().copy());
			entries.add(new SpatialIndex.Entry(node.getContent().getBounds().copy(), node.getContent()));
		}
		return bounds;
	}


	// Walks the region tree and turns every region that is not split in two into a row of its contents.
	private static void addRegions(RenderRegion region, SpatialIndex collector, PageNodeSet nodes)
	{
		// Region bounds are rounded with MathHelper.roundToEven before they are used to query the
		// index.
		RectangleF rect = RectangleF.fromLTRB((float)MathHelper.roundToEven(region.bounds.getLeft()), (float)MathHelper.roundToEven(region.bounds.getTop()),
				(float)MathHelper.roundToEven(region.bounds.getRight()), (float)MathHelper.roundToEven(region.bounds.getBottom()));
		// A region with only one child both yields a row here and is descended into below.
		if (region.first == null || region.second == null)
		{
			ItemList<PageContent> contents = new ItemList<PageContent>();
			collector.query(rect.copy(), contents);
			float right = rect.getRight();
			float bottom = rect.getBottom();
			float left = rect.getLeft();
			float top = rect.getTop();
			PageRow row = new PageRow();
			for (PageContent content : contents)
			{
				row.add(content);
				right = MathHelper.min(right, content.getBounds().getLeft());
				bottom = MathHelper.min(bottom, content.getBounds().getTop());
				left = MathHelper.max(left, content.getBounds().getRight());
				top = MathHelper.max(top, content.getBounds().getBottom());
			}
			// A leaf region adds a row even when the query finds no contents, so empty rows can
			// reach the set.
			nodes.add((PageContent)row);
		}
		if (region.first != null)
		{
			addRegions(region.first, collector, nodes);
		}
		if (region.second != null)
		{
			addRegions(region.second, collector, nodes);
		}
	}


	static LeafNode buildPage(RenderPage page, float width, float height, int columns, boolean flag, boolean flag1,
			PageRecognizer owner)
	{
		page.prepare();
		PageNodeSet.Result result = PageNodeSet.collect(page.getViewport(), width, owner, page.getContext());
		// More than 500 collected nodes triggers Warnings.reduceNodes on that set before it is
		// used further.
		if (result.getNodes().getCount() > 500)
		{
			Warnings.reduceNodes(result.getNodes());
		}
		// A separate node set is built from the viewport and the hints, and result.getNodes() is
		// merged in later.
		PageNodeSet nodes = new PageNodeSet(page.getViewport(), columns, result.getNodes().getColumnHint(),
				result.getNodes().getRowHint(), flag, flag1);
		LeafNode root;
		if (columns == 1)
		{
			// Rasterize the node bounds into an occupancy mask and split it into regions.
			SpatialIndex collector = new SpatialIndex();
			ItemList<SpatialIndex.Entry> entries = new ItemList<SpatialIndex.Entry>();
			List<RectangleF> bounds = collectPageBounds(nodes, entries);
			collector.build(entries);
			// One mask cell per whole unit of page size, with height giving the rows and width
			// giving the columns.
			int rows = BinaryUtils.toIntTruncated(height);
			int cols = BinaryUtils.toIntTruncated(width);
			byte[][] mask = new byte[rows][cols];
			List<PixelFormatHolder> pixelRects = new LinkedList<PixelFormatHolder>();
			for (RectangleF rect : bounds)
			{
				PixelFormatHolder ir = PixelFormatHolder.fromLTRB(BinaryUtils.toIntTruncated(rect.getLeft()), BinaryUtils.toIntTruncated(rect.getTop()),
						BinaryUtils.toIntTruncated(rect.getRight()), BinaryUtils.toIntTruncated(rect.getBottom())).copy();
				pixelRects.add(ir.copy());
				// Both loops include the right and bottom edges, so a rect with left 2 and right 4
				// fills columns 2, 3 and 4.
				for (int y = ir.getTop(); y <= ir.getBottom(); y++)
				{
					for (int x = ir.getLeft(); x <= ir.getRight(); x++)
					{
						// Cells outside the mask are skipped, so node bounds that reach past the
						// page are clipped instead of throwing.
						if (y >= 0 && y < rows && x >= 0 && x < cols)
						{
							mask[y][x] = (byte)1;
						}
					}
				}
			}
			BitGrid grid = new BitGrid();
			grid.build(mask);
			PageNodeSet regions = new PageNodeSet();
			addRegions(grid.root, collector, regions);
			PageNodeSet regions2 = regions;
			// Collected elements that overlap the region rows are marked before the tree is built
			// from those rows.
			markOccluded(result.getNodes(), regions2);
			root = new TreeBuilder().build(regions2);
			PathSimplifier.optimize(root);
			// The collected nodes and attachments are added only after optimize has run on the
			// region tree.
			root.addAll(result.getNodes());
			root.addAll(result.getAttachments());
		}
		else
		{
			if (Settings.getInstance().getRecognitionSettings().isCleanupEnabled())
			{
				TextBlockProcessor.rebuildPage(nodes);
				PageElementGrouper.groupAll(nodes);
			}
			// convertPage merges the collected nodes into nodes through finishPage, and flatten
			// then splits rows around elements.
			root = flatten(convertPage(nodes, result.getNodes()));
			root.addAll(result.getAttachments());
		}
		return root;
	}


	private static LeafNode finishPage(PageNodeSet nodes, PageNodeSet regions, PageNodeSet extra)
	{
		// Elements in the second set that overlap the first set are marked before the two sets are
		// merged.
		markOccluded(regions, nodes);
		nodes.addAll(regions);
		if (Settings.getInstance().getRecognitionSettings().isCleanupEnabled())
		{
			TextBlockProcessor.processPage(nodes);
		}
		nodes.normalize();
		// When called from convertPage the extra set is empty, so this step and the next one
		// change nothing.
		removeContainedGroups(nodes, extra);
		nodes.addAll(extra);
		LeafNode leaf = new TreeBuilder().build(nodes);
		if (Settings.getInstance().getRecognitionSettings().isCleanupEnabled())
		{
			PathSimplifier.simplify(leaf);
		}
		if (Settings.getInstance().getRecognitionSettings().isSimplificationEnabled())
		{
			// reduceToFixpoint can return a different root, which is why leaf is reassigned.
			leaf = PathSimplifier.reduceToFixpoint(leaf);
		}
		return leaf;
	}


	// Marks non-empty elements that have no overlapping counterpart in the other set.
	private static void markOccluded(PageNodeSet nodes, PageNodeSet others)
	{
		for (PageNode node : nodes)
		{
			PageElementIterator element = (PageElementIterator)TypeUtil.as(node.getContent(), PageElementIterator.class);
			// An element is marked only when findOverlapping with the 0.75 argument returns a
			// non-empty result from the other set. Non-element contents and elements with empty
			// bounds are left unmarked.
			if (element != null && !element.getBounds().isEmpty()
					&& !others.findOverlapping(element.getBounds().copy(), 0.75F).isEmpty())
			{
				element.setMarked(true);
			}
		}
	}


	// Replaces groups that intersect the other set's nodes by their children.
	private static void removeContainedGroups(PageNodeSet nodes, PageNodeSet others)
	{
		PageNodeSet tmp = new PageNodeSet();
		for (PageNode node : others)
		{
			for (PageNode node1 : nodes.findIntersecting(node.getContent().getBounds().copy()))
			{
				// Only composite nodes are dissolved; intersecting leaves stay where they are.
				CompositeNode group = (CompositeNode)TypeUtil.as(node1.getContent(), CompositeNode.class);
				if (group != null)
				{
					for (PageNode pageNode : group)
					{
						tmp.add(pageNode.getContent());
					}
					node1.remove();
				}
			}
		}
		// Promoted children are added after every group has been removed, so they are not examined
		// again during this call.
		nodes.addAll(tmp);
	}


	private static LeafNode convertPage(PageNodeSet nodes, PageNodeSet others)
	{
		PageNodeSet regions = new PageNodeSet();
		return finishPage(nodes, others, regions);
	}


	private void initRecognizer()
	{
		switch (options.getLayoutMode())
		{
			case 0:
				recognizer = new TreeMatcher(cacheManager);
				break;
			case 1:
				recognizer = new ListMatcher(cacheManager);
				break;
			default:
				// Any layout mode other than 0 or 1 makes the constructor throw here.
				throw new InvalidOperationException("Please report exception.");
		}
		recognizer.applySettings(options.getMatchSettings());
	}


	private LeafNode renderPage(RenderPage page, float width, float height, PageRecognizer owner)
	{
		// The layout mode is passed as buildPage's columns argument, so mode 1 takes the mask
		// path.
		return buildPage(page, width, height, options.getLayoutMode(), options.isStrictMode(), options.isExtendedMode(), owner);
	}


	private static LeafNode flatten(LeafNode root)
	{
		LeafNode result = new LeafNode(false);
		for (PageNode node : root)
		{
			if (node.getContent() instanceof LeafNode)
			{
				// Nested LeafNodes stay nested but are rebuilt recursively, so flattenGroups runs
				// on every level.
				result.add(flatten((LeafNode)node.getContent()));
			}
			else
			{
				result.add(node.getContent());
			}
		}
		flattenGroups(result);
		return result;
	}


	// Splits rows that contain elements so that every element stands on its own between the remaining row parts.
	private static void flattenGroups(LeafNode root)
	{
		PageNodeSet tmp = new PageNodeSet();
		for (PageNode node : root)
		{
			PageRow row = (PageRow)TypeUtil.as(node.getContent(), PageRow.class);
			if (row != null)
			{
				boolean flag = false;
				// Rows without any element are copied through unchanged below.
				for (PageNode listItem : (PageRow)node.getContent())
				{
					if (listItem.getContent() instanceof PageElementIterator)
					{
						flag = true;
						break;
					}
				}
				if (flag)
				{
					// Walking the row's contents in order, a row holding [a, b, E, c] with element
					// E becomes row[a, b], E, row[c]. Non-elements from consecutive inner rows
					// join the same new row until an element interrupts them.
					PageRow row2 = new PageRow();
					for (int i = 0; i < row.rowCount(); i++)
					{
						NodeRow column = row.getRow(i);
						for (int i1 = 0; i1 < column.size(); i1++)
						{
							PageContent content = column.get(i1);
							if (content instanceof PageElementIterator)
							{
								if (row2.getCount() != 0)
								{
									tmp.add((PageContent)row2);
									row2 = new PageRow();
								}
								tmp.add(content);
							}
							else
							{
								row2.add(content);
							}
						}
					}
					if (row2.getCount() != 0)
					{
						tmp.add((PageContent)row2);
					}
					// The original row is removed, and its pieces take its place in tmp in their
					// original order.
					node.remove();
					continue;
				}
			}
			tmp.add(node.getContent());
		}
		// The root is refilled from tmp, so the order of the surviving contents is kept.
		root.clear();
		root.addAll((CompositeNode)tmp);
	}


	public void recognize(RenderPage page, RectangleF size)
	{
		LeafNode root = renderPage(page, size.getWidth(), size.getHeight(), this);
		// Bounds mode 0 starts the page with the tree's own bounds. Any other mode uses the tree
		// bounds intersected with the transformed viewport.
		if (Settings.getInstance().getRecognitionSettings().getBoundsMode() == 0)
		{
			recognizer.beginPage(size.getLocation(), root.getBounds().copy());
		}
		else
		{
			recognizer.beginPage(size.getLocation(),
					RectangleF.intersect(new Matrix().transformRect(page.getViewport()).copy(),
							root.getBounds().copy()).copy());
		}
		// A failed match aborts the whole page, and the child pages are not visited.
		if (!recognizer.match(root))
		{
			throw new InvalidOperationException("Please report exception. Page recognition failed.");
		}
		// Children are matched only after their parent, using the same width and height.
		for (RenderPage page1 : page.getChildren())
		{
			processPage(page1, size.getWidth(), size.getHeight());
		}
	}


	void processPage(RenderPage page, float width, float height)
	{
		PageHandle handle = null;
		try
		{
			LeafNode root = renderPage(page, width, height, this);
			// A page whose opacity is set and close to 0 is matched without enter or leave.
			if (!page.hasOpacity() || !DoubleUtils.areClose(page.getOpacity(), 0f))
			{
				handle = recognizer.enter(page);
			}
			if (!recognizer.match(root))
			{
				throw new InvalidOperationException("Please report exception. Page recognition failed.");
			}
			for (RenderPage page1 : page.getChildren())
			{
				processPage(page1, width, height);
			}
		}
		finally
		{
			// The opacity test is repeated so that leave pairs with enter. If rendering throws
			// before enter, leave receives a null handle.
			if (!page.hasOpacity() || !DoubleUtils.areClose(page.getOpacity(), 0f))
			{
				recognizer.leave(handle);
			}
		}
	}


	public PageRoot getCache()
	{
		// Comes from the cache manager, so it must be read before dispose clears the manager.
		return cacheManager.getRoot();
	}


	public PageRoot getPageStore()
	{
		return pageStore;
	}


	@Override
	public void dispose()
	{
		// All fields are nulled, so any later call, including a second dispose, throws
		// NullPointerException.
		pageStore = null;
		cacheManager.clear();
		cacheManager = null;
		recognizer = null;
		options = null;
	}


}
