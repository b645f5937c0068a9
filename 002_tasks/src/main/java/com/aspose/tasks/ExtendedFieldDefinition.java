/*
 * Holds one custom field definition in a single form built from either an extended attribute
 * definition or an outline code definition. Each factory creates an empty instance, fills it
 * through private setters and converts each source value into an OutlineValueData, so other
 * classes can only read an instance once it is built. The attribute path always installs a new
 * mask collection holding one mask of type 4, while the outline-code path stores the collection it
 * gets from the source. isRequiredMaskOnly later checks the table-values flag, the masks and the
 * values together.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ExtendedFieldDefinition {
    private String name;
    private boolean enterprise;
    private boolean leafOnly;
    /**
     * Set only by fromOutlineCode, so it stays 0 for definitions built from an extended attribute.
     */
    private int lookupUid;
    private String fieldId;
    private String fieldName;
    private String guid;
    private boolean resourceSubstitutionEnabled;
    private OutlineMaskCollection masks;
    /**
     * Starts as a new NullableBool so getAllLevelsRequired has a value to clone even when
     * fromExtendedAttribute never sets it.
     */
    private NullableBool allLevelsRequired = new NullableBool();
    private boolean onlyTableValuesAllowed;
    private String phoneticAlias;
    private boolean enterpriseFlag;
    private com.aspose.tasks.private_.collections.Collection2<OutlineValueData> values;

    /**
     * The attribute's lookup UID is stored as the guid, and each Value is converted into an
     * OutlineValueData in iteration order. The iterator is disposed in finally when it is a
     * ClosableIterator, even if a conversion throws.
     */
    public static ExtendedFieldDefinition fromExtendedAttribute(ExtendedAttributeDefinition rfd) {
        ExtendedFieldDefinition def = new ExtendedFieldDefinition();
        def.setGuid(rfd.getLookupUid());
        def.setFieldId(rfd.getFieldId());
        def.setFieldName(rfd.getFieldName());
        def.setName(rfd.getAlias());
        def.setPhoneticAlias(rfd.getPhoneticsAlias());
        def.setLeafOnly(rfd.isExcluded());
        def.setValues(new ItemList<OutlineValueData>());
        Iterator se = rfd.getValues().iterator();
        try {
            while (se.hasNext()) {
                Value src = (Value) se.next();
                def.getValues().addItem(OutlineValueData.fromValue(src));
            }
        } finally {
            if (TypeUtil.isInstance(se, ClosableIterator.class)) {
                ((ClosableIterator) se).dispose();
            }
        }
        // A mask collection is always attached here, so getMasks does not return null for these
        // definitions.
        def.setMasks(new OutlineMaskCollection());
        OutlineMask m = new OutlineMask();
        m.setType(4);
        def.getMasks().add(m);
        return def;
    }

    /**
     * Copies the outline code's settings by the exact setter-to-getter pairings below, so check
     * each pair against its source getter before changing either side. Each OutlineValue is
     * converted into an OutlineValueData in order, and a closable iterator is disposed in finally.
     */
    public static ExtendedFieldDefinition fromOutlineCode(OutlineCodeDefinition ocd) {
        ExtendedFieldDefinition def = new ExtendedFieldDefinition();
        def.setGuid(ocd.getGuid());
        def.setFieldId(ocd.getFieldId());
        def.setFieldName(ocd.getFieldName());
        def.setName(ocd.getAlias());
        def.setPhoneticAlias(ocd.getPhoneticAlias());
        def.setLeafOnly(ocd.getEnterprise());
        def.setAllLevelsRequired(ocd.getShowIndentState().Clone());
        def.setLookupUid(ocd.getEnterpriseOutlineCodeAlias());
        def.setEnterpriseFlag(ocd.getResourceSubstitutionEnabled());
        def.setResourceSubstitutionEnabled(ocd.getLeafOnly());
        def.setEnterprise(ocd.getAllLevelsRequired());
        def.setOnlyTableValuesAllowed(ocd.getOnlyTableValuesAllowed());
        // The collection returned by ocd.getMasks() is stored as is, so a null there leaves this
        // definition's masks null.
        def.setMasks(ocd.getMasks());
        def.setValues(new ItemList<OutlineValueData>());
        Iterator se = ocd.getValues().iterator();
        try {
            while (se.hasNext()) {
                OutlineValue src = (OutlineValue) se.next();
                def.getValues().addItem(OutlineValueData.fromOutlineValue(src));
            }
        } finally {
            if (TypeUtil.isInstance(se, ClosableIterator.class)) {
                ((ClosableIterator) se).dispose();
            }
        }

        return def;
    }

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    public final boolean isEnterprise() {
        return enterprise;
    }

    private void setEnterprise(boolean value) {
        enterprise = value;
    }

    public final boolean isLeafOnly() {
        return leafOnly;
    }

    private void setLeafOnly(boolean value) {
        leafOnly = value;
    }

    public final int getLookupUid() {
        return lookupUid;
    }

    private void setLookupUid(int value) {
        lookupUid = value;
    }

    public final String getFieldId() {
        return fieldId;
    }

    private void setFieldId(String value) {
        fieldId = value;
    }

    public final String getFieldName() {
        return fieldName;
    }

    private void setFieldName(String value) {
        fieldName = value;
    }

    public final String getGuid() {
        return guid;
    }

    private void setGuid(String value) {
        guid = value;
    }

    public final boolean isResourceSubstitutionEnabled() {
        return resourceSubstitutionEnabled;
    }

    private void setResourceSubstitutionEnabled(boolean value) {
        resourceSubstitutionEnabled = value;
    }

    public final OutlineMaskCollection getMasks() {
        return masks;
    }

    private void setMasks(OutlineMaskCollection value) {
        masks = value;
    }

    /**
     * Returns Clone() of the stored value; the setter also stores a Clone() of what it is given.
     */
    public final NullableBool getAllLevelsRequired() {
        return allLevelsRequired.Clone();
    }

    private void setAllLevelsRequired(NullableBool value) {
        allLevelsRequired = value.Clone();
    }

    public final boolean isOnlyTableValuesAllowed() {
        return onlyTableValuesAllowed;
    }

    private void setOnlyTableValuesAllowed(boolean value) {
        onlyTableValuesAllowed = value;
    }

    public final String getPhoneticAlias() {
        return phoneticAlias;
    }

    private void setPhoneticAlias(String value) {
        phoneticAlias = value;
    }

    public final boolean isEnterpriseFlag() {
        return enterpriseFlag;
    }

    private void setEnterpriseFlag(boolean value) {
        enterpriseFlag = value;
    }

    public final com.aspose.tasks.private_.collections.Collection2<OutlineValueData> getValues() {
        return values;
    }

    private void setValues(com.aspose.tasks.private_.collections.Collection2<OutlineValueData> value) {
        values = value;
    }

    /**
     * True only when table-only values are allowed, there is exactly one mask, there are no values
     * and that mask reports isDefault. Definitions from fromExtendedAttribute never set
     * onlyTableValuesAllowed, so for them this is false, and && stops before the masks are read.
     */
    final boolean isRequiredMaskOnly() {
        return isOnlyTableValuesAllowed() && getMasks().size() == 1 && getValues().size() == 0 &&
                getMasks().get(0).isDefault();
    }
}
