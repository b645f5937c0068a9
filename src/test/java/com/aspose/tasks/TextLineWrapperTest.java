/*
 * Checks how LayoutMeasurer wraps a single text item into lines no wider than a given width, using
 * widths from ColumnWidthCalculator in the default text style. The width helper measures a sample
 * string on one unbounded line, to give a limit that fits exactly that sample. The wrap helper
 * passes one FieldFormatDescriptor through getLines and collects the label of every item on every
 * line, in order.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Cell text wrapped into a column width: at the last space that fits, else inside the word; no text lost or doubled. */
class TextLineWrapperTest {

    private final ColumnWidthCalculator calculator = new ColumnWidthCalculator();
    private final TextStyle style = TextStyle.createDefaultStyle();

    @Test
    void wrapsAtLastFittingSpaceElseInsideTheWord() {
        // The limit fits "alpha beta gam" but not "gamma", so the first line breaks after the
        // space that follows "beta" and keeps that space.
        List<String> words = wrap("alpha beta gamma delta", width("alpha beta gam"));
        assertEquals("alpha beta ", words.get(0));
        // Joining the pieces gives back the input, so no character is lost or repeated at a break.
        assertEquals("alpha beta gamma delta", String.join("", words));

        // With no space to break at, the word itself is split across lines.
        List<String> chars = wrap("abcdefghijklmnop", width("abcdefgh"));
        assertTrue(chars.size() > 1);
        assertEquals("abcdefghijklmnop", String.join("", chars));
    }

    private int width(String text) {
        // Integer.MAX_VALUE as the limit keeps the sample on one line, so the returned width
        // covers the whole run.
        return (int) calculator.layoutText(text, style, Integer.MAX_VALUE).getWidth();
    }

    private List<String> wrap(String text, int width) {
        LayoutMeasurer measurer = new LayoutMeasurer(calculator, style, width);
        List<String> labels = new ArrayList<String>();
        for (FieldListHolder line : measurer.getLines(new ResolvedSeoArray(
                new ExportHook[] {new FieldFormatDescriptor(null, 0, text, null, 0)}))) {
            for (ExportHook item : line.getItems()) {
                labels.add(((FieldFormatDescriptor) item).getLabel());
            }
        }
        return labels;
    }
}
