/*
 * Gathers extended attribute definitions used by tasks, resources and assignments into the
 * project, then turns each exportable definition into property blocks. writeExtendedAttributes is
 * the entry point. It seeds one default outline code block and one default lookup value record,
 * then walks the project's definitions. For each one it may emit an outline code entry with its
 * mask records, lookup value records, and always a definition record. The four lists are appended
 * to the caller's list in a fixed order: outline codes, masks, lookup values, definitions.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class ExtendedAttributeExporter {

	/**
	 * Built once when the class loads; keys are rollup types and values are the codes written by
	 * writeAttributeDefinition.
	 */
	private static final Dictionary<Integer, Short> rollupTypeCodes = createRollupTypeMap();

	/**
	 * Shared by both default block builders. Every use passes copy() rather than this instance.
	 */
	static final CalendarUid emptyGuid = new CalendarUid(StringDecoder.decode(new byte[]{}));
	private static final CalendarUid nullGuid = new CalendarUid(StringDecoder.decode(new byte[]{}));

	/**
	 * Maps element type 1 to 2 and 2 to 3; 0, 5 and any other type give 0. writeExtendedAttributes
	 * only reaches here with types 1 or 2, so in practice the result is 2 or 3.
	 */
	private static short getElementTypeCode(ExtendedAttributeDefinition attributeDefinition) {
		short elementTypeCode = 0;

		switch (attributeDefinition.getElementType()) {
			case 1:
				elementTypeCode = 2;
				break;

			case 2:
				elementTypeCode = 3;
				break;

			case 5:
				elementTypeCode = 0;
				break;

			case 0:
				elementTypeCode = 0;
				break;

		}

		return elementTypeCode;
	}

	/**
	 * Any cfType not listed falls through to 21, for example 0, 8, 9 and 10. Types 2 and 7 share
	 * code 4.
	 */
	private static short getDataTypeCode(int cfType) {
		short result = 21;
		switch (cfType) {
			case 2:
			case 7:
				result = 4;
				break;
			case 1:
				result = 9;
				break;
			case 3:
				result = 6;
				break;
			case 6:
				result = 15;
				break;
			case 4:
				result = 27;
				break;
			case 5:
				result = 17;
				break;
		}
		return result;
	}

	/**
	 * Fails fast with InvalidOperationException on the first attribute whose definition is null,
	 * naming its field id and assignment. Both iterators are disposed in finally blocks even when
	 * that exception escapes.
	 */
	private static void addAssignmentAttributeDefinitions(Project file) {
		Iterator iterator = file.getResourceAssignments().iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				Iterator attributeIterator = assignment.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
									new Object[]{attribute.getFieldId(), assignment}));
						}

						addAttributeDefinitionIfMissing(file, attribute.getAttributeDefinition());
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
	 * Order matters for duplicates. Because addAttributeDefinitionIfMissing keys on field number,
	 * a task's definition wins over a resource's or assignment's definition with the same field
	 * number.
	 */
	private static void addAllAttributeDefinitions(Project file) {
		addTaskAttributeDefinitions(file);
		addResourceAttributeDefinitions(file);
		addAssignmentAttributeDefinitions(file);
	}

	/**
	 * A definition whose field number is already registered is skipped, so repeated calls add
	 * nothing new.
	 */
	private static void addAttributeDefinitionIfMissing(Project file, ExtendedAttributeDefinition attributeDefinition) {
		if (file.getExtendedAttributes().getById(attributeDefinition.getFieldNumber()) == null) {
			file.getExtendedAttributes().add(attributeDefinition);
		}
	}

	private static void addResourceAttributeDefinitions(Project file) {
		Iterator iterator = file.getResources().iterator();
		try {
			while (iterator.hasNext()) {
				Resource resource = (Resource) iterator.next();
				Iterator attributeIterator = resource.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
									new Object[]{attribute.getFieldId(), resource.getName()}));
						}

						addAttributeDefinitionIfMissing(file, attribute.getAttributeDefinition());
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
	 * Visits every task reached by walkTree from the root task and reports the task's name when a
	 * definition is missing.
	 */
	private static void addTaskAttributeDefinitions(Project file) {
		Iterator iterator = file.getRootTask().walkTree().iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				Iterator attributeIterator = task.getExtendedAttributes().iterator();
				try {
					while (attributeIterator.hasNext()) {
						ExtendedAttribute attribute = (ExtendedAttribute) attributeIterator.next();
						if (attribute.getAttributeDefinition() == null) {
							throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}),
									new Object[]{attribute.getFieldId(), task.get(Tsk.NAME.Clone())}));
						}

						addAttributeDefinitionIfMissing(file, attribute.getAttributeDefinition());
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
	 * Default outline code block of kind 21, carrying the same descriptors as
	 * writeOutlineCodeEntry but with fixed values. It becomes the first block written.
	 */
	private PropertyBlock buildOutlineCodeProperties() {
		final SortedList properties = new SortedList();

		properties.addItem(OutlineCodeField.descriptorOne.getOffset(), emptyGuid.copy());
		properties.addItem(OutlineCodeField.descriptorTwo.getOffset(), false);
		properties.addItem(OutlineCodeField.descriptorEight.getOffset(), (short) 0);
		properties.addItem(OutlineCodeField.descriptorNine.getOffset(), true);
		properties.addItem(OutlineCodeField.descriptorTen.getOffset(), false);
		properties.addItem(OutlineCodeField.descriptorThree.getOffset(), null);

		return PropertyBlock.createWithMap(21, properties);
	}

	/**
	 * Default lookup value record of kind 6, using the key set that writeLookupValues fills for
	 * each value. It leaves out the value and data type keys, and the entry at 373293076 here is
	 * simply null.
	 */
	private PropertyBlock buildDefaultValueRecord() {
		final SortedList properties = new SortedList();

		properties.addItem(373293075, nullGuid.copy());
		properties.addItem(373293079, 0.0);

		// 35-byte index record: no parent (bytes 10..13 set to -1) and a fixed trailer
		final byte[] indices = new byte[35];
		indices[10] = -1;
		indices[11] = -1;
		indices[12] = -1;
		indices[13] = -1;
		// Real value records from writeLookupValues use a different trailer pair, 87 and -65.
		indices[32] = 118;
		indices[33] = 62;

		properties.addItem(373293080, indices);
		properties.addItem(373293081, emptyGuid.copy());
		properties.addItem(373293076, null);
		properties.addItem(373293064, null);

		properties.addItem(373293084, null);
		properties.addItem(373293083, null);
		properties.addItem(373293086, null);

		return PropertyBlock.createWithMap(6, properties);
	}

	/**
	 * Rollup types 1..8 map to 0..7, for example 3 gives 2, and type 0 maps to 10. Any unmapped
	 * type falls back to 0 in writeAttributeDefinition.
	 */
	private static Dictionary<Integer, Short> createRollupTypeMap() {
		final Dictionary<Integer, Short> map = new Dictionary<Integer, Short>();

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
	 * Resolves the name in three steps: a non-empty alias, then the registry entry for the custom
	 * field id, then a formatted name. A pid of 0 from an unparseable field id still reaches the
	 * last two steps.
	 */
	private static String getAttributeName(ExtendedAttributeDefinition attributeDefinition, int customFieldId) {
		if (!StringUtil.isNullOrEmpty(attributeDefinition.getAlias())) {
			return attributeDefinition.getAlias();
		}

		final CustomFieldInfo fieldEntry = FieldRegistry.getInstance().findField(customFieldId);
		if (fieldEntry != null) {
			return fieldEntry.getName();
		}

		return FieldNameFormatter.getFieldName(customFieldId);
	}

	/**
	 * Builds one definition record of kind 20. Optional entries are added only when present: a
	 * positive field id, formula text, non-nil default, lookup and secondary guids, and a positive
	 * secondary pid.
	 */
	private void writeAttributeDefinition(ExtendedAttributeDefinition attributeDefinition,
	                                      ItemList<PropertyBlock> records) {
		final PropertyBlock propertyBlock = PropertyBlock.createEmpty(20);

		final int[] customFieldId = new int[]{0};
		// A field id of "abc" fails to parse and "-3" parses as non-positive. Both leave hasPid
		// false, so the fieldType1 entry is omitted.
		final boolean hasPid = IntParser.tryParse(attributeDefinition.getFieldId(), customFieldId) &&
				customFieldId[0] > 0;
		final int pid = customFieldId[0];
		if (hasPid) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType1.getOffset(), pid);
		}

		propertyBlock.getValueMap().addItem(FieldProperty.fieldType80.getOffset(), new CalendarUid(attributeDefinition.getGuid()));
		propertyBlock.getValueMap().addItem(FieldProperty.fieldType44.getOffset(), getAttributeName(attributeDefinition, pid));
		propertyBlock.getValueMap().addItem(FieldProperty.fieldType77.getOffset(), getDataTypeCode(attributeDefinition.getCfType()));

		propertyBlock.getValueMap().addItem(FieldProperty.fieldType13107.getOffset(),
				getElementTypeCode(attributeDefinition));

		propertyBlock.getValueMap().addItem(FieldProperty.fieldType82.getOffset(), attributeDefinition.getAutoRollDown());

		if (!StringUtil.isNullOrEmpty(attributeDefinition.getFormulaText())) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType62.getOffset(), attributeDefinition.getFormulaText());
		}

		if (!GuidUtil.isNilGuid(attributeDefinition.getDefaultGuid())) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType13.getOffset(),
					new CalendarUid(attributeDefinition.getDefaultGuid()));
		}

		if (!GuidUtil.isNilGuid(attributeDefinition.getLookupUid())) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType81.getOffset(), new CalendarUid(attributeDefinition.getLookupUid()));
		}
		
		if (!GuidUtil.isNilGuid(attributeDefinition.getSecondaryGuid())) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType83.getOffset(), new CalendarUid(attributeDefinition.getSecondaryGuid()));
		}

		// Clamped to at least 1, so a definition reporting 0 allowed values is written as 1.
		propertyBlock.getValueMap().addItem(FieldProperty.fieldType79.getOffset(), (short) MathHelper.max(1,
				attributeDefinition.getMaxMultiValues()));

		// A calculation type of 2 forces 10 whatever the rollup type is. Otherwise a rollup type
		// of 5 becomes 4 through rollupTypeCodes.
		final short rollupKey = attributeDefinition.getCalculationType() == 2
				? (short) 10
				: DictionaryHelper.getOrDefault(rollupTypeCodes, attributeDefinition.getRollupType(),
				(short) 0);

		propertyBlock.getValueMap().addItem(FieldProperty.fieldType71.getOffset(), rollupKey);

		final int[] secondaryPid = new int[]{0};
		final boolean hasSecondaryPid = IntParser.tryParse(attributeDefinition.getSecondaryPid(), secondaryPid) &&
				secondaryPid[0] > 0;
		if (hasSecondaryPid) {
			propertyBlock.getValueMap().addItem(FieldProperty.fieldType84.getOffset(), secondaryPid[0]);
		}

		records.addItem(propertyBlock);
	}

	/**
	 * checkAndNormalize runs first so the project is prepared before any definitions are gathered
	 * or read.
	 */
	final void writeExtendedAttributes(Project file, ItemList<PropertyBlock> blocks) {
		file.checkAndNormalize(524288L, null);

		final ItemList<PropertyBlock> propertyBlocks = new ItemList<PropertyBlock>();
		final ItemList<PropertyBlock> maskRecords = new ItemList<PropertyBlock>();
		final ItemList<PropertyBlock> attributeDefinitionRecords = new ItemList<PropertyBlock>();
		final ItemList<PropertyBlock> lookupValueRecords = new ItemList<PropertyBlock>();

		// The default blocks go in before any real entries, so each of these two lists starts with
		// its default record.
		propertyBlocks.addItem(buildOutlineCodeProperties());
		lookupValueRecords.addItem(buildDefaultValueRecord());

		// Must run before the loop so that definitions referenced only by tasks, resources or
		// assignments are also exported.
		addAllAttributeDefinitions(file);

		Iterator iterator = file.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				final ExtendedAttributeDefinition attributeDefinition = (ExtendedAttributeDefinition) iterator.next();
				// Only non-excluded definitions of element type 1 or 2 are exported; all others
				// produce no records at all.
				if (attributeDefinition.isExcluded() ||
						!(attributeDefinition.getElementType() == 1 ||
								attributeDefinition.getElementType() == 2)) {
					continue;
				}

				if (attributeDefinition.hasLookup()) {
					final CalendarUid lookupGuid = new CalendarUid(attributeDefinition.getLookupUid());
					final ExtendedAttributeDefinition[] definitionHolder = new ExtendedAttributeDefinition[]{attributeDefinition};

					// Matches an outline code by exact string equality between its guid and the
					// definition's lookup uid; the first match wins.
					final OutlineCodeDefinition outlineCodeDefinition = CollectionUtil.findFirstByPredicate(
							OutlineCodeDefinition.class, file.getOutlineCodes(),
							new Predicate<OutlineCodeDefinition>() {
								@Override
								public boolean test(OutlineCodeDefinition obj) {
									return StringUtil.areEqual(obj.getGuid(), definitionHolder[0].getLookupUid());
								}
							});

					// Outline code and mask records are written only when a matching outline code
					// exists, but lookup values below are written either way.
					if (outlineCodeDefinition != null) {
						writeOutlineCodeEntry(lookupGuid.copy(), outlineCodeDefinition, definitionHolder[0], propertyBlocks, maskRecords);
					}

					writeLookupValues(lookupGuid.copy(), definitionHolder[0], lookupValueRecords);
				}

				writeAttributeDefinition(attributeDefinition, attributeDefinitionRecords);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// This order sets the layout: all outline code blocks, then all masks, then all lookup
		// values, then all definitions. A mask therefore never sits next to its own outline code
		// entry.
		blocks.addRange((Iterable) propertyBlocks);
		blocks.addRange((Iterable) maskRecords);
		blocks.addRange((Iterable) lookupValueRecords);
		blocks.addRange((Iterable) attributeDefinitionRecords);
	}

	/**
	 * Writes one kind-6 record per lookup value, each tied to the definition through lookupGuid,
	 * the value's parent guid and a 35-byte index record.
	 */
	private void writeLookupValues(CalendarUid lookupGuid, ExtendedAttributeDefinition attributeDefinition,
	                               ItemList<PropertyBlock> records) {
		// Sort position used when a value carries no double of its own. It increases for every
		// value, so if the first two values have doubles, the third without one still gets 3.0.
		int order = 1;

		Iterator iterator = attributeDefinition.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				Value value = (Value) iterator.next();
				final PropertyBlock propertyBlock = PropertyBlock.createEmpty(6);
				propertyBlock.getValueMap().addItem(373293075, value.getGuidInternal().copy());
				propertyBlock.getValueMap().addItem(373293081, lookupGuid.copy());
				propertyBlock.getValueMap().addItem(373293064, value.getDescription());
				propertyBlock.getValueMap().addItem(373293086, value.getPhonetic());

				propertyBlock.getValueMap().addItem(373293079,
						Double.valueOf(value.getDoubleValueInternal().hasValue()
								? ((Double) value.getDoubleValueInternal().getValue()).doubleValue()
								: (double) order));

				order++;

				// Layout: the value id at bytes 0 and 4, the outline level as a 16-bit value at 8,
				// the parent id at 10 when positive, and a trailer at 32 and 33.
				final byte[] indices = new byte[35];
				ByteWriter.writeInt32(value.getId(), indices, 0);
				ByteWriter.writeInt32(value.getId(), indices, 4);

				ByteWriter.writeInt16(value.getOutlineValue().getLevel(), indices, 8);

				final int[] parentValueId = new int[]{value.getOutlineValue().getParentValueId()};
				// With no positive parent id, bytes 10..13 stay zero, unlike the default record,
				// which sets them to -1.
				if (parentValueId[0] > 0) {
					ByteWriter.writeInt32(parentValueId[0], indices, 10);

					// Linear search of the same value list for the parent. A parent id that
					// matches no value is written as a null parent guid instead of failing.
					final Value parentValue = CollectionUtil.findFirstByPredicate(Value.class,
							attributeDefinition.getValues(), new Predicate<Value>() {
								@Override
								public boolean test(Value obj) {
									return obj.getId() == parentValueId[0];
								}
							});
					if (parentValue != null) {
						propertyBlock.getValueMap().addItem(373293076, parentValue.getGuidInternal().copy());
					} else {
						propertyBlock.getValueMap().addItem(373293076, null);
					}
				} else {
					propertyBlock.getValueMap().addItem(373293076, null);
				}

				indices[32] = 87;
				indices[33] = -65;

				propertyBlock.getValueMap().addItem(373293080, indices);

				Object value2 = null;
				// Picks the stored value by cfType. Types 0, 5 and 10 leave it null, and any other
				// unlisted type throws ArgumentOutOfRangeException, stopping the whole export.
				switch (attributeDefinition.getCfType()) {
					case 1:
						value2 = CostValue.multiply(value.getNumericInternal(),
								new CostValue(StringDecoder.decode(new byte[]{})));
						break;

					case 2:
					case 4:
					case 7:
						value2 = value.getDateInternal().copy();
						break;

					case 3:
						value2 = value.getDuration().Clone();
						break;

					case 8:
					case 9:
						value2 = value.getStringValue();
						break;

					case 6:
						value2 = value.getNumericInternal().toDouble();
						break;

					case 0:
					case 10:
					case 5:
						break;

					default:
						throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
				}

				propertyBlock.getValueMap().addItem(373293078, value2);
				// Uses the same code table as definitions, so cfTypes 8 and 9 get the default 21.
				propertyBlock.getValueMap().addItem(373293077, getDataTypeCode(attributeDefinition.getCfType()));
				propertyBlock.getValueMap().addItem(373293083, null);
				propertyBlock.getValueMap().addItem(373293084, null);
				records.addItem(propertyBlock);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Writes the outline code block of kind 21 for a definition and then its masks. The masks go
	 * to the separate maskRecords list, not next to this entry.
	 */
	private void writeOutlineCodeEntry(CalendarUid lookupGuid,
	                                   OutlineCodeDefinition outlineCodeDefinition,
	                                   ExtendedAttributeDefinition attributeDefinition,
	                                   ItemList<PropertyBlock> records,
	                                   ItemList<PropertyBlock> maskRecords) {
		final PropertyBlock propertyBlock = PropertyBlock.createEmpty(21);
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorOne.getOffset(), lookupGuid.copy());
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorNine.getOffset(), outlineCodeDefinition.getOnlyTableValuesAllowed());
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorTwo.getOffset(), outlineCodeDefinition.getAllLevelsRequired());
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorTen.getOffset(), outlineCodeDefinition.getLeafOnly());
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorEight.getOffset(), (short) attributeDefinition.getValuelistSortOrder());
		propertyBlock.getValueMap().addItem(OutlineCodeField.descriptorThree.getOffset(), null);
		records.addItem(propertyBlock);
		writeOutlineMasks(outlineCodeDefinition, maskRecords);
	}

	/**
	 * One kind-22 record per mask, linked by the outline code's guid. That guid equals the lookup
	 * uid that matched it in writeExtendedAttributes.
	 */
	private void writeOutlineMasks(OutlineCodeDefinition outlineCodeDefinition,
	                               ItemList<PropertyBlock> records) {
		Iterator iterator = outlineCodeDefinition.getMasks().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineMask mask = (OutlineMask) iterator.next();
				final PropertyBlock propertyBlock = PropertyBlock.createEmpty(22);
				propertyBlock.getValueMap().addItem(OutlineMaskField.TYPE_ONE.getOffset(), new CalendarUid(outlineCodeDefinition.getGuid()));
				propertyBlock.getValueMap().addItem(OutlineMaskField.TYPE_FOUR.getOffset(), mask.getLevel());
				propertyBlock.getValueMap().addItem(OutlineMaskField.TYPE_SIX.getOffset(), (short) mask.getLength());
				propertyBlock.getValueMap().addItem(OutlineMaskField.TYPE_SEVEN.getOffset(), mask.getSeparator());

				propertyBlock.getValueMap().addItem(OutlineMaskField.TYPE_FIVE.getOffset(),
						OutlineMaskTypeConverter.lookupShort(mask.getType()));

				records.addItem(propertyBlock);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
