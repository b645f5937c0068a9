package com.aspose.tasks;

import com.aspose.tasks.private_.xml.DataBlock;

class CurrencyReader2 extends ParserContextBase
{
	private DataBlock target;
	CurrencyReader2(Project parent, ParseErrorCallback parseErrorCallback)
	{
		super(parent, parseErrorCallback);
	}

	@Override
	public Object parse(DataBlock source, Object target, String[] progress)
	{
		this.target = source;
		writeCurrency();
		return this.target;
	}

	private void writeCurrency()
	{
		getProject().set(Prj.CURRENCY_SYMBOL.Clone(), FieldStream.getTextValue(target, StringDecoder.decode(new byte[]{})));
		getProject().set(Prj.CURRENCY_CODE.Clone(), FieldStream.getTextValue(target, StringDecoder.decode(new byte[]{})));
		getProject().set(Prj.CURRENCY_DIGITS.Clone(), FieldStream.parseIntOrMin(FieldStream.getTextValue(target, StringDecoder.decode(new byte[]{}))));
		getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), PrimaveraValueParser.parseAccrueType(FieldStream.getTextValue(target, StringDecoder.decode(new byte[]{}))));
	}
}
