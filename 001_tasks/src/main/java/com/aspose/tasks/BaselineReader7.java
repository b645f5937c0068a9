/*
 * Reads assignment baseline rows from a database result set and attaches each resulting
 * AssignmentBaseline to a resource assignment of the project held in the settings. openConnection
 * runs selectWhere with the settings' query and casts every item it yields to AssignmentBaseline.
 * readRow hands each ResultSet row to readAll, which builds that object. The settings field must
 * hold an MpdSettings, since both openConnection and readAll cast it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class BaselineReader7 extends AbstractDbReader {
    public BaselineReader7(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected AssignmentBaseline readAll(ResultSet r)
            throws SQLException {
        ValueConverterBase valueConv = getDataSource();

        // The assignment is looked up by UID after the column value is converted to Integer. If
        // the lookup yields null, the entry is still built, and openConnection then drops it.
        ResourceAssignment ass = ((MpdSettings) settings)
                .getProject().getResourceAssignments().getByUid(valueConv
                        .convertTo(Integer.class,
                                17,
                                r.getObject(StringDecoder.decode(new byte[]{})))
                        .intValue());

        AssignmentBaseline entry = new AssignmentBaseline();
        entry.setAssignment(ass);
        entry.setBaselineNumber(valueConv.convertTo(Integer.class,
                17,
                r.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        // Start and finish are copied before being wrapped in an Optional, so the entry holds its
        // own DateTimeValue instead of the converter's instance.
        entry.setStartValue(new Optional<DateTimeValue>(valueConv.convertTo(
                DateTimeValue.class,
                2,
                r.getObject(StringDecoder.decode(new byte[]{}))).copy()));
        entry.setFinishValue(new Optional<DateTimeValue>(valueConv.convertTo(
                DateTimeValue.class,
                2,
                r.getObject(StringDecoder.decode(new byte[]{}))).copy()));
        entry.setWork(valueConv.convertTo(Duration.class,
                44,
                r.getObject(StringDecoder.decode(new byte[]{}))));
        entry.setCostValue(valueConv.convertTo(CostValue.class,
                39,
                r.getObject(StringDecoder.decode(new byte[]{}))));
        entry.setAmount(valueConv.convertTo(Double.class,
                5,
                r.getObject(StringDecoder.decode(new byte[]{})))
                .doubleValue());
        return entry;
    }


    /**
     * Appends each selected baseline to its assignment's baselines list. Entries with no
     * assignment are skipped, so they reach no collection.
     */
    final void openConnection()
            throws SQLException {
        Iterator iterator = selectWhere(((MpdSettings) settings)
                .getQuery()).iterator();
        while (iterator.hasNext()) {
            AssignmentBaseline entry = (AssignmentBaseline) iterator.next();
            if (entry.getAssignment() != null)
                entry.getAssignment().getBaselines().add(entry);
        }
    }

    /**
     * Delegates to readAll, so each row becomes an AssignmentBaseline, which is the type
     * openConnection casts to.
     */
    @Override
    protected Object readRow(ResultSet r)
            throws SQLException {
        return readAll(r);
    }
}
