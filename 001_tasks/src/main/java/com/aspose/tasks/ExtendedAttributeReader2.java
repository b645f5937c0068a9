/*
 * Reads one extended attribute definition from the child elements of a project node, writing each
 * parsed value into the definition passed to readValue and returning that same object. The custom
 * field type, element type and rollup type arrive as text and become integers through three lookup
 * tables built once in the constructor. A formula child is parsed into an expression, and the
 * formulaSeen flag is carried from one call to the next on the same reader. The nested value
 * reader then loads the value list, dividing numeric entries by 100 when the attribute counts as
 * named.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.dom.ProjectContainer;
import com.aspose.tasks.private_.dom.ProjectNode;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ExtendedAttributeReader2 extends ProjectValueReader<ExtendedAttributeDefinition> {

	/**
	 * Maps the type element's text to the codes 0 to 8 later stored through setCfTypeInternal.
	 * This table and the other two are filled only in the constructor and are only read after
	 * that.
	 */
	private final GenericDictionary<String, Integer> typeIndex = new Dictionary<String, Integer>();
	private final GenericDictionary<String, Integer> elementTypeIndex;
	private final GenericDictionary<String, Integer> rollupTypeIndex;

	/**
	 * Survives between readValue calls on the same reader. It is handed to
	 * ExtendedAttributeValue.parse in a one-element array and copied back only when parse returns
	 * normally, so a FormatException leaves the previous value in place.
	 */
	private boolean formulaSeen;

	public ExtendedAttributeReader2(Project project, ExpressionBuilder settings) {
		super(project, settings, 8L);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 0);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 1);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 2);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 3);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 4);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 5);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 6);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 7);
		typeIndex.addItem(StringDecoder.decode(new byte[] {}), 8);

		elementTypeIndex = new Dictionary<String, Integer>();
		elementTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 0);
		elementTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 1);
		elementTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 2);
		elementTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 3);
		elementTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 4);

		rollupTypeIndex = new Dictionary<String, Integer>();
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 0);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 1);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 2);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 3);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 4);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 5);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 6);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 7);
		rollupTypeIndex.addItem(StringDecoder.decode(new byte[] {}), 8);
	}

	/**
	 * Returns true for cfType 1. For cfType 0 it returns true when the normalized field name, or
	 * else the normalized alias, equals a fixed string, skipping whichever of them is null. Any
	 * other cfType gives false.
	 */
	private static boolean isNamedAttribute(ExtendedAttributeDefinition impl) {
		if (impl.getCfType() == 1) {
			return true;
		}

		if (impl.getCfType() == 0 && impl.getFieldName() != null
		         && StringUtil.areEqual(StringUtil.normalize(impl.getFieldName()), StringDecoder.decode(new byte[] {}))) {
			return true;
		}

		return impl.getCfType() == 0 && impl.getAlias() != null
		         && StringUtil.areEqual(StringUtil.normalize(impl.getAlias()), StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Fills value0 in place, one child element at a time, and the order of the steps matters. The
	 * lookup uid must be read before the lookup-table check. The formula comes after that check so
	 * that type 2 overrides type 1. isNamedAttribute runs only after the field name, alias and
	 * type are all set.
	 */
	@Override
	public ExtendedAttributeDefinition readValue(ProjectNode node, ExtendedAttributeDefinition value0) {
		ExtendedAttributeDefinition impl = value0;
		TextHolder tracker = settings.addGroup();

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setFieldId(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setFieldNameInternal(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		// The element type and rollup type below use the same table lookup, each with 0 as the
		// fallback argument.
		impl.setCfTypeInternal(DictionaryUtils.getIntValue(typeIndex, ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), 0));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setGuid(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
		// A nil GUID is replaced by one derived from the field key, so the result depends on that
		// key instead of staying nil.
		if (GuidUtil.isNilGuid(impl.getGuid())) {
			impl.setGuid(GuidUtil.formatGuid(ProjectAttributeHelper.parseObjectValue(impl.getFieldKey()).toGuid()));
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setElementType(DictionaryUtils.getIntValue(elementTypeIndex, ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), 0));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setMaxMultiValues(ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), -1));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setUserDef(hasValue(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setAlias(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		String pid = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}));

		// Only a non-empty pid overwrites, so an empty or missing element keeps any secondary pid
		// the definition already held.
		if (!StringUtil.isNullOrEmpty(pid)) {
			impl.setSecondaryPid(pid);
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setSecondaryGuid(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setAutoRollDown(ProjectAttributeHelper.parseBoolean(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setDefaultGuid(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setLookupUidInternal(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setPhoneticsAlias(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setRollupType(DictionaryUtils.getIntValue(rollupTypeIndex, ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), 0));

		tracker.setValue(StringDecoder.decode(new byte[] {}));

		String lookupTableUID = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}));

		// There are three cases. With no table uid but a lookup uid already read, the calculation
		// type becomes 1. Otherwise the text is matched against two fixed strings to pick
		// summary-row type 1 or 2. Any other text changes neither setting.
		if (StringUtil.isNullOrEmpty(lookupTableUID) && !StringUtil.isNullOrEmpty(impl.getLookupUid())) {
			impl.setCalculationType(1);
		} else if (StringDecoder.decode(new byte[] {}).equals(lookupTableUID)) {
			impl.setSummaryRowsCalculationType(1);
		} else if (StringDecoder.decode(new byte[] {}).equals(lookupTableUID)) {
			impl.setSummaryRowsCalculationType(2);
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));

		String expr = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}));

		// Any element that is present, even with empty text, sets calculation type 2 and so
		// replaces a 1 chosen above. When parsing throws FormatException, the raw text is kept
		// through setFormula so the formula is not lost.
		if (expr != null) {
			try {
				boolean[] refFormulaSeen = { this.formulaSeen };
				ExtendedAttributeValue tmp = ExtendedAttributeValue.parse(impl, expr, refFormulaSeen);
				this.formulaSeen = refFormulaSeen[0];
				impl.setParsedFormula(tmp);
			} catch (FormatException e) {
				impl.setFormula(expr);
			}

			impl.setCalculationType(2);
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));

		String restrictValues = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}));

		// Set only when the element exists, so an absent element keeps the definition's current
		// setting.
		if (restrictValues != null) {
			impl.setRestrictValues(ProjectAttributeHelper.parseBoolean(restrictValues));
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setValuelistSortOrder(ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})), 0));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setAppendNewValues(hasValue(node, StringDecoder.decode(new byte[] {})));

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setDefault(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

		// Evaluated once cfType, field name and alias have all been read. The flag keeps its value
		// even though cfType may be promoted from 0 to 1 on the next lines, and it is what turns
		// on percent scaling in the value list.
		boolean a = isNamedAttribute(impl);

		if (a && impl.getCfType() == 0) {
			impl.setCfTypeInternal(1);
		}

		readValueList(node, tracker, a, impl);

		// Checked after the formula step, so a definition whose formula set type 2 is skipped. A
		// type 1 definition with no lookup uid receives a newly generated one.
		if (impl.getCalculationType() == 1 && StringUtil.isNullOrEmpty(impl.getLookupUid())) 
		{
            impl.setLookupUidInternal(GuidUtil.formatGuid(CalendarUid.newGuid()));
		}

		settings.clear();
		return impl;
	}

	/**
	 * Loads the value list from a named child container and returns early when that container is
	 * absent, leaving the existing list untouched. isPercent comes from isNamedAttribute and
	 * decides whether numeric values are divided by 100.
	 */
	private void readValueList(ProjectNode node, TextHolder tracker, boolean isPercent, ExtendedAttributeDefinition impl) {
		ProjectNode levelNode = ProjectAttributeHelper.getChildByName((ProjectContainer)node, StringDecoder.decode(new byte[] {}));

		if (levelNode == null) {
			return;
		}

		tracker.setValue(StringDecoder.decode(new byte[] {}));
		impl.setValueList(new ValueReader( getProject(), settings,
		         isPercent).findByKey(levelNode, StringDecoder.decode(new byte[] {})));
	}

	/**
	 * Reads one value-list entry per node: id, value text, description and phonetic. Each read is
	 * preceded by a tracker label, as in the outer reader.
	 */
	private static class ValueReader extends TypedRecordStore<Value> {

		private final boolean percentScaled;

		public ValueReader(Project project, ExpressionBuilder settings, boolean percentScaled) {
			super(Value.class, project, settings, 8L);
			this.percentScaled = percentScaled;
		}

		@Override
		public com.aspose.tasks.Value readValue(ProjectNode node, com.aspose.tasks.Value value0)
		{
			Value value = value0;
			TextHolder tracker = settings.addGroup();
			tracker.setValue(StringDecoder.decode(new byte[] {}));
			value.setId(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {}))));

			tracker.setValue(StringDecoder.decode(new byte[] {}));
			value.setVal(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));
			// Numeric values are rewritten divided by 100 when scaling applies
			double[] d = new double[] {0.0};
			// tryParse runs only when percentScaled is true, and it writes into d[0]. For example,
			// "25" becomes 0.25 formatted in the invariant culture, while text that does not parse
			// is left unchanged.
			boolean b = percentScaled && DoubleUtils.tryParse(value.getVal(), 511, CultureInfo.getInvariantCulture(), d);
			double tmp = d[0];

			if (b) {
				value.setVal(DoubleUtils.format(tmp / 100.0, CultureInfo.getInvariantCulture()));
			}

			tracker.setValue(StringDecoder.decode(new byte[] {}));
			value.setDescription(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

			tracker.setValue(StringDecoder.decode(new byte[] {}));
			value.setPhonetic(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] {})));

			settings.clear();
			return value;
		}
	}
}
