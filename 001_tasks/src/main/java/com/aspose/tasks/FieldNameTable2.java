/*
 * Holds two static tables of name strings and hands one out by a string key. Each table is an
 * array where a position holds either a name or null; most names come from StringDecoder, and a
 * few are plain literals. getFieldNames first rebuilds the key-to-array dictionary through
 * initFieldNames and then looks the key up, so callers need no separate setup step. The dictionary
 * holds exactly the two arrays added in initFieldNames.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldNameTable2 {
    /**
     * Has 53 entries: index 0 is null, and unnamed positions hold null, so a caller indexing it
     * has to treat null as "no name here". The literal "Work" sits at index 20, "Cost" at 30 and
     * an empty-string literal at 41. The last two entries are null.
     */
    private final static String[] fieldNamesFirst = {null, StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null, null,
            null, null, null, "Work", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null,
            "Cost", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null, null, "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null};

    /**
     * Index 0 is null here too, and "Work" and "Cost" sit at the same indexes 20 and 30 as in the
     * first array. Further literals sit at 10 ("Text7"), 40 ("Duration") and 50 ("Start"), so the
     * named positions of both arrays line up where they overlap.
     */
    private final static String[] fieldNamesSecond = {null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "Text7",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null, "Work",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null,
            "Cost", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, "Duration",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, "Start",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Start1",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "Finish2",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, "Predecessors",
            StringDecoder.decode(new byte[]{}), null, null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            null, null, null, null, null, StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}), null, "",
            StringDecoder.decode(new byte[]{}), null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null, null,
            null, null, null, null, null, "Flag1", "Flag2", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Summary", null, null,
            StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}),
            "Start4", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), null, null, null, null, null, null, null, null, null, null,
            "Number1", "Number2", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
            null, null, null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};

    /**
     * Is reassigned on every getFieldNames call rather than filled once, so each lookup goes
     * through a dictionary built from the two static arrays and the key strings decoded during
     * that call.
     */
    private static Dictionary<String, String[]> namesByKey;

    /**
     * The key has to equal one of the two decoded strings registered in initFieldNames to reach an
     * array; the first maps to fieldNamesFirst and the second to fieldNamesSecond.
     */
    public static String[] getFieldNames(final String key) {
        initFieldNames();
        return namesByKey.get_Item(key);
    }

    /**
     * Builds a fresh dictionary and replaces the field instead of adding to the old one, so
     * calling it repeatedly never stacks duplicate entries in a single dictionary.
     */
    private static void initFieldNames() {
        namesByKey = new Dictionary<>();
        namesByKey.addItem(StringDecoder.decode(new byte[]{}),
                fieldNamesFirst);
        namesByKey.addItem(StringDecoder.decode(new byte[]{}), fieldNamesSecond);
    }
}
