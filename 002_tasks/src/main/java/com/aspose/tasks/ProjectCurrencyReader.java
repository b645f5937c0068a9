/*
 * Copies the currency symbol, code, digit count and symbol position from one XML element into the
 * Project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

class ProjectCurrencyReader extends AbstractValueReader<Object>
{
    private XmlElement input;
    
    ProjectCurrencyReader(final Project project, final ExpressionBuilder handle) {
        super(project, handle, 32768L);
    }
    
    @Override
    public Object readItem(final XmlElement input, final Object value) {
        // The element is kept in a field for readCurrencySettings, and the element itself is
        // returned, not value.
        this.input = input;
        this.readCurrencySettings();
        return this.input;
    }
    
    private void readCurrencySettings() {
        this.getProject().set(Prj.CURRENCY_SYMBOL.Clone(), TextValueHelper.getText(this.input, StringDecoder.decode(new byte[]{})));
        this.getProject().set(Prj.CURRENCY_CODE.Clone(), TextValueHelper.getText(this.input, StringDecoder.decode(new byte[]{})));
        this.getProject().set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(this.readInt(this.input, StringDecoder.decode(new byte[]{}))));
        // The position text is mapped to an int by ConstantMapper.mapTypeCode before it is stored.
        this.getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), Integer.valueOf(ConstantMapper.mapTypeCode(TextValueHelper.getText(this.input, StringDecoder.decode(new byte[]{})))));
    }
}
