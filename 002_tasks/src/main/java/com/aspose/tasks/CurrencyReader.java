/*
 * Reads the currency row for one id and copies its digits, symbol, symbol position and code onto
 * the project held by the settings. openConnection builds a filter from the id, calls selectWhere,
 * which builds CurrencyRecord objects through readRow, and sets four Prj properties from the first
 * record.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class CurrencyReader extends AbstractDbReader {

    private static final String query = StringDecoder.decode(new byte[]{});
    /**
     * Fixed at construction and used only to build the filter in openConnection.
     */
    private final int currencyId;

    public CurrencyReader(PrimaveraDbSettings settings, int currencyId) {
        super(settings);
        this.currencyId = currencyId;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }

    /**
     * Each column is converted to the type its CurrencyKeys mapping declares before being stored,
     * so later getValueInternal calls return values of that type.
     */
    protected CurrencyRecord readRows(ResultSet rs) throws SQLException {
        ValueConverterBase converter = this.getDataSource();
        CurrencyRecord record = new CurrencyRecord();
        record.setValueInternal(CurrencyKeys.digitsKey, converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        record.setValueInternal(CurrencyKeys.symbolKey, converter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        record.setValueInternal(CurrencyKeys.symbolPositionKey, converter.convertTo(Integer.class, 34, rs.getObject(StringDecoder.decode(new byte[]{}))));
        record.setValueInternal(CurrencyKeys.codeKey, converter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return record;
    }

    /**
     * Despite its name, this runs the filtered query and writes the results into the project; it
     * must be called after construction so that currencyId and the settings are in place.
     */
    public final void openConnection() throws SQLException {
        String where = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.currencyId)});
        // Only the first matching record is used, and the call needs at least one row to exist.
        CurrencyRecord record = (CurrencyRecord)this.selectWhere(where).get(0);
        ((PrimaveraDbSettings)this.settings).getProject().set(Prj.CURRENCY_SYMBOL.Clone(), record.getValueInternal(CurrencyKeys.symbolKey));
        ((PrimaveraDbSettings)this.settings).getProject().set(Prj.CURRENCY_DIGITS.Clone(), record.getValueInternal(CurrencyKeys.digitsKey));
        ((PrimaveraDbSettings)this.settings).getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), record.getValueInternal(CurrencyKeys.symbolPositionKey));
        ((PrimaveraDbSettings)this.settings).getProject().set(Prj.CURRENCY_CODE.Clone(), record.getValueInternal(CurrencyKeys.codeKey));
    }

    /**
     * Delegates to readRows so each row becomes a CurrencyRecord.
     */
    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
