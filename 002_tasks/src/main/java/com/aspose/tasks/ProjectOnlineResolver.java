/*
 * Sends authenticated requests to a server site and returns each response body as an in-memory
 * stream. The constructor makes the JVM-wide default CookieHandler a CookieManager. If the
 * credentials carry no token, it logs in, reads the auth cookie from that shared cookie store and
 * writes the token back into the credentials. resolve then adds that token as a cookie for every
 * request, reads the reply through the request handler and hands any non-200 reply to
 * throwOnError. The static cookie helpers depend on the constructor having installed the
 * CookieManager first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.exceptions.WebException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.xml.XmlReader;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

/**
 * Sends requests to a Project Online server using cookie-based authentication.
 */
final class ProjectOnlineResolver implements FilePathResolver {

    /**
     * The constructor writes the fetched token back into this object, so the caller's credentials
     * instance ends up holding the token too.
     */
    private final ProjectServerCredentials credentials;
    private final Logger logger = new NoopLogger(1);
    /**
     * Reads each response and builds the ResponseInspector that throwOnError checks; it is not
     * checked for null here.
     */
    private final HttpRequestHandler requestHandler;

    public ProjectOnlineResolver(ProjectServerCredentials credentials) throws IOException {
        // Uses DefaultHttpRequestHandler; all other setup happens in the two-argument constructor.
        this(credentials, new DefaultHttpRequestHandler());
    }

    public ProjectOnlineResolver(ProjectServerCredentials credentials, HttpRequestHandler requestHandler) throws IOException {
        if (credentials == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.credentials = credentials;
        this.requestHandler = requestHandler;

        // The CookieManager must be installed before login runs, because readAuthCookie and
        // findAuthCookie read cookies back from this shared store. An existing CookieManager is
        // kept, so cookies stored by earlier instances remain available.
        CookieHandler def = CookieHandler.getDefault();
        if (!(def instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }

        // Network calls happen only when no token is set; a preset token skips login entirely. Any
        // failure in login or readAuthCookie propagates out of the constructor.
        if (StringUtil.isNullOrEmpty(credentials.getAuthToken())) {
            logger.log(15, StringDecoder.decode(new byte[]{}));
            logger.log(15, credentials.getAuthToken());
            String token = readAuthCookie(login(credentials.getSiteUrl(), credentials.getUserName(), credentials.getPassword()));
            this.credentials.setAuthToken(token);
        }
    }

    /**
     * Builds the URL from the site URL and the given path. It adds the auth token as a cookie for
     * that URI to the shared store, so the CookieManager attaches it when the connection is made.
     */
    private HttpURLConnection openAuthenticatedConnection(String path, String method, String soapAction, String body)
            throws IOException {
        HttpURLConnection conn = openConnection(StringUtil.concat(new String[]{
                StringUtil.trimEnd(credentials.getSiteUrl(), new char[]{}), path}), method, soapAction);
        try {
            HttpCookie cookie = new HttpCookie(StringDecoder.decode(new byte[]{}), credentials.getAuthToken());
            cookie.setHttpOnly(true);
            cookie.setSecure(true);
            logger.log(15, StringDecoder.decode(new byte[]{}), path);
            // The cookie stays in the shared store after this call, so later connections to the
            // same URI also carry it.
            getCookieManager().getCookieStore().add(conn.getURL().toURI(), cookie);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        // A null or empty body skips writeBody, so no output stream is opened and no
        // Content-Length is set.
        if (!StringUtil.isNullOrEmpty(body))
            writeBody(conn, body, null);
        return conn;
    }

    private static String buildLoginBody(String siteUrl, String userName, String password) {
        return StringUtil.concat(new String[]{});
    }

    /**
     * Only configures the connection and does not connect. The SOAP action header is set only for
     * a non-empty action, which is wrapped between a fixed prefix and suffix.
     */
    private static HttpURLConnection openConnection(String url, String method, String soapAction)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(soapAction)) {
            String action = StringUtil.concat(new String[]{
                    StringDecoder.decode(new byte[]{}),
                    soapAction,
                    StringDecoder.decode(new byte[]{})});
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}), action);
        }
        return conn;
    }

    @Override
    public final InputStream2 resolve(String url, String method, String body) {
        logger.log(31, StringDecoder.decode(new byte[]{}), url, method);
        String httpMethod = method != null ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        HttpResponse response;
        try {
            HttpURLConnection conn = openAuthenticatedConnection(url, httpMethod, method, body);
            response = requestHandler.readResponse(conn);
        } catch (IOException e) {
            throw new ProjectOnlineException(
                    StringDecoder.decode(new byte[]{}),
                    new RuntimeException(e));
        } catch (WebException ex) {
            // With no response object available, the inspector is built from null and then
            // classified by throwOnError.
            throwOnError(requestHandler.processRequest(null));
            throw new ProjectOnlineException(
                    StringDecoder.decode(new byte[]{}),
                    new com.aspose.tasks.exceptions.Exception(ex));
        }
        // Any status other than 200, including other 2xx codes, is treated as an error.
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
            throwOnError(requestHandler.processRequest(response));
        }
        // The body is fully buffered and rewound to position 0, so the caller reads it from the
        // start and nothing depends on the open connection.
        MemoryStream mem = new MemoryStream();
        StreamUtils.copyStream(response.getBody(), mem);
        mem.seek(0, 0);
        return mem;
    }

    /**
     * Never returns normally: every path throws ProjectOnlineException. Checks run in order:
     * empty, unauthorized, not a server error, then the server error code. For example, a server
     * error carrying code 1028 gets its own message, while code 500 falls through to the final
     * default.
     */
    private final void throwOnError(ResponseInspector r) {
        if (r.isEmpty()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        if (r.isUnauthorized()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        if (!r.isServerError()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        int errCode;
        try {
            errCode = r.getErrorMessage();
        } catch (RuntimeException ex) {
            logger.log(3, StringDecoder.decode(new byte[]{}) + ex);
            errCode = 0;
        }
        switch (errCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            case 1001:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            case 1028:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            case 1034:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            case 10103:
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Makes a second request and looks up the auth cookie that the response stored in the shared
     * cookie store. A missing cookie or an empty value is logged and then raised as
     * ProjectOnlineException.
     */
    private String readAuthCookie(String loginResult)
            throws IOException {
        String siteUrl = credentials.getSiteUrl();
        HttpURLConnection conn = openConnection(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}), null);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringUtil.concat(new String[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // Sends the request so that the response cookies reach the cookie store.
        conn.getContentLength();

        HttpCookie httpCookie;
        try {
            // The lookup uses the connection's own URI, so it finds the cookie only if the
            // CookieManager stored it for a matching domain and path.
            httpCookie = findAuthCookie(conn.getURL().toURI());
        } catch (URISyntaxException ex) {
            throw new IOException(ex);
        }
        if (httpCookie != null && !StringUtil.isNullOrEmpty(httpCookie.getValue())) {
            return httpCookie.getValue();
        }
        logger.log(3, StringDecoder.decode(new byte[]{}));
        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Logs in on the Project Online server and returns the value read from the login response.
     *
     * @param url      Url of site.
     * @param userName User name.
     * @param password Password.
     */
    private String login(String url, String userName, String password)
            throws IOException {
        String body = buildLoginBody(url, userName, password);

        // A null SOAP action means no action header is set for the login request.
        HttpURLConnection conn = openConnection(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null);
        writeBody(conn, body, StringDecoder.decode(new byte[]{}));

        // For HttpURLConnection, getInputStream throws IOException on an error status, so HTTP
        // failures here leave through the throws clause.
        InputStream2 stream = InputStream2.wrap(conn.getInputStream());
        if (stream == null) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        String result;
        MemoryStream mem = new MemoryStream();
        try {
            StreamUtils.copyStream(stream, mem);
            mem.seek(0, 0);
            XmlReader rf = XmlReader.create(mem);
            try {
                // matchesPath moves the reader to the expected element path. When the path is
                // absent, checkResponse always throws, so the code below runs only if the element
                // was found.
                boolean found = ReaderHelper.matchesPath(rf,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
                if (!found) {
                    checkResponse(mem);
                }
                result = rf.readElementString();
                // An empty element value logs the whole response and throws the general Exception
                // type rather than ProjectOnlineException.
                if (StringUtil.isNullOrEmpty(result)) {
                    logger.log(3, StringDecoder.decode(new byte[]{}));
                    // The XmlReader has already consumed the buffer, so it is rewound before the
                    // raw text is logged.
                    mem.seek(0, 0);
                    logger.log(15, StreamTextReader.readText(mem));
                    throw new com.aspose.tasks.exceptions.Exception(StringDecoder.decode(new byte[]{}));
                }

                logger.log(15, StringDecoder.decode(new byte[]{}));
            } finally {
                if (rf != null)
                    rf.dispose();
            }
        } finally {
            if (mem != null)
                mem.close();
        }
        return result;
    }

    /**
     * Sets Content-Length from the body's character count. A null content type falls back to a
     * default value.
     */
    private static void writeBody(HttpURLConnection conn, String body, String contentType)
            throws IOException {
        if (body == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), Integer.toString(body.length()));
        String ct = contentType != null ? contentType : StringDecoder.decode(new byte[]{});
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}), ct);
        // HttpURLConnection allows getOutputStream only after setDoOutput(true); otherwise writing
        // is refused.
        conn.setDoOutput(true);
        StreamWriter tw = new StreamWriter(InputStream2.wrap(conn.getOutputStream()));
        try {
            tw.write(body);
        } finally {
            if (tw != null)
                tw.close();
        }
    }

    /**
     * Never returns normally. A fault element with text throws ProjectOnlineException, using a
     * dedicated message when the text equals one specific value. An absent element or null text
     * logs the response and throws a general ProjectOnlineException.
     */
    private void checkResponse(InputStream2 stream) {
        // Rewinds because the caller's reader has already consumed the buffer.
        stream.seek(0, 0);
        String result;
        XmlReader rf = XmlReader.create(stream);
        try {
            boolean found = ReaderHelper.matchesPath(rf,
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            if (found) {
                result = rf.readElementString();
                // When the text starts with a fixed prefix, it is cut down with substring before
                // it is compared.
                if (result != null && StringUtil.startsWith(result,
                        StringDecoder.decode(new byte[]{}), (short) 3)) {
                    result = StringUtil.substring(result, 4, (result.length() - 4));
                }
                if (result != null && ObjectEquality.areEqual(result,
                        StringDecoder.decode(new byte[]{}))) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                } else if (result != null) {
                    throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                }
            }
        } finally {
            if (rf != null) {
                rf.dispose();
            }
        }
        logger.log(3, StringDecoder.decode(new byte[]{}));
        logger.log(3, StreamTextReader.readText(stream));
        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Works only while the default handler is still a CookieManager. If other code replaces it
     * after construction, this throws IllegalStateException.
     */
    static private CookieManager getCookieManager() {
        CookieHandler def = CookieHandler.getDefault();
        if (def instanceof CookieManager) return (CookieManager) def;
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Returns the first cookie stored for the URI whose name matches case-insensitively, or null
     * if none matches.
     */
    private static HttpCookie findAuthCookie(URI uri) {
        List<HttpCookie> gotCookies = getCookieManager().getCookieStore().get(uri);
        for (HttpCookie entry : gotCookies) {
            if (entry.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                return entry;
            }
        }
        return null;
    }
}
