/*
 * Groups ReportEntry objects under an id and a title. getEntries returns the live list, which
 * starts empty and is never null, so callers add entries by changing it directly.
 */
package com.aspose.tasks.private_.licensing;

import java.util.ArrayList;
import java.util.List;

class ReportSection {
   private List<ReportEntry> entries = new ArrayList();
   private Long sectionId;
   private String title;

   public Long getSectionId() {
      return this.sectionId;
   }

   public void setSectionId(Long sectionId) {
      this.sectionId = sectionId;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public List<ReportEntry> getEntries() {
      return this.entries;
   }
}
