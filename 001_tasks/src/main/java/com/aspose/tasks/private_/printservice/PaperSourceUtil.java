/*
 * A single null-tolerant check: a null paper source collection and an empty one both count as
 * having no items.
 */
package com.aspose.tasks.private_.printservice;

import com.aspose.tasks.private_.printing.PrinterSettings;

/**
 * Helpers of the paper sources of a printer.
 */
public final class PaperSourceUtil {
    private PaperSourceUtil() {
    }

    public static boolean hasItems(PrinterSettings.PaperSourceCollection sources) {
        return sources != null && sources.size() > 0;
    }
}
