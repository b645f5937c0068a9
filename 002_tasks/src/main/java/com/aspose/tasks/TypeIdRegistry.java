/*
 * Maps string names to fixed integer ids through one shared table built at class initialization.
 * buildIds fills a dictionary with name/id pairs, each name produced by StringDecoder from a byte
 * array, and the result is kept in a static field for the life of the class. Callers get the
 * single instance from getInstance and then call getId, which answers from that table. No code in
 * the class writes to the table after buildIds returns, so after class initialization it is only
 * read.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TypeIdRegistry {
    /**
     * Created during class initialization before idsByName is assigned, because static fields
     * initialize in textual order. This works only because the private constructor never touches
     * the table; code that read idsByName from the constructor would see null.
     */
    private static final TypeIdRegistry instance = new TypeIdRegistry();
    /**
     * Filled once by buildIds when the class is first initialized and shared by every caller of
     * getId. The declared type is GenericDictionary<String, Integer>, so get_Item yields an
     * Integer that getId unboxes to int.
     */
    private static final GenericDictionary<String, Integer> idsByName = buildIds();

    /**
     * Private so that instance stays the only object. It does no work, leaving all table setup to
     * the static initializer.
     */
    private TypeIdRegistry() {
    }

    /**
     * Returns the same eagerly created object on every call. The class has no per-instance state,
     * so this object only gives callers something to call getId on.
     */
    public static TypeIdRegistry getInstance() {
        return instance;
    }

    // Returns -1 when the name is not registered.
    public final int getId(String name) {
        // containsKey is checked first so an absent name returns -1 without reaching get_Item, at
        // the cost of two lookups for a present name. For example, the name added with 188743786
        // yields 188743786. Every stored id lies between 188743731 and 188744016, so the -1 result
        // can never be mistaken for a registered id.
        return idsByName.containsKey(name) ? idsByName.get_Item(name) : -1;
    }

    /**
     * Runs once, from the initializer of idsByName, and returns a newly filled map. getId reads by
     * key only, so the order of the addItem calls does not affect lookups, and the ids are not
     * added in ascending order.
     */
    private static GenericDictionary<String, Integer> buildIds() {
        // Built with raw types, so the compiler does not check the String/Integer entry types in
        // this method. Each int literal is autoboxed to Integer when passed to addItem.
        GenericDictionary map = new Dictionary();
        // Each key comes from StringDecoder.decode on its own byte array, and the calls run in
        // sequence during class initialization. An exception thrown here would surface as a
        // failure to initialize the class, and every later use of the class would fail too.
        map.addItem(StringDecoder.decode(new byte[]{}), 188743786);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743787);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743788);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743938);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743939);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743940);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743941);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743942);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743943);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743944);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743945);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743946);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743947);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743948);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743949);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743950);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743951);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743952);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743953);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743954);
        // The ids come in runs rather than sorted order. This run of three, 188743783 to
        // 188743785, sits just below the 188743786 to 188743788 entries at the top.
        map.addItem(StringDecoder.decode(new byte[]{}), 188743783);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743784);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743785);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743955);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743956);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743957);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743958);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743959);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743960);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743961);
        // In this run the id steps by 3, from 188743733 to 188743745. The next run steps by 2,
        // from 188743963 to 188743971. The group starting at 188743732 further down repeats both
        // steps, with each id one lower.
        map.addItem(StringDecoder.decode(new byte[]{}), 188743733);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743736);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743739);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743742);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743745);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743963);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743965);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743967);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743969);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743971);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743767);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743768);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743769);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743770);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743771);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743982);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743983);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743984);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743985);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743986);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743987);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743988);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743989);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743990);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743991);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743992);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743993);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743994);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743995);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743996);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743732);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743735);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743738);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743741);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743744);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743962);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743964);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743966);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743968);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743970);
        // This run also steps by 3 from 188743731, continues to 188743746, and then counts up by
        // one to 188743750.
        map.addItem(StringDecoder.decode(new byte[]{}), 188743731);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743734);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743737);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743740);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743743);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743746);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743747);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743748);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743749);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743750);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743997);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743998);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743999);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744000);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744001);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744002);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744003);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744004);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744005);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744006);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744007);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744008);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744009);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744010);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744011);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744012);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744013);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744014);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744015);
        map.addItem(StringDecoder.decode(new byte[]{}), 188744016);
        // From here to the end the ids are consecutive: 188743752 to 188743761, then 188743972 to
        // 188743981, which are the last entries added before the map is returned.
        map.addItem(StringDecoder.decode(new byte[]{}), 188743752);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743753);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743754);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743755);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743756);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743757);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743758);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743759);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743760);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743761);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743972);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743973);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743974);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743975);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743976);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743977);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743978);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743979);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743980);
        map.addItem(StringDecoder.decode(new byte[]{}), 188743981);
        // The filled map is stored only in idsByName, and nothing in the class adds to or changes
        // it afterwards.
        return map;
    }
}
