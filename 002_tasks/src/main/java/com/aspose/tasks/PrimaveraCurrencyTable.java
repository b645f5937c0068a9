/*
 * Builds a one-row table of the project's currency settings for PrimaveraTableWriter. The
 * constructor sets the title and headers, and prepareData replaces the rows with one row drawn
 * from project fields and fixed decoded strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

class PrimaveraCurrencyTable extends PrimaveraTableWriter {
    public PrimaveraCurrencyTable(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[] {}));
        setHeaders(new String[] {});
    }

    /**
     * The row is sized from the header count so that its cells line up with the headers. The digit
     * count is formatted as text. Cells 5 and 6 both come from looking up the symbol position in
     * the constraint-type name table, and the currency code fills cells 7 and 8.
     */
    @Override
    protected void prepareData() {
        setRows(new String[1][]);
        getRows()[0] = new String[getHeaders().length];
        getRows()[0][0] = StringDecoder.decode(new byte[] {});
        getRows()[0][1] = IntParser.format(getProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue());
        getRows()[0][2] = getProject().get(Prj.CURRENCY_SYMBOL.Clone());
        getRows()[0][3] = StringDecoder.decode(new byte[] {});
        getRows()[0][4] = StringDecoder.decode(new byte[] {});
        getRows()[0][5] = (String) ProjectTextHelper.getConstraintTypeNames().get_Item(
                getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone()));
        getRows()[0][6] = StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] {ProjectTextHelper.getConstraintTypeNames().get_Item(
                        getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone()))});
        getRows()[0][7] = getProject().get(Prj.CURRENCY_CODE.Clone());
        getRows()[0][8] = getProject().get(Prj.CURRENCY_CODE.Clone());
        getRows()[0][9] = StringDecoder.decode(new byte[] {});
        getRows()[0][10] = StringDecoder.decode(new byte[] {});
    }
}
