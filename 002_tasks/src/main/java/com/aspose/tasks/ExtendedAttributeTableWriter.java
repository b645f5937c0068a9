/*
 * Writes one extended-attribute row per project resource, even a resource with no attributes. Each
 * row starts with the UID rendered by NumericParser.toText and the name, then addAttributeValues
 * appends the attribute cells and returns the row to store. The constructor sets the table name
 * and title, prepends the two matching headers and fills the rows at once.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeTableWriter extends ExtendedAttributeRowWriter {
  public ExtendedAttributeTableWriter(Project p) {
    super(p);
    this.setTableName(StringDecoder.decode(new byte[] {}));
    this.setTableTitle(StringDecoder.decode(new byte[] {}));
    this.getHeaderList().insertItem(0, StringDecoder.decode(new byte[] {}));
    this.getHeaderList().insertItem(1, StringDecoder.decode(new byte[] {}));
    this.writeRows();
  }

  private void writeRows() {
    // Rows follow the order of this list built from the project's resources.
    final ItemList<Resource> resources = new ItemList<>(this.getProject().getResources());
    this.setRows(new ItemList<ItemList<String>>());
    final Iterator iterator = resources.iterator();
    try {
      while (iterator.hasNext()) {
        final Resource resource = (Resource) iterator.next();
        this.setCurrentRow(new ItemList<String>());
        this.getCurrentRow().addItem(
            NumericParser.toText(resource
                .getTypedAttribute(Integer.class, Rsc.UID.Clone())));
        this.getCurrentRow().addItem(resource.getStringValue(Rsc.NAME.Clone()));
        this.getRows().addItem(
            this.addAttributeValues(this.getCurrentRow(), resource.getExtendedAttributes()));
      }
    } finally {
      // release the resource iterator if it holds resources
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }
}
