/*
 * Turns a field reference written in a formula into a numeric field id plus a display name.
 * createReference first accepts a prefixed numeric id. Otherwise it searches the alias table or
 * the standard name table, chosen by the attribute definition's element type. It then falls back
 * to the project's extended attribute definitions, and finally throws or returns id 0.
 * fieldNameFor takes the display name from the formatter's name table, then from extended
 * attributes, then from an enum-formatted fallback, and the lookups report results through
 * one-element arrays used as out parameters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;

class FieldIdResolver extends FormulaParser {
    /**
     * Prefix that marks a numeric field reference; parseFieldId also removes it, and it is set
     * once in the static initializer.
     */
    private static final String textKey;

    /**
     * Parses the field id.
     *
     * @return returns int.
     */
    private static int parseFieldId(String value) {
        // Removes the prefix text, then parses what remains as an integer.
        return IntParser.parse(StringUtil.replace(value, textKey, StringUtil.EMPTY));
    }

    /**
     * Gets the field name for field id.
     *
     * @return returns String.
     */
    private String fieldNameFor(FieldFormula lookupField, int fieldId) {
        // The enum-formatted text is built first but is returned only when neither the formatter's
        // name table nor an extended attribute supplies a name.
        String s = com.aspose.tasks.private_.Exceptions.EnumHelper.format(NumericIdRegistry.class, fieldId, StringDecoder.decode(new byte[]{}));

        if (FieldNameFormatter.getFieldNames().containsKey(fieldId)) {
            return FieldNameFormatter.getFieldNames().get_Item(fieldId);
        } else {
            ExtendedAttributeDefinition item = lookupField.getProject().getExtendedAttributes().getById(fieldId);
            return (item != null) ? item.getFieldName() : s;
        }
    }

    /**
     * Resolves a field by formula name to its field id.
     *
     * @return returns FieldReference.
     */
    @SuppressWarnings("ReturnOfNull")
    @Override
    protected FieldReference createReference(FieldFormula lookupField, String context) {
        // First see if it is a field ID.
        if (StringUtil.startsWith(context, textKey)) {
            // Numeric references pass through mapLegacyFieldId, as definition-based ones do
            // further down, while the table lookups below keep ids as found.
            int fieldId = FieldNameFormatter.mapLegacyFieldId(parseFieldId(context));
            return new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
        }

        FieldReference fieldReference = null;

        // Then try the field name and map it to an ID.
        switch (lookupField.getAttributeDefinition().getElementType()) {
            // Element type 1 searches the alias table and element type 2 the standard name table,
            // and both then try the custom field ids; any other element type throws.
            case 1:
                FieldReference[] outRef1 = { fieldReference };
                boolean isTaskField = tryResolveCustom(lookupField, context, outRef1);
                fieldReference = outRef1[0];
                if (isTaskField) {
                    return fieldReference;
                }

                break;

            case 2:
                FieldReference[] outRef2 = { fieldReference };
                boolean isResourceField = tryResolveStandard(lookupField, context, outRef2);
                fieldReference = outRef2[0];
                if (isResourceField) {
                    return fieldReference;
                }

                break;

            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[] {
                            StringDecoder.decode(new byte[]{}),
                            com.aspose.tasks.private_.Exceptions.EnumHelper.getName(ElementType.class, lookupField.getAttributeDefinition().getElementType())}));
        }

        // The search with false runs first, and the search with true runs only when the first
        // finds nothing.
        ExtendedAttributeDefinition definition = lookupField.getProject().getExtendedAttributes().findMatching(false, lookupField.getAttributeDefinition().getElementType(), context);
        definition = (definition != null) ? definition : lookupField.getProject().getExtendedAttributes().findMatching(true, lookupField.getAttributeDefinition().getElementType(), context);

        if (definition != null) {
            return new FieldReference(FieldNameFormatter.mapLegacyFieldId(definition.getFieldNumber()), context);
        }
        // A name that matched nothing throws FormatException unless the attribute definition is
        // excluded, in which case the reference keeps the name with field id 0.
        if (!lookupField.getAttributeDefinition().isExcluded()) {
            throw new FormatException(errorMessage);
        }

        return new FieldReference(0, context);
    }

    /**
     * Determines whether the project uses an older schedule file format.
     *
     * @return Returns boolean.
     */
    private static boolean isLegacyFormat(Project project) {
        // Example: application info 12 with file format 1 is legacy, and with format 2 it is
        // legacy only if the save version is below 14; application info of 13 or more is never
        // legacy.
        if (project.getFileInfo().getProjectApplicationInfo() <= 12) {
            if (project.getFileInfo().getProjectFileFormat() != 2) {
                return true;
            }

            return project.get(Prj.SAVE_VERSION.Clone()).intValue() < 14;
        }

        return false;
    }

    /** 
     Attempts to translate a given field name to a field id, using fallback aliases if needed. 
     
     @return Returns boolean.
    */
    private boolean tryResolveStandard(FieldFormula lookupField, String fieldName, FieldReference[] value) {
        Integer[] outFieldId = { 0 };

        boolean found = FieldNameFormatter.getNameIds().tryGetValue(fieldName, outFieldId);
        int fieldId = outFieldId[0];
        if (found) {
            value[0] = new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
            return true;
        }
        outFieldId[0] = fieldId;
        // Reached only when the name table misses; a hit in either table builds its display name
        // through fieldNameFor.
        found = FieldNameFormatter.getCustomFieldIds().tryGetValue(fieldName, outFieldId);
        fieldId = outFieldId[0];
        if (found) {
            value[0] = new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
            return true;
        }

        value[0] = null;
        return false;
    }

    /** 
     Attempts to translate a given field name to a field id, using fallback aliases if needed. 
     
     @return Returns boolean.
    */
    private boolean tryResolveCustom(FieldFormula lookupField, String fieldName, FieldReference[] value) {
        Integer[] outFieldId = { 0 };

        boolean found = FieldNameFormatter.getAliasIds().tryGetValue(fieldName, outFieldId);
        int fieldId = outFieldId[0];
        if (found) {
            // In a legacy-format project, alias id 188744967 is replaced by 188743709 in the
            // reference, while the display name is still looked up with the original id.
            switch (fieldId) {
                case 188744967:
                    if (isLegacyFormat(lookupField.getProject())) {
                        value[0] = new FieldReference(188743709, fieldNameFor(lookupField, fieldId));
                    } else {
                        value[0] = new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
                    }
                    return true;
                default:
                    value[0] = new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
                    return true;
            }
        }
        outFieldId[0] = fieldId;
        // Aliases take precedence, and custom field ids are consulted only when the alias table
        // has no entry for the name.
        found = FieldNameFormatter.getCustomFieldIds().tryGetValue(fieldName, outFieldId);
        fieldId = outFieldId[0];
        if (found) {
            value[0] = new FieldReference(fieldId, fieldNameFor(lookupField, fieldId));
            return true;
        }

        value[0] = null;
        return false;
    }

    static {
        // Set once when the class loads, before any createReference call reads it.
        textKey = StringDecoder.decode(new byte[]{});
    }
}
