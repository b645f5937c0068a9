package com.aspose.tasks;

class FieldOffsetTable3 extends ValueRegistry {
   FieldOffsetTable3() {
      this.setIntOverride(54, 0);
      this.setIntOverride(55, 4);
      this.setIntOverride(56, 8);
      this.setIntOverride(108, 10);
      this.setIntOverride(57, 12);
      this.setIntOverride(58, 16);
      this.setIntOverride(59, 20);
      this.setIntOverride(63, 34);
      this.setIntOverride(66, 44);
      this.setIntOverride(195, 48);
      this.setIntOverride(67, 54);
      this.setIntOverride(68, 62);
      this.setIntOverride(69, 70);
      this.setIntOverride(70, 78);
      this.setIntOverride(71, 86);
      this.setIntOverride(73, 102);
      this.setIntOverride(74, 110);
      this.setIntOverride(75, 118);
      this.setIntOverride(78, 1);
      this.setIntOverride(79, 2);
      this.setIntOverride(80, 3);
      this.setIntOverride(81, 4);
      this.setIntOverride(82, 5);
      this.setIntOverride(255852839, 140);
      this.setIntOverride(255852840, 141);
      this.setIntOverride(255852833, 142);
      this.setIntOverride(255852834, 143);
      this.setIntOverride(255852835, 145);
      this.setIntOverride(255852836, 146);
      this.setIntOverride(95, 144);
      this.setIntOverride(96, 630);
      this.setIntOverride(97, 631);
      this.setIntOverride(98, 634);
      this.setIntOverride(255853213, 669);
      this.setIntOverride(255853214, 670);
      this.setIntOverride(117, 8);
      this.setValueOverrides(101, new BitFlagMask[0]);
      this.setValueOverrides(
         107,
         new BitFlagMask[]{new BitFlagMask(9, (byte)64), new BitFlagMask(13, (byte)-128), new BitFlagMask(14, (byte)47)}
      );
      this.setIntOverride(113, 1);
   }

   @Override
   byte[] getByteData() {
      return new byte[0];
   }

   @Override
   int getSize() {
      return 8;
   }
}
