/*
 * Static helpers for text layout: a test for blank characters, and a pass that grows the bounds of
 * every leaf piece vertically so that lines placed close together touch.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.layout.CompositeNode;
import com.aspose.tasks.private_.layout.PageContent;
import com.aspose.tasks.private_.layout.PageNode;
import com.aspose.tasks.private_.layout.PageNodeSet;

/**
 * Helpers for the text pieces of a page.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /** A blank: a space, a no-break space or another white space. */
    public static boolean isSpaceLike(char c) {
        // isWhitespace leaves out no-break spaces such as U+00A0, and isSpaceChar leaves out tabs
        // and line breaks, so both tests are needed.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Grows every piece that is not a container by half the margin above and below, so that
     * lines the margin apart meet.
     */
    public static void applyMargin(PageNodeSet pageNodeSet, float margin) {
        for (PageNode node : pageNodeSet) {
            applyMargin(node.getContent(), margin);
        }
    }

    private static void applyMargin(PageContent content, float margin) {
        // Containers are only walked, never grown; only leaves change.
        if (content instanceof CompositeNode) {
            for (PageNode node : (CompositeNode) content) {
                applyMargin(node.getContent(), margin);
            }
        } else {
            RectangleF r = content.getBounds();
            // Half the margin goes above and half below: margin 4 takes y 10, height 20 to y 8,
            // height 24.
            r.setY(r.getY() - margin / 2f);
            r.setHeight(r.getHeight() + margin);
        }
    }
}
