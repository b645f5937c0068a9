package com.aspose.tasks;

class ExtendedBaselineMappingWithSupplement extends BaselineFieldMapping {
    public ExtendedBaselineMappingWithSupplement(Project project, AttributeCollection storage) {
        super(project, storage);
    }

    @Override
    protected boolean getTailRef() {
        return true;
    }

    @Override
    protected void initRefs() {
        super.initRefs();
        setFixedLayout(new SupplementalFieldMapping());
    }
}
