package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Holds one fixed table from integer ids to small integer codes, built only from the literals
 * below. The class has no instance state, and nothing in it changes the table once it is built.
 */
class CodeTable2
{
    
    /**
     * Built once, during class initialization, before any static use of the class can read it. The
     * final reference cannot be reassigned, so every caller sees the same table. Keys are boxed
     * Integer values, so a lookup by int autoboxes and matches by value.
     */
    private static final Dictionary<Integer, Integer> codeTable = createFieldIdRemap();

    // Adds each id with its value to the given map.
    private static void populateTable(AccessorMap<Integer, Integer> accessMap)
    {
        // Every key lies between 205520896 and 205521697 inclusive, and every value lies between
        // 0x01 and 0x19. Each key should appear on one line only, because what a second addItem
        // for the same key does is up to AccessorMap. The values 0x08, 0x09 and 0x0E each occur
        // just once, so a slip in one of them has no matching line nearby to check against.
        accessMap.addItem(205520949, 0x05);
        accessMap.addItem(205520915, 0x09);
        accessMap.addItem(205520907, 0x03);
        accessMap.addItem(205520944, 0x03);
        accessMap.addItem(205520935, 0x10);
        accessMap.addItem(205521617, 0x10);
        accessMap.addItem(205520910, 0x10);
        accessMap.addItem(205521153, 0x16);
        accessMap.addItem(205521154, 0x07);
        accessMap.addItem(205520953, 0x02);
        accessMap.addItem(205520954, 0x02);
        accessMap.addItem(205520948, 0x05);
        accessMap.addItem(205520947, 0x05);
        accessMap.addItem(205520901, 0x11);
        // This group and the nine after it all carry the values 0x05, 0x05, 0x03, 0x02, 0x02, 0x10
        // in that order. Within a group the first two keys are k and k - 1, and the last four are
        // b + 1, b + 7, b + 6 and b. From the group at 35 through the group at 83, k rises by 4
        // and b rises by 10 each time. This first group is the step after the one at 83: 205521693
        // = 205521689 + 4 and 205521328 = 205521318 + 10. A new group needs both steps and the
        // same six values.
        accessMap.addItem(205521693, 0x05);
        accessMap.addItem(205521692, 0x05);
        accessMap.addItem(205521329, 0x03);
        accessMap.addItem(205521335, 0x02);
        accessMap.addItem(205521334, 0x02);
        accessMap.addItem(205521328, 0x10);
        // Example of the pattern: k = 205521657 and b = 205521238. The next group has k =
        // 205521661 and b = 205521248.
        accessMap.addItem(205521657, 0x05);
        accessMap.addItem(205521656, 0x05);
        accessMap.addItem(205521239, 0x03);
        accessMap.addItem(205521245, 0x02);
        accessMap.addItem(205521244, 0x02);
        accessMap.addItem(205521238, 0x10);
        accessMap.addItem(205521661, 0x05);
        accessMap.addItem(205521660, 0x05);
        accessMap.addItem(205521249, 0x03);
        accessMap.addItem(205521255, 0x02);
        accessMap.addItem(205521254, 0x02);
        accessMap.addItem(205521248, 0x10);
        accessMap.addItem(205521665, 0x05);
        accessMap.addItem(205521664, 0x05);
        accessMap.addItem(205521259, 0x03);
        accessMap.addItem(205521265, 0x02);
        accessMap.addItem(205521264, 0x02);
        accessMap.addItem(205521258, 0x10);
        accessMap.addItem(205521669, 0x05);
        accessMap.addItem(205521668, 0x05);
        accessMap.addItem(205521269, 0x03);
        accessMap.addItem(205521275, 0x02);
        accessMap.addItem(205521274, 0x02);
        accessMap.addItem(205521268, 0x10);
        accessMap.addItem(205521673, 0x05);
        accessMap.addItem(205521672, 0x05);
        accessMap.addItem(205521279, 0x03);
        accessMap.addItem(205521285, 0x02);
        accessMap.addItem(205521284, 0x02);
        accessMap.addItem(205521278, 0x10);
        accessMap.addItem(205521677, 0x05);
        accessMap.addItem(205521676, 0x05);
        accessMap.addItem(205521289, 0x03);
        accessMap.addItem(205521295, 0x02);
        accessMap.addItem(205521294, 0x02);
        accessMap.addItem(205521288, 0x10);
        accessMap.addItem(205521681, 0x05);
        accessMap.addItem(205521680, 0x05);
        accessMap.addItem(205521299, 0x03);
        accessMap.addItem(205521305, 0x02);
        accessMap.addItem(205521304, 0x02);
        accessMap.addItem(205521298, 0x10);
        accessMap.addItem(205521685, 0x05);
        accessMap.addItem(205521684, 0x05);
        accessMap.addItem(205521309, 0x03);
        accessMap.addItem(205521315, 0x02);
        accessMap.addItem(205521314, 0x02);
        accessMap.addItem(205521308, 0x10);
        accessMap.addItem(205521689, 0x05);
        accessMap.addItem(205521688, 0x05);
        accessMap.addItem(205521319, 0x03);
        accessMap.addItem(205521325, 0x02);
        accessMap.addItem(205521324, 0x02);
        accessMap.addItem(205521318, 0x10);
        // The six values follow the same pattern, but the keys follow neither step from the groups
        // above. They cannot be derived from them and must be read literally.
        accessMap.addItem(205521653, 0x05);
        accessMap.addItem(205521652, 0x05);
        accessMap.addItem(205520913, 0x03);
        accessMap.addItem(205521156, 0x02);
        accessMap.addItem(205521155, 0x02);
        accessMap.addItem(205520911, 0x10);
        accessMap.addItem(205521595, 0x13);
        accessMap.addItem(205521648, 0x04);
        accessMap.addItem(205521650, 0x03);
        accessMap.addItem(205521649, 0x10);
        accessMap.addItem(205521164, 0x05);
        accessMap.addItem(205521625, 0x19);
        accessMap.addItem(205521059, 0x04);
        accessMap.addItem(205520906, 0x01);
        accessMap.addItem(205521157, 0x04);
        accessMap.addItem(205520908, 0x03);
        // Ten keys at 0x03: 205521019 to 205521021, then 205521062 to 205521068, with 205521068
        // written second. The runs at 120 (0x02) and 132 (0x06) have the same shape: ten keys,
        // with the top key of the longer run written second.
        accessMap.addItem(205521019, 0x03);
        accessMap.addItem(205521068, 0x03);
        accessMap.addItem(205521020, 0x03);
        accessMap.addItem(205521021, 0x03);
        accessMap.addItem(205521062, 0x03);
        accessMap.addItem(205521063, 0x03);
        accessMap.addItem(205521064, 0x03);
        accessMap.addItem(205521065, 0x03);
        accessMap.addItem(205521066, 0x03);
        accessMap.addItem(205521067, 0x03);
        accessMap.addItem(205521697, 0x01);
        accessMap.addItem(205520914, 0x03);
        accessMap.addItem(205521165, 0x13);
        accessMap.addItem(205520920, 0x03);
        accessMap.addItem(205521622, 0x02);
        accessMap.addItem(205521069, 0x02);
        accessMap.addItem(205521078, 0x02);
        accessMap.addItem(205521070, 0x02);
        accessMap.addItem(205521071, 0x02);
        accessMap.addItem(205521072, 0x02);
        accessMap.addItem(205521073, 0x02);
        accessMap.addItem(205521074, 0x02);
        accessMap.addItem(205521075, 0x02);
        accessMap.addItem(205521076, 0x02);
        accessMap.addItem(205521077, 0x02);
        accessMap.addItem(205521636, 0x01);
        accessMap.addItem(205521586, 0x04);
        accessMap.addItem(205521013, 0x06);
        accessMap.addItem(205521085, 0x06);
        accessMap.addItem(205521014, 0x06);
        accessMap.addItem(205521015, 0x06);
        accessMap.addItem(205521079, 0x06);
        accessMap.addItem(205521080, 0x06);
        accessMap.addItem(205521081, 0x06);
        accessMap.addItem(205521082, 0x06);
        accessMap.addItem(205521083, 0x06);
        accessMap.addItem(205521084, 0x06);
        accessMap.addItem(205520931, 0x01);
        accessMap.addItem(205521587, 0x04);
        accessMap.addItem(205521583, 0x04);
        accessMap.addItem(205521589, 0x01);
        // From here to line 195, every key from 205521342 through 205521391 appears once. Keys 342
        // to 351 map to 0x03, keys 352 to 381 map to 0x02, and keys 382 to 391 map to 0x06. In
        // each block of ten, the highest key is written second.
        accessMap.addItem(205521342, 0x03);
        accessMap.addItem(205521351, 0x03);
        accessMap.addItem(205521343, 0x03);
        accessMap.addItem(205521344, 0x03);
        accessMap.addItem(205521345, 0x03);
        accessMap.addItem(205521346, 0x03);
        accessMap.addItem(205521347, 0x03);
        accessMap.addItem(205521348, 0x03);
        accessMap.addItem(205521349, 0x03);
        accessMap.addItem(205521350, 0x03);
        accessMap.addItem(205521352, 0x02);
        accessMap.addItem(205521361, 0x02);
        accessMap.addItem(205521353, 0x02);
        accessMap.addItem(205521354, 0x02);
        accessMap.addItem(205521355, 0x02);
        accessMap.addItem(205521356, 0x02);
        accessMap.addItem(205521357, 0x02);
        accessMap.addItem(205521358, 0x02);
        accessMap.addItem(205521359, 0x02);
        accessMap.addItem(205521360, 0x02);
        accessMap.addItem(205521362, 0x02);
        accessMap.addItem(205521363, 0x02);
        accessMap.addItem(205521364, 0x02);
        accessMap.addItem(205521365, 0x02);
        accessMap.addItem(205521366, 0x02);
        accessMap.addItem(205521367, 0x02);
        accessMap.addItem(205521368, 0x02);
        accessMap.addItem(205521369, 0x02);
        accessMap.addItem(205521370, 0x02);
        accessMap.addItem(205521371, 0x02);
        accessMap.addItem(205521372, 0x02);
        accessMap.addItem(205521373, 0x02);
        accessMap.addItem(205521374, 0x02);
        accessMap.addItem(205521375, 0x02);
        accessMap.addItem(205521376, 0x02);
        accessMap.addItem(205521377, 0x02);
        accessMap.addItem(205521378, 0x02);
        accessMap.addItem(205521379, 0x02);
        accessMap.addItem(205521380, 0x02);
        accessMap.addItem(205521381, 0x02);
        accessMap.addItem(205521382, 0x06);
        accessMap.addItem(205521391, 0x06);
        accessMap.addItem(205521383, 0x06);
        accessMap.addItem(205521384, 0x06);
        accessMap.addItem(205521385, 0x06);
        accessMap.addItem(205521386, 0x06);
        accessMap.addItem(205521387, 0x06);
        accessMap.addItem(205521388, 0x06);
        accessMap.addItem(205521389, 0x06);
        accessMap.addItem(205521390, 0x06);
        // Twenty consecutive keys, 205521402 to 205521421, all map to 0x04.
        accessMap.addItem(205521402, 0x04);
        accessMap.addItem(205521403, 0x04);
        accessMap.addItem(205521404, 0x04);
        accessMap.addItem(205521405, 0x04);
        accessMap.addItem(205521406, 0x04);
        accessMap.addItem(205521407, 0x04);
        accessMap.addItem(205521408, 0x04);
        accessMap.addItem(205521409, 0x04);
        accessMap.addItem(205521410, 0x04);
        accessMap.addItem(205521411, 0x04);
        accessMap.addItem(205521412, 0x04);
        accessMap.addItem(205521413, 0x04);
        accessMap.addItem(205521414, 0x04);
        accessMap.addItem(205521415, 0x04);
        accessMap.addItem(205521416, 0x04);
        accessMap.addItem(205521417, 0x04);
        accessMap.addItem(205521418, 0x04);
        accessMap.addItem(205521419, 0x04);
        accessMap.addItem(205521420, 0x04);
        accessMap.addItem(205521421, 0x04);
        accessMap.addItem(205521582, 0x04);
        accessMap.addItem(205521592, 0x04);
        accessMap.addItem(205521588, 0x04);
        accessMap.addItem(205521590, 0x02);
        // Only even keys, 205521596 to 205521614 in steps of 2, give ten entries at 0x01. The odd
        // keys between them are not part of this run.
        accessMap.addItem(205521596, 0x01);
        accessMap.addItem(205521598, 0x01);
        accessMap.addItem(205521600, 0x01);
        accessMap.addItem(205521602, 0x01);
        accessMap.addItem(205521604, 0x01);
        accessMap.addItem(205521606, 0x01);
        accessMap.addItem(205521608, 0x01);
        accessMap.addItem(205521610, 0x01);
        accessMap.addItem(205521612, 0x01);
        accessMap.addItem(205521614, 0x01);
        accessMap.addItem(205521585, 0x01);
        // Forty consecutive keys, 205521442 to 205521481, all map to 0x05.
        accessMap.addItem(205521442, 0x05);
        accessMap.addItem(205521443, 0x05);
        accessMap.addItem(205521444, 0x05);
        accessMap.addItem(205521445, 0x05);
        accessMap.addItem(205521446, 0x05);
        accessMap.addItem(205521447, 0x05);
        accessMap.addItem(205521448, 0x05);
        accessMap.addItem(205521449, 0x05);
        accessMap.addItem(205521450, 0x05);
        accessMap.addItem(205521451, 0x05);
        accessMap.addItem(205521452, 0x05);
        accessMap.addItem(205521453, 0x05);
        accessMap.addItem(205521454, 0x05);
        accessMap.addItem(205521455, 0x05);
        accessMap.addItem(205521456, 0x05);
        accessMap.addItem(205521457, 0x05);
        accessMap.addItem(205521458, 0x05);
        accessMap.addItem(205521459, 0x05);
        accessMap.addItem(205521460, 0x05);
        accessMap.addItem(205521461, 0x05);
        accessMap.addItem(205521462, 0x05);
        accessMap.addItem(205521463, 0x05);
        accessMap.addItem(205521464, 0x05);
        accessMap.addItem(205521465, 0x05);
        accessMap.addItem(205521466, 0x05);
        accessMap.addItem(205521467, 0x05);
        accessMap.addItem(205521468, 0x05);
        accessMap.addItem(205521469, 0x05);
        accessMap.addItem(205521470, 0x05);
        accessMap.addItem(205521471, 0x05);
        accessMap.addItem(205521472, 0x05);
        accessMap.addItem(205521473, 0x05);
        accessMap.addItem(205521474, 0x05);
        accessMap.addItem(205521475, 0x05);
        accessMap.addItem(205521476, 0x05);
        accessMap.addItem(205521477, 0x05);
        accessMap.addItem(205521478, 0x05);
        accessMap.addItem(205521479, 0x05);
        accessMap.addItem(205521480, 0x05);
        accessMap.addItem(205521481, 0x05);
        // Only even keys, 205521482 to 205521540, give thirty entries at 0x01.
        accessMap.addItem(205521482, 0x01);
        accessMap.addItem(205521484, 0x01);
        accessMap.addItem(205521486, 0x01);
        accessMap.addItem(205521488, 0x01);
        accessMap.addItem(205521490, 0x01);
        accessMap.addItem(205521492, 0x01);
        accessMap.addItem(205521494, 0x01);
        accessMap.addItem(205521496, 0x01);
        accessMap.addItem(205521498, 0x01);
        accessMap.addItem(205521500, 0x01);
        accessMap.addItem(205521502, 0x01);
        accessMap.addItem(205521504, 0x01);
        accessMap.addItem(205521506, 0x01);
        accessMap.addItem(205521508, 0x01);
        accessMap.addItem(205521510, 0x01);
        accessMap.addItem(205521512, 0x01);
        accessMap.addItem(205521514, 0x01);
        accessMap.addItem(205521516, 0x01);
        accessMap.addItem(205521518, 0x01);
        accessMap.addItem(205521520, 0x01);
        accessMap.addItem(205521522, 0x01);
        accessMap.addItem(205521524, 0x01);
        accessMap.addItem(205521526, 0x01);
        accessMap.addItem(205521528, 0x01);
        accessMap.addItem(205521530, 0x01);
        accessMap.addItem(205521532, 0x01);
        accessMap.addItem(205521534, 0x01);
        accessMap.addItem(205521536, 0x01);
        accessMap.addItem(205521538, 0x01);
        accessMap.addItem(205521540, 0x01);
        accessMap.addItem(205521584, 0x04);
        accessMap.addItem(205521591, 0x04);
        // Forty consecutive keys, 205521542 to 205521581, all map to 0x01.
        accessMap.addItem(205521542, 0x01);
        accessMap.addItem(205521543, 0x01);
        accessMap.addItem(205521544, 0x01);
        accessMap.addItem(205521545, 0x01);
        accessMap.addItem(205521546, 0x01);
        accessMap.addItem(205521547, 0x01);
        accessMap.addItem(205521548, 0x01);
        accessMap.addItem(205521549, 0x01);
        accessMap.addItem(205521550, 0x01);
        accessMap.addItem(205521551, 0x01);
        accessMap.addItem(205521552, 0x01);
        accessMap.addItem(205521553, 0x01);
        accessMap.addItem(205521554, 0x01);
        accessMap.addItem(205521555, 0x01);
        accessMap.addItem(205521556, 0x01);
        accessMap.addItem(205521557, 0x01);
        accessMap.addItem(205521558, 0x01);
        accessMap.addItem(205521559, 0x01);
        accessMap.addItem(205521560, 0x01);
        accessMap.addItem(205521561, 0x01);
        accessMap.addItem(205521562, 0x01);
        accessMap.addItem(205521563, 0x01);
        accessMap.addItem(205521564, 0x01);
        accessMap.addItem(205521565, 0x01);
        accessMap.addItem(205521566, 0x01);
        accessMap.addItem(205521567, 0x01);
        accessMap.addItem(205521568, 0x01);
        accessMap.addItem(205521569, 0x01);
        accessMap.addItem(205521570, 0x01);
        accessMap.addItem(205521571, 0x01);
        accessMap.addItem(205521572, 0x01);
        accessMap.addItem(205521573, 0x01);
        accessMap.addItem(205521574, 0x01);
        accessMap.addItem(205521575, 0x01);
        accessMap.addItem(205521576, 0x01);
        accessMap.addItem(205521577, 0x01);
        accessMap.addItem(205521578, 0x01);
        accessMap.addItem(205521579, 0x01);
        accessMap.addItem(205521580, 0x01);
        accessMap.addItem(205521581, 0x01);
        accessMap.addItem(205521339, 0x11);
        accessMap.addItem(205521634, 0x01);
        accessMap.addItem(205521158, 0x02);
        // Keys 205521003 to 205521007 and 205521086 to 205521090 together give ten entries at
        // 0x02.
        accessMap.addItem(205521003, 0x02);
        accessMap.addItem(205521004, 0x02);
        accessMap.addItem(205521005, 0x02);
        accessMap.addItem(205521006, 0x02);
        accessMap.addItem(205521007, 0x02);
        accessMap.addItem(205521086, 0x02);
        accessMap.addItem(205521087, 0x02);
        accessMap.addItem(205521088, 0x02);
        accessMap.addItem(205521089, 0x02);
        accessMap.addItem(205521090, 0x02);
        // Twenty keys at 0x04: 205521022 to 205521031 and 205521091 to 205521100, with 205521022
        // written last in its block.
        accessMap.addItem(205521023, 0x04);
        accessMap.addItem(205521024, 0x04);
        accessMap.addItem(205521025, 0x04);
        accessMap.addItem(205521026, 0x04);
        accessMap.addItem(205521027, 0x04);
        accessMap.addItem(205521028, 0x04);
        accessMap.addItem(205521029, 0x04);
        accessMap.addItem(205521030, 0x04);
        accessMap.addItem(205521031, 0x04);
        accessMap.addItem(205521022, 0x04);
        accessMap.addItem(205521091, 0x04);
        accessMap.addItem(205521092, 0x04);
        accessMap.addItem(205521093, 0x04);
        accessMap.addItem(205521094, 0x04);
        accessMap.addItem(205521095, 0x04);
        accessMap.addItem(205521096, 0x04);
        accessMap.addItem(205521097, 0x04);
        accessMap.addItem(205521098, 0x04);
        accessMap.addItem(205521099, 0x04);
        accessMap.addItem(205521100, 0x04);
        accessMap.addItem(205520899, 0x01);
        accessMap.addItem(205521202, 0x04);
        accessMap.addItem(205521034, 0x01);
        accessMap.addItem(205521035, 0x01);
        accessMap.addItem(205521037, 0x01);
        accessMap.addItem(205521208, 0x01);
        accessMap.addItem(205521036, 0x01);
        accessMap.addItem(205520896, 0x11);
        accessMap.addItem(205521149, 0x11);
        accessMap.addItem(205520982, 0x13);
        accessMap.addItem(205520898, 0x01);
        accessMap.addItem(205521040, 0x04);
        accessMap.addItem(205521696, 0x04);
        accessMap.addItem(205521159, 0x16);
        accessMap.addItem(205520930, 0x04);
        accessMap.addItem(205521195, 0x01);
        accessMap.addItem(205520900, 0x07);
        accessMap.addItem(205520897, 0x01);
        accessMap.addItem(205520916, 0x01);
        // Twenty keys at 0x05: five from 205521008 to 205521012 and fifteen from 205521101 to
        // 205521115.
        accessMap.addItem(205521008, 0x05);
        accessMap.addItem(205521009, 0x05);
        accessMap.addItem(205521010, 0x05);
        accessMap.addItem(205521011, 0x05);
        accessMap.addItem(205521012, 0x05);
        accessMap.addItem(205521101, 0x05);
        accessMap.addItem(205521102, 0x05);
        accessMap.addItem(205521103, 0x05);
        accessMap.addItem(205521104, 0x05);
        accessMap.addItem(205521105, 0x05);
        accessMap.addItem(205521106, 0x05);
        accessMap.addItem(205521107, 0x05);
        accessMap.addItem(205521108, 0x05);
        accessMap.addItem(205521109, 0x05);
        accessMap.addItem(205521110, 0x05);
        accessMap.addItem(205521111, 0x05);
        accessMap.addItem(205521112, 0x05);
        accessMap.addItem(205521113, 0x05);
        accessMap.addItem(205521114, 0x05);
        accessMap.addItem(205521115, 0x05);
        accessMap.addItem(205520929, 0x11);
        // Only even keys, 205521174 to 205521192, give ten entries at 0x01.
        accessMap.addItem(205521174, 0x01);
        accessMap.addItem(205521176, 0x01);
        accessMap.addItem(205521178, 0x01);
        accessMap.addItem(205521180, 0x01);
        accessMap.addItem(205521182, 0x01);
        accessMap.addItem(205521184, 0x01);
        accessMap.addItem(205521186, 0x01);
        accessMap.addItem(205521188, 0x01);
        accessMap.addItem(205521190, 0x01);
        accessMap.addItem(205521192, 0x01);
        accessMap.addItem(205520921, 0x04);
        accessMap.addItem(205520943, 0x03);
        accessMap.addItem(205520903, 0x03);
        accessMap.addItem(205520912, 0x10);
        accessMap.addItem(205520922, 0x07);
        accessMap.addItem(205520925, 0x08);
        accessMap.addItem(205521148, 0x01);
        accessMap.addItem(205521169, 0x01);
        accessMap.addItem(205520934, 0x10);
        accessMap.addItem(205520917, 0x03);
        accessMap.addItem(205520945, 0x03);
        accessMap.addItem(205520936, 0x10);
        accessMap.addItem(205520918, 0x10);
        accessMap.addItem(205521624, 0x19);
        accessMap.addItem(205521160, 0x04);
        accessMap.addItem(205520924, 0x01);
        accessMap.addItem(205520902, 0x03);
        accessMap.addItem(205521161, 0x02);
        // Keys 205520998 to 205521002 and 205521116 to 205521120 give ten entries at 0x02, next to
        // 205521161, which also maps to 0x02.
        accessMap.addItem(205520998, 0x02);
        accessMap.addItem(205520999, 0x02);
        accessMap.addItem(205521000, 0x02);
        accessMap.addItem(205521001, 0x02);
        accessMap.addItem(205521002, 0x02);
        accessMap.addItem(205521116, 0x02);
        accessMap.addItem(205521117, 0x02);
        accessMap.addItem(205521118, 0x02);
        accessMap.addItem(205521119, 0x02);
        accessMap.addItem(205521120, 0x02);
        accessMap.addItem(205520950, 0x05);
        accessMap.addItem(205521055, 0x01);
        accessMap.addItem(205521162, 0x04);
        accessMap.addItem(205520904, 0x01);
        accessMap.addItem(205520905, 0x01);
        accessMap.addItem(205520926, 0x01);
        accessMap.addItem(205520927, 0x01);
        accessMap.addItem(205520928, 0x01);
        // Keys 205520993 to 205520997 and 205521121 to 205521140 give twenty-five entries at 0x01.
        // They follow the five separate 0x01 keys just above.
        accessMap.addItem(205520993, 0x01);
        accessMap.addItem(205520994, 0x01);
        accessMap.addItem(205520995, 0x01);
        accessMap.addItem(205520996, 0x01);
        accessMap.addItem(205520997, 0x01);
        accessMap.addItem(205521121, 0x01);
        accessMap.addItem(205521122, 0x01);
        accessMap.addItem(205521123, 0x01);
        accessMap.addItem(205521124, 0x01);
        accessMap.addItem(205521125, 0x01);
        accessMap.addItem(205521126, 0x01);
        accessMap.addItem(205521127, 0x01);
        accessMap.addItem(205521128, 0x01);
        accessMap.addItem(205521129, 0x01);
        accessMap.addItem(205521130, 0x01);
        accessMap.addItem(205521131, 0x01);
        accessMap.addItem(205521132, 0x01);
        accessMap.addItem(205521133, 0x01);
        accessMap.addItem(205521134, 0x01);
        accessMap.addItem(205521135, 0x01);
        accessMap.addItem(205521136, 0x01);
        accessMap.addItem(205521137, 0x01);
        accessMap.addItem(205521138, 0x01);
        accessMap.addItem(205521139, 0x01);
        accessMap.addItem(205521140, 0x01);
        // This is the only key that maps to 0x0E.
        accessMap.addItem(205521196, 0x0E);
        accessMap.addItem(205520923, 0x11);
        accessMap.addItem(205521163, 0x04);
        accessMap.addItem(205521197, 0x03);
        accessMap.addItem(205521236, 0x01);
        accessMap.addItem(205521207, 0x01);
        accessMap.addItem(205520909, 0x10);
        accessMap.addItem(205521060, 0x13);
        accessMap.addItem(205520919, 0x05);
        accessMap.addItem(205521168, 0x01);
    }
}
