/*
 * Turns a project's extended attribute definitions into property blocks for custom fields, outline
 * codes, outline masks and lookup values, and appends them to a list the caller supplies.
 * exportCustomFields first adds to the project every definition referenced by a task, resource or
 * assignment attribute. It then walks the project's definitions and builds one field block per
 * kept definition through addFieldDefinition. Blocks are gathered in four separate lists, two of
 * which start with a fixed header block, and are appended in the order outline codes, masks, value
 * entries, field definitions. The static map and GUID constants are shared state, only read after
 * class loading.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Has no instance fields; the instance methods read only the static constants, so one instance can
 * serve several exports.
 */
final class CustomFieldExporter {
	/**
	 * Maps an attribute's rollup type to the code written in field definitions; built once when
	 * the class loads and only read afterwards.
	 */
	private static final Dictionary<Integer, Short> elementTypeMap = createElementTypeMap();
	/**
	 * Shared by both header blocks: the outline-code header stores it under descriptorOne, and the
	 * custom-field header stores it under key 373293081, the key value entries use for their code
	 * GUID.
	 */
	final static CalendarUid headerLookupGuid = new CalendarUid(StringDecoder.decode(new byte[] {}));
	/**
	 * Written only into the custom-field header under key 373293075, the key each value entry
	 * fills with its own GUID.
	 */
	private static final CalendarUid headerValueGuid = new CalendarUid(StringDecoder.decode(new byte[] {}));

	/**
	 * Only element types 1 and 2 get a nonzero code (2 and 3); every other type, which
	 * exportCustomFields skips anyway, maps to 0.
	 */
	private static short mapElementType(ExtendedAttributeDefinition attDef) {
		switch (attDef.getElementType()) {
		case 1:
			return 2;
		case 2:
			return 3;
		}

		return 0;
	}

	/**
	 * Translates cfType into the short type code stored in field definitions and value entries;
	 * cfType 2 and 7 share code 4, and any type outside 1 to 6, such as 0, 8 or 9, falls through
	 * to 21.
	 */
	private static short mapFieldType(int cfType) {
		switch (cfType) {
		case 1:
			return 9;
		case 2:
		case 7:
			return 4;
		case 3:
			return 6;
		case 4:
			return 27;
		case 5:
			return 17;
		case 6:
			return 15;
		}

		return 21;
	}

	/**
	 * Fails on the first assignment attribute without a definition, after earlier definitions may
	 * already have been added to the project; the message gets the field id and the assignment
	 * itself.
	 */
	private static void registerAssignmentAttributes(Project project) {
		Iterator iterator = project.getResourceAssignments().iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				Iterator attributeIterator = assignment.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(
									StringDecoder.decode(new byte[] {}),
									new Object[] { attribute.getFieldId(), assignment }));
						}

						addDefinitionIfAbsent(project, attribute.getAttributeDefinition());
					}
				} finally {
					// Disposes only iterators that implement ClosableIterator, and does so even
					// when the loop throws; the same pattern closes every iterator in this class.
					if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
						((ClosableIterator) attributeIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Order matters for duplicates: a field number first met on a task keeps that task's
	 * definition, since later ones are dropped by addDefinitionIfAbsent.
	 */
	private static void registerAttributeDefinitions(Project project) {
		registerTaskAttributes(project);
		registerResourceAttributes(project);
		registerAssignmentAttributes(project);
	}

	/**
	 * Matches by field number, not by object identity, so two distinct definitions with the same
	 * number leave only the first in the project.
	 */
	private static void addDefinitionIfAbsent(Project project, ExtendedAttributeDefinition definition) {
		if (project.getExtendedAttributes().getById(definition.getFieldNumber()) == null) {
			project.getExtendedAttributes().add(definition);
		}
	}

	private static void registerResourceAttributes(Project project) {
		Iterator iterator = project.getResources().iterator();
		try {
			while (iterator.hasNext()) {
				Resource resource = (Resource) iterator.next();
				Iterator attributeIterator = resource.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(
									StringDecoder.decode(new byte[] {}),
									new Object[] { attribute.getFieldId(), resource.getName() }));
						}

						addDefinitionIfAbsent(project, attribute.getAttributeDefinition());
					}
				} finally {
					if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
						((ClosableIterator) attributeIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void registerTaskAttributes(Project project) {
		Iterator iterator = project.getRootTask().selectAllChildTasks().iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				Iterator attributeIterator = task.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(
									StringDecoder.decode(new byte[] {}),
									new Object[] { attribute.getFieldId(), task.get(Tsk.NAME.Clone()) }));
						}

						addDefinitionIfAbsent(project, attribute.getAttributeDefinition());
					}
				} finally {
					if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
						((ClosableIterator) attributeIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * A non-empty alias wins; otherwise the registry name for the field id is used, and the
	 * formatted field name only when the registry has no entry.
	 */
	private static String getAttributeAlias(ExtendedAttributeDefinition definition, int fieldId) {
		if (!StringUtil.isNullOrEmpty(definition.getAlias())) {
			return definition.getAlias();
		}

		CustomFieldInfo info = FieldRegistry.getInstance().findField(fieldId);
		return info != null ? info.getName() : FieldNameFormatter.getFieldName(fieldId);
	}

	/**
	 * Rollup types 1 to 8 map to codes 0 to 7, for example 3 to 2, while type 0 maps to 10; any
	 * other type is absent and addFieldDefinition falls back to 0.
	 */
	private static Dictionary<Integer, Short> createElementTypeMap() {
		Dictionary<Integer, Short> map = new Dictionary<Integer, Short>();
		map.addItem(1, (short) 0);
		map.addItem(2, (short) 1);
		map.addItem(3, (short) 2);
		map.addItem(4, (short) 3);
		map.addItem(5, (short) 4);
		map.addItem(6, (short) 5);
		map.addItem(7, (short) 6);
		map.addItem(8, (short) 7);
		map.addItem(0, (short) 10);

		return map;
	}

	/**
	 * Fixed first block of the outline-code list, of kind 21 like the entries from
	 * addOutlineCodeEntry, filling the same descriptors with default values and the shared lookup
	 * GUID.
	 */
	private PropertyBlock buildOutlineCodeHeader() {
		com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> extendedProperties = new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>();

		extendedProperties.addItem(OutlineCodeField.descriptorOne.getOffset(), headerLookupGuid.copy());
		extendedProperties.addItem(OutlineCodeField.descriptorTwo.getOffset(), false);
		extendedProperties.addItem(OutlineCodeField.descriptorEight.getOffset(), Short.valueOf((short) 0));
		extendedProperties.addItem(OutlineCodeField.descriptorNine.getOffset(), true);
		extendedProperties.addItem(OutlineCodeField.descriptorTen.getOffset(), false);
		extendedProperties.addItem(OutlineCodeField.descriptorThree.getOffset(), null);

		return PropertyBlock.createWithMap(21, extendedProperties);
	}

	/**
	 * Fixed first block of the value list, of kind 6 like each entry from addValueEntries and
	 * using the same numeric keys, with a zero number, a constant 35-byte record and null parent,
	 * description and phonetic slots.
	 */
	private PropertyBlock buildCustomFieldHeader() {
		com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> extendedProperties = new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>();

		extendedProperties.addItem(373293075, headerValueGuid.copy());
		extendedProperties.addItem(373293079, 0.0);
		extendedProperties.addItem(373293080,
				new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
						0, 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0x76, (byte) 0x3E, 0 });
		extendedProperties.addItem(373293081, headerLookupGuid.copy());
		extendedProperties.addItem(373293076, null);
		extendedProperties.addItem(373293064, null);
		extendedProperties.addItem(373293084, null);
		extendedProperties.addItem(373293083, null);
		extendedProperties.addItem(373293086, null);

		return PropertyBlock.createWithMap(6, extendedProperties);
	}

	/**
	 * Builds one kind-20 block per definition and appends it to the given list; optional
	 * properties are added only when present, so blocks can differ in which keys they hold.
	 */
	private void addFieldDefinition(ExtendedAttributeDefinition definition,
			ItemList<PropertyBlock> extendedAttributes) {
		PropertyBlock extendedProperties = PropertyBlock.createEmpty(20);

		// The one-element array receives the parsed number; a field id such as "5" is stored,
		// while one that fails to parse or parses to 0 or less is left out.
		int[] parsedFieldId = { 0 };
		boolean hasValue = IntParser.tryParse(definition.getFieldId(), parsedFieldId) && parsedFieldId[0] > 0;
		int fieldId = parsedFieldId[0];

		if (hasValue) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType1.getOffset(), fieldId);
		}

		extendedProperties.getValueMap().addItem(FieldProperty.fieldType80.getOffset(),
				new CalendarUid(definition.getGuid()));
		// The alias lookup receives fieldId even when the id was not stored above.
		extendedProperties.getValueMap().addItem(FieldProperty.fieldType44.getOffset(),
				getAttributeAlias(definition, fieldId));
		extendedProperties.getValueMap().addItem(FieldProperty.fieldType77.getOffset(),
				Short.valueOf(mapFieldType(definition.getCfType())));
		extendedProperties.getValueMap().addItem(FieldProperty.fieldType13107.getOffset(),
				Short.valueOf(mapElementType(definition)));
		extendedProperties.getValueMap().addItem(FieldProperty.fieldType82.getOffset(),
				definition.getAutoRollDown());
		if (!StringUtil.isNullOrEmpty(definition.getFormulaText())) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType62.getOffset(),
					definition.getFormulaText());
		}

		if (!StringUtil.isNullOrEmpty(definition.getDefaultGuid())) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType13.getOffset(),
					new CalendarUid(definition.getDefaultGuid()));
		}

		if (!StringUtil.isNullOrEmpty(definition.getLookupUid())) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType81.getOffset(),
					new CalendarUid(definition.getLookupUid()));
		}

		if (!StringUtil.isNullOrEmpty(definition.getSecondaryGuid())) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType83.getOffset(),
					new CalendarUid(definition.getSecondaryGuid()));
		}

		// At least 1 is written, so a maximum of 0 or a negative one becomes 1; the cast to short
		// keeps only the low 16 bits of larger values.
		extendedProperties.getValueMap().addItem(FieldProperty.fieldType79.getOffset(),
				Short.valueOf((short) MathHelper.max(1, definition.getMaxMultiValues())));

		Short rollupCode;
		// Calculation type 2 forces rollup code 10 whatever the rollup type; otherwise the type
		// goes through elementTypeMap, so rollup type 4 gives 3 and an unmapped type such as 9
		// gives 0.
		if (definition.getCalculationType() == 2) {
			rollupCode = (short) 10;
		} else {
			rollupCode = DictionaryHelper.getOrDefault(elementTypeMap,
					Integer.valueOf(definition.getRollupType()), Short.valueOf((short) 0));
		}

		extendedProperties.getValueMap().addItem(FieldProperty.fieldType71.getOffset(), rollupCode);

		// Same parse rule as the field id: only a positive secondary pid is stored.
		int[] parsedSecondaryPid = { 0 };
		boolean hasValue2 = IntParser.tryParse(definition.getSecondaryPid(), parsedSecondaryPid)
				&& parsedSecondaryPid[0] > 0;
		int secondaryPid = parsedSecondaryPid[0];

		if (hasValue2) {
			extendedProperties.getValueMap().addItem(FieldProperty.fieldType84.getOffset(), secondaryPid);
		}

		extendedAttributes.addItem(extendedProperties);
	}

	/**
	 * Appends all exported blocks to extendedAttributes without clearing it first, and adds
	 * definitions to the project as a side effect of registration.
	 */
	final void exportCustomFields(Project project, ItemList<PropertyBlock> extendedAttributes) {
		project.checkAndNormalize(524288L, null);

		ItemList<PropertyBlock> exportedFields = new ItemList<PropertyBlock>();
		ItemList<PropertyBlock> outlineCodes = new ItemList<PropertyBlock>();
		ItemList<PropertyBlock> outlineMasks = new ItemList<PropertyBlock>();
		ItemList<PropertyBlock> customFields = new ItemList<PropertyBlock>();

		// Headers go in before any entry, so each of these two lists starts with its header even
		// when no definition is exported.
		outlineCodes.addItem(buildOutlineCodeHeader());
		customFields.addItem(buildCustomFieldHeader());
		// Registration must run before the loop so that definitions referenced only from tasks,
		// resources or assignments are also exported.
		registerAttributeDefinitions(project);

		Iterator iterator = project.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition attributeDefinition = (ExtendedAttributeDefinition) iterator.next();
				// Only task and resource fields are exported
				if (attributeDefinition.hasLookup() || (attributeDefinition.getElementType() != 1
						&& attributeDefinition.getElementType() != 2)) {
					continue;
				}

				if (attributeDefinition.hasLookup()) {
					CalendarUid guid = new CalendarUid(attributeDefinition.getLookupUid());
					final ExtendedAttributeDefinition[] attributeDefinitionRef = { attributeDefinition };
					// Picks the first outline code whose GUID string equals the definition's
					// lookup uid; when none matches, only value entries are written.
					OutlineCodeDefinition outlineCode = TaskHelper2.findFirst(OutlineCodeDefinition.class,
							project.getOutlineCodes(), new DelegateFilter<OutlineCodeDefinition>() {
								@Override
								public boolean accept(OutlineCodeDefinition code) {
									return StringUtil.areEqual(code.getGuid(),
											attributeDefinitionRef[0].getLookupUid());
								}
							});

					if (outlineCode != null) {
						addOutlineCodeEntry(guid.copy(), outlineCode, attributeDefinitionRef[0], outlineCodes,
								outlineMasks);
					}

					addValueEntries(guid.copy(), attributeDefinitionRef[0], customFields);
				}

				// Every definition that passes the filter gets exactly one field block.
				addFieldDefinition(attributeDefinition, exportedFields);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// Append order is fixed: outline codes, then masks, then value entries, then field
		// definitions.
		extendedAttributes.addRange(outlineCodes);
		extendedAttributes.addRange(outlineMasks);
		extendedAttributes.addRange(customFields);
		extendedAttributes.addRange(exportedFields);
	}

	/**
	 * Writes one kind-21 block for the outline code, taking the sort order from the attribute
	 * definition and the table rules from the code, then one mask block per mask.
	 */
	private void addOutlineCodeEntry(CalendarUid uid, OutlineCodeDefinition outlineCode,
			ExtendedAttributeDefinition attributeDefinition, ItemList<PropertyBlock> outlineCodes,
			ItemList<PropertyBlock> outlineMasks) {
		PropertyBlock draft = PropertyBlock.createEmpty(21);
		draft.getValueMap().addItem(OutlineCodeField.descriptorOne.getOffset(), uid.copy());
		draft.getValueMap().addItem(OutlineCodeField.descriptorNine.getOffset(),
				outlineCode.getOnlyTableValuesAllowed());
		draft.getValueMap().addItem(OutlineCodeField.descriptorTwo.getOffset(), outlineCode.getAllLevelsRequired());
		draft.getValueMap().addItem(OutlineCodeField.descriptorTen.getOffset(), outlineCode.getLeafOnly());
		draft.getValueMap().addItem(OutlineCodeField.descriptorEight.getOffset(),
				Short.valueOf((short) attributeDefinition.getValuelistSortOrder()));
		draft.getValueMap().addItem(OutlineCodeField.descriptorThree.getOffset(), null);

		outlineCodes.addItem(draft);
		addOutlineMasks(outlineCode, outlineMasks);
	}

	/**
	 * Each mask becomes a kind-22 block tied to the code by the code's GUID, in the mask list's
	 * order; the length is cast to short and the type is translated by CodeMapper.
	 */
	private void addOutlineMasks(OutlineCodeDefinition code, ItemList<PropertyBlock> outlineMasks) {
		Iterator iterator = code.getMasks().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineMask mask = (OutlineMask) iterator.next();
				PropertyBlock draft = PropertyBlock.createEmpty(22);
				draft.getValueMap().addItem(OutlineMaskField.TYPE_ONE.getOffset(), new CalendarUid(code.getGuid()));
				draft.getValueMap().addItem(OutlineMaskField.TYPE_FOUR.getOffset(), mask.getLevel());
				draft.getValueMap().addItem(OutlineMaskField.TYPE_SIX.getOffset(),
						Short.valueOf((short) mask.getLength()));
				draft.getValueMap().addItem(OutlineMaskField.TYPE_SEVEN.getOffset(), mask.getSeparator());
				draft.getValueMap().addItem(OutlineMaskField.TYPE_FIVE.getOffset(),
						CodeMapper.lookupCode(mask.getType()));

				outlineMasks.addItem(draft);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Writes one kind-6 block per value, linked to the lookup by codeGuid under key 373293081 and
	 * to its parent value by GUID under key 373293076.
	 */
	private void addValueEntries(CalendarUid codeGuid, ExtendedAttributeDefinition attributeDefinition,
			ItemList<PropertyBlock> customFields) {
		// Position counter starting at 1; it advances for every value, including those with an
		// explicit number, so a third value without a number gets 3.
		int values = 1;
		Iterator iterator = attributeDefinition.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				Value value = (Value) iterator.next();
				PropertyBlock draft = PropertyBlock.createEmpty(6);
				draft.getValueMap().addItem(373293075, value.getGuidInternal().copy());
				draft.getValueMap().addItem(373293081, codeGuid.copy());
				draft.getValueMap().addItem(373293064, value.getDescription());
				draft.getValueMap().addItem(373293086, value.getPhonetic());

				// Values without an explicit number are numbered by their position
				double exportValue = value.getDoubleValueInternal().hasValue()
						? ((Double) value.getDoubleValueInternal().getValue()).doubleValue()
						: values;
				values++;
				draft.getValueMap().addItem(373293079, exportValue);

				// Record layout: id at 0 and 4, outline level at 8, parent id at 10
				byte[] blob = new byte[35];

				ByteWriter.writeInt32(value.getId(), blob, 0);
				ByteWriter.writeInt32(value.getId(), blob, 4);
				ByteWriter.writeInt16(value.getOutlineValue().getLevel(), blob, 8);

				final int[] parentId = { value.getOutlineValue().getParentValueId() };
				// A parent id of 0 or less means a top-level value; a parent id that matches no
				// value in the list still writes the id into the record but leaves the parent GUID
				// null.
				if (parentId[0] > 0) {
					ByteWriter.writeInt32(parentId[0], blob, 10);
					// Linear search over the same value list, so each value with a parent costs up
					// to a full scan.
					Value parent = TaskHelper2.findFirst(Value.class, attributeDefinition.getValues(),
							new DelegateFilter<Value>() {
								@Override
								public boolean accept(Value plValue) {
									return plValue.getId() == parentId[0];
								}
							});
					if (parent != null) {
						draft.getValueMap().addItem(373293076, parent.getGuidInternal().copy());
					} else {
						draft.getValueMap().addItem(373293076, null);
					}
				} else {
					draft.getValueMap().addItem(373293076, null);
				}

				// Bytes 32 and 33 get the same constant for every value; bytes not written above
				// stay 0.
				blob[32] = 0x57;
				blob[33] = (byte) 0xBF;

				draft.getValueMap().addItem(373293080, blob);

				Object item = null;
				// Selects the typed value by cfType: types 0, 5 and 10 store null, and any type
				// not listed throws ArgumentOutOfRangeException, which stops the whole export.
				switch (attributeDefinition.getCfType()) {
				case 0:
				case 5:
				case 10:
					break;
				case 1:
					// Cost values are the numeric value multiplied by a fixed CostValue constant.
					item = CostValue.multiply(value.getNumericInternal(),
							new CostValue(StringDecoder.decode(new byte[] {})));
					break;
				case 2:
				case 4:
				case 7:
					item = value.getDateInternal().copy();
					break;
				case 3:
					item = value.getDuration().Clone();
					break;
				case 6:
					item = value.getNumericInternal().toDouble();
					break;
				case 8:
				case 9:
					item = value.getStringValue();
					break;
				default:
					throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
				}

				draft.getValueMap().addItem(373293078, item);
				// Uses the same type code as the field definition, so both agree for a given
				// cfType.
				draft.getValueMap().addItem(373293077, Short.valueOf(mapFieldType(attributeDefinition.getCfType())));
				draft.getValueMap().addItem(373293083, null);
				draft.getValueMap().addItem(373293084, null);

				customFields.addItem(draft);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
