/*
 * Iterates over the element children of an XML node and skips every child that is not an
 * XmlElement.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;

final class SiblingIterator extends SingleValueIterator<XmlElement> {
   private boolean started;
   private final XmlNode root;

   public SiblingIterator(XmlNode root) {
      this.root = root;
   }

   @Override
   public boolean hasNext() {
      XmlNode next;
      // Each call advances: the first starts from the first child, and later calls continue from
      // the element next() holds. Once it has returned false, the stored null makes later calls
      // return false as well.
      if (!this.started) {
         next = this.root.getFirstChild();
         this.started = true;
      } else {
         if (this.next() == null) {
            return false;
         }

         next = this.next().getNextSibling();
      }

      while(next != null && !TypeUtil.isInstance(next, XmlElement.class)) {
         next = next.getNextSibling();
      }

      if (next == null) {
         this.setValue((XmlElement)null);
         return false;
      } else {
         this.setValue((XmlElement)next);
         return true;
      }
   }
}
