package com.aspose.tasks;

/**
 * Fills a fixed table in its constructor. Each addField call registers an integer code with a
 * second number, and one addReserved call adds an entry with 0 and 44. The calls run in the listed
 * order, and the second numbers there are not ascending; for example, 102 comes before 88 and 1144
 * before 164.
 */
final class TaskFieldOffsets extends FieldOffsetTable {
    public TaskFieldOffsets() {
        addField(188743766, 0);
        addField(188743703, 4);
        addField(188743718, 8);
        addField(188743719, 12);
        addField(188743780, 16);
        addField(188743779, 20);
        addField(188743815, 36);
        addField(188743765, 40);
        addField(188743709, 42);
        // Unlike its neighbours, this takes 0 as its first argument; its second, 44, lies between
        // the 42 and 48 used around it.
        addReserved(0, 44);
        addField(188743708, 48);
        addField(188743711, 52);
        addField(188743697, 56);
        addField(188743715, 64);
        addField(188743716, 68);
        addField(188743721, 72);
        addField(188743722, 76);
        addField(188743698, 80);
        addField(188743781, 102);
        addField(188743705, 88);
        addField(188743712, 90);
        addField(188743713, 92);
        addField(188743808, 94);
        addField(188743880, 96);
        addField(188743773, 98);
        addField(188743717, 106);
        addField(188743720, 110);
        addField(188744082, 118);
        addField(188744117, 122);
        addField(188743680, 126);
        addField(188743682, 134);
        addField(188743684, 142);
        addField(188743685, 150);
        addField(188743688, 158);
        addField(188743687, 166);
        addField(188743690, 174);
        addField(188743809, 91);
        addField(188744824, 1144);
        addField(188743844, 164);
        addField(188743845, 165);
        addField(188743848, 168);
        addField(188743849, 169);
        addField(188743850, 170);
        addField(188743809, 76);
    }
}
