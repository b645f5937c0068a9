package com.aspose.tasks;

final class FieldOffsetTable2 extends FieldMap {

  public FieldOffsetTable2() {
    super();
    addFieldOffset(188743766, 0);
    addFieldOffset(188743703, 4);
    addFieldOffset(188743718, 8);
    addFieldOffset(188743719, 12);
    addFieldOffset(188743780, 16);
    addFieldOffset(188743779, 20);
    addFieldOffset(188743815, 36);
    addFieldOffset(188743765, 40);
    addFieldOffset(188743709, 42);
    addIndexOffset(0, 44);
    addFieldOffset(188743708, 48);
    addFieldOffset(188743711, 52);
    addFieldOffset(188743697, 56);
    addFieldOffset(188743715, 64);
    addFieldOffset(188743716, 68);
    addFieldOffset(188743721, 72);
    addFieldOffset(188743722, 76);
    addFieldOffset(188743698, 80);
    addFieldOffset(188743781, 102);
    addFieldOffset(188743705, 88);
    addFieldOffset(188743712, 90);
    addFieldOffset(188743713, 92);
    addFieldOffset(188743808, 94);
    addFieldOffset(188743880, 96);
    addFieldOffset(188743773, 98);
    addFieldOffset(188743717, 106);
    addFieldOffset(188743720, 110);
    addFieldOffset(188744082, 118);
    addFieldOffset(188744117, 122);
    addFieldOffset(188743680, 126);
    addFieldOffset(188743682, 134);
    addFieldOffset(188743684, 142);
    addFieldOffset(188743685, 150);
    addFieldOffset(188743688, 158);
    addFieldOffset(188743687, 166);
    addFieldOffset(188743690, 174);
    addFieldOffset(188744824, 1144);
    addFieldOffset(188743844, 164);
    addFieldOffset(188743845, 165);
    addFieldOffset(188743848, 168);
    addFieldOffset(188743849, 169);
    addFieldOffset(188743850, 170);

  }
}
