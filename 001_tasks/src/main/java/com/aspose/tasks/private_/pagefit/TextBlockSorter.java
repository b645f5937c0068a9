/*
 * Sorts page blocks in place by ascending vertical position. The mode and count arguments of the
 * three-argument overload do not affect the order.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.layout.PageContent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextBlockSorter {
    public static void sortTextBlocks(List<PageContent> blocks) {
        sortTextBlocks(blocks, 0, blocks.size());
    }

    public static void sortTextBlocks(List<PageContent> blocks, int mode, int count) {
        Collections.sort(blocks, new VerticalOrderComparator());
    }

    private static class VerticalOrderComparator implements Comparator {
        /**
         * Orders by the sign of the y difference, so blocks at equal height compare as 0 and keep
         * their relative order under the stable Collections.sort. A null block throws
         * ArgumentException.
         */
        public int compareVertical(PageContent a, PageContent b) {
            if (a == null || b == null) throw new ArgumentException("Please report exception. Error in sorting of page text.");

            final float dif = a.getPosition().getY() - b.getPosition().getY();

            if (dif < 0.0f) {
                return -1;
            } else if (dif > 0.0f) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Object a, Object b) {
            return compareVertical((PageContent) a, (PageContent) b);
        }
    }
}
