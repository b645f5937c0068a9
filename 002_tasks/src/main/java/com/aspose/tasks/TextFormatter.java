package com.aspose.tasks;

interface TextFormatter {
    String formatText(String text);

    void setHandler(ReportPage item);
}
