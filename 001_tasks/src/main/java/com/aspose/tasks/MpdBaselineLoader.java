/*
 * Loads database rows into ExtendedAttributeFieldWriter objects and applies those that carry a
 * date to the project. openConnection runs the query from the settings, and readRow turns each row
 * into a writer through readAll. Only rows whose value differs from DateTimeValue.MIN_VALUE reach
 * applyToProject.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdBaselineLoader extends AbstractDbReader
{

    public MpdBaselineLoader(MpdSettings settings)
    {
        super(settings);
    }

    @Override
    protected String getTableName()
    {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException
    {
        return readAll(rs);
    }

    protected ExtendedAttributeFieldWriter readAll(ResultSet rs) throws SQLException
    {
        // Each of the four columns goes through the data source's converter, which turns the raw
        // column object into the requested type.
        ValueConverterBase converter = getDataSource();
        ExtendedAttributeFieldWriter result = new ExtendedAttributeFieldWriter();
        result.setFieldId(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))));
        result.setIndex(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))));
        result.setType(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))));
        result.setValue(converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {}))));
        return result;
    }

    void openConnection() throws SQLException
    {
        Iterator iterator = selectWhere(((MpdSettings)settings).getQuery()).iterator();
        while (iterator.hasNext())
        {
            ExtendedAttributeFieldWriter item = (ExtendedAttributeFieldWriter)iterator.next();
            // Rows whose value is still DateTimeValue.MIN_VALUE are skipped, so they are never
            // applied to the project.
            if (DateTimeValue.notEqual(item.getValue(), DateTimeValue.MIN_VALUE))
            {
                item.applyToProject(((MpdSettings)settings).getProject());
            }
        }
    }
}
