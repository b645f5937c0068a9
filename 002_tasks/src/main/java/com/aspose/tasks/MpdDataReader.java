package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdDataReader extends AbstractDbReader {

    public MpdDataReader(MpdSettings setting) {
        super(setting);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected DoubleAttributeWriter readAll(ResultSet reader) throws SQLException {
        ValueConverterBase converter = getDataSource();
        DoubleAttributeWriter result = new DoubleAttributeWriter();
        result.setId((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setIntValue((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setExtraValue((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setDoubleValue((converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[]{})))));

        return result;
    }

    void getProject() throws SQLException {
        for (Object row : readRows(((MpdSettings) this.settings).getSource()))
            ((DoubleAttributeWriter) row).applyTo(((MpdSettings) this.settings).getTarget());
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
