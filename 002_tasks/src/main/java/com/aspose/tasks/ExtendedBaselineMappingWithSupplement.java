/*
 * Reuses BaselineFieldMapping's full setup and then sets a SupplementalFieldMapping as the field
 * writer. The swap must come after super.getTimeFields(), which installs a TaskFixedLayout.
 */
package com.aspose.tasks;

class ExtendedBaselineMappingWithSupplement extends BaselineFieldMapping {
    public ExtendedBaselineMappingWithSupplement(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected boolean bindFields() {
        return true;
    }

    @Override
    protected void getTimeFields() {
        super.getTimeFields();
        setFieldWriter(new SupplementalFieldMapping());
    }
}
