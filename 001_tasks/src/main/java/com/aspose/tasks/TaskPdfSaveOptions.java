/*
 * Subclass of PdfSaveOptions that adds or overrides nothing.
 */
package com.aspose.tasks;

class TaskPdfSaveOptions extends PdfSaveOptions {
}
