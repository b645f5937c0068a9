package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.Owner;

class AttributeCollection
        extends AttributeBase
{
    private final List<AttributeBase> items = new List<AttributeBase>();

    public AttributeCollection()
    {
        setType((short) 1);
    }


    public final void addAttribute(AttributeBase attr)
    {
        items.addItem(attr);
    }

    final Owner getStream(String name)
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
        if (name == null)
        {
            return false;
        }

        for (int i = 0; i < items.size(); i++)
        {
            if (StringHelper.areEqual(items.getItem(i).getName(), name, (short) 4))
            {
                return true;
            }
        }

        return false;
    }


    public final List<AttributeBase> getAttributes()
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
            AttributeBase attr = items.getItem(i);
            if (StringHelper.areEqual(attr.getName(), name, (short) 4))
            {
                return attr;
            }
        }
        return null;
    }
}
