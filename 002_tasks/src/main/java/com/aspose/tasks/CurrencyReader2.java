/*
 * Copies currency settings from child elements of an XML element onto the parent project: the
 * symbol and code as text, the digit count as an integer, and the symbol position through the
 * Primavera value parser.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

class CurrencyReader2 extends ParserContextBase
{
	private XmlElement target;
	CurrencyReader2(Project parent, ParseErrorCallback parseErrorCallback)
	{
		super(parent, parseErrorCallback);
	}

	@Override
	public Object parse(XmlElement source, Object target, String[] progress)
	{
		// Stores the element so writeCurrency can read its children, and returns that same
		// element.
		this.target = source;
		writeCurrency();
		return this.target;
	}

	private void writeCurrency()
	{
		getProject().set(Prj.CURRENCY_SYMBOL.Clone(), ProjectAttributeHelper.getChildText(target, StringDecoder.decode(new byte[]{})));
		getProject().set(Prj.CURRENCY_CODE.Clone(), ProjectAttributeHelper.getChildText(target, StringDecoder.decode(new byte[]{})));
		getProject().set(Prj.CURRENCY_DIGITS.Clone(), ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(target, StringDecoder.decode(new byte[]{}))));
		getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), PrimaveraValueParser.parseAccrueType(ProjectAttributeHelper.getChildText(target, StringDecoder.decode(new byte[]{}))));
	}
}
