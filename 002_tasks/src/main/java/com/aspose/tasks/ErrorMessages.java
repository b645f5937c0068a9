/*
 * Builds a fixed lookup table from integer message ids to strings once, when the class is first
 * initialized, and serves it through one shared instance. The static field initializer runs the
 * private constructor, which calls createMessages. createMessages fills a new Dictionary by
 * running nine addGroup methods, each adding its own set of id/value pairs whose values come from
 * StringDecoder.decode. After that the table is only read: containsMessage reports whether an id
 * was registered, and getMessage returns the stored string or the StringUtil.EMPTY fallback for an
 * unknown id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Provides access to the resource strings.
 */
class ErrorMessages {

    /**
     * Built by a static initializer, so the JVM runs the constructor, and with it all 260 decode
     * calls, exactly once, when ErrorMessages is first initialized. Class initialization is
     * synchronized by the JVM, so concurrent first callers of getInstance all receive the same
     * fully built object. If any decode call throws, initialization fails with
     * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
     */
    private static final ErrorMessages instance = new ErrorMessages();
    /**
     * Holds every id/value pair for the life of the instance. It is assigned once in the
     * constructor, and no method here adds or removes entries afterwards, so the set of known ids
     * is fixed at class load. Being final, the field is guaranteed by the Java memory model to be
     * seen fully assigned by any thread that obtains the instance.
     */
    private final GenericDictionary<Integer, String> messages;

    /**
     * Private, so the object in the static field is the only instance and outside code must reach
     * it through getInstance.
     */
    private ErrorMessages()
    {
        // createMessages returns a dictionary that every group has already filled, so the field
        // never holds a partly built table.
        messages = createMessages();
    }
    
    /**
     * Adds 20 entries: 205521019 to 205521021, 205521062 to 205521068, 188743786 to 188743788 and
     * 188743938 to 188743944. Each value is decoded when the entry is added, so the decoding cost
     * is paid during class initialization and not on lookup. Keys are boxed with Integer.valueOf,
     * and a later lookup with a plain int matches because Integer keys compare by value.
     */
    private static void addGroup1(GenericDictionary<Integer, String> dictionary) {
        // A new byte array is passed on every call, and the decoder's result is stored as it is,
        // so whatever decode yields for this array is exactly what getMessage returns for this id.
        dictionary.addItem(Integer.valueOf(205521019), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521020), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521021), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521062), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521063), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521064), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521065), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521066), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521067), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521068), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743786), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743787), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743788), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743938), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743939), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743940), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743941), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743942), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743943), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743944), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 20 entries in two contiguous runs, 205521069 to 205521078 and 188743945 to 188743954.
     * These continue straight on from the runs that end addGroup1, so neighbouring ids can live in
     * different group methods, and all groups must be searched before a new id is chosen.
     */
    private static void addGroup2(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521069), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521070), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521071), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521072), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521073), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521074), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521075), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521076), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521077), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521078), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743945), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743946), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743947), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743948), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743949), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743950), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743951), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743952), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743953), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743954), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 20 entries. The runs 205521013 to 205521015 and 188743783 to 188743785 sit just below
     * ids from addGroup1, and 205521079 to 205521085 and 188743955 to 188743961 continue from
     * addGroup2. Keys must stay distinct across every group, because what addItem does with a
     * repeated key is decided by the dictionary class and not here.
     */
    private static void addGroup3(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521013), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521014), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521015), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521079), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521080), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521081), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521082), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521083), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521084), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521085), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743783), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743784), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743785), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743955), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743956), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743957), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743958), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743959), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743960), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743961), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 20 entries. Its 188743733 to 188743745 ids step by 3 and its 188743963 to 188743971 ids
     * step by 2. The gaps between them are ids that addGroup8 and addGroup9 add, so those values
     * are already taken even though they are missing from this list.
     */
    private static void addGroup4(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521003), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521004), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521005), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521006), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521007), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521086), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521087), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521088), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521089), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521090), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743733), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743736), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743739), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743742), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743745), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743963), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743965), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743967), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743969), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743971), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 40 entries, twice as many as most groups: 205521022 to 205521031, 205521091 to
     * 205521100, 188743752 to 188743761 and 188743972 to 188743981. Within the first run,
     * 205521022 is added last. Lookups go by key, so getMessage does not depend on where an entry
     * sits in this list.
     */
    private static void addGroup5(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521023), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521024), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521025), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521026), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521027), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521028), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521029), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521030), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521031), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521022), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521091), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521092), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521093), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521094), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521095), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521096), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521097), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521098), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521099), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521100), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743752), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743753), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743754), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743755), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743756), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743757), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743758), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743759), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743760), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743761), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743972), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743973), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743974), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743975), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743976), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743977), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743978), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743979), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743980), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743981), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 40 entries in four contiguous runs: 205521008 to 205521012, 205521101 to 205521115,
     * 188743767 to 188743771 and 188743982 to 188743996.
     */
    private static void addGroup6(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521008), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521009), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521010), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521011), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521012), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521101), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521102), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521103), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521104), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521105), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521106), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521107), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521108), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521109), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521110), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521111), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521112), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521113), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521114), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521115), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743767), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743768), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743769), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743770), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743771), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743982), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743983), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743984), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743985), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743986), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743987), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743988), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743989), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743990), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743991), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743992), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743993), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743994), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743995), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743996), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 20 entries whose ids all step by 2: the even ids 205521174 to 205521192 and 188744096
     * to 188744114. The odd ids between them are not added by any group, so for 205521175, for
     * example, containsMessage returns false and getMessage returns StringUtil.EMPTY.
     */
    private static void addGroup7(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205521174), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521176), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521178), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521180), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521182), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521184), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521186), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521188), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521190), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521192), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744096), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744098), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744100), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744102), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744104), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744106), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744108), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744110), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744112), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744114), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Adds 20 entries. The runs 205520998 to 205521002 and 205521116 to 205521120 are contiguous.
     * The ids 188743732 to 188743744 step by 3 and 188743962 to 188743970 step by 2, and they
     * interleave with the ids from addGroup4 and addGroup9.
     */
    private static void addGroup8(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205520998), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520999), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521000), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521001), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521002), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521116), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521117), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521118), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521119), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521120), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743732), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743735), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743738), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743741), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743744), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743962), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743964), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743966), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743968), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743970), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * The largest group, at 60 entries, and the first one createMessages runs. It adds 205520904
     * to 205520905, 205520926 to 205520928, 205520993 to 205520997 and 205521121 to 205521140. It
     * also adds 188743731 to 188743743 stepping by 3, then 188743746 to 188743750 and 188743997 to
     * 188744016.
     */
    private static void addGroup9(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(Integer.valueOf(205520904), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520905), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520926), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520927), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520928), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520993), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520994), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520995), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520996), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205520997), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521121), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521122), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521123), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521124), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521125), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521126), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521127), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521128), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521129), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521130), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521131), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521132), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521133), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521134), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521135), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521136), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521137), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521138), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521139), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(205521140), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743731), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743734), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743737), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743740), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743743), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743746), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743747), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743748), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743749), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743750), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743997), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743998), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188743999), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744000), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744001), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744002), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744003), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744004), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744005), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744006), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744007), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744008), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744009), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744010), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744011), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744012), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744013), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744014), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744015), StringDecoder.decode(new byte[]{}));
        dictionary.addItem(Integer.valueOf(188744016), StringDecoder.decode(new byte[]{}));
    }
    
    /**
     * Returns true if resources contain specified entry. 
     *
     * @param id Resource key.
     */
    public boolean containsMessage(int id) {
        // The int argument is auto-boxed to Integer for the lookup, and Integer keys compare by
        // value. So 205521019, added in addGroup1, gives true, and 0, never added, gives false.
        // Use this call, rather than comparing getMessage's result with StringUtil.EMPTY, when a
        // missing id must be told apart from a stored value that happens to equal that fallback.
        return messages.containsKey(id);
    }
    
    /**
     * Returns value for specified message.
     *
     * @param id Resource key.
     * @return Value.
     */
    public String getMessage(int id) {
        // A one-element array that serves as an out parameter. tryGetValue writes the found value
        // into result[0]. The slot starts as null, so nothing left over from an earlier call can
        // leak out.
        String[] result = new String[] { null };

        // On a hit, this returns whatever tryGetValue placed in result[0]; on a miss, it returns
        // StringUtil.EMPTY rather than the null still in the slot. For example,
        // getMessage(205521100) finds the value added in addGroup5, while getMessage(205521175),
        // an id no group adds, gets the fallback.
        return messages.tryGetValue(id, result) ? result[0]: StringUtil.EMPTY;

    }

    /**
     * Returns the shared instance.
     */
    public static ErrorMessages getInstance() {
        // No locking or lazy creation is needed here, because the instance already exists once the
        // class is initialized, and every call returns that same object.
        return instance;
    }

    /**
     * Builds the whole table in a local variable and returns it, so the constructor can assign its
     * final field in one step. Being static, it reads no instance state while the object is still
     * under construction.
     */
    private static GenericDictionary<Integer, String> createMessages() {
        // The variable's declared type is GenericDictionary while Dictionary supplies the concrete
        // storage, so the rest of the class depends only on addItem, containsKey and tryGetValue
        // through that type.
        GenericDictionary<Integer, String> messages = new Dictionary<Integer, String>();
        
        // The groups run in the order 9, 1, 2, 3, 4, 6, 8, 5, 7. No id is added by more than one
        // group, so this order does not change which ids end up in the table, only the order of
        // the decode calls during class initialization.
        addGroup9(messages);
        addGroup1(messages);
        addGroup2(messages);
        addGroup3(messages);
        addGroup4(messages);
        addGroup6(messages);
        addGroup8(messages);
        addGroup5(messages);
        addGroup7(messages);
        
        // The returned table holds 260 entries: 20 each from groups 1, 2, 3, 4, 7 and 8, 40 each
        // from groups 5 and 6, and 60 from group 9.
        return messages;
    }
}
