/*
 * Serializes the project's resources into byte records. For each resource, writeContent builds a
 * metadata array seeded from the value-map template, a var-data array, a fixed-data flags array, a
 * fixed-data var-meta array and a per-resource value set. It fills them through the flag,
 * identifier, property and baseline writers, and after the loop writes the value sets, the
 * metadata pairs and the offset blocks. initSinks must run first, because those writers read the
 * constraint set, value map and attribute writer it installs. The cache scopes opened around each
 * step are handed to the exception thrown on failure.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourceRecordWriter extends ResourceWriterBase
{

	private void writeDurationAttribute(ExtendedAttribute att, byte[] meta, EntryValueSetter vars)
	{
		// A duration attribute also stores its time-unit format code as a short, under the id
		// mapped from its field index.
		int id = FieldIdTable.lookup(att.getAttributeDefinition().getFieldIndex());

		// The format code is stored under FieldIdTable.lookup of the field index, whereas
		// writeExtendedAttributes stores the attribute value itself under the raw field index.
		vars.setItem(id, com.aspose.tasks.private_.runtime.ByteConverter.getBytes((short)ProjectCodeTable.indexToByte(att.getDurationValue().getTimeUnit())));

		setSecondaryMask(meta, id);
	}

	public ResourceRecordWriter(Project p, StorageEntry d)
	{
		super(p, d);

	}

	/**
	 Initializes field sinks.
	 */
	protected void initSinks()
	{
		// The constraint set is built from the project's extra settings. The value map and
		// attribute writer installed here are the ones every later write reaches through
		// getValueMap and getWriter.
		setConstraintSet(new ConstraintSet(getProject().getExtraSettings().getSecond()));
		setValueMap(new FieldMapBase2());

		setWriter(new CustomFieldDefinitionBlock(getProject()));
	}

	/**
	 Check if extended attribute should be ignored.
	 @param att Extended attribute.
	 @return <c>true</c> if extended attribute should be skipped.
	 */
	private static boolean isSkippedAttribute(ExtendedAttribute att)
	{
		// An attribute is skipped when it has no field id, has no definition, has an ignored
		// definition, or still holds its default value.
		return att.getFieldId() == null || att.getAttributeDefinition() == null || att.getAttributeDefinition().isExcluded() || att.isEmptyValue();
	}

	/**
	 * Runs initSinks, then writes every resource in collection order. Any RuntimeException from
	 * inside, including one from the block writes after the loop, is wrapped in a
	 * TasksWritingException.
	 */
	@Override
	void writeContent()
	{
		initSinks();

		try
		{

			int ridx = 0;
			int size = getProject().getResources().size();


			// metas and vars get one entry per resource in iteration order. The two lists stay
			// parallel and are written separately after the loop.
			ItemList<KeyValuePair<byte[], byte[]>> metas = new ItemList<KeyValuePair<byte[], byte[]>>(size);
			ItemList<KeyValuePair<byte[], byte[]>> vars = new ItemList<KeyValuePair<byte[], byte[]>>(size);

			// uid2datuid is keyed by resource UID in a SortedList, so the value sets reach
			// writeTailBlocks ordered by UID while metas and vars stay in iteration order. A
			// repeated UID replaces the earlier value set.
			GenericDictionary<Integer, ByteArrayValueType> uid2datuid = new SortedList<Integer, ByteArrayValueType>(size);

			Iterator<Resource> iterator = getProject().getResources().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Resource res = iterator.next();
					// The index is incremented before use, so the first resource is numbered 1.
					// writeResourceIdentifiers stores it as a double at offset 16.
					ridx++;
					getCache().pushScope(48, res.get(Rsc.UID.Clone()));

					// meta and fixedData receive the flag bits, varData and fixedDataVarMeta
					// receive the identifiers, and dataUid collects the per-field values.
					byte[] meta = new byte[getRowCount()];
					byte[] varData = new byte[getColumnOffset()];
					ByteArrayValueType dataUid = ByteArrayValueType.create(205520896, true, true);

					byte[] fixedData = new byte[getColumnCount()];
					byte[] fixedDataVarMeta = new byte[getRowOffset()];


					// The template is copied into meta before any flag bits are set, so the bits
					// set below are not overwritten by it.
					ByteWriter.copyBytes(getValueMap().getData(), meta, getValueMap().getLimit());

					writeResourceFlags(res, meta, fixedData);

					getCache().openScope(46);

					writeResourceIdentifiers(res, varData, fixedDataVarMeta, ridx);


					getCache().startScope(47, new Object[0]);

					writeResourceProperties(res, meta, fixedData, dataUid);

					getCache().flush();

					writeResourceBaselines(res, meta, varData, dataUid);

					// The length is read only after the costs, custom fields, extended attributes
					// and var data have all added to dataUid, so this assignment must stay after
					// writeResourceVarData.
					meta[2] = (byte)dataUid.size();

					metas.addItem(new KeyValuePair<byte[], byte[]>(meta, varData));
					vars.addItem(new KeyValuePair<byte[], byte[]>(fixedData, fixedDataVarMeta));
					uid2datuid.set_Item(res.get(Rsc.UID.Clone()), dataUid);


					getCache().flush();
				}
			}
			finally
			{
				// The iterator is disposed even when writing a resource throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			// The blocks are written only after every resource is processed: first the value sets
			// by UID, then the meta and var-data pairs, then the fixed-data pairs through
			// writeOffsetBlocks.
			writeTailBlocks(uid2datuid);

			writePairs(metas, 8);
			writeOffsetBlocks(ArrayHelper.asList(vars.toArray(new KeyValuePair[0])));


		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown with the current context, so the error shows which
			// resource was being written.
			throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), getCache());

		}
	}

	/**
	 Writes extended attributes.
	 @param tc Resource.
	 @param fixedData Field presence flags.
	 @param vars Target values.
	 */
	private void writeExtendedAttributes(Resource tc, byte[] fixedData, EntryValueSetter vars)
	{
		// Attributes are visited in collection order. A skipped attribute writes nothing, not even
		// its presence bit.
		Iterator<ExtendedAttribute> iterator = tc.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttribute att = iterator.next();
				if (isSkippedAttribute(att))
				{
					continue;
				}

				// Values and presence bits are keyed by the raw field index of the definition.
				int id = att.getAttributeDefinition().getFieldIndex();

				if (att.getValueGuid() != null)
				{
					// The layout is byte 0 = 1, byte 1 = 0x07, the lookup index as an int32 at
					// offsets 2 to 5, and the GUID bytes from offset 6 onward.
					byte[] fvarData = new byte[26];

					fvarData[0] = (byte)1;
					fvarData[1] = (byte)0x07;

					int offset = 2;

					ByteWriter.writeInt32(att.getIndex(), fvarData, offset);
					offset += 4;
					ByteWriter.copyBytes(new CalendarUid(att.getValueGuid()).toByteArray(), fvarData, offset);
					// 3: duration field
					if (att.getAttributeDefinition().getCfType() == 3)
					{
						writeDurationAttribute(att, fixedData, vars);
					}
					setSecondaryMask(fixedData, id);
					vars.setItem(id, fvarData);
				}
				// 5: flag field
				else if (att.getAttributeDefinition().getCfType() != 5)
				{
					if (att.getAttributeDefinition().getCfType() == 3)
					{
						writeDurationAttribute(att, fixedData, vars);
					}
					setSecondaryMask(fixedData, id);
					vars.setItem(id, getWriter().serializeAttribute(att));
				}

				// A flag attribute without a value GUID never gets a value entry; only a true flag
				// sets its presence bit, so a false flag leaves nothing. A flag attribute with a
				// value GUID goes through the first branch and is also checked here.
				if (att.getAttributeDefinition().getCfType() == 5)
				{
					if (att.getFlagValue())
					{
						setSecondaryMask(fixedData, id);
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}


	/**
	 Writes resource identifiers.
	 @param tc Resource.
	 @param vardata RAW resource data.
	 @param varmeta Fixed data variable metadata.
	 @param idx Resource id.
	 */
	private void writeResourceIdentifiers(Resource tc, byte[] vardata, byte[] varmeta, int idx)
	{
		// The base class fills vardata first. This method then only touches varmeta, placing the
		// resource GUID at offset 0.
		super.writeResourceFields(tc, vardata);

		// The GUID and calendar GUID are written only when the resource has a GUID. Without a
		// calendar, the resource GUID is used again at offset 24. The index is written in every
		// case.
		if (!StringUtil.isNullOrEmpty(tc.get(Rsc.GUID.Clone())))
		{
			ByteWriter.copyBytes(new CalendarUid(tc.get(Rsc.GUID.Clone())).toByteArray(), varmeta, 0);
			String calUid = (tc.get(Rsc.CALENDAR.Clone()) != null ? tc.get(Rsc.CALENDAR.Clone()).getGuid() : tc.get(Rsc.GUID.Clone()));
			if (!StringUtil.isNullOrEmpty(calUid))
			{
				ByteWriter.copyBytes(new CalendarUid(calUid).toByteArray(), varmeta, 24);
			}
		}

		ByteWriter.writeDouble((double)idx, varmeta, 16);
	}

	/**
	 Writes resource ID and flags.
	 @param tc Resource.
	 @param vardata RAW resource data.
	 @param fixedData Fixed data.
	 */
	@Override
	protected void writeResourceFlags(Resource tc, byte[] vardata, byte[] fixedData)
	{
		// The base flags are written first, and this override then adds the type, generic, cost
		// and pool marks after them.
		super.writeResourceFlags(tc, vardata, fixedData);
		// Types 0 and 2 get bit 167, and every other type gets bit 166.
		if (tc.get(Rsc.TYPE.Clone()).intValue() != 2 && tc.get(Rsc.TYPE.Clone()).intValue() != 0)
		{
			getValueMap().writeAll(166, vardata); //unk
		}
		else
		{
			getValueMap().writeAll(167, vardata); //unk
		}

		if (tc.get(Rsc.IS_GENERIC.Clone()).getValue())
		{
			getValueMap().writeAll(184, fixedData);
		}

		// Type 2 resources are marked as cost resources even when IS_COST_RESOURCE is false.
		if (tc.get(Rsc.TYPE.Clone()).intValue() == 2 || tc.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
		{
			getValueMap().writeAll(186, fixedData); //is cost res
		}

		if (tc.get(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone()))
		{
			//is pool
			setSecondaryMask(fixedData, 205521696);
		}
	}

	/**
	 Writes resource costs data.
	 @param tc Resource.
	 @param meta RAW resource metadata.
	 @param fixedFlagsData Fixed data.
	 @param vars Target values.
	 */
	@Override
	protected void writeResourceProperties(Resource tc, byte[] meta, byte[] fixedFlagsData, EntryValueSetter vars)
	{
		// The base class writes its properties first. The cost center, booking type, generic,
		// budget, outline code and extended attribute values then follow in that order.
		super.writeResourceProperties(tc, meta, fixedFlagsData, vars);

		if (tc.get(Rsc.COST_CENTER.Clone()) != null)
		{
			// The cost center is stored as UTF-16 bytes in the slot that getSize(205521697)
			// returns and is marked with bit 187; a null cost center writes neither.
			vars.setItem(getValueMap().getSize(205521697), ByteWriter.stringToUtf16Bytes(tc.get(Rsc.COST_CENTER.Clone())));
			getValueMap().writeAll(187, fixedFlagsData); //unk
		}

		// Booking type 1 stores the two-byte true value {1, 0} and sets bit 183; other booking
		// types write nothing here.
		if (tc.get(Rsc.BOOKING_TYPE.Clone()).intValue() == 1)
		{
			//bool
			vars.setItem(getValueMap().getSize(205521595), new byte[]{1, 0});
			getValueMap().writeAll(183, fixedFlagsData);
		}

		if (tc.get(Rsc.IS_GENERIC.Clone()).getValue())
		{
			getValueMap().writeAll(184, fixedFlagsData);
		}

		// Bit 185 is set for every budget resource, even when no budget value is written. Work is
		// written only for type 1 with a positive value, and cost only for type 2 above zero.
		if (tc.get(Rsc.IS_BUDGET.Clone()).getValue())
		{
			if (tc.get(Rsc.TYPE.Clone()).intValue() == 1)
			{
				if (ValueAccumulator.greaterThan(tc.get(Rsc.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
				{
					//duration type
					vars.setItem(getValueMap().getSize(205521649), ByteWriter.durationToBytes(tc.get(Rsc.BUDGET_WORK.Clone()).Clone()));
					setSecondaryMask(fixedFlagsData, 205521649);
				}
			}
			else if (tc.get(Rsc.TYPE.Clone()).intValue() == 2)
			{
				// Budget cost is compared against a decimal zero. For example, a budget cost of
				// 12.5 is written as the raw double 1250.0.
				if (CostValue.greaterThan(tc.getCostValue(Rsc.BUDGET_COST), TypeUtil.toDecimal(0, 9)))
				{
					//number
					vars.setItem(getValueMap().getSize(205521650), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(tc.getCostValue(Rsc.BUDGET_COST), 15) * 100d));
					setSecondaryMask(fixedFlagsData, 205521650);
				}
			}
			//bool

			getValueMap().writeAll(185, fixedFlagsData);
		}

		// writeOutlineCodes receives both meta and fixedFlagsData, together with the same value
		// set.
		writeOutlineCodes(tc, meta, fixedFlagsData, vars);

		// Presence bits for extended attributes are marked in meta, not in fixedFlagsData.
		writeExtendedAttributes(tc, meta, vars);
	}

}
