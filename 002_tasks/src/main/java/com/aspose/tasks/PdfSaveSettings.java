/*
 * Subclasses the PDF save options without adding or overriding any member.
 */
package com.aspose.tasks;

class PdfSaveSettings extends PdfSaveOptions
{
}
