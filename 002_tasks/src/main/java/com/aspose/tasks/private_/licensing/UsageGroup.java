/*
 * Groups usage batches by name and id. getBatches returns the live, initially empty list for
 * callers to fill, and the group id has no getter here.
 */
package com.aspose.tasks.private_.licensing;

import java.util.ArrayList;
import java.util.List;

class UsageGroup {
   private List<UsageBatch> batches = new ArrayList();
   private String name;
   private Long groupId;

   public List<UsageBatch> getBatches() {
      return this.batches;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setGroupId(Long groupId) {
      this.groupId = groupId;
   }
}
