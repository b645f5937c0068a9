/*
 * Loads project-level settings from a database row into a Project. getProject formats a query with
 * the configured project id and hands it to the inherited loadRecord, with the settings' Project
 * as target. fillRow then calls readProjectFields, which copies a last-saved date and three
 * integer values through the ValueConverter2 from hasNoWorkWeeks. After loading, DAYS_PER_MONTH is
 * divided by the minutes-per-day hours value unless that value is effectively zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraProjectReader6 extends AbstractDbReader {

    /**
     * Static format argument that isTwentyFourHour inserts into its own decoded format string.
     */
    private static final String queryTemplate = StringDecoder.decode(new byte[] {});

    public PrimaveraProjectReader6(PrimaveraDbSettings settings) {
        super(settings);
    }

    @Override
    protected String isTwentyFourHour() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {queryTemplate});
    }

    protected Project readAll(ResultSet rs) {
        throw new NotImplementedException();
    }

    protected void readProjectFields(ResultSet reader, Project library) throws SQLException {
        ValueConverter2 valueConverter = hasNoWorkWeeks();
        // Each field is read by column name and converted with a target type and a numeric code.
        // The two minute values share code 35, while DAYS_PER_MONTH uses 36.
        library.setDateValue(Prj.LAST_SAVED.Clone(), valueConverter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        library.set(Prj.MINUTES_PER_DAY.Clone(), valueConverter.convertTo(Integer.class, 35, reader.getObject(StringDecoder.decode(new byte[] {}))));
        library.set(Prj.MINUTES_PER_WEEK.Clone(), valueConverter.convertTo(Integer.class, 35, reader.getObject(StringDecoder.decode(new byte[] {}))));
        library.set(Prj.DAYS_PER_MONTH.Clone(), valueConverter.convertTo(Integer.class, 36, reader.getObject(StringDecoder.decode(new byte[] {}))));
    }

    public final void getProject() throws SQLException {
        // The configured project id is the only value formatted into the query, and the loaded row
        // is written into the settings' Project.
        String string = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {((PrimaveraDbSettings)settings).getProjectId()});
        loadRecord(string, ((PrimaveraDbSettings)settings).getProject());
        // Returns before the division below when the hours value's absolute size is no more than
        // Double.MIN_VALUE, guarding against dividing by zero.
        if (MathHelper.abs(((PrimaveraDbSettings)settings).getProject().getMinutesPerDayHours()) <= Double.MIN_VALUE) {
            return;
        }
        // Integer division truncates: a stored 40 over an hours value of 8 gives 5, and 41 over 8
        // also gives 5.
        int intValue = ((PrimaveraDbSettings)settings).getProject().get(Prj.DAYS_PER_MONTH.Clone()).intValue() / TypeUtil.toInt(((PrimaveraDbSettings)settings).getProject().getMinutesPerDayHours(), 14);
        ((PrimaveraDbSettings)settings).getProject().set(Prj.DAYS_PER_MONTH.Clone(), intValue);
    }

    @Override
    protected void fillRow(ResultSet resultSet, Object targetObject) throws SQLException {
        // The target object is cast to Project, so loadRecord must be given a Project for rows
        // read through this path.
        readProjectFields(resultSet, (Project) targetObject);
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }

}
