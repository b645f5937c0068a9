package com.aspose.tasks.private_.licensing;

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
