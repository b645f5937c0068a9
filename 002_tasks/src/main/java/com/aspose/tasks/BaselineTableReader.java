/*
 * Loads a baseline table into the project by matching each non-empty row to an existing resource
 * through a UID column. For each match, readBaselineRow fills a new Baseline from the row and it
 * is added to that resource's baselines; rows naming no known resource are dropped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineTableReader extends BaselineRowReader {
  BaselineTableReader(Project p, LocalizedStringTable d) {
    super(p, d);
  }

  @Override
  void initialize() {
    // Resolved once before the loop, since all rows share one header; -1 means the column is
    // missing and nothing is read at all.
    final int uidIndex = this.getContext().indexOf(
        StringDecoder.decode(new byte[] {}));
    if (uidIndex == -1) {
      return;
    }
    final Iterator iterator = this.getContext().getGroups().iterator();
    try {
      while (iterator.hasNext()) {
        final ItemList<String> row = (ItemList<String>) iterator.next();
        if (row.size() <= 0) {
          continue;
        }
        final Resource resource = this.getProject().getResources()
            .getByUid(TaskExtendedAttributeParser.parseInt(row.get(uidIndex)));
        if (resource != null) {
          final Baseline baseline = new Baseline();
          this.readBaselineRow(baseline, row);
          resource.getBaselines().addBaseline(baseline);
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
