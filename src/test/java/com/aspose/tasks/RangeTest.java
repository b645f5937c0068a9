/*
 * Checks that Range.rangeOf with an identity extractor takes 1.5 as the minimum and 7.0 as the
 * maximum of an unordered list.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RangeTest {
    @Test
    void rangeOfTakesTheSmallestAndLargestExtractedValues() {
        Range<Double> range = Range.rangeOf(Arrays.asList(3.0, 1.5, 7.0), x -> (Double) x, Double.class);
        assertEquals(1.5, range.getMin());
        assertEquals(7.0, range.getMax());
    }
}
