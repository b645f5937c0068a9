/*
 * Holds usage items under a label, an id and a total. getItems returns the live, initially empty
 * list for adding items. The total is a primitive long that starts at zero, while the batch id may
 * be null.
 */
package com.aspose.tasks.private_.licensing;

import java.util.ArrayList;
import java.util.List;

class UsageBatch {
   private List<UsageItem> items = new ArrayList();
   private String label;
   private Long batchId;
   private long total;

   public List<UsageItem> getItems() {
      return this.items;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public Long getBatchId() {
      return this.batchId;
   }

   public void setBatchId(Long batchId) {
      this.batchId = batchId;
   }

   public long getTotal() {
      return this.total;
   }

   public void setTotal(long total) {
      this.total = total;
   }
}
