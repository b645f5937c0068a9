package com.aspose.tasks.private_.html2;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.contracts.Exportable;

/**
 * Combines Disposable and Exportable and declares no members of its own.
 */
public interface HtmlExportable extends Disposable, Exportable {
}
