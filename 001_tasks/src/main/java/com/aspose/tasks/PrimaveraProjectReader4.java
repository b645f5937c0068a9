/*
 * Loads project-wide settings from a Primavera database into the project held by the settings.
 * openConnection formats a query with the configured project ID and hands it, with that project,
 * to loadRecord. fillRow casts its target to Project and reads the last-saved date, minutes per
 * day, minutes per week and days per month. Afterwards the stored days-per-month value is divided
 * by the whole hours per day.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraProjectReader4 extends AbstractDbReader
{
    private static final String projectQuery = StringDecoder.decode(new byte[] {});

    public PrimaveraProjectReader4(PrimaveraDbSettings f)
    {
        super(f);
    }

    /**
     * {@inheritDoc}
     */
    @Override protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {projectQuery});
    }


    protected Project readAll(ResultSet p1)
    {
        throw new NotImplementedException();
    }

    /**
     * Reads four columns of the current row into the project, converting each through the data
     * source's converter to the target type.
     */
    protected void readProject(ResultSet r, Project p) throws SQLException
    {
        ValueConverterBase c = getDataSource();
        p.setDateAttribute(Prj.LAST_SAVED.Clone(),
                c.convertTo(DateTimeValue.class, 2,
                        r.getObject(StringDecoder.decode(new byte[] {}))).copy());
        p.set(Prj.MINUTES_PER_DAY.Clone(),
                c.convertTo(Integer.class, 35, r.getObject(StringDecoder.decode(new byte[] {}))));
        p.set(Prj.MINUTES_PER_WEEK.Clone(),
                c.convertTo(Integer.class, 35, r.getObject(StringDecoder.decode(new byte[] {}))));
        p.set(Prj.DAYS_PER_MONTH.Clone(),
                c.convertTo(Integer.class, 36, r.getObject(StringDecoder.decode(new byte[] {}))));
    }

    /**
     * {@inheritDoc}
     */
    @Override protected void fillRow(ResultSet r, Object p) throws SQLException
    {
        readProject(r, (Project)p);
    }

    /**
     * Reads the project properties into the project of the settings.
     */
    public final void openConnection()
            throws SQLException
    {
        // The project ID from the settings is formatted into the query text.
        String sql = StringUtil.format(
                StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId())});
        PrimaveraProjectReader4 r = this;
        r.loadRecord(sql, ((PrimaveraDbSettings)settings).getProject());
        // Because of the absolute value and the Double.MIN_VALUE threshold, only a non-zero
        // hours-per-day value leads to the rescale.
        double hoursPerDay = MathHelper.abs(((PrimaveraDbSettings)settings).getProject().getMinutesPerDayHours());
        if (hoursPerDay > Double.MIN_VALUE)
        {
            int daysPerMonth = ((PrimaveraDbSettings)settings).getProject().get(
                    Prj.DAYS_PER_MONTH.Clone()).intValue();
            // The stored value is replaced by its integer quotient; for example, a stored 160 with
            // 8 hours per day becomes 20.
            daysPerMonth = daysPerMonth / TypeUtil.toInt(Double.valueOf(((PrimaveraDbSettings)settings).getProject().getMinutesPerDayHours()), 14);
            ((PrimaveraDbSettings)settings).getProject().set(
                    Prj.DAYS_PER_MONTH.Clone(),
                    Integer.valueOf(daysPerMonth)
            );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override protected Object readRow(ResultSet set) throws SQLException
    {
        return readAll(set);
    }
}
