/*
 * Text converter that formats a string and takes a ReportPage as its handler.
 */
package com.aspose.tasks;

interface TextFormatter extends TextConverter {
    String formatText(String text);

    void setHandler(ReportPage item);
}
