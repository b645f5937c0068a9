/*
 * Produces a summary value for one extended attribute across a node's children. For each child it
 * finds the attribute with the definition's field id, creating one and adding it to the sink when
 * it is missing. It then copies the attribute and keeps the greatest copy according to the sink's
 * compare. The result is the winner's formatted text, or null when the node has no children.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class MaxAttributeSelector implements ValueExtractor {
    /**
     * The definition supplies the field id to look up and builds attributes for children that lack
     * one.
     */
    private final ExtendedAttributeDefinition attributeDefinition;
    /**
     * The sink stores newly created attributes, answers membership tests and orders attributes for
     * the maximum.
     */
    private final ExtendedAttributeCollection2 attributeSink;

    public MaxAttributeSelector(ExtendedAttributeDefinition attributeDefinition, ExtendedAttributeCollection2 attributeSink) {
        this.attributeDefinition = attributeDefinition;
        this.attributeSink = attributeSink;
    }

    @Override
    public final Object extract(ProjectNode node) {
        ExtendedAttribute maxAttribute = null;
        Iterator iterator = node.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectNode subItem = (ProjectNode) iterator.next();
                // find subtask's attribute
                ExtendedAttribute subAttribute = subItem.getExtendedAttributes().getByFieldId(attributeDefinition.getFieldId());
                if (subAttribute == null) {
                    subAttribute = attributeDefinition.createExtendedAttribute();
                    attributeSink.addAttribute(subAttribute);
                }

                // make a local copy to prevent extra changes
                ExtendedAttribute copiedSubAttribute = copyAttribute(subAttribute);

                // compare subtask's and max attributes
                if (maxAttribute == null) {
                    // by default, use first attribute for max
                    maxAttribute = copiedSubAttribute;
                } else if (!attributeSink.containsAttribute(copiedSubAttribute)) {
                    // Copies that the sink reports containing never replace the current maximum. A
                    // current maximum the sink contains is replaced by the next copy it does not
                    // contain. Otherwise the copy wins only when compare says it is greater.
                    if (attributeSink.containsAttribute(maxAttribute)
                            || attributeSink.compare(maxAttribute, copiedSubAttribute) < 0) {
                        maxAttribute = copiedSubAttribute;
                    }
                }
            }
        } finally {
            // The closable iterator is disposed in finally, so it is released even if a lookup or
            // comparison throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return maxAttribute != null ? maxAttribute.getFormattedText() : null;
    }

    private static ExtendedAttribute copyAttribute(ExtendedAttribute original) {
        // The copy gets a fresh definition carrying only the custom field type, so it is not tied
        // to the original's definition.
        ExtendedAttributeDefinition copyAttrDef = new ExtendedAttributeDefinition();
        copyAttrDef.setCfTypeValue(original.getAttributeDefinition().getCfType());

        ExtendedAttribute copiedAttr = new ExtendedAttribute();
        copiedAttr.setAttributeDefinition(copyAttrDef);

        // Only the store that matches the type code is copied: numeric for 1 and 6, date for 2, 4
        // and 7, duration for 3, flag for 5 and text for 8. Any other code throws
        // InvalidOperationException naming the CustomFieldType.
        switch (original.getAttributeDefinition().getCfType()) {
            case 1:
            case 6:
                copiedAttr.setNumericStore(original.getNumericStore().copy());
                break;

            case 2:
            case 4:
            case 7:
                copiedAttr.setDateStore(original.getDateStore().copy());
                break;

            case 3:
                copiedAttr.setDurationValue(original.getDurationValue().Clone());
                break;

            case 5:
                copiedAttr.setFlagValue(original.getFlagValue());
                break;

            case 8:
                copiedAttr.setTextValue(original.getTextValue());
                break;

            default:
                throw new InvalidOperationException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        EnumHelper.getName(CustomFieldType.class, original.getAttributeDefinition().getCfType())}));
        }

        return copiedAttr;
    }
}
