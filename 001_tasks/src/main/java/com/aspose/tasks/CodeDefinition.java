package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;

class CodeDefinition extends AbstractNamedEntity {
    private final ItemList<ProjectInfoRecord> attributes;
    private static final String openTag = StringResources.localizedString(new byte[]{});
    private static final String closeTag = StringResources.localizedString(new byte[]{});
    private static final String separator = StringResources.localizedString(new byte[]{});
    private static final String itemSeparator = StringResources.localizedString(new byte[]{});
    private final int uniqueId;
    private String name2;
    private ProjectTextSerializer owner2;
    private final ItemList<DocumentSection> values;

    CodeDefinition(int uniqueId) {
        attributes = new ItemList();
        setAlias(StringResources.localizedString(new byte[]{}));
        setName(StringResources.localizedString(new byte[]{}));
        this.uniqueId = uniqueId;
        values = new ItemList();
    }

    @Override
    public boolean equals(Object obj) {
        CodeDefinition other = TypeUtil.castTo(obj, CodeDefinition.class);
        return other != null && IntParser.areEqual(uniqueId, other.uniqueId);
    }

    public final ItemList<ProjectInfoRecord> getAttributes() {
        return attributes;
    }

    public final int getUniqueId() {
        return uniqueId;
    }

    public final String getName2() {
        return StringUtil.isNullOrEmpty(name2) ? name2 = StringUtil.concat(new String[]{StringResources.localizedString(new byte[]{}), IntParser.toText(getUniqueId())}) : name2;
    }

    public final void setName2(String name2) {
        this.name2 = name2;
    }

    public final ItemList<DocumentSection> getValues() {
        return values;
    }

    private String joinValues() {
        StringBuilder builder;
        Iterator iterator = null;
        (builder = new StringBuilder()).b(StringResources.localizedString(new byte[]{}));
        try {
            iterator = values.iterator();
            while (iterator.hasNext()) {
                DocumentSection section = (DocumentSection) iterator.next();
                builder.a(section.render());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.b(StringResources.localizedString(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(ProjectTextSerializer owner) {
        owner2 = owner;
    }

    @Override
    public int hashCode() {
        return uniqueId;
    }

    public static String formatList(TaskCollection2 definitions) {
        StringBuilder builder;
        Iterator iterator = null;
        (builder = new StringBuilder()).b(StringResources.localizedString(new byte[]{}));
        try {
            iterator = definitions.iterator();
            while (iterator.hasNext()) {
                CodeDefinition definition = (CodeDefinition) iterator.next();
                builder.b(StringUtil.format(StringResources.localizedString(new byte[]{}), new Object[]{definition.getName2(), Integer.valueOf(definition.getUniqueId()), definition.getOwner().getName()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.b(StringResources.localizedString(new byte[]{}));
        return builder.toString();
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        writeHeader(builder);
        builder.b(StringUtil.format(StringResources.localizedString(new byte[]{}), new Object[]{openTag, separator, itemSeparator, closeTag}));
        if (attributes.size() > 0) {
            builder.a(ProjectInfoRecord.joinRecords(attributes));
        }
        builder.a(joinValues());
        builder.b(StringResources.localizedString(new byte[]{}));
        return builder.toString();
    }
}
