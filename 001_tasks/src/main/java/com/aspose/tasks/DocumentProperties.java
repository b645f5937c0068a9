/*
 * Holds four settable text properties (title, author, subject and keywords) and renders them as
 * the description of a labelled element. The constructor fills the inherited value, tooltip and
 * label from decoded constants. getDescription writes an empty line, then a header formatted from
 * the three static constants, then one named pair for each property.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

class DocumentProperties extends LabelledElement
{
    /**
     * The three header constants are decoded once in the static initializer and are used only as
     * the format arguments of the header line in getDescription.
     */
    private static final String HEADER_PREFIX;
    private static final String HEADER_SUFFIX;
    private static final String HEADER_TAIL;
    /**
     * These fields have no initial value, so any property that was never set stays null until its
     * setter is called.
     */
    private String title;
    private String author;
    private String subject;
    private String keywords;
    
    public DocumentProperties() {
        this.setValue(StringDecoder.decode(new byte[]{}));
        this.setTooltip(StringDecoder.decode(new byte[]{}));
        this.setLabel(StringDecoder.decode(new byte[]{}));
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setTitle(final String title) {
        this.title = title;
    }
    
    public final String getAuthor() {
        return this.author;
    }
    
    public final void setAuthor(final String author) {
        this.author = author;
    }
    
    public final String getSubject() {
        return this.subject;
    }
    
    public final void setSubject(final String subject) {
        this.subject = subject;
    }
    
    public final String getKeywords() {
        return this.keywords;
    }
    
    public final void setKeywords(final String keywords) {
        this.keywords = keywords;
    }
    
    @Override
    public String getDescription() {
        final TextBuilder value = new TextBuilder();
        // The output begins with the empty line from writeEmptyLine, so the header always comes
        // second.
        writeEmptyLine(value);
        value.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{DocumentProperties.HEADER_PREFIX, DocumentProperties.HEADER_SUFFIX, DocumentProperties.HEADER_TAIL}));
        // Pairs are written in a fixed order (keywords, subject, title, author), not in the order
        // the fields are declared. A property that was never set is passed to writeNamedPair as
        // null.
        writeNamedPair(value, StringDecoder.decode(new byte[]{}), this.getKeywords());
        writeNamedPair(value, StringDecoder.decode(new byte[]{}), this.getSubject());
        writeNamedPair(value, StringDecoder.decode(new byte[]{}), this.getTitle());
        writeNamedPair(value, StringDecoder.decode(new byte[]{}), this.getAuthor());
        // A final decoded constant is appended after the last pair to close the text.
        value.append(StringDecoder.decode(new byte[]{}));
        return value.toString();
    }
    
    static {
        HEADER_PREFIX = StringDecoder.decode(new byte[]{});
        HEADER_SUFFIX = StringDecoder.decode(new byte[]{});
        HEADER_TAIL = StringDecoder.decode(new byte[]{});
    }
}
