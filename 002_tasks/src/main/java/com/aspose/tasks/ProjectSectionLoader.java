package com.aspose.tasks;

class ProjectSectionLoader extends ViewBuilder {
    ProjectSectionLoader(Project project) {
        super(project);
    }

    @Override
    protected BinaryViewReader createReader() {
        return new TextStyleReader(getPropertyMap());
    }

    @Override
    protected VisualObjectPlacementReader3 createWriter() {
        return new TypeIdProvider();
    }

    @Override
    protected void loadSection() {
        if (getAssignments() == null) {
            setPropertyMap(null);
            setFooterProps(new ByteSlice());
        } else {
            setPropertyMap(new SparseEntryReader(((ByteSlice) getAssignments().getItem(541065222)).copy()).read());

            ByteSlice[] footerValue = {new ByteSlice()};
            if (getAssignments().tryGetItem(574619668, footerValue)) {
                setFooterProps(footerValue[0].copy());
            }

            setFieldsReader(new UsageViewFieldsReader());
        }
    }

    @Override
    protected void applyName() {
        super.applyName();

        if (getMainProps().isNotEmpty()) {
            getView().setData(
                    ByteWriter.readBlock(getMainProps().copy(), getMainProps().size() - 0x0010).getValue());
        }
    }
}
