/*
 * Tests two page-fit passes on small trees of 10 by 10 spacer nodes. GroupCollapser.collapseRows
 * splices a nested row's children into its parent in place of the nested row.
 * PageElementGrouper.groupConsecutive wraps a run of nodes in one PageRow node that replaces them
 * in their owning list.
 */
package com.aspose.tasks.private_.pagefit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.LeafNode;
import com.aspose.tasks.private_.layout.NodeList2;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageRow;
import com.aspose.tasks.private_.layout.SpacerNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Page-fit grouping passes: collapsing nested rows and grouping runs of nodes. */
class PageFitTest {
    /**
     * Builds a 10 by 10 spacer whose bottom edge sits at the given y, so piece(0, 22) spans y 12
     * to 22. Every piece passes 0 as the second SpacerNode argument.
     */
    private static SpacerNode piece(float left, float bottom) {
        return new SpacerNode(new RectangleF(left, bottom - 10f, 10f, 10f), 0);
    }

    @Test
    void liftedPiecesTakeTheNestedRowsPlace() {
        LeafNode row = new LeafNode(false);
        LeafNode nested = new LeafNode(false);
        SpacerNode a = piece(0f, 10f);
        SpacerNode x = piece(20f, 10f);
        SpacerNode y = piece(40f, 10f);
        SpacerNode b = piece(60f, 10f);
        nested.add(x);
        nested.add(y);
        row.add(a);
        row.add(nested);
        row.add(b);

        // The one-element array is an out slot that receives the collapsed row.
        LeafNode[] result = new LeafNode[]{null};
        assertTrue(new GroupCollapser(row).collapseRows(result));

        List<PageContent> order = new ArrayList<PageContent>();
        for (PageNode node : result[0]) {
            order.add(node.getContent());
        }
        // x and y take the nested row's place between a and b, keeping their own order.
        assertEquals(Arrays.<PageContent>asList(a, x, y, b), order);
    }

    @Test
    void twoNodesWithOneGapFormARow() {
        NodeList2 owner = new NodeList2();
        SpacerNode first = piece(0f, 10f);
        // The first piece spans y 0 to 10 and the second y 12 to 22, which leaves a single gap of
        // 2 between them.
        SpacerNode second = piece(0f, 22f);
        NodeList2 nodes = new NodeList2();
        nodes.add(new PageNode(first, owner));
        nodes.add(new PageNode(second, owner));
        // Each PageNode names owner as its list, and owner holds both nodes, so the grouper can
        // replace them there.
        owner.addAll(nodes);

        assertTrue(PageElementGrouper.groupConsecutive(nodes));

        // Both nodes leave owner, replaced by one node whose content is a PageRow holding them in
        // their original order.
        assertEquals(1, owner.size());
        List<PageContent> row = new ArrayList<PageContent>();
        for (PageNode node : (PageRow) owner.get(0).getContent()) {
            row.add(node.getContent());
        }
        assertEquals(Arrays.<PageContent>asList(first, second), row);
    }
}
