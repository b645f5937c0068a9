package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

class FieldDefinitionRegistry {

    private static void addCustomFieldDefinitions(ItemList<ProjectFieldSpec> items) {
        items.addItem(new ProjectFieldSpec(39, 8, 255852925,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852926,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852927,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852928,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852929,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852930,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852931,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852932,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852933,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(39, 8, 255852934,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852935,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852936,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852937,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852938,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852939,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852940,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852941,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852942,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852943,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852944,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852945,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852946,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852947,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852948,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852949,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852950,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852951,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852952,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852953,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852954,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852955,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852956,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852957,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852958,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852959,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852960,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852961,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852962,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852963,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(2, 4, 255852964,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852965,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852966,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852967,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852968,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852969,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852970,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852971,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852972,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852973,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(6, 4, 255852974,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(19, 2, 255852975, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852976, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852977, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852978, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852979, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852980, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852981, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852982, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852983, null));
        items.addItem(new ProjectFieldSpec(19, 2, 255852984, null));
        items.addItem(new ProjectFieldSpec(4, 2, 255852985,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852986,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852987,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852988,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852989,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852990,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852991,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852992,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852993,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852994,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852995,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852996,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852997,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852998,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255852999,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853000,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853001,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853002,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853003,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853004,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853005,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853006,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853007,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853008,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853009,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853010,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853011,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853012,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853013,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853014,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853015,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853016,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853017,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853018,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853019,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853020,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853021,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853022,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853023,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853024,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853025,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853026,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853027,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853028,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853029,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853030,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853031,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853032,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853033,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853034,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853035,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853036,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853037,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853038,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853039,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853040,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853041,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853042,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853043,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(5, 8, 255853044,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853045,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853046,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853047,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853048,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853049,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853050,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853051,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853052,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853053,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853054,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853055,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853056,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853057,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853058,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853059,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853060,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853061,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853062,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853063,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853064,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853065,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853066,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853067,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853068,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853069,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853070,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853071,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853072,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853073,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853074,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853075,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853076,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853077,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853078,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853079,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853080,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853081,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853082,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853083,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853084,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853085,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853086, null));
        items.addItem(new ProjectFieldSpec(4, 2, 255853087, null));
        items.addItem(new ProjectFieldSpec(25, 16, 255853088,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853089,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853090,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853091,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853092,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853093,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853094,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853095,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853096,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853097,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853098,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853099,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853100,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853101,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853102,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853103,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853104,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853105,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853106,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853107,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853108,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853109,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853110,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853111,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853112,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853113,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853114,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853115,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853116,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853117,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 512, 255853118, StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853119,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853120,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853121,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853122,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853123,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853124,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853125,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853126,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853127,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853128,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853129,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853130,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853131,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853132,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853133,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853134,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853135,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853136,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853137,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853138,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853139,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853140,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853141,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853142,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853143,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853144,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853145,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853146,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853147,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853148,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(19, 2, 255853149,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(17, 4, 255853150,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(4, 2, 255853151, StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853152,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(19, 2, 255853153,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(AssignmentField.BOOKING_TYPE.getId())));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853154,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853155,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853156,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853157,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853158,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853159,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853160,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853161,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853162,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853163,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853164,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853165,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853166,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853167,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853168,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853169,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853170,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853171,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(1, 131068, 255853172,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new ProjectFieldSpec(0, 0, 255853173,
                StringDecoder.decode(new byte[]{})));
    }

    // Fills the list group by group, in a fixed order.
    static void addAllFieldDefinitions(ItemList<ProjectFieldSpec> items) {
        addTaskFields(items);
        addFieldDescriptors(items);
        addCustomFieldDefinitions(items);
    }
}
