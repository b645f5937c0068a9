package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.numerics.CurrencyValue;

class FieldDefinitions
{
    // Adds the resource field definitions: two type codes, the field id, a name and an optional value accessor.
    private static void addResourceFields(ItemList<FieldInfo> list)
    {
        list.addItem(new FieldInfo(17, 4, 205520923,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.UID.keyValue())));

        list.addItem(new FieldInfo(17, 4, 205520896,
            null, new FieldTypeInfo(Integer.class, Rsc.ID.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520897,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.NAME.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520898,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.INITIALS.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520899,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.GROUP.keyValue())));

        list.addItem(new FieldInfo(7, 8, 205520900,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.MAX_UNITS.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520901,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(3, 8, 205520902,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.STANDARD_RATE.currencyKeyValue())));

        list.addItem(new FieldInfo(3, 8, 205520903,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.OVERTIME_RATE.currencyKeyValue())));

        list.addItem(new FieldInfo(1, 512, 205520904,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520905,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520906,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.CODE.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520907,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.ACTUAL_COST.currencyKeyValue())));

        list.addItem(new FieldInfo(39, 8, 205520908,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.COST.currencyKeyValue())));

        list.addItem(new FieldInfo(16, 8, 205520909,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520910,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.ACTUAL_WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520911,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520912,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.OVERTIME_WORK.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520913,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205520914,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.COST_PER_USE.currencyKeyValue())));

        list.addItem(new FieldInfo(9, 2, 205520915,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.ACCRUE_AT.keyValue())));

        list.addItem(new FieldInfo(18, 0, 205520916,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.NOTES_RTF.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520917,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.REMAINING_COST.currencyKeyValue())));

        list.addItem(new FieldInfo(16, 8, 205520918,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REMAINING_WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520919,
            StringDecoder.decode(new byte[]{}), new ResourceDurationAccessor(Rsc.WORK_VARIANCE.Clone())));

        list.addItem(new FieldInfo(39, 8, 205520920,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.COST_VARIANCE.keyValue())));

        list.addItem(new FieldInfo(4, 2, 205520921,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.OVERALLOCATED.keyValue())));

        list.addItem(new FieldInfo(7, 8, 205520922,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.PEAK_UNITS.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520924,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520925,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Integer.class, Rsc.PERCENT_WORK_COMPLETE.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205520926,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520927,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520928,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520929,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520930,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520931,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.E_MAIL_ADDRESS.keyValue())));

        list.addItem(new FieldInfo(0, 0, 205520932,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520933,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520934,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REGULAR_WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520935,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520936,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Duration.class, Rsc.REMAINING_OVERTIME_WORK.keyValue())));

        list.addItem(new FieldInfo(16, 8, 205520937,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520938,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(8, 8, 205520939,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520940,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205520941,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(7, 8, 205520942,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205520943,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.OVERTIME_COST.currencyKeyValue())));

        list.addItem(new FieldInfo(39, 8, 205520944,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.ACTUAL_OVERTIME_COST.currencyKeyValue())));

        list.addItem(new FieldInfo(39, 8, 205520945,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(CurrencyValue.class, Rsc.REMAINING_OVERTIME_COST.currencyKeyValue())));

        list.addItem(new FieldInfo(39, 8, 205520946,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205520947,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.BCWS.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520948,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.BCWP.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520949,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.ACWP.keyValue())));

        list.addItem(new FieldInfo(39, 8, 205520950,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(Double.class, Rsc.SV.keyValue())));

        list.addItem(new FieldInfo(0, 0, 205520951,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520952,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205520953,
            StringDecoder.decode(new byte[]{}), new ResourceDateFieldAccessor(Rsc.AVAILABLE_FROM.Clone())));

        list.addItem(new FieldInfo(2, 4, 205520954,
            StringDecoder.decode(new byte[]{}), new ResourceDateFieldAccessor(Rsc.AVAILABLE_TO.Clone())));

        list.addItem(new FieldInfo(7, 8, 205520955,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520956,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520957,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520958,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520959,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520960,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520961,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520962,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520963,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520964,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520965,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520966,
            StringDecoder.decode(new byte[]{}), new ResourceByteFieldAccessor(Rsc.STANDARD_RATE_FORMAT.Clone(), LocaleProvider.getDefault(), 1)));

        list.addItem(new FieldInfo(19, 2, 205520967,
            StringDecoder.decode(new byte[]{}), new ResourceByteFieldAccessor(Rsc.OVERTIME_RATE_FORMAT.Clone(), LocaleProvider.getDefault(), 1)));

        list.addItem(new FieldInfo(19, 2, 205520968,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520969,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520970,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520971,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520972,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520973,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520974,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520975,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520976,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520977,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.IS_NULL.keyValue())));

        list.addItem(new FieldInfo(4, 2, 205520978,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520979,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520980,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520981,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 4, 205520982,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520983,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205520984,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(7, 8, 205520985,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(8, 8, 205520986,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520987,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520988,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205520989,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205520990,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520991,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205520992,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520993,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520994,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520995,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520996,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205520997,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205520998,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205520999,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521000,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521001,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521002,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521003,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521004,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521005,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521006,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521007,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521008,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521009,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521010,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521011,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521012,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521013,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521014,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521015,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521016,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521017,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521018,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521019,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521020,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521021,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521022,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521023,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521024,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521025,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521026,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521027,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521028,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521029,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521030,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521031,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521032,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205521033,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521034,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205521035,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK_ADDRESS.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205521036,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.HYPERLINK_SUB_ADDRESS.keyValue())));

        list.addItem(new FieldInfo(1, 512, 205521037,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 0, 205521038,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521039,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521040,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521041,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521042,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521043,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521044,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521045,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521046,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521047,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205521048,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521049,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521050,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521051,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(17, 4, 205521052,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521053,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521054,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521055,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521056,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521057,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(16, 8, 205521058,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521059,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(NullableBool.class, Rsc.CAN_LEVEL.keyValue())));

        list.addItem(new FieldInfo(45, 2, 205521060,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 0, 205521061,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521062,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521063,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521064,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521065,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521066,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521067,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(39, 8, 205521068,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521069,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521070,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521071,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521072,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521073,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521074,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521075,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521076,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521077,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521078,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521079,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521080,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521081,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521082,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521083,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521084,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(6, 4, 205521085,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521086,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521087,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521088,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521089,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521090,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521091,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521092,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521093,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521094,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521095,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521096,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521097,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521098,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521099,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(4, 2, 205521100,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521101,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521102,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521103,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521104,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521105,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521106,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521107,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521108,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521109,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521110,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521111,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521112,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521113,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521114,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(5, 8, 205521115,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521116,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521117,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521118,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521119,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(2, 4, 205521120,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521121,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521122,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521123,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521124,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521125,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521126,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521127,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521128,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521129,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521130,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521131,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521132,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521133,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521134,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521135,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521136,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521137,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521138,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521139,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521140,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521141,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521142,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521143,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521144,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521145,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521146,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521147,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(1, 512, 205521148,
            StringDecoder.decode(new byte[]{}), new FieldTypeInfo(String.class, Rsc.PHONETICS.keyValue())));

        list.addItem(new FieldInfo(17, 4, 205521149,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(0, 0, 205521150,
            StringDecoder.decode(new byte[]{})));

        list.addItem(new FieldInfo(19, 2, 205521151,
            StringDecoder.decode(new byte[]{})));
    }

}
