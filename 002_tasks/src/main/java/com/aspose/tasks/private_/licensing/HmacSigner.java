/*
 * Signs with a keyed MAC over a shared secret and returns Base64 text. signRequest takes one of
 * two paths. When the request text starts with a decoded prefix, it is treated as a URL and the
 * key id and signature are appended to it. Otherwise the key id and signature go into the headers
 * map. signBytes signs raw bytes as given, while signString lowercases text first, so signer and
 * verifier must sign the same form.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacSigner implements Signer {
   private static final String charset = StringDecoder.decode(new byte[]{});
   private static final String macAlgorithm = StringDecoder.decode(new byte[]{});
   private String keyId;
   private String secret;

   public HmacSigner(String keyId, String secret) {
      this.keyId = keyId;
      this.secret = secret;
   }

   @Override
   public void signRequest(StringBuilder request, Map<String, String> headers) {
      String text = request.toString();
      if(text.startsWith(StringDecoder.decode(new byte[]{}))) {
         try {
            // One separator is chosen when the URL has no query yet and another when it has one.
            // The key id is then appended, so the signature covers the address including that key
            // id.
            request.append((new URL(text)).getQuery() == null?StringDecoder.decode(new byte[]{}):StringDecoder.decode(new byte[]{})).append(StringDecoder.decode(new byte[]{})).append(this.keyId);
            String signature = this.signString(request.toString());
            request.append(StringDecoder.decode(new byte[]{})).append(signature);
         } catch (MalformedURLException e) {
            ;
         }
      } else {
         this.addSignedParams(text, headers);
      }

   }

   private void addSignedParams(String text, Map<String, String> headers) {
      String signature = this.signString(text);
      headers.put(StringDecoder.decode(new byte[]{}), this.keyId);
      headers.put(StringDecoder.decode(new byte[]{}), signature);
   }

   @Override
   public String signBytes(byte[] data) {
      try {
         Mac mac = Mac.getInstance(macAlgorithm);
         mac.init(new SecretKeySpec(this.secret.getBytes(charset), macAlgorithm));
         // Any setup failure with charset, algorithm or key returns null instead of a signature.
         return trimTrailing(new String(Base64Codec.encode(mac.doFinal(data)), charset));
      } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
         return null;
      }
   }

   private String signString(String text) {
      try {
         Mac mac = Mac.getInstance(macAlgorithm);
         mac.init(new SecretKeySpec(this.secret.getBytes(charset), macAlgorithm));
         return trimTrailing(new String(Base64Codec.encode(mac.doFinal(text.toLowerCase().getBytes(charset))), charset));
      } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
         return null;
      }
   }

   private static String trimTrailing(String value) {
      // Runs two replaceAll passes, then strips matching trailing characters one at a time until
      // none are left.
      for(value = value.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})); value.endsWith(StringDecoder.decode(new byte[]{})); value = value.substring(0, value.length() - 1)) {
         ;
      }

      return value;
   }
}
