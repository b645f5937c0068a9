package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Reads extended attributes from xml nodes.
 */
final class ExtendedAttributeWriter7 {
    /**
     * Creates new instance of {@code ExtendedAttributeWriter7}.
     *
     * @param attrDefinitions Dictionary with attribute unique ID as key and definition as value.
     */
    public ExtendedAttributeWriter7(Dictionary<Integer, ExtendedAttributeBinding> attrDefinitions) {
        this.attributeDefinitions = attrDefinitions;
    }


    /**
     * Adds extended attribute to project.
     *
     * @param node    Extended Attribute xml representation.
     * @param project Target that receives the attribute.
     */
    public final void addExtendedAttribute(XmlNode node, ProjectNode project) {
        String textValue = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));
        int uniqueId = ProjectAttributeHelper.parseInt(textValue);

        ExtendedAttributeBinding definitionValue[] = {null};
        final boolean found = this.attributeDefinitions.tryGetValue(Integer.valueOf(uniqueId), definitionValue);
        final ExtendedAttributeBinding definition = definitionValue[0];

        if (!found) return;

        ExtendedAttribute attr = definition.getDefinition().createExtendedAttribute();

        ExtendedAttributeWriter7.copyAttributeValues(node, attr);

        project.getExtendedAttributes().add(attr);
    }

    /**
     * Fills {@code ExtendedAttribute}'s values from xml node.
     *
     * @param node Extended Attribute xml representation.
     * @param attr in place filled {@code ExtendedAttribute}.
     */
    private static void copyAttributeValues(XmlNode node, ExtendedAttribute attr) {
        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlNode child = TypeUtil.as(iterator.next(), XmlNode.class);
                if (child == null || StringDecoder.decode(new byte[]{}).equals(child.getName())) {
                    continue;
                }
                switch (attributeKeys.indexOf(child.getName())) {
                    case 0:
                        attr.setTextValue(child.getText());
                        break;
                    case 1:
                    case 2:
                    case 3:
                        attr.setDecimalValue(ProjectAttributeHelper.parseDecimal(child.getText()).getValue());
                        break;
                    case 4:
                        // Fall through
                    case 5:
                        attr.setDateTimeValue(ProjectAttributeHelper.parseObjectValue(child.getText()).unwrap());
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Dictionary with attribute unique ID as key and definition as value.
     */
    private final Dictionary<Integer, ExtendedAttributeBinding> attributeDefinitions;
    private static final NameTable attributeKeys = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
