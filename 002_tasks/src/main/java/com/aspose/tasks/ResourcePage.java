package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

class ResourcePage extends NamedFieldBase {
    private static final String firstArgument = StringDecoder.decode(new byte[]{});
    private static final String fourthArgument = StringDecoder.decode(new byte[]{});
    private static final String secondArgument = StringDecoder.decode(new byte[]{});
    private static final String thirdArgument = StringDecoder.decode(new byte[]{});
    private AssignmentReport owner2;
    private final ItemList<FormatSettings> items = new ItemList<FormatSettings>();
    private final int key;
    private String label2;
    private final ItemList<TextSummary> entries = new ItemList<TextSummary>();

    ResourcePage(int key) {
        this.setAlias(StringDecoder.decode(new byte[]{}));
        this.setLabel(StringDecoder.decode(new byte[]{}));
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        ResourcePage other = TypeUtil.tryCast(obj, ResourcePage.class);
        return other != null && IntegerBoxing.areEqual(key, other.key);
    }

    public final ItemList<FormatSettings> getItems() {
        return items;
    }

    public final int getKey() {
        return key;
    }

    public final String getLabel3() {
        if (StringUtils.isEmpty(label2)) {
            label2 = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), IntegerBoxing.toString(this.getKey())});
        }
        return label2;
    }

    public final void setLabel2(String value) {
        label2 = value;
    }

    public final ItemList<TextSummary> getEntries() {
        return entries;
    }

    private String joinEntries() {
        StringBuilder builder = new StringBuilder();
        builder.b(StringDecoder.decode(new byte[]{}));
        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                TextSummary s = (TextSummary) iterator.next();
                builder.a(s.describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        builder.b(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(AssignmentReport e) {
        owner2 = e;
    }

    @Override
    public int hashCode() {
        return key;
    }

    /**
     * Brief description of all pages
     */
    public static String toDescriptions(EntryCollection pages) {
        StringBuilder builder = new StringBuilder();
        builder.b(StringDecoder.decode(new byte[]{}));
        Iterator iterator = pages.iterator();
        try {
            while (iterator.hasNext()) {
                ResourcePage page = (ResourcePage) iterator.next();
                builder.b(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{page.getLabel3(), Integer.valueOf(page.getKey()), page.getOwner().getName()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        builder.b(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    /**
     * Fill page header and append the entries
     */
    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        writeHeader(builder);
        builder.b(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{firstArgument, secondArgument, thirdArgument, fourthArgument}));
        if (items.size() > 0) {
            builder.a(FormatSettings.concatenate(items));
        }
        builder.a(this.joinEntries());
        builder.b(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
