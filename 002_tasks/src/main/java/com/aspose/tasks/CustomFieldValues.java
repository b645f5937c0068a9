/*
 * Keeps static lookup tables for numeric field ids and reads extended attribute values from tasks
 * and resources. The tables are built once at class load, in field declaration order. fieldNames
 * merges three id-to-name fillers, fieldIdMap merges two id-to-integer fillers, and three
 * case-insensitive dictionaries lead from decoded names back to ids. mapFieldId folds a few ids
 * onto others before reading fieldIdMap, and getFieldName falls back to an enum name when
 * fieldNames lacks the id. The attribute readers format a code as invariant-culture text, take the
 * first attribute whose field id equals it, and convert its value by the definition's cf type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

// Built-in field names and field id maps, and helpers for mapping
// field ids and obtaining extended attribute values.
class CustomFieldValues {
    /**
     Mapping from field id to default field name.
     */
    private static final Dictionary<Integer, String> fieldNames = CustomFieldValues.createFieldNames();
    /**
     Mapping from original to mapped field ids.
     */
    private static final Dictionary<Integer, Integer> fieldIdMap = CustomFieldValues.createFieldIdMap();
    /**
     Field ids by field name.
     */
    private static final GenericDictionary<String, Integer> fieldIdsByName = CustomFieldValues.createFieldIdsByName();
    /**
     * Case-insensitive name-to-id dictionary built by buildAliasFieldIds. Its ids follow the key
     * order of fillCodeTable and fillIdToName, so an id found here can usually be passed to
     * mapFieldId or getFieldName for its mapped integer or name. All but its last two ids fall
     * under family three. Static fields are set in textual order, so this one is built after
     * fieldIdsByName and before otherFieldIdsByName.
     */
    private static final Dictionary<String, Integer> extraFieldIdsByName = buildAliasFieldIds();
    /**
     * Case-insensitive name-to-id dictionary built by buildNameToIdMap. Every id it yields falls
     * under family four, whose masked bits are 0x0B400000. That sets it apart from
     * extraFieldIdsByName, whose ids are mostly family three. Its entries follow the order of
     * populateMessages, so a name found here and the name that fieldNames returns for the
     * resulting id come from parallel lists.
     */
    private static final Dictionary<String, Integer> otherFieldIdsByName = buildNameToIdMap();

    /**
     * Asks the FeatureCategoryMap singleton, with null as the first argument, whether it knows a
     * category for id. If it does, the category comes back as an Integer; otherwise the result is
     * null. Callers must therefore test for null before unboxing. findMappedValueForField below
     * has an identical body, so the two methods give the same answer for every id and can be used
     * interchangeably.
     */
    static Integer findMappedValue(int id) {
        // The presence test runs first, so lookupCategory is only reached for ids the map reports
        // as known. Whatever lookupCategory returns for such an id is passed straight back to the
        // caller without further checks.
        if (FeatureCategoryMap.getInstance().hasCategory(null, id))
            return FeatureCategoryMap.getInstance().lookupCategory(null, id);

        // An unknown id is reported as null rather than as a number. Assigning this result to an
        // int without a check would throw NullPointerException during auto-unboxing.
        return null;
    }

    /**
     * Same two-step query as findMappedValue: hasCategory, then lookupCategory, on the
     * FeatureCategoryMap singleton with a null first argument. It returns the boxed category when
     * one exists and null when the id is unknown.
     */
    static Integer findMappedValueForField(int id) {
        if (FeatureCategoryMap.getInstance().hasCategory(null, id))
            return FeatureCategoryMap.getInstance().lookupCategory(null, id);

        // Null means no category was found. Two Integer results should be compared with equals or
        // intValue after a null check, because == compares references for boxed values.
        return null;
    }

    /**
     Get value for task extended attribute.

     @param task
     Task object for calculation.
     @param code
     Attribute code.
     @return
     Value for attribute.
     */
    static Object getTaskAttributeValue(Task task, int code) {
        // Holds the code as text. Extended attributes expose their field id as a string, so the
        // numeric code must be formatted before it can be compared with them.
        String fieldId;

        // Two early exits share this branch: an empty attribute list, or a task whose Tsk.IS_NULL
        // attribute reads true. Because || short-circuits, IS_NULL is only read when the list has
        // at least one element. Both cases return null, while a task that has attributes but none
        // matching returns StringUtil.EMPTY at the end. Callers can therefore tell "nothing to
        // search" apart from "not found". A clone of the IS_NULL key is passed, not the key
        // itself.
        if (task.getExtendedAttributes().size() == 0
                || task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue()) {
            return null;
        }

        // The code is formatted with the invariant culture, so the text it produces does not vary
        // with the default culture of the running process.
        fieldId = IntParser.format(code, CultureInfo.getInvariantCulture());

        // The iterator is declared before the try so the finally block can reach it and dispose
        // it. It is a raw Iterator, which is why each element is cast to ExtendedAttribute inside
        // the loop.
        Iterator iterator = task.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                // The loop stops at the first attribute whose field id equals the formatted code.
                // Later attributes with the same field id are never examined, so their values
                // cannot be read through this method.
                if (StringUtil.areEqual(attr.getFieldId(), fieldId)) {
                    return getAttributeValue(attr);
                }
            }
        } finally {
            // Runs on every way out of the try, including the return from inside the loop and any
            // exception. An iterator that is a ClosableIterator is therefore disposed each time
            // the method is called; a plain Iterator is left as it is.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Reached only when the task has attributes but none carries the requested field id. This
        // empty string is deliberately distinct from the null returned by the early exit above.
        return StringUtil.EMPTY;
    }

    /**
     Get value for resource extended attribute.

     @param resource
     Resource object for calculation.
     @param code
     Attribute code.
     @return
     Value for attribute.
     */
    static Object getResourceAttributeValue(Resource resource, int code) {
        // Same role as in getTaskAttributeValue: the numeric code rendered as text, for comparison
        // with the string field ids held by the resource's extended attributes.
        String fieldId;

        // Unlike the task variant, the IS_NULL check comes first and is made even when the
        // attribute list is empty. It also returns StringUtil.EMPTY instead of null. For a
        // resource, every not-found path therefore yields the same empty string, and callers
        // cannot tell a null resource from one that has no matching attribute.
        if (resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()) {
            return StringUtil.EMPTY;
        }

        // Skips creating an iterator when there is nothing to search. The result is identical to
        // the no-match result at the end of the method.
        if (0 == resource.getExtendedAttributes().size())
            return StringUtil.EMPTY;

        // Formatted with the invariant culture, so the comparison string does not depend on the
        // default culture of the process.
        fieldId = IntParser.format(code, CultureInfo.getInvariantCulture());

        // Same raw-iterator and cast pattern as the task variant. The match rule, the first-match
        // return and the dispose step below mirror that method line for line.
        Iterator iterator = resource.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                if (StringUtil.areEqual(attr.getFieldId(), fieldId)) {
                    // The first attribute with an equal field id wins. Its value is converted by
                    // getAttributeValue according to the cf type of its definition.
                    return getAttributeValue(attr);
                }
            }
        } finally {
            // Disposes closable iterators on every path out of the loop, including the early
            // return when a match is found and any exception raised while converting the value.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Empty string for a resource that has attributes, none of which carries this field id.
        return StringUtil.EMPTY;
    }

    /**
     Gets field name for field code.

     @param field
     Field code.
     @return
     Field name.
     */
    public static String getFieldName(int field) {
        // Ids that fieldNames does not hold fall back to EnumHelper.getName on NumericIdRegistry.
        // For example, 188744963 is not a key of any of the three fillers, so its name comes from
        // that enum lookup. By contrast, 188744965, which populateMessages adds, is answered from
        // the table.
        if (!fieldNames.containsKey(field))
            return EnumHelper.getName(NumericIdRegistry.class, field);

        // containsKey is checked before get_Item, so the indexer is never called with an absent
        // key. No code in this class changes fieldNames after class load. getFieldNames hands out
        // the same instance, though, so entries added through it would be visible here.
        return fieldNames.get_Item(field);
    }

    /**
     * Chooses how to read an attribute's value from the cf type of its definition. A null
     * definition is treated as type 0, which no case handles, so such an attribute falls through
     * to getFormattedText.
     */
    private static Object getAttributeValue(ExtendedAttribute attr) {
        ExtendedAttributeDefinition def = attr.getAttributeDefinition();

        // The ternary guards against a null definition before getCfType is called. Without it, an
        // attribute that has no definition would cause a NullPointerException here.
        switch (def != null ? def.getCfType() : 0) {
            case 1:
            case 6:
                return TypeUtil.toDouble(attr.getNumericValue(), 15);
            // Types 2, 4 and 7 share one branch. The comments mark the fall-through as deliberate,
            // so all three return getDateStore.
            case 2:
                // no break
            case 4:
                // no break
            case 7:
                return attr.getDateStore();
            // Type 3 takes the duration's time span, passes the result of copy() to
            // DurationFormat.formatIso, and returns the formatted string. The caller receives
            // text, not a duration object.
            case 3:
                return DurationFormat.formatIso(attr.getDurationValue().getTimeSpanValue().copy());
            // Type 5 returns the attribute's flag value as is.
            case 5:
                return attr.getFlagValue();
            // Type 8 returns the stored text value, not the formatted text that the default path
            // uses.
            case 8:
                return attr.getTextValue();
        }

        // Any other cf type uses the attribute's formatted text. That includes 0 for a null
        // definition, negative values and values above 8.
        return attr.getFormattedText();
    }

    /**
     * Folds five ids onto three others and returns every other key unchanged. It applies the same
     * rewrite as the first step of mapFieldId, but without the fieldIdMap lookup. For example,
     * normalizeFieldId(188744965) returns 188743715, and normalizeFieldId(205520949) returns
     * 205520949.
     */
    public static int normalizeFieldId(int key) {
        switch (key) {
            // 188744963 and 188744965 both become 188743715. buildNameToIdMap lists that id twice,
            // and fieldIdMap maps it to 2.
            case 188744963:
            case 188744965:
                return 188743715;
            // 188744964 and 188744966 both become 188743716. That id also appears twice in
            // buildNameToIdMap, and fieldIdMap maps it to 2.
            case 188744964:
            case 188744966:
                return 188743716;
            // 188744967 becomes 188743709, which fieldIdMap maps to 6. buildNameToIdMap lists
            // 188744967 itself under one name, so a name lookup followed by this method ends on
            // 188743709.
            case 188744967:
                return 188743709;
        }

        // Keys with no case pass through untouched, including the targets 188743715, 188743716 and
        // 188743709 themselves. Applying the method twice therefore gives the same result as
        // applying it once.
        return key;
    }

    /**
     Maps field id to another, replacing some fields with others
     before looking them up in the field id map.

     @param fieldId
     Field id to be mapped.
     @return
     Mapped field id, or 0 if there is none.
     */
    public static int mapFieldId(int fieldId) {
        // The three checks run in sequence, but each rewrite produces an id that no later check
        // tests, so at most one rewrite happens. For example, 188744965 becomes 188743715 here,
        // and the next two conditions are then false.
        if (fieldId == 188744965 || fieldId == 188744963) {
            fieldId = 188743715;
        }
        // 188744966 or 188744964 is replaced by 188743716 before the lookup. mapFieldId(188744964)
        // therefore returns 2, the value fieldIdMap holds for 188743716.
        if (fieldId == 188744966 || fieldId == 188744964) {
            fieldId = 188743716;
        }
        // 188744967 is replaced by 188743709, whose value in fieldIdMap is 6, so
        // mapFieldId(188744967) returns 6. fieldIdMap has no entry for 188744967 itself, so
        // without this step the result would be 0.
        if (fieldId == 188744967) {
            fieldId = 188743709;
        }
        // getOrDefault returns 0 for ids absent from fieldIdMap. One example is 37748742, which
        // neither fillCodeTable nor fillCodeCategories adds. An id that is present, such as
        // 205520949, yields its stored value, here 5. No filler entry stores 0, so a 0 result only
        // arises for an id with no entry.
        return DictionaryHelper.getOrDefault(fieldIdMap, Integer.valueOf(fieldId), Integer.valueOf(0)).intValue();
    }

    /**
     * Returns the shared dictionary itself. An addItem made through the result changes what
     * getFieldName answers for every later caller in the process.
     */
    public static Dictionary<Integer, String> getFieldNames() {
        return fieldNames;
    }

    /**
     Field ids by field name.
     */
    public static GenericDictionary<String, Integer> getFieldIdsByName() {
        // Returns the same case-insensitive instance that createFieldIdsByName built. Any change
        // made through it is seen by every other caller.
        return fieldIdsByName;
    }

    /**
     * Exposes the dictionary from buildAliasFieldIds under the GenericDictionary type. A
     * Dictionary can be used as one, as the assignment in createFieldIdsByName also shows. The
     * instance is shared across all callers.
     */
    public static GenericDictionary<String, Integer> getExtraFieldIdsByName() {
        return extraFieldIdsByName;
    }

    /**
     * Exposes the shared dictionary from buildNameToIdMap. Lookups on it ignore letter case
     * because of the comparator it was created with.
     */
    public static GenericDictionary<String, Integer> getOtherFieldIdsByName() {
        return otherFieldIdsByName;
    }

    /**
     * Builds the id-to-name table from three fillers whose key ranges do not overlap.
     * populateMessages adds family-four ids (0x0B400000), fillIdToName adds family-three ids
     * (0x0C400000), and populateCodeNames adds the 37748xxx ids under 0x02400000. Because the
     * ranges differ, no filler can add a key that another filler already added, whatever order
     * they run in.
     */
    private static Dictionary<Integer, String> createFieldNames() {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();
        // Family-four names go in first. This filler also adds names for 188744965, 188744966 and
        // 188744967, three of the ids that mapFieldId rewrites.
        populateMessages(map);
        // Family-three names come next. Their key order is that of fillCodeTable, so the names
        // line up with the mapped integers that fieldIdMap holds for the same ids.
        fillIdToName(map);
        // The 16 ids that createFieldIdsByName also maps names to are added last, in the same
        // order.
        populateCodeNames(map);

        return map;
    }

    /**
     * Builds the id-to-integer table that mapFieldId reads, from family-three and family-four
     * entries. The two fillers add disjoint key ranges, so swapping their order would not change
     * the result.
     */
    private static Dictionary<Integer, Integer> createFieldIdMap() {
        Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();

        // Family-three ids from 205520896 to 205521697, in nearly the same order as the ids of
        // buildAliasFieldIds.
        fillCodeTable(map);
        // Family-four ids from 188743680 upward. This covers more ids than populateMessages names,
        // for example 188744820 and 188744528, which get a mapped integer but no table name.
        fillCodeCategories(map);

        return map;
    }

    /**
     * Builds a name-to-id dictionary for the 16 ids in the 0x02400000 group. Using
     * String.CASE_INSENSITIVE_ORDER as the comparator makes lookups ignore letter case.
     */
    private static GenericDictionary<String, Integer> createFieldIdsByName() {
        // The variable is typed as GenericDictionary while the object is a Dictionary. That is why
        // the getter can return it under the interface type.
        GenericDictionary<String, Integer> o = new Dictionary<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        // Each name comes from StringDecoder.decode applied to a byte array. Each id here is also
        // a key that populateCodeNames adds to fieldNames, in the same order, so
        // getFieldName(37748742) returns a name produced by the same decoder.
        o.addItem(StringDecoder.decode(new byte[]{}), 37748742);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748835);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748769);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748764);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748743);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748739);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748738);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748805);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748765);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748766);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748842);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748865);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748748);

        // 37748750 here and 37748744 at the end are also the two trailing entries of
        // buildAliasFieldIds, so both ids can be reached through either name map.
        o.addItem(StringDecoder.decode(new byte[]{}), 37748750);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748745);

        o.addItem(StringDecoder.decode(new byte[]{}), 37748744);

        // The dictionary is stored in fieldIdsByName during class initialisation and is not
        // rebuilt afterwards.
        return o;
    }

	// Maps encoded field names to their numeric field identifiers.
	private static Dictionary<String, Integer> buildAliasFieldIds()
	{
		// Uses the same case-insensitive comparator as the other name maps, so a name resolves to
		// its id whatever its letter case.
		Dictionary<String, Integer> result = new Dictionary<String, Integer>(String.CASE_INSENSITIVE_ORDER);
		// Entries run in the key order of fillCodeTable, so the id returned for a name here can be
		// passed to mapFieldId to read its mapped integer. For 205520949 that integer is 5, and
		// isFamilyThree(205520949) is true.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520949));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520915));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520907));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520944));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520935));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521617));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520910));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521153));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521154));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520953));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520954));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520948));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520947));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520901));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521693));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521692));
		// Ten blocks of six ids follow, one per base id. The first is 205521329, 205521335,
		// 205521334, 205521328, 205521657 and 205521656. fillCodeTable gives the ids of each block
		// the values 3, 2, 2, 16, 5 and 5.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521329));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521335));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521334));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521328));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521657));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521656));
		// Second block, built on 205521239. Within each block, the second and third ids are the
		// base plus 6 and plus 5, and the fourth is the base minus 1. The last two are consecutive
		// ids between 205521652 and 205521693.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521239));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521245));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521244));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521238));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521661));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521660));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521249));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521255));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521254));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521248));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521665));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521664));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521259));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521265));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521264));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521258));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521669));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521668));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521269));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521275));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521274));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521268));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521673));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521672));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521279));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521285));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521284));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521278));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521677));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521676));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521289));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521295));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521294));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521288));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521681));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521680));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521299));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521305));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521304));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521298));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521685));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521684));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521309));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521315));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521314));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521308));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521689));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521688));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521319));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521325));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521324));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521318));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521653));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521652));
		// Four ids whose mapped integers in fillCodeTable are 3, 2, 2 and 16. This is the same run
		// of values that starts each of the blocks above, but without the closing pair of 5s.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520913));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521156));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521155));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520911));
		// 205521595 is one of the four family-three ids that fillCodeTable maps to 19. The others
		// are 205521165, 205521060 and 205520982.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521595));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521648));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521650));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521649));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521164));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521625));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521059));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520906));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521157));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520908));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521019));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521068));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521020));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521021));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521062));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521063));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521064));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521065));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521066));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521067));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521697));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520914));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521165));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520920));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521622));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521069));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521078));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521070));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521071));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521072));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521073));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521074));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521075));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521076));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521077));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521636));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521586));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521013));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521085));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521014));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521015));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521079));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521080));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521081));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521082));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521083));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521084));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520931));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521587));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521583));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521589));
		// Ten ids from 205521342 to 205521351, with 205521351 listed second, map to 3 in
		// fillCodeTable. The thirty ids that follow, 205521352 to 205521381, map to 2.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521342));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521351));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521343));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521344));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521345));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521346));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521347));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521348));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521349));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521350));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521352));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521361));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521353));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521354));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521355));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521356));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521357));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521358));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521359));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521360));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521362));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521363));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521364));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521365));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521366));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521367));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521368));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521369));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521370));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521371));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521372));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521373));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521374));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521375));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521376));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521377));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521378));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521379));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521380));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521381));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521382));
		// Ten ids from 205521382 to 205521391, again with the last one listed second, map to 6.
		// The twenty consecutive ids 205521402 to 205521421 that follow map to 4.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521391));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521383));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521384));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521385));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521386));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521387));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521388));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521389));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521390));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521402));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521403));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521404));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521405));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521406));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521407));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521408));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521409));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521410));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521411));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521412));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521413));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521414));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521415));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521416));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521417));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521418));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521419));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521420));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521421));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521582));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521592));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521588));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521590));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521596));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521598));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521600));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521602));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521604));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521606));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521608));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521610));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521612));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521614));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521585));
		// Forty consecutive ids, 205521442 to 205521481, map to 17 in fillCodeTable. A run of
		// forty with the same value appears in fillCodeCategories for 188744379 to 188744418.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521442));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521443));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521444));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521445));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521446));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521447));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521448));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521449));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521450));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521451));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521452));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521453));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521454));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521455));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521456));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521457));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521458));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521459));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521460));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521461));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521462));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521463));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521464));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521465));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521466));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521467));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521468));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521469));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521470));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521471));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521472));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521473));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521474));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521475));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521476));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521477));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521478));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521479));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521480));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521481));
		// From 205521482 the ids step by 2 up to 205521540, thirty entries each mapped to 1. Odd
		// ids in that span, such as 205521483, are not added to any of the tables.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521482));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521484));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521486));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521488));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521490));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521492));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521494));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521496));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521498));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521500));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521502));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521504));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521506));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521508));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521510));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521512));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521514));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521516));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521518));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521520));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521522));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521524));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521526));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521528));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521530));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521532));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521534));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521536));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521538));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521540));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521584));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521591));
		// Forty consecutive ids, 205521542 to 205521581, follow, each mapped to 1. The two ids
		// just before them, 205521584 and 205521591, map to 4.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521542));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521543));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521544));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521545));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521546));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521547));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521548));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521549));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521550));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521551));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521552));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521553));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521554));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521555));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521556));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521557));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521558));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521559));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521560));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521561));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521562));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521563));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521564));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521565));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521566));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521567));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521568));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521569));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521570));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521571));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521572));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521573));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521574));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521575));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521576));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521577));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521578));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521579));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521580));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521581));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521339));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521634));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521158));
		// Five ids 205521003 to 205521007, and later 205521086 to 205521090, map to 2, ten in all.
		// The twenty ids starting at 205521023 map to 4.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521003));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521004));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521005));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521006));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521007));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521086));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521087));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521088));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521089));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521090));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521023));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521024));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521025));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521026));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521027));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521028));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521029));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521030));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521031));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521022));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521091));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521092));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521093));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521094));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521095));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521096));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521097));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521098));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521099));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521100));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520899));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521202));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521034));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521035));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521037));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521208));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521036));
		// 205520896, the lowest id in the table and exactly the value isFamilyThree compares with,
		// maps to 17. 205520982, one of the two ids isSpecialCode tests, comes two entries later
		// and maps to 19.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520896));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521149));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520982));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520898));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521040));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521696));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521159));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520930));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521195));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520900));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520897));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520916));
		// Five ids 205521008 to 205521012 and fifteen ids 205521101 to 205521115 form a run of
		// twenty mapped to 17. It is closed by 205520929, which also maps to 17.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521008));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521009));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521010));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521011));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521012));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521101));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521102));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521103));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521104));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521105));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521106));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521107));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521108));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521109));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521110));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521111));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521112));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521113));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521114));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521115));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520929));
		// Ten even ids, 205521174 to 205521192, map to 1, stepping by 2 like the earlier run of
		// thirty.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521174));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521176));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521178));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521180));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521182));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521184));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521186));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521188));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521190));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521192));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520921));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520943));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520903));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520912));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520922));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520925));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521148));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521169));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520934));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520917));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520945));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520936));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520918));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521624));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521160));
		// fillCodeTable adds 205520924 between 205521160 and this id. That key has a name in
		// fillIdToName and a mapped integer, but no name in this dictionary leads to it.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520902));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521161));
		// Five ids 205520998 to 205521002 and five ids 205521116 to 205521120 map to 2 in
		// fillCodeTable.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520998));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520999));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521000));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521001));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521002));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521116));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521117));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521118));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521119));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521120));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520950));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521055));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521162));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520904));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520905));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520926));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520927));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520928));
		// Five ids 205520993 to 205520997 and twenty ids 205521121 to 205521140 map to 1. Together
		// with the five ids before them (205520904, 205520905 and 205520926 to 205520928), the run
		// of ids mapped to 1 is thirty long.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520993));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520994));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520995));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520996));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520997));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521121));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521122));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521123));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521124));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521125));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521126));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521127));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521128));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521129));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521130));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521131));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521132));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521133));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521134));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521135));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521136));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521137));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521138));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521139));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521140));
		// 205521196 is the only id in fillCodeTable mapped to 14. In fillCodeCategories, 188744131
		// is the only id with that value.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521196));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520923));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521163));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521197));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521236));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521207));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520909));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521060));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205520919));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(205521168));
		// The last two entries leave family three. 37748750 and 37748744 fall under 0x02400000 and
		// are also keys of fieldIdsByName. They have no entry in fieldIdMap, so mapFieldId returns
		// 0 for them.
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(37748750));
		result.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(37748744));
		// Stored in extraFieldIdsByName during class initialisation.
		return result;
	}

    // Builds the lookup from decoded names to their numeric ids.
    private static Dictionary<String, Integer> buildNameToIdMap() {
        // Same case-insensitive comparator as the other name maps. Every id added here falls under
        // family four, so isFamilyFour returns true for any id this dictionary yields.
        Dictionary<String, Integer> fieldIds = new Dictionary<String, Integer>(String.CASE_INSENSITIVE_ORDER);

        // Entries follow the order of populateMessages, so the name added for 188743800 and the
        // text fieldNames holds for that id come from parallel lists. fieldIdMap maps 188743800 to
        // 5.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743800);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744959);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743687);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743708);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743722);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743849);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743844);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743721);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743682);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744046);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744047);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743691);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743692);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744927);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744926);
        // Start of a repeating group: 188744270, 188744273, 188744269 and 188744268, whose mapped
        // integers are 3, 6, 2 and 2. They are followed by 188744271 (16) and a pair from the
        // 1887448xx range (3 and 16). The next group is based on 188744164.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744270);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744273);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744269);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744268);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744271);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744864);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744863);
        // Second group, based on 188744164, with the same offsets: +3, -1, -2 and +1. Two ids from
        // the 1887448xx range close it, and fieldIdMap maps them to 3 and 16.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744164);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744167);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744163);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744162);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744165);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744871);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744870);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744175);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744178);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744174);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744173);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744176);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744878);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744877);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744186);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744189);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744185);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744184);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744187);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744885);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744884);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744197);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744200);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744196);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744195);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744198);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744892);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744891);
        // In this group only four ids come before the 1887448xx pair: 188744208, 188744211,
        // 188744207 and 188744209. 188744206 is added by fillCodeCategories and populateMessages
        // but gets no name here.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744208);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744211);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744207);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744209);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744899);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744898);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744226);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744229);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744225);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744224);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744227);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744906);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744905);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744237);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744240);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744236);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744235);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744238);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744913);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744912);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744248);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744251);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744247);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744246);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744249);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744920);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744919);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744259);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744262);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744258);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744257);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744260);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744857);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744856);
        // The final group uses 188743686, 188743707, 188743724, 188743723 and 188743681 in the
        // roles the small offsets played above. fieldIdMap maps them to 3, 6, 2, 2 and 16.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743686);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743707);
        // 188743724 is added here and again by the next entry, so two names lead to the same id.
        // fieldIdMap maps it to 2.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743724);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743724);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743723);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743681);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744852);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744851);
        // fieldIdMap maps 188744082 to 17 and 188744824 to 25. 188744826 and 188744823 also carry
        // 25.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744082);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744824);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744217);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743763);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744219);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744833);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744826);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744832);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744827);
        // fieldIdMap maps 188743790 to 4, 188743698 to 2, 188743697 to 10 and 188743792 to 1.
        // 188743697 is the only id in either table mapped to 10.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743790);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743698);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743697);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743792);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743685);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743786);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743787);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743788);
        // Seven consecutive ids, 188743938 to 188743944, follow 188743786 to 188743788. fieldIdMap
        // maps all ten to 3, and populateMessages names the same ten ids.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743938);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743939);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743940);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743941);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743942);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743943);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743944);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744048);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743689);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743773);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743699);
        // Ten ids, 188743945 to 188743954, map to 2 in fieldIdMap, and so does 188744117 after
        // them. 188743700 then maps to 22.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743945);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743946);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743947);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743948);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743949);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743950);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743951);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743952);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743953);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743954);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744117);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743700);
        // fieldIdMap has no entry for 188744967 itself, only for its rewrite 188743709. mapFieldId
        // must therefore perform the rewrite for the id behind this name to yield anything other
        // than 0.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744967);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743783);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743784);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743785);
        // Seven ids, 188743955 to 188743961, extend the three before them. fieldIdMap maps all ten
        // to 6, along with 188743710 further down.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743955);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743956);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743957);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743958);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743959);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743960);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743961);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743710);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744221);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743718);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743717);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744802);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743812);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744076);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743912);
        // 188743716 is added twice in a row, like 188743724 earlier. It is the target of the
        // 188744964 and 188744966 rewrites, and fieldIdMap maps it to 2.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743716);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743716);
        // Five ids spaced by 3, from 188743733 to 188743745, then five odd ids from 188743963 to
        // 188743971. All map to 2 in fieldIdMap, like 188743716 just before them.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743733);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743736);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743739);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743742);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743745);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743963);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743965);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743967);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743969);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743971);
        // Ten ids 188743752 to 188743761, and later ten ids 188743972 to 188743981, map to 4 in
        // fieldIdMap.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743752);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743753);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743754);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743755);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743756);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743757);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743758);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743759);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743760);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743761);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743972);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743973);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743974);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743975);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743976);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743977);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743978);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743979);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743980);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743981);
        // 188744119 and 188743726 map to 17. Their neighbours 188744118 and 188743725, listed
        // further down, also map to 17.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744119);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743726);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743688);
        // 188743880 is the only id outside the repeating groups that fieldIdMap maps to 9.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743880);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743714);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743701);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744126);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743789);
        // Four ids, 188743897, 188743898, 188743900 and 188743899, map to 1. fieldIdMap also maps
        // 188744132 to 1 within this run, an id that has no name here.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743897);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743898);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743900);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743899);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743703);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744079);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743904);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744845);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743720);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743719);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743933);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743932);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744960);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743751);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743704);
        // 188743694 appears twice, so two names lead to it. Both it and 188743695 map to 1 in
        // fieldIdMap.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743694);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743694);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743695);
        // Five ids 188743767 to 188743771 and fifteen ids 188743982 to 188743996 form a run of
        // twenty mapped to 17. fieldIdMap also gives 17 to 188743777, which has no name in this
        // dictionary.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743767);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743768);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743769);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743770);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743771);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743982);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743983);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743984);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743985);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743986);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743987);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743988);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743989);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743990);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743991);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743992);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743993);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743994);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743995);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743996);
        // Ten ids from 188743731 to 188743750, spaced by 3 for the first six and then consecutive,
        // plus twenty ids from 188743997 to 188744016. All map to 1.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743731);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743734);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743737);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743740);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743743);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743746);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743747);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743748);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743749);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743750);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743997);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743998);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743999);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744000);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744001);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744002);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744003);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744004);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744005);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744006);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744007);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744008);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744009);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744010);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744011);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744012);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744013);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744014);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744015);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744016);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743782);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743765);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743905);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743848);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743843);
        // Ten even ids, 188744096 to 188744114, map to 1. The odd ids between them are not added
        // to any table.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744096);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744098);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744100);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744102);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744104);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744106);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744108);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744110);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744112);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744114);
        // 188743712, 188743713 and 188744799 map to 8. The other ids mapped to 8 are 188744217,
        // 188744218, 188744219, 188744220 and 205520925.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743712);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743713);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744799);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743727);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744050);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744049);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743705);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743764);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743809);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743846);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743690);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743711);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743850);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743845);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743684);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743793);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743730);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743729);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744029);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744131);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743930);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743779);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743781);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743762);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744218);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743693);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744220);
        // 188743715 is added twice, the same pattern as 188743716. It is the id mapFieldId
        // substitutes for 188744963 and 188744965, and fieldIdMap maps it to 2.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743715);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743715);
        // Shifted one below the run after 188743716: ids 188743732 to 188743744 spaced by 3, then
        // even ids 188743962 to 188743970. All map to 2.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743732);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743735);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743738);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743741);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743744);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743962);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743964);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743966);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743968);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743970);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744118);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743725);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744223);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744846);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743780);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743706);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743926);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743728);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743772);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744222);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744823);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743702);
        // 188743808 is the only id that fieldIdMap maps to 13.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743808);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743766);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743775);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743776);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743791);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744121);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743696);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744129);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744130);
        // The last three entries, 188743680, 188743936 and 188743683, map to 16, 19 and 5.
        // 188743680 is exactly the value isFamilyFour compares the masked bits with.
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743680);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743936);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743683);
        // Stored in otherFieldIdsByName when the class is initialised.
        return fieldIds;
    }


    // The family of a field id is held in the bits selected by 0xfc00000.
    static boolean isFamilyOne(int fieldId) {
        // Keeps only bits 22 to 27 of the id, the bits set in 0x0FC00000, and compares them with
        // 0x0F400000 (255852544). For 205520949 the masked value is 0x0C400000, so the result is
        // false.
        int familyId = fieldId & 0xfc00000;
        return familyId == 255852544;
    }

    /**
     * Same mask as isFamilyOne, compared with 0x0D400000 (222298112). Only the bits under the mask
     * matter, so 222298117 is accepted as well.
     */
    static boolean isFamilyTwo(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 222298112;
    }

    /**
     * True for exactly two ids: 188743885 from family four and 205520982 from family three.
     * fieldIdMap maps them to 1 and 19.
     */
    public static boolean isSpecialCode(int fieldId) {
        return fieldId == 188743885 || fieldId == 205520982;
    }

    /**
     * Accepts ids whose masked bits equal 0x0C400000 (205520896), the range of the fillCodeTable
     * and fillIdToName keys. For 205520982, 205520982 & 0x0FC00000 = 205520896, so it passes.
     */
    static boolean isFamilyThree(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 205520896;
    }

    /**
     * Compares the masked bits with 0x0B400000 (188743680), the range of fillCodeCategories,
     * populateMessages and buildNameToIdMap. 188743715 is 188743680 + 35, so its masked bits are
     * 188743680 and the test is true. 37748742 masks to 0x02400000 and fails.
     */
    static boolean isFamilyFour(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 188743680;
    }

    /**
     * Gives the same result as isFamilyThree(fieldId) || isFamilyFour(fieldId), computed with a
     * single mask.
     */
    static boolean isFamilyThreeOrFour(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        // Both constants match those in isFamilyFour and isFamilyThree, so a change to either must
        // be made here too.
        return familyId == 188743680 || familyId == 205520896;
    }

    /**
     * Adds names for the 16 ids of the 0x02400000 group, the same ids in the same order as
     * createFieldIdsByName. createFieldNames calls it last.
     */
    private static void populateCodeNames(GenericDictionary<Integer, String> customFields) {
        // Because fieldNames holds this key, getFieldName(37748742) returns the name added here
        // and never reaches the enum fallback.
        customFields.addItem(37748742, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748835, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748769, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748764, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748743, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748739, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748738, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748805, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748765, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748766, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748842, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748865, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748748, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748750, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748745, StringDecoder.decode(new byte[]{}));
        // 37748744 is the last entry. It and 37748750 are also the two trailing ids of
        // buildAliasFieldIds.
        customFields.addItem(37748744, StringDecoder.decode(new byte[]{}));
    }
	/**
	 * Adds a mapped integer for each family-three id. The values lie between 1 and 25 and none is
	 * 0, so a 0 from mapFieldId only arises for an id that neither this method nor
	 * fillCodeCategories adds.
	 */
	private static void fillCodeTable(GenericDictionary<Integer, Integer> dict)
	{
		dict.addItem(205520949, 5);
    // 205520915 maps to 9, the only family-three id with that value. In family four, 9 marks one
    // id per repeating group, plus 188743880.
    dict.addItem(205520915, 9);
    dict.addItem(205520907, 3);
    dict.addItem(205520944, 3);
    dict.addItem(205520935, 16);
    dict.addItem(205521617, 16);
    dict.addItem(205520910, 16);
    dict.addItem(205521153, 22);
    dict.addItem(205521154, 7);
    dict.addItem(205520953, 2);
    dict.addItem(205520954, 2);
    dict.addItem(205520948, 5);
    dict.addItem(205520947, 5);
    dict.addItem(205520901, 17);
    dict.addItem(205521693, 5);
    dict.addItem(205521692, 5);
    // Start of ten six-entry blocks with values 3, 2, 2, 16, 5 and 5. There is one block per base
    // id: 205521329 first, then 205521239 to 205521319 in steps of 10. mapFieldId(205521335)
    // therefore returns 2.
    dict.addItem(205521329, 3);
    dict.addItem(205521335, 2);
    dict.addItem(205521334, 2);
    dict.addItem(205521328, 16);
    dict.addItem(205521657, 5);
    dict.addItem(205521656, 5);
    dict.addItem(205521239, 3);
    dict.addItem(205521245, 2);
    dict.addItem(205521244, 2);
    dict.addItem(205521238, 16);
    dict.addItem(205521661, 5);
    dict.addItem(205521660, 5);
    dict.addItem(205521249, 3);
    dict.addItem(205521255, 2);
    dict.addItem(205521254, 2);
    dict.addItem(205521248, 16);
    dict.addItem(205521665, 5);
    dict.addItem(205521664, 5);
    dict.addItem(205521259, 3);
    dict.addItem(205521265, 2);
    dict.addItem(205521264, 2);
    dict.addItem(205521258, 16);
    dict.addItem(205521669, 5);
    dict.addItem(205521668, 5);
    dict.addItem(205521269, 3);
    dict.addItem(205521275, 2);
    dict.addItem(205521274, 2);
    dict.addItem(205521268, 16);
    dict.addItem(205521673, 5);
    dict.addItem(205521672, 5);
    dict.addItem(205521279, 3);
    dict.addItem(205521285, 2);
    dict.addItem(205521284, 2);
    dict.addItem(205521278, 16);
    dict.addItem(205521677, 5);
    dict.addItem(205521676, 5);
    dict.addItem(205521289, 3);
    dict.addItem(205521295, 2);
    dict.addItem(205521294, 2);
    dict.addItem(205521288, 16);
    dict.addItem(205521681, 5);
    dict.addItem(205521680, 5);
    dict.addItem(205521299, 3);
    dict.addItem(205521305, 2);
    dict.addItem(205521304, 2);
    dict.addItem(205521298, 16);
    dict.addItem(205521685, 5);
    dict.addItem(205521684, 5);
    dict.addItem(205521309, 3);
    dict.addItem(205521315, 2);
    dict.addItem(205521314, 2);
    dict.addItem(205521308, 16);
    dict.addItem(205521689, 5);
    dict.addItem(205521688, 5);
    dict.addItem(205521319, 3);
    dict.addItem(205521325, 2);
    dict.addItem(205521324, 2);
    dict.addItem(205521318, 16);
    dict.addItem(205521653, 5);
    dict.addItem(205521652, 5);
    // A shorter four-entry block with values 3, 2, 2 and 16, without the trailing pair of 5s.
    dict.addItem(205520913, 3);
    dict.addItem(205521156, 2);
    dict.addItem(205521155, 2);
    dict.addItem(205520911, 16);
    dict.addItem(205521595, 19);
    dict.addItem(205521648, 4);
    dict.addItem(205521650, 3);
    dict.addItem(205521649, 16);
    dict.addItem(205521164, 5);
    // 205521625 maps to 25, as does 205521624 further down. In family four, 188744824, 188744826
    // and 188744823 carry the same value.
    dict.addItem(205521625, 25);
    dict.addItem(205521059, 4);
    dict.addItem(205520906, 1);
    dict.addItem(205521157, 4);
    dict.addItem(205520908, 3);
    dict.addItem(205521019, 3);
    dict.addItem(205521068, 3);
    dict.addItem(205521020, 3);
    dict.addItem(205521021, 3);
    dict.addItem(205521062, 3);
    dict.addItem(205521063, 3);
    dict.addItem(205521064, 3);
    dict.addItem(205521065, 3);
    dict.addItem(205521066, 3);
    dict.addItem(205521067, 3);
    dict.addItem(205521697, 1);
    dict.addItem(205520914, 3);
    dict.addItem(205521165, 19);
    dict.addItem(205520920, 3);
    dict.addItem(205521622, 2);
    dict.addItem(205521069, 2);
    dict.addItem(205521078, 2);
    dict.addItem(205521070, 2);
    dict.addItem(205521071, 2);
    dict.addItem(205521072, 2);
    dict.addItem(205521073, 2);
    dict.addItem(205521074, 2);
    dict.addItem(205521075, 2);
    dict.addItem(205521076, 2);
    dict.addItem(205521077, 2);
    dict.addItem(205521636, 1);
    dict.addItem(205521586, 4);
    dict.addItem(205521013, 6);
    dict.addItem(205521085, 6);
    dict.addItem(205521014, 6);
    dict.addItem(205521015, 6);
    dict.addItem(205521079, 6);
    dict.addItem(205521080, 6);
    dict.addItem(205521081, 6);
    dict.addItem(205521082, 6);
    dict.addItem(205521083, 6);
    dict.addItem(205521084, 6);
    dict.addItem(205520931, 1);
    dict.addItem(205521587, 4);
    dict.addItem(205521583, 4);
    dict.addItem(205521589, 1);
    // Longer runs start here: ten ids mapped to 3 (205521342 to 205521351), thirty mapped to 2
    // (205521352 to 205521381), ten mapped to 6 and twenty mapped to 4. The same counts with the
    // same values appear in fillCodeCategories from 188744279.
    dict.addItem(205521342, 3);
    dict.addItem(205521351, 3);
    dict.addItem(205521343, 3);
    dict.addItem(205521344, 3);
    dict.addItem(205521345, 3);
    dict.addItem(205521346, 3);
    dict.addItem(205521347, 3);
    dict.addItem(205521348, 3);
    dict.addItem(205521349, 3);
    dict.addItem(205521350, 3);
    dict.addItem(205521352, 2);
    dict.addItem(205521361, 2);
    dict.addItem(205521353, 2);
    dict.addItem(205521354, 2);
    dict.addItem(205521355, 2);
    dict.addItem(205521356, 2);
    dict.addItem(205521357, 2);
    dict.addItem(205521358, 2);
    dict.addItem(205521359, 2);
    dict.addItem(205521360, 2);
    dict.addItem(205521362, 2);
    dict.addItem(205521363, 2);
    dict.addItem(205521364, 2);
    dict.addItem(205521365, 2);
    dict.addItem(205521366, 2);
    dict.addItem(205521367, 2);
    dict.addItem(205521368, 2);
    dict.addItem(205521369, 2);
    dict.addItem(205521370, 2);
    dict.addItem(205521371, 2);
    dict.addItem(205521372, 2);
    dict.addItem(205521373, 2);
    dict.addItem(205521374, 2);
    dict.addItem(205521375, 2);
    dict.addItem(205521376, 2);
    dict.addItem(205521377, 2);
    dict.addItem(205521378, 2);
    dict.addItem(205521379, 2);
    dict.addItem(205521380, 2);
    dict.addItem(205521381, 2);
    dict.addItem(205521382, 6);
    dict.addItem(205521391, 6);
    dict.addItem(205521383, 6);
    dict.addItem(205521384, 6);
    dict.addItem(205521385, 6);
    dict.addItem(205521386, 6);
    dict.addItem(205521387, 6);
    dict.addItem(205521388, 6);
    dict.addItem(205521389, 6);
    dict.addItem(205521390, 6);
    dict.addItem(205521402, 4);
    dict.addItem(205521403, 4);
    dict.addItem(205521404, 4);
    dict.addItem(205521405, 4);
    dict.addItem(205521406, 4);
    dict.addItem(205521407, 4);
    dict.addItem(205521408, 4);
    dict.addItem(205521409, 4);
    dict.addItem(205521410, 4);
    dict.addItem(205521411, 4);
    dict.addItem(205521412, 4);
    dict.addItem(205521413, 4);
    dict.addItem(205521414, 4);
    dict.addItem(205521415, 4);
    dict.addItem(205521416, 4);
    dict.addItem(205521417, 4);
    dict.addItem(205521418, 4);
    dict.addItem(205521419, 4);
    dict.addItem(205521420, 4);
    dict.addItem(205521421, 4);
    dict.addItem(205521582, 4);
    dict.addItem(205521592, 4);
    dict.addItem(205521588, 4);
    dict.addItem(205521590, 2);
    dict.addItem(205521596, 1);
    dict.addItem(205521598, 1);
    dict.addItem(205521600, 1);
    dict.addItem(205521602, 1);
    dict.addItem(205521604, 1);
    dict.addItem(205521606, 1);
    dict.addItem(205521608, 1);
    dict.addItem(205521610, 1);
    dict.addItem(205521612, 1);
    dict.addItem(205521614, 1);
    dict.addItem(205521585, 1);
    // Forty ids, 205521442 to 205521481, map to 17. Then thirty even ids map to 1, and after two
    // ids mapped to 4, forty more consecutive ids map to 1.
    dict.addItem(205521442, 17);
    dict.addItem(205521443, 17);
    dict.addItem(205521444, 17);
    dict.addItem(205521445, 17);
    dict.addItem(205521446, 17);
    dict.addItem(205521447, 17);
    dict.addItem(205521448, 17);
    dict.addItem(205521449, 17);
    dict.addItem(205521450, 17);
    dict.addItem(205521451, 17);
    dict.addItem(205521452, 17);
    dict.addItem(205521453, 17);
    dict.addItem(205521454, 17);
    dict.addItem(205521455, 17);
    dict.addItem(205521456, 17);
    dict.addItem(205521457, 17);
    dict.addItem(205521458, 17);
    dict.addItem(205521459, 17);
    dict.addItem(205521460, 17);
    dict.addItem(205521461, 17);
    dict.addItem(205521462, 17);
    dict.addItem(205521463, 17);
    dict.addItem(205521464, 17);
    dict.addItem(205521465, 17);
    dict.addItem(205521466, 17);
    dict.addItem(205521467, 17);
    dict.addItem(205521468, 17);
    dict.addItem(205521469, 17);
    dict.addItem(205521470, 17);
    dict.addItem(205521471, 17);
    dict.addItem(205521472, 17);
    dict.addItem(205521473, 17);
    dict.addItem(205521474, 17);
    dict.addItem(205521475, 17);
    dict.addItem(205521476, 17);
    dict.addItem(205521477, 17);
    dict.addItem(205521478, 17);
    dict.addItem(205521479, 17);
    dict.addItem(205521480, 17);
    dict.addItem(205521481, 17);
    // Only even ids are keys in this run. mapFieldId(205521483) therefore finds no entry and
    // returns 0, while mapFieldId(205521484) returns 1.
    dict.addItem(205521482, 1);
    dict.addItem(205521484, 1);
    dict.addItem(205521486, 1);
    dict.addItem(205521488, 1);
    dict.addItem(205521490, 1);
    dict.addItem(205521492, 1);
    dict.addItem(205521494, 1);
    dict.addItem(205521496, 1);
    dict.addItem(205521498, 1);
    dict.addItem(205521500, 1);
    dict.addItem(205521502, 1);
    dict.addItem(205521504, 1);
    dict.addItem(205521506, 1);
    dict.addItem(205521508, 1);
    dict.addItem(205521510, 1);
    dict.addItem(205521512, 1);
    dict.addItem(205521514, 1);
    dict.addItem(205521516, 1);
    dict.addItem(205521518, 1);
    dict.addItem(205521520, 1);
    dict.addItem(205521522, 1);
    dict.addItem(205521524, 1);
    dict.addItem(205521526, 1);
    dict.addItem(205521528, 1);
    dict.addItem(205521530, 1);
    dict.addItem(205521532, 1);
    dict.addItem(205521534, 1);
    dict.addItem(205521536, 1);
    dict.addItem(205521538, 1);
    dict.addItem(205521540, 1);
    dict.addItem(205521584, 4);
    dict.addItem(205521591, 4);
    dict.addItem(205521542, 1);
    dict.addItem(205521543, 1);
    dict.addItem(205521544, 1);
    dict.addItem(205521545, 1);
    dict.addItem(205521546, 1);
    dict.addItem(205521547, 1);
    dict.addItem(205521548, 1);
    dict.addItem(205521549, 1);
    dict.addItem(205521550, 1);
    dict.addItem(205521551, 1);
    dict.addItem(205521552, 1);
    dict.addItem(205521553, 1);
    dict.addItem(205521554, 1);
    dict.addItem(205521555, 1);
    dict.addItem(205521556, 1);
    dict.addItem(205521557, 1);
    dict.addItem(205521558, 1);
    dict.addItem(205521559, 1);
    dict.addItem(205521560, 1);
    dict.addItem(205521561, 1);
    dict.addItem(205521562, 1);
    dict.addItem(205521563, 1);
    dict.addItem(205521564, 1);
    dict.addItem(205521565, 1);
    dict.addItem(205521566, 1);
    dict.addItem(205521567, 1);
    dict.addItem(205521568, 1);
    dict.addItem(205521569, 1);
    dict.addItem(205521570, 1);
    dict.addItem(205521571, 1);
    dict.addItem(205521572, 1);
    dict.addItem(205521573, 1);
    dict.addItem(205521574, 1);
    dict.addItem(205521575, 1);
    dict.addItem(205521576, 1);
    dict.addItem(205521577, 1);
    dict.addItem(205521578, 1);
    dict.addItem(205521579, 1);
    dict.addItem(205521580, 1);
    dict.addItem(205521581, 1);
    dict.addItem(205521339, 17);
    dict.addItem(205521634, 1);
    dict.addItem(205521158, 2);
    dict.addItem(205521003, 2);
    dict.addItem(205521004, 2);
    dict.addItem(205521005, 2);
    dict.addItem(205521006, 2);
    dict.addItem(205521007, 2);
    dict.addItem(205521086, 2);
    dict.addItem(205521087, 2);
    dict.addItem(205521088, 2);
    dict.addItem(205521089, 2);
    dict.addItem(205521090, 2);
    dict.addItem(205521023, 4);
    dict.addItem(205521024, 4);
    dict.addItem(205521025, 4);
    dict.addItem(205521026, 4);
    dict.addItem(205521027, 4);
    dict.addItem(205521028, 4);
    dict.addItem(205521029, 4);
    dict.addItem(205521030, 4);
    dict.addItem(205521031, 4);
    dict.addItem(205521022, 4);
    dict.addItem(205521091, 4);
    dict.addItem(205521092, 4);
    dict.addItem(205521093, 4);
    dict.addItem(205521094, 4);
    dict.addItem(205521095, 4);
    dict.addItem(205521096, 4);
    dict.addItem(205521097, 4);
    dict.addItem(205521098, 4);
    dict.addItem(205521099, 4);
    dict.addItem(205521100, 4);
    // 205520899 maps to 1 and 205521202 to 4. The next five ids, 205521034, 205521035, 205521037,
    // 205521208 and 205521036, map to 1.
    dict.addItem(205520899, 1);
    dict.addItem(205521202, 4);
    dict.addItem(205521034, 1);
    dict.addItem(205521035, 1);
    dict.addItem(205521037, 1);
    dict.addItem(205521208, 1);
    dict.addItem(205521036, 1);
    // 205520896 is the base of family three; masking it with 0x0FC00000 leaves the whole id
    // unchanged.
    dict.addItem(205520896, 17);
    dict.addItem(205521149, 17);
    // 205520982 is one of the two ids isSpecialCode accepts. Its mapped integer is 19.
    dict.addItem(205520982, 19);
    dict.addItem(205520898, 1);
    dict.addItem(205521040, 4);
    dict.addItem(205521696, 4);
    dict.addItem(205521159, 22);
    dict.addItem(205520930, 4);
    dict.addItem(205521195, 1);
    // 205520900 maps to 7, as do 205520922 and 205521154. In family four, 188744047 has the same
    // value.
    dict.addItem(205520900, 7);
    dict.addItem(205520897, 1);
    dict.addItem(205520916, 1);
    dict.addItem(205521008, 17);
    dict.addItem(205521009, 17);
    dict.addItem(205521010, 17);
    dict.addItem(205521011, 17);
    dict.addItem(205521012, 17);
    dict.addItem(205521101, 17);
    dict.addItem(205521102, 17);
    dict.addItem(205521103, 17);
    dict.addItem(205521104, 17);
    dict.addItem(205521105, 17);
    dict.addItem(205521106, 17);
    dict.addItem(205521107, 17);
    dict.addItem(205521108, 17);
    dict.addItem(205521109, 17);
    dict.addItem(205521110, 17);
    dict.addItem(205521111, 17);
    dict.addItem(205521112, 17);
    dict.addItem(205521113, 17);
    dict.addItem(205521114, 17);
    dict.addItem(205521115, 17);
    dict.addItem(205520929, 17);
    dict.addItem(205521174, 1);
    dict.addItem(205521176, 1);
    dict.addItem(205521178, 1);
    dict.addItem(205521180, 1);
    dict.addItem(205521182, 1);
    dict.addItem(205521184, 1);
    dict.addItem(205521186, 1);
    dict.addItem(205521188, 1);
    dict.addItem(205521190, 1);
    dict.addItem(205521192, 1);
    // A run with mixed values: 205520925 maps to 8, while 205520912, 205520934, 205520936 and
    // 205520918 map to 16.
    dict.addItem(205520921, 4);
    dict.addItem(205520943, 3);
    dict.addItem(205520903, 3);
    dict.addItem(205520912, 16);
    dict.addItem(205520922, 7);
    dict.addItem(205520925, 8);
    dict.addItem(205521148, 1);
    dict.addItem(205521169, 1);
    dict.addItem(205520934, 16);
    dict.addItem(205520917, 3);
    dict.addItem(205520945, 3);
    dict.addItem(205520936, 16);
    dict.addItem(205520918, 16);
    dict.addItem(205521624, 25);
    dict.addItem(205521160, 4);
    // 205520924 maps to 1. The key has a name in fillIdToName but no entry in buildAliasFieldIds.
    dict.addItem(205520924, 1);
    dict.addItem(205520902, 3);
    dict.addItem(205521161, 2);
    dict.addItem(205520998, 2);
    dict.addItem(205520999, 2);
    dict.addItem(205521000, 2);
    dict.addItem(205521001, 2);
    dict.addItem(205521002, 2);
    dict.addItem(205521116, 2);
    dict.addItem(205521117, 2);
    dict.addItem(205521118, 2);
    dict.addItem(205521119, 2);
    dict.addItem(205521120, 2);
    dict.addItem(205520950, 5);
    dict.addItem(205521055, 1);
    dict.addItem(205521162, 4);
    dict.addItem(205520904, 1);
    dict.addItem(205520905, 1);
    dict.addItem(205520926, 1);
    dict.addItem(205520927, 1);
    dict.addItem(205520928, 1);
    dict.addItem(205520993, 1);
    dict.addItem(205520994, 1);
    dict.addItem(205520995, 1);
    dict.addItem(205520996, 1);
    dict.addItem(205520997, 1);
    dict.addItem(205521121, 1);
    dict.addItem(205521122, 1);
    dict.addItem(205521123, 1);
    dict.addItem(205521124, 1);
    dict.addItem(205521125, 1);
    dict.addItem(205521126, 1);
    dict.addItem(205521127, 1);
    dict.addItem(205521128, 1);
    dict.addItem(205521129, 1);
    dict.addItem(205521130, 1);
    dict.addItem(205521131, 1);
    dict.addItem(205521132, 1);
    dict.addItem(205521133, 1);
    dict.addItem(205521134, 1);
    dict.addItem(205521135, 1);
    dict.addItem(205521136, 1);
    dict.addItem(205521137, 1);
    dict.addItem(205521138, 1);
    dict.addItem(205521139, 1);
    dict.addItem(205521140, 1);
    // The only entry in this table with the value 14. fillCodeCategories uses 14 only for
    // 188744131.
    dict.addItem(205521196, 14);
    dict.addItem(205520923, 17);
    dict.addItem(205521163, 4);
    dict.addItem(205521197, 3);
    dict.addItem(205521236, 1);
    dict.addItem(205521207, 1);
    dict.addItem(205520909, 16);
    dict.addItem(205521060, 19);
    dict.addItem(205520919, 5);
    // Last entry. The 37748xxx ids that buildAliasFieldIds ends with get no mapped integer from
    // this table or from fillCodeCategories.
    dict.addItem(205521168, 1);
	}

    // Adds one encoded string per numeric id to the given dictionary.
    private static void fillIdToName(GenericDictionary<Integer, String> dictionary) {
        // Names are added in the same order as the fillCodeTable keys, including 205520924. Each
        // name is the result of StringDecoder.decode on that entry's byte array.
        dictionary.addItem(205520949, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520915, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520907, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520944, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520935, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521617, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520910, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521153, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521154, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520953, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520954, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520948, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520947, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520901, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521693, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521692, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521329, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521335, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521334, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521328, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521657, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521656, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521239, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521245, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521244, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521238, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521661, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521660, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521249, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521255, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521254, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521248, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521665, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521664, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521259, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521265, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521264, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521258, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521669, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521668, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521269, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521275, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521274, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521268, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521673, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521672, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521279, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521285, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521284, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521278, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521677, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521676, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521289, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521295, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521294, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521288, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521681, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521680, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521299, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521305, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521304, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521298, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521685, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521684, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521309, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521315, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521314, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521308, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521689, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521688, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521319, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521325, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521324, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521318, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521653, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521652, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520913, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521156, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521155, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520911, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521595, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521648, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521650, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521649, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521164, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521625, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521059, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520906, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521157, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520908, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521019, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521068, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521020, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521021, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521062, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521063, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521064, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521065, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521066, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521067, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521697, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520914, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521165, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520920, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521622, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521069, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521078, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521070, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521071, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521072, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521073, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521074, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521075, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521076, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521077, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521636, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521586, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521013, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521085, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521014, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521015, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521079, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521080, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521081, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521082, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521083, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521084, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520931, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521587, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521583, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521589, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521342, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521351, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521343, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521344, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521345, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521346, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521347, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521348, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521349, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521350, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521352, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521361, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521353, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521354, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521355, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521356, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521357, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521358, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521359, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521360, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521362, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521363, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521364, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521365, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521366, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521367, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521368, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521369, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521370, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521371, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521372, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521373, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521374, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521375, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521376, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521377, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521378, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521379, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521380, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521381, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521382, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521391, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521383, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521384, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521385, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521386, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521387, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521388, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521389, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521390, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521402, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521403, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521404, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521405, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521406, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521407, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521408, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521409, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521410, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521411, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521412, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521413, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521414, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521415, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521416, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521417, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521418, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521419, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521420, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521421, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521582, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521592, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521588, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521590, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521596, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521598, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521600, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521602, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521604, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521606, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521608, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521610, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521612, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521614, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521585, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521442, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521443, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521444, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521445, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521446, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521447, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521448, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521449, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521450, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521451, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521452, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521453, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521454, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521455, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521456, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521457, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521458, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521459, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521460, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521461, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521462, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521463, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521464, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521465, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521466, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521467, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521468, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521469, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521470, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521471, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521472, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521473, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521474, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521475, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521476, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521477, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521478, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521479, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521480, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521481, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521482, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521484, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521486, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521488, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521490, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521492, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521494, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521496, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521498, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521500, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521502, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521504, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521506, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521508, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521510, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521512, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521514, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521516, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521518, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521520, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521522, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521524, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521526, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521528, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521530, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521532, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521534, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521536, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521538, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521540, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521584, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521591, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521542, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521543, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521544, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521545, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521546, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521547, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521548, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521549, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521550, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521551, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521552, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521553, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521554, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521555, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521556, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521557, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521558, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521559, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521560, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521561, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521562, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521563, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521564, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521565, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521566, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521567, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521568, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521569, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521570, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521571, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521572, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521573, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521574, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521575, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521576, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521577, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521578, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521579, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521580, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521581, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521339, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521634, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521158, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521003, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521004, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521005, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521006, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521007, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521086, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521087, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521088, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521089, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521090, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521023, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521024, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521025, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521026, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521027, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521028, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521029, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521030, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521031, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521022, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521091, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521092, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521093, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521094, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521095, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521096, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521097, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521098, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521099, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521100, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520899, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521202, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521034, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521035, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521037, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521208, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521036, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520896, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521149, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520982, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520898, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521040, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521696, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521159, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520930, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521195, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520900, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520897, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520916, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521008, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521009, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521010, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521011, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521012, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521101, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521102, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521103, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521104, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521105, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521106, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521107, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521108, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521109, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521110, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521111, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521112, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521113, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521114, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521115, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520929, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521174, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521176, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521178, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521180, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521182, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521184, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521186, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521188, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521190, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521192, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520921, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520943, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520903, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520912, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520922, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520925, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521148, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521169, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520934, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520917, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520945, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520936, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520918, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521624, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521160, StringDecoder.decode(new byte[]{}));
        // 205520924 gets a name here, so getFieldName(205520924) is answered from fieldNames even
        // though no name in buildAliasFieldIds leads to it.
        dictionary.addItem(205520924, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520902, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521161, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520998, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520999, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521000, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521001, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521002, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521116, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521117, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521118, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521119, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521120, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520950, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521055, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521162, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520904, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520905, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520926, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520927, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520928, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520993, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520994, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520995, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520996, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520997, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521121, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521122, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521123, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521124, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521125, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521126, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521127, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521128, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521129, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521130, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521131, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521132, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521133, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521134, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521135, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521136, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521137, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521138, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521139, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521140, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521196, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520923, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521163, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521197, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521236, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521207, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520909, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205521060, StringDecoder.decode(new byte[]{}));
        dictionary.addItem(205520919, StringDecoder.decode(new byte[]{}));
        // Last family-three name. createFieldNames calls populateCodeNames after this method
        // returns.
        dictionary.addItem(205521168, StringDecoder.decode(new byte[]{}));
    }

    // Fills the dictionary with a long run of fixed integer key-to-value entries.
    private static void fillCodeCategories(GenericDictionary<Integer, Integer> dictionary) {
        // Adds the family-four part of fieldIdMap, which has more keys than populateMessages
        // names. For example, 188744820 and 188744819 map to 16 here, while getFieldName falls
        // back to the enum lookup for them.
        dictionary.addItem(188743800, 5);
        dictionary.addItem(188744959, 4);
        dictionary.addItem(188743687, 3);
        dictionary.addItem(188743708, 6);
        dictionary.addItem(188743722, 2);
        dictionary.addItem(188743849, 3);
        dictionary.addItem(188743844, 16);
        dictionary.addItem(188744820, 16);
        dictionary.addItem(188743721, 2);
        dictionary.addItem(188743682, 16);
        dictionary.addItem(188744819, 16);
        dictionary.addItem(188744046, 22);
        dictionary.addItem(188744047, 7);
        dictionary.addItem(188743691, 5);
        dictionary.addItem(188743692, 5);
        dictionary.addItem(188744927, 3);
        dictionary.addItem(188744926, 16);
        dictionary.addItem(188744925, 2);
        dictionary.addItem(188744924, 2);
        // First of eleven groups with values 3, 6, 6, 2, 9, 2, 16, 3, 16, 2 and 2. In the first
        // ten groups, the third id lies between 188744519 and 188744528.
        dictionary.addItem(188744270, 3);
        dictionary.addItem(188744273, 6);
        dictionary.addItem(188744528, 6);
        dictionary.addItem(188744269, 2);
        // The value 9 appears once in each group, here on 188744923. The others are 188744860,
        // 188744867 and so on, in steps of 7, down to 188744853 in the last group.
        dictionary.addItem(188744923, 9);
        dictionary.addItem(188744268, 2);
        dictionary.addItem(188744271, 16);
        dictionary.addItem(188744864, 3);
        dictionary.addItem(188744863, 16);
        dictionary.addItem(188744862, 2);
        dictionary.addItem(188744861, 2);
        dictionary.addItem(188744164, 3);
        dictionary.addItem(188744167, 6);
        dictionary.addItem(188744519, 6);
        dictionary.addItem(188744163, 2);
        dictionary.addItem(188744860, 9);
        dictionary.addItem(188744162, 2);
        dictionary.addItem(188744165, 16);
        dictionary.addItem(188744871, 3);
        dictionary.addItem(188744870, 16);
        dictionary.addItem(188744869, 2);
        dictionary.addItem(188744868, 2);
        dictionary.addItem(188744175, 3);
        dictionary.addItem(188744178, 6);
        dictionary.addItem(188744520, 6);
        dictionary.addItem(188744174, 2);
        dictionary.addItem(188744867, 9);
        dictionary.addItem(188744173, 2);
        dictionary.addItem(188744176, 16);
        dictionary.addItem(188744878, 3);
        dictionary.addItem(188744877, 16);
        dictionary.addItem(188744876, 2);
        dictionary.addItem(188744875, 2);
        dictionary.addItem(188744186, 3);
        dictionary.addItem(188744189, 6);
        dictionary.addItem(188744521, 6);
        dictionary.addItem(188744185, 2);
        dictionary.addItem(188744874, 9);
        dictionary.addItem(188744184, 2);
        dictionary.addItem(188744187, 16);
        dictionary.addItem(188744885, 3);
        dictionary.addItem(188744884, 16);
        dictionary.addItem(188744883, 2);
        dictionary.addItem(188744882, 2);
        dictionary.addItem(188744197, 3);
        dictionary.addItem(188744200, 6);
        dictionary.addItem(188744522, 6);
        dictionary.addItem(188744196, 2);
        dictionary.addItem(188744881, 9);
        dictionary.addItem(188744195, 2);
        dictionary.addItem(188744198, 16);
        dictionary.addItem(188744892, 3);
        dictionary.addItem(188744891, 16);
        dictionary.addItem(188744890, 2);
        dictionary.addItem(188744889, 2);
        dictionary.addItem(188744208, 3);
        dictionary.addItem(188744211, 6);
        dictionary.addItem(188744523, 6);
        dictionary.addItem(188744207, 2);
        dictionary.addItem(188744888, 9);
        dictionary.addItem(188744206, 2);
        dictionary.addItem(188744209, 16);
        dictionary.addItem(188744899, 3);
        dictionary.addItem(188744898, 16);
        dictionary.addItem(188744897, 2);
        dictionary.addItem(188744896, 2);
        dictionary.addItem(188744226, 3);
        dictionary.addItem(188744229, 6);
        dictionary.addItem(188744524, 6);
        dictionary.addItem(188744225, 2);
        dictionary.addItem(188744895, 9);
        dictionary.addItem(188744224, 2);
        dictionary.addItem(188744227, 16);
        dictionary.addItem(188744906, 3);
        dictionary.addItem(188744905, 16);
        dictionary.addItem(188744904, 2);
        dictionary.addItem(188744903, 2);
        dictionary.addItem(188744237, 3);
        dictionary.addItem(188744240, 6);
        dictionary.addItem(188744525, 6);
        dictionary.addItem(188744236, 2);
        dictionary.addItem(188744902, 9);
        dictionary.addItem(188744235, 2);
        dictionary.addItem(188744238, 16);
        dictionary.addItem(188744913, 3);
        dictionary.addItem(188744912, 16);
        dictionary.addItem(188744911, 2);
        dictionary.addItem(188744910, 2);
        dictionary.addItem(188744248, 3);
        dictionary.addItem(188744251, 6);
        dictionary.addItem(188744526, 6);
        dictionary.addItem(188744247, 2);
        dictionary.addItem(188744909, 9);
        dictionary.addItem(188744246, 2);
        dictionary.addItem(188744249, 16);
        dictionary.addItem(188744920, 3);
        dictionary.addItem(188744919, 16);
        dictionary.addItem(188744918, 2);
        dictionary.addItem(188744917, 2);
        dictionary.addItem(188744259, 3);
        dictionary.addItem(188744262, 6);
        dictionary.addItem(188744527, 6);
        dictionary.addItem(188744258, 2);
        dictionary.addItem(188744916, 9);
        dictionary.addItem(188744257, 2);
        dictionary.addItem(188744260, 16);
        dictionary.addItem(188744857, 3);
        dictionary.addItem(188744856, 16);
        dictionary.addItem(188744855, 2);
        dictionary.addItem(188744854, 2);
        // The last group has nine entries and uses ids from other ranges. It keeps the value
        // pattern 3, 6, 6, 2, 9, 2, 16, 3 and 16, without the trailing pair of 2s.
        dictionary.addItem(188743686, 3);
        dictionary.addItem(188743707, 6);
        dictionary.addItem(188744093, 6);
        dictionary.addItem(188743724, 2);
        dictionary.addItem(188744853, 9);
        dictionary.addItem(188743723, 2);
        dictionary.addItem(188743681, 16);
        dictionary.addItem(188744852, 3);
        dictionary.addItem(188744851, 16);
        dictionary.addItem(188744082, 17);
        dictionary.addItem(188744824, 25);
        dictionary.addItem(188744217, 8);
        dictionary.addItem(188743763, 5);
        dictionary.addItem(188744219, 8);
        dictionary.addItem(188744833, 2);
        dictionary.addItem(188744826, 25);
        dictionary.addItem(188744832, 2);
        dictionary.addItem(188744827, 17);
        dictionary.addItem(188743790, 4);
        dictionary.addItem(188743698, 2);
        dictionary.addItem(188743697, 10);
        dictionary.addItem(188743792, 1);
        dictionary.addItem(188743685, 3);
        dictionary.addItem(188743786, 3);
        dictionary.addItem(188743787, 3);
        dictionary.addItem(188743788, 3);
        dictionary.addItem(188743938, 3);
        dictionary.addItem(188743939, 3);
        dictionary.addItem(188743940, 3);
        dictionary.addItem(188743941, 3);
        dictionary.addItem(188743942, 3);
        dictionary.addItem(188743943, 3);
        dictionary.addItem(188743944, 3);
        dictionary.addItem(188744048, 19);
        dictionary.addItem(188743689, 5);
        dictionary.addItem(188743773, 2);
        dictionary.addItem(188743699, 4);
        dictionary.addItem(188743945, 2);
        dictionary.addItem(188743946, 2);
        dictionary.addItem(188743947, 2);
        dictionary.addItem(188743948, 2);
        dictionary.addItem(188743949, 2);
        dictionary.addItem(188743950, 2);
        dictionary.addItem(188743951, 2);
        dictionary.addItem(188743952, 2);
        dictionary.addItem(188743953, 2);
        dictionary.addItem(188743954, 2);
        dictionary.addItem(188744117, 2);
        // 188743700 and 188744046 are the family-four ids mapped to 22. In family three, 205521153
        // and 205521159 carry the same value.
        dictionary.addItem(188743700, 22);
        dictionary.addItem(188744800, 4);
        // 188743709, the rewrite target of 188744967, opens a set mapped to 6. The set covers
        // 188743783 to 188743785, 188743955 to 188743961, ten ids 188744083 to 188744092, and
        // 188743710.
        dictionary.addItem(188743709, 6);
        dictionary.addItem(188743783, 6);
        dictionary.addItem(188743784, 6);
        dictionary.addItem(188743785, 6);
        dictionary.addItem(188743955, 6);
        dictionary.addItem(188743956, 6);
        dictionary.addItem(188743957, 6);
        dictionary.addItem(188743958, 6);
        dictionary.addItem(188743959, 6);
        dictionary.addItem(188743960, 6);
        dictionary.addItem(188743961, 6);
        dictionary.addItem(188744083, 6);
        dictionary.addItem(188744084, 6);
        dictionary.addItem(188744085, 6);
        dictionary.addItem(188744086, 6);
        dictionary.addItem(188744087, 6);
        dictionary.addItem(188744088, 6);
        dictionary.addItem(188744089, 6);
        dictionary.addItem(188744090, 6);
        dictionary.addItem(188744091, 6);
        dictionary.addItem(188744092, 6);
        dictionary.addItem(188743710, 6);
        dictionary.addItem(188744221, 3);
        dictionary.addItem(188743718, 2);
        dictionary.addItem(188743717, 2);
        dictionary.addItem(188744802, 19);
        dictionary.addItem(188743812, 4);
        // Family-four counterpart of the runs in fillCodeTable. 188744279 to 188744288 map to 3,
        // 188744289 to 188744318 to 2, 188744319 to 188744328 to 6, and 188744339 to 188744358 to
        // 4. Ids 188744329 to 188744338 are skipped.
        dictionary.addItem(188744279, 3);
        dictionary.addItem(188744280, 3);
        dictionary.addItem(188744281, 3);
        dictionary.addItem(188744282, 3);
        dictionary.addItem(188744283, 3);
        dictionary.addItem(188744284, 3);
        dictionary.addItem(188744285, 3);
        dictionary.addItem(188744286, 3);
        dictionary.addItem(188744287, 3);
        dictionary.addItem(188744288, 3);
        dictionary.addItem(188744289, 2);
        dictionary.addItem(188744290, 2);
        dictionary.addItem(188744291, 2);
        dictionary.addItem(188744292, 2);
        dictionary.addItem(188744293, 2);
        dictionary.addItem(188744294, 2);
        dictionary.addItem(188744295, 2);
        dictionary.addItem(188744296, 2);
        dictionary.addItem(188744297, 2);
        dictionary.addItem(188744298, 2);
        dictionary.addItem(188744299, 2);
        dictionary.addItem(188744300, 2);
        dictionary.addItem(188744301, 2);
        dictionary.addItem(188744302, 2);
        dictionary.addItem(188744303, 2);
        dictionary.addItem(188744304, 2);
        dictionary.addItem(188744305, 2);
        dictionary.addItem(188744306, 2);
        dictionary.addItem(188744307, 2);
        dictionary.addItem(188744308, 2);
        dictionary.addItem(188744309, 2);
        dictionary.addItem(188744310, 2);
        dictionary.addItem(188744311, 2);
        dictionary.addItem(188744312, 2);
        dictionary.addItem(188744313, 2);
        dictionary.addItem(188744314, 2);
        dictionary.addItem(188744315, 2);
        dictionary.addItem(188744316, 2);
        dictionary.addItem(188744317, 2);
        dictionary.addItem(188744318, 2);
        dictionary.addItem(188744319, 6);
        dictionary.addItem(188744320, 6);
        dictionary.addItem(188744321, 6);
        dictionary.addItem(188744322, 6);
        dictionary.addItem(188744323, 6);
        dictionary.addItem(188744324, 6);
        dictionary.addItem(188744325, 6);
        dictionary.addItem(188744326, 6);
        dictionary.addItem(188744327, 6);
        dictionary.addItem(188744328, 6);
        dictionary.addItem(188744339, 4);
        dictionary.addItem(188744340, 4);
        dictionary.addItem(188744341, 4);
        dictionary.addItem(188744342, 4);
        dictionary.addItem(188744343, 4);
        dictionary.addItem(188744344, 4);
        dictionary.addItem(188744345, 4);
        dictionary.addItem(188744346, 4);
        dictionary.addItem(188744347, 4);
        dictionary.addItem(188744348, 4);
        dictionary.addItem(188744349, 4);
        dictionary.addItem(188744350, 4);
        dictionary.addItem(188744351, 4);
        dictionary.addItem(188744352, 4);
        dictionary.addItem(188744353, 4);
        dictionary.addItem(188744354, 4);
        dictionary.addItem(188744355, 4);
        dictionary.addItem(188744356, 4);
        dictionary.addItem(188744357, 4);
        dictionary.addItem(188744358, 4);
        // Forty ids, 188744379 to 188744418, map to 17, matching the run of forty in
        // fillCodeTable.
        dictionary.addItem(188744379, 17);
        dictionary.addItem(188744380, 17);
        dictionary.addItem(188744381, 17);
        dictionary.addItem(188744382, 17);
        dictionary.addItem(188744383, 17);
        dictionary.addItem(188744384, 17);
        dictionary.addItem(188744385, 17);
        dictionary.addItem(188744386, 17);
        dictionary.addItem(188744387, 17);
        dictionary.addItem(188744388, 17);
        dictionary.addItem(188744389, 17);
        dictionary.addItem(188744390, 17);
        dictionary.addItem(188744391, 17);
        dictionary.addItem(188744392, 17);
        dictionary.addItem(188744393, 17);
        dictionary.addItem(188744394, 17);
        dictionary.addItem(188744395, 17);
        dictionary.addItem(188744396, 17);
        dictionary.addItem(188744397, 17);
        dictionary.addItem(188744398, 17);
        dictionary.addItem(188744399, 17);
        dictionary.addItem(188744400, 17);
        dictionary.addItem(188744401, 17);
        dictionary.addItem(188744402, 17);
        dictionary.addItem(188744403, 17);
        dictionary.addItem(188744404, 17);
        dictionary.addItem(188744405, 17);
        dictionary.addItem(188744406, 17);
        dictionary.addItem(188744407, 17);
        dictionary.addItem(188744408, 17);
        dictionary.addItem(188744409, 17);
        dictionary.addItem(188744410, 17);
        dictionary.addItem(188744411, 17);
        dictionary.addItem(188744412, 17);
        dictionary.addItem(188744413, 17);
        dictionary.addItem(188744414, 17);
        dictionary.addItem(188744415, 17);
        dictionary.addItem(188744416, 17);
        dictionary.addItem(188744417, 17);
        dictionary.addItem(188744418, 17);
        // Thirty odd ids from 188744419 to 188744477 map to 1. The even ids between them get no
        // entry, so mapFieldId(188744420) returns 0.
        dictionary.addItem(188744419, 1);
        dictionary.addItem(188744421, 1);
        dictionary.addItem(188744423, 1);
        dictionary.addItem(188744425, 1);
        dictionary.addItem(188744427, 1);
        dictionary.addItem(188744429, 1);
        dictionary.addItem(188744431, 1);
        dictionary.addItem(188744433, 1);
        dictionary.addItem(188744435, 1);
        dictionary.addItem(188744437, 1);
        dictionary.addItem(188744439, 1);
        dictionary.addItem(188744441, 1);
        dictionary.addItem(188744443, 1);
        dictionary.addItem(188744445, 1);
        dictionary.addItem(188744447, 1);
        dictionary.addItem(188744449, 1);
        dictionary.addItem(188744451, 1);
        dictionary.addItem(188744453, 1);
        dictionary.addItem(188744455, 1);
        dictionary.addItem(188744457, 1);
        dictionary.addItem(188744459, 1);
        dictionary.addItem(188744461, 1);
        dictionary.addItem(188744463, 1);
        dictionary.addItem(188744465, 1);
        dictionary.addItem(188744467, 1);
        dictionary.addItem(188744469, 1);
        dictionary.addItem(188744471, 1);
        dictionary.addItem(188744473, 1);
        dictionary.addItem(188744475, 1);
        dictionary.addItem(188744477, 1);
        // A second set of runs starts here. 188744529 to 188744538 map to 3, 188744539 to
        // 188744568 to 2, 188744569 to 188744578 to 6, and after a gap 188744649 to 188744668 map
        // to 4.
        dictionary.addItem(188744529, 3);
        dictionary.addItem(188744530, 3);
        dictionary.addItem(188744531, 3);
        dictionary.addItem(188744532, 3);
        dictionary.addItem(188744533, 3);
        dictionary.addItem(188744534, 3);
        dictionary.addItem(188744535, 3);
        dictionary.addItem(188744536, 3);
        dictionary.addItem(188744537, 3);
        dictionary.addItem(188744538, 3);
        dictionary.addItem(188744539, 2);
        dictionary.addItem(188744540, 2);
        dictionary.addItem(188744541, 2);
        dictionary.addItem(188744542, 2);
        dictionary.addItem(188744543, 2);
        dictionary.addItem(188744544, 2);
        dictionary.addItem(188744545, 2);
        dictionary.addItem(188744546, 2);
        dictionary.addItem(188744547, 2);
        dictionary.addItem(188744548, 2);
        dictionary.addItem(188744549, 2);
        dictionary.addItem(188744550, 2);
        dictionary.addItem(188744551, 2);
        dictionary.addItem(188744552, 2);
        dictionary.addItem(188744553, 2);
        dictionary.addItem(188744554, 2);
        dictionary.addItem(188744555, 2);
        dictionary.addItem(188744556, 2);
        dictionary.addItem(188744557, 2);
        dictionary.addItem(188744558, 2);
        dictionary.addItem(188744559, 2);
        dictionary.addItem(188744560, 2);
        dictionary.addItem(188744561, 2);
        dictionary.addItem(188744562, 2);
        dictionary.addItem(188744563, 2);
        dictionary.addItem(188744564, 2);
        dictionary.addItem(188744565, 2);
        dictionary.addItem(188744566, 2);
        dictionary.addItem(188744567, 2);
        dictionary.addItem(188744568, 2);
        dictionary.addItem(188744569, 6);
        dictionary.addItem(188744570, 6);
        dictionary.addItem(188744571, 6);
        dictionary.addItem(188744572, 6);
        dictionary.addItem(188744573, 6);
        dictionary.addItem(188744574, 6);
        dictionary.addItem(188744575, 6);
        dictionary.addItem(188744576, 6);
        dictionary.addItem(188744577, 6);
        dictionary.addItem(188744578, 6);
        dictionary.addItem(188744649, 4);
        dictionary.addItem(188744650, 4);
        dictionary.addItem(188744651, 4);
        dictionary.addItem(188744652, 4);
        dictionary.addItem(188744653, 4);
        dictionary.addItem(188744654, 4);
        dictionary.addItem(188744655, 4);
        dictionary.addItem(188744656, 4);
        dictionary.addItem(188744657, 4);
        dictionary.addItem(188744658, 4);
        dictionary.addItem(188744659, 4);
        dictionary.addItem(188744660, 4);
        dictionary.addItem(188744661, 4);
        dictionary.addItem(188744662, 4);
        dictionary.addItem(188744663, 4);
        dictionary.addItem(188744664, 4);
        dictionary.addItem(188744665, 4);
        dictionary.addItem(188744666, 4);
        dictionary.addItem(188744667, 4);
        dictionary.addItem(188744668, 4);
        // Forty ids, 188744689 to 188744728, map to 17. Runs of 30, 40 and 40 ids then map to 1:
        // 188744589 to 188744618, 188744729 to 188744768, and 188744479 to 188744518.
        dictionary.addItem(188744689, 17);
        dictionary.addItem(188744690, 17);
        dictionary.addItem(188744691, 17);
        dictionary.addItem(188744692, 17);
        dictionary.addItem(188744693, 17);
        dictionary.addItem(188744694, 17);
        dictionary.addItem(188744695, 17);
        dictionary.addItem(188744696, 17);
        dictionary.addItem(188744697, 17);
        dictionary.addItem(188744698, 17);
        dictionary.addItem(188744699, 17);
        dictionary.addItem(188744700, 17);
        dictionary.addItem(188744701, 17);
        dictionary.addItem(188744702, 17);
        dictionary.addItem(188744703, 17);
        dictionary.addItem(188744704, 17);
        dictionary.addItem(188744705, 17);
        dictionary.addItem(188744706, 17);
        dictionary.addItem(188744707, 17);
        dictionary.addItem(188744708, 17);
        dictionary.addItem(188744709, 17);
        dictionary.addItem(188744710, 17);
        dictionary.addItem(188744711, 17);
        dictionary.addItem(188744712, 17);
        dictionary.addItem(188744713, 17);
        dictionary.addItem(188744714, 17);
        dictionary.addItem(188744715, 17);
        dictionary.addItem(188744716, 17);
        dictionary.addItem(188744717, 17);
        dictionary.addItem(188744718, 17);
        dictionary.addItem(188744719, 17);
        dictionary.addItem(188744720, 17);
        dictionary.addItem(188744721, 17);
        dictionary.addItem(188744722, 17);
        dictionary.addItem(188744723, 17);
        dictionary.addItem(188744724, 17);
        dictionary.addItem(188744725, 17);
        dictionary.addItem(188744726, 17);
        dictionary.addItem(188744727, 17);
        dictionary.addItem(188744728, 17);
        dictionary.addItem(188744589, 1);
        dictionary.addItem(188744590, 1);
        dictionary.addItem(188744591, 1);
        dictionary.addItem(188744592, 1);
        dictionary.addItem(188744593, 1);
        dictionary.addItem(188744594, 1);
        dictionary.addItem(188744595, 1);
        dictionary.addItem(188744596, 1);
        dictionary.addItem(188744597, 1);
        dictionary.addItem(188744598, 1);
        dictionary.addItem(188744599, 1);
        dictionary.addItem(188744600, 1);
        dictionary.addItem(188744601, 1);
        dictionary.addItem(188744602, 1);
        dictionary.addItem(188744603, 1);
        dictionary.addItem(188744604, 1);
        dictionary.addItem(188744605, 1);
        dictionary.addItem(188744606, 1);
        dictionary.addItem(188744607, 1);
        dictionary.addItem(188744608, 1);
        dictionary.addItem(188744609, 1);
        dictionary.addItem(188744610, 1);
        dictionary.addItem(188744611, 1);
        dictionary.addItem(188744612, 1);
        dictionary.addItem(188744613, 1);
        dictionary.addItem(188744614, 1);
        dictionary.addItem(188744615, 1);
        dictionary.addItem(188744616, 1);
        dictionary.addItem(188744617, 1);
        dictionary.addItem(188744618, 1);
        dictionary.addItem(188744729, 1);
        dictionary.addItem(188744730, 1);
        dictionary.addItem(188744731, 1);
        dictionary.addItem(188744732, 1);
        dictionary.addItem(188744733, 1);
        dictionary.addItem(188744734, 1);
        dictionary.addItem(188744735, 1);
        dictionary.addItem(188744736, 1);
        dictionary.addItem(188744737, 1);
        dictionary.addItem(188744738, 1);
        dictionary.addItem(188744739, 1);
        dictionary.addItem(188744740, 1);
        dictionary.addItem(188744741, 1);
        dictionary.addItem(188744742, 1);
        dictionary.addItem(188744743, 1);
        dictionary.addItem(188744744, 1);
        dictionary.addItem(188744745, 1);
        dictionary.addItem(188744746, 1);
        dictionary.addItem(188744747, 1);
        dictionary.addItem(188744748, 1);
        dictionary.addItem(188744749, 1);
        dictionary.addItem(188744750, 1);
        dictionary.addItem(188744751, 1);
        dictionary.addItem(188744752, 1);
        dictionary.addItem(188744753, 1);
        dictionary.addItem(188744754, 1);
        dictionary.addItem(188744755, 1);
        dictionary.addItem(188744756, 1);
        dictionary.addItem(188744757, 1);
        dictionary.addItem(188744758, 1);
        dictionary.addItem(188744759, 1);
        dictionary.addItem(188744760, 1);
        dictionary.addItem(188744761, 1);
        dictionary.addItem(188744762, 1);
        dictionary.addItem(188744763, 1);
        dictionary.addItem(188744764, 1);
        dictionary.addItem(188744765, 1);
        dictionary.addItem(188744766, 1);
        dictionary.addItem(188744767, 1);
        dictionary.addItem(188744768, 1);
        dictionary.addItem(188744479, 1);
        dictionary.addItem(188744480, 1);
        dictionary.addItem(188744481, 1);
        dictionary.addItem(188744482, 1);
        dictionary.addItem(188744483, 1);
        dictionary.addItem(188744484, 1);
        dictionary.addItem(188744485, 1);
        dictionary.addItem(188744486, 1);
        dictionary.addItem(188744487, 1);
        dictionary.addItem(188744488, 1);
        dictionary.addItem(188744489, 1);
        dictionary.addItem(188744490, 1);
        dictionary.addItem(188744491, 1);
        dictionary.addItem(188744492, 1);
        dictionary.addItem(188744493, 1);
        dictionary.addItem(188744494, 1);
        dictionary.addItem(188744495, 1);
        dictionary.addItem(188744496, 1);
        dictionary.addItem(188744497, 1);
        dictionary.addItem(188744498, 1);
        dictionary.addItem(188744499, 1);
        dictionary.addItem(188744500, 1);
        dictionary.addItem(188744501, 1);
        dictionary.addItem(188744502, 1);
        dictionary.addItem(188744503, 1);
        dictionary.addItem(188744504, 1);
        dictionary.addItem(188744505, 1);
        dictionary.addItem(188744506, 1);
        dictionary.addItem(188744507, 1);
        dictionary.addItem(188744508, 1);
        dictionary.addItem(188744509, 1);
        dictionary.addItem(188744510, 1);
        dictionary.addItem(188744511, 1);
        dictionary.addItem(188744512, 1);
        dictionary.addItem(188744513, 1);
        dictionary.addItem(188744514, 1);
        dictionary.addItem(188744515, 1);
        dictionary.addItem(188744516, 1);
        dictionary.addItem(188744517, 1);
        dictionary.addItem(188744518, 1);
        // 188744847 maps to 1. It has no name in populateMessages or buildNameToIdMap.
        dictionary.addItem(188744847, 1);
        dictionary.addItem(188744076, 4);
        dictionary.addItem(188743912, 4);
        // 188743716, the rewrite target of 188744964 and 188744966, maps to 2.
        dictionary.addItem(188743716, 2);
        dictionary.addItem(188743733, 2);
        dictionary.addItem(188743736, 2);
        dictionary.addItem(188743739, 2);
        dictionary.addItem(188743742, 2);
        dictionary.addItem(188743745, 2);
        dictionary.addItem(188743963, 2);
        dictionary.addItem(188743965, 2);
        dictionary.addItem(188743967, 2);
        dictionary.addItem(188743969, 2);
        dictionary.addItem(188743971, 2);
        dictionary.addItem(188744119, 17);
        dictionary.addItem(188743726, 17);
        dictionary.addItem(188743688, 3);
        dictionary.addItem(188743880, 9);
        dictionary.addItem(188743714, 6);
        dictionary.addItem(188743752, 4);
        dictionary.addItem(188743753, 4);
        dictionary.addItem(188743754, 4);
        dictionary.addItem(188743755, 4);
        dictionary.addItem(188743756, 4);
        dictionary.addItem(188743757, 4);
        dictionary.addItem(188743758, 4);
        dictionary.addItem(188743759, 4);
        dictionary.addItem(188743760, 4);
        dictionary.addItem(188743761, 4);
        dictionary.addItem(188743972, 4);
        dictionary.addItem(188743973, 4);
        dictionary.addItem(188743974, 4);
        dictionary.addItem(188743975, 4);
        dictionary.addItem(188743976, 4);
        dictionary.addItem(188743977, 4);
        dictionary.addItem(188743978, 4);
        dictionary.addItem(188743979, 4);
        dictionary.addItem(188743980, 4);
        dictionary.addItem(188743981, 4);
        dictionary.addItem(188743701, 17);
        dictionary.addItem(188744126, 4);
        dictionary.addItem(188743789, 4);
        dictionary.addItem(188743897, 1);
        dictionary.addItem(188743898, 1);
        dictionary.addItem(188743900, 1);
        dictionary.addItem(188744132, 1);
        dictionary.addItem(188743899, 1);
        dictionary.addItem(188743703, 17);
        dictionary.addItem(188744079, 4);
        dictionary.addItem(188744040, 17);
        // 188743885, the family-four id isSpecialCode tests, maps to 1. populateMessages gives it
        // no name, so getFieldName uses the enum fallback for it.
        dictionary.addItem(188743885, 1);
        dictionary.addItem(188743904, 4);
        dictionary.addItem(188744845, 4);
        dictionary.addItem(188743720, 2);
        dictionary.addItem(188743719, 2);
        dictionary.addItem(188743933, 4);
        dictionary.addItem(188743932, 4);
        dictionary.addItem(188743778, 4);
        dictionary.addItem(188743751, 4);
        dictionary.addItem(188743704, 4);
        dictionary.addItem(188743694, 1);
        dictionary.addItem(188743695, 1);
        dictionary.addItem(188743767, 17);
        dictionary.addItem(188743768, 17);
        dictionary.addItem(188743769, 17);
        dictionary.addItem(188743770, 17);
        dictionary.addItem(188743771, 17);
        dictionary.addItem(188743982, 17);
        dictionary.addItem(188743983, 17);
        dictionary.addItem(188743984, 17);
        dictionary.addItem(188743985, 17);
        dictionary.addItem(188743986, 17);
        dictionary.addItem(188743987, 17);
        dictionary.addItem(188743988, 17);
        dictionary.addItem(188743989, 17);
        dictionary.addItem(188743990, 17);
        dictionary.addItem(188743991, 17);
        dictionary.addItem(188743992, 17);
        dictionary.addItem(188743993, 17);
        dictionary.addItem(188743994, 17);
        dictionary.addItem(188743995, 17);
        dictionary.addItem(188743996, 17);
        dictionary.addItem(188743777, 17);
        dictionary.addItem(188744096, 1);
        dictionary.addItem(188744098, 1);
        dictionary.addItem(188744100, 1);
        dictionary.addItem(188744102, 1);
        dictionary.addItem(188744104, 1);
        dictionary.addItem(188744106, 1);
        dictionary.addItem(188744108, 1);
        dictionary.addItem(188744110, 1);
        dictionary.addItem(188744112, 1);
        dictionary.addItem(188744114, 1);
        dictionary.addItem(188743765, 17);
        dictionary.addItem(188743905, 4);
        dictionary.addItem(188743848, 3);
        dictionary.addItem(188743843, 16);
        dictionary.addItem(188743815, 17);
        dictionary.addItem(188743712, 8);
        dictionary.addItem(188743713, 8);
        dictionary.addItem(188744799, 8);
        dictionary.addItem(188743727, 1);
        dictionary.addItem(188744050, 2);
        dictionary.addItem(188744049, 2);
        dictionary.addItem(188743705, 17);
        dictionary.addItem(188743764, 1);
        dictionary.addItem(188744930, 4);
        dictionary.addItem(188743809, 4);
        dictionary.addItem(188743846, 16);
        dictionary.addItem(188743690, 3);
        dictionary.addItem(188743850, 3);
        dictionary.addItem(188743845, 16);
        dictionary.addItem(188743684, 16);
        // Ten ids 188744809 to 188744818 and thirty ids 188744769 to 188744798 map to 1.
        dictionary.addItem(188744809, 1);
        dictionary.addItem(188744810, 1);
        dictionary.addItem(188744811, 1);
        dictionary.addItem(188744812, 1);
        dictionary.addItem(188744813, 1);
        dictionary.addItem(188744814, 1);
        dictionary.addItem(188744815, 1);
        dictionary.addItem(188744816, 1);
        dictionary.addItem(188744817, 1);
        dictionary.addItem(188744818, 1);
        dictionary.addItem(188744769, 1);
        dictionary.addItem(188744770, 1);
        dictionary.addItem(188744771, 1);
        dictionary.addItem(188744772, 1);
        dictionary.addItem(188744773, 1);
        dictionary.addItem(188744774, 1);
        dictionary.addItem(188744775, 1);
        dictionary.addItem(188744776, 1);
        dictionary.addItem(188744777, 1);
        dictionary.addItem(188744778, 1);
        dictionary.addItem(188744779, 1);
        dictionary.addItem(188744780, 1);
        dictionary.addItem(188744781, 1);
        dictionary.addItem(188744782, 1);
        dictionary.addItem(188744783, 1);
        dictionary.addItem(188744784, 1);
        dictionary.addItem(188744785, 1);
        dictionary.addItem(188744786, 1);
        dictionary.addItem(188744787, 1);
        dictionary.addItem(188744788, 1);
        dictionary.addItem(188744789, 1);
        dictionary.addItem(188744790, 1);
        dictionary.addItem(188744791, 1);
        dictionary.addItem(188744792, 1);
        dictionary.addItem(188744793, 1);
        dictionary.addItem(188744794, 1);
        dictionary.addItem(188744795, 1);
        dictionary.addItem(188744796, 1);
        dictionary.addItem(188744797, 1);
        dictionary.addItem(188744798, 1);
        dictionary.addItem(188743793, 1);
        dictionary.addItem(188743730, 1);
        dictionary.addItem(188743729, 1);
        dictionary.addItem(188744029, 1);
        dictionary.addItem(188744131, 14);
        dictionary.addItem(188743930, 4);
        dictionary.addItem(188743779, 2);
        dictionary.addItem(188743781, 2);
        dictionary.addItem(188743762, 4);
        dictionary.addItem(188744218, 8);
        dictionary.addItem(188743693, 5);
        dictionary.addItem(188744220, 8);
        dictionary.addItem(188743774, 1);
        // 188743715, the rewrite target of 188744963 and 188744965, maps to 2, as do the ten ids
        // listed after it.
        dictionary.addItem(188743715, 2);
        dictionary.addItem(188743732, 2);
        dictionary.addItem(188743735, 2);
        dictionary.addItem(188743738, 2);
        dictionary.addItem(188743741, 2);
        dictionary.addItem(188743744, 2);
        dictionary.addItem(188743962, 2);
        dictionary.addItem(188743964, 2);
        dictionary.addItem(188743966, 2);
        dictionary.addItem(188743968, 2);
        dictionary.addItem(188743970, 2);
        dictionary.addItem(188744118, 17);
        dictionary.addItem(188743725, 17);
        // 188744223 and 188744801 map to 19, as do 188744048, 188744802 and 188743936.
        dictionary.addItem(188744223, 19);
        dictionary.addItem(188744801, 19);
        dictionary.addItem(188744846, 1);
        dictionary.addItem(188743780, 2);
        dictionary.addItem(188743706, 1);
        dictionary.addItem(188743926, 4);
        dictionary.addItem(188743728, 1);
        dictionary.addItem(188743772, 4);
        dictionary.addItem(188744222, 5);
        dictionary.addItem(188744823, 25);
        dictionary.addItem(188743931, 4);
        dictionary.addItem(188743731, 1);
        dictionary.addItem(188743734, 1);
        dictionary.addItem(188743737, 1);
        dictionary.addItem(188743740, 1);
        dictionary.addItem(188743743, 1);
        dictionary.addItem(188743746, 1);
        dictionary.addItem(188743747, 1);
        dictionary.addItem(188743748, 1);
        dictionary.addItem(188743749, 1);
        dictionary.addItem(188743750, 1);
        dictionary.addItem(188743997, 1);
        dictionary.addItem(188743998, 1);
        dictionary.addItem(188743999, 1);
        dictionary.addItem(188744000, 1);
        dictionary.addItem(188744001, 1);
        dictionary.addItem(188744002, 1);
        dictionary.addItem(188744003, 1);
        dictionary.addItem(188744004, 1);
        dictionary.addItem(188744005, 1);
        dictionary.addItem(188744006, 1);
        dictionary.addItem(188744007, 1);
        dictionary.addItem(188744008, 1);
        dictionary.addItem(188744009, 1);
        dictionary.addItem(188744010, 1);
        dictionary.addItem(188744011, 1);
        dictionary.addItem(188744012, 1);
        dictionary.addItem(188744013, 1);
        dictionary.addItem(188744014, 1);
        dictionary.addItem(188744015, 1);
        dictionary.addItem(188744016, 1);
        dictionary.addItem(188743702, 17);
        dictionary.addItem(188743808, 13);
        dictionary.addItem(188743766, 17);
        dictionary.addItem(188743775, 1);
        dictionary.addItem(188743776, 1);
        dictionary.addItem(188743791, 4);
        dictionary.addItem(188744121, 3);
        dictionary.addItem(188743696, 1);
        dictionary.addItem(188744129, 1);
        dictionary.addItem(188744130, 1);
        // 188743680, the lowest family-four id, maps to 16. The table ends with 188743936 (19) and
        // 188743683 (5).
        dictionary.addItem(188743680, 16);
        dictionary.addItem(188743936, 19);
        dictionary.addItem(188743683, 5);
    }


    // Maps each numeric code to its decoded text.
    private static void populateMessages(GenericDictionary<Integer, String> messages) {
        // Names follow the order buildNameToIdMap lists its ids in, with extra entries that the
        // name map lacks. Examples are 188745011, 188745010 and 188745009, placed inside each
        // repeating group.
        messages.addItem(188743800, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744959, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743687, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743708, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743722, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743849, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743844, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743721, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743682, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744046, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744047, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743691, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743692, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744927, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744926, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744270, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744273, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744269, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744268, StringDecoder.decode(new byte[]{}));
        // Each repeating group here names three ids from the 188744979 to 188745011 range.
        // fieldIdMap has no entry for any id in that range, so mapFieldId returns 0 for them while
        // getFieldName returns these names.
        messages.addItem(188745011, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745010, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745009, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744271, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744864, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744863, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744164, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744167, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744163, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744162, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744984, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744983, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744982, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744165, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744871, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744870, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744175, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744178, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744174, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744173, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744987, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744986, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744985, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744176, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744878, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744877, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744186, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744189, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744185, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744184, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744990, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744989, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744988, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744187, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744885, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744884, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744197, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744200, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744196, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744195, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744993, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744992, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744991, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744198, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744892, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744891, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744208, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744211, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744207, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744206, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744996, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744995, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744994, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744209, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744899, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744898, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744226, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744229, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744225, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744224, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744999, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744998, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744997, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744227, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744906, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744905, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744237, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744240, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744236, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744235, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745002, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745001, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745000, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744238, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744913, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744912, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744248, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744251, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744247, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744246, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745005, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745004, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745003, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744249, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744920, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744919, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744259, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744262, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744258, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744257, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745008, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745007, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745006, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744260, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744857, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744856, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743686, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743707, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743724, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743723, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744981, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744980, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744979, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743681, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744852, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744851, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744082, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744824, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744217, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743763, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744219, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744833, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744826, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744832, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744827, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743790, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743698, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743697, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743792, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743685, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743786, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743787, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743788, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743938, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743939, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743940, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743941, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743942, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743943, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743944, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744048, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743689, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743773, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743699, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743945, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743946, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743947, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743948, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743949, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743950, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743951, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743952, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743953, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743954, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744117, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743700, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743709, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743783, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743784, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743785, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743955, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743956, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743957, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743958, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743959, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743960, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743961, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743710, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744221, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743718, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743717, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744802, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743812, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744076, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743912, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743716, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743733, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743736, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743739, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743742, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743745, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743963, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743965, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743967, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743969, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743971, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743752, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743753, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743754, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743755, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743756, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743757, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743758, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743759, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743760, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743761, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743972, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743973, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743974, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743975, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743976, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743977, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743978, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743979, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743980, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743981, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744119, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743726, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743688, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743880, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743714, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743701, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744126, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743789, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743897, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743898, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743900, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743899, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743703, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744079, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743904, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744845, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743720, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743719, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743933, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743932, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744960, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743751, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743704, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743694, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743695, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743767, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743768, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743769, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743770, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743771, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743982, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743983, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743984, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743985, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743986, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743987, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743988, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743989, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743990, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743991, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743992, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743993, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743994, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743995, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743996, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743731, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743734, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743737, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743740, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743743, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743746, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743747, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743748, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743749, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743750, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743997, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743998, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743999, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744000, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744001, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744002, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744003, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744004, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744005, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744006, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744007, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744008, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744009, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744010, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744011, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744012, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744013, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744014, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744015, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744016, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744096, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744098, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744100, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744102, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744104, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744106, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744108, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744110, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744112, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744114, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743782, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743765, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743905, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743848, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743843, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743712, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743713, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744799, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743727, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744050, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744049, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743705, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743764, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743809, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743846, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743690, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743711, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743850, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743845, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743684, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743793, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743730, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743729, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744029, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744131, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743930, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743779, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743781, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743762, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744218, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743693, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744220, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743774, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743715, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743732, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743735, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743738, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743741, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743744, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743962, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743964, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743966, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743968, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743970, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744118, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743725, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744223, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744846, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743780, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743706, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743926, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743728, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743772, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744222, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744823, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743702, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743808, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743766, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743775, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743776, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743791, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744121, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743696, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744129, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744130, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743680, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743936, StringDecoder.decode(new byte[]{}));
        messages.addItem(188743683, StringDecoder.decode(new byte[]{}));
        // Names for 188744965 and 188744966, two of the ids mapFieldId rewrites. getFieldName
        // answers them from this table, while mapFieldId reads the values of their rewrite targets
        // instead.
        messages.addItem(188744965, StringDecoder.decode(new byte[]{}));
        messages.addItem(188744966, StringDecoder.decode(new byte[]{}));
        // 188745018 to 188745020 have names here but no entry in fieldIdMap, so mapFieldId returns
        // 0 for each of them.
        messages.addItem(188745018, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745019, StringDecoder.decode(new byte[]{}));
        messages.addItem(188745020, StringDecoder.decode(new byte[]{}));
        // 188744967 is the last id named here. populateMessages is the first of the three fillers
        // that createFieldNames runs.
        messages.addItem(188744967, StringDecoder.decode(new byte[]{}));
    }
}
