package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.ClosableIterator;
import com.aspose.tasks.private_.util.StringUtil;

import java.util.Iterator;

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
        final StringBuilder sb = new StringBuilder();
        writeHeader(sb);
        sb.b(StringUtil.format(StringDecoder.decode(new byte[]{}), 
            new Object[]{ROOT_TAG, getLabel2()}));
        sb.b(StringDecoder.decode(new byte[]{}));

        Iterator iterator = elements.iterator();
        try
        {
            while (iterator.hasNext())
                sb.a(((NamedBase) iterator.next()).format());
        }
        finally
        {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).close();
        }

        sb.b(StringDecoder.decode(new byte[]{}));
        sb.b(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }
}
