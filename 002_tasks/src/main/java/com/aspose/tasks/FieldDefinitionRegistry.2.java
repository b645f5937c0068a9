package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

class FieldDefinitionRegistry {

    // Registers the assignment field definitions, each with its field id and, where mapped, the Asn key it reads.
    private static void addTaskFields(ItemList<FieldInfo> items) {
        items.addItem(new FieldInfo(25, 4, 255852544,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(25, 4, 255852545, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(25, 4, 255852546,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852547, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852548, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852549, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852550, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(7, 8, 255852551, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.UNITS.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852552, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852553,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.OVERTIME_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852554,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.ACTUAL_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852555,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.REGULAR_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852556,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.REMAINING_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852557,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.ACTUAL_OVERTIME_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852558,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.REMAINING_OVERTIME_WORK.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852559,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 255852560,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 255852561,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(8, 8, 255852562,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(7, 8, 255852563, StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.PEAK_UNITS.getKeyId())));
        items.addItem(new FieldInfo(2, 4, 255852564,
                StringDecoder.decode(new byte[]{}),
                new AssignmentDateAccessor(Asn.START.Clone())));
        items.addItem(new FieldInfo(2, 4, 255852565,
                StringDecoder.decode(new byte[]{}),
                new AssignmentDateAccessor(Asn.FINISH.Clone())));
        items.addItem(new FieldInfo(2, 4, 255852566,
                StringDecoder.decode(new byte[]{}),
                new AssignmentDateAccessor(Asn.ACTUAL_START.Clone())));
        items.addItem(new FieldInfo(2, 4, 255852567,
                StringDecoder.decode(new byte[]{}),
                new AssignmentDateAccessor(Asn.ACTUAL_FINISH.Clone())));
        items.addItem(new FieldInfo(2, 4, 255852568,
                StringDecoder.decode(new byte[]{}),
                new AssignmentDateAccessor(Asn.RESUME.Clone())));
        items.addItem(new FieldInfo(6, 4, 255852569, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.DELAY.getKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852570, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852571,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.OVERTIME_COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852572,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.ACTUAL_COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852573,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.REMAINING_COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852574,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.ACTUAL_OVERTIME_COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852575,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.REMAINING_OVERTIME_COST.getCostKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852576,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852577,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852578, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.BCWS.getKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852579, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.BCWP.getKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852580, StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.ACWP.getKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852581, StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.SV.getKeyId())));
        items.addItem(new FieldInfo(39, 8, 255852582,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.COST_VARIANCE.getKeyId())));
        items.addItem(new FieldInfo(19, 2, 255852583,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.WORK_CONTOUR.getKeyId())));
        items.addItem(new FieldInfo(4, 2, 255852584,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852585,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852586,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852587,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.PERCENT_WORK_COMPLETE.getKeyId())));
        items.addItem(new FieldInfo(1, 512, 255852588, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852589, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852590,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852591, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852592,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852593,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852594,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852595,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852596,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852597,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852598,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852599,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852600,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852601, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852602,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852603,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852604,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852605,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852606,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852607,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852608,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852609,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852610, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852611,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852612,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852613,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852614,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 0, 255852615,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.NOTES_RTF.getKeyId())));
        items.addItem(new FieldInfo(4, 2, 255852616,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.CONFIRMED.getKeyId())));
        items.addItem(new FieldInfo(4, 2, 255852617,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.RESPONSE_PENDING.getKeyId())));
        items.addItem(new FieldInfo(4, 2, 255852618,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.UPDATE_NEEDED.getKeyId())));
        items.addItem(new FieldInfo(4, 2, 255852619,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852620,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852621,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852622,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852623, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852624,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.COST_RATE_TABLE_TYPE.getKeyId())));
        items.addItem(new FieldInfo(0, 0, 255852625,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852626,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852627,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852628,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852629, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852630, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852631,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852632, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852633, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852634, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852635, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852636, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852637, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852638, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852639, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852640, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852641, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852642, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852643, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852644, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852645, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852646, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852647, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852648, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852649, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852650, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852651, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852652, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852653, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852654, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852655, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852656, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852657, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852658, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852659, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852660,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852661,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852662,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852663, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852664, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852665, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852666, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852667, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852668, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852669, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852670, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852671, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852672, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852673, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852674, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852675, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852676,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.LINKED_FIELDS.getKeyId())));
        items.addItem(new FieldInfo(0, 0, 255852677,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852678, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852679,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.OVERALLOCATED.getKeyId())));
        items.addItem(new FieldInfo(0, 0, 255852680, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852681, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852682, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852683,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852684,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852685,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852686,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852687,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852688,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852689,
                StringDecoder.decode(new byte[]{}), new DurationAssignmentHandler(Asn.LEVELING_DELAY.Clone(), 255852599)));
        items.addItem(new FieldInfo(2, 4, 255852690,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852691,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852692, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852693,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 255852694, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852695, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852696,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.HYPERLINK.getKeyId())));
        items.addItem(new FieldInfo(1, 512, 255852697,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.HYPERLINK_ADDRESS.getKeyId())));
        items.addItem(new FieldInfo(1, 512, 255852698,
                StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.HYPERLINK_SUB_ADDRESS.getKeyId())));
        items.addItem(new FieldInfo(1, 512, 255852699,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 0, 255852700, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852701,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 0, 255852702,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852703, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852704, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852705, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852706, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852707, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852708, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852709, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852710, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852711, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852712, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852713, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852714, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852715, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852716, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852717, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852718, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852719, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852720, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852721, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852722, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852723, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852724, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852725, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 255852726, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852727, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852728, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852729, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852730, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852731, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852732, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852733, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852734, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852735, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852736, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852737, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852738, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852739, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852740, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852741, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852742, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852743, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852744, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852745, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852746, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852747, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852748, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852749, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852750, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852751, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852752, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852753, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852754, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852755, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 255852756, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852757, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852758, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852759, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852760, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 255852761, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852762, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852763, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852764, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852765, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852766, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852767, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852768, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852769, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852770, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852771, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852772, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852773, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852774, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852775, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852776, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852777, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852778, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852779, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852780, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852781, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852782,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852783,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852784,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852785,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852786,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852787,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 255852788,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852789, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 4, 255852790, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 255852791, StringDecoder.decode(new byte[]{}), new FieldAttribute(Asn.CV.getKeyId())));
        items.addItem(new FieldInfo(16, 8, 255852792,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.WORK_VARIANCE.getKeyId())));
        items.addItem(new FieldInfo(1, 512, 255852793,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852794, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852795, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(4, 2, 255852796,
                StringDecoder.decode(new byte[]{}),
                new FieldAttribute(Asn.MILESTONE.getKeyId())));
        items.addItem(new FieldInfo(12, 2, 255852797, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852798, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(1, 512, 255852799, StringDecoder.decode(new byte[]{})));
    }
}
