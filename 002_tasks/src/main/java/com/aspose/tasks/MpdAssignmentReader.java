package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdAssignmentReader extends PrimaveraDbReader {
    public MpdAssignmentReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String isTwentyFourHour() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected Object mapRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }


    protected ExtendedAttributeWriter2 readAll(ResultSet rs) throws SQLException {
        ValueConverter2 c = hasNoWorkWeeks();
        ExtendedAttributeWriter2 e = new ExtendedAttributeWriter2();
        e.setFieldId(c.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setIndex(c.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setType(c.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setValue(c.convert(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(
                new byte[]{}))));
        return e;
    }

    void getProject() throws SQLException {
        for (ExtendedAttributeWriter2 ew : readItems(((MpdSettings) this.settings).getProjectId())) {
            if (DateTimeValue.notEqual(ew.getValue(), DateTimeValue.MIN_VALUE)) {
                ew.setValue(((MpdSettings) this.settings).getDefaultDate());
            }
        }
    }
}
