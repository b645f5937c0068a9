/*
 * Holds an ordered list of attributes and finds them by their text with a linear scan. The first
 * match wins, so a duplicate added later is never returned by a lookup. getStream builds on
 * findAttribute to expose a found attribute's bytes as an in-memory stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.ItemList;

class AttributeCollection
        extends AttributeBase
{
    private final ItemList<AttributeBase> items = new ItemList<AttributeBase>();

    public AttributeCollection()
    {
        setFlags((short) 1);
    }


    public final void addAttribute(AttributeBase attr)
    {
        items.addItem(attr);
    }

    /**
     * Returns null when no attribute matches; a matching attribute must be a GrowableByteList, or
     * the cast throws.
     */
    final InputStream2 getStream(String name)
    {
        AttributeBase attr = findAttribute(name);
        if (attr == null)
        {
            return null;
        }

        byte[] bytes = ((GrowableByteList)attr).getData();
        return new MemoryStream(bytes, false);
    }

    public final boolean containsAttribute(String name)
    {
        // A null name matches nothing rather than throwing.
        if (name == null)
        {
            return false;
        }

        for (int i = 0; i < items.size(); i++)
        {
            if (StringUtil.areEqual(items.get(i).getText(), name, (short) 4))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns the backing list itself, so changes made through it affect later lookups.
     */
    public final ItemList<AttributeBase> getAttributes()
    {
        return items;
    }

    public final AttributeBase findAttribute(String name)
    {
        if (name == null)
        {
            return null;
        }

        for (int i = 0; i < items.size(); i++)
        {
            AttributeBase attr = items.get(i);
            if (StringUtil.areEqual(attr.getText(), name, (short) 4))
            {
                return attr;
            }
        }
        return null;
    }
}
