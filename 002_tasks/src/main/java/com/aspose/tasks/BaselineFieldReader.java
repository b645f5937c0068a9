/*
 * Copies one row of string values onto a Baseline. Each value is paired with the context token at
 * the same position, and the token's place in a fixed five-name table picks the target property.
 * Subclasses build it with a project and alias table and call applyBaselineFields once the context
 * tokens are set. The values list must be at least as long as the token list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

abstract class BaselineFieldReader extends ProjectContextBase {
    private static final NameTable fieldIndex = new NameTable(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    protected BaselineFieldReader(Project project, LocalizedStringTable alias) {
        super(project, alias);
    }

    protected final void applyBaselineFields(Baseline object, ItemList<String> values) {
        for (int index1 = 0; index1 < this.getContext().getTokens().size(); ++index1) {
            // A token outside the five names matches no case, so its value is skipped.
            switch (fieldIndex.indexOf((String) this.getContext().getTokens().get(index1))) {
                case 0:
                    object.setBaselineNumber(MppExtendedAttributeParser.parseSortCode(values.get(index1)));
                    break;
                case 1:
                    object.setWork(MppExtendedAttributeParser.createDuration(this.getProject(), values.get(index1)).Clone());
                    break;
                case 2:
                    object.setCost(MppExtendedAttributeParser.parseCodedValue(values.get(index1)).toBigDecimal());
                    break;
                case 3:
                    object.setBcws(MppExtendedAttributeParser.parseDoubleOrMin(values.get(index1)));
                    break;
                case 4:
                    object.setBcwp(MppExtendedAttributeParser.parseDoubleOrMin(values.get(index1)));
            }
        }

    }
}
