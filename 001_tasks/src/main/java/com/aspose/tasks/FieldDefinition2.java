/*
 * Gives one shape to two kinds of custom-field metadata, built by two static factories: one from
 * an extended attribute definition and one from an outline code definition. Each factory copies
 * identity and alias fields, fills a new value list by converting each source value in iteration
 * order, and sets masks. The setters are private, so once built a definition is changed only
 * through the collections its getters return. hasOnlyDefaultMask reads the finished state to spot
 * a definition with no content beyond one default mask.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class FieldDefinition2 {
	private String alias;
	private boolean enterprise;
	private boolean leafOnly;
	private int dataType;
	private String fieldId;
	private String fieldName;
	private String lookupUid;
	private boolean required;
	private OutlineMaskCollection masks;
	/**
	 * Starts as a default NullableBool; only fromOutlineCode replaces it.
	 */
	private NullableBool allLevelsRequired = new NullableBool();
	private boolean onlyTableValuesAllowed;
	private String phoneticAlias;
	private boolean resourceSubstitutionEnabled;
	/**
	 * Null until a factory assigns a fresh ItemList; both factories do, so their results never
	 * expose a null list.
	 */
	private Collection2<OutlineValueRecord> values;

	/**
	 * The data type and the required, enterprise, table-only and substitution flags are never set
	 * here and keep their defaults (0 or false). Because onlyTableValuesAllowed stays false,
	 * hasOnlyDefaultMask returns false for every definition built by this factory.
	 */
	public static FieldDefinition2 fromExtendedAttribute(ExtendedAttributeDefinition ea) {
		FieldDefinition2 result = new FieldDefinition2();

		result.setLookupUid(ea.getLookupUid());
		result.setFieldId(ea.getFieldId());
		result.setFieldName(ea.getFieldName());
		result.setAlias(ea.getAlias());
		result.setPhoneticAlias(ea.getPhoneticsAlias());
		result.setLeafOnly(ea.isExcluded());

		// The list is assigned before the loop because the loop adds through getValues().
		result.setValues(new ItemList<OutlineValueRecord>());
		Iterator iter = ea.getValues().iterator();
		try {
			while (iter.hasNext()) {
				Value value = (Value) iter.next();
				result.getValues().addItem(OutlineValueRecord.fromValue(value));
			}
		} finally {
			// Runs even when a value conversion throws, so a closable iterator is disposed on
			// every path.
			if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
				((ClosableIterator) iter).dispose();
			}
		}

		// A new collection with exactly one mask of type 4 is created for every definition from
		// this factory.
		result.setMasks(new OutlineMaskCollection());
		OutlineMask mask = new OutlineMask();
		mask.setType(4);
		result.getMasks().add(mask);

		return result;
	}

	/**
	 * Each setter receives the source getter shown on its line. The masks object is taken as the
	 * source returns it, while the values are rebuilt as new OutlineValueRecord items.
	 */
	public static FieldDefinition2 fromOutlineCode(OutlineCodeDefinition code) {
		FieldDefinition2 result = new FieldDefinition2();

		result.setLookupUid(code.getGuid());
		result.setFieldId(code.getFieldId());
		result.setFieldName(code.getFieldName());

		result.setAlias(code.getAlias());
		result.setPhoneticAlias(code.getPhoneticAlias());
		result.setLeafOnly(code.getEnterprise());

		// Reads and writes of this field all go through Clone(), in the setter and in the getter.
		result.setAllLevelsRequired(code.getShowIndentState().Clone());
		result.setDataType(code.getEnterpriseOutlineCodeAlias());
		result.setResourceSubstitutionEnabled(code.getResourceSubstitutionEnabled());
		result.setRequired(code.getLeafOnly());
		result.setEnterprise(code.getAllLevelsRequired());
		result.setOnlyTableValuesAllowed(code.getOnlyTableValuesAllowed());
		result.setMasks(code.getMasks());
		result.setValues(new ItemList<OutlineValueRecord>());

		Iterator iter = code.getValues().iterator();
		try {
			while (iter.hasNext()) {
				OutlineValue value = (OutlineValue) iter.next();
				result.getValues().addItem(OutlineValueRecord.fromOutlineValue(value));
			}
		} finally {
			if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
				((ClosableIterator) iter).dispose();
			}
		}

		return result;

	}

	public final String getAlias() {
		return alias;
	}

	private void setAlias(String value) {
		alias = value;
	}

	public final boolean getEnterprise() {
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

	public final int getDataType() {
		return dataType;
	}

	private void setDataType(int value) {
		dataType = value;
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

	public final String getLookupUid() {
		return lookupUid;
	}

	private void setLookupUid(String value) {
		lookupUid = value;
	}

	public final boolean isRequired() {
		return required;
	}

	private void setRequired(boolean value) {
		required = value;
	}

	public final OutlineMaskCollection getMasks() {
		return masks;
	}

	private void setMasks(OutlineMaskCollection value) {
		masks = value;
	}

	/**
	 * Returns a clone, so changing the result does not change the stored flag.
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

	public final boolean isResourceSubstitutionEnabled() {
		return resourceSubstitutionEnabled;
	}

	private void setResourceSubstitutionEnabled(boolean value) {
		resourceSubstitutionEnabled = value;
	}

	public final Collection2<OutlineValueRecord> getValues() {
		return values;
	}

	private void setValues(Collection2<OutlineValueRecord> value) {
		values = value;
	}

	/**
	 * True only when table-only values are enforced, there are no values, and the single mask is
	 * the default one. The size check runs before get(0), so an empty mask collection returns
	 * false instead of indexing into it.
	 */
	final boolean hasOnlyDefaultMask() {
		return isOnlyTableValuesAllowed() && getMasks().size() == 1
				&& getValues().size() == 0 && getMasks().get(0).isDefault();
	}
}
