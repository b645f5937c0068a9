/*
 * Holds, as shared static state, the agent string that ApiClient sends with every request;
 * setUserAgent changes it for all later requests.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

class UserAgent {
   private static String userAgent = StringDecoder.decode(new byte[]{});
   public static boolean traceEnabled = false;
   public static boolean strictMode = false;

   public static String getUserAgent() {
      return userAgent;
   }

   public static void setUserAgent(String value) {
      userAgent = value;
   }
}
