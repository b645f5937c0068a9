/*
 * Turns a project node's extended attributes, plus any attributes resolved from outline codes,
 * into one property block appended to a list. Outline codes are matched against the parent
 * project's attribute definitions, and each match is added to the node's own attribute collection.
 * Every attribute in that collection is then bound to the node. The block uses the inherited table
 * type and entity key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class OutlineAttributeProcessor<T extends ProjectNode>
  extends EntityRecordWriter<T>
{
  protected final void addOutlineAttributes(ItemList<PropertyBlock> sw, T task, OutlineCodeCollection codes)
  {
    // With no existing attributes and no codes, nothing is appended to the list.
    if ((task.getExtendedAttributes().size() <= 0) && ((codes == null) || (codes.size() <= 0))) {
      return;
    }
    ExtendedAttributeCollection collection = task.getExtendedAttributes();
    if (codes != null) {
      Iterator codeIterator = codes.iterator();
      try
      {
        while (codeIterator.hasNext())
        {
          OutlineCode ouc = (OutlineCode)codeIterator.next();
          // A code whose field id has no definition in the parent project adds nothing.
          ExtendedAttributeDefinition definition = task.getParentProject().getExtendedAttributes().getByFieldId(ouc.getFieldId());
          if (definition != null) {
            Iterator valueIterator = definition.getOutlineValues().iterator();
            try
            {
              while (valueIterator.hasNext())
              {
                OutlineValue oul = (OutlineValue)valueIterator.next();
                // The value GUID is formatted to a string before the equality test. The break
                // keeps each code to at most one added attribute.
                if (ObjectEquality.areEqual(GuidUtil.formatGuid(oul.getGuid().copy()), ouc.getValueGuid()))
                {
                  collection.add(definition.createOutlineAttribute(oul));
                  break;
                }
              }
            }
            finally
            {
              // release the iterator when it holds resources
              if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                ((ClosableIterator)valueIterator).dispose();
              }
            }
          }
        }
      }
      finally
      {
        if (TypeUtil.isInstance(codeIterator, ClosableIterator.class)) {
          ((ClosableIterator)codeIterator).dispose();
        }
      }
    }
    // This also reaches attributes the node already had, not just the ones added above.
    Iterator attrIterator = collection.iterator();
    try
    {
      while (attrIterator.hasNext()) {
        ((ExtendedAttribute)attrIterator.next()).setRow(task);
      }
    }
    finally
    {
      if (TypeUtil.isInstance(attrIterator, ClosableIterator.class)) {
        ((ClosableIterator)attrIterator).dispose();
      }
    }
    // The block receives a copy of the collection's items.
    sw.addItem(PropertyBlock.create(getTableType(), getEntityKey(task).copy(), collection.copyItems()));
  }
}
