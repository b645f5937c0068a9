/*
 * Renders a labeled element and its child entries as text: describe starts with writeEmpty, then
 * writes a formatted header line from a fixed tag and the label, then appends each child's own
 * description in list order, and closes with fixed lines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class LabeledMarkupElement extends AbstractNamedEntity
{
    private static final String ROOT_TAG = StringDecoder.decode(new byte[]{});

    private String label;

    public final String getLabel2()
    {
        return label;
    }

    private ItemList<NamedBase> elements;

    @Override
    public String describe()
    {
        final TextBuilder sb = new TextBuilder();
        writeEmpty(sb);
        // The format pattern gets ROOT_TAG as its first argument and the label from getLabel2 as
        // its second.
        sb.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), 
            new Object[]{ROOT_TAG, getLabel2()}));
        sb.appendLine(StringDecoder.decode(new byte[]{}));

        Iterator iterator = elements.iterator();
        try
        {
            // Each child's describe result is appended with no added line break, so its line
            // endings come from that child's own text.
            while (iterator.hasNext())
                sb.append(((NamedBase) iterator.next()).describe());
        }
        finally
        {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        sb.appendLine(StringDecoder.decode(new byte[]{}));
        sb.appendLine(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }
}
