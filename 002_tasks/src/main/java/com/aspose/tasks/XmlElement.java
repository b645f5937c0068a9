/*
 * Labelled element that renders itself and its child writers as multi-line text under a named
 * header.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class XmlElement extends LabelledElement {

    private static final String PREFIX = StringDecoder.decode(new byte[]{});
    private String name;
    private ItemList<TextWriterBase> children;

    public final String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        // Output order is an empty line, the header formatted from PREFIX and the name, one fixed
        // line, each child's description in list order, then two closing lines.
        TextBuilder builder0 = new TextBuilder();
        writeEmptyLine(builder0);
        builder0.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {PREFIX, getName()}));
        builder0.appendLine(StringDecoder.decode(new byte[]{}));
        // children must be set before this is called, or the iteration fails.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                builder0.append(((TextWriterBase) iterator.next()).getDescription());
            }
        } finally {
            // An iterator that is a ClosableIterator is disposed even if a child throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        builder0.appendLine(StringDecoder.decode(new byte[]{}));
        builder0.appendLine(StringDecoder.decode(new byte[]{}));
        return builder0.toString();
    }
}
