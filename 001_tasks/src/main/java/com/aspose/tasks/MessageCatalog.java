package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.runtime.EnumUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.reflection.TypeUtil;

class MessageCatalog {
    private static final MessageCatalog instance = new MessageCatalog();
    private final GenericDictionary<Integer, String> messages = buildMessages();

    private MessageCatalog() {
    }

    private static void fillGroupOne(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521019, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521020, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521021, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521062, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521063, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521064, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521065, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521066, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521067, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521068, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743786, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743787, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743788, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743938, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743939, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743940, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743941, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743942, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743943, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743944, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupTwo(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521069, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521070, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521071, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521072, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521073, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521074, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521075, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521076, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521077, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521078, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743945, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743946, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743947, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743948, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743949, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743950, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743951, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743952, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743953, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743954, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupThree(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521013, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521014, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521015, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521079, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521080, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521081, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521082, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521083, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521084, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521085, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743783, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743784, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743785, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743955, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743956, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743957, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743958, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743959, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743960, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743961, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupFour(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521003, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521004, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521005, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521006, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521007, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521086, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521087, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521088, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521089, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521090, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743733, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743736, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743739, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743742, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743745, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743963, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743965, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743967, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743969, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743971, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupFive(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521023, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521024, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521025, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521026, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521027, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521028, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521029, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521030, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521031, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521022, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521091, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521092, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521093, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521094, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521095, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521096, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521097, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521098, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521099, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521100, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743752, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743753, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743754, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743755, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743756, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743757, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743758, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743759, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743760, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743761, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743972, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743973, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743974, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743975, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743976, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743977, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743978, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743979, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743980, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743981, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupSix(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521008, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521009, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521010, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521011, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521012, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521101, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521102, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521103, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521104, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521105, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521106, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521107, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521108, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521109, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521110, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521111, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521112, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521113, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521114, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521115, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743767, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743768, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743769, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743770, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743771, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743982, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743983, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743984, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743985, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743986, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743987, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743988, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743989, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743990, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743991, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743992, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743993, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743994, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743995, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743996, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupSeven(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205521174, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521176, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521178, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521180, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521182, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521184, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521186, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521188, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521190, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521192, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744096, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744098, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744100, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744102, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744104, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744106, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744108, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744110, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744112, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744114, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupEight(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205520998, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520999, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521000, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521001, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521002, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521116, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521117, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521118, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521119, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521120, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743732, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743735, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743738, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743741, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743744, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743962, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743964, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743966, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743968, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743970, StringHelper.decode(new byte[]{}));
    }

    private static void fillGroupNine(GenericDictionary<Integer, String> dictionary) {
        dictionary.addItem(205520904, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520905, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520926, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520927, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520928, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520993, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520994, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520995, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520996, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205520997, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521121, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521122, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521123, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521124, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521125, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521126, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521127, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521128, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521129, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521130, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521131, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521132, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521133, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521134, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521135, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521136, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521137, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521138, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521139, StringHelper.decode(new byte[]{}));
        dictionary.addItem(205521140, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743731, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743734, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743737, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743740, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743743, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743746, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743747, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743748, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743749, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743750, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743997, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743998, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188743999, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744000, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744001, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744002, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744003, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744004, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744005, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744006, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744007, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744008, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744009, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744010, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744011, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744012, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744013, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744014, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744015, StringHelper.decode(new byte[]{}));
        dictionary.addItem(188744016, StringHelper.decode(new byte[]{}));
    }

    public String getMessage(int resId) {
        String[] value;
        String[] holder = new String[1];
        boolean found = this.messages.tryGetValue(Integer.valueOf(resId), value = holder);
        return found ? value[0] : StringUtil.EMPTY;
    }

    public static MessageCatalog getInstance() {
        return instance;
    }

    private static GenericDictionary<Integer, String> buildMessages() {
        ItemMap<Integer, String> result = new ItemMap<>();
        MessageCatalog.fillGroupNine(result);
        MessageCatalog.fillGroupOne(result);
        MessageCatalog.fillGroupTwo(result);
        MessageCatalog.fillGroupThree(result);
        MessageCatalog.fillGroupFour(result);
        MessageCatalog.fillGroupSix(result);
        MessageCatalog.fillGroupEight(result);
        MessageCatalog.fillGroupFive(result);
        MessageCatalog.fillGroupSeven(result);
        return result;
    }

    // An id counts only if it is a defined registry value and has a message.
    public final boolean isKnownId(int id) {
        if (EnumUtil.isDefined(TypeUtil.typeOf(NumericIdRegistry.class), id)) {
            return this.messages.containsKey(id);
        }
        return false;
    }
}
