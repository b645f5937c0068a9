/*
 * Applies an extended-attribute table to the project's resources by matching each non-empty row to
 * a resource through a UID column. The row and that resource's extended attributes are then handed
 * to applyAttributes; rows whose UID matches no resource are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeTableReader extends ExtendedAttributeItemBase {
  ExtendedAttributeTableReader(Project p, LocalizedStringTable d) {
    super(p, d);
  }

  @Override
  void initialize() {
    final Iterator iterator = this.getContext().getGroups().iterator();
    try {
      while (iterator.hasNext()) {
        final ItemList<String> row = (ItemList<String>) iterator.next();
        if (row.size() <= 0) {
          continue;
        }
        // Looked up again for every row; when the header lacks the column the result is -1 and
        // every row is skipped.
        final int rscUidIndex = this.getContext().indexOf(
            StringDecoder.decode(new byte[] {}));
        if (rscUidIndex > -1) {
          final Resource resource = this
              .getProject()
              .getResources()
              .getByUid(
                  TaskExtendedAttributeParser.parseInt(row.get(rscUidIndex)));
          if (resource != null) {
            this.applyAttributes(resource.getExtendedAttributes(), row);
          }
        }
      }
    } finally {
      // release the row iterator if it holds resources
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }
}
