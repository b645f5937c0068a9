/*
 * Loads one currency record from the database and copies four of its columns onto the project held
 * by the settings. openConnection builds a where clause from the stored currency id and passes it
 * to selectWhere. The base class hands each row to readRow, which delegates to readAll to turn the
 * row into a ByteTypeMapper keyed by TypedKeys. Only the first returned mapper is used: its
 * symbol, digit count, symbol position and code are written onto the project under the matching
 * Prj keys.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Used to read currency settings.
 */
class CurrencySettingsReader extends AbstractDbReader {
    /**
     * Query text.
     */
    private static final String currencyQuery
            = StringDecoder.decode(new byte[]{});
    /**
     * Currency id.
     */
    private final int currencyId;

    /**
     * Ctor.
     *
     * @param dbSettings Settings to use.
     * @param currencyIdentifier Currency id.
     */
    public CurrencySettingsReader(
            final PrimaveraDbSettings dbSettings, final int currencyIdentifier) {
        // The base class keeps these settings as this.settings, which openConnection later casts
        // back to reach the project.
        super(dbSettings);
        // Used only to format the where clause in openConnection.
        this.currencyId = currencyIdentifier;
    }

    @Override
    protected String getTableName() {
        // Formats a fixed template with currencyQuery as its only argument to produce the table
        // expression.
        return StringUtil.format(
                StringDecoder.decode(new byte[]{}), new Object[]{currencyQuery});
    }

    /**
     * Reads four columns of the current row, converts each through the data source's convertTo
     * with a target type and a numeric code, and stores it under a typed key. The key-to-setting
     * pairing must stay in step with openConnection.
     */
    protected ByteTypeMapper readAll(final ResultSet dataReader)
            throws SQLException {
        ValueConverterBase dataSource = getDataSource();
        ByteTypeMapper values = new ByteTypeMapper();
        // Stored under intKeyType0; openConnection writes it to CURRENCY_DIGITS.
        values
                .setValue(
                        TypedKeys.intKeyType0,
                        dataSource
                                .convertTo(
                                        Integer.class,
                                        17,
                                        dataReader
                                                .getObject(StringDecoder.decode(new byte[]{}))));
        // Stored under stringKeyType1; openConnection writes it to CURRENCY_SYMBOL.
        values
                .setValue(
                        TypedKeys.stringKeyType1,
                        dataSource
                                .convertTo(
                                        String.class,
                                        1,
                                        dataReader
                                                .getObject(StringDecoder.decode(new byte[]{}))));
        // Stored under intKeyType2; openConnection writes it to CURRENCY_SYMBOL_POSITION.
        values
                .setValue(
                        TypedKeys.intKeyType2,
                        dataSource
                                .convertTo(
                                        Integer.class,
                                        34,
                                        dataReader
                                                .getObject(StringDecoder.decode(new byte[]{}))));
        // Stored under stringKeyType3; openConnection writes it to CURRENCY_CODE.
        values
                .setValue(
                        TypedKeys.stringKeyType3,
                        dataSource
                                .convertTo(
                                        String.class,
                                        1,
                                        dataReader
                                                .getObject(StringDecoder.decode(new byte[]{}))));
        return values;
    }

    /**
     * Expects at least one matching row. Only the first row is applied, and the project is changed
     * only after that row has been read.
     */
    public final void openConnection()
            throws SQLException {
        // The cast to ByteTypeMapper holds because readRow returns the mapper that readAll builds.
        ByteTypeMapper values = (ByteTypeMapper)
                selectWhere(
                        StringUtil.format(
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{Integer.valueOf(currencyId)}))
                .get(0);
        ((PrimaveraDbSettings) this.settings
                ).getProject().set(
                Prj.CURRENCY_SYMBOL
                        .Clone(),
                values.getValueInternal(TypedKeys.stringKeyType1));
        ((PrimaveraDbSettings) this.settings
                ).getProject().set(
                Prj.CURRENCY_DIGITS
                        .Clone(),
                values.getValueInternal(TypedKeys.intKeyType0));
        ((PrimaveraDbSettings) this.settings
                ).getProject().set(
                Prj.CURRENCY_SYMBOL_POSITION
                        .Clone(),
                values.getValueInternal(TypedKeys.intKeyType2));
        ((PrimaveraDbSettings) this.settings
                ).getProject().set(
                Prj.CURRENCY_CODE
                        .Clone(),
                values.getValueInternal(TypedKeys.stringKeyType3));
    }

    @Override
    protected Object readRow(final ResultSet dataRecord)
            throws SQLException {
        // Each row is mapped by readAll, so every element the selection returns is a
        // ByteTypeMapper.
        return readAll(dataRecord);
    }
}
