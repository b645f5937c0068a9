package com.aspose.tasks;

// maps resource field ids to their data offsets and flag bits
class ResourceFieldMap extends ResourceFieldLayout
{

	/**
	 * Most var ids are 205520896 plus the index; for example, 205521148 maps to 252. 205521034
	 * maps to 136.
	 */
	public ResourceFieldMap()
	{
		setFieldType(191, 2);
		setFieldIndex(205520897, 1);
		setFieldIndex(205520898, 2);
		setFieldIndex(205520899, 3);
		setFieldIndex(205520906, 10);
		setFieldIndex(205520931, 35);
		setFieldIndex(205521148, 252);
		setFieldIndex(205521195, 299);
		setFieldIndex(205521207, 311);
		setFieldIndex(205521034, 136);
		setFieldIndex(205520916, 20);
		setFieldType(156, 61);
		setFieldType(157, 68);
		setFieldType(158, 69);
		setFieldType(159, 276);
		setFieldIndex(205521238, 342);
		setFieldIndex(205521239, 343);
		setFieldType(160, 350);
		setFieldType(161, 351);
		setDefaultFormulas(168, new BitMaskKey[] { new BitMaskKey(9, 32) });
		setFieldIndex(205521595, 699);
		setFieldIndex(205521649, 753);
		setFieldIndex(205521650, 754);
		setFieldIndex(205521697, 801);
		setFieldType(191, 2);
		setFieldType(192, 10);
		setDefaultFormulas(183, new BitMaskKey[] { new BitMaskKey(35, 8) });
		setDefaultFormulas(184, new BitMaskKey[] { new BitMaskKey(35, 4) });
		setDefaultFormulas(185, new BitMaskKey[] { new BitMaskKey(8, 32) });
		setDefaultFormulas(186, new BitMaskKey[] { new BitMaskKey(8, 16) });
		setDefaultFormulas(187, new BitMaskKey[] { new BitMaskKey(43, 2) });
		setDefaultFormulas(188, new BitMaskKey[] { new BitMaskKey(43, 1) });
		// Field 181 covers two mask keys, so reading or setting it touches both bytes 8 and 37.
		setDefaultFormulas(181, new BitMaskKey[] { new BitMaskKey(8, 67), new BitMaskKey(37, 14) });
		setDefaultFormulas(182, new BitMaskKey[] { new BitMaskKey(37, 16) });
	}
}
