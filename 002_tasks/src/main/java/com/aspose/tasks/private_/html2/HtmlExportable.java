package com.aspose.tasks.private_.html2;

import com.aspose.tasks.private_.contracts.Exportable;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Combines ClosableIterator and Exportable and declares no members of its own.
 */
public interface HtmlExportable extends ClosableIterator, Exportable {
}
