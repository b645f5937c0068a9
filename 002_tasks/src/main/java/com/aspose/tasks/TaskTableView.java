package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskTableView extends ViewBuilder {
    public TaskTableView(Project project) {
        super(project);
    }

    @Override
    protected BinaryViewReader createReader() {
        return new ChartRecordLoader(getPropertyMap());
    }

    @Override
    protected VisualObjectPlacementReader3 createPlacementReader() {
        return new VisualObjectPlacementReader();
    }

    // Without stored items the property map is cleared and an empty footer is set.
    @Override
    protected void initView() {
        if (getAssignments() == null) {
            setPropertyMap((GenericDictionary) null);
            setFooterProps(new ByteSlice());
            return;
        }

        // Item 1 is cast to ByteSlice, so it must be present and of that type.
        setPropertyMap(new SparseEntryReader(
                ((ByteSlice) getAssignments().itemAt(1)).copy()).getEntries());
        setUsageInfo(new UsageViewFieldProvider());

        ByteSlice data;

        ByteSlice[] holder = {new ByteSlice()};
        // Item 3 is optional; without it, any footer already set stays.
        boolean found = getAssignments().readInto(3, holder);
        data = holder[0];
        if (found) {

            setFooterProps(data.copy());

        }
    }
}
