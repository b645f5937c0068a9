/*
 * Builds a fixed table of assignment field descriptors by appending CustomFieldInfo objects to a
 * caller-supplied ItemList; nothing is returned and no state is kept between calls. populateFields
 * is the single entry point and calls three private helpers in a set order, so the list receives
 * ids 255852544 to 255852799 first, then 255852800 to 255852924 and 255853174 to 255853310, and
 * last 255852925 to 255853173. Across the three helpers each id from 255852544 to 255853310 is
 * added exactly once, 767 descriptors in all. A minority of descriptors carry a fifth constructor
 * argument, an accessor or handler usually built from an Asn constant; the rest carry two
 * integers, an id and either a StringDecoder.decode result or null.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


/**
 * Declares no fields and no instance state, so each call to populateFields builds fresh
 * CustomFieldInfo objects. The helpers call addItem with no check for an id already in the list,
 * so whether a second call on the same list duplicates descriptors depends on ItemList.addItem.
 */
class AssignmentFieldTable {
    /**
     * Fills bl by running the three helpers in sequence, and bl is not cleared first, so the new
     * descriptors land after whatever bl already holds. Position follows call order, not id order:
     * counting from the first item this call adds, positions 0 to 255 hold ids 255852544 to
     * 255852799, positions 256 to 517 hold the 262 descriptors from addFieldDefinitions, and
     * positions 518 to 766 hold ids 255852925 to 255853173. A null bl throws NullPointerException
     * at the first addItem call inside addAssignmentFields, before anything is added.
     */
    static void populateFields(ItemList<CustomFieldInfo> bl) {
        // Runs first, so its 256 descriptors, ids 255852544 to 255852799, head the block this call
        // adds. Moving this call changes the list position of every descriptor added after it,
        // though no id changes, because each id is a literal.
        addAssignmentFields(bl);
        // Adds 262 descriptors in two id runs, 255852800 to 255852924 and then 255853174 to
        // 255853310. The ids this call adds are therefore not ascending within the list.
        addFieldDefinitions(bl);
        // Runs last even though its ids, 255852925 to 255853173, fall between the two runs of
        // addFieldDefinitions. No step here sorts bl, so id 255852925 ends up after id 255853310
        // in the list.
        addBaseFields(bl);
    }

    /**
     * Appends 249 descriptors with consecutive ids 255852925 to 255853173, grouped into runs that
     * share the same two leading integers. Each constructor call spans several lines, and just one
     * entry, id 255853153, has a fifth argument. Two stretches pass null where the rest pass a
     * StringDecoder.decode result: ids 255852975 to 255852984, and ids 255853086 and 255853087.
     */
    private static void addBaseFields(ItemList<CustomFieldInfo> bl) {
        // First run of ten, ids 255852925 to 255852934, with the leading pair 39 and 8.
        // addAssignmentFields uses the same pair for its Asn.COST accessor entries, but none of
        // these ten has an accessor.
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852925,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852926,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852927,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852928,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852929,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852930,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852931,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852932,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852933,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                39, 8,
                255852934,
                StringDecoder.decode(new byte[]{})));
        // Thirty descriptors, ids 255852935 to 255852964, share the pair 2 and 4.
        // addAssignmentFields gives ResourceAssignmentDateAccessor objects to some entries with
        // this pair, but these thirty have no fifth argument.
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852935,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852936,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852937,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852938,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852939,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852940,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852941,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852942,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852943,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852944,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852945,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852946,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852947,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852948,
                StringDecoder.decode(new byte[]{})));
        // Worked check on the numbering: this run starts at 255852935, so its fifteenth entry
        // carries 255852935 + 14 = 255852949.
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852949,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852950,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852951,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852952,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852953,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852954,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852955,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852956,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852957,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852958,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852959,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852960,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852961,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852962,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852963,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                2, 4,
                255852964,
                StringDecoder.decode(new byte[]{})));
        // Ten descriptors with pair 6 and 4, ids 255852965 to 255852974. The pair matches the one
        // used with Asn.DELAY and the two variance mappings elsewhere, again without an accessor
        // here.
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852965,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852966,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852967,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852968,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852969,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852970,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852971,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852972,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852973,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                6, 4,
                255852974,
                StringDecoder.decode(new byte[]{})));
        // Ten descriptors with pair 19 and 2, ids 255852975 to 255852984. These are this method's
        // first null name arguments: all ten pass null where the runs on either side pass a
        // StringDecoder.decode result.
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852975,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852976,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852977,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852978,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852979,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852980,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852981,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852982,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852983,
                null));
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255852984,
                null));
        // Twenty descriptors with pair 4 and 2 follow, ids 255852985 to 255853004. Each has a
        // decoded string and no fifth argument.
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852985,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852986,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852987,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852988,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852989,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852990,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852991,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852992,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852993,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852994,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852995,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852996,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852997,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852998,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255852999,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853000,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853001,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853002,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853003,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853004,
                StringDecoder.decode(new byte[]{})));
        // Forty descriptors with pair 5 and 8, ids 255853005 to 255853044, the longest run with
        // that pair in the table. The nth entry of the run, counting from 1, has id 255853004 + n,
        // so the last, n = 40, is 255853044.
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853005,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853006,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853007,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853008,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853009,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853010,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853011,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853012,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853013,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853014,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853015,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853016,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853017,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853018,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853019,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853020,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853021,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853022,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853023,
                StringDecoder.decode(new byte[]{})));
        // Midpoint of the forty-entry run: n = 20 gives 255853004 + 20 = 255853024.
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853024,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853025,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853026,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853027,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853028,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853029,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853030,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853031,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853032,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853033,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853034,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853035,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853036,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853037,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853038,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853039,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853040,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853041,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853042,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853043,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                5, 8,
                255853044,
                StringDecoder.decode(new byte[]{})));
        // Forty descriptors with pair 1 and 512, ids 255853045 to 255853084. A second run with the
        // same pair picks up at 255853089, after four entries with other pairs.
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853045,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853046,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853047,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853048,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853049,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853050,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853051,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853052,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853053,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853054,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853055,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853056,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853057,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853058,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853059,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853060,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853061,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853062,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853063,
                StringDecoder.decode(new byte[]{})));
        // Entry n = 20 of this run, counting from 1, has id 255853044 + 20 = 255853064, which
        // gives a quick check that no id was skipped.
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853064,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853065,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853066,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853067,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853068,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853069,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853070,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853071,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853072,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853073,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853074,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853075,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853076,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853077,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853078,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853079,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853080,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853081,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853082,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853083,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853084,
                StringDecoder.decode(new byte[]{})));
        // Three descriptors with pair 4 and 2. Id 255853085 takes a decoded string, while
        // 255853086 and 255853087 pass null; these two are the second and last place in this
        // method with a null name argument.
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853085,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853086,
                null));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853087,
                null));
        // A single descriptor with pair 25 and 16, id 255853088. Every other use of this pair is
        // in addFieldDefinitions.
        bl.addItem(new CustomFieldInfo(
                25, 16,
                255853088,
                StringDecoder.decode(new byte[]{})));
        // Thirty more descriptors with pair 1 and 512, ids 255853089 to 255853118. Together with
        // the forty above, seventy of this method's ids use that pair.
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853089,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853090,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853091,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853092,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853093,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853094,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853095,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853096,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853097,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853098,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853099,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853100,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853101,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853102,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853103,
                StringDecoder.decode(new byte[]{})));
        // Worked check: entry 16 of this run, counting from 1, is 255853088 + 16 = 255853104.
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853104,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853105,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853106,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853107,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853108,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853109,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853110,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853111,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853112,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853113,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853114,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853115,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853116,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853117,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 512,
                255853118,
                StringDecoder.decode(new byte[]{})));
        // Thirty descriptors with pair 0 and 0, ids 255853119 to 255853148, each with a decoded
        // string. A zero pair therefore does not mean a null name argument; addFieldDefinitions
        // has zero-pair entries of both kinds.
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853119,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853120,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853121,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853122,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853123,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853124,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853125,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853126,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853127,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853128,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853129,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853130,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853131,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853132,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853133,
                StringDecoder.decode(new byte[]{})));
        // Entry 16 of the zero-pair run, counting from 1, is 255853118 + 16 = 255853134.
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853134,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853135,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853136,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853137,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853138,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853139,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853140,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853141,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853142,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853143,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853144,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853145,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853146,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853147,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853148,
                StringDecoder.decode(new byte[]{})));
        // Four entries with different pairs sit between the runs: 19 and 2, 17 and 4, 4 and 2, and
        // 0 and 0, for ids 255853149 to 255853152. Because each id is a literal rather than a
        // counter, moving or inserting an entry changes list positions but not ids.
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255853149,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                17, 4,
                255853150,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                4, 2,
                255853151,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853152,
                StringDecoder.decode(new byte[]{})));
        // The one descriptor in this method with a fifth argument. Id 255853153 gets a
        // ResourceAssignmentAccessor built from Asn.BOOKING_TYPE.getMapping(), the same form the
        // accessor entries in the other two helpers use.
        bl.addItem(new CustomFieldInfo(
                19, 2,
                255853153,
                StringDecoder.decode(new byte[]{}),
                new ResourceAssignmentAccessor(Asn.BOOKING_TYPE.getMapping())));
        // Ten alternating pairs close the method. Even ids from 255853154 to 255853172 use 1 and
        // 131068, and odd ids from 255853155 to 255853173 use 0 and 0. For example, 255853160 is
        // even, so it takes 1 and 131068, and 255853161 after it takes 0 and 0. The value 131068
        // appears nowhere else in the table.
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853154,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853155,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853156,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853157,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853158,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853159,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853160,
                StringDecoder.decode(new byte[]{})));
        // Worked case of the alternation: 255853161 is odd and takes 0 and 0, and the even id
        // before it, 255853160, takes 1 and 131068.
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853161,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853162,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853163,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853164,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853165,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853166,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853167,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853168,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853169,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853170,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853171,
                StringDecoder.decode(new byte[]{})));
        bl.addItem(new CustomFieldInfo(
                1, 131068,
                255853172,
                StringDecoder.decode(new byte[]{})));
        // Id 255853173 is the last in this method. The next id, 255853174, is added by
        // addFieldDefinitions, which populateFields runs before this helper.
        bl.addItem(new CustomFieldInfo(
                0, 0,
                255853173,
                StringDecoder.decode(new byte[]{})));
    }


    // Adds the descriptors of the assignment fields to the given list.
    private static void addAssignmentFields(final ItemList<CustomFieldInfo> items) {
        // Ids start at 255852544 and rise by one per call up to 255852799, so call n, counting
        // from 0, carries 255852544 + n. For example, n = 145 carries 255852689, the
        // ResourceDurationHandler entry. The first three share the pair 25 and 4, which no other
        // descriptor uses.
        items.addItem(new CustomFieldInfo(25, 4, 255852544, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(25, 4, 255852545, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(25, 4, 255852546, StringDecoder.decode(new byte[]{})));
        // Two entries with pair 17 and 4. That pair recurs later as separate entries, none of
        // which has a fifth argument anywhere in the table.
        items.addItem(new CustomFieldInfo(17, 4, 255852547, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852548, StringDecoder.decode(new byte[]{})));
        // Two descriptors with pair 1 and 512 come before the first entry with an accessor.
        items.addItem(new CustomFieldInfo(1, 512, 255852549, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852550, StringDecoder.decode(new byte[]{})));
        // First descriptor with a fifth argument, a ResourceAssignmentAccessor over
        // Asn.UNITS.getMapping(). Only two descriptors use the pair 7 and 8: this one and the
        // Asn.PEAK_UNITS entry at id 255852563.
        items.addItem(new CustomFieldInfo(7, 8, 255852551, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.UNITS.getMapping())));
        // Seven consecutive descriptors with pair 16 and 8, ids 255852552 to 255852558. Each wraps
        // a different Asn work mapping in a ResourceAssignmentAccessor.
        items.addItem(new CustomFieldInfo(16, 8, 255852552, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852553, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.OVERTIME_WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852554, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.ACTUAL_WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852555, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.REGULAR_WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852556, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.REMAINING_WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852557, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.ACTUAL_OVERTIME_WORK.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852558, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.REMAINING_OVERTIME_WORK.getMapping())));
        // Ids 255852559 to 255852561 keep pair 16 and 8 but pass no accessor, so they use the
        // four-argument constructor.
        items.addItem(new CustomFieldInfo(16, 8, 255852559, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(16, 8, 255852560, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(16, 8, 255852561, StringDecoder.decode(new byte[]{})));
        // Id 255852562 is the single descriptor with pair 8 and 8.
        items.addItem(new CustomFieldInfo(8, 8, 255852562, StringDecoder.decode(new byte[]{})));
        // Asn.PEAK_UNITS.getMapping() gets the same accessor type and pair as Asn.UNITS at id
        // 255852551.
        items.addItem(new CustomFieldInfo(7, 8, 255852563, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.PEAK_UNITS.getMapping())));
        // Five entries, ids 255852564 to 255852568, use ResourceAssignmentDateAccessor. They pass
        // Asn.START.Clone() and similar instead of a getMapping() result, so the date accessor
        // receives the Asn constant's Clone() value while the ordinary accessor receives a
        // mapping.
        items.addItem(new CustomFieldInfo(2, 4, 255852564, StringDecoder.decode(new byte[]{}), new ResourceAssignmentDateAccessor(Asn.START.Clone())));
        items.addItem(new CustomFieldInfo(2, 4, 255852565, StringDecoder.decode(new byte[]{}), new ResourceAssignmentDateAccessor(Asn.FINISH.Clone())));
        items.addItem(new CustomFieldInfo(2, 4, 255852566, StringDecoder.decode(new byte[]{}), new ResourceAssignmentDateAccessor(Asn.ACTUAL_START.Clone())));
        items.addItem(new CustomFieldInfo(2, 4, 255852567, StringDecoder.decode(new byte[]{}), new ResourceAssignmentDateAccessor(Asn.ACTUAL_FINISH.Clone())));
        items.addItem(new CustomFieldInfo(2, 4, 255852568, StringDecoder.decode(new byte[]{}), new ResourceAssignmentDateAccessor(Asn.RESUME.Clone())));
        // Asn.DELAY is wrapped in the ordinary ResourceAssignmentAccessor with pair 6 and 4, not
        // the date accessor. Its mapping comes from getMapping(), like the work and cost entries.
        items.addItem(new CustomFieldInfo(6, 4, 255852569, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.DELAY.getMapping())));
        // Six descriptors with pair 39 and 8, ids 255852570 to 255852575. Each is backed by a
        // ResourceAssignmentAccessor on its own Asn mapping, from Asn.COST to
        // Asn.REMAINING_OVERTIME_COST.
        items.addItem(new CustomFieldInfo(39, 8, 255852570, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.COST.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852571, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.OVERTIME_COST.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852572, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.ACTUAL_COST.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852573, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.REMAINING_COST.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852574, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.ACTUAL_OVERTIME_COST.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852575, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.REMAINING_OVERTIME_COST.getMapping())));
        // Ids 255852576 and 255852577 keep pair 39 and 8 with no accessor. They separate the six
        // entries above from the five accessors on Asn.BCWS through Asn.COST_VARIANCE.
        items.addItem(new CustomFieldInfo(39, 8, 255852576, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852577, StringDecoder.decode(new byte[]{})));
        // Five accessor entries in a row, ids 255852578 to 255852582, on the Asn.BCWS, BCWP, ACWP,
        // SV and COST_VARIANCE mappings, all with pair 39 and 8.
        items.addItem(new CustomFieldInfo(39, 8, 255852578, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.BCWS.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852579, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.BCWP.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852580, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.ACWP.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852581, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.SV.getMapping())));
        items.addItem(new CustomFieldInfo(39, 8, 255852582, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.COST_VARIANCE.getMapping())));
        // Asn.WORK_CONTOUR uses pair 19 and 2. The three pair 4 and 2 entries after it, ids
        // 255852584 to 255852586, have no accessor.
        items.addItem(new CustomFieldInfo(19, 2, 255852583, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.WORK_CONTOUR.getMapping())));
        items.addItem(new CustomFieldInfo(4, 2, 255852584, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852585, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852586, StringDecoder.decode(new byte[]{})));
        // Asn.PERCENT_WORK_COMPLETE also takes pair 19 and 2 with a ResourceAssignmentAccessor, at
        // id 255852587.
        items.addItem(new CustomFieldInfo(19, 2, 255852587, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.PERCENT_WORK_COMPLETE.getMapping())));
        items.addItem(new CustomFieldInfo(1, 512, 255852588, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852589, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852590, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852591, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852592, StringDecoder.decode(new byte[]{})));
        // Six descriptors with pair 0 and 0, ids 255852593 to 255852598, each with a decoded
        // string like its neighbours.
        items.addItem(new CustomFieldInfo(0, 0, 255852593, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852594, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852595, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852596, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852597, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852598, StringDecoder.decode(new byte[]{})));
        // Nine descriptors with pair 19 and 2, ids 255852599 to 255852607. The first, 255852599,
        // is written again as a literal argument to the ResourceDurationHandler at id 255852689,
        // so the two literals must change together to keep matching.
        items.addItem(new CustomFieldInfo(19, 2, 255852599, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852600, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852601, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852602, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852603, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852604, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852605, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852606, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852607, StringDecoder.decode(new byte[]{})));
        // Two pair 2 and 4 entries, then one 5 and 8, one 17 and 4, and three 4 and 2, covering
        // ids 255852608 to 255852614.
        items.addItem(new CustomFieldInfo(2, 4, 255852608, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852609, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852610, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852611, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852612, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852613, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852614, StringDecoder.decode(new byte[]{})));
        // Asn.NOTES_RTF uses pair 1 and 0, unlike the 1 and 512 pair that most entries starting
        // with 1 carry. The other 1 and 0 descriptors are ids 255852702 and 255853307, and neither
        // has an accessor.
        items.addItem(new CustomFieldInfo(1, 0, 255852615, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.NOTES_RTF.getMapping())));
        // Three accessor entries with pair 4 and 2 in a row, ids 255852616 to 255852618, on the
        // Asn.CONFIRMED, RESPONSE_PENDING and UPDATE_NEEDED mappings.
        items.addItem(new CustomFieldInfo(4, 2, 255852616, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.CONFIRMED.getMapping())));
        items.addItem(new CustomFieldInfo(4, 2, 255852617, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.RESPONSE_PENDING.getMapping())));
        // Asn.UPDATE_NEEDED.getMapping() is wrapped again for id 255852801 in addFieldDefinitions,
        // so two descriptors, this one and that one, reach the same Asn mapping.
        items.addItem(new CustomFieldInfo(4, 2, 255852618, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.UPDATE_NEEDED.getMapping())));
        items.addItem(new CustomFieldInfo(4, 2, 255852619, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852620, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852621, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852622, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852623, StringDecoder.decode(new byte[]{})));
        // Asn.COST_RATE_TABLE_TYPE shares pair 19 and 2 with the WORK_CONTOUR and
        // PERCENT_WORK_COMPLETE accessors.
        items.addItem(new CustomFieldInfo(19, 2, 255852624, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.COST_RATE_TABLE_TYPE.getMapping())));
        items.addItem(new CustomFieldInfo(0, 0, 255852625, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852626, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852627, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852628, StringDecoder.decode(new byte[]{})));
        // Three pair 0 and 0 entries, ids 255852629 to 255852631.
        items.addItem(new CustomFieldInfo(0, 0, 255852629, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852630, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852631, StringDecoder.decode(new byte[]{})));
        // From here, runs are grouped by pair: ten 1 and 512 (ids 255852632 to 255852641), ten 2
        // and 4, five 5 and 8, three 6 and 4, three 19 and 2, three 39 and 8, and ten 4 and 2,
        // ending at 255852675.
        items.addItem(new CustomFieldInfo(1, 512, 255852632, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852633, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852634, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852635, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852636, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852637, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852638, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852639, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852640, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852641, StringDecoder.decode(new byte[]{})));
        // Ten pair 2 and 4 entries, ids 255852642 to 255852651, start at 255852641 + 1, right
        // after the text run.
        items.addItem(new CustomFieldInfo(2, 4, 255852642, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852643, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852644, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852645, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852646, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852647, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852648, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852649, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852650, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852651, StringDecoder.decode(new byte[]{})));
        // Five pair 5 and 8 entries, 255852652 to 255852656.
        items.addItem(new CustomFieldInfo(5, 8, 255852652, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852653, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852654, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852655, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852656, StringDecoder.decode(new byte[]{})));
        // Three entries each of pairs 6 and 4, 19 and 2, and 39 and 8 follow in that order, ids
        // 255852657 to 255852665.
        items.addItem(new CustomFieldInfo(6, 4, 255852657, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852658, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852659, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852660, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852661, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852662, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852663, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852664, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852665, StringDecoder.decode(new byte[]{})));
        // Ten pair 4 and 2 entries, ids 255852666 to 255852675, none with an accessor.
        items.addItem(new CustomFieldInfo(4, 2, 255852666, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852667, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852668, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852669, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852670, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852671, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852672, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852673, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852674, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852675, StringDecoder.decode(new byte[]{})));
        // Asn.LINKED_FIELDS gets an accessor with pair 4 and 2, directly after the ten plain
        // entries with the same pair.
        items.addItem(new CustomFieldInfo(4, 2, 255852676, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.LINKED_FIELDS.getMapping())));
        items.addItem(new CustomFieldInfo(0, 0, 255852677, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852678, StringDecoder.decode(new byte[]{})));
        // Asn.OVERALLOCATED is the other accessor in this stretch, at id 255852679. The zero-pair
        // entries around it have none.
        items.addItem(new CustomFieldInfo(4, 2, 255852679, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.OVERALLOCATED.getMapping())));
        items.addItem(new CustomFieldInfo(0, 0, 255852680, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852681, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852682, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852683, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852684, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852685, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852686, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852687, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852688, StringDecoder.decode(new byte[]{})));
        // The only ResourceDurationHandler in the table. It takes Asn.LEVELING_DELAY.Clone() and
        // the literal 255852599, the id added earlier with pair 19 and 2. Its own id is 255852689
        // and its pair, 6 and 4, matches the Asn.DELAY entry, not the entry it refers to.
        items.addItem(new CustomFieldInfo(6, 4, 255852689, StringDecoder.decode(new byte[]{}), new ResourceDurationHandler(Asn.LEVELING_DELAY.Clone(), 255852599)));
        items.addItem(new CustomFieldInfo(2, 4, 255852690, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852691, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852692, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852693, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(0, 0, 255852694, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852695, StringDecoder.decode(new byte[]{})));
        // Three accessors in a row, ids 255852696 to 255852698, on the Asn.HYPERLINK,
        // HYPERLINK_ADDRESS and HYPERLINK_SUB_ADDRESS mappings, all with pair 1 and 512.
        items.addItem(new CustomFieldInfo(1, 512, 255852696, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.HYPERLINK.getMapping())));
        items.addItem(new CustomFieldInfo(1, 512, 255852697, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.HYPERLINK_ADDRESS.getMapping())));
        items.addItem(new CustomFieldInfo(1, 512, 255852698, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.HYPERLINK_SUB_ADDRESS.getMapping())));
        items.addItem(new CustomFieldInfo(1, 512, 255852699, StringDecoder.decode(new byte[]{})));
        // Id 255852700 is the single descriptor with pair 17 and 0.
        items.addItem(new CustomFieldInfo(17, 0, 255852700, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852701, StringDecoder.decode(new byte[]{})));
        // Id 255852702 uses pair 1 and 0 with no accessor, unlike the Asn.NOTES_RTF entry with the
        // same pair.
        items.addItem(new CustomFieldInfo(1, 0, 255852702, StringDecoder.decode(new byte[]{})));
        // Plain runs follow: seven 39 and 8 (ids 255852703 to 255852709), ten 2 and 4, seven 6 and
        // 4, five 2 and 4, ten 4 and 2, fifteen 5 and 8, five 2 and 4, twenty 1 and 512, and seven
        // 19 and 2, ending at 255852788.
        items.addItem(new CustomFieldInfo(39, 8, 255852703, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852704, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852705, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852706, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852707, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852708, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(39, 8, 255852709, StringDecoder.decode(new byte[]{})));
        // Ten pair 2 and 4 entries, 255852710 to 255852719.
        items.addItem(new CustomFieldInfo(2, 4, 255852710, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852711, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852712, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852713, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852714, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852715, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852716, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852717, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852718, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852719, StringDecoder.decode(new byte[]{})));
        // Seven pair 6 and 4 entries, 255852720 to 255852726, then five more of 2 and 4.
        items.addItem(new CustomFieldInfo(6, 4, 255852720, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852721, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852722, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852723, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852724, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852725, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(6, 4, 255852726, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852727, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852728, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852729, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852730, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852731, StringDecoder.decode(new byte[]{})));
        // Ten pair 4 and 2 entries, 255852732 to 255852741.
        items.addItem(new CustomFieldInfo(4, 2, 255852732, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852733, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852734, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852735, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852736, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852737, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852738, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852739, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852740, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852741, StringDecoder.decode(new byte[]{})));
        // This run of pair 5 and 8 starts at 255852742 and has fifteen entries, so it ends at
        // 255852742 + 14 = 255852756.
        items.addItem(new CustomFieldInfo(5, 8, 255852742, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852743, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852744, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852745, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852746, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852747, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852748, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852749, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852750, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852751, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852752, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852753, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852754, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852755, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(5, 8, 255852756, StringDecoder.decode(new byte[]{})));
        // Five pair 2 and 4 entries, 255852757 to 255852761.
        items.addItem(new CustomFieldInfo(2, 4, 255852757, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852758, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852759, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852760, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(2, 4, 255852761, StringDecoder.decode(new byte[]{})));
        // Twenty pair 1 and 512 entries, ids 255852762 to 255852781, the longest run in this
        // method.
        items.addItem(new CustomFieldInfo(1, 512, 255852762, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852763, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852764, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852765, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852766, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852767, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852768, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852769, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852770, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852771, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852772, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852773, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852774, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852775, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852776, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852777, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852778, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852779, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852780, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852781, StringDecoder.decode(new byte[]{})));
        // Seven pair 19 and 2 entries, 255852782 to 255852788.
        items.addItem(new CustomFieldInfo(19, 2, 255852782, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852783, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852784, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852785, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852786, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852787, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(19, 2, 255852788, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852789, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(17, 4, 255852790, StringDecoder.decode(new byte[]{})));
        // Asn.CV and Asn.WORK_VARIANCE get accessors with pairs 39 and 8 and 16 and 8, matching
        // the cost and work entries above. Asn.CV is a different constant from the
        // Asn.COST_VARIANCE used at id 255852582.
        items.addItem(new CustomFieldInfo(39, 8, 255852791, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.CV.getMapping())));
        items.addItem(new CustomFieldInfo(16, 8, 255852792, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.WORK_VARIANCE.getMapping())));
        items.addItem(new CustomFieldInfo(1, 512, 255852793, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852794, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(4, 2, 255852795, StringDecoder.decode(new byte[]{})));
        // Asn.MILESTONE is the last accessor in this method. Id 255852797 after it is the only
        // descriptor with pair 12 and 2.
        items.addItem(new CustomFieldInfo(4, 2, 255852796, StringDecoder.decode(new byte[]{}), new ResourceAssignmentAccessor(Asn.MILESTONE.getMapping())));
        items.addItem(new CustomFieldInfo(12, 2, 255852797, StringDecoder.decode(new byte[]{})));
        items.addItem(new CustomFieldInfo(1, 512, 255852798, StringDecoder.decode(new byte[]{})));
        // Id 255852799 closes the method, and addFieldDefinitions continues at 255852800.
        items.addItem(new CustomFieldInfo(1, 512, 255852799, StringDecoder.decode(new byte[]{})));
    }

	// Registers the assignment field definitions in the given list.
	private static void addFieldDefinitions(ItemList<CustomFieldInfo> fields)
	{
		// Ids resume at 255852800, where addAssignmentFields stopped. The accessor types are
		// written with the com.aspose.tasks prefix, which is the package declared for this class,
		// so the prefixed and plain forms name the same types.
		fields.addItem(new CustomFieldInfo(4, 2, 255852800,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.SUMMARY.getMapping())));
		// Second accessor on Asn.UPDATE_NEEDED.getMapping(); the first is id 255852618.
		fields.addItem(new CustomFieldInfo(4, 2, 255852801,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.UPDATE_NEEDED.getMapping())));
		fields.addItem(new CustomFieldInfo(4, 2, 255852802, StringDecoder.decode(new byte[] {})));
		// Pair 25 and 16 is used for ids 255852803 and 255852805 here and for five more ids later
		// in this method: 255853180 to 255853182, 255853209 and 255853211.
		fields.addItem(new CustomFieldInfo(25, 16, 255852803, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852804, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(25, 16, 255852805, StringDecoder.decode(new byte[] {})));
		// Asn.START_VARIANCE and Asn.FINISH_VARIANCE use the ordinary accessor with pair 6 and 4,
		// as Asn.DELAY does.
		fields.addItem(new CustomFieldInfo(6, 4, 255852806,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.START_VARIANCE.getMapping())));
		fields.addItem(new CustomFieldInfo(6, 4, 255852807,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.FINISH_VARIANCE.getMapping())));
		// Asn.STOP gets the date accessor and, like the other date entries, receives Clone()
		// instead of getMapping().
		fields.addItem(new CustomFieldInfo(2, 4, 255852808,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentDateAccessor(Asn.STOP.Clone())));
		// Six plain entries, ids 255852809 to 255852814, with mixed pairs come before the Asn.VAC
		// accessor.
		fields.addItem(new CustomFieldInfo(4, 2, 255852809, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255852810, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852811, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255852812, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255852813, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852814, StringDecoder.decode(new byte[] {})));
		// Asn.VAC with pair 39 and 8, id 255852815.
		fields.addItem(new CustomFieldInfo(39, 8, 255852815,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.VAC.getMapping())));
		fields.addItem(new CustomFieldInfo(1, 512, 255852816, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255852817, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852818, StringDecoder.decode(new byte[] {})));
		// Asn.FIXED_MATERIAL with pair 4 and 2. The next id, 255852820, is the only use of pair 14
		// and 2.
		fields.addItem(new CustomFieldInfo(4, 2, 255852819,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.FIXED_MATERIAL.getMapping())));
		fields.addItem(new CustomFieldInfo(14, 2, 255852820, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255852821, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852822, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852823, StringDecoder.decode(new byte[] {})));
		// Ids 255852824 to 255852831 are plain entries with pairs 4 and 2, 17 and 4, and 1 and
		// 512.
		fields.addItem(new CustomFieldInfo(4, 2, 255852824, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255852825, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255852826, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255852827, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255852828, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255852829, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852830, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255852831, StringDecoder.decode(new byte[] {})));
		// Id 255852832 is the first null name argument in this method.
		fields.addItem(new CustomFieldInfo(0, 0, 255852832, null));
		// From 255852833 to 255852922, ninety descriptors repeat one nine-entry pattern ten times:
		// 16 and 8, 39 and 8, three of 0 and 0, 19 and 2, two of 2 and 4, then 39 and 8. Group k,
		// counting from 0, starts at 255852833 + 9k; for k = 9 that is 255852914, which has pair
		// 16 and 8, and the group ends at 255852922 with 39 and 8.
		fields.addItem(new CustomFieldInfo(16, 8, 255852833, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852834, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852835, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852836, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852837, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852838, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852839, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852840, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852841, StringDecoder.decode(new byte[] {})));
		// Group k = 1 of the nine-entry pattern starts here, at 255852833 + 9 = 255852842.
		fields.addItem(new CustomFieldInfo(16, 8, 255852842, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852843, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852844, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852845, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852846, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852847, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852848, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852849, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852850, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852851, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852852, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852853, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852854, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852855, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852856, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852857, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852858, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852859, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852860, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852861, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852862, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852863, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852864, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852865, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852866, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852867, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852868, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852869, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852870, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852871, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852872, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852873, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852874, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852875, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852876, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852877, StringDecoder.decode(new byte[] {})));
		// Group k = 5 starts at 255852833 + 45 = 255852878, with pair 16 and 8 as the pattern
		// requires.
		fields.addItem(new CustomFieldInfo(16, 8, 255852878, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852879, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852880, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852881, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852882, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852883, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852884, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852885, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852886, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852887, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852888, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852889, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852890, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852891, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852892, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852893, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852894, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852895, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852896, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852897, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852898, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852899, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852900, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852901, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852902, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852903, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852904, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255852905, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852906, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852907, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852908, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852909, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852910, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852911, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852912, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852913, StringDecoder.decode(new byte[] {})));
		// Group k = 9, the last, starts at 255852914. Its ninth entry is 255852922.
		fields.addItem(new CustomFieldInfo(16, 8, 255852914, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852915, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852916, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852917, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255852918, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255852919, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852920, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(2, 4, 255852921, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255852922, StringDecoder.decode(new byte[] {})));
		// Ids 255852923 and 255852924 pass null and use pair 1 and 512. After them the method
		// jumps to 255853174, because ids 255852925 to 255853173 are added by addBaseFields.
		fields.addItem(new CustomFieldInfo(1, 512, 255852923, null));
		fields.addItem(new CustomFieldInfo(1, 512, 255852924, null));
		// Asn.ACTUAL_WORK_PROTECTED and Asn.ACTUAL_OVERTIME_WORK_PROTECTED get accessors with pair
		// 16 and 8, like the work accessors in addAssignmentFields.
		fields.addItem(new CustomFieldInfo(16, 8, 255853174,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.ACTUAL_WORK_PROTECTED.getMapping())));
		fields.addItem(new CustomFieldInfo(16, 8, 255853175,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(
						Asn.ACTUAL_OVERTIME_WORK_PROTECTED.getMapping())));
		fields.addItem(new CustomFieldInfo(0, 0, 255853176, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853177, StringDecoder.decode(new byte[] {})));
		// Asn.CREATED uses ResourceAssignmentDateAccessor with Clone(), matching the other date
		// entries with pair 2 and 4.
		fields.addItem(new CustomFieldInfo(2, 4, 255853178,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentDateAccessor(Asn.CREATED.Clone())));
		fields.addItem(new CustomFieldInfo(0, 0, 255853179, StringDecoder.decode(new byte[] {})));
		// ResourceAssignmentValueHandler is built with no arguments, so unlike the accessor
		// entries it receives no Asn constant from this table.
		fields.addItem(new CustomFieldInfo(25, 16, 255853180,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentValueHandler()));
		fields.addItem(new CustomFieldInfo(25, 16, 255853181, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(25, 16, 255853182, StringDecoder.decode(new byte[] {})));
		// Pair 20 and 0 begins here. Ids 255853183 and 255853184 get a
		// ResourceAssignmentSerializer and an AssignmentDataHandler, both built with no arguments.
		fields.addItem(new CustomFieldInfo(20, 0, 255853183,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentSerializer()));
		fields.addItem(new CustomFieldInfo(20, 0, 255853184,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.AssignmentDataHandler()));
		// Plain entries with mixed pairs, ids 255853185 to 255853196, sit between the two pair 20
		// and 0 groups.
		fields.addItem(new CustomFieldInfo(4, 2, 255853185, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255853186, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255853187, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255853188, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(19, 2, 255853189, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255853190, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853191, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853192, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853193, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853194, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(4, 2, 255853195, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853196, StringDecoder.decode(new byte[] {})));
		// Eleven pair 20 and 0 descriptors, ids 255853197 to 255853207, with no fifth argument.
		// With the two above, thirteen ids use this pair.
		fields.addItem(new CustomFieldInfo(20, 0, 255853197, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853198, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853199, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853200, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853201, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853202, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853203, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853204, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853205, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853206, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(20, 0, 255853207, StringDecoder.decode(new byte[] {})));
		// Ids 255853208 to 255853211 alternate among pairs 4 and 2, 25 and 16, and 1 and 512.
		fields.addItem(new CustomFieldInfo(4, 2, 255853208, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(25, 16, 255853209, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(1, 512, 255853210, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(25, 16, 255853211, StringDecoder.decode(new byte[] {})));
		// Three accessors close this stretch: Asn.ASSIGNMENT_OWNER with 1 and 512, Asn.BUDGET_WORK
		// with 16 and 8, and Asn.BUDGET_COST with 39 and 8.
		fields.addItem(new CustomFieldInfo(1, 512, 255853212,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.ASSIGNMENT_OWNER.getMapping())));
		fields.addItem(new CustomFieldInfo(16, 8, 255853213,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.BUDGET_WORK.getMapping())));
		fields.addItem(new CustomFieldInfo(39, 8, 255853214,
				StringDecoder.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.BUDGET_COST.getMapping())));
		// From 255853215 to 255853258, a four-entry pattern repeats eleven times: two 0 and 0
		// entries with null names, then 16 and 8 and 39 and 8 with decoded strings. Group k starts
		// at 255853215 + 4k; for k = 10 that is 255853255, whose 16 and 8 entry is 255853257.
		fields.addItem(new CustomFieldInfo(0, 0, 255853215, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853216, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853217, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853218, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853219, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853220, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853221, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853222, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853223, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853224, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853225, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853226, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853227, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853228, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853229, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853230, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853231, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853232, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853233, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853234, StringDecoder.decode(new byte[] {})));
		// Group k = 5 of the four-entry pattern starts here, at 255853215 + 20 = 255853235.
		fields.addItem(new CustomFieldInfo(0, 0, 255853235, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853236, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853237, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853238, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853239, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853240, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853241, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853242, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853243, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853244, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853245, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853246, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853247, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853248, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853249, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853250, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853251, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853252, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853253, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853254, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(0, 0, 255853255, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853256, null));
		fields.addItem(new CustomFieldInfo(16, 8, 255853257, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(39, 8, 255853258, StringDecoder.decode(new byte[] {})));
		// Two more null 0 and 0 entries, 255853259 and 255853260, end the pattern without the 16
		// and 8 and 39 and 8 pair that would complete a twelfth group.
		fields.addItem(new CustomFieldInfo(0, 0, 255853259, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853260, null));
		// Ten null-name entries in a row, ids 255853261 to 255853270: four with 2 and 4, one with
		// 4 and 2, three with 0 and 0, and two with 4 and 2.
		fields.addItem(new CustomFieldInfo(2, 4, 255853261, null));
		fields.addItem(new CustomFieldInfo(2, 4, 255853262, null));
		fields.addItem(new CustomFieldInfo(2, 4, 255853263, null));
		fields.addItem(new CustomFieldInfo(2, 4, 255853264, null));
		fields.addItem(new CustomFieldInfo(4, 2, 255853265, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853266, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853267, null));
		fields.addItem(new CustomFieldInfo(0, 0, 255853268, null));
		fields.addItem(new CustomFieldInfo(4, 2, 255853269, null));
		fields.addItem(new CustomFieldInfo(4, 2, 255853270, null));
		// Fourteen pair 16 and 8 descriptors, ids 255853271 to 255853284, none with a fifth
		// argument.
		fields.addItem(new CustomFieldInfo(16, 8, 255853271, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853272, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853273, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853274, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853275, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853276, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853277, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853278, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853279, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853280, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853281, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853282, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853283, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853284, StringDecoder.decode(new byte[] {})));
		// Eleven pair 17 and 4 entries, 255853285 to 255853295.
		fields.addItem(new CustomFieldInfo(17, 4, 255853285, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853286, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853287, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853288, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853289, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853290, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853291, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853292, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853293, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853294, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(17, 4, 255853295, StringDecoder.decode(new byte[] {})));
		// Eleven more pair 16 and 8 entries, 255853296 to 255853306, with no accessor.
		fields.addItem(new CustomFieldInfo(16, 8, 255853296, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853297, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853298, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853299, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853300, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853301, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853302, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853303, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853304, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853305, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(16, 8, 255853306, StringDecoder.decode(new byte[] {})));
		// Ids 255853307 and 255853308 pass null, the first with pair 1 and 0 and the second with 4
		// and 2.
		fields.addItem(new CustomFieldInfo(1, 0, 255853307, null));
		fields.addItem(new CustomFieldInfo(4, 2, 255853308, null));
		// The two uses of pair 3 and 8 take the last ids, 255853309 and 255853310. 255853310 is
		// also the highest id in the table, so a new descriptor would need 255853311 to keep the
		// ids contiguous.
		fields.addItem(new CustomFieldInfo(3, 8, 255853309, StringDecoder.decode(new byte[] {})));
		fields.addItem(new CustomFieldInfo(3, 8, 255853310, StringDecoder.decode(new byte[] {})));
	}
}
