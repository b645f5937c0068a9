/*
 * Serializes the project's resources into fixed-size records, variable-data entries and tail
 * extended-attribute data. writeContent calls writeResources, which first configures the sizes and
 * the writer, then builds one RawRecord per resource. Each record's owner data is keyed by
 * resource UID in a sorted list. The tail blocks, fixed pairs and offset blocks are then written
 * in that order. Any RuntimeException is rethrown as a TasksWritingException that carries the
 * cache.
 */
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

	public ResourceDataWriter(Project project, StorageEntry rootDir) {
		super(project, rootDir);
	}

	/**
	 * createResourceData sizes its fixed, variable-meta and entry-meta arrays from the row count,
	 * column offset and column count set here, so this must run before any record is built.
	 */
	protected void initSinks() {
		setColumnCount(37);
		setRowCount(188);
		setColumnOffset(14);
		setRowOffset(0);
		setValueMap(new FieldSizeTable3());
		setWriter(new ProjectSubView(getProject()));
	}

	@Override
	protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> entriesByUID) {
		writeTailData(new ExtendedAttributeData(entriesByUID));
	}

	@Override
	final void writeContent() {
		try {
			writeResources();
		}
		catch (RuntimeException e) {
			throw new TasksWritingException(ConstantStrings.textSixth,
					new com.aspose.tasks.exceptions.Exception(e), getCache());
		}
	}

	private void writeExtendedAttributes(Resource resource, byte[] fixedData,
			EntryValueSetter varDataEntries) {
		Iterator iterator = resource.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				final ExtendedAttribute ext = (ExtendedAttribute) iterator.next();
				if (ext.getFieldId() != null && ext.getAttributeDefinition() != null
						&& !ext.getAttributeDefinition().isExcluded() && !ext.isEmptyValue()) {
					final int[] fieldId = { 0 };
					// Attributes whose field id is not an integer are skipped.
					final boolean fieldIdParsed = IntParser.tryParse(ext.getFieldId(), fieldId);
					if (!fieldIdParsed)
						continue;
					final BitMask mask = getProject().getExtraSettings().getSecond().getLeftValue()
							.getEntry(fieldId[0]).copy();
					// Type 5 values are stored only through the mask in fixedData, using the
					// result of comparing the text value. No variable entry is written for them.
					if (ext.getAttributeDefinition().getCfType() == 5) {
						mask.applyTo(fixedData, StringDecoder.decode(new byte[] { 74 }).equals(ext.getTextValue()));
						continue;
					}
					varDataEntries.setItem(fieldId[0], getWriter().serializeAttribute(ext));
					mask.setIn(fixedData);
					// Type 3 values also store the duration's time unit as a short, under the
					// paired id from FieldIdTable, and mark that id in fixedData.
					if (ext.getAttributeDefinition().getCfType() == 3) {
						int unit = FieldIdTable.lookup(fieldId[0]);
						varDataEntries.setItem(unit, ByteWriter.intToShortBytes(ProjectCodeTable
								.indexToByte(ext.getDurationValue().getTimeUnit())));
						setSecondaryMask(fixedData, unit);
					}
				}
			}
		} finally {
			// A closable iterator is disposed even when writing throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void writeResourceFlags(Resource r, byte[] f, byte[] v) {
		super.writeResourceFlags(r, f, v);
		// Sets the top two bits of the second-to-last fixed byte after the base flags. For
		// example, 0x05 becomes 0xC5.
		f[getRowCount() - 2] = (byte)((f[getRowCount() - 2] & 255) | 0xC0);
	}

    private void writeResources() {
    	initSinks();

    	final int count = getProject().getResources().size();
        final ItemList<KeyValuePair<byte[], byte[]>> fixedData = new ItemList<KeyValuePair<byte[], byte[]>>(count);
        final ItemList<KeyValuePair<byte[], byte[]>> varData = new ItemList<KeyValuePair<byte[], byte[]>>(count);
    	final GenericDictionary<Integer, ByteArrayValueType> indexedData = new SortedList<Integer, ByteArrayValueType>(count);
    	Iterator iterator = getProject().getResources().iterator();
    	try {
    		while (iterator.hasNext()) {
    			final Resource resource = (Resource) iterator.next();
    			// Each resource gets its own cache scope, which is flushed once its record has
    			// been added.
    			getCache().pushScope(48, resource.get(Rsc.UID.Clone()));

    			RawRecord rawRecord = createResourceData(resource);

    			fixedData.addItem(new KeyValuePair<byte[], byte[]>(rawRecord.getData(), rawRecord.getHeader()));
    			// Variable data is paired with a null header, unlike the fixed data.
    			varData.addItem(new KeyValuePair<byte[], byte[]>(rawRecord.getExtraData(), null));
    			indexedData.set_Item(resource.get(Rsc.UID.Clone()), rawRecord.getOwner());

    			getCache().flush();
    		}
    	} finally {
    		if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
    			((ClosableIterator) iterator).dispose();
    		}
    	}

    	writeTailBlocks(indexedData);
        writePairs(ArrayHelper.asList(fixedData.toArray(new KeyValuePair[0])), 8);
        writeOffsetBlocks(ArrayHelper.asList(varData.toArray(new KeyValuePair[0])));
    }
	@Override
	protected final void writeOutlineCode(byte[] fixedData, byte[] varData,
			EntryValueSetter varDataEntries, OutlineCode outlineCode) {
		// The variable id is the outline code's field id plus one; for example, field id 10 writes
		// entry 11. The 4-byte value id is written only when isValidIndex reports false for that
		// id.
		int num = IntParser.parse(outlineCode.getFieldId()) + 1;
		int varId = num;
		if (!varDataEntries.isValidIndex(varId)) {
			byte[] valueData = new byte[4];
			ByteWriter.writeInt32(outlineCode.getValueId(), valueData, 0);
			varDataEntries.setItem(varId, valueData);
			setSecondaryMask(fixedData, num);
		}
	}

	protected final RawRecord createResourceData(Resource resource) {
		byte[] fixedData = new byte[getRowCount()];
		byte[] varMeta = new byte[getColumnOffset()];
		ByteArrayValueType varData = ByteArrayValueType.create();
		byte[] entryMeta = new byte[getColumnCount()];

		RawRecord rawRecord = new RawRecord(fixedData, varMeta, entryMeta, null, varData);

		// Fields are written under scope 46 and properties under scope 47, before flags and
		// baselines.
		getCache().openScope(46);
		writeResourceFields(resource, varMeta);

		getCache().startScope(47, new Object[0]);
		writeResourceProperties(resource, fixedData, entryMeta, varData);

		getCache().flush();

		writeResourceFlags(resource, fixedData, entryMeta);
		writeResourceBaselines(resource, fixedData, varMeta, varData);

		// The cast keeps only the low eight bits of the entry count, so 300 entries would store
		// 44.
		fixedData[getValueMap().getCount(191)] = (byte)varData.size();

		return rawRecord;
	}

	@Override
	protected void writeResourceProperties(Resource r, byte[] f, byte[] v,
			EntryValueSetter varDataEntries) {
		super.writeResourceProperties(r, f, v, varDataEntries);

		ByteArrayValueType dataTableBlob = ByteArrayValueType.create(205520896, true, false);
		dataTableBlob.setItem(205521219, ByteWriter.dateToBytes(r.getDateValue(Rsc.CREATED).copy()));
		int type = r.get(Rsc.BOOKING_TYPE.Clone());
		// Booking type 1 adds two extra integer items to the blob.
		if (type == 1) {
			dataTableBlob.setItem(205521221, ByteWriter.intToBytes(1));
			dataTableBlob.setItem(205521582, ByteWriter.intToBytes(0));
		}
	
		// Sets bit 0 of entry-meta byte 8, alongside storing the blob as entry 143.
		v[8] = (byte)((v[8] & 255) | 0x01);
		varDataEntries.setItem(143, new BlobBuilder(dataTableBlob).getData());
		// Outline codes are written before extended attributes, into the same entry setter.
		writeOutlineCodes(r, f, v, varDataEntries);
		writeExtendedAttributes(r, f, varDataEntries);
	}
}
