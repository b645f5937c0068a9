package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;

/**
 * Reader for currency settings tag.
 */
class CurrencySettingsWriter extends ProjectValueReader<Object> {
    private XmlNode context;

    /**
     * Instantiates a new reader with the project and tag node.
     *
     * @param project the project instance
     * @param format  the tag node
     */
    CurrencySettingsWriter(Project project, ExpressionBuilder format) {
        super(project, format, 32768L);
    }

    @Override
    public Object readValue(XmlNode node, Object target) {
        context = node;
        needsYearOffset();
        return context;
    }

    /**
     * Reads the currency settings into the project.
     */
    private void needsYearOffset() {
        getProject().set(Prj.CURRENCY_SYMBOL.Clone(), ProjectAttributeHelper.getChildText(context, StringDecoder.decode(new byte[]{})));
        getProject().set(Prj.CURRENCY_CODE.Clone(), ProjectAttributeHelper.getChildText(context, StringDecoder.decode(new byte[]{})));
        getProject().set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(getInt(context, StringDecoder.decode(new byte[]{}))));

        getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), Integer.valueOf(ProjectHelper.parseRateFormat(ProjectAttributeHelper.getChildText(context, StringDecoder.decode(new byte[]{})))));
    }

}
