package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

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
            getCurrentRow().addItem(NumericParser.toText((Integer) item.getTypedAttribute(Integer.class, Asn.UID.Clone())));
            for (AssignmentBaseline baseline : item.getBaselines()) {
                setCurrentRow(new ItemList<String>());
                getCurrentRow().addItem(NumericParser.toText((Integer) item.getTypedAttribute(Integer.class, Asn.UID.Clone())));
                getCurrentRow().addItem(!baseline.getStartValue().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getStartValue().getValue()).copy()));
                getCurrentRow().addItem(!baseline.getFinishValue().hasValue() ? StringDecoder.decode(new byte[]{}) : ProjectFieldFormatter.formatDate(((DateTimeValue) baseline.getFinishValue().getValue()).copy()));
                getCurrentRow().addItem(ProjectFieldFormatter.formatValue(baseline.getBaselineValue(), getFormatProvider()));
                getBaselineRows().addItem(fillBaselineRow(getCurrentRow(), baseline));
            }
        }
    }
}
