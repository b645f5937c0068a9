/*
 * Requires key and secret to be non-null and non-empty, then activates a new metered license with
 * them. A generic Exception is thrown when input is missing or when activation returns false.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

public class LicenseValidator {
   public void validate(String key, String secret) throws Exception {
      if(key != null && secret != null && key.length() != 0 && secret.length() != 0) {
         MeteredLicense license = new MeteredLicense();
         if(!license.activate(key, secret)) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
         }
      } else {
         throw new Exception(StringDecoder.decode(new byte[]{}));
      }
   }
}
