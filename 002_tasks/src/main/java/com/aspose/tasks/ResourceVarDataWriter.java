/*
 * Fills a Resource from its fixed, variable and metadata byte blocks by running a fixed sequence
 * of read steps. The first call builds the field map and the DefaultFieldMaskSet held in
 * varDataBlock, and later calls reuse them. Every call refreshes the calendar lookup, reads the
 * core fields, and stops when the resource's IS_NULL flag is set. Otherwise it goes on to flags,
 * baselines, fields, extended attributes, outline codes, finish data, rates and availability.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceVarDataWriter extends ResourceExtendedWriter
{
	private DefaultFieldMaskSet varDataBlock;

    public ResourceVarDataWriter(Project project)
	{
		super(project);
	}

	protected final DefaultFieldMaskSet getVarDataBlock()
	{
		return this.varDataBlock;
	}

	protected final void setVarDataBlock(DefaultFieldMaskSet value)
	{
		this.varDataBlock = value;
	}

    @Override
	protected void applyDefaults()
	{
		// The field map, then the mask set of the fixed task and resource flag positions.
		setSchedule(new FieldMapBase2());
		setVarDataBlock(new DefaultFieldMaskSet(getProject()));
	}

    @Override
	public void writeResource(Resource resource, GenericDictionary<Integer, byte[]> var_meta, byte[] varData, byte[] fixedData2, byte[] fixedData, byte[] metaData)
	{
		// The field map and mask set are built only while isInitialized returns false,
		// and initialization is then recorded.
		IndexedItems<ByteSlice> items = TaskBinaryReaderBase.toFieldItems(var_meta, 205520896);
		if (!(this.isInitialized())) {
			applyDefaults();
			this.setInitialized(true);
		}
		// This runs on every call, not only the first, so the lookup matches the project's current
		// calendars.
		setCalendarsById(getProject().getCalendars().getUidMap());
		readResource(resource, new ByteSlice(fixedData2), new ByteSlice(varData));
		// A resource marked null after the core read gets none of the later steps.
		if (resource.get(Rsc.IS_NULL.Clone()).getValue())
		{
			return;
		}
		writeResourceFlags(resource, new ByteSlice(fixedData), new ByteSlice(metaData));
		readBaselines(resource, new ByteSlice(varData), items);
		readResourceFields(resource, items);
		// Extended attributes come from two sources: first the indexed variable items, then the
		// second fixed block.
		getVarDataBlock().addExtendedAttributes(resource.getExtendedAttributes(), items);
		getVarDataBlock().addResourceAttributes(resource.getExtendedAttributes(), new ByteSlice(fixedData2));
		readNumberedBaselines(resource, var_meta);
		readFinishResource(resource);
		readRates(resource, items);
		readAvailability(resource, items);
	}

	// reads outline code entries: value id at offset 2, value guid at offset 6
	private void readNumberedBaselines(Resource resource, GenericDictionary<Integer, byte[]> var_meta)
	{
		// Maps each metadata key to the field id stored on the outline code; for example, key 283
		// yields the formatted 205521178.
		GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		dictionary.addItem(279, 205521174);
		dictionary.addItem(281, 205521176);
		dictionary.addItem(283, 205521178);
		dictionary.addItem(285, 205521180);
		dictionary.addItem(287, 205521182);
		dictionary.addItem(289, 205521184);
		dictionary.addItem(291, 205521186);
		dictionary.addItem(293, 205521188);
		dictionary.addItem(295, 205521190);
		dictionary.addItem(297, 205521192);
		// Only the ten odd keys from 279 to 297 are visited, and a key missing from var_meta adds
		// no outline code.
		for (int i = 279; i < 298; i += 2)
		{
			if (var_meta.containsKey(i))
			{
				OutlineCode code = new OutlineCode();
				code.setFieldId(IntParser.format(dictionary.get_Item(i).intValue()));
				code.setValueId(BinaryConverter.readInt32FromBytes(var_meta.get_Item(i), 2));
				code.setValueGuid(StringUtil.normalize(BinaryConverter.readGuidFromBytes(var_meta.get_Item(i), 6).toString(StringDecoder.decode(new byte[] { -3 }))));
				resource.getOutlineCode().add(code);
			}
		}
	}
}
