/*
 * Holds a fixed table from string keys to integer codes, built once while the class initializes
 * and only read afterward. Callers get the single shared instance through getInstance and ask
 * getCode for a key: a key present in the table yields its stored code, and any other key yields
 * -1. buildCodeMap is the only place entries are added. It runs before getInstance can return,
 * because both static fields are set during class initialization.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 * The instance carries no state of its own; getCode reads the class-wide map, so every caller sees
 * the same codes.
 */
class CodeRegistry {
    /**
     * Assigned before codeMap because static fields are set in textual order, so the constructor
     * must not read codeMap, which is still null at that moment.
     */
    private static final CodeRegistry instance = new CodeRegistry();
    /**
     * Filled once by buildCodeMap during class initialization. The JVM finishes that
     * initialization before any thread can call into the class, and nothing in this class changes
     * the map afterward.
     */
    private static final GenericDictionary<String, Integer> codeMap = buildCodeMap();

    /**
     * Private so the instance field above remains the only object; it does no work, which keeps
     * the static field order above harmless.
     */
    private CodeRegistry() {
    }

    /**
     * Returns the same object on every call; no lazy creation or locking is needed, since the
     * object already exists once the class is initialized.
     */
    public static CodeRegistry getInstance() {
        return instance;
    }

    /**
     * Looks up key in the shared map and returns the stored code as a primitive int. Every stored
     * value is positive, so -1 can only mean the key was not found; callers must test for -1
     * rather than expect an exception.
     */
    public final int getCode(String key) {
        // Testing containsKey first keeps get_Item from being reached for an absent key, at the
        // cost of two lookups when the key is present.
        if (codeMap.containsKey(key)) {
            // Unboxing cannot meet a null here, because every entry is added with a value from
            // Integer.valueOf.
            return codeMap.get_Item(key).intValue();
        } else {
            // Miss sentinel: a key that buildCodeMap never added, or any other unknown string,
            // comes back as -1.
            return -1;
        }
    }

    /**
     * Builds the table with 120 addItem calls, one per entry. The 120 codes are all distinct and
     * cover 205520904, 205520905, 205520926 to 205520928, 205520993 to 205521015, 205521019 to
     * 205521031, and 205521062 to 205521140. They are not added in ascending order, but lookups go
     * by key, so insertion order does not change what getCode returns.
     */
    private static GenericDictionary<String, Integer> buildCodeMap() {
        // The concrete Dictionary is hidden behind the GenericDictionary type, so codeMap exposes
        // only the generic lookup methods.
        GenericDictionary<String, Integer> map = new Dictionary<>();
        // Keys are produced by StringDecoder at class-load time, so a decoding failure surfaces as
        // an error initializing CodeRegistry, not at lookup time.
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521019));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521020));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521021));
        // From here the codes run consecutively from 205521062 to 205521078.
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521062));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521063));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521064));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521065));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521066));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521067));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521068));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521069));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521070));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521071));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521072));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521073));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521074));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521075));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521076));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521077));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521078));
        // The run breaks here to 205521013 through 205521015, which are below the earlier
        // 205521019.
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521013));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521014));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521015));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521079));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521080));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521081));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521082));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521083));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521084));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521085));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521003));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521004));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521005));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521006));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521007));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521086));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521087));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521088));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521089));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521090));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521008));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521009));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521010));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521011));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521012));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521101));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521102));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521103));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521104));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521105));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521106));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521107));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521108));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521109));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521110));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521111));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521112));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521113));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521114));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521115));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520998));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520999));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521000));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521001));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521002));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521116));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521117));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521118));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521119));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521120));
        // The codes below 205520993 appear only in this block: 205520904, 205520905, and 205520926
        // to 205520928.
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520904));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520905));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520926));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520927));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520928));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520993));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520994));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520995));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520996));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205520997));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521121));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521122));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521123));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521124));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521125));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521126));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521127));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521128));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521129));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521130));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521131));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521132));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521133));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521134));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521135));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521136));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521137));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521138));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521139));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521140));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521022));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521023));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521024));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521025));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521026));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521027));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521028));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521029));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521030));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521031));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521091));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521092));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521093));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521094));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521095));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521096));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521097));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521098));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521099));
        map.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(205521100));
        // The returned map becomes codeMap, and no later code adds to it, so these 120 entries are
        // the full set getCode can ever find.
        return map;
    }
}
