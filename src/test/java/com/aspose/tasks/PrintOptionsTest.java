/*
 * Checks that PrintOptions, given a landscape Letter paper from a stubbed printer, turns the page
 * to portrait.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.printing.EffectiveSettings;
import com.aspose.tasks.private_.printing.PaperSize;
import org.junit.jupiter.api.Test;

class PrintOptionsTest {
    @Test
    void landscapePaperIsTurnedToPortrait() {
        EffectiveSettings paper = new EffectiveSettings(null);
        paper.setPaperSize(new PaperSize("Letter", 1100, 850, 1, true));
        // The subclass reports one printer and injects settings whose device mode holds the
        // landscape paper before the real initialization runs.
        PrintOptions options = new PrintOptions() {
            int countPrinters() { return 1; }
            void initPageSizeFromPrinter() {
                setPrinterSettings(new PrinterSettings() { EffectiveSettings getDevModeInternal() { return paper; } });
                super.initPageSizeFromPrinter();
            }
        };
        // 792 is 1100 scaled by 0.72, so the longer side of the paper must end up as the height.
        assertEquals(792f, options.getPaperSize().getHeight());
    }
}
