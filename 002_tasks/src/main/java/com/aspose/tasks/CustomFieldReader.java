package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class CustomFieldReader extends ExtendedAttributesWriter2
{
    CustomFieldReader(Project project, ReaderContext properties)
    {
        super(project, properties);
    }

    @Override
    protected int getNameIndex(String name)
    {
        return TypeIdRegistry.getInstance().getId(name);
    }

    @Override
    void initialize()
    {
        int fieldId = getData().getColumnIndex(StringDecoder.decode(new byte[] {}));
        if (fieldId == -1)
        {
            return;
        }

        Iterator iterator = getData().getRows().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ItemList items = (ItemList) iterator.next();
                if (items.size() <= 0)
                {
                    continue;
                }

                Task task = getProject().getRootTask().getChildren()
                    .getByUid(MppExtendedAttributeParser.parseIntValue((String) items.itemAt(fieldId)));
                if (task == null)
                {
                    continue;
                }

                applyAttributes(task.getExtendedAttributes(), items);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }
}
