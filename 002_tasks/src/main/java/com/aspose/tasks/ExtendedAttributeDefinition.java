/*
 * Describes one custom field of a project: its identity (id text, parsed number, guid, display
 * name, secondary pid), its type code and element type, its lookup values, its formula and its
 * rollup settings. Setting the field id derives all of the identity values, so it has to happen
 * before those getters return anything useful. Static factories build task or resource
 * definitions, plain or lookup. Instance factories create ExtendedAttribute values bound to this
 * definition, each one checking that the type code matches the kind of value. Formula and rollup
 * changes start recalculation through ExtendedAttributeCalculations once a parent project is
 * attached, and equality, hashing and ordering all use the field number alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class ExtendedAttributeDefinition {
    private String alias;
    private boolean appendNewValues;
    private boolean autoRollDown;
    /**
     * Code read by the shown methods as 1 (required before lookup values can be added or removed),
     * 2 (set when a formula is assigned) and 0 (set when that formula is cleared, and by
     * createTaskDefinition).
     */
    private int calculationType;
    private boolean enabled;
    private String defaultValue;
    private String defaultGuid;
    private int fieldIndex;
    private int fieldNumber;
    private String fieldName;
    private GraphicalIndicatorsInfo graphicalIndicator;
    private String guid;
    private boolean modified;
    private boolean excluded;
    private String lookupUid;
    private int maxMultiValues;
    private String phoneticsAlias;
    private boolean restrictValues;
    private String secondaryGuid;
    private String secondaryPid;
    private int summaryRowsCalculationType;
    private boolean userDef;
    private ItemList<Value> values;
    private int valuelistSortOrder;
    /**
     * Zero means not yet resolved; getCfType fills it lazily and setFieldId overwrites it
     * directly.
     */
    private int cfType;
    /**
     * Zero means not yet resolved; getElementType derives it from the field number on demand.
     */
    private int elementType;
    private String fieldId;
    private ExtendedAttributeValue formula;
    private Project parentProject;
    /**
     * Cached rollup calculator, built lazily by getRollupCalculator and dropped by resetRollup
     * whenever the rollup type changes.
     */
    private ValueExtractor rollupCalculator;
    private int rollupType;
    private int sortKey;

    /**
     * Package-private, so outside code obtains instances only through the static factories.
     * Defaults: no limit marker of -1 for multi-values, restricted values, an empty lookup list,
     * and enabled.
     */
    ExtendedAttributeDefinition() {
        setMaxMultiValues(-1);
        setRestrictValues(true);
        setValues(new ItemList<Value>());
        setEnabled(true);
    }

    /**
     * Only lookup definitions (calculation type 1 with a value list) accept values, otherwise
     * InvalidOperationException is thrown. After the value is appended, its outline value is typed
     * from this definition's type code through FieldTypeMap.
     */
    public final void addLookupValue(Value value) {
        if (getCalculationType() == 1 && getValues() != null) {
            getValues().addItem(value);
            value.getOutlineValue().setType(FieldTypeMap.lookup(getCfType()));
            return;
        }
        throw new InvalidOperationException(StringUtil.concat(new String[]{}));
    }

    final boolean isEnabled() {
        return enabled;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Orders by field number alone, matching equals and hashCode.
     */
    public int compareTo(ExtendedAttributeDefinition o) {
        return Integer.valueOf(getFieldNumber()).compareTo(Integer.valueOf(o.getFieldNumber()));
    }

    // Builds the field guid by writing the field number big-endian into the last four bytes.
    private static CalendarUid createGuid(int fieldNumber) {
        byte[] bs = {};
        bs[12] = (byte) (int) ((fieldNumber & 0xff000000L) >> 24);
        bs[13] = (byte) ((fieldNumber & 0xff0000) >> 16);
        bs[14] = (byte) ((fieldNumber & 0xff00) >> 8);
        bs[15] = (byte) (fieldNumber & 0xff);
        return new CalendarUid(bs);
    }

    /**
     * The parent project is set before the field id on purpose: setFieldId passes the project to
     * FeatureCategoryMap when resolving the type code. The id is the field number rendered with
     * the invariant culture, so setFieldId can parse it straight back. The new definition is also
     * registered in the project's collection.
     */
    static ExtendedAttributeDefinition create(Project project, int fieldNumber) {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setParentProject(project);
        definition.setFieldId(IntParser.format(fieldNumber, CultureInfo.getInvariantCulture()));
        project.getExtendedAttributes().add(definition);
        return definition;
    }

    /**
     * Creates a value-less attribute and performs no type check, unlike the typed overloads below.
     */
    public final ExtendedAttribute createExtendedAttribute() {
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        return attribute;
    }

    /**
     * Accepted only when the type code is 8; any other code throws InvalidOperationException
     * before an attribute is built.
     */
    public final ExtendedAttribute createExtendedAttribute(String textValue) {
        if (getCfType() != 8) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        attribute.setTextValue(textValue);
        return attribute;
    }

    public final ExtendedAttribute createExtendedAttribute(BigDecimal numericValue) {
        // The BigDecimal is converted to a CostValue first, and the type check (codes 6 or 1) is
        // done by createNumericAttribute.
        return createNumericAttribute(CostValue.fromBigDecimal(numericValue));
    }

    public final ExtendedAttribute createExtendedAttribute(Date dateTimeValue) {
        // Converted to a DateTimeValue, then createDateAttribute accepts only type codes 2, 7 or
        // 4.
        return createDateAttribute(DateTimeValue.fromDate(dateTimeValue));
    }

    public final ExtendedAttribute createExtendedAttribute(Duration durationValue) {
        // Only type code 3 accepts a duration value.
        if (getCfType() != 3) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        attribute.setDurationValue(durationValue.Clone());
        return attribute;
    }

    public final ExtendedAttribute createExtendedAttribute(boolean flagValue) {
        // Only type code 5 accepts a flag value; hasLookup also treats this code as never having a
        // lookup.
        if (getCfType() != 5) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        attribute.setFlagValue(flagValue);
        return attribute;
    }

    public final ExtendedAttribute createExtendedAttribute(Value lookupValue) {
        // Two preconditions apply: the value must carry an outline value, and it must already be
        // in this definition's own list (for example, added through addLookupValue). A value
        // belonging to another definition is rejected.
        if (lookupValue.getOutlineValue() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (!getValues().containsItem(lookupValue)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        return createOutlineAttribute(lookupValue.getOutlineValue());
    }

    /**
     * The definition is attached before CustomFieldValueReader applies the outline value. The
     * field id and definition are then assigned again afterwards, so they end up holding this
     * definition's values whatever the reader set.
     */
    final ExtendedAttribute createOutlineAttribute(OutlineValue value) {
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setAttributeDefinition(this);
        new CustomFieldValueReader(getElementType()).applyOutlineValue(attribute, value, null);
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        return attribute;
    }

    ExtendedAttribute createNumericAttribute(CostValue numericValue) {
        // Accepts the same two type codes that isNumeric recognises.
        if (getCfType() != 6 && getCfType() != 1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        attribute.setNumericStore(numericValue.copy());
        return attribute;
    }

    ExtendedAttribute createDateAttribute(DateTimeValue dateValue) {
        // Three type codes are accepted for date values; any other code throws.
        if (getCfType() != 2 && getCfType() != 7 && getCfType() != 4) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ExtendedAttribute attribute = new ExtendedAttribute();
        attribute.setFieldId(getFieldId());
        attribute.setAttributeDefinition(this);
        attribute.setDateStore(dateValue.copy());
        return attribute;
    }

    /**
     * Shared base for both lookup factories. Calculation type 1 is what lets addLookupValue and
     * removeLookupValue work, and a fresh random guid becomes the lookup uid, which makes
     * hasLookup true even with no values yet. No field id is set here, so callers must call
     * setFieldId afterwards.
     */
    private static ExtendedAttributeDefinition createLookupDefinition(int customFieldType, String alias) {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setCalculationType(1);
        definition.setLookupUid(GuidUtil.formatGuid(CalendarUid.newGuid()));
        definition.setValues(new ItemList<Value>());
        definition.setRestrictValues(true);
        definition.setCfTypeValue(customFieldType);
        definition.setAlias(alias);
        return definition;
    }

    public static ExtendedAttributeDefinition createLookupResourceDefinition(int fieldId, String alias) {
        // The type code is resolved from the field id; an id unknown to FieldNameFormatter yields
        // an empty Optional and the call throws.
        Optional<Integer> fieldType = FieldNameFormatter.lookupResourceFieldId(fieldId);
        if (!fieldType.hasValue()) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        return createLookupResourceDefinition(((Integer) fieldType.getValue()).intValue(), fieldId, alias);
    }

    public static ExtendedAttributeDefinition createLookupResourceDefinition(int customFieldType, int fieldId,
            String alias) {
        // setFieldId runs after setCfTypeValue and reassigns the type code from
        // FeatureCategoryMap, with no parent project attached at this point.
        ExtendedAttributeDefinition definition = createLookupDefinition(customFieldType, alias);
        // The id text comes from EnumHelper over ExtendedAttributeResource. setFieldId parses it
        // as an integer, and that integer drives the field number, guid and name.
        definition.setFieldId(EnumHelper.format(ExtendedAttributeResource.class, fieldId,
                StringDecoder.decode(new byte[]{})));
        return definition;
    }

    public static ExtendedAttributeDefinition createLookupTaskDefinition(int fieldId, String alias) {
        Optional<Integer> fieldType = FieldNameFormatter.lookupTaskFieldId(fieldId);
        if (!fieldType.hasValue()) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        return createLookupTaskDefinition(((Integer) fieldType.getValue()).intValue(), fieldId, alias);
    }

    public static ExtendedAttributeDefinition createLookupTaskDefinition(int customFieldType, int fieldId, String alias) {
        ExtendedAttributeDefinition definition = createLookupDefinition(customFieldType, alias);
        // Same flow as the resource variant, but the id text is formatted against
        // ExtendedAttributeTask.
        definition.setFieldId(EnumHelper.format(ExtendedAttributeTask.class, fieldId,
                StringDecoder.decode(new byte[]{})));
        return definition;
    }

    /**
     * Builds a plain (non-lookup) resource definition; calculation type keeps its default of 0,
     * and no parent project is attached.
     */
    public static ExtendedAttributeDefinition createResourceDefinition(int customFieldType, int fieldId, String alias) {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setCfTypeValue(customFieldType);
        definition.setFieldId(EnumHelper.format(ExtendedAttributeResource.class, fieldId,
                StringDecoder.decode(new byte[]{})));
        definition.setAlias(alias);
        return definition;
    }

    public static ExtendedAttributeDefinition createResourceDefinition(int fieldId, String alias) {
        Optional<Integer> fieldType = FieldNameFormatter.lookupResourceFieldId(fieldId);
        if (!fieldType.hasValue()) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        return createResourceDefinition(((Integer) fieldType.getValue()).intValue(), fieldId, alias);
    }

    /**
     * Recalculation runs only when all three conditions hold: a rollup type is set, the element
     * type is 1, and a project is attached. Detached definitions therefore wait until
     * setParentProject.
     */
    private void scheduleRollup() {
        if (rollupType != 0 && getElementType() == 1 && parentProject != null) {
            ExtendedAttributeCalculations.applyToTasks(parentProject, this);
        }
    }

    /**
     * Sets calculation type 0 explicitly, unlike createResourceDefinition, then applies type code,
     * id and alias in that order.
     */
    public static ExtendedAttributeDefinition createTaskDefinition(int customFieldType, int fieldId, String alias) {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setCalculationType(0);
        definition.setCfTypeValue(customFieldType);
        definition.setFieldId(EnumHelper.format(ExtendedAttributeTask.class, fieldId,
                StringDecoder.decode(new byte[]{})));
        definition.setAlias(alias);
        return definition;
    }

    public static ExtendedAttributeDefinition createTaskDefinition(int fieldId, String alias) {
        Optional<Integer> fieldType = FieldNameFormatter.lookupTaskFieldId(fieldId);
        if (!fieldType.hasValue()) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        return createTaskDefinition(((Integer) fieldType.getValue()).intValue(), fieldId, alias);
    }

    @Override
    public boolean equals(Object obj) {
        // TypeUtil.as returns null for objects of another type, which makes equals false. Two
        // definitions with the same field number are equal even if their alias, type or values
        // differ.
        ExtendedAttributeDefinition definition = TypeUtil.as(obj, ExtendedAttributeDefinition.class);
        return definition != null && IntParser.areEqual(getFieldNumber(), definition.getFieldNumber());
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String value) {
        alias = value;
    }

    public final boolean getAppendNewValues() {
        return appendNewValues;
    }

    public final void setAppendNewValues(boolean value) {
        appendNewValues = value;
    }

    public final boolean getAutoRollDown() {
        return autoRollDown;
    }

    public final void setAutoRollDown(boolean value) {
        autoRollDown = value;
    }

    public final int getCalculationType() {
        return calculationType;
    }

    public final void setCalculationType(int value) {
        calculationType = value;
    }

    final int getSortKey() {
        return sortKey;
    }

    final void setSortKey(int value) {
        sortKey = value;
    }

    public final int getCfType() {
        // Resolved lazily from the parent project and field number. If the lookup also returns 0,
        // it is repeated on every call.
        if (cfType == 0) {
            cfType = FeatureCategoryMap.getInstance().lookupCategory(getParentProject(), getFieldNumber());
        }
        return cfType;
    }

    final void setCfTypeValue(int cfType) {
        this.cfType = cfType;
    }

    public final String getDefault() {
        return defaultValue;
    }

    public final void setDefault(String value) {
        defaultValue = value;
    }

    public final String getDefaultGuid() {
        return defaultGuid;
    }

    public final void setDefaultGuid(String value) {
        defaultGuid = value;
    }

    public final int getElementType() {
        // The masks are checked in a fixed order (four, three, one, two), giving element types 1,
        // 2, 4 and 3. If no mask matches, the value stays 0 and is recomputed on each call.
        if (elementType != 0) {
            return elementType;
        }
        int number = getFieldNumber();
        if (FieldNameFormatter.isMaskedTypeFour(number)) {
            elementType = 1;
        } else if (FieldNameFormatter.isMaskedTypeThree(number)) {
            elementType = 2;
        } else if (FieldNameFormatter.isMaskedTypeOne(number)) {
            elementType = 4;
        } else if (FieldNameFormatter.isMaskedTypeTwo(number)) {
            elementType = 3;
        }
        return elementType;
    }

    public final void setElementType(int value) {
        elementType = value;
    }

    final int getFieldIndex() {
        return fieldIndex;
    }

    final void setFieldIndex(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    public final String getFieldId() {
        return fieldId;
    }

    /**
     * Null or empty ids throw TasksException. At that point the field already holds the rejected
     * id, while the number, guid and name keep their earlier values.
     */
    public final void setFieldId(String value) {
        fieldId = value;
        if (StringUtil.isNullOrEmpty(fieldId)) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        // Every derived value below comes from this parsed number, so the id text must parse as an
        // integer.
        setFieldNumber(IntParser.parse(fieldId));
        setGuid(GuidUtil.formatGuid(createGuid(getFieldNumber())));
        // The catalog name is preferred; FieldNameFormatter supplies the name only when the
        // catalog returns null or empty.
        setFieldNameValue(MessageCatalog.getInstance().getMessage(getFieldNumber()));
        if (StringUtil.isNullOrEmpty(getFieldName())) {
            setFieldNameValue(FieldNameFormatter.getFieldName(getFieldNumber()));
        }
        // Reassigned on every id change, replacing any earlier setCfTypeValue. The current parent
        // project is passed in, so set it first when it matters.
        cfType = FeatureCategoryMap.getInstance().lookupCategory(getParentProject(), getFieldNumber());
        int pid = FieldIdMapping.getInstance().getIndexById(getFieldNumber());
        // A negative index from FieldIdMapping clears the secondary pid. For example, -1 gives
        // null and 5 gives "5".
        setSecondaryPid(pid >= 0 ? IntParser.format(pid) : null);
    }

    final int getFieldNumber() {
        return fieldNumber;
    }

    private void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public final String getFieldName() {
        return fieldName;
    }

    final void setFieldNameValue(String fieldName) {
        this.fieldName = fieldName;
    }

    public final String getFormula() {
        return formula != null ? formula.toString() : null;
    }

    /**
     * A non-null formula is parsed into an ExtendedAttributeValue and initialised at once only in
     * project calculation mode 1. It clears the lookup uid and switches calculation type to 2,
     * after which lookup value changes throw. Clearing with null resets calculation type to 0 only
     * if it was 2, so a lookup type of 1 is left alone.
     */
    public final void setFormula(String value) {
        if (value != null) {
            formula = new ExtendedAttributeValue(this, value);
            if (parentProject != null && parentProject.getCalculationMode() == 1) {
                formula.initialize();
            }
            setLookupUid(null);
            setCalculationType(2);
            if (parentProject != null) {
                ExtendedAttributeCalculations.applyDefinition(parentProject, this);
            }
        } else {
            formula = null;
            if (getCalculationType() == 2) {
                setCalculationType(0);
            }
        }
    }

    final void setFormulaExpression(ExtendedAttributeValue formula) {
        this.formula = formula;
    }

    final ExtendedAttributeValue getFormulaExpression() {
        return formula;
    }

    final String getFormulaText() {
        return getFormula();
    }

    public final GraphicalIndicatorsInfo getGraphicalIndicator() {
        return graphicalIndicator;
    }

    public final void setGraphicalIndicator(GraphicalIndicatorsInfo value) {
        graphicalIndicator = value;
    }

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String value) {
        guid = value;
    }

    public final String getLookupUid() {
        return lookupUid;
    }

    final void setLookupUid(String lookupUid) {
        this.lookupUid = lookupUid;
    }

    public final int getMaxMultiValues() {
        return maxMultiValues;
    }

    public final void setMaxMultiValues(int value) {
        maxMultiValues = value;
    }

    final ItemList<OutlineValue> getOutlineValues() {
        // Sized to the full value count, but values without an outline value are skipped, so the
        // result can be shorter.
        ItemList list = new ItemList<>(getValues().size());
        Iterator iterator = getValues().iterator();
        try {
            while (iterator.hasNext()) {
                Value value = (Value) iterator.next();
                if (value.getOutlineValue() != null) {
                    list.addItem(value.getOutlineValue());
                }
            }
        } finally {
            // The iterator is disposed in finally when it is closable, so this also happens if
            // reading a value throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return list;
    }

    public final Project getParentProject() {
        return parentProject;
    }

    /**
     * Attaching a project starts rollup recalculation when a rollup type is already set;
     * scheduleRollup rechecks the element type and the project itself.
     */
    final void setParentProject(Project project) {
        parentProject = project;
        if (getRollupType() != 0) {
            scheduleRollup();
        }
    }

    public final String getPhoneticsAlias() {
        return phoneticsAlias;
    }

    public final void setPhoneticsAlias(String value) {
        phoneticsAlias = value;
    }

    public final boolean getRestrictValues() {
        return restrictValues;
    }

    public final void setRestrictValues(boolean value) {
        restrictValues = value;
    }

    /**
     * Returns null when rollup is off. Otherwise the calculator is built once through
     * RollupFactory and reused until the rollup type changes.
     */
    final ValueExtractor getRollupCalculator() {
        if (getRollupType() == 0) {
            return null;
        }
        ValueExtractor calculator = rollupCalculator;
        if (calculator == null) {
            ValueExtractor created = RollupFactory.create(this);
            rollupCalculator = created;
            calculator = created;
        }
        return calculator;
    }

    public final int getRollupType() {
        return rollupType;
    }

    /**
     * Turning rollup on while the summary rows type is 0 defaults that type to 1. For example,
     * setRollupType(3) with summary 0 leaves summary at 1, and a summary of 2 is kept.
     */
    public final void setRollupType(int value) {
        if (value != 0 && getSummaryRowsCalculationType() == 0) {
            setSummaryRowsCalculationType(1);
        }
        int previous = rollupType;
        rollupType = value;
        // Only a real change resets the cached calculator, so setting the same value twice does no
        // recalculation.
        if (rollupType != previous) {
            resetRollup();
        }
    }

    public final String getSecondaryGuid() {
        return secondaryGuid;
    }

    public final void setSecondaryGuid(String value) {
        secondaryGuid = value;
    }

    public final String getSecondaryPid() {
        return secondaryPid;
    }

    public final void setSecondaryPid(String value) {
        secondaryPid = value;
    }

    public final int getSummaryRowsCalculationType() {
        return summaryRowsCalculationType;
    }

    public final void setSummaryRowsCalculationType(int value) {
        summaryRowsCalculationType = value;
    }

    public final boolean getUserDef() {
        return userDef;
    }

    public final void setUserDef(boolean value) {
        userDef = value;
    }

    public final List<Value> getValueList() {
        return ItemList.toList(getValues());
    }

    final void setValues(ItemList<Value> values) {
        this.values = values;
    }

    ItemList<Value> getValues() {
        return values;
    }

    public final int getValuelistSortOrder() {
        return valuelistSortOrder;
    }

    public final void setValuelistSortOrder(int value) {
        valuelistSortOrder = value;
    }

    @Override
    public int hashCode() {
        return getFieldNumber();
    }

    final boolean isModified() {
        return modified;
    }

    final void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Whether the definition is kept out of what is written and checked: set by the readers for the
     * definitions of the second custom field block, of the server database and of bare aliases.
     */
    final boolean isExcluded() {
        return excluded;
    }

    final void setExcluded(boolean value) {
        excluded = value;
    }

    /**
     * Type code 5 never reports a lookup. Otherwise a non-empty lookup uid or at least one value
     * is enough, so a lookup definition from createLookupDefinition reports true even while its
     * list is empty.
     */
    final boolean hasLookup() {
        if (getCfType() == 5) {
            return false;
        }
        if (!StringUtil.isNullOrEmpty(getLookupUid())) {
            return true;
        }
        return getValues() != null && getValues().size() > 0;
    }

    /**
     * Only the stored alias and field name are normalised, so callers must pass an already
     * normalised name. The alias is tried first and the field name is the fallback.
     */
    final boolean matchesName(String name) {
        if (getAlias() != null && StringUtil.areEqual(StringUtil.normalize(getAlias()), name)) {
            return true;
        }
        return getFieldName() != null && StringUtil.areEqual(StringUtil.normalize(getFieldName()), name);
    }

    /**
     * Same code pair that createNumericAttribute accepts.
     */
    final boolean isNumeric() {
        return getCfType() == 1 || getCfType() == 6;
    }

    final boolean isReservedField() {
        // Two inclusive ranges of 19 field numbers each. For example, 188744100 is reserved and
        // 188744115 is not.
        int inFirstRange = getFieldNumber() >= 188744096 && getFieldNumber() <= 188744114 ? 1 : 0;
        int inSecondRange = getFieldNumber() >= 205521174 && getFieldNumber() <= 205521192 ? 1 : 0;
        return inFirstRange != 0 || inSecondRange != 0;
    }

    /**
     * Same precondition as addLookupValue. Removal leaves the outline value's type as it was set
     * when the value was added.
     */
    public final void removeLookupValue(Value value) {
        if (getCalculationType() == 1 && getValues() != null) {
            getValues().removeItem(value);
            return;
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * The cache is cleared before rescheduling, so any recalculation goes through
     * getRollupCalculator and builds a calculator for the new rollup type.
     */
    private void resetRollup() {
        rollupCalculator = null;
        scheduleRollup();
    }
}
