/*
 * Plain data holder for a billing entry, with nullable boxed fields and matching getters and
 * setters. There are no checks or defaults, so every field reads as null until it is set, and the
 * BigDecimal amount is stored apart from its currency string.
 */
package com.aspose.tasks.private_.licensing;

import java.math.BigDecimal;

class BillingRecord {
   private Long id;
   private Long parentId;
   private String code;
   private BigDecimal amount;
   private String currency;
   private String description;
   /**
    * A boxed Boolean, so getActive can return null as well as true or false.
    */
   private Boolean active;

   public Long getId() {
      return this.id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public Long getParentId() {
      return this.parentId;
   }

   public void setParentId(Long parentId) {
      this.parentId = parentId;
   }

   public String getCode() {
      return this.code;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public BigDecimal getAmount() {
      return this.amount;
   }

   public void setAmount(BigDecimal amount) {
      this.amount = amount;
   }

   public String getCurrency() {
      return this.currency;
   }

   public void setCurrency(String currency) {
      this.currency = currency;
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Boolean getActive() {
      return this.active;
   }

   public void setActive(Boolean active) {
      this.active = active;
   }
}
