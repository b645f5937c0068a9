/*
 * Accumulates characters for one TextSegment with a fixed style, size and level, and records names
 * that follow '&' in the text. collectWords appends its whole input to the buffer and also scans
 * it for names. appendChar and removeTrailingChar edit the buffer without scanning. build wraps
 * the collected names and the current text into a new TextSegment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.collections.ItemList;

class TextSegmentBuilder implements SerializableMarker {
    private final TextBuilder buffer = new TextBuilder();
    private final ItemList<String> words = new ItemList<String>();
    private int level;
      private int size;
      private FontDescriptor style;

    public TextSegmentBuilder(FontDescriptor style, int size, int level) {
        this.setStyle(style);
        this.setSize(size);
        this.setLevel(level);
    }

    /**
     * A name starts after an '&' and takes letters, digits and further '&' characters until any
     * other character ends it; each distinct name is stored once. For "a &amp; b" it records
     * "amp", and "&x&y " gives "x&y". An '&' followed directly by another character, such as a
     * space, records the empty string.
     */
    public final void collectWords(String text) {
        buffer.append(text);
        boolean isEntity = false;
        TextBuilder word = new TextBuilder(10);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && !isEntity) {
                isEntity = true;
            } else if (isEntity) {
                if (CharUtil.isLetter(c) || CharUtil.isDigit(c) || c == '&') {
                    word.append(c);
                } else {
                      String s = word.toString();
                      if (!this.words.containsItem(s)) {
                          this.words.addItem(s);
                      }
                      word.setLength(0);
                      isEntity = false;
                }
            }
        }
        // A name still open at the end of the input is recorded here, because the scan state is
        // local and does not carry into the next call.
        if (word.getLength() > 0) {
              String s = word.toString();
              if (!this.words.containsItem(s)) {
                  this.words.addItem(s);
              }
              word.setLength(0);
        }
    }

    public final void appendChar(char c) {
        buffer.append(c);
    }

    public final int getLevel() {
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

    public final int getSize() {
        return this.size;
    }

    private void setSize(int value) {
        this.size = value;
    }

    public final String getText() {
        return buffer.toString();
    }

    public final TextSegment build() {
        return new TextSegment(getStyle(), getSize(), getText(), new GenericListAdapter<String>(words), getLevel());
    }

    /**
     * Looks only at the buffer, so collected names alone do not make the builder non-empty.
     */
    public final boolean isEmpty() {
        return buffer.getLength() == 0;
    }

      @Override
      public String toString() {
          return StringDecoder.decode(new byte[]{}) + buffer;
      }
    /**
     * Removes at most one character, and only when the buffer ends with c; an empty buffer is left
     * unchanged.
     */
    public final void removeTrailingChar(char c) {
        if (buffer.getLength() > 0 && buffer.charAt(buffer.getLength() - 1) == c) {
            buffer.setLength(buffer.getLength() - 1);
        }
    }
}
