/*
 * Captures five integer rate values from an OffsetTracker when it is constructed, reading each
 * with a fixed numeric key, and exposes them through public getters. The setters are private and
 * only the constructor calls them, so a snapshot does not change after it is built.
 */
package com.aspose.tasks;

final class ValueSnapshot2 {
   private int standardRate;
   private int overtimeRate;
   private int costRate;
   private int rateFormat;
   private int rateFlags;

   public ValueSnapshot2(OffsetTracker source) {
      // The rate format is the only value read through lookupChecked; the other four values use
      // getValue.
      this.setRateFormat(source.lookupChecked(188743858));
      this.setCostRate(source.getValue(188743700));
      this.setOvertimeRate(source.getValue(188743701));
      this.setRateFlags(source.getValue(188744118));
      this.setStandardRate(source.getValue(188744119));
   }

   public final int getStandardRate() {
      return this.standardRate;
   }

   private void setStandardRate(int value) {
      this.standardRate = value;
   }

   public final int getOvertimeRate() {
      return this.overtimeRate;
   }

   private void setOvertimeRate(int value) {
      this.overtimeRate = value;
   }

   public final int getCostRate() {
      return this.costRate;
   }

   private void setCostRate(int value) {
      this.costRate = value;
   }

   public final int getRateFormat() {
      return this.rateFormat;
   }

   private void setRateFormat(int value) {
      this.rateFormat = value;
   }

   public final int getRateFlags() {
      return this.rateFlags;
   }

   private void setRateFlags(int value) {
      this.rateFlags = value;
   }
}
