package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;

class AssignmentFieldTable {
    static void populateFields(ItemList<FieldDescriptor2> bl) {
        addAssignmentFields(bl);
        addFieldDefinitions(bl);
        addBaseFields(bl);
    }

    private static void addBaseFields(ItemList<FieldDescriptor2> bl) {
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852925,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852926,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852927,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852928,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852929,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852930,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852931,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852932,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852933,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                39, 8,
                255852934,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852935,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852936,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852937,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852938,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852939,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852940,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852941,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852942,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852943,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852944,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852945,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852946,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852947,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852948,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852949,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852950,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852951,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852952,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852953,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852954,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852955,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852956,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852957,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852958,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852959,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852960,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852961,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852962,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852963,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                2, 4,
                255852964,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852965,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852966,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852967,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852968,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852969,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852970,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852971,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852972,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852973,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                6, 4,
                255852974,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852975,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852976,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852977,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852978,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852979,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852980,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852981,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852982,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852983,
                null));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255852984,
                null));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852985,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852986,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852987,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852988,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852989,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852990,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852991,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852992,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852993,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852994,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852995,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852996,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852997,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852998,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255852999,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853000,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853001,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853002,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853003,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853004,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853005,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853006,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853007,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853008,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853009,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853010,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853011,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853012,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853013,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853014,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853015,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853016,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853017,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853018,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853019,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853020,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853021,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853022,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853023,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853024,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853025,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853026,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853027,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853028,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853029,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853030,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853031,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853032,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853033,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853034,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853035,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853036,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853037,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853038,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853039,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853040,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853041,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853042,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853043,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                5, 8,
                255853044,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853045,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853046,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853047,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853048,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853049,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853050,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853051,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853052,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853053,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853054,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853055,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853056,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853057,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853058,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853059,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853060,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853061,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853062,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853063,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853064,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853065,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853066,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853067,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853068,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853069,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853070,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853071,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853072,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853073,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853074,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853075,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853076,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853077,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853078,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853079,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853080,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853081,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853082,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853083,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853084,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853085,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853086,
                null));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853087,
                null));
        bl.addItem(new FieldDescriptor2(
                25, 16,
                255853088,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853089,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853090,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853091,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853092,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853093,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853094,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853095,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853096,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853097,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853098,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853099,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853100,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853101,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853102,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853103,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853104,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853105,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853106,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853107,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853108,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853109,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853110,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853111,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853112,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853113,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853114,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853115,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853116,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853117,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 512,
                255853118,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853119,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853120,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853121,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853122,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853123,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853124,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853125,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853126,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853127,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853128,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853129,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853130,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853131,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853132,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853133,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853134,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853135,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853136,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853137,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853138,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853139,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853140,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853141,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853142,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853143,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853144,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853145,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853146,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853147,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853148,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255853149,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                17, 4,
                255853150,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                4, 2,
                255853151,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853152,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                19, 2,
                255853153,
                StringHelper.decode(new byte[]{}),
                new FieldLink(AssignmentFieldKey.BOOKING_TYPE.getId())));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853154,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853155,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853156,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853157,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853158,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853159,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853160,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853161,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853162,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853163,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853164,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853165,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853166,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853167,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853168,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853169,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853170,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853171,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                1, 131068,
                255853172,
                StringHelper.decode(new byte[]{})));
        bl.addItem(new FieldDescriptor2(
                0, 0,
                255853173,
                StringHelper.decode(new byte[]{})));
    }
}
