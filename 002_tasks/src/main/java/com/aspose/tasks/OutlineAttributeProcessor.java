package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.ObjectComparer;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

abstract class OutlineAttributeProcessor<T extends ProjectItem>
  extends TaskBase<T>
{
  protected final void addOutlineAttributes(List<FieldSet> sw, T task, OutlineCodeCollection codes)
  {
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
          ExtendedAttributeDefinition definition = task.getParentProject().getExtendedAttributes().findByFieldId(ouc.getFieldId());
          if (definition != null) {
            Iterator valueIterator = definition.getOutlineValues().iterator();
            try
            {
              while (valueIterator.hasNext())
              {
                OutlineValue oul = (OutlineValue)valueIterator.next();
                if (ObjectComparer.getDefault().areEqual(GuidConverter.getText(oul.getGuid().getValue()), ouc.getValueGuid()))
                {
                  collection.addAttribute(definition.createOutlineAttribute(oul));
                  break;
                }
              }
            }
            finally
            {
              // release the iterator when it holds resources
              if (BitOps.isInstance(valueIterator, Disposable.class)) {
                ((Disposable)valueIterator).dispose();
              }
            }
          }
        }
      }
      finally
      {
        if (BitOps.isInstance(codeIterator, Disposable.class)) {
          ((Disposable)codeIterator).dispose();
        }
      }
    }
    Iterator attrIterator = collection.iterator();
    try
    {
      while (attrIterator.hasNext()) {
        ((ExtendedAttribute)attrIterator.next()).setParent(task);
      }
    }
    finally
    {
      if (BitOps.isInstance(attrIterator, Disposable.class)) {
        ((Disposable)attrIterator).dispose();
      }
    }
    sw.addItem(FieldSet.create(getTypeId(), getEntityLock(task).getId(), collection.copyItems()));
  }
}
