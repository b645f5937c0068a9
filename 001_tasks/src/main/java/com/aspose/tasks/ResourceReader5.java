/*
 * Fills a Resource from two byte slices plus an optional set of indexed items. populateResource
 * first installs FieldSizeTable3 as the schedule and sets the calendar map, then reads the base
 * fields, and it stops there for a resource flagged IS_NULL. Otherwise it adds, in this order,
 * baselines, resource fields, the created date and booking type from indexed item 143, extended
 * attributes, outline codes from items 113 to 122, finish data, rates and availability.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceReader5 extends ResourceReaderBase
{

    @Override
    protected MPPExtendedAttributeReader createExtendedAttributeReader() {
        return new ExtendedAttributeIdReader(this.getProject(), 2);
    }

    /**
     * Only installs FieldSizeTable3 as the schedule; populateResource calls it before any field is
     * read.
     */
    protected void getExtendedAttributeReader() {
        this.setSchedule(new FieldSizeTable3());
    }
    
    public ResourceReader5(final Project project) {
        super(project);
    }
    
    public final void populateResource(final Resource resource, final IndexedItems<ByteSlice> indexedItems, final ByteSlice byteSlice, final ByteSlice byteSlice2, final GenericDictionary<Integer, Calendar> calendarsById) {
        this.getExtendedAttributeReader();
        this.setCalendarsById(calendarsById);
        this.readResource(resource, byteSlice2.copy(), byteSlice.copy());
        // Once the base read sets IS_NULL, nothing further is read for this resource.
        if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
            return;
        }
        this.readBaselines(resource, byteSlice.copy(), indexedItems);
        this.readResourceFields(resource, indexedItems);
        final ByteSlice[] slices = { new ByteSlice() };
        // readInto reports its slice through a one-element array. A null indexedItems counts as
        // not found, so the created date and booking type stay unset.
        final boolean found = indexedItems != null && indexedItems.readInto(143, slices);
        final ByteSlice byteSlice3 = slices[0];
        if (found) {
            final IntPairTableReader intPairTableReader = new IntPairTableReader(byteSlice3.copy());
            final Integer[] offsets = { 0 };
            // Item 143 holds key/offset pairs. The created date is read only if its key is present
            // and at least 4 bytes remain from its offset, so an offset running past the slice end
            // is ignored.
            final boolean hasCreated = intPairTableReader.getEntries().tryGetValue(Integer.valueOf(205521219), offsets) && byteSlice3.getLength() >= offsets[0] + 4;
            int createdOffset = offsets[0];
            if (hasCreated) {
                final DateTimeValue created = ByteWriter.readDateIfPresent(byteSlice3.copy(), createdOffset).copy();
                resource.setDateAttribute(Rsc.CREATED.Clone(), created);
            }
            offsets[0] = createdOffset;
            // The booking type needs 2 bytes at its offset; the mask keeps the low 16 bits, so the
            // stored Integer lies between 0 and 65535.
            final boolean hasBookingType = intPairTableReader.getEntries().tryGetValue(Integer.valueOf(205521221), offsets) && byteSlice3.getLength() >= offsets[0] + 2;
            final int bookingTypeOffset = offsets[0];
            if (hasBookingType) {
                resource.set(Rsc.BOOKING_TYPE.Clone(), Integer.valueOf(ByteWriter.readUInt16At(byteSlice3.copy(), bookingTypeOffset) & 0xFFFF));
            }
        }
        this.readExtendedAttributes(resource, byteSlice2.copy(), indexedItems);
        this.readNumberedBaselines(resource, indexedItems);
        this.readFinishResource(resource);
        this.readRates(resource, indexedItems);
        this.readAvailability(resource, indexedItems);
    }
    
    private void readNumberedBaselines(final Resource resource, final IndexedItems<ByteSlice> items) {
        // Adds one OutlineCode for each of items 113 to 122 that is present. A missing item adds
        // nothing, and a null item set adds none at all.
        if (items == null) {
            return;
        }
        // Maps each item index to the field id stored on its OutlineCode. The loop bounds must
        // match these ten keys, because every found index is looked up here. Example: item 115
        // gives field id 205521178, formatted by IntParser, and a value id read from the item's
        // first 4 bytes.
        final Dictionary<Integer, Integer> itemMap = new Dictionary<Integer, Integer>();
        itemMap.addItem(Integer.valueOf(113), Integer.valueOf(205521174));
        itemMap.addItem(Integer.valueOf(114), Integer.valueOf(205521176));
        itemMap.addItem(Integer.valueOf(115), Integer.valueOf(205521178));
        itemMap.addItem(Integer.valueOf(116), Integer.valueOf(205521180));
        itemMap.addItem(Integer.valueOf(117), Integer.valueOf(205521182));
        itemMap.addItem(Integer.valueOf(118), Integer.valueOf(205521184));
        itemMap.addItem(Integer.valueOf(119), Integer.valueOf(205521186));
        itemMap.addItem(Integer.valueOf(120), Integer.valueOf(205521188));
        itemMap.addItem(Integer.valueOf(121), Integer.valueOf(205521190));
        itemMap.addItem(Integer.valueOf(122), Integer.valueOf(205521192));
        for (int i = 113; i < 123; ++i) {
            final ByteSlice[] slices = { new ByteSlice() };
            final boolean found = items.readInto(i, slices);
            final ByteSlice byteSlice = slices[0];
            if (found) {
                final OutlineCode element = new OutlineCode();
                element.setFieldId(IntParser.format(itemMap.get_Item(Integer.valueOf(i)).intValue()));
                element.setValueId(ByteWriter.readInt32At(byteSlice.copy(), 0));
                resource.getOutlineCode().add(element);
            }
        }
    }
}
