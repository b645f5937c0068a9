/*
 * Builds one long table of FieldInfo descriptors by appending them to a list the caller supplies;
 * the class holds no state of its own. The single entry point, fillTable, runs seven filling steps
 * in a fixed order: the six private methods here plus TaskFieldSpecs.addTaskFieldSpecs. Each
 * FieldInfo gets two small integers, an id, a fourth argument that is either a
 * StringDecoder.decode result or null, and sometimes a fifth handler object. That handler, for
 * example a TaskFieldHandler, DateFieldHandler or WorkDurationUpdater, ties the id to a Tsk
 * mapping. Within each group the ids rise by one per entry, except for one entry that
 * addTaskFields3 adds first. From addRecords onward, each group starts one id after the previous
 * group ends.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.Optional;


/**
 * Has only static methods and no fields, so the list passed to fillTable is the only thing
 * written. Nothing built here survives the call except through the FieldInfo objects appended to
 * that list. The class and fillTable are package-private, so only code in com.aspose.tasks can
 * build the table this way. None of the six private methods checks its argument or the list's
 * contents. Each one appends a fixed number of entries whose ids are written as literals, so
 * nothing renumbers later ids when a line is added or removed.
 */
class RecordTable2 {

    /**
     * Appends 200 entries with ids 188744279 through 188744478 (478 − 279 + 1 = 200). They come as
     * runs that share the same first two arguments: 10, 30, 10, 10, 40 and 40 entries, then 30
     * alternating pairs. No entry here takes a fifth argument, so all use the four-argument
     * FieldInfo constructor. fillTable calls this right after addRecords, whose last id is
     * 188744278, so the id sequence continues across the two methods without a gap.
     */
    private static void populateEntries(ItemList<FieldInfo> items) {
        // First run: ten entries with 39 and 8, ids 188744279 to 188744288. addDefaultRecords has
        // a run of the same shape and length starting at 188744529, exactly 250 ids later. The
        // next three runs here line up with runs in addDefaultRecords at that same 250-id offset.
        items.addItem(new FieldInfo(39, 8, 188744279, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744280, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744281, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744282, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744283, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744284, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744285, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744286, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744287, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744288, StringDecoder.decode(new byte[]{})));
        // Thirty entries with 2 and 4, ids 188744289 to 188744318 (318 − 289 + 1 = 30). The
        // counterpart run in addDefaultRecords begins at 188744539, again 250 ids on.
        items.addItem(new FieldInfo(2, 4, 188744289, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744290, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744291, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744292, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744293, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744294, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744295, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744296, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744297, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744298, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744299, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744300, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744301, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744302, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744303, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744304, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744305, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744306, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744307, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744308, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744309, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744310, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744311, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744312, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744313, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744314, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744315, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744316, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744317, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744318, StringDecoder.decode(new byte[]{})));
        // Ten entries with 6 and 4, ids 188744319 to 188744328. The matching run in
        // addDefaultRecords starts at 188744569.
        items.addItem(new FieldInfo(6, 4, 188744319, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744320, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744321, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744322, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744323, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744324, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744325, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744326, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744327, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744328, StringDecoder.decode(new byte[]{})));
        // These ten entries with 19 and 2 (ids 188744329 to 188744338) are the only ones in this
        // method that pass null as the fourth argument instead of a StringDecoder.decode result.
        // The matching run in addDefaultRecords, ids 188744579 to 188744588, passes decoded
        // values. So the same pair of leading numbers appears with either form of fourth argument
        // in the table.
        items.addItem(new FieldInfo(19, 2, 188744329, null));
        items.addItem(new FieldInfo(19, 2, 188744330, null));
        items.addItem(new FieldInfo(19, 2, 188744331, null));
        items.addItem(new FieldInfo(19, 2, 188744332, null));
        items.addItem(new FieldInfo(19, 2, 188744333, null));
        items.addItem(new FieldInfo(19, 2, 188744334, null));
        items.addItem(new FieldInfo(19, 2, 188744335, null));
        items.addItem(new FieldInfo(19, 2, 188744336, null));
        items.addItem(new FieldInfo(19, 2, 188744337, null));
        items.addItem(new FieldInfo(19, 2, 188744338, null));
        // Forty entries with 4 and 2, ids 188744339 to 188744378 (378 − 339 + 1 = 40). The
        // forty-entry counterpart in addDefaultRecords starts at 188744649, which is 310 ids later
        // rather than 250, because addDefaultRecords places its 1-and-512 and 0-and-0 runs before
        // its forty-entry runs.
        items.addItem(new FieldInfo(4, 2, 188744339, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744340, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744341, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744342, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744343, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744344, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744345, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744346, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744347, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744348, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744349, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744350, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744351, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744352, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744353, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744354, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744355, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744356, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744357, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744358, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744359, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744360, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744361, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744362, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744363, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744364, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744365, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744366, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744367, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744368, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744369, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744370, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744371, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744372, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744373, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744374, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744375, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744376, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744377, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 188744378, StringDecoder.decode(new byte[]{})));
        // Forty entries with 5 and 8, ids 188744379 to 188744418. addDefaultRecords repeats this
        // run from 188744689, also 310 ids later, keeping the same order of the two forty-entry
        // runs.
        items.addItem(new FieldInfo(5, 8, 188744379, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744380, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744381, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744382, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744383, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744384, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744385, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744386, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744387, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744388, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744389, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744390, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744391, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744392, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744393, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744394, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744395, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744396, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744397, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744398, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744399, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744400, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744401, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744402, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744403, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744404, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744405, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744406, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744407, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744408, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744409, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744410, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744411, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744412, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744413, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744414, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744415, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744416, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744417, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744418, StringDecoder.decode(new byte[]{})));
        // From 188744419 to 188744478 the entries alternate: odd ids get 1 and 512, even ids get 0
        // and 0, giving 60 entries or 30 pairs. addDefaultRecords holds the same 30 + 30 mix but
        // groups each kind together. Each id here is a literal, so deleting one line leaves a hole
        // in the sequence and breaks the odd/even alternation for that pair only.
        items.addItem(new FieldInfo(1, 512, 188744419, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744420, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744421, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744422, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744423, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744424, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744425, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744426, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744427, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744428, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744429, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744430, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744431, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744432, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744433, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744434, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744435, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744436, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744437, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744438, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744439, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744440, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744441, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744442, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744443, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744444, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744445, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744446, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744447, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744448, StringDecoder.decode(new byte[]{})));
        // Midpoint of the alternating run: 188744449 is odd and so has 1 and 512, while 188744450
        // is even and has 0 and 0, as the rule for this run requires.
        items.addItem(new FieldInfo(1, 512, 188744449, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744450, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744451, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744452, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744453, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744454, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744455, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744456, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744457, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744458, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744459, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744460, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744461, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744462, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744463, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744464, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744465, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744466, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744467, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744468, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744469, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744470, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744471, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744472, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744473, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744474, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744475, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744476, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 188744477, StringDecoder.decode(new byte[]{})));
        // Last entry of the method, id 188744478, which is even and so has 0 and 0.
        // addDefaultRecords, which fillTable calls next, starts at 188744479.
        items.addItem(new FieldInfo(0, 0, 188744478, StringDecoder.decode(new byte[]{})));
    }

	// Adds the default field records to the list.
	private static void addDefaultRecords(ItemList<FieldInfo> items)
	{
		// Lays down ten handler-less runs with ids 188744479 to 188744728, 250 entries in all. In
		// order they are 40 of 1 and 512, 10 of 4 and 2, 10 of 39 and 8, 30 of 2 and 4, 10 of 6
		// and 4, 10 of 19 and 2, 30 of 1 and 512, 30 of 0 and 0, 40 of 4 and 2, and 40 of 5 and 8
		// (40 + 10 + 10 + 30 + 10 + 10 + 30 + 30 + 40 + 40 = 250). Every entry passes a
		// StringDecoder.decode result as the fourth argument; none passes null.
		items.addItem(new FieldInfo(1, 512, 188744479, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744480, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744481, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744482, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744483, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744484, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744485, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744486, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744487, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744488, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744489, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744490, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744491, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744492, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744493, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744494, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744495, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744496, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744497, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744498, StringDecoder.decode(new byte[] {})));
		// Still inside the opening run of forty 1-and-512 entries; 188744499 is the 21st (499 −
		// 479 + 1).
		items.addItem(new FieldInfo(1, 512, 188744499, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744500, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744501, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744502, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744503, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744504, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744505, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744506, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744507, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744508, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744509, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744510, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744511, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744512, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744513, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744514, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744515, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744516, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744517, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744518, StringDecoder.decode(new byte[] {})));
		// Ten entries with 4 and 2, ids 188744519 to 188744528, placed between the opening
		// 1-and-512 run and the 39-and-8 run. populateEntries has no ten-entry run of this pair;
		// its only 4-and-2 run has forty entries.
		items.addItem(new FieldInfo(4, 2, 188744519, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744520, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744521, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744522, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744523, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744524, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744525, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744526, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744527, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744528, StringDecoder.decode(new byte[] {})));
		// Ten entries with 39 and 8, ids 188744529 to 188744538. This is the counterpart of the
		// opening run of populateEntries at 188744279, 250 ids earlier.
		items.addItem(new FieldInfo(39, 8, 188744529, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744530, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744531, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744532, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744533, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744534, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744535, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744536, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744537, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(39, 8, 188744538, StringDecoder.decode(new byte[] {})));
		// Thirty entries with 2 and 4, ids 188744539 to 188744568, mirroring populateEntries' run
		// at 188744289.
		items.addItem(new FieldInfo(2, 4, 188744539, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744540, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744541, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744542, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744543, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744544, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744545, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744546, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744547, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744548, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744549, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744550, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744551, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744552, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744553, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744554, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744555, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744556, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744557, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744558, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744559, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744560, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744561, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744562, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744563, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744564, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744565, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744566, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744567, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(2, 4, 188744568, StringDecoder.decode(new byte[] {})));
		// Ten entries with 6 and 4, ids 188744569 to 188744578.
		items.addItem(new FieldInfo(6, 4, 188744569, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744570, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744571, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744572, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744573, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744574, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744575, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744576, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744577, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(6, 4, 188744578, StringDecoder.decode(new byte[] {})));
		// Ten entries with 19 and 2, ids 188744579 to 188744588. Unlike the run of the same shape
		// in populateEntries, these pass a decoded fourth argument rather than null.
		items.addItem(new FieldInfo(19, 2, 188744579, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744580, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744581, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744582, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744583, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744584, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744585, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744586, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744587, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(19, 2, 188744588, StringDecoder.decode(new byte[] {})));
		// Thirty entries with 1 and 512, ids 188744589 to 188744618, followed directly by thirty
		// with 0 and 0. populateEntries holds the same split but interleaves the two kinds one by
		// one.
		items.addItem(new FieldInfo(1, 512, 188744589, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744590, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744591, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744592, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744593, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744594, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744595, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744596, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744597, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744598, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744599, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744600, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744601, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744602, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744603, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744604, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744605, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744606, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744607, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744608, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744609, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744610, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744611, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744612, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744613, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744614, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744615, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744616, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744617, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(1, 512, 188744618, StringDecoder.decode(new byte[] {})));
		// Thirty entries with 0 and 0, ids 188744619 to 188744648 (648 − 619 + 1 = 30).
		items.addItem(new FieldInfo(0, 0, 188744619, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744620, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744621, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744622, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744623, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744624, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744625, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744626, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744627, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744628, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744629, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744630, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744631, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744632, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744633, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744634, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744635, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744636, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744637, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744638, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744639, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744640, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744641, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744642, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744643, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744644, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744645, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744646, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744647, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(0, 0, 188744648, StringDecoder.decode(new byte[] {})));
		// Forty entries with 4 and 2, ids 188744649 to 188744688, the counterpart of
		// populateEntries' run at 188744339.
		items.addItem(new FieldInfo(4, 2, 188744649, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744650, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744651, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744652, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744653, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744654, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744655, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744656, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744657, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744658, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744659, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744660, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744661, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744662, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744663, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744664, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744665, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744666, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744667, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744668, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744669, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744670, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744671, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744672, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744673, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744674, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744675, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744676, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744677, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744678, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744679, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744680, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744681, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744682, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744683, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744684, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744685, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744686, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744687, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(4, 2, 188744688, StringDecoder.decode(new byte[] {})));
		// Forty entries with 5 and 8, ids 188744689 to 188744728. The last id is one below
		// 188744729, where addTaskFields starts when fillTable calls it next.
		items.addItem(new FieldInfo(5, 8, 188744689, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744690, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744691, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744692, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744693, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744694, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744695, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744696, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744697, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744698, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744699, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744700, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744701, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744702, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744703, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744704, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744705, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744706, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744707, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744708, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744709, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744710, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744711, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744712, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744713, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744714, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744715, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744716, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744717, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744718, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744719, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744720, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744721, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744722, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744723, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744724, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744725, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744726, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744727, StringDecoder.decode(new byte[] {})));
		items.addItem(new FieldInfo(5, 8, 188744728, StringDecoder.decode(new byte[] {})));
	}

    // Registers the task field descriptors: type, size, field id, name and optional value handler.
    private static void addTaskFields(com.aspose.tasks.private_.collections.ItemList<FieldInfo> list) {
        // Seventy entries with 1 and 512 and no handler open the method, ids 188744729 to
        // 188744798 (798 − 729 + 1 = 70). Of the method's 159 entries, which run up to 188744887,
        // 13 take a fifth argument; the rest use the four-argument constructor. The handlers here
        // include the class's only TaskStringFieldAdapter and only TaskBinaryCodec.
        list.addItem(new FieldInfo(1, 512, 188744729, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744730, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744731, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744732, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744733, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744734, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744735, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744736, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744737, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744738, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744739, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744740, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744741, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744742, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744743, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744744, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744745, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744746, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744747, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744748, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744749, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744750, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744751, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744752, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744753, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744754, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744755, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744756, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744757, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744758, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744759, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744760, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744761, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744762, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744763, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744764, StringDecoder.decode(new byte[]{})));
        // Id 188744765 is the 37th of the seventy leading 1-and-512 entries (765 − 729 + 1).
        list.addItem(new FieldInfo(1, 512, 188744765, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744766, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744767, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744768, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744769, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744770, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744771, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744772, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744773, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744774, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744775, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744776, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744777, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744778, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744779, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744780, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744781, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744782, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744783, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744784, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744785, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744786, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744787, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744788, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744789, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744790, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744791, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744792, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744793, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744794, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744795, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744796, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744797, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744798, StringDecoder.decode(new byte[]{})));

        // Id 188744799 is bound through a TaskFieldHandler built from Integer.class and the
        // PHYSICAL_PERCENT_COMPLETE mapping. Its neighbour 188744800 has the same 19 and 2 but no
        // handler, so the leading pair alone does not decide whether an entry is tied to a task
        // property.
        list.addItem(new FieldInfo(19, 2, 188744799, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Integer.class, Tsk.PHYSICAL_PERCENT_COMPLETE.getMapping())));
        list.addItem(new FieldInfo(19, 2, 188744800, StringDecoder.decode(new byte[]{})));
        // Entry 188744801 pairs 0 with 4. The class uses that pair only here and at 188743885 in
        // addTaskFields3.
        list.addItem(new FieldInfo(0, 4, 188744801, StringDecoder.decode(new byte[]{})));

        // EARNED_VALUE_METHOD binds Integer.class on a 19-and-2 entry, the pairing most 19-and-2
        // handlers in the class use.
        list.addItem(new FieldInfo(19, 2, 188744802, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Integer.class, Tsk.EARNED_VALUE_METHOD.getMapping())));
        list.addItem(new FieldInfo(0, 0, 188744803, StringDecoder.decode(new byte[]{})));
        // Entries 188744804 and 188744805 pass null as the fourth argument, the first nulls in
        // this method. The next nulls appear in the seven-entry blocks that start at 188744853.
        list.addItem(new FieldInfo(4, 2, 188744804, null));
        list.addItem(new FieldInfo(0, 0, 188744805, null));
        // Entries 188744806 to 188744808 have shapes used elsewhere with handlers (2 and 4, 19 and
        // 2) but carry none themselves.
        list.addItem(new FieldInfo(2, 4, 188744806, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(19, 2, 188744807, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(19, 2, 188744808, StringDecoder.decode(new byte[]{})));
        // Ten more 1-and-512 entries without handlers, ids 188744809 to 188744818 (818 − 809 + 1 =
        // 10).
        list.addItem(new FieldInfo(1, 512, 188744809, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744810, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744811, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744812, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744813, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744814, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744815, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744816, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744817, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744818, StringDecoder.decode(new byte[]{})));
        // Two 16-and-8 entries bind Duration.class to the protected actual work and protected
        // actual overtime work mappings. Elsewhere Duration.class pairs with WORK, ACTUAL_WORK and
        // the other work mappings in addTaskFields3, and with BUDGET_WORK further down. Every
        // Duration-bound TaskFieldHandler in the class sits on a 16-and-8 entry.
        list.addItem(new FieldInfo(16, 8, 188744819, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Duration.class, Tsk.ACTUAL_WORK_PROTECTED.getMapping())));
        list.addItem(new FieldInfo(16, 8, 188744820, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Duration.class, Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.getMapping())));
        // Two handler-less 0-and-0 entries, 188744821 and 188744822, sit between the
        // protected-work entries and the GUID entry.
        list.addItem(new FieldInfo(0, 0, 188744821, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744822, StringDecoder.decode(new byte[]{})));
        // Entry 188744823 uses a TaskStringFieldAdapter over Tsk.GUID instead of a
        // TaskFieldHandler, the only such adapter in the class. The entries at 188744824,
        // 188744826, 188744831, 188744848 and 188744849 share the 25 and 16 pair but take no
        // handler.
        list.addItem(new FieldInfo(25, 16, 188744823, StringDecoder.decode(new byte[]{}), new TaskStringFieldAdapter(Tsk.GUID.Clone())));
        list.addItem(new FieldInfo(25, 16, 188744824, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(5, 8, 188744825, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(25, 16, 188744826, StringDecoder.decode(new byte[]{})));
        // COMMITMENT_TYPE binds Integer.class on 19 and 2, as PRIORITY and PERCENT_COMPLETE do in
        // addTaskFields3.
        list.addItem(new FieldInfo(19, 2, 188744827, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Integer.class, Tsk.COMMITMENT_TYPE.getMapping())));
        // The 20-and-0 pair appears thirteen times between 188744828 and 188744844. Only 188744829
        // has a handler: a TaskBinaryCodec built with no arguments, unlike the handlers around it,
        // which are each given a Tsk mapping or key.
        list.addItem(new FieldInfo(20, 0, 188744828, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744829, StringDecoder.decode(new byte[]{}), new TaskBinaryCodec()));
        // Entries 188744830 and 188744831 keep the 6-and-4 and 25-and-16 shapes without handlers,
        // between the codec entry and the commitment dates.
        list.addItem(new FieldInfo(6, 4, 188744830, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(25, 16, 188744831, StringDecoder.decode(new byte[]{})));
        // COMMITMENT_START and COMMITMENT_FINISH use DateFieldHandler. Every DateFieldHandler
        // entry in this class has 2 and 4 as its first two arguments.
        list.addItem(new FieldInfo(2, 4, 188744832, StringDecoder.decode(new byte[]{}), new DateFieldHandler(Tsk.COMMITMENT_START)));
        list.addItem(new FieldInfo(2, 4, 188744833, StringDecoder.decode(new byte[]{}), new DateFieldHandler(Tsk.COMMITMENT_FINISH.Clone())));
        // Eleven 20-and-0 entries without handlers, ids 188744834 to 188744844 (844 − 834 + 1 =
        // 11). Together with 188744828 and 188744829 they make the thirteen 20-and-0 entries in
        // the class.
        list.addItem(new FieldInfo(20, 0, 188744834, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744835, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744836, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744837, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744838, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744839, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744840, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744841, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744842, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744843, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(20, 0, 188744844, StringDecoder.decode(new byte[]{})));
        // IS_PUBLISHED binds NullableBool.class, while some other 4-and-2 entries (IS_MARKED,
        // IS_SUMMARY, IS_SUBPROJECT, IS_EXTERNAL_TASK, WARNING) bind Boolean.class. When a new
        // 4-and-2 entry is added, the value class has to be chosen for that property rather than
        // taken from the nearest line.
        list.addItem(new FieldInfo(4, 2, 188744845, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(NullableBool.class, Tsk.IS_PUBLISHED.getMapping())));
        // STATUS_MANAGER binds String.class on a 1-and-512 entry. Most String-bound handlers in
        // the class, such as NAME, WBS and CONTACT, use this shape; NOTES_RTF is the exception.
        list.addItem(new FieldInfo(1, 512, 188744846, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(String.class, Tsk.STATUS_MANAGER.getMapping())));
        // Entries 188744847 to 188744850 mix 1-and-512 and 25-and-16 shapes and take no handler.
        list.addItem(new FieldInfo(1, 512, 188744847, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(25, 16, 188744848, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(25, 16, 188744849, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(1, 512, 188744850, StringDecoder.decode(new byte[]{})));
        // BUDGET_WORK binds Duration.class and BUDGET_COST binds CostValue, the same split WORK
        // and COST use at the start of addTaskFields3.
        list.addItem(new FieldInfo(16, 8, 188744851, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(Duration.class, Tsk.BUDGET_WORK.getMapping())));
        list.addItem(new FieldInfo(39, 8, 188744852, StringDecoder.decode(new byte[]{}), new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class, Tsk.BUDGET_COST.getMapping())));
        // From 188744853 a seven-entry block repeats: 9 and 2, two of 2 and 4, 16 and 8, 39 and 8,
        // then two of 0 and 0 with null as the fourth argument. It occurs five times here
        // (188744853 to 188744887) and six more times at the start of addTaskFields2 (188744888 to
        // 188744929). That gives 77 ids in all (11 × 7), and the split between the two methods
        // falls on a block boundary.
        list.addItem(new FieldInfo(9, 2, 188744853, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744854, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744855, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(16, 8, 188744856, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(39, 8, 188744857, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744858, null));
        list.addItem(new FieldInfo(0, 0, 188744859, null));
        // Second block, ids 188744860 to 188744866. Each block's first id is seven above the one
        // before (853 + 7 = 860), and its two trailing 0-and-0 entries pass null.
        list.addItem(new FieldInfo(9, 2, 188744860, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744861, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744862, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(16, 8, 188744863, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(39, 8, 188744864, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744865, null));
        list.addItem(new FieldInfo(0, 0, 188744866, null));
        // Third block, ids 188744867 to 188744873.
        list.addItem(new FieldInfo(9, 2, 188744867, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744868, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744869, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(16, 8, 188744870, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(39, 8, 188744871, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744872, null));
        list.addItem(new FieldInfo(0, 0, 188744873, null));
        // Fourth block, ids 188744874 to 188744880.
        list.addItem(new FieldInfo(9, 2, 188744874, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744875, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744876, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(16, 8, 188744877, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(39, 8, 188744878, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744879, null));
        list.addItem(new FieldInfo(0, 0, 188744880, null));
        // Fifth block, ids 188744881 to 188744887, ending the method. addTaskFields2 picks up at
        // 188744888 with the sixth block, so any change to the block shape has to be made in both
        // methods.
        list.addItem(new FieldInfo(9, 2, 188744881, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744882, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(2, 4, 188744883, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(16, 8, 188744884, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(39, 8, 188744885, StringDecoder.decode(new byte[]{})));
        list.addItem(new FieldInfo(0, 0, 188744886, null));
        list.addItem(new FieldInfo(0, 0, 188744887, null));
    }

    /**
     * Appends ids 188744888 to 188745085, 198 entries (1085 − 888 + 1), and is the last step of
     * fillTable. It opens with the remaining six seven-entry blocks begun in addTaskFields, then
     * holds mostly handler-less entries, many with null as the fourth argument. Interleaved among
     * them are handlers for IS_ACTIVE, IS_MANUAL, WARNING, MANUAL_START, MANUAL_FINISH, the three
     * text mappings, and a second WorkDurationUpdater bound to DURATION.
     */
    private static void addTaskFields2(ItemList<FieldInfo> entries) {
        // Sixth block of the 9/2, 2/4, 2/4, 16/8, 39/8, 0/0, 0/0 pattern, ids 188744888 to
        // 188744894.
        entries.addItem(new FieldInfo(9, 2, 188744888, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744889, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744890, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744891, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744892, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744893, null));
        entries.addItem(new FieldInfo(0, 0, 188744894, null));
        // Seventh block, ids 188744895 to 188744901.
        entries.addItem(new FieldInfo(9, 2, 188744895, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744896, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744897, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744898, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744899, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744900, null));
        entries.addItem(new FieldInfo(0, 0, 188744901, null));
        // Eighth block, ids 188744902 to 188744908.
        entries.addItem(new FieldInfo(9, 2, 188744902, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744903, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744904, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744905, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744906, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744907, null));
        entries.addItem(new FieldInfo(0, 0, 188744908, null));
        // Ninth block, ids 188744909 to 188744915.
        entries.addItem(new FieldInfo(9, 2, 188744909, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744910, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744911, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744912, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744913, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744914, null));
        entries.addItem(new FieldInfo(0, 0, 188744915, null));
        // Tenth block, ids 188744916 to 188744922.
        entries.addItem(new FieldInfo(9, 2, 188744916, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744917, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744918, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744919, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744920, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744921, null));
        entries.addItem(new FieldInfo(0, 0, 188744922, null));
        // Eleventh and last block, ids 188744923 to 188744929 (888 + 5 × 7 = 923).
        entries.addItem(new FieldInfo(9, 2, 188744923, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744924, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744925, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188744926, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(39, 8, 188744927, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744928, null));
        entries.addItem(new FieldInfo(0, 0, 188744929, null));
        // After the blocks come one 17-and-4 entry, four 0-and-0 entries and one 2-and-4 entry,
        // ids 188744930 to 188744935. All six have decoded fourth arguments.
        entries.addItem(new FieldInfo(17, 4, 188744930, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744931, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744932, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744933, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(0, 0, 188744934, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744935, StringDecoder.decode(new byte[]{})));
        // From 188744936 to 188744955 every entry passes null as the fourth argument. The twenty
        // entries are one 4 and 2, six 3 and 8, nine 16 and 8, two 2 and 4, one 16 and 8, and one
        // 3 and 8 (1 + 6 + 9 + 2 + 1 + 1 = 20).
        entries.addItem(new FieldInfo(4, 2, 188744936, null));
        entries.addItem(new FieldInfo(3, 8, 188744937, null));
        entries.addItem(new FieldInfo(3, 8, 188744938, null));
        entries.addItem(new FieldInfo(3, 8, 188744939, null));
        entries.addItem(new FieldInfo(3, 8, 188744940, null));
        entries.addItem(new FieldInfo(3, 8, 188744941, null));
        entries.addItem(new FieldInfo(3, 8, 188744942, null));
        entries.addItem(new FieldInfo(16, 8, 188744943, null));
        entries.addItem(new FieldInfo(16, 8, 188744944, null));
        entries.addItem(new FieldInfo(16, 8, 188744945, null));
        entries.addItem(new FieldInfo(16, 8, 188744946, null));
        entries.addItem(new FieldInfo(16, 8, 188744947, null));
        entries.addItem(new FieldInfo(16, 8, 188744948, null));
        entries.addItem(new FieldInfo(16, 8, 188744949, null));
        entries.addItem(new FieldInfo(16, 8, 188744950, null));
        entries.addItem(new FieldInfo(16, 8, 188744951, null));
        entries.addItem(new FieldInfo(2, 4, 188744952, null));
        entries.addItem(new FieldInfo(2, 4, 188744953, null));
        entries.addItem(new FieldInfo(16, 8, 188744954, null));
        entries.addItem(new FieldInfo(3, 8, 188744955, null));
        // Entry 188744956 returns to a decoded fourth argument; 188744957 and 188744958 are null
        // again.
        entries.addItem(new FieldInfo(1, 512, 188744956, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(2, 4, 188744957, null));
        entries.addItem(new FieldInfo(2, 4, 188744958, null));
        // IS_ACTIVE and IS_MANUAL bind NullableBool.class. Entry 188744961, between them and
        // WARNING, has the same 4 and 2 but no handler. WARNING binds Boolean.class, so three
        // neighbouring entries of one shape differ in handler and value class.
        entries.addItem(new FieldInfo(4, 2, 188744959, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(NullableBool.class, Tsk.IS_ACTIVE.getMapping())));
        entries.addItem(new FieldInfo(4, 2, 188744960, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(NullableBool.class, Tsk.IS_MANUAL.getMapping())));
        entries.addItem(new FieldInfo(4, 2, 188744961, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(4, 2, 188744962, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(Boolean.class, Tsk.WARNING.getMapping())));
        // MANUAL_START and MANUAL_FINISH use DateFieldHandler, keeping the 2-and-4 shape that
        // every DateFieldHandler entry here has.
        entries.addItem(new FieldInfo(2, 4, 188744963, StringDecoder.decode(new byte[]{}),
                new DateFieldHandler(Tsk.MANUAL_START.Clone())));
        entries.addItem(new FieldInfo(2, 4, 188744964, StringDecoder.decode(new byte[]{}),
                new DateFieldHandler(Tsk.MANUAL_FINISH.Clone())));
        // START_TEXT, FINISH_TEXT and DURATION_TEXT bind String.class on consecutive 1-and-512
        // entries, ids 188744965 to 188744967.
        entries.addItem(new FieldInfo(1, 512, 188744965, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.START_TEXT.getMapping())));
        entries.addItem(new FieldInfo(1, 512, 188744966, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.FINISH_TEXT.getMapping())));
        entries.addItem(new FieldInfo(1, 512, 188744967, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.DURATION_TEXT.getMapping())));
        // Entry 188744968 builds a WorkDurationUpdater from the same three arguments as the
        // DURATION entry 188743709 in addTaskFields3: the DURATION mapping, 188744969, and an
        // Optional holding 188744076. The 188744969 is the id of the very next entry, so the two
        // literals must be kept in step if either is renumbered. None of the methods of this class
        // adds 188744076.
        entries.addItem(new FieldInfo(6, 4, 188744968, StringDecoder.decode(new byte[]{}),
                new WorkDurationUpdater(
                        Tsk.DURATION.Clone(),
                        188744969,
                        new Optional<Integer>(188744076))
        ));
        // This 19-and-2 entry, id 188744969, takes no handler of its own. It is the id named by
        // the WorkDurationUpdater objects at 188743708, 188743709, 188743710 and 188744968.
        entries.addItem(new FieldInfo(19, 2, 188744969, StringDecoder.decode(new byte[]{})));
        // Three null entries, ids 188744970 to 188744972, then 188744973 with a decoded value,
        // then four more 4-and-2 nulls up to 188744977.
        entries.addItem(new FieldInfo(2, 4, 188744970, null));
        entries.addItem(new FieldInfo(16, 8, 188744971, null));
        entries.addItem(new FieldInfo(3, 8, 188744972, null));
        entries.addItem(new FieldInfo(4, 2, 188744973, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(4, 2, 188744974, null));
        entries.addItem(new FieldInfo(4, 2, 188744975, null));
        entries.addItem(new FieldInfo(4, 2, 188744976, null));
        entries.addItem(new FieldInfo(4, 2, 188744977, null));
        // One 17-and-4 entry, 188744978, leads into 33 handler-less 1-and-512 entries, ids
        // 188744979 to 188745011 (1011 − 979 + 1 = 33).
        entries.addItem(new FieldInfo(17, 4, 188744978, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744979, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744980, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744981, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744982, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744983, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744984, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744985, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744986, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744987, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744988, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744989, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744990, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744991, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744992, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744993, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744994, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744995, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744996, StringDecoder.decode(new byte[]{})));
        // Still inside the 33-entry run: 188744997 is its 19th entry (997 − 979 + 1).
        entries.addItem(new FieldInfo(1, 512, 188744997, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744998, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188744999, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745000, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745001, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745002, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745003, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745004, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745005, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745006, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745007, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745008, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745009, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745010, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(1, 512, 188745011, StringDecoder.decode(new byte[]{})));
        // All nine entries from 188745012 to 188745020 pass null: a 4 and 2, two 0 and 0, a 7 and
        // 8, two more 0 and 0, two 2 and 4, and a 6 and 4. The 7-and-8 pair at 188745015 appears
        // nowhere else in the class.
        entries.addItem(new FieldInfo(4, 2, 188745012, null));
        entries.addItem(new FieldInfo(0, 0, 188745013, null));
        entries.addItem(new FieldInfo(0, 0, 188745014, null));
        entries.addItem(new FieldInfo(7, 8, 188745015, null));
        entries.addItem(new FieldInfo(0, 0, 188745016, null));
        entries.addItem(new FieldInfo(0, 0, 188745017, null));
        entries.addItem(new FieldInfo(2, 4, 188745018, null));
        entries.addItem(new FieldInfo(2, 4, 188745019, null));
        entries.addItem(new FieldInfo(6, 4, 188745020, null));
        // Three 16-and-8 entries and two 17-and-4 entries, ids 188745021 to 188745025, come first.
        // Then three runs of eleven follow: 16 and 8 (188745026 to 188745036), 17 and 4 (188745037
        // to 188745047), and 16 and 8 again (188745048 to 188745058).
        entries.addItem(new FieldInfo(16, 8, 188745021, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745022, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745023, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745024, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745025, StringDecoder.decode(new byte[]{})));
        // First run of eleven 16-and-8 entries, 188745026 to 188745036 (1036 − 1026 + 1 = 11).
        entries.addItem(new FieldInfo(16, 8, 188745026, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745027, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745028, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745029, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745030, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745031, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745032, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745033, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745034, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745035, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745036, StringDecoder.decode(new byte[]{})));
        // Run of eleven 17-and-4 entries, 188745037 to 188745047.
        entries.addItem(new FieldInfo(17, 4, 188745037, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745038, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745039, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745040, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745041, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745042, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745043, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745044, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745045, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745046, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(17, 4, 188745047, StringDecoder.decode(new byte[]{})));
        // Last run of eleven 16-and-8 entries, ending at 188745058.
        entries.addItem(new FieldInfo(16, 8, 188745048, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745049, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745050, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745051, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745052, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745053, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745054, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745055, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745056, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745057, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(16, 8, 188745058, StringDecoder.decode(new byte[]{})));
        // The two 2-and-4 and four 4-and-2 entries from 188745059 to 188745064 pass null;
        // 188745065 passes a decoded value.
        entries.addItem(new FieldInfo(2, 4, 188745059, null));
        entries.addItem(new FieldInfo(2, 4, 188745060, null));
        entries.addItem(new FieldInfo(4, 2, 188745061, null));
        entries.addItem(new FieldInfo(4, 2, 188745062, null));
        entries.addItem(new FieldInfo(4, 2, 188745063, null));
        entries.addItem(new FieldInfo(4, 2, 188745064, null));
        entries.addItem(new FieldInfo(4, 2, 188745065, StringDecoder.decode(new byte[]{})));
        // Every entry from 188745066 to 188745083 passes null. The second numbers 112 (at
        // 188745066) and 100 (at 188745067 and 188745068) occur nowhere else in the class. The
        // 1-and-512 entry at 188745070 shows that null is not tied to any one shape.
        entries.addItem(new FieldInfo(1, 112, 188745066, null));
        entries.addItem(new FieldInfo(1, 100, 188745067, null));
        entries.addItem(new FieldInfo(1, 100, 188745068, null));
        entries.addItem(new FieldInfo(17, 4, 188745069, null));
        entries.addItem(new FieldInfo(1, 512, 188745070, null));
        entries.addItem(new FieldInfo(19, 2, 188745071, null));
        entries.addItem(new FieldInfo(17, 4, 188745072, null));
        // Two 17-and-0 entries, 188745073 and 188745074. The only other 17-and-0 entry in the
        // class is 188743901 in addTaskFields3.
        entries.addItem(new FieldInfo(17, 0, 188745073, null));
        entries.addItem(new FieldInfo(17, 0, 188745074, null));
        entries.addItem(new FieldInfo(17, 4, 188745075, null));
        entries.addItem(new FieldInfo(17, 4, 188745076, null));
        entries.addItem(new FieldInfo(17, 4, 188745077, null));
        entries.addItem(new FieldInfo(17, 4, 188745078, null));
        entries.addItem(new FieldInfo(17, 4, 188745079, null));
        // Three 4-and-2 nulls and a 17-and-4 null, ids 188745080 to 188745083, close the null run.
        entries.addItem(new FieldInfo(4, 2, 188745080, null));
        entries.addItem(new FieldInfo(4, 2, 188745081, null));
        entries.addItem(new FieldInfo(4, 2, 188745082, null));
        entries.addItem(new FieldInfo(17, 4, 188745083, null));
        // The last two entries, 188745084 and 188745085, return to decoded fourth arguments.
        // 188745085 is the highest id any method of this class adds.
        entries.addItem(new FieldInfo(4, 2, 188745084, StringDecoder.decode(new byte[]{})));
        entries.addItem(new FieldInfo(3, 8, 188745085, StringDecoder.decode(new byte[]{})));
    }

    // Fills the table with every group of field entries, in a fixed order.
    static void fillTable(ItemList<FieldInfo> entries) {
        // addTaskFields3 runs first, so its entries reach the list before anything else: ids
        // 188743680 to 188743935, with 188743766 placed first. TaskFieldSpecs.addTaskFieldSpecs
        // runs next, then the five remaining methods, whose ids run unbroken from 188744192 to
        // 188745085. Reordering these calls changes the order in which addItem receives the
        // entries. A null list throws a NullPointerException at the first addItem call inside
        // addTaskFields3, before any other group runs.
        addTaskFields3(entries);
        // Runs after addTaskFields3, whose last id is 188743935, and before addRecords, whose
        // first id is 188744192. It is the only step whose entries are not written out in this
        // class.
        TaskFieldSpecs.addTaskFieldSpecs(entries);
        // addRecords adds 87 entries, ids 188744192 to 188744278.
        addRecords(entries);
        // populateEntries continues at 188744279, one past addRecords' last id.
        populateEntries(entries);
        // addDefaultRecords continues at 188744479.
        addDefaultRecords(entries);
        // addTaskFields continues at 188744729.
        addTaskFields(entries);
        // addTaskFields2 continues at 188744888 and ends the table at 188745085.
        addTaskFields2(entries);
    }
	// Registers the descriptors of the task property records, each with its optional value handler.
	private static void addTaskFields3(com.aspose.tasks.private_.collections.ItemList<FieldInfo> fields) {
		// The UID entry, id 188743766, is added first, ahead of 188743680, so this method's ids
		// are out of numeric order at the start. Its slot in the run is left empty between
		// 188743765 and 188743767 further down. It binds Integer.class on 17 and 4, as the ID
		// entry at 188743703 does.
		fields.addItem(new FieldInfo(17, 4, 188743766, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.UID.getMapping())));
		// From 188743680 the ids rise by one. WORK, ACTUAL_WORK, WORK_VARIANCE and REMAINING_WORK
		// bind Duration.class on 16-and-8 entries, while 188743681 between them has the same shape
		// and no handler.
		fields.addItem(new FieldInfo(16, 8, 188743680, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743681, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(16, 8, 188743682, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.ACTUAL_WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743683, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.WORK_VARIANCE.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743684, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REMAINING_WORK.getMapping())));
		// The 39-and-8 entries do not share one value class. COST, ACTUAL_COST and REMAINING_COST
		// bind CostValue, while FIXED_COST, COST_VARIANCE, BCWP and BCWS bind Double.class;
		// 188743686 and 188743693 have no handler. A new 39-and-8 entry needs its value class
		// chosen for its property rather than copied from the nearest line.
		fields.addItem(new FieldInfo(39, 8, 188743685, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.COST.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743686, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743687, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.ACTUAL_COST.getMapping())));
		// FIXED_COST and COST_VARIANCE bind Double.class, unlike COST and ACTUAL_COST just above.
		fields.addItem(new FieldInfo(39, 8, 188743688, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.FIXED_COST.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743689, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.COST_VARIANCE.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743690, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.REMAINING_COST.getMapping())));
		// BCWP and BCWS bind Double.class, as CV at 188743763 and ACWP at 188743800 do further
		// down.
		fields.addItem(new FieldInfo(39, 8, 188743691, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.BCWP.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743692, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.BCWS.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743693, StringDecoder.decode(new byte[]{})));
		// NAME binds String.class on a 1-and-512 entry.
		fields.addItem(new FieldInfo(1, 512, 188743694, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.NAME.getMapping())));
		// NOTES_RTF binds String.class too, but on an 18-and-0 entry, the only entry in the class
		// whose first number is 18.
		fields.addItem(new FieldInfo(18, 0, 188743695, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.NOTES_RTF.getMapping())));
		// WBS binds String.class on a 1-and-512 entry, id 188743696.
		fields.addItem(new FieldInfo(1, 512, 188743696, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.WBS.getMapping())));
		// CONSTRAINT_TYPE binds Integer.class on 19 and 2; CONSTRAINT_DATE below uses a
		// DateFieldHandler on 2 and 4.
		fields.addItem(new FieldInfo(19, 2, 188743697, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.CONSTRAINT_TYPE.getMapping())));
		fields.addItem(new FieldInfo(2, 4, 188743698, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.CONSTRAINT_DATE)));
		// IS_CRITICAL binds NullableBool.class on a 4-and-2 entry.
		fields.addItem(new FieldInfo(4, 2, 188743699, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_CRITICAL.getMapping())));
		// LEVELING_DELAY goes through a TaskDurationUpdater whose second argument, 188743858, is
		// the id of a 19-and-2 entry added later in this method, so the two literals must be kept
		// in step. It is the only TaskDurationUpdater in the class and sits on a 17-and-4 entry,
		// unlike the WorkDurationUpdater entries, which all have 6 and 4.
		fields.addItem(new FieldInfo(17, 4, 188743700, StringDecoder.decode(new byte[]{}),
			new TaskDurationUpdater(Tsk.LEVELING_DELAY.Clone(), 188743858)));
		// FREE_SLACK_TIME_SPAN and TOTAL_SLACK_TIME_SPAN use DurationFieldAccessor, the only two
		// entries with that class; both have 6 and 4.
		fields.addItem(new FieldInfo(6, 4, 188743701, StringDecoder.decode(new byte[]{}),
			new DurationFieldAccessor(Tsk.FREE_SLACK_TIME_SPAN.Clone())));
		fields.addItem(new FieldInfo(6, 4, 188743702, StringDecoder.decode(new byte[]{}),
			new DurationFieldAccessor(Tsk.TOTAL_SLACK_TIME_SPAN.Clone())));
		// ID binds Integer.class on 17 and 4, matching UID, which is added first.
		fields.addItem(new FieldInfo(17, 4, 188743703, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.ID.getMapping())));
		// IS_MILESTONE binds NullableBool.class, and PRIORITY after it binds Integer.class on 19
		// and 2.
		fields.addItem(new FieldInfo(4, 2, 188743704, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_MILESTONE.getMapping())));
		fields.addItem(new FieldInfo(19, 2, 188743705, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PRIORITY.getMapping())));
		// SUBPROJECT_NAME binds String.class on a 1-and-512 entry.
		fields.addItem(new FieldInfo(1, 512, 188743706, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.SUBPROJECT_NAME.getMapping())));
		// Entry 188743707 has 6 and 4 but no handler, just before the run of WorkDurationUpdater
		// entries.
		fields.addItem(new FieldInfo(6, 4, 188743707, StringDecoder.decode(new byte[]{})));
		// This method has six WorkDurationUpdater entries in three forms. ACTUAL_DURATION and
		// DURATION_VARIANCE take a mapping and 188744969. DURATION takes those plus an Optional
		// holding 188744076. REMAINING_DURATION, START_VARIANCE and FINISH_VARIANCE take only a
		// mapping. 188744969 is an id that addTaskFields2 adds, so these entries name an entry
		// appended much later in the fillTable run.
		fields.addItem(new FieldInfo(6, 4, 188743708, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.ACTUAL_DURATION.Clone(), 188744969)));
		// DURATION entry. addTaskFields2 adds a second entry, 188744968, with an identical
		// WorkDurationUpdater, so the DURATION mapping is bound from two ids.
		fields.addItem(new FieldInfo(6, 4, 188743709, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.DURATION.Clone(), 188744969,
				new Optional<Integer>(188744076))));
		// DURATION_VARIANCE takes 188744969 but no Optional, like ACTUAL_DURATION above.
		fields.addItem(new FieldInfo(6, 4, 188743710, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.DURATION_VARIANCE.Clone(), 188744969)));
		// REMAINING_DURATION passes only the mapping, with no second id.
		fields.addItem(new FieldInfo(6, 4, 188743711, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.REMAINING_DURATION.Clone())));
		// PERCENT_COMPLETE and PERCENT_WORK_COMPLETE bind Integer.class on consecutive 19-and-2
		// entries.
		fields.addItem(new FieldInfo(19, 2, 188743712, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PERCENT_COMPLETE.getMapping())));
		fields.addItem(new FieldInfo(19, 2, 188743713, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.PERCENT_WORK_COMPLETE.getMapping())));
		// Entry 188743714 is a 4-and-2 entry without a handler, between the percentage entries and
		// the dates.
		fields.addItem(new FieldInfo(4, 2, 188743714, StringDecoder.decode(new byte[]{})));
		// Eight DateFieldHandler entries in a row, ids 188743715 to 188743722, each with 2 and 4:
		// START, FINISH, EARLY_START, EARLY_FINISH, LATE_START, LATE_FINISH, ACTUAL_START and
		// ACTUAL_FINISH.
		fields.addItem(new FieldInfo(2, 4, 188743715, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743716, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743717, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.EARLY_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743718, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.EARLY_FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743719, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.LATE_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743720, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.LATE_FINISH.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743721, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.ACTUAL_START.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743722, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.ACTUAL_FINISH.Clone())));
		// Entries 188743723 and 188743724 keep the 2-and-4 shape but take no handler.
		fields.addItem(new FieldInfo(2, 4, 188743723, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743724, StringDecoder.decode(new byte[]{})));
		// START_VARIANCE and FINISH_VARIANCE take a WorkDurationUpdater with only the mapping.
		fields.addItem(new FieldInfo(6, 4, 188743725, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.START_VARIANCE.Clone())));
		fields.addItem(new FieldInfo(6, 4, 188743726, StringDecoder.decode(new byte[]{}),
			new WorkDurationUpdater(Tsk.FINISH_VARIANCE.Clone())));
		// Four entries with 1 and 131068, ids 188743727 to 188743730. That second number appears
		// elsewhere only at 188743775, 188743776, 188743793 and 188743826, always after a 1.
		fields.addItem(new FieldInfo(1, 131068, 188743727, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743728, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743729, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743730, StringDecoder.decode(new byte[]{})));
		// From 188743731 to 188743745 a three-entry group repeats five times: one 1 and 512, then
		// two 2 and 4, none with a handler (745 − 731 + 1 = 15 = 5 × 3).
		fields.addItem(new FieldInfo(1, 512, 188743731, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743732, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743733, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743734, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743735, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743736, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743737, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743738, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743739, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743740, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743741, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743742, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743743, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743744, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743745, StringDecoder.decode(new byte[]{})));
		// Five handler-less 1-and-512 entries, ids 188743746 to 188743750.
		fields.addItem(new FieldInfo(1, 512, 188743746, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743747, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743748, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743749, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743750, StringDecoder.decode(new byte[]{})));
		// IS_MARKED binds Boolean.class. Ten handler-less 4-and-2 entries follow, ids 188743752 to
		// 188743761, before IS_ROLLUP, which binds NullableBool.class.
		fields.addItem(new FieldInfo(4, 2, 188743751, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_MARKED.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743752, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743753, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743754, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743755, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743756, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743757, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743758, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743759, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743760, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743761, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743762, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_ROLLUP.getMapping())));
		// CV binds Double.class, like BCWP and BCWS. Entries 188743764 and 188743765 follow
		// without handlers, and 188743766 is skipped here because it was added at the start.
		fields.addItem(new FieldInfo(39, 8, 188743763, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.CV.getMapping())));
		fields.addItem(new FieldInfo(1, 512, 188743764, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743765, StringDecoder.decode(new byte[]{})));
		// Five handler-less 5-and-8 entries, ids 188743767 to 188743771 (771 − 767 + 1 = 5).
		fields.addItem(new FieldInfo(5, 8, 188743767, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743768, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743769, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743770, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(5, 8, 188743771, StringDecoder.decode(new byte[]{})));
		// IS_SUMMARY binds Boolean.class, and CREATED right after it uses a DateFieldHandler.
		fields.addItem(new FieldInfo(4, 2, 188743772, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_SUMMARY.getMapping())));
		fields.addItem(new FieldInfo(2, 4, 188743773, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.CREATED.Clone())));
		// The 1-and-512 entry 188743774 is followed by two 1-and-131068 entries, a 17-and-4 entry
		// and a 4-and-2 entry, all without handlers.
		fields.addItem(new FieldInfo(1, 512, 188743774, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743775, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743776, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743777, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743778, StringDecoder.decode(new byte[]{})));
		// RESUME and STOP use DateFieldHandler; 188743781 after them keeps 2 and 4 with no
		// handler.
		fields.addItem(new FieldInfo(2, 4, 188743779, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.RESUME.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743780, StringDecoder.decode(new byte[]{}),
			new DateFieldHandler(Tsk.STOP.Clone())));
		fields.addItem(new FieldInfo(2, 4, 188743781, StringDecoder.decode(new byte[]{})));
		// OUTLINE_NUMBER binds String.class on a 1-and-512 entry.
		fields.addItem(new FieldInfo(1, 512, 188743782, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.OUTLINE_NUMBER.getMapping())));
		// Three 6-and-4 and three 39-and-8 entries without handlers, ids 188743783 to 188743788.
		fields.addItem(new FieldInfo(6, 4, 188743783, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743784, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743785, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743786, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743787, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743788, StringDecoder.decode(new byte[]{})));
		// HIDE_BAR binds NullableBool.class; the two 4-and-2 entries after it have no handler.
		fields.addItem(new FieldInfo(4, 2, 188743789, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.HIDE_BAR.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743790, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743791, StringDecoder.decode(new byte[]{})));
		// CONTACT binds String.class on a 1-and-512 entry.
		fields.addItem(new FieldInfo(1, 512, 188743792, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.CONTACT.getMapping())));
		// Handler-less entries with mixed shapes run from 188743793 to 188743799, including a 0
		// and 0 at 188743798.
		fields.addItem(new FieldInfo(1, 131068, 188743793, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743794, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743795, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743796, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743797, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743798, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(2, 4, 188743799, StringDecoder.decode(new byte[]{})));
		// ACWP binds Double.class on 39 and 8, like BCWP and BCWS.
		fields.addItem(new FieldInfo(39, 8, 188743800, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Double.class, Tsk.ACWP.getMapping())));
		fields.addItem(new FieldInfo(1, 512, 188743801, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743802, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(6, 4, 188743803, StringDecoder.decode(new byte[]{})));
		// Entry 188743804 is the only entry in the class with 0 and 12.
		fields.addItem(new FieldInfo(0, 12, 188743804, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743805, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743806, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743807, StringDecoder.decode(new byte[]{})));
		// TYPE binds Integer.class on 19 and 2; IS_RECURRING after it binds NullableBool.class.
		fields.addItem(new FieldInfo(19, 2, 188743808, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.TYPE.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743809, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_RECURRING.getMapping())));
		fields.addItem(new FieldInfo(0, 0, 188743810, StringDecoder.decode(new byte[]{})));
		// IS_SUBPROJECT binds Boolean.class, while IS_EFFORT_DRIVEN right after it binds
		// NullableBool.class.
		fields.addItem(new FieldInfo(4, 2, 188743811, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_SUBPROJECT.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743812, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_EFFORT_DRIVEN.getMapping())));
		// From 188743813 to 188743837 only handler-less entries follow, mostly 0-and-0 and
		// 19-and-2 ones. From 188743814 to 188743821 they alternate 19 and 2 with 0 and 0.
		fields.addItem(new FieldInfo(4, 2, 188743813, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743814, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743815, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743816, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743817, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743818, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743819, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743820, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743821, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743822, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743823, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743824, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 512, 188743825, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(1, 131068, 188743826, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743827, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743828, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743829, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743830, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743831, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743832, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743833, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743834, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743835, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743836, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743837, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743838, StringDecoder.decode(new byte[]{})));
		// IS_NULL binds NullableBool.class; the 17-and-4 and 0-and-0 entries after it have no
		// handler.
		fields.addItem(new FieldInfo(4, 2, 188743839, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_NULL.getMapping())));
		fields.addItem(new FieldInfo(17, 4, 188743840, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743841, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743842, StringDecoder.decode(new byte[]{})));
		// OVERTIME_WORK, ACTUAL_OVERTIME_WORK, REMAINING_OVERTIME_WORK and REGULAR_WORK bind
		// Duration.class on 16-and-8 entries, as the work entries at the top of the method do.
		fields.addItem(new FieldInfo(16, 8, 188743843, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.OVERTIME_WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743844, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.ACTUAL_OVERTIME_WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743845, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REMAINING_OVERTIME_WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743846, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Duration.class, Tsk.REGULAR_WORK.getMapping())));
		fields.addItem(new FieldInfo(16, 8, 188743847, StringDecoder.decode(new byte[]{})));
		// OVERTIME_COST, ACTUAL_OVERTIME_COST and REMAINING_OVERTIME_COST bind CostValue, as COST
		// does, rather than Double.class as FIXED_COST does.
		fields.addItem(new FieldInfo(39, 8, 188743848, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.OVERTIME_COST.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743849, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.ACTUAL_OVERTIME_COST.getMapping())));
		fields.addItem(new FieldInfo(39, 8, 188743850, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(com.aspose.tasks.private_.runtime.CostValue.class,
				Tsk.REMAINING_OVERTIME_COST.getMapping())));
		// Handler-less entries from 188743851 to 188743857 mix 39 and 8, 0 and 0, and 16 and 8.
		fields.addItem(new FieldInfo(39, 8, 188743851, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743852, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743853, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743854, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743855, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(16, 8, 188743856, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(39, 8, 188743857, StringDecoder.decode(new byte[]{})));
		// Entry 188743858 is the id that the LEVELING_DELAY TaskDurationUpdater names. It has 19
		// and 2 and no handler of its own, and starts a run of sixteen 19-and-2 entries up to
		// 188743873 (873 − 858 + 1 = 16).
		fields.addItem(new FieldInfo(19, 2, 188743858, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743859, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743860, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743861, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743862, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743863, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743864, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743865, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743866, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743867, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743868, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743869, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743870, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743871, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743872, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743873, StringDecoder.decode(new byte[]{})));
		// Entries 188743874 to 188743879 are a 4 and 2, three 17 and 4, and two more 4 and 2, none
		// with a handler.
		fields.addItem(new FieldInfo(4, 2, 188743874, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743875, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743876, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743877, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743878, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743879, StringDecoder.decode(new byte[]{})));
		// FIXED_COST_ACCRUAL binds Integer.class on a 9-and-2 entry, the same pair that opens each
		// seven-entry block in addTaskFields and addTaskFields2.
		fields.addItem(new FieldInfo(9, 2, 188743880, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.FIXED_COST_ACCRUAL.getMapping())));
		fields.addItem(new FieldInfo(0, 0, 188743881, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743882, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743883, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743884, StringDecoder.decode(new byte[]{})));
		// Entry 188743885 has 0 and 4, and 188743888 has 0 and 16; the 0-and-16 pair recurs only
		// at 188743915.
		fields.addItem(new FieldInfo(0, 4, 188743885, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743886, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743887, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 16, 188743888, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743889, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743890, StringDecoder.decode(new byte[]{})));
		// ExpandedFlagHandler is built with no arguments and no Tsk mapping, like TaskBinaryCodec;
		// it is the only use of that class here.
		fields.addItem(new FieldInfo(4, 2, 188743891, StringDecoder.decode(new byte[]{}),
			new ExpandedFlagHandler()));
		fields.addItem(new FieldInfo(4, 2, 188743892, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743893, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743894, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743895, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743896, StringDecoder.decode(new byte[]{})));
		// HYPERLINK, HYPERLINK_ADDRESS and HYPERLINK_SUB_ADDRESS bind String.class on consecutive
		// 1-and-512 entries, ids 188743897 to 188743899.
		fields.addItem(new FieldInfo(1, 512, 188743897, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK.getMapping())));
		fields.addItem(new FieldInfo(1, 512, 188743898, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK_ADDRESS.getMapping())));
		fields.addItem(new FieldInfo(1, 512, 188743899, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(String.class, Tsk.HYPERLINK_SUB_ADDRESS.getMapping())));
		fields.addItem(new FieldInfo(1, 512, 188743900, StringDecoder.decode(new byte[]{})));
		// Entry 188743901 is one of the three 17-and-0 entries in the class; the other two are at
		// 188745073 and 188745074 in addTaskFields2.
		fields.addItem(new FieldInfo(17, 0, 188743901, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743902, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743903, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743904, StringDecoder.decode(new byte[]{})));
		// IS_OVERALLOCATED binds NullableBool.class, surrounded by handler-less 4-and-2 and
		// 0-and-0 entries.
		fields.addItem(new FieldInfo(4, 2, 188743905, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_OVERALLOCATED.getMapping())));
		fields.addItem(new FieldInfo(0, 0, 188743906, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743907, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743908, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743909, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743910, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743911, StringDecoder.decode(new byte[]{})));
		// IS_EXTERNAL_TASK binds Boolean.class, not NullableBool.class.
		fields.addItem(new FieldInfo(4, 2, 188743912, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Boolean.class, Tsk.IS_EXTERNAL_TASK.getMapping())));
		// Entries 188743913 to 188743925 take no handler and mix 1 and 512, 19 and 2, 0 and 16, 0
		// and 0, and 17 and 4.
		fields.addItem(new FieldInfo(1, 512, 188743913, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743914, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 16, 188743915, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743916, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743917, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743918, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743919, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(19, 2, 188743920, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743921, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743922, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743923, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743924, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743925, StringDecoder.decode(new byte[]{})));
		// IS_SUBPROJECT_READ_ONLY binds NullableBool.class, while IS_SUBPROJECT above binds
		// Boolean.class.
		fields.addItem(new FieldInfo(4, 2, 188743926, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.IS_SUBPROJECT_READ_ONLY.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743927, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(0, 0, 188743928, StringDecoder.decode(new byte[]{})));
		// OUTLINE_LEVEL binds Integer.class on 19 and 2.
		fields.addItem(new FieldInfo(19, 2, 188743929, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(Integer.class, Tsk.OUTLINE_LEVEL.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743930, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(4, 2, 188743931, StringDecoder.decode(new byte[]{})));
		// LEVELING_CAN_SPLIT and LEVEL_ASSIGNMENTS bind NullableBool.class. The method ends with
		// two handler-less 17-and-4 entries, 188743934 and 188743935, the last ids added before
		// TaskFieldSpecs.addTaskFieldSpecs runs.
		fields.addItem(new FieldInfo(4, 2, 188743932, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.LEVELING_CAN_SPLIT.getMapping())));
		fields.addItem(new FieldInfo(4, 2, 188743933, StringDecoder.decode(new byte[]{}),
			new TaskFieldHandler(NullableBool.class, Tsk.LEVEL_ASSIGNMENTS.getMapping())));
		fields.addItem(new FieldInfo(17, 4, 188743934, StringDecoder.decode(new byte[]{})));
		fields.addItem(new FieldInfo(17, 4, 188743935, StringDecoder.decode(new byte[]{})));
	}

    /**
     * Adds the fixed set of field descriptors to the supplied item list.
     */
    private static void addRecords(ItemList<FieldInfo> items) {
        // Adds ids 188744192 to 188744278, 87 entries (278 − 192 + 1), all without handlers and
        // all with decoded fourth arguments. Most follow an eleven-entry shape: three 0 and 0, two
        // 2 and 4, then 39 and 8, 16 and 8, 19 and 2, 6 and 4, 19 and 2, 39 and 8. Seven full
        // copies make 77 entries; seven inserted entries and three trailing ones make up the rest
        // (77 + 7 + 3 = 87).
        items.addItem(new FieldInfo(0, 0, 188744192,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744193,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744194,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744195,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744196,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744197,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744198,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744199,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744200,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744201,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744202,
                StringDecoder.decode(new byte[]{})));
        // Second copy of the eleven-entry shape, ids 188744203 to 188744213 (192 + 11 = 203).
        items.addItem(new FieldInfo(0, 0, 188744203,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744204,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744205,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744206,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744207,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744208,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744209,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744210,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744211,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744212,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744213,
                StringDecoder.decode(new byte[]{})));
        // The three 0-and-0 entries 188744214 to 188744216 start the third copy. Its eight-entry
        // tail is pushed back by the insert at 188744217.
        items.addItem(new FieldInfo(0, 0, 188744214,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744215,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744216,
                StringDecoder.decode(new byte[]{})));
        // Seven entries break the pattern, ids 188744217 to 188744223: two 5 and 8, two 19 and 2,
        // a 39 and 8, a 5 and 8, and a 17 and 2. The 17-and-2 pair at 188744223 appears nowhere
        // else in the class.
        items.addItem(new FieldInfo(5, 8, 188744217, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744218, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744219, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744220, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744221, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744222, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 2, 188744223, StringDecoder.decode(new byte[]{})));
        // The eight-entry tail of the third copy resumes at 188744224 and runs to 188744231.
        items.addItem(new FieldInfo(2, 4, 188744224,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744225,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744226,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744227,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744228,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744229,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744230,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744231,
                StringDecoder.decode(new byte[]{})));
        // Fourth copy, ids 188744232 to 188744242.
        items.addItem(new FieldInfo(0, 0, 188744232,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744233,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744234,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744235,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744236,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744237,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744238,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744239,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744240,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744241,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744242,
                StringDecoder.decode(new byte[]{})));
        // Fifth copy, ids 188744243 to 188744253.
        items.addItem(new FieldInfo(0, 0, 188744243,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744244,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744245,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744246,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744247,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744248,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744249,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744250,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744251,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744252,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744253,
                StringDecoder.decode(new byte[]{})));
        // Sixth copy, ids 188744254 to 188744264.
        items.addItem(new FieldInfo(0, 0, 188744254,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744255,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744256,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744257,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744258,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744259,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744260,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744261,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744262,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744263,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744264,
                StringDecoder.decode(new byte[]{})));
        // Seventh copy, ids 188744265 to 188744275.
        items.addItem(new FieldInfo(0, 0, 188744265,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744266,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744267,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744268,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744269,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744270,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744271,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744272,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744273,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744274,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744275,
                StringDecoder.decode(new byte[]{})));
        // Three trailing 0-and-0 entries, ids 188744276 to 188744278, with no eight-entry tail
        // after them. populateEntries, which fillTable runs next, carries on at 188744279.
        items.addItem(new FieldInfo(0, 0, 188744276,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744277,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744278,
                StringDecoder.decode(new byte[]{})));
    }
}
