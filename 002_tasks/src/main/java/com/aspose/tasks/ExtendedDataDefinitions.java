package com.aspose.tasks;

class ExtendedDataDefinitions extends FieldFormulaTable {

	ExtendedDataDefinitions() {
		setFieldType(126, 0);
		setFieldType(127, 4);
		setFieldType(128, 8);
		setFieldType(129, 1);
		setFieldType(130, 8);
		setFieldType(131, 8);
		setFieldType(132, 2);
		setFieldType(133, 8);
		setFieldType(134, 20);
		setFieldType(135, 420);
		setFieldType(136, 0);
		setFieldType(137, 2);
		setFieldType(138, 4);
		setFieldType(139, 8);
		setFieldType(140, 14);
		setFieldType(141, 78);
		setFieldType(142, 88);
		setFieldType(143, 92);
		setFieldType(144, 72);
		setFieldType(145, 20);
		setFieldType(146, 32);

		setDefaultFormulas(147, new BitMaskKey[] { new BitMaskKey(8, 8) });
		setDefaultFormulas(148, new BitMaskKey[] { new BitMaskKey(8, 16) });
		setDefaultFormulas(149, new BitMaskKey[] { new BitMaskKey(8, 64) });

		setDefaultFormulas(150, new BitMaskKey[] { new BitMaskKey(9, 1) });
		setDefaultFormulas(151, new BitMaskKey[] { new BitMaskKey(8, 16) });
		setDefaultFormulas(152, new BitMaskKey[] { new BitMaskKey(9, 4) });
	}

	@Override
	byte[] getDefaultPayload() {
		return new byte[] { 71 };
	}

	@Override
	int getLength() {
		return 8;
	}

}
