package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

import java.sql.ResultSet;
import java.sql.SQLException;

class ExtendedValueLoader extends AbstractDatabaseRepository {
    public ExtendedValueLoader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return dbs.a(new byte[]{});
    }

    final List<ExtendedValueItem> openConnection() throws SQLException {
        return findWhere(((MpdSettings) settings).getFilter());
    }

    private final ValueConverter converter = getModel();

    protected ExtendedValueItem readRows(ResultSet resultSet) throws SQLException {
        ExtendedValueItem fields = new ExtendedValueItem();
        fields.setFieldType(converter.convertTo(Integer.class, 17,
            resultSet.getObject(dbs.a(new byte[]{}))).intValue());
        fields.setText(converter.convertTo(String.class, 1,
            resultSet.getObject(dbs.a(new byte[]{}))));
        fields.setSequence(converter.convertTo(Integer.class, 17,
            resultSet.getObject(dbs.a(new byte[]{}))).intValue());
        return fields;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readRows(resultSet);
    }
}
