/*
 * Holds a label, detail and category copied from a labelled element or a named entity, plus a
 * string key that alone decides equality and hashing. The hash is parsed from the key once in each
 * constructor, while the three texts stay settable. toReport joins the descriptions of many keys
 * between a formatted header and a trailer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class LookupKey extends TextWriterBase {
    private static final String header = StringDecoder.decode(new byte[]{});
    private final int hash;
    private final String key;

    /**
     * Ctor
     */
    public LookupKey(LabelledElement labelledElement, String key) {
        // The element's value becomes the label, its tooltip the detail and its own label the
        // category, unlike the entity constructor, which uses label, alias and name.
        this.setLabel(labelledElement.getValue());
        this.setDetail(labelledElement.getTooltip());
        this.setCategory(labelledElement.getLabel());
        this.key = key;
        // Must come after the key is set, because computeHash reads it.
        this.hash = this.computeHash();
    }

    public LookupKey(AbstractNamedEntity item, String key) {
        this.setLabel(item.getLabel());
        this.setDetail(item.getAlias());
        this.setCategory(item.getName());
        this.key = key;
        this.hash = this.computeHash();
    }

    /**
     * Computes the hash from {@link #key}.
     */
    private int computeHash() {
        // Removes each occurrence of a decoded substring from the key and parses the remainder as
        // an int.
        return IntParser.parse(
                StringUtil.replace(this.key, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY));
    }

    @Override
    public boolean equals(Object obj) {
        LookupKey other = (obj instanceof LookupKey) ? (LookupKey) obj : null;
        if (other == null) {
            return false;
        }

        // Only keys are compared, so instances that differ in label or detail but share a key are
        // equal; hashCode agrees because it derives from the key alone.
        return StringUtil.areEqual(this.key, other.key);
    }

    private String category;

    /**
     * Gets the category.
     */
    public final String getCategory() {
        return category;
    }

    /**
     * Sets the category.
     */
    public final void setCategory(String value) {
        category = value;
    }

    /**
     * Gets the key.
     */
    public final String getKey() {
        return key;
    }

    private String label;

    /**
     * Gets the label.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Sets the label.
     */
    public final void setLabel(String value) {
        label = value;
    }

    private String detail;

    /**
     * Gets the detail.
     */
    public final String getDetail() {
        return detail;
    }

    /**
     * Sets the detail.
     */
    public final void setDetail(String value) {
        detail = value;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String getDescription() {
        // Formats key, detail and label in that order; the category is left out.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getKey(), this.getDetail(), this.getLabel()});
    }

    /**
     * Collects the keys into a report.
     */
    public static String toReport(Iterable<LookupKey> keys) {
        LookupKey key;
        TextBuilder output = new TextBuilder();
        TextWriterBase.writeEmptyLine(output);
        output.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{header}));
        // Keys are appended in iteration order; an empty iterable yields only the blank line,
        // header and trailer.
        Iterator iterator = keys.iterator();
        try {
            while (iterator.hasNext()) {
                key = (LookupKey) iterator.next();
                output.append(key.getDescription());
            }
        } finally {
            // Runs even when a cast or append throws, so closable iterators are released.
            if (iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        output.append(StringDecoder.decode(new byte[]{}));
        return output.toString();
    }
}
