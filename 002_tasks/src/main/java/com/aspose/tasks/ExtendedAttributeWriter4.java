/*
 * Builds the binary extended-attribute tables of a project and stores each one as a blob under a
 * named storage entry. writeContent runs three passes, for tables 1, 2 and 4, through the writer
 * that createWriter returns for each table number. That writer's storeAttributeIndex calls write,
 * which adds one AttributeItem per filtered and sorted definition, runs the prepare and finish
 * hooks and returns the output field. The result, keyed by marker ids, is packed by
 * BinaryTableBuilder into a DynamicByteBlob. The static helpers buildAttributeTable,
 * writeAttribute and createItem lay out the per-definition records and decide which of two ids
 * comes first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * This class holds common functionality for extended attribute writers
 */  
abstract class ExtendedAttributeWriter4  {
	
	/**
	 * Stays null until setOutput is called, so write returns null unless prepare or finish sets
	 * it.
	 */
	private byte[] output;
	
    /// <summary>
    /// Initializes a new instance of the ExtendedAttributeWriter4 class.
    /// </summary>
    /// <param name="project">The project containing the attributes.</param>
    protected ExtendedAttributeWriter4(Project project)
	{
		// Each instance starts with an empty item list and zeroed 8-byte flags and trailer arrays,
		// while header stays null. The id assigner runs over the project on every construction,
		// before any item is built.
		setProgress(new IndentedLogWriter());
		setProject(project);
		setItems(new ItemList<AttributeItem>());
		setFlags(new byte[8]);
		setTrailer(new byte[8]);
		runPostProcessing(project);
	}
	
	/// <summary>
    /// Initializes a new instance of the ExtendedAttributeWriter4 class for the specified table version.
    /// </summary>
    /// <param name="project">The project containing the attributes.</param>
    /// <param name="table">The table version.</param>
    protected ExtendedAttributeWriter4(Project project, int table)
	{
		this(project);
		// The version drives the definition filter and the sort mode, and version 1 also gets an
		// extra map entry.
		setVersion(table);
	}

    static void runPostProcessing(Project project) {
        new ExtendedAttributeIdAssigner(project).apply();
    }
	
	/**
	 * Hook that write calls after the items are collected and before finish; it is empty here.
	 */
	protected void prepare()
	{
	}
	
	private void writeExtendedAttributes()
	{
		{
		    // Keeps only the definitions that ExtendedAttributeCondition accepts for this version.
		    // The comparator gets true for versions 2 and 4 and false for the others.
		    ItemList<ExtendedAttributeDefinition> attributes = TaskHelper2.filter(getProject().getExtendedAttributes(), ExtendedAttributeCondition.create(getVersion(), false));
		    attributes.sort(new ExtendedAttributeComparator2(getVersion() == 4 || getVersion() == 2));
		    Iterator<ExtendedAttributeDefinition> iterator = attributes.iterator();
            try
            {

                while (iterator.hasNext())
                {
                    ExtendedAttributeDefinition current = iterator.next();
					// Items are appended and never cleared, so calling write twice on one instance
					// doubles the list.
					AttributeItem item = createItem(current, getVersion()).copy();
					getItems().addItem(item.copy());
				}
			}
			finally
			{
                // Runs on both normal and exceptional exit, so a closable iterator is disposed
                // even if item creation throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
		}
	}
	
	/**
	 * Key under which createAttributeMap stores the bytes from write; the version-1 table marker
	 * uses the value one lower.
	 */
	static int getMarkerId()
	{
		return 71303169;
	}

    protected final byte[] getOutput() {
        return output;
    }

    protected final void setOutput(byte[] value) {
        output = value;
    }

    byte[] encodeAttribute(ExtendedAttribute attribute)
	{
		return ExtendedAttributeEncoder.encodeByCfType(attribute);
	}
	
	private ItemList<AttributeItem> items;

    protected final ItemList<AttributeItem> getItems() {
        return items;
    }

    private void setItems(ItemList<AttributeItem> value) {
        items = value;
    }

    private int version;

    protected final int getVersion() {
        return version;
    }

    private void setVersion(int value) {
        version = value;
    }
	
	/// <summary>
    /// Writes all extended attribute data for a project.
    /// </summary>
    /// <returns>Byte array containing extended attribute data.</returns>
    final byte[] write()
	{
		// The order matters: the hooks see the filled item list, and the array returned is
		// whatever output holds once finish is done.
		writeExtendedAttributes();
		prepare();
		finish();
		return getOutput();
	}
	
	protected abstract ExtendedAttributeWriter4 createWriter(int table);
	
	/**
	 * Returns null when the attribute container is missing; otherwise it returns the child named
	 * keyF, cast to StorageEntry.
	 */
	private StorageEntry findEntry(String keyF)
	{
		StorageEntry attributeProperties = getAttributeContainer();
		if (attributeProperties== null)
		{
			return null;
		}
		else
		{
			return (StorageEntry)attributeProperties.findChild(keyF);
		}
	}

    private byte[] header;

    protected final byte[] getHeader() {
        return header;
    }

    protected final void setHeader(byte[] value) {
        header = value;
    }

    /**
     * Logger whose scopes frame each section; it goes into TasksWritingException when a section
     * fails.
     */
    private IndentedLogWriter progress;

    final IndentedLogWriter getProgress() {
        return progress;
    }

    private void setProgress(IndentedLogWriter value) {
        progress = value;
    }
	
	/**
	 * Parses the definition's secondary PID string as an int and gives -1 when parsing fails, so
	 * "12" gives 12 and "x" gives -1. The one-element array carries the out value from tryParse.
	 */
	private static int parseSecondaryId(ExtendedAttributeDefinition attributeDefinition)
	{
		int secondaryId = 0;
		int[] parsed = {secondaryId};
		boolean invalid = !IntParser.tryParse(attributeDefinition.getSecondaryPid(), parsed);
		secondaryId = parsed[0];
		if (invalid)
		{
			secondaryId = -1;
		}
		return secondaryId;
	}
	
    private Project project;

    protected final Project getProject() {
        return project;
    }

    private void setProject(Project value) {
        project = value;
    }
	
	protected abstract String getAttributeName();
	
	/**
	 * Looks up the child named by getAttributeName under the project's outline output. The result
	 * can be null, which findEntry checks.
	 */
	private StorageEntry getAttributeContainer() {
		return TypeUtil.as(getProject().getOutlineSettings().getOutput().findChild(getAttributeName()), StorageEntry.class);
	}
	
	private Dictionary<Integer, ByteArrayKey> createAttributeMap()
	{
        int tableMarkerId = 71303168;
        Dictionary<Integer, ByteArrayKey> map = new Dictionary<Integer, ByteArrayKey>();
		// Version 1 gets an extra entry ahead of the main data: a 2-byte key of zeros under the id
		// one below getMarkerId.
		if (getVersion() == 1)
		{
            map.addItem(tableMarkerId, new ByteArrayKey(2, new byte[2]));
        }
        // write runs here, so each storeAttributeIndex call builds this writer's items and output.
        byte[] data = write();
        map.addItem(getMarkerId(), new ByteArrayKey(data));
        return map;
    }
	
	/**
	 * Keeps the definitions whose hasLookup equals the flag, in the project's order; a project
	 * with no definitions yields an empty list.
	 */
	static ItemList<ExtendedAttributeDefinition> filterAttributes(Project project, final boolean lookup)
	{
		ItemList<ExtendedAttributeDefinition> attributes = new ItemList<ExtendedAttributeDefinition>();
		{
		    Iterator<ExtendedAttributeDefinition> eto = project.getExtendedAttributes().iterator();
            try
            {

                while (eto.hasNext())
                {
                    ExtendedAttributeDefinition attribute = eto.next();
					if (attribute.hasLookup() == lookup)
					{
						attributes.add(attribute);
					}
				}
			}
			finally
			{
                if (TypeUtil.isInstance(eto, ClosableIterator.class))
                {
                    ((ClosableIterator) eto).dispose();
                }
			}
		}
        return attributes;
    }
	
	/**
	 * Lays out an index followed by one record per filtered definition. Bytes 0-3 hold the total
	 * length and 4-7 the count, then 8 bytes per entry hold the primary id and where that record
	 * starts. With three definitions the index is 32 bytes and the entries sit at 8, 16 and 24.
	 */
	static byte[] buildAttributeTable(Project project, boolean lookup)
	{
        ItemList<ExtendedAttributeDefinition> lookupAttributes = filterAttributes(project, lookup);
        lookupAttributes.sort(new ExtendedAttributeComparator2());
        ByteChunkBuffer attributeData = new ByteChunkBuffer(lookupAttributes.size() + 2);
        int offset = 8;
		byte[] data = new byte[ 8 + lookupAttributes.size() * 8];
		attributeData.add(data);
		{
		    Iterator<ExtendedAttributeDefinition> iterator = lookupAttributes.iterator();
            try
            {

                while (iterator.hasNext())
                {
                    ExtendedAttributeDefinition attribute = iterator.next();
					// The definition's element type is passed as the table type, so the id order
					// follows each definition and not a writer version.
					AttributeItem item = createItem(attribute, attribute.getElementType()).copy();
					ByteWriter.writeInt32(item.getPrimaryId(),data, offset);
					// Taken before writeAttribute appends the record, so it is the buffer's total
					// length at the point where the record begins.
					ByteWriter.writeInt32(attributeData.getTotalLength(),data, offset + 4);
					offset += 8;
					writeAttribute(attributeData, attribute);
				}
			}
			finally
			{
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }
		}
		// Length and count are written last, into the index array that was added first, once every
		// record has been appended.
		ByteWriter.writeInt32(attributeData.getTotalLength(),data, 0);
		ByteWriter.writeInt32(lookupAttributes.size(),data, 4);
		return attributeData.toByteArray();
	}
	
	private byte[] flags;

    protected final byte[] getFlags() {
        return flags;
    }

    private void setFlags(byte[] value) {
        flags = value;
    }

    private byte[] trailer;

    protected final byte[] getTrailer() {
        return trailer;
    }

    private void setTrailer(byte[] value) {
        trailer = value;
    }
	
	protected void finish()
	{
	}
	
	/**
	 * Chooses which id is primary. If CodeRangeChecks allows the field number for 1, table 4 puts
	 * the parsed secondary id first and other tables put the field number first. Otherwise table 4
	 * goes to createOrderedItem. Other tables try, in this order: an isMaskedTypeFourOrThree
	 * secondary id; an isMaskedTypeFourOrThree field number, filling a -1 secondary id from
	 * FieldIdMapping's index; an isMaskedTypeOne field number with its mapped code first; and
	 * finally the field number first with the mapped code second.
	 */
	static AttributeItem createItem(ExtendedAttributeDefinition attributeDefinition, int tableType)
	{
		if (CodeRangeChecks.isAllowed(1, attributeDefinition.getFieldNumber()))
		{
			return tableType == 4 ? new AttributeItem(parseSecondaryId(attributeDefinition), attributeDefinition.getFieldNumber(), attributeDefinition) : new AttributeItem(attributeDefinition.getFieldNumber(), parseSecondaryId(attributeDefinition), attributeDefinition);
		}
		int secondaryId = parseSecondaryId(attributeDefinition);
		if (tableType == 4)
		{
			return createOrderedItem(attributeDefinition, secondaryId);
		}
		if (FieldNameFormatter.isMaskedTypeFourOrThree(secondaryId))
		{
			return new AttributeItem(secondaryId, attributeDefinition.getFieldNumber(), attributeDefinition);
		}
		if (FieldNameFormatter.isMaskedTypeFourOrThree(attributeDefinition.getFieldNumber()))
		{
			if (secondaryId == -1)
			{
				secondaryId = FieldIdMapping.getInstance().getIndexById(attributeDefinition.getFieldNumber());
			}
			return new AttributeItem(attributeDefinition.getFieldNumber(), secondaryId, attributeDefinition);
		}
		if (FieldNameFormatter.isMaskedTypeOne(attributeDefinition.getFieldNumber()))
		{
			return new AttributeItem(FieldIdMapping.getInstance().getCodeById(attributeDefinition.getFieldNumber()), attributeDefinition.getFieldNumber(), attributeDefinition);
		}
		return new AttributeItem(attributeDefinition.getFieldNumber(), FieldIdMapping.getInstance().getCodeById(attributeDefinition.getFieldNumber()), attributeDefinition);
	}
	
	/**
	 * Counterpart for table 4 that checks isMaskedTypeOne before isMaskedTypeFourOrThree. When
	 * neither the secondary id nor the field number matches, it throws InvalidOperationException
	 * with an empty message.
	 */
	private static AttributeItem createOrderedItem(ExtendedAttributeDefinition field, int secondaryId)
	{
		if (FieldNameFormatter.isMaskedTypeOne(secondaryId))
		{
			return new AttributeItem(secondaryId, field.getFieldNumber(), field);
		}
		if (FieldNameFormatter.isMaskedTypeOne(field.getFieldNumber()))
		{
			int primaryId = parseSecondaryId(field);
			if (primaryId == -1)
			{
				primaryId = FieldIdMapping.getInstance().getCodeById(field.getFieldNumber());
			}
			return new AttributeItem(field.getFieldNumber(), primaryId, field);
		}
		if (FieldNameFormatter.isMaskedTypeFourOrThree(field.getFieldNumber()))
		{
			int primaryId = FieldIdMapping.getInstance().getIndexById(field.getFieldNumber());
			return new AttributeItem(primaryId, field.getFieldNumber(), field);
		}
		throw new InvalidOperationException(StringUtil.concat(new String[]{}));
	}
	
	void writeContent()
	{
		// Sections are written in table order 1, 2, 4, and table 4 goes under keyF. Any
		// RuntimeException is wrapped in TasksWritingException together with the progress writer,
		// and the closing flush then does not run.
		getProgress().openScope(35);
		try
		{
			writeSectionOne();
			writeSectionTwo();
			writeSectionFour();
		}
		catch (RuntimeException e)
		{
            throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(e), getProgress());
		}
		getProgress().flush();
	}

    protected final byte[] buildAliasBlock()
	{
		// Only items with an alias and a positive primary id are emitted. Layout: bytes 0-3 hold
		// the total length and 4-7 the count, then 8 bytes per entry (primary id and absolute
		// alias offset), then the UTF-16 alias bytes packed back to back.
		ItemList<AttributeItem> sortedItems = TaskHelper2.filter(getItems(), new DelegateFilter<AttributeItem>() {
            @Override
            public boolean accept(AttributeItem item) {
                return item.getDefinition().getAlias() != null && item.getPrimaryId() > 0;
            }
        });
		int itemSize = 200;
		byte[] values = new byte[ itemSize * sortedItems.size()];
		int pos = 8;
		byte[] attributeTable = new byte[ sortedItems.size() * pos + pos];
		ByteWriter.writeInt32(sortedItems.size(),attributeTable, 4);
		int valueSize = 0;
		{
		    Iterator<AttributeItem> enumerator = sortedItems.iterator();
            try
            {

                while (enumerator.hasNext())
                {
                    AttributeItem item = enumerator.next();
					ByteWriter.writeInt32(item.getPrimaryId(), attributeTable, pos);
					// The offset counts from the start of the final array because the values are
					// appended right after the table. With aliases of 10 and 6 bytes, the table is
					// 24 bytes and the entries point to 24 and 34.
					ByteWriter.writeInt32(attributeTable.length + valueSize, attributeTable, pos + 4);
					pos += 8;
					byte[] bytes = ByteWriter.stringToUtf16Bytes(item.getDefinition().getAlias());
					// A null conversion becomes empty, so the entry is still written and points at
					// a zero-length alias.
					if (bytes == null)
					{
						bytes = ArrayUtils.emptyBytes();
					}
					// aliases are cut to at most itemSize bytes
					int data = bytes.length <= itemSize ? bytes.length : itemSize;
					ArrayHelper.copy(ArrayHelper.wrap(bytes), 0, ArrayHelper.wrap(values), valueSize, data);
					valueSize += data;
				}
			}
			finally
			{
                if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
                {
                    ((ClosableIterator) enumerator).dispose();
                }
			}
		}
		// After the loop, pos equals the original table length of 8 plus 8 per entry, so the alias
		// bytes land just past the index; in the example the result is 40 bytes. The grown table
		// is read back from buffer[0].
		byte[][] buffer = new byte[][]{attributeTable};
		ListUtils.resize(buffer, buffer[0].length + valueSize);
		attributeTable = buffer[0];
		ArrayHelper.copy(ArrayHelper.wrap(values), 0, ArrayHelper.wrap(attributeTable), pos, valueSize);
		ByteWriter.writeInt32(attributeTable.length,attributeTable, 0);
		return attributeTable;
	}
	
	private void writeSectionFour()
	{
		getProgress().openScope(46);
		createWriter(4).storeAttributeIndex(ConstantStrings.keyF);
		getProgress().flush();
	}
	
	/**
	 * Appends a 36-byte record header, then optional formula bytes and graphical indicator data.
	 * Byte 4 holds -1 and bit 0x10 of byte 0 marks a formula. The seven ints at bytes 8 to 32 each
	 * get the length written so far relative to startPos. The int at 32 is then overwritten with
	 * the full record length after the indicator.
	 */
	static void writeAttribute(ByteChunkBuffer attributeData, ExtendedAttributeDefinition attribute)
	{
		byte[] flexBlock = new byte[36];
		int startPos = attributeData.getTotalLength();
		attributeData.add(flexBlock);
		ByteWriter.writeInt32(-1,flexBlock, 4);
		FlagsCodec.writeFlags(attribute, flexBlock);
        String formula = attribute.getFormula();
		if (formula != null)
		{
            // & binds before |, so the flags byte keeps its bits and gains 0x10.
            flexBlock[0] = (byte)(flexBlock[0] & 0xff | 1 << 4);
            writeFormula(attributeData, attribute);
		}
		for (int i = 0; i < 7; i++)
		{
			// If the formula adds 20 bytes, each of these slots holds 56, which is the 36-byte
			// block plus 20.
			ByteWriter.writeInt32(attributeData.getTotalLength() - startPos,flexBlock, 8 + i * 4);
		}
		writeGraphicalIndicator(attributeData, attribute,flexBlock, startPos);
		ByteWriter.writeInt32(attributeData.getTotalLength() - startPos,flexBlock, 32);
	}
	
	static void writeFormula(ByteChunkBuffer flexData, ExtendedAttributeDefinition attribute)
	{
		flexData.add(new TextSource(attribute.getFormulaExpression()).getBytes());
	}
	
	private static void writeGraphicalIndicator(ByteChunkBuffer flexData, ExtendedAttributeDefinition attribute,byte[] flexBlock, int startPos)
	{
		// A definition with no indicator adds nothing, so the final length at byte 32 equals the
		// value already there.
		if (attribute.getGraphicalIndicator() == null)
		{
			return;
		}
		new GraphicalIndicatorWriter(attribute).writeGraphicalIndicator(flexData, attribute, flexBlock, startPos);
	}
	
	private void storeAttributeEntry(String key, GenericDictionary<Integer, ByteArrayKey> attributeMap)
	{
		// The serialized map replaces the data of an existing keyAD blob under the entry, or is
		// added as a new child when there is none, so repeated saves do not pile up blobs.
		BinaryTableBuilder table = new BinaryTableBuilder(attributeMap);
		StorageEntry container = findEntry(key);
		DynamicByteBlob dynaBlob = TypeUtil.as(container.findChild(ConstantStrings.keyAD), DynamicByteBlob.class);
		if (dynaBlob == null)
		{
			container.addChild(new DynamicByteBlob(table.toBytes()));
		}
		else
		{
			dynaBlob.setData(table.toBytes());
		}
	}
	
	private void storeAttributeIndex(String key)
	{
		storeAttributeEntry(key, createAttributeMap());
	}
	
	private void writeSectionTwo()
	{
		getProgress().openScope(45);
		createWriter(2).storeAttributeIndex(ConstantStrings.keyQ);
		getProgress().flush();
	}
	
	private void writeSectionOne()
	{
		getProgress().openScope(53);
		createWriter(1).storeAttributeIndex(ConstantStrings.keyS);
		getProgress().flush();
	}
	
	/**
	 * Value type that pairs two ids with their definition. copy and copyTo duplicate the ids and
	 * share the same definition reference.
	 */
	static class AttributeItem extends StructBase {
		
		public AttributeItem()
		{
		}
		
		public AttributeItem(int primaryId, int secondaryId, ExtendedAttributeDefinition definition)
		{
			this();
			setPrimaryId(primaryId);
			setSecondaryId(secondaryId);
			setDefinition(definition);
		}

		public AttributeItem copy()
		{
			AttributeItem clone = new AttributeItem();
			copyTo(clone);
			return clone;
		}

        public void copyTo(AttributeItem other) {
			other.primaryId = primaryId;
			other.secondaryId = secondaryId;
			other.definition = definition;
        }

        @Override
        public Object clone()
		{
			return copy();
		}

        @Override
        public Object Clone()
		{
			return copy();
		}

        @Override
        public void CloneTo(Object other) {
            copyTo((AttributeItem)other);
        }

        private boolean matches(AttributeItem other)
		{
			return true;
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectEquality.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectEquality.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof AttributeItem))
			{
				return false;
			}
			return matches((AttributeItem)obj);
		}
	
        private ExtendedAttributeDefinition definition;

        public final ExtendedAttributeDefinition getDefinition() {
            return definition;
        }

        private void setDefinition(ExtendedAttributeDefinition value) {
            definition = value;
        }

        private int primaryId;

        public final int getPrimaryId() {
            return primaryId;
        }

        private void setPrimaryId(int value) {
            primaryId = value;
        }

        private int secondaryId;

        public final int getSecondaryId() {
            return secondaryId;
        }

        private void setSecondaryId(int value) {
            secondaryId = value;
        }

	}
}
