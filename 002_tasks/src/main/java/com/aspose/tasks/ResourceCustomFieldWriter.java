/*
 * Serializes every project resource into two pairs of byte buffers and a sorted list of field
 * entries, then passes them to the base writer's criteria, filter index and resource filter index
 * writers. writeFilters drives the path: for each resource it fills the criteria, GUID index, flag
 * and name-field data. writeNameFields then adds cost center, booking, budget, outline code and
 * extended attribute entries to the list. Outline codes and extended attributes also set bits in
 * the filter buffer through the BitFlagMask table built by addFieldMappings. Custom fields of type
 * 3 get an empty companion entry, found through fieldIdMap. addBlocks must install the meta and
 * rate stores before any resource is written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class ResourceCustomFieldWriter extends BaseResourceWriter {
    // Maps a custom field index to the index of its companion entry.
    private final Dictionary<Integer, Integer> fieldIdMap;

    /**
     * The four offsets set here become the lengths of the filter, criteria, value and index
     * buffers that writeFilters allocates for each resource. The stores are not created here but
     * in addBlocks.
     */
    ResourceCustomFieldWriter(Project project, StorageEntry documentStorage) {
        super(project, documentStorage);
        fieldIdMap = new Dictionary<Integer, Integer>();
        setNameOffset(37);
        setCriteriaOffset(188);
        setValueOffset(49);
        setListOffset(40);
        addFieldMappings();
    }

    /**
     * Replaces both stores each time writeFilters runs with a resource collection. writeFlags and
     * writeNameFields read the meta store, and writeExtendedAttributes serializes its non-GUID
     * values through the rate store, so all of them depend on this call running first.
     */
    protected void addBlocks() {
        setMetaStore(new ResourceFieldMap());
        setRateStore(new CustomFieldDefinitionBlock(getProject()));
    }

    /**
     * Companion indexes sit 3 above 117–119 and 62 above 183–189. For example, field id 205521013
     * gives index 205521013 − 205520896 = 117, whose empty companion entry goes under key 120.
     */
    private void addFieldMappings() {
        fieldIdMap.addItem(117, 120);
        fieldIdMap.addItem(118, 121);
        fieldIdMap.addItem(119, 122);
        fieldIdMap.addItem(183, 245);
        fieldIdMap.addItem(184, 246);
        fieldIdMap.addItem(185, 247);
        fieldIdMap.addItem(186, 248);
        fieldIdMap.addItem(187, 249);
        fieldIdMap.addItem(188, 250);
        fieldIdMap.addItem(189, 251);

        // Each entry pairs a field id with a BitFlagMask whose last argument is a single bit value
        // from 1 to 128. Neighbouring ids mostly step through those bits for one second-argument
        // value and then move on to the next: 205521182 takes 128 under 27, and 205521184 takes 1
        // under 28. A field id missing from this table sets no filter bit.
        initRefs().addItem(205521174, new BitFlagMask(0, 27, 8));
        initRefs().addItem(205521176, new BitFlagMask(0, 27, 16));
        initRefs().addItem(205521178, new BitFlagMask(0, 27, 32));
        initRefs().addItem(205521180, new BitFlagMask(0, 27, 64));
        initRefs().addItem(205521182, new BitFlagMask(0, 27, 128));
        initRefs().addItem(205521184, new BitFlagMask(0, 28, 1));
        initRefs().addItem(205521186, new BitFlagMask(0, 28, 2));
        initRefs().addItem(205521188, new BitFlagMask(0, 28, 4));
        initRefs().addItem(205521190, new BitFlagMask(0, 28, 8));
        initRefs().addItem(205521192, new BitFlagMask(0, 28, 16));

        initRefs().addItem(205521008, new BitFlagMask(0, 20, 64));
        initRefs().addItem(205521009, new BitFlagMask(0, 20, 128));
        initRefs().addItem(205521010, new BitFlagMask(0, 21, 1));
        initRefs().addItem(205521011, new BitFlagMask(0, 21, 2));
        initRefs().addItem(205521012, new BitFlagMask(0, 21, 4));
        initRefs().addItem(205521101, new BitFlagMask(0, 21, 8));
        initRefs().addItem(205521102, new BitFlagMask(0, 21, 16));
        initRefs().addItem(205521103, new BitFlagMask(0, 21, 32));
        initRefs().addItem(205521104, new BitFlagMask(0, 21, 64));
        initRefs().addItem(205521105, new BitFlagMask(0, 21, 128));
        initRefs().addItem(205521106, new BitFlagMask(0, 22, 1));
        initRefs().addItem(205521107, new BitFlagMask(0, 22, 2));
        initRefs().addItem(205521108, new BitFlagMask(0, 22, 4));
        initRefs().addItem(205521109, new BitFlagMask(0, 22, 8));
        initRefs().addItem(205521110, new BitFlagMask(0, 22, 16));
        initRefs().addItem(205521111, new BitFlagMask(0, 22, 32));
        initRefs().addItem(205521112, new BitFlagMask(0, 22, 64));
        initRefs().addItem(205521113, new BitFlagMask(0, 22, 128));
        initRefs().addItem(205521114, new BitFlagMask(0, 23, 1));
        initRefs().addItem(205521115, new BitFlagMask(0, 23, 2));
        initRefs().addItem(205520998, new BitFlagMask(0, 18, 4));
        initRefs().addItem(205520999, new BitFlagMask(0, 18, 8));
        initRefs().addItem(205521000, new BitFlagMask(0, 18, 16));
        initRefs().addItem(205521001, new BitFlagMask(0, 18, 32));
        initRefs().addItem(205521002, new BitFlagMask(0, 18, 64));
        initRefs().addItem(205521116, new BitFlagMask(0, 18, 128));
        initRefs().addItem(205521117, new BitFlagMask(0, 19, 1));
        initRefs().addItem(205521118, new BitFlagMask(0, 19, 2));
        initRefs().addItem(205521119, new BitFlagMask(0, 19, 4));
        initRefs().addItem(205521120, new BitFlagMask(0, 19, 8));
        initRefs().addItem(205521003, new BitFlagMask(0, 19, 16));
        initRefs().addItem(205521004, new BitFlagMask(0, 19, 32));
        initRefs().addItem(205521005, new BitFlagMask(0, 19, 64));
        initRefs().addItem(205521006, new BitFlagMask(0, 19, 128));
        initRefs().addItem(205521007, new BitFlagMask(0, 20, 1));
        initRefs().addItem(205521086, new BitFlagMask(0, 20, 2));
        initRefs().addItem(205521087, new BitFlagMask(0, 20, 4));
        initRefs().addItem(205521088, new BitFlagMask(0, 20, 8));
        initRefs().addItem(205521089, new BitFlagMask(0, 20, 16));
        initRefs().addItem(205521090, new BitFlagMask(0, 20, 32));
        initRefs().addItem(205521013, new BitFlagMask(0, 23, 4));
        initRefs().addItem(205521014, new BitFlagMask(0, 23, 8));
        initRefs().addItem(205521015, new BitFlagMask(0, 23, 16));
        initRefs().addItem(205521079, new BitFlagMask(0, 23, 32));
        initRefs().addItem(205521080, new BitFlagMask(0, 23, 64));
        initRefs().addItem(205521081, new BitFlagMask(0, 23, 128));
        initRefs().addItem(205521082, new BitFlagMask(0, 24, 1));
        initRefs().addItem(205521083, new BitFlagMask(0, 24, 2));
        initRefs().addItem(205521084, new BitFlagMask(0, 24, 4));
        initRefs().addItem(205521085, new BitFlagMask(0, 24, 8));
        initRefs().addItem(205521019, new BitFlagMask(0, 33, 128));
        initRefs().addItem(205521020, new BitFlagMask(0, 34, 1));
        initRefs().addItem(205521021, new BitFlagMask(0, 34, 2));
        initRefs().addItem(205521062, new BitFlagMask(0, 34, 4));
        initRefs().addItem(205521063, new BitFlagMask(0, 34, 8));
        initRefs().addItem(205521064, new BitFlagMask(0, 34, 16));
        initRefs().addItem(205521065, new BitFlagMask(0, 34, 32));
        initRefs().addItem(205521066, new BitFlagMask(0, 34, 64));
        initRefs().addItem(205521067, new BitFlagMask(0, 34, 128));
        initRefs().addItem(205521068, new BitFlagMask(0, 35, 1));
        initRefs().addItem(205521069, new BitFlagMask(0, 26, 2));
        initRefs().addItem(205521070, new BitFlagMask(0, 26, 4));
        initRefs().addItem(205521071, new BitFlagMask(0, 26, 8));
        initRefs().addItem(205521072, new BitFlagMask(0, 26, 16));
        initRefs().addItem(205521073, new BitFlagMask(0, 26, 32));
        initRefs().addItem(205521074, new BitFlagMask(0, 26, 64));
        initRefs().addItem(205521075, new BitFlagMask(0, 26, 128));
        initRefs().addItem(205521076, new BitFlagMask(0, 27, 1));
        initRefs().addItem(205521077, new BitFlagMask(0, 27, 2));
        initRefs().addItem(205521078, new BitFlagMask(0, 27, 4));
        initRefs().addItem(205520904, new BitFlagMask(0, 14, 16));
        initRefs().addItem(205520905, new BitFlagMask(0, 14, 32));
        initRefs().addItem(205520926, new BitFlagMask(0, 14, 64));
        initRefs().addItem(205520927, new BitFlagMask(0, 14, 128));
        initRefs().addItem(205520928, new BitFlagMask(0, 15, 1));
        initRefs().addItem(205520993, new BitFlagMask(0, 15, 2));
        initRefs().addItem(205520994, new BitFlagMask(0, 15, 4));
        initRefs().addItem(205520995, new BitFlagMask(0, 15, 8));
        initRefs().addItem(205520996, new BitFlagMask(0, 15, 16));
        initRefs().addItem(205520997, new BitFlagMask(0, 15, 32));
        initRefs().addItem(205521121, new BitFlagMask(0, 15, 64));
        initRefs().addItem(205521122, new BitFlagMask(0, 15, 128));
        initRefs().addItem(205521123, new BitFlagMask(0, 16, 1));
        initRefs().addItem(205521124, new BitFlagMask(0, 16, 2));
        initRefs().addItem(205521125, new BitFlagMask(0, 16, 4));
        initRefs().addItem(205521126, new BitFlagMask(0, 16, 8));
        initRefs().addItem(205521127, new BitFlagMask(0, 16, 16));
        initRefs().addItem(205521128, new BitFlagMask(0, 16, 32));
        initRefs().addItem(205521129, new BitFlagMask(0, 16, 64));
        initRefs().addItem(205521130, new BitFlagMask(0, 16, 128));
        initRefs().addItem(205521131, new BitFlagMask(0, 17, 1));
        initRefs().addItem(205521132, new BitFlagMask(0, 17, 2));
        initRefs().addItem(205521133, new BitFlagMask(0, 17, 4));
        initRefs().addItem(205521134, new BitFlagMask(0, 17, 8));
        initRefs().addItem(205521135, new BitFlagMask(0, 17, 16));
        initRefs().addItem(205521136, new BitFlagMask(0, 17, 32));
        initRefs().addItem(205521137, new BitFlagMask(0, 17, 64));
        initRefs().addItem(205521138, new BitFlagMask(0, 17, 128));
        initRefs().addItem(205521139, new BitFlagMask(0, 18, 1));
        initRefs().addItem(205521140, new BitFlagMask(0, 18, 2));
        initRefs().addItem(205521022, new BitFlagMask(0, 28, 32));
        initRefs().addItem(205521023, new BitFlagMask(0, 28, 64));
        initRefs().addItem(205521024, new BitFlagMask(0, 28, 128));
        initRefs().addItem(205521025, new BitFlagMask(0, 29, 1));
        initRefs().addItem(205521026, new BitFlagMask(0, 29, 2));
        initRefs().addItem(205521027, new BitFlagMask(0, 29, 4));
        initRefs().addItem(205521028, new BitFlagMask(0, 29, 8));
        initRefs().addItem(205521029, new BitFlagMask(0, 29, 16));
        initRefs().addItem(205521030, new BitFlagMask(0, 29, 32));
        initRefs().addItem(205521031, new BitFlagMask(0, 29, 64));
        initRefs().addItem(205521091, new BitFlagMask(0, 29, 128));
        initRefs().addItem(205521092, new BitFlagMask(0, 30, 1));
        initRefs().addItem(205521093, new BitFlagMask(0, 30, 2));
        initRefs().addItem(205521094, new BitFlagMask(0, 30, 4));
        initRefs().addItem(205521095, new BitFlagMask(0, 30, 8));
        initRefs().addItem(205521096, new BitFlagMask(0, 30, 16));
        initRefs().addItem(205521097, new BitFlagMask(0, 30, 32));
        initRefs().addItem(205521098, new BitFlagMask(0, 30, 64));
        initRefs().addItem(205521099, new BitFlagMask(0, 30, 128));
        initRefs().addItem(205521100, new BitFlagMask(0, 31, 1));
    }

    /**
     * When the project has no resource collection, all three outputs are still written, with empty
     * index arrays and empty criteria.
     */
    @Override
    void writeFilters() {
        try {
            if (getProject().getResources() == null) {
                writeResourceFilterIndex(createKeyValueArray(0));
                writeFilterIndex(createKeyValueArray(0));
                writeFilterCriteria(new Dictionary());
            } else {
                // The stores must exist before the loop, because writeFlags and writeNameFields
                // read them for every resource.
                addBlocks();
                int resourcesCount = getProject().getResources().size();
                ItemList<KeyValuePair<byte[], byte[]>> filters = new ItemList<KeyValuePair<byte[], byte[]>>(resourcesCount);
                ItemList<KeyValuePair<byte[], byte[]>> indexes = new ItemList<KeyValuePair<byte[], byte[]>>(resourcesCount);

                GenericDictionary dictionary;
                // Per-resource entry lists are keyed by resource UID, sized for the resource
                // count.
                dictionary = new SortedList(resourcesCount);

                // The counter is shared across all resources and advanced by writeResourceGuid, so
                // the first resource records 1, the second 2, and so on.
                int nextCustomTextValueGuid = 0;
                Iterator<Resource> iterator = getProject().getResources().iterator();
                try {
                    while (iterator.hasNext()) {
                        Resource resource = iterator.next();

                        // The record writer is scoped to this resource's UID while its fields are
                        // written, and is flushed at the end of each pass.
                        getRecordWriter().pushScope(48, resource.get(Rsc.UID.Clone()));
                        // Buffer lengths come from the constructor: 37 bytes for filter, 188 for
                        // criteria, 49 for value and 40 for index. All start zeroed, so any field
                        // not written stays 0.
                        byte[] filter = new byte[getNameOffset()];
                        byte[] criteria = new byte[getCriteriaOffset()];
                        SortedList<Integer, byte[]> list = new SortedList<Integer, byte[]>();
                        byte[] value = new byte[getValueOffset()];
                        byte[] index = new byte[getListOffset()];

                        // The steps run in order: criteria, then GUID index, then flags, then name
                        // fields. writeFlags copies the meta store's base bytes into the filter
                        // before writeNameFields sets outline code and extended attribute bits on
                        // top of them.
                        getRecordWriter().openScope(46);
                        writeResourceFields(resource, criteria);
                        nextCustomTextValueGuid = writeResourceGuid(resource, index, nextCustomTextValueGuid);
                        writeFlags(resource, filter, value);
                        getRecordWriter().startScope(47, new Object[0]);
                        writeNameFields(resource, filter, value, list);
                        getRecordWriter().flush();

                        // The list's entry count is stored as a single byte at the position the
                        // meta store returns for 191. The cast keeps only the low 8 bits, so 300
                        // entries would be stored as 44.
                        filter[getMetaStore().getCount(191)] = (byte) list.size();

                        // The count above is taken before the baseline writers receive the list.
                        // These writers run only for resources that have baselines.
                        if (resource.getBaselines().size() > 0) {
                            getRecordWriter().openScope(43);
                            writeBaselines(resource, filter, criteria, list);
                            writeAllBaselines(resource, list);
                            getRecordWriter().flush();
                        }

                        // Each resource adds one filter/criteria pair and one value/index pair, so
                        // both arrays stay in resource order and of equal length.
                        filters.addItem(new KeyValuePair<byte[], byte[]>(filter, criteria));
                        indexes.addItem(new KeyValuePair<byte[], byte[]>(value, index));

                        // If two resources share a UID, the later resource's list replaces the
                        // earlier one. Both resources still keep their pairs in filters and
                        // indexes.
                        if (dictionary.containsKey(resource.get(Rsc.UID.Clone()))) {
                            dictionary.set_Item(resource.get(Rsc.UID.Clone()), list);
                        } else {
                            dictionary.addItem(resource.get(Rsc.UID.Clone()), list);
                        }

                        getRecordWriter().flush();
                    }
                } finally {
                    if (iterator instanceof ClosableIterator) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
                // The criteria dictionary is written first, then the resource filter index, then
                // the value/index index.
                writeFilterCriteria(dictionary);
                writeResourceFilterIndex((KeyValuePair[]) filters.toArray(createKeyValueArray(0)));
                writeFilterIndex((KeyValuePair[]) indexes.toArray(createKeyValueArray(0)));
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException raised during the pass is wrapped in a TasksWritingException
            // together with the record writer.
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(ex), getRecordWriter());
        }
    }

    private void writeExtendedAttributes(Resource resource, byte[] filter, SortedList<Integer, byte[]> sortedArray) {
        byte[] id = {1, 7};
        Iterator<ExtendedAttribute> iterator = resource.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute extendedAttribute = iterator.next();

                // An attribute is skipped when it has no field id, no definition, an excluded
                // definition, or an empty value.
                if (extendedAttribute.getFieldId() == null || extendedAttribute.getAttributeDefinition() == null || extendedAttribute.getAttributeDefinition().isExcluded() || extendedAttribute.isEmptyValue()) {
                    continue;
                }

                // The 26-byte record holds bytes 1 and 7 at offsets 0–1 and the attribute index as
                // int32 at offsets 2–5. In the GUID branch, the value GUID's bytes follow from
                // offset 6. Any trailing bytes not written stay zero.
                byte[] facultyData = new byte[26];
                int position = 0;
                BinaryConverter.copyBytes(id, facultyData, position);
                position += 2;
                BinaryConverter.writeInt32(extendedAttribute.getIndex(), facultyData, position);
                position += 4;

                if (extendedAttribute.getValueGuid() != null) {
                    BinaryConverter.copyBytes(new com.aspose.tasks.private_.runtime.CalendarUid(extendedAttribute.getValueGuid()).toByteArray(), facultyData, position);

                    int fieldId;
                    // A field id that fails to parse drops only this attribute's list entry and
                    // bit. The loop moves on to the next attribute.
                    try {
                        fieldId = IntParser.parse(extendedAttribute.getFieldId());
                        BitFlagMask key2 = TypeUtil.as(initRefs().get_Item(fieldId), BitFlagMask.class);
                        if (key2 != null) {
                            key2.setBit(filter);
                        }
                        // The list key is the field id minus the base: 205521013 becomes 117.
                        int fieldIndex = (fieldId) - 205520896;
                        // For type 3 fields, an empty companion entry is added as well. Index 117
                        // adds an empty entry under 120 next to the record under 117.
                        if (extendedAttribute.getAttributeDefinition().getCfType() == 3) {
                            sortedArray.addItem(fieldIdMap.get_Item(fieldIndex), new byte[]{});
                        }

                        sortedArray.addItem(fieldIndex, facultyData);
                    } catch (FormatException ignored) {

                    }
                } else if (extendedAttribute.getAttributeDefinition().getCfType() != 5) {

                    int fieldId1;
                    fieldId1 = IntParser.parse(extendedAttribute.getFieldId());
                    BitFlagMask key3 = TypeUtil.as(initRefs().get_Item(fieldId1), BitFlagMask.class);
                    if (key3 != null) {
                        key3.setBit(filter);
                    }
                    final int fieldIndex1 = (fieldId1) - 205520896;
                    if (extendedAttribute.getAttributeDefinition().getCfType() == 3) {
                        sortedArray.addItem(fieldIdMap.get_Item(fieldIndex1), new byte[]{});
                    }

                    sortedArray.addItem(fieldIndex1, getRateStore().serializeAttribute(extendedAttribute));
                }

                // Type 5 attributes set their filter bit only when the flag value is true, so a
                // false flag leaves the bit clear. This also applies to type 5 attributes that
                // took the GUID branch.
                if (extendedAttribute.getAttributeDefinition() != null && extendedAttribute.getAttributeDefinition().getCfType() == 5 && extendedAttribute.getFlagValue()) {

                    int fieldId;
                    try {

                        fieldId = IntParser.parse(extendedAttribute.getFieldId());
                        BitFlagMask key4 = TypeUtil.as(initRefs().get_Item(fieldId), BitFlagMask.class);
                        if (key4 != null) {
                            key4.setBit(filter);
                        }
                    } catch (FormatException ignored) {

                    }
                }
            }
        } finally {
            if (iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * The GUID goes at offset 0 only when the resource's GUID string is non-empty; otherwise those
     * bytes stay zero. The incremented counter is returned, and the caller must pass it back for
     * the next resource.
     */
    private int writeResourceGuid(Resource resource, byte[] indexes, int nextCustomTextValueGuid) {
        if (!StringUtil.isNullOrEmpty(resource.getStringValue(Rsc.GUID.Clone()))) {
            BinaryConverter.copyBytes(new com.aspose.tasks.private_.runtime.CalendarUid(resource.getStringValue(Rsc.GUID.Clone())).toByteArray(), indexes, 0);
        }

        // The running counter follows the GUID as a double at offset 16.
        BinaryConverter.writeDouble(++ nextCustomTextValueGuid, indexes, 16);
        return nextCustomTextValueGuid;
    }

    @Override
    protected void writeFlags(Resource resource, byte[] filter, byte[] value) {
        // The meta store's base bytes are copied at its limit offset before super.writeFlags runs,
        // so anything the base writer puts in the same bytes takes precedence.
        BinaryConverter.copyBytes(getMetaStore().getData(), filter, getMetaStore().getLimit());
        super.writeFlags(resource, filter, value);
        // Resource type 2 writes flag 186, the same flag writeNameFields writes for cost
        // resources.
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 2) {
            getMetaStore().writeAll(186, value);
        }

        if (resource.get(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone())) {
            getMetaStore().writeAll(188, value);
        }

        // Sets the two high bits of the second-to-last byte.
        filter[getNameOffset() - 2] |= (byte) (0xFF & 0xC0);
    }

    /**
     * Outline code entries are keyed one above the extended attribute index for the same field id.
     * For example, 205521013 gives key 118.
     */
    private void writeOutlineCodes(Resource resource, byte[] filter, SortedList<Integer, byte[]> sortedArray) {
        // A null or empty outline code collection adds nothing and sets no bits.
        if (resource.getOutlineCode() == null || resource.getOutlineCode().size() == 0) {
            return;
        }

        byte[] id = {1, 7};
        Iterator<OutlineCode> iterator = resource.getOutlineCode().iterator();
        try {

            while (iterator.hasNext()) {
                OutlineCode ocf = iterator.next();

                if (ocf.getFieldId() == null) {
                    continue;
                }

                byte[] facultyData = new byte[26];
                int position = 0;
                BinaryConverter.copyBytes(id, facultyData, position);
                position += 2;
                // This record differs from the extended attribute one only in storing the value id
                // at offset 2.
                BinaryConverter.writeInt32(ocf.getValueId(), facultyData, position);
                position += 4;

                // Only codes with a value GUID produce an entry and a bit; codes without one are
                // passed over.
                if (ocf.getValueGuid() != null) {

                    int fieldId;
                    try {

                        fieldId = IntParser.parse(ocf.getFieldId());

                        // A key already in the list is skipped before its GUID is copied or its
                        // bit is set, so each key is added at most once here.
                        if (sortedArray.containsKey((fieldId) - 205520896 + 1)) {
                            continue;
                        }

                        BinaryConverter.copyBytes(new com.aspose.tasks.private_.runtime.CalendarUid(ocf.getValueGuid()).toByteArray(), facultyData, position);
                        BitFlagMask key = TypeUtil.as(initRefs().get_Item(fieldId), BitFlagMask.class);
                        if (key != null) {
                            key.setBit(filter);
                        }

                        sortedArray.addItem((fieldId) - 205520896 + 1, facultyData);
                    } catch (FormatException ignored) {

                    }
                }
            }
        } finally {
            if (iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void writeNameFields(Resource resource, byte[] filter, byte[] value, SortedList<Integer, byte[]> sortedArray) {
        // The base writer's name fields are added first; the entries below are added to the same
        // list afterward.
        super.writeNameFields(resource, filter, value, sortedArray);

        if (resource.getStringValue(Rsc.COST_CENTER.Clone()) != null) {
            // The list key comes from the meta store's lookup for 205521697. Only a null cost
            // center is skipped, so an empty string still adds an entry and sets flag 187.
            sortedArray.addItem(getMetaStore().getSize(205521697), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.COST_CENTER.Clone())));
            getMetaStore().writeAll(187, value);
        }

        // Booking type 1 adds an empty entry as a marker and sets flag 183.
        if (resource.get(Rsc.BOOKING_TYPE.Clone()).intValue() == 1) {
            sortedArray.addItem(getMetaStore().getSize(205521595), new byte[]{});
            getMetaStore().writeAll(183, value);
        }

        if (resource.get(Rsc.IS_GENERIC.Clone()).getValue()) {
            getMetaStore().writeAll(184, value);
        }

        // Budget work is written only for type 1 resources and budget cost only for type 2. Each
        // is written only when it is greater than zero.
        if (resource.get(Rsc.IS_BUDGET.Clone()).getValue()) {
            if (resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
                if (ValueAccumulator.greaterThan(resource.get(Rsc.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    sortedArray.addItem(getMetaStore().getSize(205521649), BinaryConverter.encodeDuration(resource.get(Rsc.BUDGET_WORK.Clone()).Clone()));
                    getMetaStore().writeAll(181, value);
                }
            } else if (resource.get(Rsc.TYPE.Clone()).intValue() == 2) {
                if (CostValue.greaterThan(resource.getCostValue(Rsc.BUDGET_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
                    // The cost is stored as a double scaled by 100, so a budget cost of 12.5 is
                    // written as 1250.0.
                    sortedArray.addItem(getMetaStore().getSize(205521650), BinaryConverter.encodeDouble(TypeUtil.toDouble(resource.getCostValue(Rsc.BUDGET_COST), 15) * 100.0));
                    getMetaStore().writeAll(182, value);
                }
            }

            // Flag 185 is set for every budget resource, even when no budget amount entry was
            // added.
            getMetaStore().writeAll(185, value);
        }

        if (resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            getMetaStore().writeAll(186, value);
        }

        // Outline codes run before extended attributes, so their duplicate-key check sees the base
        // and cost center entries but none of the extended attribute entries.
        writeOutlineCodes(resource, filter, sortedArray);
        writeExtendedAttributes(resource, filter, sortedArray);
    }
}
