/*
 * Maps integer ids to category numbers and answers lookups, returning 0 when no category is found.
 * A single shared instance builds the whole static table once, through ten fill methods that each
 * add the ids of one category, and afterwards the table is only read. A lookup first tries the
 * static table, then the cache returned by the project's getEarnedValueCache when a project is
 * supplied. If both miss, it asks FieldIdMapping for the code mapped to the id and, when that code
 * is positive, repeats the same two-source search with it. lookupCategory and hasCategory wrap
 * tryLookupCategory, which reports its value through a one-element int array.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * The static table only holds categories 1 to 10, which leaves 0 free to mean "not found" in the
 * results of lookupCategory and tryLookupCategory.
 */
class FeatureCategoryMap {
    /**
     * Created during class initialization, so the table is built once, before getInstance can
     * return it, and every caller shares the same map.
     */
    private static final FeatureCategoryMap instance = new FeatureCategoryMap();
    /**
     * Built by the static createCategoryTable while the single instance is constructed; no shown
     * code writes to it afterwards, so lookups only read it. Keys are ids, values are category
     * numbers.
     */
    private final GenericDictionary<Integer, Integer> categoryById = createCategoryTable();

    /**
     * Private, so the shared instance field is the only instance; all setup is done by the field
     * initializer of categoryById.
     */
    private FeatureCategoryMap() {
    }

    /**
     * Returns the category for id, or 0 when neither the id nor its mapped code is found. For
     * example, 188744530 is in the category 1 fill list and yields 1. By contrast, 205521539 is
     * added by no fill method, so it yields 0 unless the project cache or the mapped code supplies
     * a value.
     */
    public final int lookupCategory(Project project, int id) {
        int category;
        // One-element holder that tryLookupCategory writes its result into, since Java has no out
        // parameters; index 0 is the only slot used.
        int[] outCategory = new int[] { 0 };
        boolean result = tryLookupCategory(project, id, outCategory);
        category = outCategory[0];
        // On a miss the category is forced to 0; tryLookupCategory also leaves 0 in the holder
        // then, so both paths give the same answer.
        if (result != true) {
            category = 0;
        }
        return category;
    }

    /**
     * Returns the shared instance; no lazy creation is needed because the static field is already
     * set once the class has been initialized.
     */
    public static FeatureCategoryMap getInstance() {
        return instance;
    }

    /**
     * Runs once per construction of the map, which with the private constructor means once per
     * class load. Each fill method adds only entries for its own category number, so a category's
     * ids can be found by reading a single method.
     */
    private static GenericDictionary<Integer, Integer> createCategoryTable() {

        // The map is filled as an Dictionary but stored and used only through the GenericDictionary
        // interface.
        Dictionary<Integer, Integer> categories = new Dictionary<>();

        // The fill order is not numeric. The ids added by the ten methods do not overlap, so the
        // order does not change the finished map. A new id that already appears in another method
        // would depend on how Dictionary.addItem treats an existing key, so check all ten lists
        // before adding one.
        populateCategory8(categories);
        populateCategory1(categories);
        populateCategory2(categories);
        populateCategory3(categories);
        populateCategory4(categories);
        populateCategory6(categories);
        populateCategory7(categories);
        populateCategory5(categories);
        populateCategory9(categories);
        populateCategory10(categories);

        // Returned as a GenericDictionary, so the field that stores it and every lookup see only
        // that interface.
        return categories;
    }

    /**
     * Adds the fifty ids of category 1, in seven runs of consecutive ids sized 10, 3, 7, 10, 3, 7
     * and 10. Category 3 has the same run pattern in the neighbouring ranges.
     */
    private static void populateCategory1(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(188744529, 1);
        categories.addItem(188744530, 1);
        categories.addItem(188744531, 1);
        categories.addItem(188744532, 1);
        categories.addItem(188744533, 1);
        categories.addItem(188744534, 1);
        categories.addItem(188744535, 1);
        categories.addItem(188744536, 1);
        categories.addItem(188744537, 1);
        categories.addItem(188744538, 1);
        // These three ids sit directly below category 5's run from 205521022, and category 3's run
        // from 205521013 to 205521015 sits just below them.
        categories.addItem(205521019, 1);
        categories.addItem(205521020, 1);
        categories.addItem(205521021, 1);
        categories.addItem(205521062, 1);
        categories.addItem(205521063, 1);
        categories.addItem(205521064, 1);
        categories.addItem(205521065, 1);
        categories.addItem(205521066, 1);
        categories.addItem(205521067, 1);
        categories.addItem(205521068, 1);
        // 205521342 to 205521351 open a block of back-to-back runs: category 1 here, then category
        // 2 from 205521352, then category 3 from 205521382 to 205521391.
        categories.addItem(205521342, 1);
        categories.addItem(205521343, 1);
        categories.addItem(205521344, 1);
        categories.addItem(205521345, 1);
        categories.addItem(205521346, 1);
        categories.addItem(205521347, 1);
        categories.addItem(205521348, 1);
        categories.addItem(205521349, 1);
        categories.addItem(205521350, 1);
        categories.addItem(205521351, 1);
        // 188743786 to 188743788 directly follow category 3's ids 188743783 to 188743785, so the
        // two lists together cover 188743783 to 188743788.
        categories.addItem(188743786, 1);
        categories.addItem(188743787, 1);
        categories.addItem(188743788, 1);
        categories.addItem(188743938, 1);
        categories.addItem(188743939, 1);
        categories.addItem(188743940, 1);
        categories.addItem(188743941, 1);
        categories.addItem(188743942, 1);
        categories.addItem(188743943, 1);
        categories.addItem(188743944, 1);
        // 188744279 to 188744288 likewise lead a block continued by category 2 from 188744289 and
        // category 3 from 188744319 up to 188744328.
        categories.addItem(188744279, 1);
        categories.addItem(188744280, 1);
        categories.addItem(188744281, 1);
        categories.addItem(188744282, 1);
        categories.addItem(188744283, 1);
        categories.addItem(188744284, 1);
        categories.addItem(188744285, 1);
        categories.addItem(188744286, 1);
        categories.addItem(188744287, 1);
        categories.addItem(188744288, 1);
    }

    /**
     * Adds the 110 ids of category 2, whose largest lists are runs of thirty consecutive ids. Each
     * run starts right after a matching category 1 run ends; for example, 188744539 follows
     * category 1's 188744538.
     */
    private static void populateCategory2(final GenericDictionary<Integer, Integer> categories) {
        // 188744539 to 188744568, thirty ids, are followed without a gap by category 3 from
        // 188744569.
        categories.addItem(188744539, 2);
        categories.addItem(188744540, 2);
        categories.addItem(188744541, 2);
        categories.addItem(188744542, 2);
        categories.addItem(188744543, 2);
        categories.addItem(188744544, 2);
        categories.addItem(188744545, 2);
        categories.addItem(188744546, 2);
        categories.addItem(188744547, 2);
        categories.addItem(188744548, 2);
        categories.addItem(188744549, 2);
        categories.addItem(188744550, 2);
        categories.addItem(188744551, 2);
        categories.addItem(188744552, 2);
        categories.addItem(188744553, 2);
        categories.addItem(188744554, 2);
        categories.addItem(188744555, 2);
        categories.addItem(188744556, 2);
        categories.addItem(188744557, 2);
        categories.addItem(188744558, 2);
        categories.addItem(188744559, 2);
        categories.addItem(188744560, 2);
        categories.addItem(188744561, 2);
        categories.addItem(188744562, 2);
        categories.addItem(188744563, 2);
        categories.addItem(188744564, 2);
        categories.addItem(188744565, 2);
        categories.addItem(188744566, 2);
        categories.addItem(188744567, 2);
        categories.addItem(188744568, 2);
        // 205521069 to 205521078 continue right after category 1's 205521068, and 205521352 onward
        // follow category 1's 205521351.
        categories.addItem(205521069, 2);
        categories.addItem(205521070, 2);
        categories.addItem(205521071, 2);
        categories.addItem(205521072, 2);
        categories.addItem(205521073, 2);
        categories.addItem(205521074, 2);
        categories.addItem(205521075, 2);
        categories.addItem(205521076, 2);
        categories.addItem(205521077, 2);
        categories.addItem(205521078, 2);
        categories.addItem(205521352, 2);
        categories.addItem(205521353, 2);
        categories.addItem(205521354, 2);
        categories.addItem(205521355, 2);
        categories.addItem(205521356, 2);
        categories.addItem(205521357, 2);
        categories.addItem(205521358, 2);
        categories.addItem(205521359, 2);
        categories.addItem(205521360, 2);
        categories.addItem(205521361, 2);
        categories.addItem(205521362, 2);
        categories.addItem(205521363, 2);
        categories.addItem(205521364, 2);
        categories.addItem(205521365, 2);
        categories.addItem(205521366, 2);
        categories.addItem(205521367, 2);
        categories.addItem(205521368, 2);
        categories.addItem(205521369, 2);
        categories.addItem(205521370, 2);
        categories.addItem(205521371, 2);
        categories.addItem(205521372, 2);
        categories.addItem(205521373, 2);
        categories.addItem(205521374, 2);
        categories.addItem(205521375, 2);
        categories.addItem(205521376, 2);
        categories.addItem(205521377, 2);
        categories.addItem(205521378, 2);
        categories.addItem(205521379, 2);
        categories.addItem(205521380, 2);
        categories.addItem(205521381, 2);
        // 188743945 to 188743954 follow category 1's 188743944 and end just below category 3's
        // 188743955.
        categories.addItem(188743945, 2);
        categories.addItem(188743946, 2);
        categories.addItem(188743947, 2);
        categories.addItem(188743948, 2);
        categories.addItem(188743949, 2);
        categories.addItem(188743950, 2);
        categories.addItem(188743951, 2);
        categories.addItem(188743952, 2);
        categories.addItem(188743953, 2);
        categories.addItem(188743954, 2);
        categories.addItem(188744289, 2);
        categories.addItem(188744290, 2);
        categories.addItem(188744291, 2);
        categories.addItem(188744292, 2);
        categories.addItem(188744293, 2);
        categories.addItem(188744294, 2);
        categories.addItem(188744295, 2);
        categories.addItem(188744296, 2);
        categories.addItem(188744297, 2);
        categories.addItem(188744298, 2);
        categories.addItem(188744299, 2);
        categories.addItem(188744300, 2);
        categories.addItem(188744301, 2);
        categories.addItem(188744302, 2);
        categories.addItem(188744303, 2);
        categories.addItem(188744304, 2);
        categories.addItem(188744305, 2);
        categories.addItem(188744306, 2);
        categories.addItem(188744307, 2);
        categories.addItem(188744308, 2);
        categories.addItem(188744309, 2);
        categories.addItem(188744310, 2);
        categories.addItem(188744311, 2);
        categories.addItem(188744312, 2);
        categories.addItem(188744313, 2);
        categories.addItem(188744314, 2);
        categories.addItem(188744315, 2);
        categories.addItem(188744316, 2);
        categories.addItem(188744317, 2);
        categories.addItem(188744318, 2);
    }

    /**
     * Adds the fifty ids of category 3 with the same run sizes as category 1: 10, 3, 7, 10, 3, 7
     * and 10 consecutive ids.
     */
    private static void populateCategory3(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(188744569, 3);
        categories.addItem(188744570, 3);
        categories.addItem(188744571, 3);
        categories.addItem(188744572, 3);
        categories.addItem(188744573, 3);
        categories.addItem(188744574, 3);
        categories.addItem(188744575, 3);
        categories.addItem(188744576, 3);
        categories.addItem(188744577, 3);
        categories.addItem(188744578, 3);
        // 205521013 to 205521015 lie just after category 6's 205521008 to 205521012; 205521016 to
        // 205521018 are added by no fill method.
        categories.addItem(205521013, 3);
        categories.addItem(205521014, 3);
        categories.addItem(205521015, 3);
        categories.addItem(205521079, 3);
        categories.addItem(205521080, 3);
        categories.addItem(205521081, 3);
        categories.addItem(205521082, 3);
        categories.addItem(205521083, 3);
        categories.addItem(205521084, 3);
        categories.addItem(205521085, 3);
        categories.addItem(205521382, 3);
        categories.addItem(205521383, 3);
        categories.addItem(205521384, 3);
        categories.addItem(205521385, 3);
        categories.addItem(205521386, 3);
        categories.addItem(205521387, 3);
        categories.addItem(205521388, 3);
        categories.addItem(205521389, 3);
        categories.addItem(205521390, 3);
        categories.addItem(205521391, 3);
        // 188743783 to 188743785 are below category 1's run starting at 188743786.
        categories.addItem(188743783, 3);
        categories.addItem(188743784, 3);
        categories.addItem(188743785, 3);
        categories.addItem(188743955, 3);
        categories.addItem(188743956, 3);
        categories.addItem(188743957, 3);
        categories.addItem(188743958, 3);
        categories.addItem(188743959, 3);
        categories.addItem(188743960, 3);
        categories.addItem(188743961, 3);
        categories.addItem(188744319, 3);
        categories.addItem(188744320, 3);
        categories.addItem(188744321, 3);
        categories.addItem(188744322, 3);
        categories.addItem(188744323, 3);
        categories.addItem(188744324, 3);
        categories.addItem(188744325, 3);
        categories.addItem(188744326, 3);
        categories.addItem(188744327, 3);
        categories.addItem(188744328, 3);
    }

    /**
     * Adds twenty ids for category 4 in four runs of five. The last two runs are not consecutive:
     * 188743733 to 188743745 step by 3 and 188743963 to 188743971 step by 2, interleaved with
     * categories 7 and 8.
     */
    private static void populateCategory4(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(205521003, 4);
        categories.addItem(205521004, 4);
        categories.addItem(205521005, 4);
        categories.addItem(205521006, 4);
        categories.addItem(205521007, 4);
        categories.addItem(205521086, 4);
        categories.addItem(205521087, 4);
        categories.addItem(205521088, 4);
        categories.addItem(205521089, 4);
        categories.addItem(205521090, 4);
        // The step-3 run shares 188743731 to 188743745 with categories 8 and 7. Here 188743731
        // goes to 8, 188743732 to 7 and 188743733 to 4, and the pattern repeats up to 188743745.
        categories.addItem(188743733, 4);
        categories.addItem(188743736, 4);
        categories.addItem(188743739, 4);
        categories.addItem(188743742, 4);
        categories.addItem(188743745, 4);
        // Odd ids from 188743963 to 188743971 are category 4, while the even ids from 188743962 to
        // 188743970 are category 7.
        categories.addItem(188743963, 4);
        categories.addItem(188743965, 4);
        categories.addItem(188743967, 4);
        categories.addItem(188743969, 4);
        categories.addItem(188743971, 4);
    }

    /**
     * Adds one hundred ids for category 5, in runs of twenty and of ten consecutive ids. It is
     * called after category 7 in createCategoryTable, which would matter only if ids overlapped.
     */
    private static void populateCategory5(final GenericDictionary<Integer, Integer> categories) {
        // 188744649 to 188744668, twenty consecutive ids.
        categories.addItem(188744649, 5);
        categories.addItem(188744650, 5);
        categories.addItem(188744651, 5);
        categories.addItem(188744652, 5);
        categories.addItem(188744653, 5);
        categories.addItem(188744654, 5);
        categories.addItem(188744655, 5);
        categories.addItem(188744656, 5);
        categories.addItem(188744657, 5);
        categories.addItem(188744658, 5);
        categories.addItem(188744659, 5);
        categories.addItem(188744660, 5);
        categories.addItem(188744661, 5);
        categories.addItem(188744662, 5);
        categories.addItem(188744663, 5);
        categories.addItem(188744664, 5);
        categories.addItem(188744665, 5);
        categories.addItem(188744666, 5);
        categories.addItem(188744667, 5);
        categories.addItem(188744668, 5);
        categories.addItem(205521402, 5);
        categories.addItem(205521403, 5);
        categories.addItem(205521404, 5);
        categories.addItem(205521405, 5);
        categories.addItem(205521406, 5);
        categories.addItem(205521407, 5);
        categories.addItem(205521408, 5);
        categories.addItem(205521409, 5);
        categories.addItem(205521410, 5);
        categories.addItem(205521411, 5);
        categories.addItem(205521412, 5);
        categories.addItem(205521413, 5);
        categories.addItem(205521414, 5);
        categories.addItem(205521415, 5);
        categories.addItem(205521416, 5);
        categories.addItem(205521417, 5);
        categories.addItem(205521418, 5);
        categories.addItem(205521419, 5);
        categories.addItem(205521420, 5);
        categories.addItem(205521421, 5);
        // 205521022 to 205521031 form one run of ten, though 205521022 is added last; with
        // distinct keys the insertion order within a method does not affect lookups.
        categories.addItem(205521023, 5);
        categories.addItem(205521024,5);
        categories.addItem(205521025,5);
        categories.addItem(205521026,5);
        categories.addItem(205521027,5);
        categories.addItem(205521028,5);
        categories.addItem(205521029,5);
        categories.addItem(205521030,5);
        categories.addItem(205521031,5);
        categories.addItem(205521022,5);
        categories.addItem(205521091,5);
        categories.addItem(205521092,5);
        categories.addItem(205521093,5);
        categories.addItem(205521094,5);
        categories.addItem(205521095,5);
        categories.addItem(205521096,5);
        categories.addItem(205521097,5);
        categories.addItem(205521098,5);
        categories.addItem(205521099,5);
        categories.addItem(205521100,5);
        categories.addItem(188744339,5);
        categories.addItem(188744340,5);
        categories.addItem(188744341,5);
        categories.addItem(188744342,5);
        categories.addItem(188744343,5);
        categories.addItem(188744344,5);
        categories.addItem(188744345,5);
        categories.addItem(188744346,5);
        categories.addItem(188744347,5);
        categories.addItem(188744348,5);
        categories.addItem(188744349,5);
        categories.addItem(188744350,5);
        categories.addItem(188744351,5);
        categories.addItem(188744352,5);
        categories.addItem(188744353,5);
        categories.addItem(188744354,5);
        categories.addItem(188744355,5);
        categories.addItem(188744356,5);
        categories.addItem(188744357,5);
        categories.addItem(188744358,5);
        // 188743752 to 188743761 lie between the category 8 run ending at 188743750 and the
        // category 6 ids from 188743767.
        categories.addItem(188743752,5);
        categories.addItem(188743753,5);
        categories.addItem(188743754,5);
        categories.addItem(188743755,5);
        categories.addItem(188743756,5);
        categories.addItem(188743757,5);
        categories.addItem(188743758,5);
        categories.addItem(188743759,5);
        categories.addItem(188743760,5);
        categories.addItem(188743761,5);
        categories.addItem(188743972,5);
        categories.addItem(188743973,5);
        categories.addItem(188743974,5);
        categories.addItem(188743975,5);
        categories.addItem(188743976,5);
        categories.addItem(188743977,5);
        categories.addItem(188743978,5);
        categories.addItem(188743979,5);
        categories.addItem(188743980,5);
        categories.addItem(188743981,5);
    }

    /**
     * Adds 160 ids for category 6, the second largest list after category 8, in runs of forty,
     * fifteen and five consecutive ids.
     */
    private static void populateCategory6(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(188744689, 6);
        categories.addItem(188744690, 6);
        categories.addItem(188744691, 6);
        categories.addItem(188744692, 6);
        categories.addItem(188744693, 6);
        categories.addItem(188744694, 6);
        categories.addItem(188744695, 6);
        categories.addItem(188744696, 6);
        categories.addItem(188744697, 6);
        categories.addItem(188744698, 6);
        categories.addItem(188744699, 6);
        categories.addItem(188744700, 6);
        categories.addItem(188744701, 6);
        categories.addItem(188744702, 6);
        categories.addItem(188744703, 6);
        categories.addItem(188744704, 6);
        categories.addItem(188744705, 6);
        categories.addItem(188744706, 6);
        categories.addItem(188744707, 6);
        categories.addItem(188744708, 6);
        categories.addItem(188744709, 6);
        categories.addItem(188744710, 6);
        categories.addItem(188744711, 6);
        categories.addItem(188744712, 6);
        categories.addItem(188744713, 6);
        categories.addItem(188744714, 6);
        categories.addItem(188744715, 6);
        categories.addItem(188744716, 6);
        categories.addItem(188744717, 6);
        categories.addItem(188744718, 6);
        categories.addItem(188744719, 6);
        categories.addItem(188744720, 6);
        categories.addItem(188744721, 6);
        categories.addItem(188744722, 6);
        categories.addItem(188744723, 6);
        categories.addItem(188744724, 6);
        categories.addItem(188744725, 6);
        categories.addItem(188744726, 6);
        categories.addItem(188744727, 6);
        categories.addItem(188744728, 6);
        // 205521442 to 205521481 end one id below the first even id of category 9, 205521482.
        categories.addItem(205521442, 6);
        categories.addItem(205521443, 6);
        categories.addItem(205521444, 6);
        categories.addItem(205521445, 6);
        categories.addItem(205521446, 6);
        categories.addItem(205521447, 6);
        categories.addItem(205521448, 6);
        categories.addItem(205521449, 6);
        categories.addItem(205521450, 6);
        categories.addItem(205521451, 6);
        categories.addItem(205521452, 6);
        categories.addItem(205521453, 6);
        categories.addItem(205521454, 6);
        categories.addItem(205521455, 6);
        categories.addItem(205521456, 6);
        categories.addItem(205521457, 6);
        categories.addItem(205521458, 6);
        categories.addItem(205521459, 6);
        categories.addItem(205521460, 6);
        categories.addItem(205521461, 6);
        categories.addItem(205521462, 6);
        categories.addItem(205521463, 6);
        categories.addItem(205521464, 6);
        categories.addItem(205521465, 6);
        categories.addItem(205521466, 6);
        categories.addItem(205521467, 6);
        categories.addItem(205521468, 6);
        categories.addItem(205521469, 6);
        categories.addItem(205521470, 6);
        categories.addItem(205521471, 6);
        categories.addItem(205521472, 6);
        categories.addItem(205521473, 6);
        categories.addItem(205521474, 6);
        categories.addItem(205521475, 6);
        categories.addItem(205521476, 6);
        categories.addItem(205521477, 6);
        categories.addItem(205521478, 6);
        categories.addItem(205521479, 6);
        categories.addItem(205521480, 6);
        categories.addItem(205521481, 6);
        // 205521008 to 205521012 follow category 4's 205521003 to 205521007, and 205521101 to
        // 205521115 follow category 5's run ending at 205521100.
        categories.addItem(205521008, 6);
        categories.addItem(205521009, 6);
        categories.addItem(205521010, 6);
        categories.addItem(205521011, 6);
        categories.addItem(205521012, 6);
        categories.addItem(205521101, 6);
        categories.addItem(205521102, 6);
        categories.addItem(205521103, 6);
        categories.addItem(205521104, 6);
        categories.addItem(205521105, 6);
        categories.addItem(205521106, 6);
        categories.addItem(205521107, 6);
        categories.addItem(205521108, 6);
        categories.addItem(205521109, 6);
        categories.addItem(205521110, 6);
        categories.addItem(205521111, 6);
        categories.addItem(205521112, 6);
        categories.addItem(205521113, 6);
        categories.addItem(205521114, 6);
        categories.addItem(205521115, 6);
        categories.addItem(188744379, 6);
        categories.addItem(188744380, 6);
        categories.addItem(188744381, 6);
        categories.addItem(188744382, 6);
        categories.addItem(188744383, 6);
        categories.addItem(188744384, 6);
        categories.addItem(188744385, 6);
        categories.addItem(188744386, 6);
        categories.addItem(188744387, 6);
        categories.addItem(188744388, 6);
        categories.addItem(188744389, 6);
        categories.addItem(188744390, 6);
        categories.addItem(188744391, 6);
        categories.addItem(188744392, 6);
        categories.addItem(188744393, 6);
        categories.addItem(188744394, 6);
        categories.addItem(188744395, 6);
        categories.addItem(188744396, 6);
        categories.addItem(188744397, 6);
        categories.addItem(188744398, 6);
        categories.addItem(188744399, 6);
        categories.addItem(188744400, 6);
        categories.addItem(188744401, 6);
        categories.addItem(188744402, 6);
        categories.addItem(188744403, 6);
        categories.addItem(188744404, 6);
        categories.addItem(188744405, 6);
        categories.addItem(188744406, 6);
        categories.addItem(188744407, 6);
        categories.addItem(188744408, 6);
        categories.addItem(188744409, 6);
        categories.addItem(188744410, 6);
        categories.addItem(188744411, 6);
        categories.addItem(188744412, 6);
        categories.addItem(188744413, 6);
        categories.addItem(188744414, 6);
        categories.addItem(188744415, 6);
        categories.addItem(188744416, 6);
        categories.addItem(188744417, 6);
        categories.addItem(188744418, 6);
        // 188743767 to 188743771 is a run of five; the following 188743982 to 188743996 continues
        // after category 5's run ending at 188743981.
        categories.addItem(188743767, 6);
        categories.addItem(188743768, 6);
        categories.addItem(188743769, 6);
        categories.addItem(188743770, 6);
        categories.addItem(188743771, 6);
        categories.addItem(188743982, 6);
        categories.addItem(188743983, 6);
        categories.addItem(188743984, 6);
        categories.addItem(188743985, 6);
        categories.addItem(188743986, 6);
        categories.addItem(188743987, 6);
        categories.addItem(188743988, 6);
        categories.addItem(188743989, 6);
        categories.addItem(188743990, 6);
        categories.addItem(188743991, 6);
        categories.addItem(188743992, 6);
        categories.addItem(188743993, 6);
        categories.addItem(188743994, 6);
        categories.addItem(188743995, 6);
        categories.addItem(188743996, 6);
    }

    /**
     * Adds 109 ids for category 9. Apart from the first run of thirty consecutive ids, each run
     * steps by 2. The ids in between, such as 205521483 or 188744420, are in no list of this table
     * and fall through to the cache and mapped-code lookup.
     */
    private static void populateCategory9(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(188744589, 9);
        categories.addItem(188744590, 9);
        categories.addItem(188744591, 9);
        categories.addItem(188744592, 9);
        categories.addItem(188744593, 9);
        categories.addItem(188744594, 9);
        categories.addItem(188744595, 9);
        categories.addItem(188744596, 9);
        categories.addItem(188744597, 9);
        categories.addItem(188744598, 9);
        categories.addItem(188744599, 9);
        categories.addItem(188744600, 9);
        categories.addItem(188744601, 9);
        categories.addItem(188744602, 9);
        categories.addItem(188744603, 9);
        categories.addItem(188744604, 9);
        categories.addItem(188744605, 9);
        categories.addItem(188744606, 9);
        categories.addItem(188744607, 9);
        categories.addItem(188744608, 9);
        categories.addItem(188744609, 9);
        categories.addItem(188744610, 9);
        categories.addItem(188744611, 9);
        categories.addItem(188744612, 9);
        categories.addItem(188744613, 9);
        categories.addItem(188744614, 9);
        categories.addItem(188744615, 9);
        categories.addItem(188744616, 9);
        categories.addItem(188744617, 9);
        categories.addItem(188744618, 9);
        // This even-id run has twenty-nine entries, 205521482 to 205521538; the next even id,
        // 205521540, is the single category 10 entry.
        categories.addItem(205521482, 9);
        categories.addItem(205521484, 9);
        categories.addItem(205521486, 9);
        categories.addItem(205521488, 9);
        categories.addItem(205521490, 9);
        categories.addItem(205521492, 9);
        categories.addItem(205521494, 9);
        categories.addItem(205521496, 9);
        categories.addItem(205521498, 9);
        categories.addItem(205521500, 9);
        categories.addItem(205521502, 9);
        categories.addItem(205521504, 9);
        categories.addItem(205521506, 9);
        categories.addItem(205521508, 9);
        categories.addItem(205521510, 9);
        categories.addItem(205521512, 9);
        categories.addItem(205521514, 9);
        categories.addItem(205521516, 9);
        categories.addItem(205521518, 9);
        categories.addItem(205521520, 9);
        categories.addItem(205521522, 9);
        categories.addItem(205521524, 9);
        categories.addItem(205521526, 9);
        categories.addItem(205521528, 9);
        categories.addItem(205521530, 9);
        categories.addItem(205521532, 9);
        categories.addItem(205521534, 9);
        categories.addItem(205521536, 9);
        categories.addItem(205521538, 9);
        categories.addItem(205521174, 9);
        categories.addItem(205521176, 9);
        categories.addItem(205521178, 9);
        categories.addItem(205521180, 9);
        categories.addItem(205521182, 9);
        categories.addItem(205521184, 9);
        categories.addItem(205521186, 9);
        categories.addItem(205521188, 9);
        categories.addItem(205521190, 9);
        categories.addItem(205521192, 9);
        // Odd ids 188744419 to 188744477, thirty entries. They sit between category 6's run ending
        // at 188744418 and category 8's run starting at 188744479.
        categories.addItem(188744419, 9);
        categories.addItem(188744421, 9);
        categories.addItem(188744423, 9);
        categories.addItem(188744425, 9);
        categories.addItem(188744427, 9);
        categories.addItem(188744429, 9);
        categories.addItem(188744431, 9);
        categories.addItem(188744433, 9);
        categories.addItem(188744435, 9);
        categories.addItem(188744437, 9);
        categories.addItem(188744439, 9);
        categories.addItem(188744441, 9);
        categories.addItem(188744443, 9);
        categories.addItem(188744445, 9);
        categories.addItem(188744447, 9);
        categories.addItem(188744449, 9);
        categories.addItem(188744451, 9);
        categories.addItem(188744453, 9);
        categories.addItem(188744455, 9);
        categories.addItem(188744457, 9);
        categories.addItem(188744459, 9);
        categories.addItem(188744461, 9);
        categories.addItem(188744463, 9);
        categories.addItem(188744465, 9);
        categories.addItem(188744467, 9);
        categories.addItem(188744469, 9);
        categories.addItem(188744471, 9);
        categories.addItem(188744473, 9);
        categories.addItem(188744475, 9);
        categories.addItem(188744477, 9);
        // Even ids 188744096 to 188744114, ten entries.
        categories.addItem(188744096, 9);
        categories.addItem(188744098, 9);
        categories.addItem(188744100, 9);
        categories.addItem(188744102, 9);
        categories.addItem(188744104, 9);
        categories.addItem(188744106, 9);
        categories.addItem(188744108, 9);
        categories.addItem(188744110, 9);
        categories.addItem(188744112, 9);
        categories.addItem(188744114, 9);
    }

    /**
     * Category 10 has only one id, 205521540, which sits just after category 9's last even id and
     * just below category 8's run from 205521542.
     */
    private static void populateCategory10(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(205521540, 10);
    }
    /**
     * Adds twenty ids for category 7 in four runs of five, mirroring category 4: two consecutive
     * runs and two stepped runs interleaved with categories 4 and 8.
     */
    private static void populateCategory7(final GenericDictionary<Integer, Integer> categories) {
        categories.addItem(205520998, 7);
        categories.addItem(205520999, 7);
        categories.addItem(205521000, 7);
        categories.addItem(205521001, 7);
        categories.addItem(205521002, 7);
        categories.addItem(205521116, 7);
        categories.addItem(205521117, 7);
        categories.addItem(205521118, 7);
        categories.addItem(205521119, 7);
        categories.addItem(205521120, 7);
        // Every third id from 188743732, following the three-way split with categories 8 and 4.
        categories.addItem(188743732, 7);
        categories.addItem(188743735, 7);
        categories.addItem(188743738, 7);
        categories.addItem(188743741, 7);
        categories.addItem(188743744, 7);
        // Even ids 188743962 to 188743970, alternating with category 4's odd ids.
        categories.addItem(188743962, 7);
        categories.addItem(188743964, 7);
        categories.addItem(188743966, 7);
        categories.addItem(188743968, 7);
        categories.addItem(188743970, 7);
    }

    /**
     * Adds 180 ids for category 8, the largest list, and is the first fill method called by
     * createCategoryTable.
     */
    private static void populateCategory8(final GenericDictionary<Integer, Integer> categories) {
        // 188744729 to 188744768 continue directly from category 6's run ending at 188744728.
        categories.addItem(188744729, 8);
        categories.addItem(188744730, 8);
        categories.addItem(188744731, 8);
        categories.addItem(188744732, 8);
        categories.addItem(188744733, 8);
        categories.addItem(188744734, 8);
        categories.addItem(188744735, 8);
        categories.addItem(188744736, 8);
        categories.addItem(188744737, 8);
        categories.addItem(188744738, 8);
        categories.addItem(188744739, 8);
        categories.addItem(188744740, 8);
        categories.addItem(188744741, 8);
        categories.addItem(188744742, 8);
        categories.addItem(188744743, 8);
        categories.addItem(188744744, 8);
        categories.addItem(188744745, 8);
        categories.addItem(188744746, 8);
        categories.addItem(188744747, 8);
        categories.addItem(188744748, 8);
        categories.addItem(188744749, 8);
        categories.addItem(188744750, 8);
        categories.addItem(188744751, 8);
        categories.addItem(188744752, 8);
        categories.addItem(188744753, 8);
        categories.addItem(188744754, 8);
        categories.addItem(188744755, 8);
        categories.addItem(188744756, 8);
        categories.addItem(188744757, 8);
        categories.addItem(188744758, 8);
        categories.addItem(188744759, 8);
        categories.addItem(188744760, 8);
        categories.addItem(188744761, 8);
        categories.addItem(188744762, 8);
        categories.addItem(188744763, 8);
        categories.addItem(188744764, 8);
        categories.addItem(188744765, 8);
        categories.addItem(188744766, 8);
        categories.addItem(188744767, 8);
        categories.addItem(188744768, 8);
        // 205521542 to 205521581 hold the highest ids in the table.
        categories.addItem(205521542, 8);
        categories.addItem(205521543, 8);
        categories.addItem(205521544, 8);
        categories.addItem(205521545, 8);
        categories.addItem(205521546, 8);
        categories.addItem(205521547, 8);
        categories.addItem(205521548, 8);
        categories.addItem(205521549, 8);
        categories.addItem(205521550, 8);
        categories.addItem(205521551, 8);
        categories.addItem(205521552, 8);
        categories.addItem(205521553, 8);
        categories.addItem(205521554, 8);
        categories.addItem(205521555, 8);
        categories.addItem(205521556, 8);
        categories.addItem(205521557, 8);
        categories.addItem(205521558, 8);
        categories.addItem(205521559, 8);
        categories.addItem(205521560, 8);
        categories.addItem(205521561, 8);
        categories.addItem(205521562, 8);
        categories.addItem(205521563, 8);
        categories.addItem(205521564, 8);
        categories.addItem(205521565, 8);
        categories.addItem(205521566, 8);
        categories.addItem(205521567, 8);
        categories.addItem(205521568, 8);
        categories.addItem(205521569, 8);
        categories.addItem(205521570, 8);
        categories.addItem(205521571, 8);
        categories.addItem(205521572, 8);
        categories.addItem(205521573, 8);
        categories.addItem(205521574, 8);
        categories.addItem(205521575, 8);
        categories.addItem(205521576, 8);
        categories.addItem(205521577, 8);
        categories.addItem(205521578, 8);
        categories.addItem(205521579, 8);
        categories.addItem(205521580, 8);
        categories.addItem(205521581, 8);
        // The short runs 205520904 to 205520905, 205520926 to 205520928 and 205520993 to 205520997
        // are the smallest of the table's ids that start with 205520.
        categories.addItem(205520904, 8);
        categories.addItem(205520905, 8);
        categories.addItem(205520926, 8);
        categories.addItem(205520927, 8);
        categories.addItem(205520928, 8);
        categories.addItem(205520993, 8);
        categories.addItem(205520994, 8);
        categories.addItem(205520995, 8);
        categories.addItem(205520996, 8);
        categories.addItem(205520997, 8);
        // 205521121 to 205521140 follow category 7's 205521116 to 205521120.
        categories.addItem(205521121, 8);
        categories.addItem(205521122, 8);
        categories.addItem(205521123, 8);
        categories.addItem(205521124, 8);
        categories.addItem(205521125, 8);
        categories.addItem(205521126, 8);
        categories.addItem(205521127, 8);
        categories.addItem(205521128, 8);
        categories.addItem(205521129, 8);
        categories.addItem(205521130, 8);
        categories.addItem(205521131, 8);
        categories.addItem(205521132, 8);
        categories.addItem(205521133, 8);
        categories.addItem(205521134, 8);
        categories.addItem(205521135, 8);
        categories.addItem(205521136, 8);
        categories.addItem(205521137, 8);
        categories.addItem(205521138, 8);
        categories.addItem(205521139, 8);
        categories.addItem(205521140, 8);
        // 188744479 to 188744518 start two above category 9's last odd id, 188744477.
        categories.addItem(188744479, 8);
        categories.addItem(188744480, 8);
        categories.addItem(188744481, 8);
        categories.addItem(188744482, 8);
        categories.addItem(188744483, 8);
        categories.addItem(188744484, 8);
        categories.addItem(188744485, 8);
        categories.addItem(188744486, 8);
        categories.addItem(188744487, 8);
        categories.addItem(188744488, 8);
        categories.addItem(188744489, 8);
        categories.addItem(188744490, 8);
        categories.addItem(188744491, 8);
        categories.addItem(188744492, 8);
        categories.addItem(188744493, 8);
        categories.addItem(188744494, 8);
        categories.addItem(188744495, 8);
        categories.addItem(188744496, 8);
        categories.addItem(188744497, 8);
        categories.addItem(188744498, 8);
        categories.addItem(188744499, 8);
        categories.addItem(188744500, 8);
        categories.addItem(188744501, 8);
        categories.addItem(188744502, 8);
        categories.addItem(188744503, 8);
        categories.addItem(188744504, 8);
        categories.addItem(188744505, 8);
        categories.addItem(188744506, 8);
        categories.addItem(188744507, 8);
        categories.addItem(188744508, 8);
        categories.addItem(188744509, 8);
        categories.addItem(188744510, 8);
        categories.addItem(188744511, 8);
        categories.addItem(188744512, 8);
        categories.addItem(188744513, 8);
        categories.addItem(188744514, 8);
        categories.addItem(188744515, 8);
        categories.addItem(188744516, 8);
        categories.addItem(188744517, 8);
        categories.addItem(188744518, 8);
        // The first five ids step by 3 as part of the split with categories 7 and 4; 188743746 to
        // 188743750 then continue as a consecutive run.
        categories.addItem(188743731, 8);
        categories.addItem(188743734, 8);
        categories.addItem(188743737, 8);
        categories.addItem(188743740, 8);
        categories.addItem(188743743, 8);
        categories.addItem(188743746, 8);
        categories.addItem(188743747, 8);
        categories.addItem(188743748, 8);
        categories.addItem(188743749, 8);
        categories.addItem(188743750, 8);
        // 188743997 to 188744016 follow category 6's run ending at 188743996.
        categories.addItem(188743997, 8);
        categories.addItem(188743998, 8);
        categories.addItem(188743999, 8);
        categories.addItem(188744000, 8);
        categories.addItem(188744001, 8);
        categories.addItem(188744002, 8);
        categories.addItem(188744003, 8);
        categories.addItem(188744004, 8);
        categories.addItem(188744005, 8);
        categories.addItem(188744006, 8);
        categories.addItem(188744007, 8);
        categories.addItem(188744008, 8);
        categories.addItem(188744009, 8);
        categories.addItem(188744010, 8);
        categories.addItem(188744011, 8);
        categories.addItem(188744012, 8);
        categories.addItem(188744013, 8);
        categories.addItem(188744014, 8);
        categories.addItem(188744015, 8);
        categories.addItem(188744016, 8);
    }
    /**
     * Whether id, or the code it maps to, has a category.
     */
    public final boolean hasCategory(Project project, int id) {
        // Passes a throwaway holder because only the boolean is wanted. With a null project, only
        // the static table is searched, for the id and then for its mapped code.
        return tryLookupCategory(project, id, new int[] { 0 });
    }

    /**
     * Searches with the id first and only then with its mapped code, so a direct hit wins even if
     * the mapped code has a different category. On success outCategory[0] holds the category; on
     * failure it is set to 0. outCategory needs at least one element, since every path writes
     * index 0.
     */
    public final boolean tryLookupCategory(Project project, int id, int[] outCategory) {
        // A hit in either the static table or the project cache ends the search here without
        // consulting FieldIdMapping.
        if (tryLookupInTables(project, id, outCategory)){
            return true;
        }

        // Fall back to the code mapped to this id, if any.
        int code = FieldIdMapping.getInstance().getCodeById(id);

        // A code of zero or less counts as no mapping and is not looked up. For example, if an id
        // absent from both sources maps to code 188744530, this second search finds category 1.
        if (code > 0 && tryLookupInTables(project, code, outCategory)) {
            return true;
        }

        // Reached when both searches miss or the code is not positive. In the first case
        // tryLookupInTables has already written 0; in the second, this line is what resets the
        // slot.
        outCategory[0] = 0;

        return false;
    }

    /**
     * Checks the static table first and the project's cache second, so an id present in both gets
     * the static table's category. The Integer holder bridges the generic tryGetValue, which fills
     * an Integer[] slot, and the caller's int[].
     */
    private boolean tryLookupInTables(Project project, int id, int[] outCategory) {
        // Seeded with the caller's current value; it is copied back into the int slot only on a
        // hit.
        Integer[] gOutCategory = new Integer[] { outCategory[0] };

        if (categoryById.tryGetValue(id, gOutCategory)) {
            outCategory[0] = gOutCategory[0];
            return true;
        }

        // The cache is only asked when a project is given; with null the lookup relies on the
        // static table alone.
        if (project != null && project.getEarnedValueCache().tryGetValue(id, gOutCategory)) {
            outCategory[0] = gOutCategory[0];
            return true;
        }

        // Clears the caller's slot on a miss, so a value left by an earlier call does not remain
        // in it.
        outCategory[0] = 0;

        return false;
    }
}
