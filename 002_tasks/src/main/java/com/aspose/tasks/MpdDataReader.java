package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdDataReader extends PrimaveraDbReader {

    public MpdDataReader(MpdSettings setting) {
        super(setting);
    }

    @Override
    protected String isTwentyFourHour() {
        return StringDecoder.decode(new byte[]{});
    }

    protected DoubleAttributeWriter readAll(ResultSet reader) throws SQLException {
        ValueConverter2 converter = hasNoWorkWeeks();
        DoubleAttributeWriter result = new DoubleAttributeWriter();
        result.setId((converter.convert(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setIntValue((converter.convert(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setExtraValue((converter.convert(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setDoubleValue((converter.convert(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[]{})))));

        return result;
    }

    void getProject() throws SQLException {
        for (Object row : readRows(((MpdSettings) this.settings).getSource()))
            ((DoubleAttributeWriter) row).applyTo(((MpdSettings) this.settings).getTarget());
    }

    @Override
    protected Object mapRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
