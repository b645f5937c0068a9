/*
 * Holds two static tables that give the field name for each field id, and returns one of them for
 * a version key. defaultFieldNames covers ids 0 through 51 and extendedFieldNames covers ids up to
 * 154; a null entry means that id has no name in that table. getFieldNames first runs initTables,
 * which creates a fresh dictionary mapping two decoded keys to the two arrays, and then looks the
 * version up in it. Because of that, no separate initialisation call is needed before asking for
 * names.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


// Field name tables indexed by field id, looked up by version key.
class ProjectFieldNames {
    /**
     * The array position is the field id, so index 0 is null and the gaps 12–19, 27–29, 35–39 and
     * 50–51 are null as well. For example, id 20 gives "Work" and id 30 gives "Cost". Its last
     * index, 51, is the highest id FieldIdList accepts (its seenIds has length 52), so every id in
     * such a list can index this array without going out of bounds.
     */
    private static final String[] defaultFieldNames =
    {
        null,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 5
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 10
        StringDecoder.decode(new byte[]{})
        ,
        null,
        null,
        null,
        null, // 15
        null,
        null,
        null,
        null,
        "Work", // 20
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 25
        StringDecoder.decode(new byte[]{})
        ,
        null,
        null,
        null,
        "Cost", // 30
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null, // 35
        null,
        null,
        null,
        null,
        "", // 40
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 45
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null, // 50
        null
    };

    /**
     * Uses the same layout, with the id as the index and index 0 null, but reaches up to index
     * 154. It names ids above 51, such as 60 ("Start1"), 63 ("Finish2"), 70 ("Predecessors"), 113
     * and 114 ("Flag1", "Flag2") and 143 ("Number1"). It also names ids that are null in the
     * default table: 12–15 (10 is "Text7") and 35–38. Ids above 51 never come from FieldIdList,
     * whose range stops there, and any caller must keep an index below 155.
     */
    private static final String[] extendedFieldNames =
    {
        null,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 5
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        "Text7", // 10
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 15
        null,
        null,
        null,
        null,
        "Work", // 20
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 25
        null,
        null,
        null,
        null,
        "Cost", // 30
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 35
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        "Duration", // 40
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 45
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        "Start", // 50
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 55
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        "Start1", // 60
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        "Finish2", // 63
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 65
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        "Predecessors", // 70
        StringDecoder.decode(new byte[]{})
        ,
        null,
        null,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 75
        null,
        null,
        null,
        null,
        null, // 80
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 85
        StringDecoder.decode(new byte[]{})
        ,
        null,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        "", // 90
        StringDecoder.decode(new byte[]{})
        ,
        null,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 95
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null, // 100
        null,
        null,
        null,
        null,
        null, // 105
        null,
        null,
        null,
        null,
        null, // 110
        null,
        null,
        "Flag1",
        "Flag2",
        StringDecoder.decode(new byte[]{})
        , // 115
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        , // 120
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        "Summary",
        null,
        null, // 125
        StringDecoder.decode(new byte[]{})
        ,
        null,
        StringDecoder.decode(new byte[]{})
        ,
        "Start4",
        StringDecoder.decode(new byte[]{})
        , // 130
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        null,
        null, // 135
        null,
        null,
        null,
        null,
        null, // 140
        null,
        null,
        "Number1",
        "Number2",
        StringDecoder.decode(new byte[]{})
        , // 145
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
        ,
        null,
        null,
        null, // 150
        null,
        null,
        StringDecoder.decode(new byte[]{})
        ,
        StringDecoder.decode(new byte[]{})
    };

    /**
     * Starts as null and is filled only by initTables, so code in this class that reads it without
     * first going through getFieldNames would find null.
     */
    private static Dictionary<String, String[]> fieldNameTables = null;

    /**
     * Returns one of the two arrays, chosen by which registered key matches version; what comes
     * back for any other key depends on Dictionary.get_Item. The result is meant to be indexed by
     * field id: with the second key, element 50 is "Start" and element 40 is "Duration".
     */
    public static String[] getFieldNames(String version) {
        // Runs on every call, so the static dictionary is rebuilt before each lookup and is never
        // null when get_Item is reached.
        initTables();

        return fieldNameTables.get_Item(version);
    }

    private static void initTables() {
        // Each call assigns a new dictionary to the static field, replacing the one built by the
        // previous call.
        fieldNameTables = new Dictionary<String, String[]>();

        // The first decoded key selects the shorter table, which covers ids up to 51.
        fieldNameTables.addItem(StringDecoder.decode(new byte[]{}), defaultFieldNames);

        // The second decoded key selects the wider table, which covers ids up to 154, including
        // every id above 51.
        fieldNameTables.addItem(StringDecoder.decode(new byte[]{}), extendedFieldNames);
    }
}
