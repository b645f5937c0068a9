package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerFormat;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineRowsBuilder extends BaselineRowBuilder {
    public BaselineRowsBuilder(Project owner) {
        super(owner);
        setCurrencySymbol(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        getHeaders().set(0, StringDecoder.decode(new byte[]{}));
        getHeaders().set(1, StringDecoder.decode(new byte[]{}));
        getHeaders().set(2, StringDecoder.decode(new byte[]{}));
        getHeaders().set(3, StringDecoder.decode(new byte[]{}));
        populateBaselineRows();
    }

    private void populateBaselineRows() {
        ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>(getProject().getResourceAssignments().items());
        setRows(new ItemList<ItemList<String>>());

        for (ResourceAssignment assignment : assignments) {
            setCurrentRow(new ItemList<String>());
            getCurrentRow().addItem(IntegerFormat.toText((Integer) assignment.getAs(Integer.class, Asn.UID.Clone())));

            for (AssignmentBaseline baseline : assignment.getBaselines()) {
                setCurrentRow(new ItemList<String>());
                getCurrentRow().addItem(IntegerFormat.toText((Integer) assignment.getAs(Integer.class, Asn.UID.Clone())));
                getCurrentRow().addItem(
                	!baseline.getStartNullable().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatDate(((DateValue) baseline.getStartNullable().getValue()).toDate()));
                getCurrentRow().addItem(
                	!baseline.getFinishNullable().hasValue() ? StringDecoder.decode(new byte[]{}) :
                                	ProjectFieldFormatter.formatDate(((DateValue) baseline.getFinishNullable().getValue()).toDate()));
                getCurrentRow().addItem(ProjectFieldFormatter.formatCostWithLabel(baseline.getCost(), getCurrencySymbol()));
                getRows().addItem(addBaselineRow(getCurrentRow(), baseline));
            }
        }
    }
}
