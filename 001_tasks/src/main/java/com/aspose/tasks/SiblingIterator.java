package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.dom.Node;
import com.aspose.tasks.private_.dom.ElementNode;

final class SiblingIterator extends SingleValueIterator<ElementNode> {
   private boolean started;
   private final Node root;

   public SiblingIterator(Node root) {
      this.root = root;
   }

   @Override
   public boolean hasNext() {
      Node next;
      if (!this.started) {
         next = this.root.getFirstChild();
         this.started = true;
      } else {
         if (this.next() == null) {
            return false;
         }

         next = this.next().getNextSibling();
      }

      while(next != null && !TypeUtil.isInstance(next, ElementNode.class)) {
         next = next.getNextSibling();
      }

      if (next == null) {
         this.setValue((ElementNode)null);
         return false;
      } else {
         this.setValue((ElementNode)next);
         return true;
      }
   }
}
