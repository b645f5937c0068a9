/*
 * Holds one static table of 100 BitFlagMask entries, keyed by the number each entry carries as its
 * first argument, and exposes it as a MappingLookup through a singleton. Each of the seven helpers
 * adds one unbroken run of single-bit masks. Five runs chain together, so bytes 15 through 24 are
 * covered bit by bit. The other two runs cover byte 26 mask 32 to byte 27 mask 64, and byte 32
 * mask 8 to byte 33 mask 16. The table is built once, during class initialization.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * Lookup table mapping field IDs to {@link BitFlagMask} instances.
 */
class FieldMaskCatalog extends MappingLookup {
    /**
     * Created before the static block below assigns entries, so the constructor must not touch the
     * table.
     */
    private static final FieldMaskCatalog INSTANCE = new FieldMaskCatalog();
    /**
     * Shared by every caller through getMappingTable.
     */
    private static final GenericDictionary<Integer, BitFlagMask> entries;

    /**
     * Private, so getInstance is the only way to obtain the catalog.
     */
    private FieldMaskCatalog() {
    }

    /**
     * Each map key must equal the first BitFlagMask argument. The other two are a byte index and a
     * one-bit mask that step 1, 2, 4 up to 128 and then move to bit 1 of the next byte. For
     * example, 205521063 is byte 32 mask 128 and 205521064 is byte 33 mask 1.
     */
    private static void addMasksType32_33(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205521019, new BitFlagMask(205521019, 32, 8));
        entries.addItem(205521020, new BitFlagMask(205521020, 32, 16));
        entries.addItem(205521021, new BitFlagMask(205521021, 32, 32));
        entries.addItem(205521062, new BitFlagMask(205521062, 32, 64));
        entries.addItem(205521063, new BitFlagMask(205521063, 32, 128));
        entries.addItem(205521064, new BitFlagMask(205521064, 33, 1));
        entries.addItem(205521065, new BitFlagMask(205521065, 33, 2));
        entries.addItem(205521066, new BitFlagMask(205521066, 33, 4));
        entries.addItem(205521067, new BitFlagMask(205521067, 33, 8));
        entries.addItem(205521068, new BitFlagMask(205521068, 33, 16));
    }

    /**
     * Ten masks from byte 26 mask 32 to byte 27 mask 64; the keys here are consecutive, from
     * 205521069 to 205521078.
     */
    private static void addMasksType26_27(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205521069, new BitFlagMask(205521069, 26, 32));
        entries.addItem(205521070, new BitFlagMask(205521070, 26, 64));
        entries.addItem(205521071, new BitFlagMask(205521071, 26, 128));
        entries.addItem(205521072, new BitFlagMask(205521072, 27, 1));
        entries.addItem(205521073, new BitFlagMask(205521073, 27, 2));
        entries.addItem(205521074, new BitFlagMask(205521074, 27, 4));
        entries.addItem(205521075, new BitFlagMask(205521075, 27, 8));
        entries.addItem(205521076, new BitFlagMask(205521076, 27, 16));
        entries.addItem(205521077, new BitFlagMask(205521077, 27, 32));
        entries.addItem(205521078, new BitFlagMask(205521078, 27, 64));
    }

    /**
     * Ten masks from byte 23 mask 64 to byte 24 mask 128, continuing right after the run from
     * addMasksType21_23. The keys jump from 205521015 (byte 24 mask 1) to 205521079 (byte 24 mask
     * 2).
     */
    private static void addMasksType23_24(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205521013, new BitFlagMask(205521013, 23, 64));
        entries.addItem(205521014, new BitFlagMask(205521014, 23, 128));
        entries.addItem(205521015, new BitFlagMask(205521015, 24, 1));
        entries.addItem(205521079, new BitFlagMask(205521079, 24, 2));
        entries.addItem(205521080, new BitFlagMask(205521080, 24, 4));
        entries.addItem(205521081, new BitFlagMask(205521081, 24, 8));
        entries.addItem(205521082, new BitFlagMask(205521082, 24, 16));
        entries.addItem(205521083, new BitFlagMask(205521083, 24, 32));
        entries.addItem(205521084, new BitFlagMask(205521084, 24, 64));
        entries.addItem(205521085, new BitFlagMask(205521085, 24, 128));
    }

    /**
     * Ten masks from byte 20 mask 1 to byte 21 mask 2, picking up where addMasksType18_19 ends at
     * byte 19 mask 128. The keys jump from 205521007 to 205521086 between masks 16 and 32 of byte
     * 20.
     */
    private static void addMasksType20_21(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205521003, new BitFlagMask(205521003, 20, 1));
        entries.addItem(205521004, new BitFlagMask(205521004, 20, 2));
        entries.addItem(205521005, new BitFlagMask(205521005, 20, 4));
        entries.addItem(205521006, new BitFlagMask(205521006, 20, 8));
        entries.addItem(205521007, new BitFlagMask(205521007, 20, 16));
        entries.addItem(205521086, new BitFlagMask(205521086, 20, 32));
        entries.addItem(205521087, new BitFlagMask(205521087, 20, 64));
        entries.addItem(205521088, new BitFlagMask(205521088, 20, 128));
        entries.addItem(205521089, new BitFlagMask(205521089, 21, 1));
        entries.addItem(205521090, new BitFlagMask(205521090, 21, 2));
    }

    /**
     * Twenty masks from byte 21 mask 4 to byte 23 mask 32. The keys jump from 205521012 (byte 21
     * mask 64) to 205521101 (byte 21 mask 128).
     */
    private static void addMasksType21_23(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205521008, new BitFlagMask(205521008, 21, 4));
        entries.addItem(205521009, new BitFlagMask(205521009, 21, 8));
        entries.addItem(205521010, new BitFlagMask(205521010, 21, 16));
        entries.addItem(205521011, new BitFlagMask(205521011, 21, 32));
        entries.addItem(205521012, new BitFlagMask(205521012, 21, 64));
        entries.addItem(205521101, new BitFlagMask(205521101, 21, 128));
        entries.addItem(205521102, new BitFlagMask(205521102, 22, 1));
        entries.addItem(205521103, new BitFlagMask(205521103, 22, 2));
        entries.addItem(205521104, new BitFlagMask(205521104, 22, 4));
        entries.addItem(205521105, new BitFlagMask(205521105, 22, 8));
        entries.addItem(205521106, new BitFlagMask(205521106, 22, 16));
        entries.addItem(205521107, new BitFlagMask(205521107, 22, 32));
        entries.addItem(205521108, new BitFlagMask(205521108, 22, 64));
        entries.addItem(205521109, new BitFlagMask(205521109, 22, 128));
        entries.addItem(205521110, new BitFlagMask(205521110, 23, 1));
        entries.addItem(205521111, new BitFlagMask(205521111, 23, 2));
        entries.addItem(205521112, new BitFlagMask(205521112, 23, 4));
        entries.addItem(205521113, new BitFlagMask(205521113, 23, 8));
        entries.addItem(205521114, new BitFlagMask(205521114, 23, 16));
        entries.addItem(205521115, new BitFlagMask(205521115, 23, 32));
    }

    /**
     * Ten masks from byte 18 mask 64 to byte 19 mask 128, continuing where addMasksType15_18 stops
     * at byte 18 mask 32. The keys jump from 205521002 to 205521116 between masks 4 and 8 of byte
     * 19.
     */
    private static void addMasksType18_19(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205520998, new BitFlagMask(205520998, 18, 64));
        entries.addItem(205520999, new BitFlagMask(205520999, 18, 128));
        entries.addItem(205521000, new BitFlagMask(205521000, 19, 1));
        entries.addItem(205521001, new BitFlagMask(205521001, 19, 2));
        entries.addItem(205521002, new BitFlagMask(205521002, 19, 4));
        entries.addItem(205521116, new BitFlagMask(205521116, 19, 8));
        entries.addItem(205521117, new BitFlagMask(205521117, 19, 16));
        entries.addItem(205521118, new BitFlagMask(205521118, 19, 32));
        entries.addItem(205521119, new BitFlagMask(205521119, 19, 64));
        entries.addItem(205521120, new BitFlagMask(205521120, 19, 128));
    }

    /**
     * Thirty masks that cover bytes 15, 16 and 17 fully and byte 18 up to mask 32. The keys come
     * in separate runs (205520904-905, 926-928, 993-997 and 205521121-140), so a bit position
     * cannot be worked out from its key.
     */
    private static void addMasksType15_18(GenericDictionary<Integer, BitFlagMask> entries) {
        entries.addItem(205520904, new BitFlagMask(205520904, 15, 1));
        entries.addItem(205520905, new BitFlagMask(205520905, 15, 2));
        entries.addItem(205520926, new BitFlagMask(205520926, 15, 4));
        entries.addItem(205520927, new BitFlagMask(205520927, 15, 8));
        entries.addItem(205520928, new BitFlagMask(205520928, 15, 16));
        entries.addItem(205520993, new BitFlagMask(205520993, 15, 32));
        entries.addItem(205520994, new BitFlagMask(205520994, 15, 64));
        entries.addItem(205520995, new BitFlagMask(205520995, 15, 128));
        entries.addItem(205520996, new BitFlagMask(205520996, 16, 1));
        entries.addItem(205520997, new BitFlagMask(205520997, 16, 2));
        entries.addItem(205521121, new BitFlagMask(205521121, 16, 4));
        entries.addItem(205521122, new BitFlagMask(205521122, 16, 8));
        entries.addItem(205521123, new BitFlagMask(205521123, 16, 16));
        entries.addItem(205521124, new BitFlagMask(205521124, 16, 32));
        entries.addItem(205521125, new BitFlagMask(205521125, 16, 64));
        entries.addItem(205521126, new BitFlagMask(205521126, 16, 128));
        entries.addItem(205521127, new BitFlagMask(205521127, 17, 1));
        entries.addItem(205521128, new BitFlagMask(205521128, 17, 2));
        entries.addItem(205521129, new BitFlagMask(205521129, 17, 4));
        entries.addItem(205521130, new BitFlagMask(205521130, 17, 8));
        entries.addItem(205521131, new BitFlagMask(205521131, 17, 16));
        entries.addItem(205521132, new BitFlagMask(205521132, 17, 32));
        entries.addItem(205521133, new BitFlagMask(205521133, 17, 64));
        entries.addItem(205521134, new BitFlagMask(205521134, 17, 128));
        entries.addItem(205521135, new BitFlagMask(205521135, 18, 1));
        entries.addItem(205521136, new BitFlagMask(205521136, 18, 2));
        entries.addItem(205521137, new BitFlagMask(205521137, 18, 4));
        entries.addItem(205521138, new BitFlagMask(205521138, 18, 8));
        entries.addItem(205521139, new BitFlagMask(205521139, 18, 16));
        entries.addItem(205521140, new BitFlagMask(205521140, 18, 32));
    }

    /**
     * Returns the one shared catalog created during class initialization.
     */
    public static FieldMaskCatalog getInstance() {
        return INSTANCE;
    }

    @Override
    protected GenericDictionary<Integer, BitFlagMask> getMappingTable() {
        return entries;
    }

    static {
        // Runs after the INSTANCE initializer above, because static initializers run in textual
        // order.
        entries = createEntries();
    }

    /**
     * The call order does not follow byte order. That is harmless for keyed lookups, since all 100
     * keys across the seven helpers are distinct and lie between 205520904 and 205521140.
     */
    private static GenericDictionary<Integer, BitFlagMask> createEntries() {
        Dictionary<Integer, BitFlagMask> map = new Dictionary<Integer, BitFlagMask>();

        addMasksType15_18(map);
        addMasksType32_33(map);
        addMasksType26_27(map);
        addMasksType23_24(map);
        addMasksType20_21(map);
        addMasksType21_23(map);
        addMasksType18_19(map);

        return map;
    }
}
