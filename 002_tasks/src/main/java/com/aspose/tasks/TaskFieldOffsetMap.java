package com.aspose.tasks;

/** 
 Карта смещений полей задачи.
 
*/
class TaskFieldOffsetMap extends FieldOffsetMap {
	public TaskFieldOffsetMap() {
		mapField(188743766, 0);
		mapField(188743703, 4);
		mapField(188743718, 8);
		mapField(188743719, 12);
		mapField(188743780, 16);
		mapField(188743779, 20);
		mapField(188743815, 36);
		mapField(188743765, 40);
		mapField(188743709, 42);
		mapIndex(0, 44);
		mapField(188743708, 48);
		mapField(188743711, 52);
		mapField(188743697, 56);
		mapField(188743715, 64);
		mapField(188743716, 68);
		mapField(188743721, 72);
		mapField(188743722, 76);
		mapField(188743698, 80);
		mapField(188743781, 102);
		mapField(188743705, 88);
		mapField(188743712, 90);
		mapField(188743713, 92);
		mapField(188743808, 94);
		mapField(188743880, 96);
		mapField(188743773, 98);
		mapField(188743717, 106);
		mapField(188743720, 110);
		mapField(188744082, 118);
		mapField(188744117, 122);
		mapField(188743680, 126);
		mapField(188743682, 134);
		mapField(188743684, 142);
		mapField(188743685, 150);
		mapField(188743688, 158);
		mapField(188743687, 166);
		mapField(188743690, 174);
		mapField(188743844, 164);
		mapField(188743845, 165);
		mapField(188743848, 168);
		mapField(188743849, 169);
		mapField(188743850, 170);
		mapField(188744802, 1122);
		mapField(188744799, 1119);
		mapField(188744819, 1139);
		mapField(188744820, 1140);
		mapField(188744823, 1143);
	}
}
