package com.aspose.tasks.private_.layout;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.text.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A piece that holds other pieces. Its bounds are those of what it holds; walking it walks a copy
 * of its entries, so an entry may be removed on the way.
 */
public class CompositeNode extends PageContent implements Iterable<PageNode> {
    /** The flag of getOrdered that puts the largest first. */
    public static final int LARGEST_FIRST = 8;

    final NodeList2 nodes = new NodeList2();

    public Iterator<PageNode> iterator() {
        return new ArrayList<PageNode>(nodes).iterator();
    }

    /** Adds the content unless it is null, this container or held already. */
    public boolean add(PageContent content) {
        if (content == null || content == this || find(content) != null) {
            return false;
        }
        nodes.add(new PageNode(content, nodes));
        content.setParent(this);
        return true;
    }

    public final void prepend(PageContent content) {
        if (content == null || content == this || find(content) != null) {
            return;
        }
        nodes.add(0, new PageNode(content, nodes));
        content.setParent(this);
    }

    public final void addAll(Iterable<PageNode> entries) {
        for (PageNode node : entries) {
            add(node.getContent());
        }
    }

    public final boolean remove(PageContent content) {
        PageNode node = find(content);
        if (node == null) {
            return false;
        }
        node.remove();
        return true;
    }

    /** Takes out all entries. */
    public final void clear() {
        nodes.clear();
    }

    public final int getCount() {
        return nodes.size();
    }

    public final boolean isEmpty() {
        return nodes.isEmpty();
    }

    /** The pieces held here and in nested containers that are not containers themselves. */
    public final int getItemCount() {
        int count = 0;
        for (PageNode node : nodes) {
            PageContent content = node.getContent();
            count += content instanceof CompositeNode ? ((CompositeNode) content).getItemCount() : 1;
        }
        return count;
    }

    @Override
    public RectangleF getBounds() {
        return nodes.getBounds();
    }

    @Override
    public TextStyle getStyle() {
        return nodes.isEmpty() ? null : nodes.get(0).getContent().getStyle();
    }

    @Override
    public int getLayer() {
        return nodes.isEmpty() ? 0 : nodes.get(0).getContent().getLayer();
    }

    /** The share of the bounds that the held pieces cover (at most 1). */
    @Override
    public float getDensity() {
        RectangleF r = getBounds();
        float area = r.getWidth() * r.getHeight();
        if (area <= 0f) {
            return 0f;
        }
        float covered = 0f;
        for (PageNode node : nodes) {
            RectangleF c = node.getContent().getBounds();
            covered += c.getWidth() * c.getHeight() * node.getContent().getDensity();
        }
        return Math.min(1f, covered / area);
    }

    @Override
    public boolean isVisible() {
        for (PageNode node : nodes) {
            if (node.getContent().isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Drops the entries whose content is a container left empty. */
    public void update() {
        for (PageNode node : iterableCopy()) {
            PageContent content = node.getContent();
            if (content instanceof CompositeNode && ((CompositeNode) content).isEmpty()) {
                node.remove();
            }
        }
    }

    /** Updates the nested containers first, then this one. */
    public final void refresh() {
        for (PageNode node : iterableCopy()) {
            if (node.getContent() instanceof CompositeNode) {
                ((CompositeNode) node.getContent()).refresh();
            }
        }
        update();
    }

    /** Puts the entries in reading order: lines from top to bottom, each from left to right. */
    public final void normalize() {
        List<PageNode> ordered = new ArrayList<PageNode>();
        for (NodeRow row : PageNodeList.arrangeRows(nodes)) {
            for (int i = 0; i < row.size(); i++) {
                ordered.add(row.getNodeAt(i));
            }
        }
        nodes.clear();
        nodes.addAll(ordered);
    }

    /** The lines of the held pieces, from top to bottom. */
    public final int rowCount() {
        return PageNodeList.arrangeRows(nodes).size();
    }

    public final NodeRow getRow(int index) {
        return PageNodeList.arrangeRows(nodes).get(index);
    }

    /** All the lines at once, arranged once (rowCount and getRow arrange them on every call). */
    public final List<NodeRow> getRows() {
        return PageNodeList.arrangeRows(nodes);
    }

    /**
     * The entries ordered by left edge (1) or top edge (3), the largest first with
     * LARGEST_FIRST; with deep, the entries of nested containers follow their container's.
     */
    public final NodeList2 getOrdered(int mode, boolean deep) {
        final boolean byTop = (mode & 2) != 0;
        final boolean largestFirst = (mode & LARGEST_FIRST) != 0;
        NodeList2 result = new NodeList2();
        result.addAll(nodes);
        Collections.sort(result, new Comparator<PageNode>() {
            public int compare(PageNode a, PageNode b) {
                RectangleF ra = a.getContent().getBounds();
                RectangleF rb = b.getContent().getBounds();
                int order = byTop ? Float.compare(ra.getTop(), rb.getTop()) : Float.compare(ra.getLeft(), rb.getLeft());
                return largestFirst ? -order : order;
            }
        });
        if (deep) {
            NodeList2 all = new NodeList2();
            for (PageNode node : result) {
                all.add(node);
                if (node.getContent() instanceof CompositeNode) {
                    all.addAll(((CompositeNode) node.getContent()).getOrdered(mode, true));
                }
            }
            return all;
        }
        return result;
    }

    public final PageNodeList findLeft(PageNode node, float distance, float extra) {
        return PageNodeList.findSide(nodes, node, PageNodeList.LEFT, distance, extra);
    }

    public final PageNodeList findRight(PageNode node, float distance, float extra) {
        return PageNodeList.findSide(nodes, node, PageNodeList.RIGHT, distance, extra);
    }

    public final PageNodeList findAbove(PageNode node, float distance, float extra) {
        return PageNodeList.findSide(nodes, node, PageNodeList.ABOVE, distance, extra);
    }

    public final PageNodeList findBelow(PageNode node, float distance, float extra) {
        return PageNodeList.findSide(nodes, node, PageNodeList.BELOW, distance, extra);
    }

    public final PageNodeList findLeading(PageNode node, float distance, float extra) {
        return PageNodeList.findLeading(nodes, node, distance, extra);
    }

    public final PageNodeList findTrailing(PageNode node, float distance, float extra) {
        return PageNodeList.findTrailing(nodes, node, distance, extra);
    }

    public final PageNodeList findIntersecting(RectangleF area) {
        return PageNodeList.findIntersecting(nodes, area);
    }

    public final PageNodeList getNodesNear(RectangleF area, float tolerance) {
        return PageNodeList.findNear(nodes, area, tolerance);
    }

    private PageNode find(PageContent content) {
        for (PageNode node : nodes) {
            if (node.getContent() == content) {
                return node;
            }
        }
        return null;
    }

    private List<PageNode> iterableCopy() {
        return new ArrayList<PageNode>(nodes);
    }
}
