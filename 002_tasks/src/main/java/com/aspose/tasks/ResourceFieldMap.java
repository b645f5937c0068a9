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
		mapFixedField(191, 2);
		mapVarField(205520897, 1);
		mapVarField(205520898, 2);
		mapVarField(205520899, 3);
		mapVarField(205520906, 10);
		mapVarField(205520931, 35);
		mapVarField(205521148, 252);
		mapVarField(205521195, 299);
		mapVarField(205521207, 311);
		mapVarField(205521034, 136);
		mapVarField(205520916, 20);
		mapFixedField(156, 61);
		mapFixedField(157, 68);
		mapFixedField(158, 69);
		mapFixedField(159, 276);
		mapVarField(205521238, 342);
		mapVarField(205521239, 343);
		mapFixedField(160, 350);
		mapFixedField(161, 351);
		mapFlagField(168, new BitMaskKey[] { new BitMaskKey(9, 32) });
		mapVarField(205521595, 699);
		mapVarField(205521649, 753);
		mapVarField(205521650, 754);
		mapVarField(205521697, 801);
		mapFixedField(191, 2);
		mapFixedField(192, 10);
		mapFlagField(183, new BitMaskKey[] { new BitMaskKey(35, 8) });
		mapFlagField(184, new BitMaskKey[] { new BitMaskKey(35, 4) });
		mapFlagField(185, new BitMaskKey[] { new BitMaskKey(8, 32) });
		mapFlagField(186, new BitMaskKey[] { new BitMaskKey(8, 16) });
		mapFlagField(187, new BitMaskKey[] { new BitMaskKey(43, 2) });
		mapFlagField(188, new BitMaskKey[] { new BitMaskKey(43, 1) });
		// Field 181 covers two mask keys, so reading or setting it touches both bytes 8 and 37.
		mapFlagField(181, new BitMaskKey[] { new BitMaskKey(8, 67), new BitMaskKey(37, 14) });
		mapFlagField(182, new BitMaskKey[] { new BitMaskKey(37, 16) });
	}
}
