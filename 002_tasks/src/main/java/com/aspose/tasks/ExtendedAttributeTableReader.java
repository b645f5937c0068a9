package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.TypeCheck;

import java.util.Iterator;

class ExtendedAttributeTableReader extends ExtendedAttributeListBase {
  ExtendedAttributeTableReader(Project p, DelimitedTable d) {
    super(p, d);
  }

  @Override
  void read() {
    final Iterator iterator = this.getTable().getRows().iterator();
    try {
      while (iterator.hasNext()) {
        final List<String> row = (List<String>) iterator.next();
        if (row.size() <= 0) {
          continue;
        }
        final int rscUidIndex = this.getTable().indexOfHeader(
            StringDecoder.decode(new byte[] {}));
        if (rscUidIndex > -1) {
          final Resource resource = this
              .getProject()
              .getResources()
              .getByUid(
                  TaskExtendedAttributeParser.parseInt(row.getItem(rscUidIndex)));
          if (resource != null) {
            this.applyAttributes(resource.getExtendedAttributes(), row);
          }
        }
      }
    } finally {
      // release the row iterator if it holds resources
      if (TypeCheck.isInstance(iterator, Disposable.class)) {
        ((Disposable) iterator).dispose();
      }
    }
  }
}
