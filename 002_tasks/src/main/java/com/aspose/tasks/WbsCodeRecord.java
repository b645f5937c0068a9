package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;

class WbsCodeRecord extends TableRecord {

    public WbsCodeRecord(Project parent) {
        super(parent);
        setSubtitle(dbs.a(new byte[]{}));
        setTitle(dbs.a(new byte[]{}));
        setHeader(new List<String>());
        getHeader().addItem(dbs.a(new byte[]{}));
        getHeader().addItem(dbs.a(new byte[]{}));
        getHeader().addItem(dbs.a(new byte[]{}));
        getHeader().addItem(dbs.a(new byte[]{}));
        getHeader().addItem(dbs.a(new byte[]{}));
        getHeader().addItem(dbs.a(new byte[]{}));

        fillRows();
    }

    private void addCodeMaskValues(WBSCodeMaskCollection value, List<String> values) {

        List<WBSCodeMask> wbsCodeMasks = new List<>(value.getItems());
        switch (value.size()) {
            case 1: {
                values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(0)));
                values.addItem(StringHelper.EMPTY);
                values.addItem(StringHelper.EMPTY);
                break;
            }
            case 2: {
                values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(0)));
                values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(1)));
                values.addItem(StringHelper.EMPTY);
                break;
            }
            default:
                if (value.size() > 2) {
                    values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(0)));
                    values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(1)));
                    values.addItem(ValueFormatter.format(wbsCodeMasks.getItem(2)));
                    break;
                }
        }

        getRows().addItem(values);
    }

    private void fillRows() {
        setRows(new List<List<String>>());
        if (getProject().getWBSCodeDefinition() != null) {
            setValues(new List<String>());
            getValues().addItem(ValueFormatter.format(getProject().getWBSCodeDefinition().getVerifyUniqueness()));
            getValues().addItem(ValueFormatter.format(getProject().getWBSCodeDefinition().getGenerateWBSCode()));
            getValues().addItem(getProject().getWBSCodeDefinition().getCodePrefix());
            addCodeMaskValues(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getValues());
        }
    }
}
