/*
 * Appends each written value to one buffer in call order; a null value appends the text "null".
 */
package com.aspose.tasks.private_.resources;

/**
 * Collects the text written through the save options for the exported document.
 */
public class HtmlWriter {
    private final StringBuilder text = new StringBuilder();
    
    public final void write(String value) {
        this.text.append(value);
    }
}
