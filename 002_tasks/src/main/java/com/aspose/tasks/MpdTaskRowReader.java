package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdTaskRowReader extends PrimaveraDbReader {
    public MpdTaskRowReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String isTwentyFourHour() {
        return StringDecoder.decode(new byte[]{});
    }

    protected FlagAttributeWriter readAll(ResultSet rs) throws SQLException {
        final ValueConverter2 converter = hasNoWorkWeeks();
        FlagAttributeWriter udf = new FlagAttributeWriter();
        udf.setFieldId(converter.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setIndex(converter.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setType(converter.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setEnabled(converter.convert(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return udf;
    }

    void getProject() throws SQLException {
        Iterator iterator = queryRows(((MpdSettings) settings).getRowIds()).iterator();
        while (iterator.hasNext()) {
            ((FlagAttributeWriter) iterator.next()).configure(((MpdSettings) settings).getExtendedAttribute());
        }

    }

    @Override
    protected Object mapRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
