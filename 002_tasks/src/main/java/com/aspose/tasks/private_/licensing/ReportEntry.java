/*
 * Pairs an entry id, which has no getter here, with one UsageBatch that can be read and replaced.
 */
package com.aspose.tasks.private_.licensing;

class ReportEntry {
   private Long entryId;
   private UsageBatch batch;

   public void setEntryId(Long entryId) {
      this.entryId = entryId;
   }

   public UsageBatch getBatch() {
      return this.batch;
   }

   public void setBatch(UsageBatch batch) {
      this.batch = batch;
   }
}
