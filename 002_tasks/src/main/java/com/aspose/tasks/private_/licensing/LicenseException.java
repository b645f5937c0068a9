/*
 * Licensing failure that carries a numeric code together with an optional message, detail strings
 * and cause.
 */
package com.aspose.tasks.private_.licensing;

class LicenseException extends Exception {
   private String message;
   private int code;
   private String[] details;

   public LicenseException() {
   }

   public LicenseException(int code, String[] details, String message, Throwable cause) {
      super(message, cause);
      this.message = message;
      this.code = code;
      this.details = details;
   }

   public LicenseException(int code, String message) {
      super(message);
      this.message = message;
      this.code = code;
   }

   public LicenseException(int code, String[] details) {
      this.code = code;
      this.details = details;
   }

   /**
    * Returns this class's own field rather than the superclass message. The code-and-details
    * constructor leaves that field null.
    */
   @Override
   public String getMessage() {
      return this.message;
   }

   public int getCode() {
      return this.code;
   }
}
