/*
 * Builds a table of FieldInfo entries by appending to an ItemList the caller supplies. registerAll
 * runs four private fillers in a fixed order, and together they add the third arguments 205520896
 * through 205521771 in ascending blocks. The one exception is 205520923, which is added first.
 * Each entry pairs a leading pair of small numbers with its third argument and with a name that is
 * either decoded by StringDecoder or null. Some entries also carry a fifth argument, a value
 * accessor built around an Rsc constant. The class keeps no state; the only thing the calls change
 * is the list that is passed in.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.CostValue;


/**
 * Holds no fields and no instance members, and it is package-private. registerAll is the one
 * method callable from outside; the four fillers are private and are reached only through it.
 * Calling registerAll twice on the same list calls addItem again for every entry, so whether the
 * list then holds repeats depends on ItemList.addItem alone.
 */
class FieldDefinitions {

    // Registers the fixed descriptors for field codes 205521339..205521481.
    private static void populateFieldDescriptors(ItemList<FieldInfo> descriptors) {
        // Opens this block with the one accessor in the file built from getCode() rather than
        // getMapping(). Rsc.ID also appears at 205520896 through getMapping(), so a search of the
        // finished list by Rsc constant would meet Rsc.ID twice. The two entries are told apart
        // only by their third arguments and by which Rsc call produced the second constructor
        // argument of FieldTypeInfo.
        descriptors.addItem(new FieldInfo(17, 4, 205521339, StringDecoder.decode(new byte[]{}),
                new FieldTypeInfo(Integer.class, Rsc.ID.getCode())));
        // Uses the four-argument constructor, so 205521340 and 205521341 carry no accessor. They
        // are the only (2, 4) entry and (4, 2) entry before the long runs of each pair begin
        // further down this method.
        descriptors.addItem(new FieldInfo(2, 4, 205521340,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521341,
                StringDecoder.decode(new byte[]{})));
        // Starts a run of ten (39, 8) entries, 205521342 through 205521351. They differ only in
        // the third argument. Every number is written out literally, so adding or removing a line
        // here does not renumber its neighbours; each later line keeps its own value.
        descriptors.addItem(new FieldInfo(39, 8, 205521342,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521343,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521344,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521345,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521346,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521347,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521348,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521349,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521350,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521351,
                StringDecoder.decode(new byte[]{})));
        // Starts thirty (2, 4) entries, 205521352 through 205521381. The count follows from the
        // numbers: 381 minus 352 plus 1 is 30. None of them has an accessor, unlike the (2, 4)
        // date entries that addResourceFields and addFieldDefinitions give accessor objects.
        descriptors.addItem(new FieldInfo(2, 4, 205521352,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521353,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521354,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521355,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521356,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521357,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521358,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521359,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521360,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521361,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521362,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521363,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521364,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521365,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521366,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521367,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521368,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521369,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521370,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521371,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521372,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521373,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521374,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521375,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521376,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521377,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521378,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521379,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521380,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521381,
                StringDecoder.decode(new byte[]{})));
        // Ten (6, 4) entries follow, 205521382 through 205521391. Like the runs around them, each
        // name comes from a fresh call to StringDecoder.decode on a new byte array, so each entry
        // gets its own decode result.
        descriptors.addItem(new FieldInfo(6, 4, 205521382,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521383,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521384,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521385,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521386,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521387,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521388,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521389,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521390,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521391,
                StringDecoder.decode(new byte[]{})));
        // Ten (19, 2) entries, 205521392 through 205521401, pass null as the name instead of
        // calling StringDecoder.decode. Code that reads the name of any of these ten therefore
        // receives null. Their neighbours on both sides get a decoded value instead.
        descriptors.addItem(new FieldInfo(19, 2, 205521392, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521393, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521394, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521395, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521396, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521397, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521398, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521399, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521400, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521401, null));
        // Starts forty (4, 2) entries, 205521402 through 205521441 (441 − 402 + 1 = 40). In this
        // file the NullableBool accessors always sit on (4, 2) entries, but every entry in this
        // run has none.
        descriptors.addItem(new FieldInfo(4, 2, 205521402,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521403,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521404,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521405,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521406,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521407,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521408,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521409,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521410,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521411,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521412,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521413,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521414,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521415,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521416,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521417,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521418,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521419,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521420,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521421,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521422,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521423,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521424,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521425,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521426,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521427,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521428,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521429,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521430,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521431,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521432,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521433,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521434,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521435,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521436,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521437,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521438,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521439,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521440,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521441,
                StringDecoder.decode(new byte[]{})));
        // Starts forty (5, 8) entries, 205521442 through 205521481. The last of them closes the
        // range stated for this method. addFieldDefinitions then continues the sequence at
        // 205521482 because registerAll calls it straight after this method.
        descriptors.addItem(new FieldInfo(5, 8, 205521442,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521443,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521444,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521445,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521446,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521447,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521448,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521449,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521450,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521451,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521452,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521453,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521454,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521455,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521456,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521457,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521458,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521459,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521460,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521461,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521462,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521463,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521464,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521465,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521466,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521467,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521468,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521469,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521470,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521471,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521472,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521473,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521474,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521475,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521476,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521477,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521478,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521479,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521480,
                StringDecoder.decode(new byte[]{})));
        // Is the final entry of the method. If entries are appended here, their third arguments
        // would collide with the 205521482 that addFieldDefinitions starts with, unless that
        // method is renumbered too.
        descriptors.addItem(new FieldInfo(5, 8, 205521481,
                StringDecoder.decode(new byte[]{})));
    }

    /**
     * Fills the given list by running the four fillers in this order. The order gives the
     * ascending blocks 205520896–205521151, then 205521152–205521338, then 205521339–205521481,
     * then 205521482–205521771; only 205520923 sits out of place, at the head. A null list fails
     * with NullPointerException at the first addItem call in addResourceFields, before any entry
     * is added.
     */
    static void registerAll(ItemList<FieldInfo> items) {
        // Runs first, so the list begins with the 205520923 entry and then continues 205520896,
        // 205520897 and so on. Anything that reads the list by position sees that head.
        addResourceFields(items);
        // Adds 205521152 through 205521338, which follow directly on the last number
        // addResourceFields adds, 205521151.
        addEntries(items);
        // Adds 205521339 through 205521481, picking up one past the final 205521338 of addEntries.
        populateFieldDescriptors(items);
        // Runs last and adds 205521482 through 205521771, the highest third arguments in the
        // table.
        addFieldDefinitions(items);
    }

    /**
     * Adds 290 entries, 205521482 through 205521771 (771 − 482 + 1 = 290). They come in runs of a
     * single leading pair, alternating pairs, and a repeating group of four, with a few
     * accessor-bearing entries in between. Accessors here come in five shapes: FieldTypeInfo with
     * a class and a getMapping() value, TextValueResourceHandler and ResourceDateFieldAccessor
     * each taking an Rsc constant's Clone(), and ResourceExtendedDataHandler taking nothing.
     */
    private static void addFieldDefinitions(ItemList<FieldInfo> items) {
        // Begins thirty alternating pairs, 205521482 through 205521541. Even third arguments take
        // (1, 512) and odd ones take (0, 0): 205521482 gets (1, 512), 205521483 gets (0, 0), and
        // the run ends on 205521541 with (0, 0). Keep that parity if lines are inserted.
        items.addItem(new FieldInfo(1, 512, 205521482, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521483, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521484, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521485, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521486, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521487, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521488, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521489, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521490, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521491, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521492, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521493, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521494, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521495, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521496, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521497, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521498, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521499, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521500, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521501, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521502, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521503, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521504, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521505, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521506, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521507, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521508, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521509, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521510, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521511, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521512, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521513, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521514, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521515, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521516, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521517, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521518, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521519, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521520, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521521, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521522, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521523, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521524, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521525, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521526, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521527, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521528, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521529, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521530, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521531, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521532, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521533, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521534, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521535, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521536, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521537, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521538, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521539, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521540, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521541, StringDecoder.decode(new byte[] {})));
        // From 205521542 the alternation stops. The forty values 205521542 through 205521581 are
        // all (1, 512), so 205521542 and 205521543 sit side by side with the same pair.
        items.addItem(new FieldInfo(1, 512, 205521542, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521543, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521544, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521545, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521546, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521547, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521548, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521549, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521550, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521551, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521552, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521553, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521554, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521555, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521556, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521557, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521558, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521559, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521560, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521561, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521562, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521563, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521564, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521565, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521566, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521567, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521568, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521569, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521570, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521571, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521572, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521573, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521574, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521575, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521576, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521577, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521578, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521579, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521580, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521581, StringDecoder.decode(new byte[] {})));
        // Adds 205521582 through 205521585 as (4, 2), then 205521586 as (19, 2), all without
        // accessors.
        items.addItem(new FieldInfo(4, 2, 205521582, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521583, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521584, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521585, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(19, 2, 205521586, StringDecoder.decode(new byte[] {})));
        // Attaches a FieldTypeInfo of NullableBool and Rsc.IS_ENTERPRISE.getMapping() to
        // 205521587. This matches the rule seen across the file that NullableBool accessors sit on
        // (4, 2) entries.
        items.addItem(new FieldInfo(4, 2, 205521587, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(NullableBool.class, Rsc.IS_ENTERPRISE.getMapping())));
        items.addItem(new FieldInfo(4, 2, 205521588, StringDecoder.decode(new byte[] {})));
        // Adds a short mixed stretch: 205521589 (1, 512), 205521590 (2, 4), 205521591–205521592
        // (4, 2), 205521593 (0, 0) and 205521594 (4, 2). None carries an accessor.
        items.addItem(new FieldInfo(1, 512, 205521589, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521590, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521591, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521592, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521593, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521594, StringDecoder.decode(new byte[] {})));
        // Pairs Integer with Rsc.BOOKING_TYPE.getMapping() on a (19, 2) entry, 205521595. The same
        // leading pair holds the Integer accessor for Rsc.PERCENT_WORK_COMPLETE in
        // addResourceFields.
        items.addItem(new FieldInfo(19, 2, 205521595, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(Integer.class, Rsc.BOOKING_TYPE.getMapping())));
        // Begins ten alternating pairs, 205521596 through 205521615. Even values take (1, 131068)
        // and odd values (0, 0). The number 131068 occurs in no other entry of this file.
        items.addItem(new FieldInfo(1, 131068, 205521596, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521597, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521598, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521599, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521600, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521601, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521602, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521603, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521604, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521605, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521606, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521607, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521608, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521609, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521610, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521611, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521612, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521613, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 131068, 205521614, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521615, StringDecoder.decode(new byte[] {})));
        // Gives 205521616 and 205521617 Duration accessors for Rsc.ACTUAL_WORK_PROTECTED and
        // Rsc.ACTUAL_OVERTIME_WORK_PROTECTED. Both are on (16, 8), the pair that every Duration
        // FieldTypeInfo in this file uses.
        items.addItem(new FieldInfo(16, 8, 205521616, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.getMapping())));
        items.addItem(new FieldInfo(16, 8, 205521617, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.getMapping())));
        // Adds 205521618 and 205521619 as (0, 0) and 205521620 as (17, 4), all without accessors.
        items.addItem(new FieldInfo(0, 0, 205521618, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521619, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(17, 4, 205521620, StringDecoder.decode(new byte[] {})));
        // Uses TextValueResourceHandler, which receives Rsc.ACTIVE_DIRECTORY_GUID.Clone() rather
        // than a getMapping() value. Its entry, 205521621, uses (25, 16), the pair also taken by
        // the GUID handler two entries on.
        items.addItem(new FieldInfo(25, 16, 205521621, StringDecoder.decode(new byte[] {}),
                new TextValueResourceHandler(Rsc.ACTIVE_DIRECTORY_GUID.Clone())));
        // Builds a ResourceDateFieldAccessor from Rsc.CREATED.Clone() on the (2, 4) entry
        // 205521622. It is the same accessor class and pair that addResourceFields uses for
        // Rsc.AVAILABLE_FROM and Rsc.AVAILABLE_TO.
        items.addItem(new FieldInfo(2, 4, 205521622, StringDecoder.decode(new byte[] {}),
                new ResourceDateFieldAccessor(Rsc.CREATED.Clone())));
        items.addItem(new FieldInfo(4, 2, 205521623, StringDecoder.decode(new byte[] {})));
        // Gives 205521624 a TextValueResourceHandler for Rsc.GUID. The next entry, 205521625, has
        // the same (25, 16) pair but no accessor, so the two cannot be told apart by their leading
        // pair alone.
        items.addItem(new FieldInfo(25, 16, 205521624, StringDecoder.decode(new byte[] {}),
                new TextValueResourceHandler(Rsc.GUID.Clone())));
        items.addItem(new FieldInfo(25, 16, 205521625, StringDecoder.decode(new byte[] {})));
        // Adds 205521626 as (5, 8) and 205521627 as (20, 0). Then 205521628, also (20, 0), gets a
        // ResourceExtendedDataHandler built with no arguments. Apart from ResourceTypeHandler in
        // addEntries, it is the only accessor here that is not tied to an Rsc constant.
        items.addItem(new FieldInfo(5, 8, 205521626, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521627, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521628, StringDecoder.decode(new byte[] {}),
                new ResourceExtendedDataHandler()));
        // Adds 205521629–205521630 (0, 0), 205521631–205521632 (4, 2), 205521633–205521634 (1,
        // 512), 205521635 (25, 16) and 205521636 (1, 512), none with an accessor.
        items.addItem(new FieldInfo(0, 0, 205521629, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521630, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521631, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521632, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521633, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521634, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(25, 16, 205521635, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521636, StringDecoder.decode(new byte[] {})));
        // Eleven (20, 0) entries follow, 205521637 through 205521647. With 205521627 and 205521628
        // that makes thirteen (20, 0) entries in the file.
        items.addItem(new FieldInfo(20, 0, 205521637, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521638, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521639, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521640, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521641, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521642, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521643, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521644, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521645, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521646, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(20, 0, 205521647, StringDecoder.decode(new byte[] {})));
        // Starts three accessor-bearing entries in a row: 205521648 NullableBool for Rsc.IS_BUDGET
        // on (4, 2), 205521649 Duration for Rsc.BUDGET_WORK on (16, 8), and 205521650 CostValue
        // for Rsc.BUDGET_COST on (39, 8).
        items.addItem(new FieldInfo(4, 2, 205521648, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(NullableBool.class, Rsc.IS_BUDGET.getMapping())));
        items.addItem(new FieldInfo(16, 8, 205521649, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(Duration.class, Rsc.BUDGET_WORK.getMapping())));
        items.addItem(new FieldInfo(39, 8, 205521650, StringDecoder.decode(new byte[] {}),
                new FieldTypeInfo(CostValue.class, Rsc.BUDGET_COST.getMapping())));
        // Adds a (4, 2) entry without an accessor, 205521651. Its leading pair matches the
        // IS_BUDGET entry above, and it sits just before the repeating groups of four.
        items.addItem(new FieldInfo(4, 2, 205521651, StringDecoder.decode(new byte[] {})));
        // Begins eleven groups of four, each made of (16, 8), (39, 8) and two (0, 0) entries with
        // null names. Group k starts at 205521652 + 4k for k from 0 to 10. For example, k = 10
        // gives 205521692, whose group ends at 205521695.
        items.addItem(new FieldInfo(16, 8, 205521652, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521653, StringDecoder.decode(new byte[] {})));
        // These two null-named (0, 0) entries close the first group. Every group repeats this pair
        // of null names after its (16, 8) and (39, 8) entries.
        items.addItem(new FieldInfo(0, 0, 205521654, null));
        items.addItem(new FieldInfo(0, 0, 205521655, null));
        items.addItem(new FieldInfo(16, 8, 205521656, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521657, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521658, null));
        items.addItem(new FieldInfo(0, 0, 205521659, null));
        items.addItem(new FieldInfo(16, 8, 205521660, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521661, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521662, null));
        items.addItem(new FieldInfo(0, 0, 205521663, null));
        items.addItem(new FieldInfo(16, 8, 205521664, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521665, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521666, null));
        items.addItem(new FieldInfo(0, 0, 205521667, null));
        items.addItem(new FieldInfo(16, 8, 205521668, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521669, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521670, null));
        items.addItem(new FieldInfo(0, 0, 205521671, null));
        // This is group k = 5: 205521672 equals 205521652 + 4·5. Its null-named pair is 205521674
        // and 205521675.
        items.addItem(new FieldInfo(16, 8, 205521672, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521673, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521674, null));
        items.addItem(new FieldInfo(0, 0, 205521675, null));
        items.addItem(new FieldInfo(16, 8, 205521676, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521677, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521678, null));
        items.addItem(new FieldInfo(0, 0, 205521679, null));
        items.addItem(new FieldInfo(16, 8, 205521680, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521681, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521682, null));
        items.addItem(new FieldInfo(0, 0, 205521683, null));
        items.addItem(new FieldInfo(16, 8, 205521684, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521685, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521686, null));
        items.addItem(new FieldInfo(0, 0, 205521687, null));
        items.addItem(new FieldInfo(16, 8, 205521688, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521689, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521690, null));
        items.addItem(new FieldInfo(0, 0, 205521691, null));
        // Starts the last group, k = 10, at 205521692. Its null pair, 205521694–205521695, ends
        // the repetition before the (4, 2) entry at 205521696.
        items.addItem(new FieldInfo(16, 8, 205521692, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(39, 8, 205521693, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521694, null));
        items.addItem(new FieldInfo(0, 0, 205521695, null));
        // Alternates (4, 2) and (1, 512) for 205521696 through 205521699, without accessors.
        items.addItem(new FieldInfo(4, 2, 205521696, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521697, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521698, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521699, StringDecoder.decode(new byte[] {})));
        // Adds four (2, 4) entries, 205521700 through 205521703, with null names. Unlike the
        // decoded (2, 4) runs, code reading their names gets null.
        items.addItem(new FieldInfo(2, 4, 205521700, null));
        items.addItem(new FieldInfo(2, 4, 205521701, null));
        items.addItem(new FieldInfo(2, 4, 205521702, null));
        items.addItem(new FieldInfo(2, 4, 205521703, null));
        // Adds 205521704 as (4, 2) with a decoded name, then 205521705 (0, 0) and 205521706 (4,
        // 2), both with null names.
        items.addItem(new FieldInfo(4, 2, 205521704, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(0, 0, 205521705, null));
        items.addItem(new FieldInfo(4, 2, 205521706, null));
        // Twenty-five (16, 8) entries follow, 205521707 through 205521731 (731 − 707 + 1 = 25).
        // All have decoded names and none has an accessor.
        items.addItem(new FieldInfo(16, 8, 205521707, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521708, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521709, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521710, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521711, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521712, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521713, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521714, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521715, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521716, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521717, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521718, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521719, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521720, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521721, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521722, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521723, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521724, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521725, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521726, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521727, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521728, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521729, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521730, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521731, StringDecoder.decode(new byte[] {})));
        // Four null-named entries: 205521732 (17, 4), 205521733 (1, 56), and 205521734–205521735
        // (1, 100). The second numbers 56 and 100 appear nowhere else in this file.
        items.addItem(new FieldInfo(17, 4, 205521732, null));
        items.addItem(new FieldInfo(1, 56, 205521733, null));
        items.addItem(new FieldInfo(1, 100, 205521734, null));
        items.addItem(new FieldInfo(1, 100, 205521735, null));
        // Adds 205521736 as (17, 0), one of two (17, 0) entries in the file; the other is
        // 205521038. Then come 205521737–205521741 as (4, 2) and 205521742–205521744 as (1, 512).
        items.addItem(new FieldInfo(17, 0, 205521736, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521737, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521738, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521739, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521740, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(4, 2, 205521741, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521742, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521743, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(1, 512, 205521744, StringDecoder.decode(new byte[] {})));
        // Ten (2, 4) entries, 205521745 through 205521754, all without accessors.
        items.addItem(new FieldInfo(2, 4, 205521745, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521746, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521747, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521748, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521749, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521750, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521751, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521752, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521753, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521754, StringDecoder.decode(new byte[] {})));
        // Adds three (7, 8) entries, 205521755–205521757. The following 205521758 uses (17, 2), a
        // pair found nowhere else here.
        items.addItem(new FieldInfo(7, 8, 205521755, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(7, 8, 205521756, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(7, 8, 205521757, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(17, 2, 205521758, StringDecoder.decode(new byte[] {})));
        // Alternates (16, 8) and (19, 2) over 205521759 through 205521764. Odd values get (16, 8)
        // and even values (19, 2); for example, 205521763 is (16, 8) and 205521764 is (19, 2).
        items.addItem(new FieldInfo(16, 8, 205521759, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(19, 2, 205521760, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521761, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(19, 2, 205521762, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(16, 8, 205521763, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(19, 2, 205521764, StringDecoder.decode(new byte[] {})));
        // Six (2, 4) entries, 205521765 through 205521770, precede the final entry.
        items.addItem(new FieldInfo(2, 4, 205521765, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521766, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521767, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521768, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521769, StringDecoder.decode(new byte[] {})));
        items.addItem(new FieldInfo(2, 4, 205521770, StringDecoder.decode(new byte[] {})));
        // Adds the highest third argument in the table, 205521771, as (3, 8). That pair otherwise
        // appears only on the CostValue entries for Rsc.STANDARD_RATE and Rsc.OVERTIME_RATE.
        items.addItem(new FieldInfo(3, 8, 205521771, StringDecoder.decode(new byte[] {})));
    }
    // Adds the resource field definitions: two type codes, the field id, a name and an optional value accessor.
    private static void addResourceFields(ItemList<FieldInfo> list)
    {
        // Adds 205520923 as the first element of the whole list, ahead of 205520896. It is the one
        // entry that breaks the otherwise ascending order of the table. It carries an Integer
        // accessor for Rsc.UID on (17, 4).
        list.addItem(new FieldInfo(17, 4, 205520923,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.UID.getMapping())));

        // Adds the one entry in the file that has a null name yet still carries an accessor:
        // Integer for Rsc.ID on 205520896. Every other null-named entry uses the four-argument
        // form.
        list.addItem(new FieldInfo(17, 4, 205520896,
            null, new FieldTypeInfo(Integer.class, Rsc.ID.getMapping())));

        // Gives 205520897 a String accessor for Rsc.NAME on (1, 512). The next two entries do the
        // same for Rsc.INITIALS and Rsc.GROUP; in this file, every String FieldTypeInfo except the
        // one for Rsc.NOTES_RTF sits on (1, 512).
        list.addItem(new FieldInfo(1, 512, 205520897,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.NAME.getMapping())));

        list.addItem(new FieldInfo(1, 512, 205520898,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.INITIALS.getMapping())));

        list.addItem(new FieldInfo(1, 512, 205520899,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.GROUP.getMapping())));

        // Pairs Double with Rsc.MAX_UNITS on (7, 8). The one other (7, 8) accessor in the file is
        // the Double for Rsc.PEAK_UNITS.
        list.addItem(new FieldInfo(7, 8, 205520900,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.MAX_UNITS.getMapping())));

        // Adds 205520901 as (1, 512) without an accessor, between the MAX_UNITS entry and the rate
        // entries.
        list.addItem(new FieldInfo(1, 512, 205520901,
            StringDecoder.decode(new byte[]{})));

        // Attaches CostValue accessors for Rsc.STANDARD_RATE and Rsc.OVERTIME_RATE to (3, 8)
        // entries, whereas the other CostValue accessors in the file use (39, 8).
        list.addItem(new FieldInfo(3, 8, 205520902,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.STANDARD_RATE.getMapping())));

        list.addItem(new FieldInfo(3, 8, 205520903,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.OVERTIME_RATE.getMapping())));

        // Adds 205520904 and 205520905 as (1, 512) without accessors. The following 205520906 adds
        // a String accessor for Rsc.CODE.
        list.addItem(new FieldInfo(1, 512, 205520904,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520905,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520906,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.CODE.getMapping())));

        // Gives 205520907 and 205520908 CostValue accessors for Rsc.ACTUAL_COST and Rsc.COST on
        // (39, 8).
        list.addItem(new FieldInfo(39, 8, 205520907,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.ACTUAL_COST.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520908,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.COST.getMapping())));

        // Adds Duration accessors for Rsc.WORK and Rsc.ACTUAL_WORK on (16, 8). 205520911 is then
        // (16, 8) without one, and 205520912 gets Rsc.OVERTIME_WORK.
        list.addItem(new FieldInfo(16, 8, 205520909,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.WORK.getMapping())));

        list.addItem(new FieldInfo(16, 8, 205520910,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.ACTUAL_WORK.getMapping())));

        list.addItem(new FieldInfo(16, 8, 205520911,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520912,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.OVERTIME_WORK.getMapping())));

        // Adds 205520913 as (39, 8) without an accessor. 205520914 then carries CostValue for
        // Rsc.COST_PER_USE.
        list.addItem(new FieldInfo(39, 8, 205520913,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205520914,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.COST_PER_USE.getMapping())));

        // Pairs Integer with Rsc.ACCRUE_AT on (9, 2), the only entry in the file whose first
        // number is 9.
        list.addItem(new FieldInfo(9, 2, 205520915,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.ACCRUE_AT.getMapping())));

        // Pairs String with Rsc.NOTES_RTF on (18, 0), the only (18, 0) entry. This is the single
        // String FieldTypeInfo not on (1, 512).
        list.addItem(new FieldInfo(18, 0, 205520916,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.NOTES_RTF.getMapping())));

        // Adds CostValue for Rsc.REMAINING_COST on (39, 8), and the next entry adds Duration for
        // Rsc.REMAINING_WORK on (16, 8).
        list.addItem(new FieldInfo(39, 8, 205520917,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.REMAINING_COST.getMapping())));

        list.addItem(new FieldInfo(16, 8, 205520918,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REMAINING_WORK.getMapping())));

        // Builds a ResourceDurationAccessor from Rsc.WORK_VARIANCE.Clone() instead of a
        // FieldTypeInfo. It is the only use of that accessor class, on the (16, 8) entry
        // 205520919.
        list.addItem(new FieldInfo(16, 8, 205520919,
            StringDecoder.decode(new byte[]{}), new ResourceDurationAccessor(Rsc.WORK_VARIANCE.Clone())));

        // Types Rsc.COST_VARIANCE as Double on a (39, 8) entry, while its (39, 8) neighbours use
        // CostValue. Rsc.BCWS, BCWP, ACWP, SV and, in addEntries, Rsc.CV follow the same Double
        // choice.
        list.addItem(new FieldInfo(39, 8, 205520920,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.COST_VARIANCE.getMapping())));

        // Adds a NullableBool accessor for Rsc.OVERALLOCATED on (4, 2). The next entry adds a
        // Double accessor for Rsc.PEAK_UNITS on (7, 8).
        list.addItem(new FieldInfo(4, 2, 205520921,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.OVERALLOCATED.getMapping())));

        list.addItem(new FieldInfo(7, 8, 205520922,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.PEAK_UNITS.getMapping())));

        // Follows 205520922 with 205520924, because 205520923 was already added at the head of the
        // list.
        list.addItem(new FieldInfo(1, 512, 205520924,
            StringDecoder.decode(new byte[]{})));

        // Adds an Integer accessor for Rsc.PERCENT_WORK_COMPLETE on a (19, 2) entry, the same pair
        // the Rsc.BOOKING_TYPE accessor uses.
        list.addItem(new FieldInfo(19, 2, 205520925,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.PERCENT_WORK_COMPLETE.getMapping())));

        // Adds 205520926 through 205520928 as (1, 512), then 205520929 as (17, 4) and 205520930 as
        // (4, 2), none with an accessor. After them, 205520931 carries a String accessor for
        // Rsc.E_MAIL_ADDRESS.
        list.addItem(new FieldInfo(1, 512, 205520926,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520927,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520928,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520929,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520930,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520931,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.E_MAIL_ADDRESS.getMapping())));

        // Adds two (0, 0) entries, 205520932 and 205520933, without accessors.
        list.addItem(new FieldInfo(0, 0, 205520932,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520933,
            StringDecoder.decode(new byte[]{})));

        // Three Duration accessors in a row on (16, 8), for Rsc.REGULAR_WORK,
        // Rsc.ACTUAL_OVERTIME_WORK and Rsc.REMAINING_OVERTIME_WORK, covering 205520934 through
        // 205520936.
        list.addItem(new FieldInfo(16, 8, 205520934,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REGULAR_WORK.getMapping())));

        list.addItem(new FieldInfo(16, 8, 205520935,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.getMapping())));

        list.addItem(new FieldInfo(16, 8, 205520936,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REMAINING_OVERTIME_WORK.getMapping())));

        // Adds 205520937 and 205520938 as (16, 8), 205520939 as (8, 8), and 205520940 and
        // 205520941 as (16, 8), all without accessors. (8, 8) appears again only at 205520986.
        list.addItem(new FieldInfo(16, 8, 205520937,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520938,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(8, 8, 205520939,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520940,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520941,
            StringDecoder.decode(new byte[]{})));

        // Adds 205520942 as (7, 8) without an accessor. The next three entries carry CostValue
        // accessors for the three overtime cost constants.
        list.addItem(new FieldInfo(7, 8, 205520942,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205520943,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.OVERTIME_COST.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520944,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520945,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CostValue.class, Rsc.REMAINING_OVERTIME_COST.getMapping())));

        // Adds 205520946 as (39, 8) without an accessor. It separates the overtime cost trio from
        // the four Double entries that follow.
        list.addItem(new FieldInfo(39, 8, 205520946,
            StringDecoder.decode(new byte[]{})));

        // Gives 205520947 through 205520950 Double accessors for Rsc.BCWS, BCWP, ACWP and SV, all
        // on (39, 8).
        list.addItem(new FieldInfo(39, 8, 205520947,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.BCWS.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520948,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.BCWP.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520949,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.ACWP.getMapping())));

        list.addItem(new FieldInfo(39, 8, 205520950,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.SV.getMapping())));

        // Adds 205520951 as (0, 0), and the next entry adds 205520952 as (17, 4).
        list.addItem(new FieldInfo(0, 0, 205520951,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520952,
            StringDecoder.decode(new byte[]{})));

        // Attaches ResourceDateFieldAccessor objects built from Rsc.AVAILABLE_FROM.Clone() and
        // Rsc.AVAILABLE_TO.Clone() to the (2, 4) entries 205520953 and 205520954.
        list.addItem(new FieldInfo(2, 4, 205520953,
            StringDecoder.decode(new byte[]{}), new ResourceDateFieldAccessor(Rsc.AVAILABLE_FROM.Clone())));

        list.addItem(new FieldInfo(2, 4, 205520954,
            StringDecoder.decode(new byte[]{}), new ResourceDateFieldAccessor(Rsc.AVAILABLE_TO.Clone())));

        // Adds 205520955 as (7, 8), followed by six (0, 0) entries, 205520956 through 205520961.
        list.addItem(new FieldInfo(7, 8, 205520955,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520956,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520957,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520958,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520959,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520960,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520961,
            StringDecoder.decode(new byte[]{})));

        // Adds 205520962 as (17, 4) and 205520963 as (1, 512), then two (0, 0) entries, 205520964
        // and 205520965.
        list.addItem(new FieldInfo(17, 4, 205520962,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520963,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520964,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520965,
            StringDecoder.decode(new byte[]{})));

        // Passes three arguments to ResourceByteFieldAccessor: Rsc.STANDARD_RATE_FORMAT.Clone(),
        // LocaleProvider.getDefault() and 1. getDefault() runs every time registerAll runs, so the
        // accessor receives whatever it returns at registration, not at a later use. The next line
        // repeats this for Rsc.OVERTIME_RATE_FORMAT.
        list.addItem(new FieldInfo(19, 2, 205520966,
            StringDecoder.decode(new byte[]{}), new ResourceByteFieldAccessor(Rsc.STANDARD_RATE_FORMAT.Clone(), LocaleProvider.getDefault(), 1)));

        list.addItem(new FieldInfo(19, 2, 205520967,
            StringDecoder.decode(new byte[]{}), new ResourceByteFieldAccessor(Rsc.OVERTIME_RATE_FORMAT.Clone(), LocaleProvider.getDefault(), 1)));

        // Eight (19, 2) entries, 205520968 through 205520975, follow the two format accessors,
        // without accessors of their own.
        list.addItem(new FieldInfo(19, 2, 205520968,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520969,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520970,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520971,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520972,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520973,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520974,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520975,
            StringDecoder.decode(new byte[]{})));

        // Adds 205520976 as (17, 4). The next entry carries a NullableBool accessor for
        // Rsc.IS_NULL on (4, 2).
        list.addItem(new FieldInfo(17, 4, 205520976,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520977,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.IS_NULL.getMapping())));

        // Adds 205520978 through 205520980 as (4, 2) without accessors.
        list.addItem(new FieldInfo(4, 2, 205520978,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520979,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520980,
            StringDecoder.decode(new byte[]{})));

        // Surrounds 205520982, the only (0, 4) entry in the file, with the (0, 0) entries
        // 205520981 and 205520983.
        list.addItem(new FieldInfo(0, 0, 205520981,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 4, 205520982,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520983,
            StringDecoder.decode(new byte[]{})));

        // Adds 205520984 (17, 4), 205520985 (7, 8), 205520986 (8, 8), 205520987 (0, 0),
        // 205520988–205520989 (4, 2), 205520990 (19, 2), and 205520991–205520992 (0, 0).
        list.addItem(new FieldInfo(17, 4, 205520984,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(7, 8, 205520985,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(8, 8, 205520986,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520987,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520988,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520989,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520990,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520991,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520992,
            StringDecoder.decode(new byte[]{})));

        // Five (1, 512) entries, 205520993 through 205520997, without accessors.
        list.addItem(new FieldInfo(1, 512, 205520993,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520994,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520995,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520996,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520997,
            StringDecoder.decode(new byte[]{})));

        // Ten (2, 4) entries, 205520998 through 205521007.
        list.addItem(new FieldInfo(2, 4, 205520998,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205520999,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521000,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521001,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521002,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521003,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521004,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521005,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521006,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521007,
            StringDecoder.decode(new byte[]{})));

        // Five (5, 8) entries, 205521008 through 205521012. After them come three (6, 4), three
        // (19, 2), three (39, 8) and ten (4, 2) entries, up to 205521031.
        list.addItem(new FieldInfo(5, 8, 205521008,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521009,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521010,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521011,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521012,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521013 through 205521015 as (6, 4).
        list.addItem(new FieldInfo(6, 4, 205521013,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521014,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521015,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521016 through 205521018 as (19, 2).
        list.addItem(new FieldInfo(19, 2, 205521016,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521017,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521018,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521019 through 205521021 as (39, 8), without the accessors that earlier (39, 8)
        // entries carry.
        list.addItem(new FieldInfo(39, 8, 205521019,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521020,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521021,
            StringDecoder.decode(new byte[]{})));

        // Ten (4, 2) entries, 205521022 through 205521031.
        list.addItem(new FieldInfo(4, 2, 205521022,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521023,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521024,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521025,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521026,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521027,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521028,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521029,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521030,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521031,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521032 as (0, 0) and 205521033 as (17, 4), before the three hyperlink String
        // accessors.
        list.addItem(new FieldInfo(0, 0, 205521032,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205521033,
            StringDecoder.decode(new byte[]{})));

        // Three String accessors on (1, 512), for Rsc.HYPERLINK, Rsc.HYPERLINK_ADDRESS and
        // Rsc.HYPERLINK_SUB_ADDRESS, covering 205521034 through 205521036.
        list.addItem(new FieldInfo(1, 512, 205521034,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK.getMapping())));

        list.addItem(new FieldInfo(1, 512, 205521035,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK_ADDRESS.getMapping())));

        list.addItem(new FieldInfo(1, 512, 205521036,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK_SUB_ADDRESS.getMapping())));

        // Adds 205521037 as (1, 512) without an accessor.
        list.addItem(new FieldInfo(1, 512, 205521037,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521038 as (17, 0), the earlier of the two (17, 0) entries in the table.
        list.addItem(new FieldInfo(17, 0, 205521038,
            StringDecoder.decode(new byte[]{})));

        // Mixes (0, 0) and (4, 2) over 205521039 through 205521047. The (4, 2) entries are
        // 205521040, 205521042 and 205521045; the rest are (0, 0).
        list.addItem(new FieldInfo(0, 0, 205521039,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521040,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521041,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521042,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521043,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521044,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521045,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521046,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521047,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521048 as (17, 4) and then three (0, 0) entries, 205521049 through 205521051.
        list.addItem(new FieldInfo(17, 4, 205521048,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521049,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521050,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521051,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521052 (17, 4), 205521053 (0, 0), 205521054 (4, 2), 205521055 (1, 512),
        // 205521056–205521057 (0, 0) and 205521058 (16, 8).
        list.addItem(new FieldInfo(17, 4, 205521052,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521053,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521054,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521055,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521056,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521057,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205521058,
            StringDecoder.decode(new byte[]{})));

        // Adds a NullableBool accessor for Rsc.CAN_LEVEL on (4, 2).
        list.addItem(new FieldInfo(4, 2, 205521059,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.CAN_LEVEL.getMapping())));

        // Adds 205521060 as (45, 2), the only entry whose first number is 45.
        list.addItem(new FieldInfo(45, 2, 205521060,
            StringDecoder.decode(new byte[]{})));

        // Adds 205521061 as (1, 0), the only (1, 0) entry. Every other entry whose first number is
        // 1 uses a nonzero second number.
        list.addItem(new FieldInfo(1, 0, 205521061,
            StringDecoder.decode(new byte[]{})));

        // Seven (39, 8) entries, 205521062 through 205521068.
        list.addItem(new FieldInfo(39, 8, 205521062,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521063,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521064,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521065,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521066,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521067,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521068,
            StringDecoder.decode(new byte[]{})));

        // Ten (2, 4) entries, 205521069 through 205521078.
        list.addItem(new FieldInfo(2, 4, 205521069,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521070,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521071,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521072,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521073,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521074,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521075,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521076,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521077,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521078,
            StringDecoder.decode(new byte[]{})));

        // Seven (6, 4) entries, 205521079 through 205521085.
        list.addItem(new FieldInfo(6, 4, 205521079,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521080,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521081,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521082,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521083,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521084,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521085,
            StringDecoder.decode(new byte[]{})));

        // Five (2, 4) entries, 205521086 through 205521090.
        list.addItem(new FieldInfo(2, 4, 205521086,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521087,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521088,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521089,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521090,
            StringDecoder.decode(new byte[]{})));

        // Ten (4, 2) entries, 205521091 through 205521100.
        list.addItem(new FieldInfo(4, 2, 205521091,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521092,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521093,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521094,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521095,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521096,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521097,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521098,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521099,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521100,
            StringDecoder.decode(new byte[]{})));

        // Fifteen (5, 8) entries, 205521101 through 205521115 (115 − 101 + 1 = 15).
        list.addItem(new FieldInfo(5, 8, 205521101,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521102,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521103,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521104,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521105,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521106,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521107,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521108,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521109,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521110,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521111,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521112,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521113,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521114,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521115,
            StringDecoder.decode(new byte[]{})));

        // Five (2, 4) entries, 205521116 through 205521120.
        list.addItem(new FieldInfo(2, 4, 205521116,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521117,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521118,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521119,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521120,
            StringDecoder.decode(new byte[]{})));

        // Twenty (1, 512) entries, 205521121 through 205521140, none with an accessor.
        list.addItem(new FieldInfo(1, 512, 205521121,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521122,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521123,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521124,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521125,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521126,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521127,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521128,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521129,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521130,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521131,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521132,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521133,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521134,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521135,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521136,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521137,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521138,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521139,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521140,
            StringDecoder.decode(new byte[]{})));

        // Seven (19, 2) entries, 205521141 through 205521147.
        list.addItem(new FieldInfo(19, 2, 205521141,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521142,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521143,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521144,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521145,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521146,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521147,
            StringDecoder.decode(new byte[]{})));

        // Adds a String accessor for Rsc.PHONETICS on the (1, 512) entry 205521148.
        list.addItem(new FieldInfo(1, 512, 205521148,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.PHONETICS.getMapping())));

        // Adds the last three entries of this method: 205521149 (17, 4), 205521150 (0, 0) and
        // 205521151 (19, 2). addEntries continues at 205521152.
        list.addItem(new FieldInfo(17, 4, 205521149,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521150,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521151,
            StringDecoder.decode(new byte[]{})));
    }
	// Registers the field definitions with ids 205521152 to 205521338.
	private static void addEntries(ItemList<FieldInfo> items)
	{
		// Starts with a mixed stretch: 205521152 (4, 2), 205521153 (6, 4), 205521154 (7, 8),
		// 205521155–205521156 (2, 4) and 205521157 (4, 2).
		items.addItem(new FieldInfo(4, 2, 205521152, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(6, 4, 205521153, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(7, 8, 205521154, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521155, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521156, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521157, StringDecoder.decode(new byte[]{})));
		// Attaches ResourceKeyMapping built from Rsc.FINISH.Clone() to the (2, 4) entry 205521158.
		// The same class wraps Rsc.START at 205521161, again on (2, 4).
		items.addItem(new FieldInfo(2, 4, 205521158, StringDecoder.decode(new byte[]{}), new ResourceKeyMapping(Rsc.FINISH.Clone())));
		items.addItem(new FieldInfo(6, 4, 205521159, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521160, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521161, StringDecoder.decode(new byte[]{}), new ResourceKeyMapping(Rsc.START.Clone())));
		items.addItem(new FieldInfo(4, 2, 205521162, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521163, StringDecoder.decode(new byte[]{})));
		// Types Rsc.CV as Double on (39, 8), matching the Double choice for Rsc.COST_VARIANCE in
		// addResourceFields.
		items.addItem(new FieldInfo(39, 8, 205521164, StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.CV.getMapping())));
		items.addItem(new FieldInfo(1, 512, 205521165, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521166, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521167, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521168, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521169, StringDecoder.decode(new byte[]{})));
		// Adds 205521170 and 205521171 as (25, 16) without accessors, unlike the two (25, 16)
		// entries in addFieldDefinitions that carry TextValueResourceHandler.
		items.addItem(new FieldInfo(25, 16, 205521170, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(25, 16, 205521171, StringDecoder.decode(new byte[]{})));
		// Adds 205521172 and 205521173 as (0, 0), then ten alternating pairs. From 205521174 to
		// 205521193, even values take (1, 512) and odd values (0, 0); 205521192 is (1, 512) and
		// 205521193 is (0, 0).
		items.addItem(new FieldInfo(0, 0, 205521172, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521173, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521174, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521175, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521176, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521177, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521178, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521179, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521180, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521181, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521182, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521183, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521184, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521185, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521186, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521187, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521188, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521189, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521190, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521191, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521192, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521193, StringDecoder.decode(new byte[]{})));
		// Gives 205521194 a ResourceTypeHandler built with no arguments, on (4, 2). The next entry
		// adds a String accessor for Rsc.MATERIAL_LABEL.
		items.addItem(new FieldInfo(4, 2, 205521194, StringDecoder.decode(new byte[]{}), new ResourceTypeHandler()));
		items.addItem(new FieldInfo(1, 512, 205521195, StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.MATERIAL_LABEL.getMapping())));
		// Adds 205521196 as (14, 2), the only entry whose first number is 14. Then come 205521197
		// (39, 8) and 205521198 (1, 512).
		items.addItem(new FieldInfo(14, 2, 205521196, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521197, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521198, StringDecoder.decode(new byte[]{})));
		// Adds 205521199–205521202 (4, 2), 205521203 (17, 4), 205521204 (19, 2), 205521205 (4, 2)
		// and 205521206 (19, 2).
		items.addItem(new FieldInfo(4, 2, 205521199, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521200, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521201, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521202, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521203, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521204, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521205, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521206, StringDecoder.decode(new byte[]{})));
		// Adds a String accessor for Rsc.WINDOWS_USER_ACCOUNT on (1, 512). After it come 205521208
		// (1, 512) and 205521209–205521210 (19, 2).
		items.addItem(new FieldInfo(1, 512, 205521207, StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.WINDOWS_USER_ACCOUNT.getMapping())));
		items.addItem(new FieldInfo(1, 512, 205521208, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521209, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521210, StringDecoder.decode(new byte[]{})));
		// Twenty-three (4, 2) entries, 205521211 through 205521233 (233 − 211 + 1 = 23).
		items.addItem(new FieldInfo(4, 2, 205521211, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521212, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521213, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521214, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521215, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521216, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521217, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521218, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521219, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521220, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521221, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521222, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521223, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521224, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521225, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521226, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521227, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521228, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521229, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521230, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521231, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521232, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521233, StringDecoder.decode(new byte[]{})));
		// Adds 205521234 (1, 512), 205521235 (4, 2) and 205521236 (1, 512).
		items.addItem(new FieldInfo(1, 512, 205521234, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(4, 2, 205521235, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521236, StringDecoder.decode(new byte[]{})));
		// Adds 205521237 with a null name, the only null name in this method.
		items.addItem(new FieldInfo(0, 0, 205521237, null));
		// Begins ten blocks of ten entries in this order: (16, 8), (39, 8), (17, 4), (1, 512),
		// (19, 2), (17, 4), (2, 4), (2, 4), (0, 0), (0, 0). Block k starts at 205521238 + 10k for
		// k from 0 to 9, so the pattern repeats every ten lines.
		items.addItem(new FieldInfo(16, 8, 205521238, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521239, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521240, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521241, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521242, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521243, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521244, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521245, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521246, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521247, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521248, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521249, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521250, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521251, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521252, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521253, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521254, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521255, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521256, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521257, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521258, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521259, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521260, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521261, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521262, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521263, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521264, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521265, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521266, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521267, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521268, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521269, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521270, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521271, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521272, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521273, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521274, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521275, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521276, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521277, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521278, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521279, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521280, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521281, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521282, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521283, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521284, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521285, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521286, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521287, StringDecoder.decode(new byte[]{})));
		// Block k = 5 starts here: 205521238 + 50 = 205521288. Its (1, 512) entry is 205521291 and
		// its (0, 0) pair is 205521296–205521297.
		items.addItem(new FieldInfo(16, 8, 205521288, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521289, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521290, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521291, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521292, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521293, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521294, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521295, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521296, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521297, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521298, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521299, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521300, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521301, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521302, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521303, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521304, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521305, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521306, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521307, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521308, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521309, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521310, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521311, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521312, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521313, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521314, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521315, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521316, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521317, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(16, 8, 205521318, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521319, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521320, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521321, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521322, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521323, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521324, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521325, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521326, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521327, StringDecoder.decode(new byte[]{})));
		// Starts the last block, k = 9, at 205521328. It ends with the (0, 0) pair
		// 205521336–205521337.
		items.addItem(new FieldInfo(16, 8, 205521328, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(39, 8, 205521329, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521330, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(1, 512, 205521331, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(19, 2, 205521332, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(17, 4, 205521333, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521334, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(2, 4, 205521335, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521336, StringDecoder.decode(new byte[]{})));
		items.addItem(new FieldInfo(0, 0, 205521337, StringDecoder.decode(new byte[]{})));
		// Adds 205521338 as (1, 512) after the last block, without starting another.
		// populateFieldDescriptors continues at 205521339.
		items.addItem(new FieldInfo(1, 512, 205521338, StringDecoder.decode(new byte[]{})));
	}
}
