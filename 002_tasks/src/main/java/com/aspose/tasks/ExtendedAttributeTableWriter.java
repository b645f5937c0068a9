package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeCheck;

import java.util.Iterator;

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
    final List<Resource> resources = new List<>(this.getProject().getResources());
    this.setRows(new List<List<String>>());
    final Iterator iterator = resources.iterator();
    try {
      while (iterator.hasNext()) {
        final Resource resource = (Resource) iterator.next();
        this.setCurrentRow(new List<String>());
        this.getCurrentRow().addItem(
            NumericParser.valueToString(resource
                .getTypedAttribute(Integer.class, Rsc.UID.Clone())));
        this.getCurrentRow().addItem(resource.getStringValue(Rsc.NAME.Clone()));
        this.getRows().addItem(
            this.addAttributeValues(this.getCurrentRow(), resource.getExtendedAttributes()));
      }
    } finally {
      // release the resource iterator if it holds resources
      if (TypeCheck.isInstance(iterator, Disposable.class)) {
        ((Disposable) iterator).dispose();
      }
    }
  }
}
