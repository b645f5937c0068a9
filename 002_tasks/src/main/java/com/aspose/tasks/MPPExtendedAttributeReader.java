package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Class used to read extended attribute information from an mpp file.
 */
class MPPExtendedAttributeReader
{
	private int parentEntityType;
	private Project project;
	private MetaFlagInfo[] taskFlagInfos;
	private MetaFlagInfo[] resourceFlagInfos;
	private AttributeValueMapper helper;

	public MPPExtendedAttributeReader(Project project, int parentEntityType)
	{
		setProject(project);
		setParentEntityType(parentEntityType);
	}

	protected int mapFieldId(int id)
	{
		return id;
	}

	/**
	 * Utility method to create a new ExtendedAttributeDefinition instance.
	 *
	 * @param fieldId field id
	 * @return ExtendedAttributeDefinition instance, or null if the field id is not supported
	 */
	private ExtendedAttributeDefinition createDefinition(int fieldId)
	{
		if (MessageCatalog.getInstance().isKnownId(fieldId))
		{
			ExtendedAttributeDefinition ed = new ExtendedAttributeDefinition();
			ed.setParentProject(getProject());
			ed.setFieldId(IntParser.format(fieldId));
			ed.setEnabled(CodeRangeChecks.isAllowed(getParentEntityType(), fieldId));
			getProject().getExtendedAttributes().add(ed);
			return ed;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Retrieve a map used to convert the field IDs as read from the input file
	 * into the field IDs actually represented by the data. If no map is required,
	 * null will be returned.
	 *
	 * @return field ID mapping
	 */
	protected Invoker<Integer, Integer> getFieldIdMap()
	{
		return null;
	}

	/**
	 * Retrieve the entity type ID (task or resource).
	 *
	 * @return entity type ID
	 */
	protected final int getParentEntityType()
	{
		return parentEntityType;
	}

	/**
	 * Sets the entity type ID (task or resource).
	 *
	 * @param parentEntityType entity type ID
	 */
	private void setParentEntityType(int parentEntityType)
	{
		this.parentEntityType = parentEntityType;
	}

	/**
	 * Accessor method to allow sub classes to retrieve the file being read.
	 *
	 * @return project file
	 */
	protected final Project getProject()
	{
		return project;
	}

	/**
	 * Sets the project being read.
	 *
	 * @param project project file
	 */
	private void setProject(Project project)
	{
		this.project = project;
	}

	/**
	 * Lazy getter method to retrieve meta flag data.
	 *
	 * @return meta flag data
	 */
	private MetaFlagInfo[] getTaskFlagInfos()
	{
		if (taskFlagInfos == null)
		{
			taskFlagInfos = loadTaskFlagInfos();
		}

		return taskFlagInfos;
	}

	/**
	 * Lazy getter method to retrieve meta flag data.
	 *
	 * @return meta flag data
	 */
	private MetaFlagInfo[] getResourceFlagInfos()
	{
		if (resourceFlagInfos == null)
		{
			resourceFlagInfos = loadResourceFlagInfos();
		}
		return resourceFlagInfos;
	}

	/**
	 * Lazy getter method to retrieve helper object.
	 *
	 * @return helper instance
	 */
	private AttributeValueMapper getHelper()
	{
		if (helper == null)
		{
			helper = new AttributeValueMapper(getParentEntityType(), getFieldIdMap());
		}
		return helper;
	}

	/**
	 * Sets fixed task flag positions in place of those read from the project settings.
	 *
	 * @param keys field id, byte index and bit mask of each task flag
	 */
	protected final void setValueDefinitions(BitFlagMask[] keys)
	{
		taskFlagInfos = toFlagInfos(keys);
	}

	/**
	 * Sets fixed resource flag positions in place of those read from the project settings.
	 *
	 * @param keys field id, byte index and bit mask of each resource flag
	 */
	protected final void setFlagDefinitions(BitFlagMask[] keys)
	{
		resourceFlagInfos = toFlagInfos(keys);
	}

	private static MetaFlagInfo[] toFlagInfos(BitFlagMask[] keys)
	{
		MetaFlagInfo[] infos = new MetaFlagInfo[keys.length];
		for (int i = 0; i < keys.length; i++)
		{
			infos[i] = new MetaFlagInfo(keys[i].getFlags(), new BitMask(keys[i].getOffset(), (byte) keys[i].getMask()));
		}
		return infos;
	}

	/**
	 * Load the extended attribute meta flag data used to identify
	 * task marker flags represented as extended attributes.
	 *
	 * @return extended data attribute meta flags
	 */
	private MetaFlagInfo[] loadTaskFlagInfos()
	{
		ItemList<MetaFlagInfo> array = new ItemList<MetaFlagInfo>(20);

		IdCounterTable fields = getProject().getExtraSettings().getFirst().getLeftValue();

		Iterator iterator = ProjectIdSets.getSenaryIds().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int fieldId = TypeUtil.cast(iterator.next(), int.class).intValue();
				BitMask flagInfo = fields.getEntry(fieldId);
				array.addItem(new MetaFlagInfo(fieldId, flagInfo));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return array.toArray(new MetaFlagInfo[0]);
	}

	/**
	 * Load the extended attribute meta flag data used to identify
	 * resource flags represented as extended attributes.
	 *
	 * @return extended data attribute meta flags
	 */
	private MetaFlagInfo[] loadResourceFlagInfos()
	{
		ItemList<MetaFlagInfo> array = new ItemList<MetaFlagInfo>(20);

		IdCounterTable fields = getProject().getExtraSettings().getSecond().getLeftValue();

		Iterator iterator = FieldCaches.getFlagFields().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int fieldId = TypeUtil.cast(iterator.next(), int.class).intValue();
				BitMask flagInfo = fields.getEntry(fieldId);
				array.addItem(new MetaFlagInfo(fieldId, flagInfo));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return array.toArray(new MetaFlagInfo[0]);
	}

	/**
	 * Generate extended attributes for the supplied data map.
	 *
	 * @param container extended attribute container
	 * @param map       data blocks keyed by field id
	 */
	public final void addExtendedAttributes(ExtendedAttributeCollection container, IndexedItems<ByteSlice> map)
	{
		if (map == null)
		{
			return;
		}

		Iterator iterator = map.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair item = (KeyValuePair) iterator.next();
				if (!((ByteSlice) item.getValue()).isNotEmpty())
				{
					continue;
				}
				int fieldId = ((Integer) item.getKey()).intValue();
				fieldId = mapFieldId(fieldId);

				if (fieldId == 0)
				{
					continue;
				}

				if (fieldId < 65535)
				{
					throw new InvalidOperationException(StringUtil.concat(new String[] {}));
				}

				//
				// Find the definition of this attribute - we'll exit
				// gracefully if we can't.
				//
				ExtendedAttributeDefinition definition = getProject().getExtendedAttributes().getById(fieldId);
				if (definition == null)
				{
					definition = createDefinition(fieldId);
				}

				if (definition == null)
				{
					continue;
				}

				//
				// Read the data
				//
				ExtendedAttribute attribute = definition.createExtendedAttribute();
				addAttribute(attribute, ((ByteSlice) item.getValue()).copy(), map);
				if (attribute != null)
				{
					if (!attribute.isEmptyValue())
					{
						//
						// Add the attribute to the container.
						//
						container.add(attribute);
					}
				}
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

	/**
	 * Adds an attribute to a task or resource.
	 *
	 * @param attribute extended attribute definition
	 * @param data      extended attribute data
	 * @param map       data blocks keyed by field id
	 */
	private void addAttribute(ExtendedAttribute attribute, ByteSlice data, IndexedItems<ByteSlice> map)
	{
		// If this is an outline code, use the code handling mechanism
		// to add the code
		if (!GuidUtil.isNilGuid(attribute.getAttributeDefinition().getLookupUid()))
		{
			if (getHelper().applyOutlineCode(getProject().getOutlineCodes(), attribute, data.copy(), map))
			{
				return;
			}
		}

		// Add an extended attribute of any other sort.
		getHelper().applyValue(attribute, data.copy(), map);
	}

	/**
	 * This method processes flags represented as extended attributes.
	 */
	private void addFlagAttributes(ExtendedAttributeCollection collection, ByteSlice data, MetaFlagInfo[] flagInfo)
	{
		for (int loop = 0; loop < flagInfo.length; loop++)
		{
			MetaFlagInfo item = (MetaFlagInfo) flagInfo[loop].Clone();
			if (item.getFlagData().testBit(data.copy()))
			{
				ExtendedAttributeDefinition definition = getProject().getExtendedAttributes().getById(item.getFieldId());
				if (definition == null)
				{
					definition = createDefinition(item.getFieldId());
				}
				if (definition != null)
				{
					ExtendedAttribute ea = definition.createExtendedAttribute(true);
					collection.add(ea);
				}
			}
		}
	}

	/**
	 * This method processes task flags represented as extended attributes.
	 *
	 * @param collection extended attribute container
	 * @param data       var data block
	 */
	public final void addTaskAttributes(ExtendedAttributeCollection collection, ByteSlice data)
	{
		addFlagAttributes(collection, data.copy(), getTaskFlagInfos());
	}

	/**
	 * This method processes resource flags represented as extended attributes.
	 *
	 * @param collection extended attribute container
	 * @param data       var data block
	 */
	public final void addResourceAttributes(ExtendedAttributeCollection collection, ByteSlice data)
	{
		addFlagAttributes(collection, data.copy(), getResourceFlagInfos());
	}

	protected static class MetaFlagInfo extends StructBase<MetaFlagInfo>
	{
		private int fieldIdentifier;
		private BitMask flagDataStore = new BitMask();

		/**
		 * Default constructor.
		 */
		public MetaFlagInfo()
		{
		}

		/**
		 * Constructor accepting data for this class.
		 *
		 * @param fieldId  the field ID
		 * @param flagData bit position of the flag holding the data
		 */
		public MetaFlagInfo(int fieldId, BitMask flagData)
		{
			this();
			setFieldId(fieldId);
			setFlagData(flagData.copy());
		}

		/**
		 * Makes a copy of this meta flag info instance.
		 *
		 * @return meta flag info instance
		 */
		@Override
		public MetaFlagInfo Clone()
		{
			MetaFlagInfo mfi = new MetaFlagInfo();

			CloneTo(mfi);

			return mfi;
		}

		@Override
		public void CloneTo(MetaFlagInfo that)
		{
			that.fieldIdentifier = fieldIdentifier;
			flagDataStore.copyTo(that.flagDataStore);
		}

		/**
		 * Any two meta flag info instances are treated as equal.
		 *
		 * @param obj meta flag data
		 * @return boolean flag
		 */
		private boolean matchesInfo(MetaFlagInfo obj)
		{
			boolean result = true;
			return result;
		}

		@Override
		public Object clone()
		{
			return Clone();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectEquality.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectEquality.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof MetaFlagInfo))
			{
				return false;
			}
			return this.matchesInfo((MetaFlagInfo) obj);
		}

		public static boolean equals(MetaFlagInfo obj1, MetaFlagInfo obj2)
		{
			return obj1.equals(obj2);
		}

		/**
		 * Retrieve the field ID.
		 *
		 * @return field ID
		 */
		public final int getFieldId()
		{
			return fieldIdentifier;
		}

		/**
		 * Set the field ID.
		 *
		 * @param fieldId field ID
		 */
		private void setFieldId(int fieldId)
		{
			fieldIdentifier = fieldId;
		}

		/**
		 * Retrieve a bit position for the flag data.
		 *
		 * @return flag data
		 */
		public final BitMask getFlagData()
		{
			return flagDataStore.copy();
		}

		/**
		 * Set the bit position for the flag data.
		 *
		 * @param flagData flag data
		 */
		private void setFlagData(BitMask flagData)
		{
			flagDataStore = flagData.copy();
		}
	}
}
