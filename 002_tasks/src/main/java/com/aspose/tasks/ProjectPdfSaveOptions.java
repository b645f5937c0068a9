package com.aspose.tasks;

/**
 * Represents options how project is saved as PDF file.
 */
class ProjectPdfSaveOptions extends PdfSaveOptions {
}
