/*
 * Extended attribute writer whose bindFields installs a FieldSizeTable2 as its parent.
 */
package com.aspose.tasks;

class ResultFilterSetup extends ExtendedAttributeWriter8 {
    public ResultFilterSetup(Project parent, StorageEntry source) {
        super(parent, source);
    }

    @Override
    protected void bindFields() {
        setParent(new FieldSizeTable2());
    }


}
