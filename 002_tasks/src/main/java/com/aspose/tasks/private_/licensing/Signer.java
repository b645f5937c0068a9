/*
 * Signs a request either in place or through headers, and signs raw bytes to a string.
 */
package com.aspose.tasks.private_.licensing;

import java.util.Map;

interface Signer {
   void signRequest(StringBuilder request, Map<String, String> headers);

   String signBytes(byte[] data);
}
