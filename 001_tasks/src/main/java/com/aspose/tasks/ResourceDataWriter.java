package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourceDataWriter extends ResourceWriterBase {

	public ResourceDataWriter(Project project, DirectoryEntry rootDir) {
		super(project, rootDir);
	}

	/**
	 * The sizes set here fix the buffer lengths that createResourceData allocates, so this must
	 * run before any record is built.
	 */
	protected void initSinks() {
		setEntryDataSize(37);
		setFixedDataSize(188);
		setVarMetaSize(14);
		setStartIndex(0);
		addFieldSizeTable(new FieldSizeTable3());
		addSubView(new ProjectSubView(getProject()));
	}

	@Override
	protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> entriesByUID) {
		addBlobWriter(new ItemBlobWriter(entriesByUID));
	}

	@Override
	final void writeContent() {
		try {
			writeResources();
		}
		catch (RuntimeException e) {
			// Wraps any runtime failure together with the log, which still holds the step and
			// resource UID set during the loop.
			throw new TasksWritingException(ConstantStrings.resourcesWriteError,
					new com.aspose.tasks.exceptions.Exception(e), getLog());
		}
	}

	private void writeExtendedAttributes(Resource resource, byte[] fixedData,
			EntryValueSetter varDataEntries) {
		Iterator iterator = resource.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				final ExtendedAttribute ext = (ExtendedAttribute) iterator.next();
				// Skips attributes with no field id, no definition, a calculated definition or an
				// empty value. Field ids that fail to parse are also skipped without error.
				if (ext.getFieldId() != null && ext.getAttributeDefinition() != null
						&& !ext.getAttributeDefinition().isExcluded() && !ext.isValueEmpty()) {
					final int[] fieldId = { 0 };
					final boolean fieldIdParsed = IntParser.tryParse(ext.getFieldId(), fieldId);
					if (!fieldIdParsed)
						continue;
					final BitMask mask = getProject().getExtraSettings().getFieldSettings().getFlagMasks()
							.getByFieldId(fieldId[0]).getMask();
					// Type 5 values are stored only as a flag bit in the fixed data and get no
					// var-data entry.
					if (ext.getAttributeDefinition().getCfType() == 5) {
						mask.applyTo(fixedData, StringDecoder.decode(new byte[] { 74 }).equals(ext.getRawValue()));
						continue;
					}
					varDataEntries.setValue(getProject().getExtraSettings().getFieldSettings().getVarIds()
							.getVarId(fieldId[0]), getAttributeEncoder().encode(ext));
					mask.setIn(fixedData);
					// Type 3 (duration) also stores its time unit under the unit field from
					// FieldIdTable. An unmapped id looks up unit field 0.
					if (ext.getAttributeDefinition().getCfType() == 3) {
						int unit = FieldIdTable.lookup(fieldId[0]);
						varDataEntries.setValue(getProject().getExtraSettings().getFieldSettings().getVarIds()
								.getVarId(unit), ByteWriter.toBytes(ProjectCodeTable
								.indexToByte(ext.getDurationValue().getTimeUnit())));
						markField(fixedData, unit);
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void writeResourceFixedData(Resource r, byte[] f, byte[] v) {
		super.writeResourceFixedData(r, f, v);
		// Runs after the base write so the two top bits (0xC0) of the second-to-last fixed byte
		// stay set. With 188 bytes, that is byte 186.
		f[getFixedDataSize() - 2] = (byte)((f[getFixedDataSize() - 2] & 255) | 0xC0);
	}

    private void writeResources() {
    	initSinks();

    	final int count = getProject().getResources().size();
        // The fixed and var lists gain one entry per resource in iteration order. The dictionary
        // is keyed by UID, so a repeated UID replaces the earlier var data.
        final ItemList<KeyValuePair<byte[], byte[]>> fixedData = new ItemList<KeyValuePair<byte[], byte[]>>(count);
        final ItemList<KeyValuePair<byte[], byte[]>> varData = new ItemList<KeyValuePair<byte[], byte[]>>(count);
    	final GenericDictionary<Integer, ByteArrayValueType> indexedData = new SortedList<Integer, ByteArrayValueType>(count);
    	Iterator iterator = getProject().getResources().iterator();
    	try {
    		while (iterator.hasNext()) {
    			final Resource resource = (Resource) iterator.next();
    			getLog().setStepWithArg(48, resource.get(Rsc.UID.Clone()));

    			RawRecord rawRecord = createResourceData(resource);

    			fixedData.addItem(new KeyValuePair<byte[], byte[]>(rawRecord.getFixedData(), rawRecord.getVarMeta()));
    			varData.addItem(new KeyValuePair<byte[], byte[]>(rawRecord.getEntryMeta(), null));
    			indexedData.set_Item(resource.get(Rsc.UID.Clone()), rawRecord.getVarData());

    			getLog().clearStep();
    		}
    	} finally {
    		if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
    			((ClosableIterator) iterator).dispose();
    		}
    	}

    	writeTailBlocks(indexedData);
        writeFixedRecords(ArrayHelper.asList(fixedData.toArray(new KeyValuePair[0])), 8);
        writeVarRecords(ArrayHelper.asList(varData.toArray(new KeyValuePair[0])));
    }
	@Override
	protected final void writeOutlineCode(byte[] fixedData, byte[] varData,
			EntryValueSetter varDataEntries, OutlineCode outlineCode) {
		// The var id comes from the outline code's field id plus one. Only the first outline code
		// per field is written, because later ones find the value already set.
		int num = IntParser.parse(outlineCode.getFieldId()) + 1;
		int varId = getProject().getExtraSettings().getFieldSettings().getVarIds().getVarId(
				num);
		if (!varDataEntries.hasValue(varId)) {
			byte[] valueData = new byte[4];
			ByteWriter.writeInt32(outlineCode.getValueId(), valueData, 0);
			varDataEntries.setValue(varId, valueData);
			markField(fixedData, num);
		}
	}

	protected final RawRecord createResourceData(Resource resource) {
		byte[] fixedData = new byte[getFixedDataSize()];
		byte[] varMeta = new byte[getVarMetaSize()];
		ByteArrayValueType varData = ByteArrayValueType.create();
		byte[] entryMeta = new byte[getEntryDataSize()];

		RawRecord rawRecord = new RawRecord(fixedData, varMeta, entryMeta, null, varData);

		getLog().setStep(46);
		writeVarMeta(resource, varMeta);

		getLog().setStepWithArgs(47, new Object[0]);
		writeResourceExtras(resource, fixedData, entryMeta, varData);

		getLog().clearStep();

		writeResourceFixedData(resource, fixedData, entryMeta);
		finishVarData(resource, fixedData, varMeta, varData);

		// The var-data count is taken last, after every step that writes var data. It is stored in
		// one byte, so 300 entries would be saved as 44.
		fixedData[getFieldOffsets().getOffset(191)] = (byte)varData.getCount();

		return rawRecord;
	}

	@Override
	protected void writeResourceExtras(Resource r, byte[] f, byte[] v,
			EntryValueSetter varDataEntries) {
		// The base extras are written first. Outline codes then go before extended attributes.
		super.writeResourceExtras(r, f, v, varDataEntries);

		ByteArrayValueType dataTableBlob = ByteArrayValueType.create(205520896, true, false);
		dataTableBlob.setValue(205521219, ByteWriter.dateToBytes(r.getDateTime(Rsc.CREATED).copy()));
		int type = r.get(Rsc.BOOKING_TYPE.Clone());
		// Only booking type 1 adds the two extra values.
		if (type == 1) {
			dataTableBlob.setValue(205521221, ByteWriter.toBytes(1));
			dataTableBlob.setValue(205521582, ByteWriter.toBytes(0));
		}
	
		v[8] = (byte)((v[8] & 255) | 0x01);
		varDataEntries.setValue(143, new BlobBuilder(dataTableBlob).getData());
		writeOutlineCodes(r, f, v, varDataEntries);
		writeExtendedAttributes(r, f, varDataEntries);
	}
}
