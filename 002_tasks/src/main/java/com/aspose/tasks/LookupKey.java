package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

class LookupKey extends TextWriterBase {
    private static final String header = StringDecoder.decode(new byte[]{});
    private final int hash;
    private final String key;

    /**
     * Ctor
     */
    public LookupKey(LabelledElement labelledElement, String key) {
        this.setLabel(labelledElement.getValue());
        this.setDetail(labelledElement.getTooltip());
        this.setCategory(labelledElement.getLabel());
        this.key = key;
        this.hash = this.computeHash();
    }

    /**
     * Computes the hash from {@link #key}.
     */
    private int computeHash() {
        return IntParser.parse(
                StringHelper.sortKey(this.key, StringDecoder.decode(new byte[]{}), StringHelper.COMPARISON));
    }

    @Override
    public boolean equals(Object obj) {
        LookupKey other = (obj instanceof LookupKey) ? (LookupKey) obj : null;
        if (other == null) {
            return false;
        }

        return StringHelper.areEqual(this.key, other.key);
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
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getKey(), this.getDetail(), this.getLabel()});
    }

    /**
     * Collects the keys into a report.
     */
    public static String toReport(Iterable<LookupKey> keys) {
        LookupKey key;
        TextBuilder output = new TextBuilder();
        TextWriterBase.writeEmptyLine(output);
        output.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header}));
        Iterator iterator = keys.iterator();
        try {
            while (iterator.hasNext()) {
                key = (LookupKey) iterator.next();
                output.append(key.getDescription());
            }
        } finally {
            if (iterator instanceof Disposable) {
                ((Disposable) iterator).dispose();
            }
        }

        output.append(StringDecoder.decode(new byte[]{}));
        return output.toString();
    }
}
