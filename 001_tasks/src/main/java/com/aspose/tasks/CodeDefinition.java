/*
 * Holds a numbered definition with a list of attribute records and a list of document sections,
 * and renders it as text. Equality and hashing go by the unique id alone, so names, alias and
 * contents play no part when definitions are compared or used as keys. describe writes a header
 * line, the attribute records only when there are any, and then each section's rendering.
 * formatList writes one line per definition from its second name, id and owner key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CodeDefinition extends AbstractNamedEntity {
    private final ItemList<ProjectInfoRecord> attributes;
    private static final String openTag = StringDecoder.decode(new byte[]{});
    private static final String closeTag = StringDecoder.decode(new byte[]{});
    private static final String separator = StringDecoder.decode(new byte[]{});
    private static final String itemSeparator = StringDecoder.decode(new byte[]{});
    /**
     * Set once in the constructor and the only input to equals and hashCode.
     */
    private final int uniqueId;
    /**
     * Stays empty until set or until getName2 generates and caches a value.
     */
    private String name2;
    private ProjectTextSerializer owner2;
    private final ItemList<DocumentSection> values;

    CodeDefinition(int uniqueId) {
        attributes = new ItemList();
        setAlias(StringDecoder.decode(new byte[]{}));
        setName(StringDecoder.decode(new byte[]{}));
        this.uniqueId = uniqueId;
        values = new ItemList();
    }

    @Override
    public boolean equals(Object obj) {
        CodeDefinition other = TypeUtil.as(obj, CodeDefinition.class);
        // A null argument or one of another type fails the cast and yields false; otherwise only
        // the two ids are compared.
        return other != null && IntParser.areEqual(uniqueId, other.uniqueId);
    }

    public final ItemList<ProjectInfoRecord> getAttributes() {
        return attributes;
    }

    public final int getUniqueId() {
        return uniqueId;
    }

    public final String getName2() {
        // When name2 is null or empty, a fixed prefix is joined with the formatted id and stored
        // back into the field, so later calls return the cached string; for id 7 the result is
        // that prefix followed by "7".
        return StringUtil.isNullOrEmpty(name2) ? name2 = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(getUniqueId())}) : name2;
    }

    public final void setName2(String name2) {
        this.name2 = name2;
    }

    public final ItemList<DocumentSection> getValues() {
        return values;
    }

    /**
     * Renders every section in list order between two fixed lines; with no sections only the two
     * lines come out.
     */
    private String joinValues() {
        TextBuilder builder;
        Iterator iterator = null;
        (builder = new TextBuilder()).appendLine(StringDecoder.decode(new byte[]{}));
        try {
            iterator = values.iterator();
            while (iterator.hasNext()) {
                DocumentSection section = (DocumentSection) iterator.next();
                builder.append(section.render());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(ProjectTextSerializer owner) {
        owner2 = owner;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hash codes.
        return uniqueId;
    }

    public static String formatList(TaskCollection2 definitions) {
        TextBuilder builder;
        Iterator iterator = null;
        (builder = new TextBuilder()).appendLine(StringDecoder.decode(new byte[]{}));
        try {
            iterator = definitions.iterator();
            while (iterator.hasNext()) {
                CodeDefinition definition = (CodeDefinition) iterator.next();
                // Every definition fills the same three-slot pattern with its second name
                // (generated from the id if unset), its id and its owner's key.
                builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{definition.getName2(), Integer.valueOf(definition.getUniqueId()), definition.getOwner().getKey()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    @Override
    public String describe() {
        TextBuilder builder = new TextBuilder();
        writeEmpty(builder);
        // The four fixed tag strings are formatted into one header line that comes before the
        // records.
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{openTag, separator, itemSeparator, closeTag}));
        // Skipped for an empty attribute list so no empty record block is written.
        if (attributes.size() > 0) {
            builder.append(ProjectInfoRecord.joinRecords(attributes));
        }
        // Sections always follow the attributes, and one fixed closing line ends the text.
        builder.append(joinValues());
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
