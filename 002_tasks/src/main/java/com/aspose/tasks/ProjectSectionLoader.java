/*
 * View builder that supplies its own readers and fills the property map, footer properties and
 * usage reader from assignment entries. It then takes the view's GUID from the main properties.
 */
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
    protected VisualObjectPlacementReader3 createPlacementReader() {
        return new TypeIdProvider();
    }

    @Override
    protected void initView() {
        // Without assignments, the map is cleared and the footer becomes an empty slice; with
        // assignments, the footer changes only when key 574619668 exists.
        if (getAssignments() == null) {
            setPropertyMap(null);
            setFooterProps(new ByteSlice());
        } else {
            setPropertyMap(new SparseEntryReader(((ByteSlice) getAssignments().itemAt(541065222)).copy()).getEntries());

            ByteSlice[] footerValue = {new ByteSlice()};
            if (getAssignments().readInto(574619668, footerValue)) {
                setFooterProps(footerValue[0].copy());
            }

            setUsageInfo(new UsageViewFieldsReader());
        }
    }

    @Override
    protected void applyName() {
        super.applyName();

        // The GUID is the last 16 bytes of the main properties.
        if (getMainProps().isNotEmpty()) {
            getView().setGuidValue(
                    ByteWriter.readGuid(getMainProps().copy(), getMainProps().getLength() - 0x0010).copy());
        }
    }
}
