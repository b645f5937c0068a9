/*
 * Copies extended-attribute values from the reader context's grouped rows onto tasks. initialize
 * finds the column holding a task unique ID, resolves each row to a task and passes the row to
 * applyAttributes, while name lookups go through the shared TypeIdRegistry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CustomFieldReader extends ExtendedAttributesWriter2
{
    CustomFieldReader(Project project, LocalizedStringTable properties)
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
        // Column index of the task ID field; -1 means the rows carry no task ID, so no row can be
        // matched and the method returns at once.
        int fieldId = getContext().indexOf(StringDecoder.decode(new byte[] {}));
        if (fieldId == -1)
        {
            return;
        }

        Iterator iterator = getContext().getGroups().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ItemList items = (ItemList) iterator.next();
                if (items.size() <= 0)
                {
                    continue;
                }

                // The ID cell is parsed as an integer and looked up among the root task's
                // children; empty rows and rows whose ID matches no task are skipped instead of
                // failing.
                Task task = getProject().getRootTask().getChildren()
                    .getByUid(MppExtendedAttributeParser.parseIntValue((String) items.get(fieldId)));
                if (task == null)
                {
                    continue;
                }

                applyAttributes(task.getExtendedAttributes(), items);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
