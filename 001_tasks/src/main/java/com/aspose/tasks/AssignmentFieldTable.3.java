package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;

class AssignmentFieldTable
{

	// Registers the assignment field definitions in the given list.
	private static void addFieldDefinitions(ItemList<FieldDescriptor2> fields)
	{
		fields.addItem(new FieldDescriptor2(4, 2, 255852800,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.SUMMARY.toFieldKey())));
		fields.addItem(new FieldDescriptor2(4, 2, 255852801,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.UPDATE_NEEDED.toFieldKey())));
		fields.addItem(new FieldDescriptor2(4, 2, 255852802, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255852803, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852804, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255852805, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(6, 4, 255852806,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.START_VARIANCE.toFieldKey())));
		fields.addItem(new FieldDescriptor2(6, 4, 255852807,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.FINISH_VARIANCE.toFieldKey())));
		fields.addItem(new FieldDescriptor2(2, 4, 255852808,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentDateAccessor(Asn.STOP.Clone())));
		fields.addItem(new FieldDescriptor2(4, 2, 255852809, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255852810, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852811, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255852812, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852813, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852814, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852815,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.VAC.toFieldKey())));
		fields.addItem(new FieldDescriptor2(1, 512, 255852816, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852817, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852818, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852819,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.FIXED_MATERIAL.toFieldKey())));
		fields.addItem(new FieldDescriptor2(14, 2, 255852820, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852821, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852822, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852823, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852824, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255852825, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255852826, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255852827, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852828, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255852829, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852830, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852831, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852832, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255852833, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852834, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852835, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852836, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852837, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852838, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852839, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852840, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852841, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852842, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852843, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852844, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852845, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852846, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852847, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852848, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852849, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852850, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852851, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852852, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852853, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852854, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852855, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852856, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852857, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852858, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852859, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852860, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852861, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852862, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852863, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852864, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852865, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852866, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852867, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852868, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852869, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852870, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852871, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852872, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852873, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852874, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852875, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852876, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852877, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852878, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852879, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852880, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852881, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852882, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852883, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852884, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852885, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852886, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852887, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852888, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852889, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852890, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852891, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852892, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852893, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852894, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852895, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852896, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852897, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852898, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852899, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852900, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852901, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852902, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852903, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852904, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852905, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852906, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852907, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852908, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852909, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852910, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852911, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852912, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852913, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255852914, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852915, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852916, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852917, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255852918, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255852919, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852920, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255852921, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255852922, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255852923, null));
		fields.addItem(new FieldDescriptor2(1, 512, 255852924, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853174,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.ACTUAL_WORK_PROTECTED.toFieldKey())));
		fields.addItem(new FieldDescriptor2(16, 8, 255853175,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(
						Asn.ACTUAL_OVERTIME_WORK_PROTECTED.toFieldKey())));
		fields.addItem(new FieldDescriptor2(0, 0, 255853176, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853177, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(2, 4, 255853178,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentDateAccessor(Asn.CREATED.Clone())));
		fields.addItem(new FieldDescriptor2(0, 0, 255853179, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255853180,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentSerializer()));
		fields.addItem(new FieldDescriptor2(25, 16, 255853181, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255853182, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853183,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.InternalFieldHandler()));
		fields.addItem(new FieldDescriptor2(20, 0, 255853184,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.InternalFieldConverter()));
		fields.addItem(new FieldDescriptor2(4, 2, 255853185, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255853186, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255853187, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255853188, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(19, 2, 255853189, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255853190, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853191, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853192, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853193, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853194, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255853195, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853196, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853197, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853198, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853199, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853200, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853201, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853202, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853203, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853204, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853205, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853206, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(20, 0, 255853207, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(4, 2, 255853208, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255853209, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255853210, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(25, 16, 255853211, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 512, 255853212,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.ASSIGNMENT_OWNER.toFieldKey())));
		fields.addItem(new FieldDescriptor2(16, 8, 255853213,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.BUDGET_WORK.toFieldKey())));
		fields.addItem(new FieldDescriptor2(39, 8, 255853214,
				StringHelper.decode(new byte[] {}),
				new com.aspose.tasks.ResourceAssignmentAccessor(Asn.BUDGET_COST.toCostFieldKey())));
		fields.addItem(new FieldDescriptor2(0, 0, 255853215, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853216, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853217, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853218, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853219, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853220, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853221, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853222, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853223, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853224, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853225, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853226, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853227, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853228, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853229, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853230, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853231, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853232, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853233, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853234, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853235, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853236, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853237, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853238, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853239, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853240, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853241, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853242, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853243, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853244, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853245, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853246, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853247, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853248, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853249, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853250, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853251, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853252, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853253, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853254, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853255, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853256, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853257, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(39, 8, 255853258, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(0, 0, 255853259, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853260, null));
		fields.addItem(new FieldDescriptor2(2, 4, 255853261, null));
		fields.addItem(new FieldDescriptor2(2, 4, 255853262, null));
		fields.addItem(new FieldDescriptor2(2, 4, 255853263, null));
		fields.addItem(new FieldDescriptor2(2, 4, 255853264, null));
		fields.addItem(new FieldDescriptor2(4, 2, 255853265, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853266, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853267, null));
		fields.addItem(new FieldDescriptor2(0, 0, 255853268, null));
		fields.addItem(new FieldDescriptor2(4, 2, 255853269, null));
		fields.addItem(new FieldDescriptor2(4, 2, 255853270, null));
		fields.addItem(new FieldDescriptor2(16, 8, 255853271, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853272, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853273, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853274, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853275, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853276, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853277, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853278, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853279, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853280, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853281, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853282, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853283, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853284, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853285, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853286, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853287, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853288, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853289, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853290, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853291, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853292, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853293, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853294, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(17, 4, 255853295, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853296, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853297, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853298, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853299, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853300, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853301, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853302, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853303, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853304, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853305, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(16, 8, 255853306, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(1, 0, 255853307, null));
		fields.addItem(new FieldDescriptor2(4, 2, 255853308, null));
		fields.addItem(new FieldDescriptor2(3, 8, 255853309, StringHelper.decode(new byte[] {})));
		fields.addItem(new FieldDescriptor2(3, 8, 255853310, StringHelper.decode(new byte[] {})));
	}

}
