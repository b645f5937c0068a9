/*
 * Reads task baselines out of a lookup table whose groups are rows and whose value names are
 * column names. load finds the key column and matches each non-empty row to a task by UID among
 * the root task's children. It then fills a new TaskBaseline from the columns whose names appear
 * in fieldIds, passes it through applyBaselineFields and adds it to that task's baselines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class BaselineLoader extends BaselineFieldReader {

    /**
     * Seven recognised column names. A name's position in this table, 0 to 6, selects the switch
     * case in load, so reordering the entries changes which baseline property each column fills.
     */
    private static final NameTable fieldIds =
            new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

    BaselineLoader(Project pf, LookupDefinition items) {
        super(pf, items);
    }

    @Override
    void load() {
        // Position of the column holding the task UID, which is read at the same position in every
        // row. Without that column no row can be matched to a task, so nothing is loaded.
        int idx = getLookup().indexOfValue(StringDecoder.decode(new byte[]{}));
        if (idx == -1) {
            return;
        }

        Iterator iterator = getLookup().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList item = (ItemList) iterator.next();
                // Rows with no items are skipped before itemAt is called on them.
                if (item.size() <= 0) {
                    continue;
                }

                // A row whose UID matches no child of the root task is dropped without error.
                Task task = getProject().getRootTask().getChildren()
                        .getByUid(MppExtendedAttributeParser.parseIntValue((String) item.itemAt(idx)));
                if (task == null) {
                    continue;
                }

                TaskBaseline baseline = new TaskBaseline(task);
                // Value name i lines up with item i of the row, so one index reads both the column
                // name and the cell. Names not in fieldIds fall to the default case and are
                // ignored.
                for (int i = 0; i < getLookup().getValueNames().size(); i++) {
                    switch (fieldIds.indexOf((String) getLookup().getValueNames().itemAt(i))) {
                        case 0:
                            baseline.setStartDate(
                                    MppExtendedAttributeParser.parseRange((String) item.itemAt(i)).getValue());
                            break;
                        case 1:
                            baseline.setFinishDate(
                                    MppExtendedAttributeParser.parseRange((String) item.itemAt(i)).getValue());
                            break;
                        case 2:
                            // Cases 2 and 3 both build the new duration from the one already on
                            // the baseline, so each one sees whatever the other has set for an
                            // earlier column.
                            baseline.setDuration(Duration.withTimeSpan(baseline.getDuration().Clone(),
                                    MppExtendedAttributeParser.createDuration(getProject(), (String) item.itemAt(i))
                                            .getTimeSpanValue().getTicks()).Clone());
                            break;
                        case 3:
                            baseline.setDuration(Duration
                                    .addTimeSpan(baseline.getDuration().Clone(),
                                            MppExtendedAttributeParser.parseFormatCode((String) item.itemAt(i)))
                                    .Clone());
                            break;
                        case 4:
                            baseline
                                    .setEstimatedDuration(MppExtendedAttributeParser.isEmptyValue((String) item.itemAt(i)));
                            break;
                        case 5:
                            baseline.setFixedCost(MppExtendedAttributeParser.parseDecimal((String) item.itemAt(i)));
                            break;
                        case 6:
                            baseline.setInterim(MppExtendedAttributeParser.isEmptyValue((String) item.itemAt(i)));
                            break;
                        default:
                            break;
                    }
                }

                // The inherited applyBaselineFields runs after the switch and sees the values set
                // above. The baseline is attached to the task only after that.
                applyBaselineFields(baseline, item);

                task.getBaselines().addBaseline(baseline);
            }
        } finally {
            // Disposal sits in finally so a closable iterator is released even when parsing a row
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }
}
