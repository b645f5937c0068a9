/*
 * Builds a Group from binary records. buildGroup stores the two slices, the record map and the
 * font table it is given, then readGroupHeader reads the group's id, name, type and show-in-menu
 * flag. Next it fetches the criteria record from the map using the subclass's getRecordId. When
 * that record is not empty, it reads the summary and hierarchy flags and calls readCriteria, which
 * adds one GroupCriterion for each 48-byte entry and passes each to readCriterionValue for its
 * start and interval values.
 */
package com.aspose.tasks;

 abstract class AbstractGroupReader {
	private com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> fontDescriptors;

	private Group group;

	/**
	 * groupFlagsRecord receives buildGroup's criteriaRecord argument, while criteriaRecord is
	 * filled later from the record map in readGroupHeader.
	 */
	private ByteSlice criteriaRecord = new ByteSlice(), groupRecord = new ByteSlice(), groupFlagsRecord = new ByteSlice();

	private MaskedIdMap<ByteSlice> records;

	protected final com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> getFontDescriptors() {
		return this.fontDescriptors;
	}

	private void setFontDescriptors(com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> value) {
		this.fontDescriptors = value;
	}

	protected final Group getGroup() {
		return this.group;
	}

	private void setGroup(Group value) {
		this.group = value;
	}

	protected final ByteSlice getCriteriaRecord() {
		return this.criteriaRecord.copy();
	}

	private void setCriteriaRecord(ByteSlice value) {
		this.criteriaRecord = value.copy();
	}

	protected abstract int getRecordId();

	protected void readCriteria() {
		// The criterion count is the unsigned 16-bit value at offset 6 of the criteria record.
		int n = ByteWriter.readUInt16At(getCriteriaRecord().copy(), 6) & 0xFFFF;

		// Each criterion occupies 48 bytes, starting at offset 8.
		for (int i = 0, n1 = 8; i < n && n1 + 47 < getCriteriaRecord().getLength(); i++,
				n1 += 48) {
			// The n1 + 47 bound reads only whole entries: with a count of 3 and a record length of
			// 100, the entry at 8 is read (55 < 100), but the entry at 56 would end at 103, so the
			// loop stops after one criterion.
			GroupCriterion groupCriterion = new GroupCriterion();

			groupCriterion.setField(ByteWriter.readInt32At(getCriteriaRecord().copy(), n1));

			groupCriterion.setAscending(((getCriteriaRecord().byteAt(n1 + 4) & 0xFF) != 0));

			int n2 = getCriteriaRecord().byteAt(n1 + 8) & 0xFF;
			// The byte at entry offset 8 is a key into the font table passed to buildGroup.
			FontDescriptor fontDescriptor = getFontDescriptors().get_Item(n2);

			int n3 = ByteWriter.normalizeFlags(getCriteriaRecord().byteAt(n1 + 9));

			// The shared descriptor is reused when the style byte matches its style; otherwise a
			// new descriptor is derived from it with the entry's style.
			groupCriterion.setFont((n3 == fontDescriptor.getStyle()) ? fontDescriptor : new FontDescriptor(fontDescriptor, n3));

			groupCriterion.setFontColorValue(CodeTable.fromCode(getCriteriaRecord().byteAt(n1 + 10) & 0xFF));

			groupCriterion.setCellColorValue(CodeTable.fromCode(getCriteriaRecord().byteAt(n1 + 12) & 0xFF));

			// Only the low four bits of the byte at offset 13 hold the pattern.
			groupCriterion.setPattern((byte) ((getCriteriaRecord().byteAt(n1 + 13) & 0xFF) & 0xF) & 0xFF);

			groupCriterion.setGroupOn(getCriteriaRecord().byteAt(n1 + 14) & 0xFF);

			// The start value is at entry offset 24 and the interval is at offset 40.
			readCriterionValue(groupCriterion, n1, 24, 40);

			getGroup().getGroupCriteria().add(groupCriterion);
		}

	}

	/**
	 * Must be called before any getter returns meaningful data, because it resets the group and
	 * loads every record that readGroupHeader reads.
	 */
	public final Group buildGroup(ByteSlice criteriaRecord, ByteSlice groupRecord, MaskedIdMap<ByteSlice> records, com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> fontDescriptors) {
		setGroup(new Group());

		criteriaRecord.copyTo(this.groupFlagsRecord);

		groupRecord.copyTo(this.groupRecord);

		this.records = records;

		setFontDescriptors(fontDescriptors);

		readGroupHeader();

		return getGroup();
	}

	private void readGroupHeader() {
		getGroup().setUid(ByteWriter.readInt32At(this.groupRecord.copy(), 0));

		getGroup().setName(ByteWriter.readStringToEnd(this.groupRecord.copy(), 4));

		getGroup().setGroupType(((this.groupRecord.byteAt(108) & 0xFF) == 1) ? 1 : 0);

		// The flag is bit 0x08 of byte 8; an empty flags record gives false.
		getGroup().setShowInMenu((this.groupFlagsRecord.isNotEmpty() && ((this.groupFlagsRecord.byteAt(8) & 0xFF & 0x08) != 0)));

		setCriteriaRecord(this.records.itemAt(getRecordId()).copy());
		// With an empty criteria record, the group keeps its default summary and hierarchy
		// settings and gets no criteria.
		if (!getCriteriaRecord().isNotEmpty())

			return;
		getGroup().setShowSummary(((getCriteriaRecord().byteAt(4) & 0xFF) != 0));

		getGroup().setMaintainHierarchy(((getCriteriaRecord().byteAt(5) & 0xFF) != 0));

		readCriteria();
	}

	protected final void readCriterionValue(GroupCriterion groupCriterion, int baseIndex, int n, int n1) {
		// The mapped field kind sets the value types: kind 4 sets only a boolean start (uint16 ==
		// 1), kind 2 reads dates, kinds 17, 5, 6 and 3 read doubles, and kind 8 reads int32s. Any
		// other kind leaves both values unset.
		switch (FieldNameFormatter.mapLegacyFieldIdViaTable(groupCriterion.getField())) {
			case 4:
				groupCriterion.setStartAt((ByteWriter.readUInt16At(getCriteriaRecord().copy(), baseIndex + n) & 0xFFFF) == 1);

				return;

			case 2:
				groupCriterion.setStartAt(ByteWriter.readDateIfPresent(getCriteriaRecord().copy(), baseIndex + n).copy());

				groupCriterion.setGroupInterval(ByteWriter.readDateIfPresent(getCriteriaRecord().copy(), baseIndex + n1).copy());

				return;

			case 17:
			case 5:
			case 6:
			case 3:
				groupCriterion.setStartAt(ByteWriter.readRawDouble(getCriteriaRecord().copy(), baseIndex + n));

				groupCriterion.setGroupInterval(ByteWriter.readRawDouble(getCriteriaRecord().copy(), baseIndex + n1));

				return;

			case 8:
				groupCriterion.setStartAt(ByteWriter.readInt32At(getCriteriaRecord().copy(), baseIndex + n));

				groupCriterion.setGroupInterval(ByteWriter.readInt32At(getCriteriaRecord().copy(), baseIndex + n1));

				return;
		}

	}
}
