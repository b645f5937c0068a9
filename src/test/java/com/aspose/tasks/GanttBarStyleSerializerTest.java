/*
 * Builds bar data for one new style with three encoders and checks that the bits for both of its
 * categories, one of them above 31, are set.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.ItemList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** A new bar style (no id yet) shown for categories 40 and 64 + 40 is written with those bits. */
class GanttBarStyleSerializerTest {
    /**
     * A single style named a, shown for categories 40 and 104, which is 64 plus 40.
     */
    static ItemList<GanttBarStyle> styles() {
        GanttBarStyle style = new GanttBarStyle();
        style.setName("a");
        style.setShowForCategories(new ItemList<>(List.of(40, 104)));
        return new ItemList<>(List.of(style));
    }

    @Test
    void keepsCategoriesAbove31() {
        GanttChartView view = new GanttChartView();
        byte[] a = new GanttBarStyleSerializer(view).buildBarDataWithFlag(new byte[0], styles(), true);
        // The serializer and the two writers place the category bits at different byte offsets,
        // but each must have bit 0 set at both category positions.
        assertEquals(1, a[812 + 28 + 16 + 5] & 1);
        assertEquals(1, a[812 + 28 + 24 + 5] & 1);
        for (byte[] b : List.of(new GanttBarStyleWriter(view).buildBarDataWithFlag(new byte[0], styles(), true),
                new GanttBarStyleWriter2(view).encodeStyles(new byte[0], styles(), true))) {
            assertEquals(1, b[2255 + 49 + 5] & 1);
            assertEquals(1, b[2255 + 57 + 5] & 1);
        }
    }
}
