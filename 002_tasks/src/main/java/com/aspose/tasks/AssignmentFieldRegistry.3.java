package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

class AssignmentFieldRegistry {
    // Registers the field descriptors for this range of field ids; entries without a name or handler carry null.
    private static void addFieldEntries(List<TiffField> fields) {
        fields.addItem(new TiffField(4, 2, 255852800, StringDecoder.decode(new byte[]{}),
                new AssignmentPropertyHandler(Asn.SUMMARY.getKey())));
        fields.addItem(new TiffField(4, 2, 255852801, StringDecoder.decode(new byte[]{}),
                new AssignmentPropertyHandler(Asn.UPDATE_NEEDED.getKey())));
        fields.addItem(new TiffField(4, 2, 255852802, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255852803, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852804, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255852805, StringDecoder.decode(new byte[]{})));
        fields.addItem(
                new TiffField(6, 4, 255852806, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.START_VARIANCE.getKey())));
        fields.addItem(
                new TiffField(6, 4, 255852807, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.FINISH_VARIANCE.getKey())));
        fields.addItem(
                new TiffField(2, 4, 255852808, StringDecoder.decode(new byte[]{}), new AssignmentDateHandler(
                        Asn.STOP.Clone())));
        fields.addItem(new TiffField(4, 2, 255852809, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255852810, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852811, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255852812, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852813, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852814, StringDecoder.decode(new byte[]{})));
        fields.addItem(
                new TiffField(39, 8, 255852815, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.VAC.getKey())));
        fields.addItem(new TiffField(1, 512, 255852816, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852817, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852818, StringDecoder.decode(new byte[]{})));
        fields.addItem(
                new TiffField(4, 2, 255852819, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.FIXED_MATERIAL.getKey())));
        fields.addItem(new TiffField(14, 2, 255852820, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852821, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852822, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852823, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852824, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255852825, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255852826, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255852827, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852828, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255852829, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852830, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852831, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852832, null));
        fields.addItem(new TiffField(16, 8, 255852833, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852834, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852835, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852836, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852837, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852838, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852839, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852840, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852841, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852842, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852843, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852844, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852845, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852846, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852847, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852848, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852849, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852850, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852851, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852852, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852853, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852854, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852855, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852856, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852857, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852858, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852859, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852860, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852861, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852862, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852863, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852864, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852865, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852866, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852867, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852868, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852869, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852870, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852871, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852872, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852873, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852874, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852875, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852876, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852877, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852878, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852879, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852880, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852881, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852882, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852883, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852884, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852885, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852886, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852887, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852888, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852889, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852890, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852891, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852892, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852893, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852894, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852895, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852896, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852897, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852898, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852899, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852900, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852901, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852902, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852903, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852904, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852905, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852906, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852907, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852908, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852909, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852910, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852911, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852912, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852913, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255852914, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852915, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852916, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852917, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255852918, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255852919, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852920, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(2, 4, 255852921, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255852922, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255852923, null));
        fields.addItem(new TiffField(1, 512, 255852924, null));
        fields.addItem(
                new TiffField(16, 8, 255853174, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.ACTUAL_WORK_PROTECTED.getKey())));
        fields.addItem(new TiffField(16, 8, 255853175, StringDecoder.decode(new byte[]{}),
                new AssignmentPropertyHandler(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.getKey())));
        fields.addItem(new TiffField(0, 0, 255853176, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853177, StringDecoder.decode(new byte[]{})));
        fields.addItem(
                new TiffField(2, 4, 255853178, StringDecoder.decode(new byte[]{}), new AssignmentDateHandler(
                        Asn.CREATED.Clone())));
        fields.addItem(new TiffField(0, 0, 255853179, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255853180, StringDecoder.decode(new byte[]{}), new AssignmentTextHandler()));
        fields.addItem(new TiffField(25, 16, 255853181, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255853182, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853183, StringDecoder.decode(new byte[]{}), new AssignmentBlobHandler()));
        fields.addItem(new TiffField(20, 0, 255853184, StringDecoder.decode(new byte[]{}), new ResourceBlobHandler()));
        fields.addItem(new TiffField(4, 2, 255853185, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255853186, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255853187, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255853188, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(19, 2, 255853189, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255853190, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853191, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853192, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853193, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853194, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255853195, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853196, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853197, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853198, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853199, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853200, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853201, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853202, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853203, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853204, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853205, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853206, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(20, 0, 255853207, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(4, 2, 255853208, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255853209, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255853210, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(25, 16, 255853211, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 512, 255853212, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                Asn.ASSIGNMENT_OWNER.getKey())));
        fields.addItem(
                new TiffField(16, 8, 255853213, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.BUDGET_WORK.getKey())));
        fields.addItem(
                new TiffField(39, 8, 255853214, StringDecoder.decode(new byte[]{}), new AssignmentPropertyHandler(
                        Asn.BUDGET_COST.getCostKey())));
        fields.addItem(new TiffField(0, 0, 255853215, null));
        fields.addItem(new TiffField(0, 0, 255853216, null));
        fields.addItem(new TiffField(16, 8, 255853217, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853218, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853219, null));
        fields.addItem(new TiffField(0, 0, 255853220, null));
        fields.addItem(new TiffField(16, 8, 255853221, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853222, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853223, null));
        fields.addItem(new TiffField(0, 0, 255853224, null));
        fields.addItem(new TiffField(16, 8, 255853225, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853226, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853227, null));
        fields.addItem(new TiffField(0, 0, 255853228, null));
        fields.addItem(new TiffField(16, 8, 255853229, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853230, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853231, null));
        fields.addItem(new TiffField(0, 0, 255853232, null));
        fields.addItem(new TiffField(16, 8, 255853233, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853234, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853235, null));
        fields.addItem(new TiffField(0, 0, 255853236, null));
        fields.addItem(new TiffField(16, 8, 255853237, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853238, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853239, null));
        fields.addItem(new TiffField(0, 0, 255853240, null));
        fields.addItem(new TiffField(16, 8, 255853241, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853242, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853243, null));
        fields.addItem(new TiffField(0, 0, 255853244, null));
        fields.addItem(new TiffField(16, 8, 255853245, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853246, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853247, null));
        fields.addItem(new TiffField(0, 0, 255853248, null));
        fields.addItem(new TiffField(16, 8, 255853249, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853250, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853251, null));
        fields.addItem(new TiffField(0, 0, 255853252, null));
        fields.addItem(new TiffField(16, 8, 255853253, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853254, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853255, null));
        fields.addItem(new TiffField(0, 0, 255853256, null));
        fields.addItem(new TiffField(16, 8, 255853257, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(39, 8, 255853258, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(0, 0, 255853259, null));
        fields.addItem(new TiffField(0, 0, 255853260, null));
        fields.addItem(new TiffField(2, 4, 255853261, null));
        fields.addItem(new TiffField(2, 4, 255853262, null));
        fields.addItem(new TiffField(2, 4, 255853263, null));
        fields.addItem(new TiffField(2, 4, 255853264, null));
        fields.addItem(new TiffField(4, 2, 255853265, null));
        fields.addItem(new TiffField(0, 0, 255853266, null));
        fields.addItem(new TiffField(0, 0, 255853267, null));
        fields.addItem(new TiffField(0, 0, 255853268, null));
        fields.addItem(new TiffField(4, 2, 255853269, null));
        fields.addItem(new TiffField(4, 2, 255853270, null));
        fields.addItem(new TiffField(16, 8, 255853271, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853272, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853273, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853274, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853275, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853276, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853277, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853278, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853279, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853280, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853281, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853282, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853283, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853284, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853285, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853286, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853287, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853288, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853289, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853290, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853291, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853292, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853293, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853294, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(17, 4, 255853295, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853296, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853297, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853298, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853299, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853300, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853301, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853302, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853303, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853304, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853305, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(16, 8, 255853306, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(1, 0, 255853307, null));
        fields.addItem(new TiffField(4, 2, 255853308, null));
        fields.addItem(new TiffField(3, 8, 255853309, StringDecoder.decode(new byte[]{})));
        fields.addItem(new TiffField(3, 8, 255853310, StringDecoder.decode(new byte[]{})));
    }
}
