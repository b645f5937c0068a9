/*
 * Builds a baseline table from the project with one row per baseline of each resource, led by the
 * resource's UID text and name, followed by the cells that fillBaselineRow appends.
 */
package com.aspose.tasks;

import java.util.List;

class BaselineTableWriter extends BaselineRowWriter {
  public BaselineTableWriter(Project p) {
    super(p);
    this.setTableName(StringDecoder.decode(new byte[] {}));
    this.setTableTitle(StringDecoder.decode(new byte[] {}));
    // Inserted at positions 0 and 1 so the header lines up with the two leading cells every row
    // gets.
    this.getHeaderList().insertItem(0, StringDecoder.decode(new byte[] {}));
    this.getHeaderList().insertItem(1, StringDecoder.decode(new byte[] {}));
    this.writeBaselines();
  }

  void writeBaselines() {
    final List resources = this.getProject().getResources();
    // A fresh row list on each call, so rows never accumulate across calls; a resource with no
    // baselines contributes no row.
    this.setRows(new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collections.ItemList<String>>());
    for (Resource resource : (List<Resource>) resources) {
      for (Baseline baseline : resource.getBaselines()) {
        this.setCurrentRow(new com.aspose.tasks.private_.collections.ItemList<String>());
        this.getCurrentRow().addItem(
            com.aspose.tasks.private_.Exceptions.NumericParser.toText(resource.get(Rsc.UID)));
        this.getCurrentRow().addItem(resource.getStringValue(Rsc.NAME));
        this.getRows().addItem(this.fillBaselineRow(this.getCurrentRow(), baseline));
      }
    }
  }
}
