package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.dom.ProjectContainer;
import com.aspose.tasks.private_.dom.ProjectNode;
import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.TaskKey;

class ExtendedAttributeReader2 extends ProjectValueReader<ExtendedAttributeDefinition> {

	private final GenericDictionary<String, Integer> typeIndex = new ItemMap<String, Integer>();
	private final GenericDictionary<String, Integer> elementTypeIndex;
	private final GenericDictionary<String, Integer> rollupTypeIndex;

	private boolean formulaSeen;

	public ExtendedAttributeReader2(Project project, ExpressionBuilder settings) {
		super(project, settings, 8L);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 0);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 1);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 2);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 3);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 4);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 5);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 6);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 7);
		typeIndex.addItem(ByteArrays.decode(new byte[] {}), 8);

		elementTypeIndex = new ItemMap<String, Integer>();
		elementTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 0);
		elementTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 1);
		elementTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 2);
		elementTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 3);
		elementTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 4);

		rollupTypeIndex = new ItemMap<String, Integer>();
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 0);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 1);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 2);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 3);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 4);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 5);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 6);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 7);
		rollupTypeIndex.addItem(ByteArrays.decode(new byte[] {}), 8);
	}

	private static boolean isNamedAttribute(ExtendedAttributeDefinition impl) {
		if (impl.getCfType() == 1) {
			return true;
		}

		if (impl.getCfType() == 0 && impl.getFieldName() != null
		         && StringUtil.matches(StringUtil.normalize(impl.getFieldName()), ByteArrays.decode(new byte[] {}))) {
			return true;
		}

		return impl.getCfType() == 0 && impl.getAlias() != null
		         && StringUtil.matches(StringUtil.normalize(impl.getAlias()), ByteArrays.decode(new byte[] {}));
	}

	@Override
	public ExtendedAttributeDefinition readValue(ProjectNode node, ExtendedAttributeDefinition value0) {
		ExtendedAttributeDefinition impl = value0;
		TextHolder tracker = settings.addGroup();

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setFieldId(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setFieldNameInternal(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setCfTypeInternal(DictionaryUtils.getIntValue(typeIndex, ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})), 0));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setGuid(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));
		if (GuidUtil.isValidGuid(impl.getGuid())) {
			impl.setGuid(GuidUtil.toText(ProjectAttributeHelper.parseObjectValue(impl.getFieldKey()).toGuid()));
		}

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setElementType(DictionaryUtils.getIntValue(elementTypeIndex, ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})), 0));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setMaxMultiValues(ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})), -1));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setUserDef(hasValue(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setAlias(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		String pid = ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}));

		if (!StringUtil.isNullOrEmpty(pid)) {
			impl.setSecondaryPid(pid);
		}

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setSecondaryGuid(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setAutoRollDown(ProjectAttributeHelper.parseBoolean(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}))));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setDefaultGuid(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setLookupUidInternal(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setPhoneticsAlias(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setRollupType(DictionaryUtils.getIntValue(rollupTypeIndex, ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})), 0));

		tracker.setValue(ByteArrays.decode(new byte[] {}));

		String lookupTableUID = ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}));

		if (StringUtil.isNullOrEmpty(lookupTableUID) && !StringUtil.isNullOrEmpty(impl.getLookupUid())) {
			impl.setCalculationType(1);
		} else if (ByteArrays.decode(new byte[] {}).equals(lookupTableUID)) {
			impl.setSummaryRowsCalculationType(1);
		} else if (ByteArrays.decode(new byte[] {}).equals(lookupTableUID)) {
			impl.setSummaryRowsCalculationType(2);
		}

		tracker.setValue(ByteArrays.decode(new byte[] {}));

		String expr = ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}));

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

		tracker.setValue(ByteArrays.decode(new byte[] {}));

		String restrictValues = ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}));

		if (restrictValues != null) {
			impl.setRestrictValues(ProjectAttributeHelper.parseBoolean(restrictValues));
		}

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setValuelistSortOrder(ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})), 0));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setAppendNewValues(hasValue(node, ByteArrays.decode(new byte[] {})));

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setDefault(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

		boolean a = isNamedAttribute(impl);

		if (a && impl.getCfType() == 0) {
			impl.setCfTypeInternal(1);
		}

		readValueList(node, tracker, a, impl);

		if (impl.getCalculationType() == 1 && StringUtil.isNullOrEmpty(impl.getLookupUid())) 
		{
            impl.setLookupUidInternal(GuidUtil.toText(TaskKey.newKey()));
		}

		settings.clear();
		return impl;
	}

	private void readValueList(ProjectNode node, TextHolder tracker, boolean isPercent, ExtendedAttributeDefinition impl) {
		ProjectNode levelNode = ProjectAttributeHelper.getChildByName((ProjectContainer)node, ByteArrays.decode(new byte[] {}));

		if (levelNode == null) {
			return;
		}

		tracker.setValue(ByteArrays.decode(new byte[] {}));
		impl.setValueList(new ValueReader( getProject(), settings,
		         isPercent).findByKey(levelNode, ByteArrays.decode(new byte[] {})));
	}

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
			tracker.setValue(ByteArrays.decode(new byte[] {}));
			value.setId(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {}))));

			tracker.setValue(ByteArrays.decode(new byte[] {}));
			value.setVal(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));
			// Numeric values are rewritten divided by 100 when scaling applies
			double[] d = new double[] {0.0};
			boolean b = percentScaled && DoubleFormatter.tryParse(value.getVal(), 511, CharsetProvider.forParsing(), d);
			double tmp = d[0];

			if (b) {
				value.setVal(DoubleFormatter.format(tmp / 100.0, CharsetProvider.forFormatting()));
			}

			tracker.setValue(ByteArrays.decode(new byte[] {}));
			value.setDescription(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

			tracker.setValue(ByteArrays.decode(new byte[] {}));
			value.setPhonetic(ProjectAttributeHelper.getChildText(node, ByteArrays.decode(new byte[] {})));

			settings.clear();
			return value;
		}
	}
}
