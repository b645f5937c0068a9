/*
 * Holds one page of a resource view, identified by an integer key that alone decides equality and
 * the hash code. The page collects format settings and text summaries. describe writes a formatted
 * header, then the settings block when there are any settings, then the summaries wrapped between
 * fixed lines. toDescriptions lists many pages, each with its label, key and owner key. The label
 * is generated from the key on first read unless one was set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourcePage extends AbstractNamedEntity {
    /**
     * The four header arguments, passed in this order to the format string in describe.
     */
    private static final String firstArgument = StringDecoder.decode(new byte[]{});
    private static final String fourthArgument = StringDecoder.decode(new byte[]{});
    private static final String secondArgument = StringDecoder.decode(new byte[]{});
    private static final String thirdArgument = StringDecoder.decode(new byte[]{});
    private ProjectModel owner2;
    private final ItemList<FormatSettings> items = new ItemList<FormatSettings>();
    private final int key;
    private String label2;
    private final ItemList<TextSummary> entries = new ItemList<TextSummary>();

    ResourcePage(int key) {
        this.setAlias(StringDecoder.decode(new byte[]{}));
        this.setName(StringDecoder.decode(new byte[]{}));
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        // TypeUtil.as yields null for any other type, so an object that is not a page is never
        // equal.
        ResourcePage other = TypeUtil.as(obj, ResourcePage.class);
        return other != null && IntParser.areEqual(key, other.key);
    }

    public final ItemList<FormatSettings> getItems() {
        return items;
    }

    public final int getKey() {
        return key;
    }

    public final String getLabel3() {
        // An unset or empty label is built from a fixed prefix and the key, then cached. As a
        // result, setLabel2 with an empty string brings the generated label back on the next read.
        if (StringUtil.isNullOrEmpty(label2)) {
            label2 = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(this.getKey())});
        }
        return label2;
    }

    public final void setLabel2(String value) {
        label2 = value;
    }

    public final ItemList<TextSummary> getEntries() {
        return entries;
    }

    /**
     * Each summary's description is appended, with no separator, between the two fixed lines.
     */
    private String joinEntries() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                TextSummary s = (TextSummary) iterator.next();
                builder.append(s.describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(ProjectModel e) {
        owner2 = e;
    }

    @Override
    public int hashCode() {
        // Returns the key so that pages equal by key share a hash code.
        return key;
    }

    /**
     * Brief description of all pages
     */
    public static String toDescriptions(EntryCollection pages) {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                ResourcePage page = (ResourcePage) iterator.next();
                // Writes one line per page with its label, its key and the key of its owner.
                builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{page.getLabel3(), Integer.valueOf(page.getKey()), page.getOwner().getKey()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    /**
     * Fill page header and append the entries
     */
    @Override
    public String describe() {
        TextBuilder builder = new TextBuilder();
        writeEmpty(builder);
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{firstArgument, secondArgument, thirdArgument, fourthArgument}));
        // The settings block is skipped for a page with no format settings.
        if (items.size() > 0) {
            builder.append(FormatSettings.concatenate(items));
        }
        builder.append(this.joinEntries());
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
