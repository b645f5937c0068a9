/*
 * Copies currency settings from one row of values into a Project. readCurrency walks the columns
 * from index 1, matches each column name against a fixed keyword table, and either sets a Project
 * property or keeps the value in this reader. The format and locale are only available afterwards,
 * through their getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class CurrencyReader implements Visitor
{
	private final Project project;
	/**
	 * Column names; entry i names the value at index i of the ValueList passed to readCurrency.
	 */
	private final String[] fields;
	private String currencyFormat;
	private String currencyLocale;

	CurrencyReader(Project project, String[] annotations)
	{
		this.project = project;
		this.fields = annotations;
	}

	final String getCurrencyFormat()
	{
		return this.currencyFormat;
	}

	private void setCurrencyFormat(String value)
	{
		this.currencyFormat = value;
	}

	final String getCurrencyLocale()
	{
		return this.currencyLocale;
	}

	private void setCurrencyLocale(String value)
	{
		this.currencyLocale = value;
	}

	@Override
	public final void readCurrency(ValueList values)
	{
		// Column 0 is skipped. Names that keywordIndex does not map to 0 through 5 match no case,
		// so their values are ignored.
		for (int columnIndex = 1; columnIndex < this.fields.length; ++columnIndex)
		{
			switch (CurrencyReader.keywordIndex.indexOf(this.fields[columnIndex]))
			{
				case 0:
					this.project.set(Prj.CURRENCY_DIGITS.Clone(), values.getCountValue(columnIndex));
					break;
				case 1:
					this.project.set(Prj.CURRENCY_SYMBOL.Clone(), values.getStringValue(columnIndex));
					break;
				case 2:
					this.project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), values.getIndexValue(columnIndex));
					break;
				case 3:
					this.project.set(Prj.CURRENCY_CODE.Clone(), values.getStringValue(columnIndex));
					break;
				case 4:
					// The format and locale are not written to the project. They stay null unless
					// a matching column was present.
					this.setCurrencyFormat(values.getStringValue(columnIndex));
					break;
				case 5:
					this.setCurrencyLocale(values.getStringValue(columnIndex));
					break;
			}
		}
	}

	private static final NameTable keywordIndex = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
