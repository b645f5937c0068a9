/*
 * Pairs a name with a boxed count, which reads as null until set rather than defaulting to zero.
 */
package com.aspose.tasks.private_.licensing;

class UsageItem {
   private String name;
   private Long count;

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Long getCount() {
      return this.count;
   }

   public void setCount(Long count) {
      this.count = count;
   }
}
