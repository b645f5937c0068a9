package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.collections.ItemList;

class RecordTable2 {

    private static void addTaskFields2(ItemList<ProjectFieldSpec> entries) {
        entries.addItem(new ProjectFieldSpec(9, 2, 188744888, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744889, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744890, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744891, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744892, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744893, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744894, null));
        entries.addItem(new ProjectFieldSpec(9, 2, 188744895, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744896, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744897, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744898, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744899, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744900, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744901, null));
        entries.addItem(new ProjectFieldSpec(9, 2, 188744902, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744903, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744904, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744905, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744906, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744907, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744908, null));
        entries.addItem(new ProjectFieldSpec(9, 2, 188744909, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744910, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744911, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744912, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744913, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744914, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744915, null));
        entries.addItem(new ProjectFieldSpec(9, 2, 188744916, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744917, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744918, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744919, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744920, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744921, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744922, null));
        entries.addItem(new ProjectFieldSpec(9, 2, 188744923, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744924, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744925, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744926, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(39, 8, 188744927, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744928, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744929, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188744930, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744931, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744932, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744933, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(0, 0, 188744934, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744935, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744936, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744937, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744938, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744939, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744940, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744941, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744942, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744943, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744944, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744945, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744946, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744947, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744948, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744949, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744950, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744951, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744952, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744953, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744954, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744955, null));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744956, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744957, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744958, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744959, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(NullableBool.class, Tsk.IS_ACTIVE.getKeyId())));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744960, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(NullableBool.class, Tsk.IS_MANUAL.getKeyId())));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744961, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744962, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(Boolean.class, Tsk.WARNING.getKeyId())));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744963, StringDecoder.decode(new byte[]{}),
                new DateFieldHandler(Tsk.MANUAL_START.Clone())));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744964, StringDecoder.decode(new byte[]{}),
                new DateFieldHandler(Tsk.MANUAL_FINISH.Clone())));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744965, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.START_TEXT.getKeyId())));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744966, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.FINISH_TEXT.getKeyId())));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744967, StringDecoder.decode(new byte[]{}),
                new TaskFieldHandler(String.class, Tsk.DURATION_TEXT.getKeyId())));
        entries.addItem(new ProjectFieldSpec(6, 4, 188744968, StringDecoder.decode(new byte[]{}),
                new WorkDurationUpdater(
                        Tsk.DURATION.Clone(),
                        188744969,
                        new ConstantValue<Integer>(188744076))
        ));
        entries.addItem(new ProjectFieldSpec(19, 2, 188744969, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188744970, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188744971, null));
        entries.addItem(new ProjectFieldSpec(3, 8, 188744972, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744973, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744974, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744975, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744976, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188744977, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188744978, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744979, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744980, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744981, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744982, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744983, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744984, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744985, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744986, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744987, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744988, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744989, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744990, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744991, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744992, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744993, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744994, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744995, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744996, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744997, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744998, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188744999, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745000, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745001, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745002, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745003, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745004, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745005, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745006, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745007, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745008, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745009, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745010, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745011, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745012, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188745013, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188745014, null));
        entries.addItem(new ProjectFieldSpec(7, 8, 188745015, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188745016, null));
        entries.addItem(new ProjectFieldSpec(0, 0, 188745017, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188745018, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188745019, null));
        entries.addItem(new ProjectFieldSpec(6, 4, 188745020, null));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745021, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745022, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745023, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745024, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745025, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745026, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745027, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745028, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745029, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745030, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745031, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745032, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745033, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745034, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745035, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745036, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745037, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745038, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745039, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745040, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745041, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745042, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745043, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745044, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745045, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745046, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745047, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745048, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745049, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745050, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745051, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745052, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745053, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745054, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745055, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745056, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745057, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(16, 8, 188745058, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(2, 4, 188745059, null));
        entries.addItem(new ProjectFieldSpec(2, 4, 188745060, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745061, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745062, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745063, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745064, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745065, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(1, 112, 188745066, null));
        entries.addItem(new ProjectFieldSpec(1, 100, 188745067, null));
        entries.addItem(new ProjectFieldSpec(1, 100, 188745068, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745069, null));
        entries.addItem(new ProjectFieldSpec(1, 512, 188745070, null));
        entries.addItem(new ProjectFieldSpec(19, 2, 188745071, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745072, null));
        entries.addItem(new ProjectFieldSpec(17, 0, 188745073, null));
        entries.addItem(new ProjectFieldSpec(17, 0, 188745074, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745075, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745076, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745077, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745078, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745079, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745080, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745081, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745082, null));
        entries.addItem(new ProjectFieldSpec(17, 4, 188745083, null));
        entries.addItem(new ProjectFieldSpec(4, 2, 188745084, StringDecoder.decode(new byte[]{})));
        entries.addItem(new ProjectFieldSpec(3, 8, 188745085, StringDecoder.decode(new byte[]{})));
    }

    // Fills the table with every group of field entries, in a fixed order.
    static void fillTable(ItemList<ProjectFieldSpec> entries) {
        addInitialEntries(entries);
        addGeneralEntries(entries);
        addCommonEntries(entries);
        addExtendedEntries(entries);
        addAdditionalEntries(entries);
        addTaskFields(entries);
        addTaskFields2(entries);
    }
}
