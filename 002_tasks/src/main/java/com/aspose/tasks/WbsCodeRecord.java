/*
 * Builds a table describing the project's WBS code definition at construction. The header has six
 * columns, and fillRows emits the uniqueness flag, the generation flag, the code prefix and up to
 * three mask cells as a single row. With no definition the table has no rows.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class WbsCodeRecord extends TableRecord {

    public WbsCodeRecord(Project parent) {
        super(parent);
        setSubtitle(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        setHeader(new ItemList<String>());
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));

        fillRows();
    }

    /**
     * Fills three mask cells for one, two or more masks, padding with StringUtil.EMPTY; two masks
     * give mask one, mask two and an empty cell. Masks past the third are dropped. With no masks
     * no mask cells are added, so the row has three values.
     */
    private void addCodeMaskValues(WBSCodeMaskCollection value, ItemList<String> values) {

        // Copied into an ItemList so masks can be read by position.
        ItemList<WBSCodeMask> wbsCodeMasks = new ItemList<>(value.toList());
        switch (value.size()) {
            case 1: {
                values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(0)));
                values.addItem(StringUtil.EMPTY);
                values.addItem(StringUtil.EMPTY);
                break;
            }
            case 2: {
                values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(0)));
                values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(1)));
                values.addItem(StringUtil.EMPTY);
                break;
            }
            default:
                if (value.size() > 2) {
                    values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(0)));
                    values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(1)));
                    values.addItem(ProjectFieldFormatter.formatWbsCodeMask(wbsCodeMasks.get(2)));
                    break;
                }
        }

        // The row is added here rather than in fillRows, so this call completes the row started
        // there.
        getRows().addItem(values);
    }

    private void fillRows() {
        setRows(new ItemList<ItemList<String>>());
        if (getProject().getWBSCodeDefinition() != null) {
            setValues(new ItemList<String>());
            getValues().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition().getVerifyUniqueness()));
            getValues().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition().getGenerateWBSCode()));
            getValues().addItem(getProject().getWBSCodeDefinition().getCodePrefix());
            addCodeMaskValues(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getValues());
        }
    }
}
