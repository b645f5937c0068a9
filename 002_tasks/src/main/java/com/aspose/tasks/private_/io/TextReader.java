/*
 * Holds the whole text and one position into it. peek, read, readLine and readToEnd all inspect or
 * advance that single position, so their calls can be mixed in any order. Closing drops the text,
 * and every read after that throws IllegalStateException.
 */
package com.aspose.tasks.private_.io;

/**
 * Reads characters and lines from a text. A line ends at "\n", "\r" or "\r\n".
 */
public class TextReader {
    private String text;
    private int position;

    public TextReader(String text) {
        if (text == null) {
            throw new NullPointerException("text");
        }
        this.text = text;
    }

    private void ensureOpen() {
        if (text == null) {
            throw new IllegalStateException("Cannot read from a closed TextReader.");
        }
    }

    /**
     * The next character, without moving past it, or -1 at the end.
     */
    public int peek() {
        ensureOpen();
        // Characters come back as int so that -1 cannot clash with any char value.
        return position < text.length() ? text.charAt(position) : -1;
    }

    /**
     * The next character, or -1 at the end.
     */
    public int read() {
        ensureOpen();
        return position < text.length() ? text.charAt(position++) : -1;
    }

    /**
     * The next line without its line break, or null at the end.
     */
    public String readLine() {
        ensureOpen();
        // An empty or fully read text gives null. A trailing break adds no empty line: "a\n"
        // yields "a", then null.
        if (position >= text.length()) {
            return null;
        }
        int start = position;
        while (position < text.length()) {
            char c = text.charAt(position);
            if (c == '\r' || c == '\n') {
                String line = text.substring(start, position);
                position++;
                // Swallows the '\n' of a "\r\n" pair so it is not read as an extra empty line:
                // "a\r\nb" gives "a", then "b".
                if (c == '\r' && position < text.length() && text.charAt(position) == '\n') {
                    position++;
                }
                return line;
            }
            position++;
        }
        return text.substring(start);
    }

    public String readToEnd() {
        ensureOpen();
        // At the end of the text this returns "", never null.
        String rest = text.substring(position);
        position = text.length();
        return rest;
    }

    public void close() {
        text = null;
    }

    public void dispose() {
        close();
    }
}
