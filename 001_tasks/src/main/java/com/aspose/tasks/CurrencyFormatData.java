/*
 * Produces one Primavera table row from the project's currency settings: decimal digits, symbol,
 * symbol position and currency code. Any other cells hold fixed decoded strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Primavera table writer that emits a single row built from the project's currency settings.
 */
class CurrencyFormatData extends PrimaveraTableWriter
{
	public CurrencyFormatData(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);

		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
	}

	@Override
	protected void prepareData() {
		this.setRows(new String[1][]);
		// The row is as wide as the headers, but cells 0 to 10 are written below, so there must be
		// at least 11 headers.
		this.getRows()[0] = new String[this.getHeaders().length];
		this.getRows()[0][0] = StringDecoder.decode(new byte[]{});
		this.getRows()[0][1] = IntParser.format(this.getProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue());
		this.getRows()[0][2] = this.getProject().get(Prj.CURRENCY_SYMBOL.Clone());
		this.getRows()[0][3] = StringDecoder.decode(new byte[]{});
		this.getRows()[0][4] = StringDecoder.decode(new byte[]{});
		// The symbol-position value is looked up in table C. Cell 6 formats the same lookup
		// through a decoded pattern.
		this.getRows()[0][5] = (String) FieldTextTables.getTableC().get_Item(this.getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone()));
		this.getRows()[0][6] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ FieldTextTables.getTableC().get_Item(this.getProject().get(Prj.CURRENCY_SYMBOL_POSITION.Clone())) });
		this.getRows()[0][7] = this.getProject().get(Prj.CURRENCY_CODE.Clone());
		// Cells 7 and 8 both hold the currency code.
		this.getRows()[0][8] = this.getProject().get(Prj.CURRENCY_CODE.Clone());
		this.getRows()[0][9] = StringDecoder.decode(new byte[]{});
		this.getRows()[0][10] = StringDecoder.decode(new byte[]{});

	}
}
