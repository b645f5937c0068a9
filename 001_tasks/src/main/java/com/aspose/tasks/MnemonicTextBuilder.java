/*
 * Accumulates display text for an item identified by parent, id and kind, and gathers the access
 * keys marked by '&' in that text. appendText keeps the raw text, markers included, and adds each
 * new key to the accelerator list, while appendChar extends the text but finds no keys. build
 * wraps the text, keys and identifiers into a FieldFormatDescriptor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class MnemonicTextBuilder implements Marker {
    public MnemonicTextBuilder(NamedKey parent, int id, int kind) {
        setParent(parent);
        setId(id);
        setKind(kind);
    }

    private final TextBuilder text = new TextBuilder();

    public final void appendText(String text) {
        this.text.append(text);

        // Characters following '&' are collected as access keys
        boolean insideAccessKey = false;
        TextBuilder pendingKey = new TextBuilder(10);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // Only a '&' that arrives while no key is open starts one; inside a key, consumeChar
            // keeps '&' as part of it, so "&a&b" gives the single key "a&b".
            if (c == '&' && !insideAccessKey) {
                insideAccessKey = true;
                continue;
            } else if (insideAccessKey) {
                insideAccessKey = consumeChar(c, pendingKey);
            }
        }

        // A key still open when the text ends, as in "Save &As", is recorded here because no later
        // character closed it.
        if (pendingKey.getLength() > 0) {
            String key = pendingKey.toString();

            if (!accelerators.containsItem(key)) {
                accelerators.addItem(key);
            }

            pendingKey.setLength(0);
        }
    }

    public final void appendChar(char c) {
        this.text.append(c);
    }

    private int kind;

    public final int getKind() {
        return kind;
    }

    private void setKind(int value) {
        kind = value;
    }

    private NamedKey parent;

    public final NamedKey getParent() {
        return parent;
    }

    private void setParent(NamedKey value) {
        parent = value;
    }

    private int id;

    public final int getId() {
        return id;
    }

    private void setId(int value) {
        id = value;
    }

    public final String getText() {
        return this.text.toString();
    }

    private final ItemList<String> accelerators = new ItemList<String>();

    public final FieldFormatDescriptor build() {
        return new FieldFormatDescriptor(getParent(), getId(), this.text.toString(), new ResourceNoteList(accelerators), getKind());
    }

    public final boolean isEmpty() {
        return this.text.getLength() == 0;
    }

    /**
     * Keeps the key open on a letter, digit or '&'. Any other character closes the key, records it
     * once in accelerators, and is itself skipped, so "&File Menu" records only "File".
     */
    private boolean consumeChar(char charValue, TextBuilder sb) {
        if (CharUtil.isLetter(charValue) || CharUtil.isDigit(charValue) || charValue == '&') {
            sb.append(charValue);
            return true;
        }

        String key = sb.toString();

        if (!accelerators.containsItem(key)) {
            accelerators.addItem(key);
        }

        sb.setLength(0);
        return false;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + this.text;
    }

    /**
     * Removes at most one character, and only when the text ends with ch.
     */
    public final void removeTrailingChar(char ch) {
        if (this.text.getLength() > 0) {
            if (this.text.charAt(this.text.getLength() - 1) == ch) {
                this.text.setLength(this.text.getLength() - 1);
            }
        }
    }
}
