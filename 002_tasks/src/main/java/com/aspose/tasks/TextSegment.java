/*
 * A run of text with one font descriptor, a font size, a nesting level and an optional collection
 * of parts, used as a line item by LineWrapper. hasParts is computed once at construction and is
 * true only when parts is non-null with at least one entry. The second constructor copies
 * everything but the text from another segment, which is how split heads and tails keep their
 * source's formatting.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class TextSegment implements EmptyMarker {
    private int level;
    private boolean hasParts;
    private IndexedCollection<String> parts;
    private String text;
    private FontDescriptor style;
    /**
     * Stored as an int; LineWrapper converts it to float when it builds the measuring style.
     */
    private int fontSize;

    public TextSegment(FontDescriptor style, int fontSize, String text, IndexedCollection<String> parts, int level) {
        this.setStyle(style);
        this.setFontSize(fontSize);
        this.setText(text);
        this.setParts(parts);
        this.setHasParts(parts != null && parts.getCount() > 0);
        this.setLevel(level);
    }

    public TextSegment(TextSegment baseSegment, String text) {
        this.setStyle(baseSegment.getStyle());
        this.setFontSize(baseSegment.getFontSize());
        this.setText(text);
        this.setParts(baseSegment.getParts());
        this.setHasParts(baseSegment.getParts() != null && baseSegment.getParts().getCount() > 0);
        this.setLevel(baseSegment.getLevel());
    }

        final boolean hasParts() {
        return this.hasParts;
    }

    private void setHasParts(boolean value) {
        this.hasParts = value;
    }

    /**
     * The new segment gets the same parts collection reference, so both segments share one parts
     * collection.
     */
    public final TextSegment copy() {
        return new TextSegment(getStyle(), getFontSize(), getText(), getParts(), getLevel());
    }

        final int getLevel() {
        return this.level;
    }

    private void setLevel(int value) {
        this.level = value;
    }

    public final FontDescriptor getStyle() {
        return this.style;
    }

    private void setStyle(FontDescriptor value) {
        this.style = value;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    private void setFontSize(int value) {
        this.fontSize = value;
    }

        final IndexedCollection<String> getParts() {
        return this.parts;
    }

    private void setParts(IndexedCollection<String> value) {
        this.parts = value;
    }

    public final String getText() {
        return this.text;
    }

    private void setText(String value) {
        this.text = value;
    }

      @Override
      public String toString() {
          // Prefixes a decoded label to the text.
          return StringUtil.concat(StringDecoder.decode(new byte[]{}), getText());
      }
}
