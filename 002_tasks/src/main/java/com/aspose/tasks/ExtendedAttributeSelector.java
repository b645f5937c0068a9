/*
 * Picks one extended attribute across a node's items and returns its formatted text. For each item
 * it looks up the attribute for the definition's field id; when none exists it creates one from
 * the definition and hands it to the sorter. A type-specific copy of that attribute is then
 * weighed against the current pick using the sorter. Returns null when the node has no items.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ExtendedAttributeSelector implements ValueExtractor {
    private final ExtendedAttributeDefinition definition;
    private final ExtendedAttributeSorter sorter;

    public ExtendedAttributeSelector(ExtendedAttributeDefinition definition,
                                     ExtendedAttributeSorter sorter) {
        this.definition = definition;
        this.sorter = sorter;
    }

    @Override
    public final Object extract(ProjectNode node) {
        // Best attribute so far; it stays null only when there are no items.
        ExtendedAttribute value = null;
        Iterator iterator = node.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attribute = ((ProjectNode) iterator.next()).getExtendedAttributes().getByFieldId(definition.getFieldId());
                if (attribute == null) {
                    attribute = definition.createExtendedAttribute();
                    // Missing attributes are created from the definition and passed to the sorter
                    // before they are compared.
                    sorter.addAttribute(attribute);
                }
                ExtendedAttribute attributeCopy = copyAttribute(attribute);
                if (value == null) {
                    value = attributeCopy;
                } else if (!(sorter.containsAttribute(attributeCopy) || !sorter.containsAttribute(value) && (sorter.compare(value, attributeCopy) >= 0))) {
                    value = attributeCopy;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return (value == null) ? null : value.getFormattedText();
    }

    /**
     * Builds a new attribute whose fresh definition carries only the custom field type, and copies
     * just the store that type uses: numeric for 1 and 6, date for 2, 4 and 7, duration for 3,
     * flag for 5 and text for 8. Any other type throws InvalidOperationException naming that type.
     */
    private static ExtendedAttribute copyAttribute(ExtendedAttribute value) {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setCfTypeValue(value.getAttributeDefinition().getCfType());
        ExtendedAttribute valueCopy = new ExtendedAttribute();
        valueCopy.setAttributeDefinition(definition);
        switch (value.getAttributeDefinition().getCfType()) {
            case 1:
            case 6:
                valueCopy.setNumericStore(value.getNumericStore().copy());
                break;
            case 2:
            case 4:
            case 7:
                valueCopy.setDateStore(value.getDateStore().copy());
                break;
            case 3:
                valueCopy.setDurationValue(value.getDurationValue().Clone());
                break;
            case 5:
                valueCopy.setFlagValue(value.getFlagValue());
                break;
            case 8:
                valueCopy.setTextValue(value.getTextValue());
                break;
            default:
                throw new InvalidOperationException(StringUtil.concat(new String[]{
                        StringDecoder.decode(new byte[]{}),
                        EnumHelper.getName(CustomFieldType.class,
                                value.getAttributeDefinition().getCfType())}));
        }
        return valueCopy;
    }
}
