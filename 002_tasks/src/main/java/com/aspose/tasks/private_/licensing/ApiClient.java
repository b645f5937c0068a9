/*
 * Sends one HTTPS request to a base URL fixed at creation and may sign it through a Signer. For
 * get requests it also checks that the response echoes a per-request token and carries a signature
 * that matches. create strips one trailing character from the base URL and stores the client as
 * the static current one. execute builds the address from path and query, sets headers, writes the
 * body for post and put, reads the whole response, and maps each failure to a LicenseException
 * code. Method strings are compared with equals against the static fields, so callers must pass
 * those same values.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class ApiClient {
   private String baseUrl = null;
   private Signer signer = null;
   private static boolean debug;
   private static ApiClient current = null;
   /**
    * execute compares against these with equals. A method that matches none of them gets no
    * explicit request method and no body.
    */
   protected static String postMethod = StringDecoder.decode(new byte[]{});
   protected static String getMethod = StringDecoder.decode(new byte[]{});
   protected static String putMethod = StringDecoder.decode(new byte[]{});
   protected static String deleteMethod = StringDecoder.decode(new byte[]{});

   public static ApiClient create(Signer signer, String baseUrl, boolean debug) {
      ApiClient client = new ApiClient();
      client.setSigner(signer);
      if(baseUrl != null && baseUrl.length() > 0) {
         // At most one matching character is removed from the end, so a URL ending in two copies
         // keeps one.
         if(baseUrl.substring(baseUrl.length() - 1).equals(StringDecoder.decode(new byte[]{}))) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
         }

         client.setBaseUrl(baseUrl);
      }

      client.setDebug(debug);
      // Each call replaces the static current client, so the most recently created client is the
      // one kept.
      current = client;
      return client;
   }

   private void setSigner(Signer signer) {
      this.signer = signer;
   }

   private String getBaseUrl() {
      return this.baseUrl;
   }

   public void setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   /**
    * Returns the response body with line breaks removed, because readLine strips them and lines
    * are joined with no separator. Throws code 1005 when no base URL is set, 0 for an invalid
    * address, the HTTP status for other statuses or for an IOException once a connection exists,
    * and 999 for any other exception.
    */
   public String execute(String path, String method, Map<String, String> query, String body, Map<String, String> headers) throws LicenseException, IOException {
      if(this.getBaseUrl() != null && this.getBaseUrl().length() != 0) {
         StringBuilder address = (new StringBuilder(this.getBaseUrl())).append(path);
         // The first key gets a different separator from the rest, and keys follow whatever order
         // the given map iterates in.
         if(query.keySet().size() > 0) {
            int index = 0;

            for(String key : query.keySet()) {
               String separator = StringDecoder.decode(new byte[]{});
               if(index == 0) {
                  separator = StringDecoder.decode(new byte[]{});
               }

               address.append(separator).append(key).append(StringDecoder.decode(new byte[]{})).append(query.get(key));
               index++;
            }
         }

         HashMap signedHeaders = new HashMap();
         // For get, the signer may rewrite the address itself, so signing happens before the URL
         // object is built. Post and put are signed later, over the body, in applyHeaders.
         if(method.equals(getMethod) && this.signer != null) {
            this.signer.signRequest(address, signedHeaders);
         }

         Object unused = null;

         URL url;
         try {
            url = new URL(address.toString());
         } catch (Exception e) {
            throw new LicenseException(0, e.getMessage());
         }

         // A fresh nonce plus a timestamp form the request token. For get, the server must send
         // this exact token back in a response header, which ties the response to this request.
         String nonce = UUID.randomUUID().toString();
         String timestamp = (new SimpleDateFormat(StringDecoder.decode(new byte[]{}))).format(Calendar.getInstance().getTime());
         String requestToken = timestamp + StringDecoder.decode(new byte[]{}) + nonce;
         HttpsURLConnection connection = null;

         try {
            connection = (HttpsURLConnection)url.openConnection();
            // A connect timeout of zero means waiting without limit.
            connection.setConnectTimeout(0);
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}), UserAgent.getUserAgent());
            String content;
            OutputStream outputStream;
            BufferedWriter writer;
            if(method.equals(getMethod)) {
               connection.setRequestProperty(StringDecoder.decode(new byte[]{}), requestToken);
               connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
            } else if(method.equals(postMethod)) {
               content = body;
               this.applyHeaders(signedHeaders, connection, content);
               connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
               connection.setDoOutput(true);
               outputStream = connection.getOutputStream();
               writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
               writer.write(content);
               writer.flush();
               writer.close();
               outputStream.close();
            } else if(method.equals(putMethod)) {
               content = body;
               this.applyHeaders(signedHeaders, connection, content);
               connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
               connection.setDoOutput(true);
               outputStream = connection.getOutputStream();
               writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
               writer.write(content);
               writer.flush();
               writer.close();
               outputStream.close();
            } else if(method.equals(deleteMethod)) {
               connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
            }

            // getInputStream throws IOException for error statuses, so those go to the IOException
            // handler below, which reports the status code.
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder responseBuilder = new StringBuilder();

            while((content = reader.readLine()) != null) {
               responseBuilder.append(content);
            }

            reader.close();
            inputStream.close();
            int responseCode = connection.getResponseCode();
            // Only 200, 201 and 202 count as success. Any other status that did not already throw
            // is raised with the body text as the message.
            if(responseCode == 200 || responseCode == 202 || responseCode == 201) {
               String response = responseBuilder.toString();
               if(method.equals(getMethod)) {
                  // The echoed token must equal the one sent, and the signature header must be
                  // present. Either failure gives code 401 before the signature is compared.
                  String headerValue = connection.getHeaderField(StringDecoder.decode(new byte[]{}));
                  if(headerValue == null || !headerValue.equals(requestToken)) {
                     throw new LicenseException(401, StringDecoder.decode(new byte[]{}));
                  }

                  headerValue = connection.getHeaderField(StringDecoder.decode(new byte[]{}));
                  if(headerValue == null) {
                     throw new LicenseException(401, StringDecoder.decode(new byte[]{}));
                  }

                  byte[] responseBytes = response.getBytes(StandardCharsets.UTF_8);
                  if(responseBytes != null) {
                     byte[] timestampBytes = timestamp.getBytes(StandardCharsets.UTF_8);
                     byte[] nonceBytes = nonce.getBytes(StandardCharsets.UTF_8);
                     // The array is sized for the body, timestamp and nonce bytes together and
                     // passed to signBytes, whose result must equal the signature header exactly.
                     byte[] signedBytes = new byte[responseBytes.length + timestampBytes.length + nonceBytes.length];
                     System.arraycopy(responseBytes, 0, signedBytes, 0, responseBytes.length);
                     System.arraycopy(timestampBytes, 0, signedBytes, 0, timestampBytes.length);
                     System.arraycopy(nonceBytes, 0, signedBytes, 0, nonceBytes.length);
                     if(!this.signer.signBytes(signedBytes).equals(headerValue)) {
                        throw new LicenseException(401, StringDecoder.decode(new byte[]{}));
                     }
                  } else {
                     throw new LicenseException(401, StringDecoder.decode(new byte[]{}));
                  }
               }

               return response;
            }

            throw new LicenseException(responseCode, responseBuilder.toString());
         } catch (LicenseException e) {
            throw e;
         } catch (IOException e) {
            if(connection != null) {
               // After a failed read, getResponseCode still returns the server's status, so the
               // thrown code carries the HTTP error.
               int responseCode = connection.getResponseCode();
               throw new LicenseException(responseCode, e.getMessage());
            } else {
               throw e;
            }
         } catch (Exception e) {
            throw new LicenseException(999, e.getMessage());
         }
      } else {
         throw new LicenseException(1005, new String[]{this.getBaseUrl()});
      }
   }

   /**
    * Clears the map, has the signer fill it with headers computed over the body, and copies each
    * entry onto the connection. With no signer, no signing headers are set.
    */
   private void applyHeaders(Map<String, String> headers, HttpsURLConnection connection, Object content) {
      if(this.signer != null) {
         headers.clear();
         this.signer.signRequest(new StringBuilder((String)content), headers);
         Iterator iterator = headers.keySet().iterator();

         while(iterator.hasNext()) {
            String name = (String)iterator.next();
            connection.setRequestProperty(name, (String)headers.get(name));
         }

      }
   }

   /**
    * null becomes the decoded default string; any other value is returned unchanged.
    */
   public static String orEmpty(String value) {
      return passThrough(value == null?StringDecoder.decode(new byte[0]):value);
   }

   /**
    * value must not be null, because toString is called on it directly.
    */
   public static String longToString(Long value) {
      return passThrough(value.toString());
   }

   private static String passThrough(String value) {
      return value;
   }

   /**
    * Writes a static field, so the setting is shared by every client.
    */
   public void setDebug(boolean debug) {
      ApiClient.debug = debug;
   }
}
