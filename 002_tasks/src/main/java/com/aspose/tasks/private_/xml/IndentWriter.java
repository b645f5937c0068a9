/*
 * Produces indented XML through a StreamWriter while keeping a stack of open elements. A start tag
 * stays open after its name so writeAttribute can extend it. The next text, child, flush or line
 * break closes it with '>', and ending an element that still has nothing closes it as ' />'. Each
 * element records whether it has children or text, and text turns off indentation for its later
 * children and its end tag, so mixed content is written exactly as given. Calls must nest:
 * attributes come right after their start tag, with one end call per start.
 */
package com.aspose.tasks.private_.xml;

import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes markup to a StreamWriter: start tags with their attributes, text, raw text and end tags,
 * putting each element on its own line, indented by the nesting depth, unless it sits in text.
 */
public class IndentWriter {
    private StreamWriter writer;
    private char indentChar = ' ';
    private int indentSize = 2;
    private int lineSpacing = 1;
    /**
     * Innermost element first; its size is the depth used for indentation.
     */
    private final Deque<Element> open = new ArrayDeque<Element>();
    /**
     * True between a start tag's name (and attributes) and the '>' that closes it.
     */
    private boolean startTagOpen;
    /**
     * Stops indent from putting line breaks before the very first output.
     */
    private boolean wroteAnything;

    /** One open element: its name and what it holds so far. */
    private static final class Element {
        final String name;
        boolean hasElements;
        boolean hasText;

        Element(String name) {
            this.name = name;
        }
    }

    public IndentWriter(StreamWriter writer) {
        this.writer = writer;
    }

    public void setIndentChar(char value) {
        this.indentChar = value;
    }

    public void setIndentSize(int value) {
        this.indentSize = value;
    }

    /** The number of line breaks written where a new line starts. */
    public void setLineSpacing(int value) {
        this.lineSpacing = value;
    }

    public void startTag(String name) {
        closeStartTag();
        Element parent = open.peek();
        if (parent != null) {
            parent.hasElements = true;
        }
        // Inside text the new child follows the text directly, so no break or indent is added.
        if (parent == null || !parent.hasText) {
            indent(open.size());
        }
        write("<" + name);
        open.push(new Element(name));
        startTagOpen = true;
    }

    /** Starts the element in the namespace given by value. */
    public void startTagWithValue(String name, String value) {
        startTag(name);
        writeAttribute("xmlns", value);
    }

    public void writeAttribute(String name, String value) {
        // Once anything else has been written after the start tag, an attribute would land in
        // content, so it is rejected.
        if (!startTagOpen) {
            throw new IllegalStateException(com.aspose.tasks.private_.runtime.StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), name));
        }
        write(" " + name + "=\"" + escapeAttribute(value) + "\"");
    }

    /** Ends the innermost element; one with no content is closed in its start tag. */
    public void closeElement() {
        endElement(false);
    }

    /** Ends the innermost element with a full end tag, even when it holds nothing. */
    public void closeLine() {
        endElement(true);
    }

    private void endElement(boolean full) {
        // poll removes the innermost element; with no open element it gives null and the call
        // throws.
        Element element = open.poll();
        if (element == null) {
            throw new IllegalStateException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        if (startTagOpen) {
            startTagOpen = false;
            if (!full) {
                write(" />");
                return;
            }
            write(">");
        } else if (element.hasElements && !element.hasText) {
            // Only an element holding children but no text puts its end tag on a new line at its
            // own depth. For example, start a, start b, closeElement, closeElement gives <a>, a
            // break and two spaces, <b />, a break, then </a>.
            indent(open.size());
        }
        write("</" + element.name + ">");
    }

    public void writeText(String text) {
        // Empty text writes nothing and does not mark the element as holding text, so its layout
        // stays indented.
        if (text == null || text.length() == 0) {
            return;
        }
        markText();
        write(XmlElement.escape(text));
    }

    public void writeRaw(String text) {
        if (text == null) {
            return;
        }
        // Raw text is written unescaped but still counts as text for indentation; an empty string
        // marks the element without producing output.
        markText();
        write(text);
    }

    /** Writes a document type declaration: name, public id, system id and internal subset. */
    public void writeStyle(String name, String publicId, String systemId, String subset) {
        // Closes any pending start tag first so the declaration is not written inside it.
        closeStartTag();
        TextBuilder builder = new TextBuilder();
        builder.append("<!DOCTYPE ").append(name);
        if (publicId != null) {
            builder.append(" PUBLIC \"").append(publicId).append("\"");
            if (systemId != null) {
                builder.append(" \"").append(systemId).append("\"");
            }
        } else if (systemId != null) {
            builder.append(" SYSTEM \"").append(systemId).append("\"");
        }
        if (subset != null) {
            builder.append(" [").append(subset).append("]");
        }
        builder.append(">");
        write(builder.toString());
    }

    public void newLine() {
        closeStartTag();
        // At least one break is written, even when lineSpacing is 0 or negative.
        for (int i = 0; i < Math.max(lineSpacing, 1); i++) {
            write("\n");
        }
    }

    public void flush() {
        // A pending start tag is closed here, so attributes can no longer be added after a flush.
        closeStartTag();
        writer.flush();
    }

    public void dispose() {
        // The writer is cleared after closing, so a second dispose does nothing.
        if (writer == null) {
            return;
        }
        flush();
        writer.close();
        writer = null;
    }

    private void markText() {
        closeStartTag();
        Element current = open.peek();
        if (current != null) {
            current.hasText = true;
        }
    }

    private void closeStartTag() {
        if (startTagOpen) {
            write(">");
            startTagOpen = false;
        }
    }

    private void indent(int depth) {
        if (!wroteAnything) {
            return;
        }
        for (int i = 0; i < Math.max(lineSpacing, 1); i++) {
            write("\n");
        }
        TextBuilder builder = new TextBuilder();
        // With depth 2 and the default size 2, four indent characters follow the breaks.
        for (int i = 0; i < depth * indentSize; i++) {
            builder.append(indentChar);
        }
        write(builder.toString());
    }

    private void write(String text) {
        // Empty strings are skipped so they do not count as output for wroteAnything.
        if (text.length() != 0) {
            writer.write(text);
            wroteAnything = true;
        }
    }

    private static String escapeAttribute(String value) {
        // A null value is written as an empty attribute value.
        if (value == null) {
            return "";
        }
        return XmlElement.escape(value);
    }
}
