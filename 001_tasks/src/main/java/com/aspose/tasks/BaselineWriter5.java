package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.IndexUtil;

class BaselineWriter5 extends BaselineTableBase {
    public BaselineWriter5(Project project) {
        super(project);
        setTableName(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        getHeaders().setHeader(0, StringDecoder.decode(new byte[]{}));
        getHeaders().setHeader(1, StringDecoder.decode(new byte[]{}));
        getHeaders().setHeader(2, StringDecoder.decode(new byte[]{}));
        getHeaders().setHeader(3, StringDecoder.decode(new byte[]{}));
        loadRows();
    }

    private void loadRows() {
        ItemList<ResourceAssignment> assignments = new ItemList<>(getProject().getResourceAssignments().toList());
        setRows(new ItemList<ItemList<String>>());
        for (ResourceAssignment item : assignments) {
            setCurrentRow(new ItemList<String>());
            getCurrentRow().addItem(IndexUtil.toText((Integer) item.getTypedValue(Integer.class, Asn.UID.Clone())));
            for (AssignmentBaseline baseline : item.getBaselines()) {
                setCurrentRow(new ItemList<String>());
                getCurrentRow().addItem(IndexUtil.toText((Integer) item.getTypedValue(Integer.class, Asn.UID.Clone())));
                getCurrentRow().addItem(!baseline.getNullableStart().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getNullableStart().getValue()).copy()));
                getCurrentRow().addItem(!baseline.getNullableFinish().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getNullableFinish().getValue()).copy()));
                getCurrentRow().addItem(ProjectFieldFormatter.formatValue(baseline.getBaselineValue(), getFormatProvider()));
                getBaselineRows().addItem(fillBaselineRow(getCurrentRow(), baseline));
            }
        }
    }
}
