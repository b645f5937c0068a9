/*
 * Get and set accessors for a hyperlink value, its address and its sub-address.
 */
package com.aspose.tasks;

interface HyperlinkInfo {
    String getHyperlink();

    void setHyperlink(String value);

    String getHyperlinkAddress();

    void setHyperlinkAddress(String value);

    String getHyperlinkSubAddress();

    void setHyperlinkSubAddress(String value);
}
