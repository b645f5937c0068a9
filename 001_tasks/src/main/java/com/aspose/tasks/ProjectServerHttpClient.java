/*
 * Sends authenticated HTTP requests to a project server site and returns each response body as a
 * rewound, seekable stream. The main constructor checks the credentials and installs a JVM-wide
 * CookieManager when needed. When the credentials hold neither a session nor an auth token, it
 * posts a form-digest request and then reads the token from a cookie that the server sets. Each
 * createWebRequest call appends a path to the site URL, stores the token as a cookie for that URI,
 * raises the web-request event, may write a body, and decodes the response through the
 * ConnectionHandler. Any failure or non-200 status ends in a ProjectOnlineException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.WebException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.EventHandler;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.xml.XmlReader;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectServerHttpClient implements WebRequestEventProvider
{
    
    /**
     * Initialized as a field, so it already exists when the constructor's token step logs.
     */
    private final MessageLogger logger = new NullLogger(1);

    /**
     * A timeout of 0 makes openConnection2 leave the connection's own connect and read timeouts
     * unchanged.
     */
    public ProjectServerHttpClient(final ProjectServerCredentials projectServerCredentials)
        throws IOException
    {
        this(projectServerCredentials, 0);
    }

    /**
     * Uses a fresh HttpResponseReader as the handler that decodes responses into indexed sources.
     */
    public ProjectServerHttpClient(final ProjectServerCredentials projectServerCredentials, final int i)
        throws IOException
    {
        this(projectServerCredentials, new HttpResponseReader(), i);
    }

    /**
     * Field initializers run in this constructor before its body, so webRequestListener is already
     * installed when the token requests below call notifyRequest.
     */
    public ProjectServerHttpClient(final ProjectServerCredentials projectServerCredentials,
        final ConnectionHandler untunneler, final int i)
        throws IOException
    {
        // Checked before any cookie-handler change, so null credentials leave JVM-wide state as it
        // was.
        if (projectServerCredentials == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        credentials = projectServerCredentials;
        responseParser = untunneler;
        timeoutMillis = i;
        // The default CookieHandler is process-wide. An existing CookieManager is kept along with
        // its stored cookies, and any other handler is replaced so that getCookieManager can
        // succeed later.
        if (!(CookieHandler.getDefault() instanceof CookieManager))
        {
            CookieHandler.setDefault(new CookieManager());
        }
        // The token is fetched only when neither a session nor a token is present. The value
        // returned by readAuthCookieValue becomes the token that openAuthenticatedConnection sends
        // as a cookie.
        if (credentials.getSession() == null && StringUtil.isNullOrEmpty(credentials.getAuthToken()))
        {
            logger.log(15, StringDecoder.decode(new byte[] {}));
            // By the condition above, the logged token is null or empty here.
            logger.log(15, credentials.getAuthToken());
            final String s = readAuthCookieValue(requestFormDigest(credentials.getSiteUrl(), credentials.getUserName(),
                credentials.getPassword()));
            credentials.setAuthToken(s);
        }
    }

    private static String joinUrlParts(final String s, final String s2, final String s3)
    {
        return StringUtil.concat(new String[] {});
    }

    /**
     * Returns an unconnected connection for the absolute URL s using method s2, so callers can
     * still add headers. A non-empty s3 is wrapped between two fixed pieces and sent as one header
     * value. Timeouts are applied only when positive, so 0 or a negative value keeps the defaults.
     */
    private HttpURLConnection openConnection2(final String s, final String s2, final String s3)
        throws IOException
    {
        final HttpURLConnection httpurlconnection = (HttpURLConnection)new URL(s).openConnection();
        httpurlconnection.setRequestMethod(s2);
        httpurlconnection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (!StringUtil.isNullOrEmpty(s3))
        {
            final String s4 = StringUtil.concat(new String[]
            { StringDecoder.decode(new byte[] {}), s3, StringDecoder.decode(new byte[] {}) });
            httpurlconnection.setRequestProperty(StringDecoder.decode(new byte[] {}), s4);
        }
        if (timeoutMillis > 0)
        {
            httpurlconnection.setConnectTimeout(timeoutMillis);
            httpurlconnection.setReadTimeout(timeoutMillis);
        }
        return httpurlconnection;
    }

    /**
     * Throws for a null body, and a null s2 is replaced by a fixed default value. Every header
     * must be set before getOutputStream, because that call connects and later setRequestProperty
     * calls would fail. setDoOutput(true) must also precede it.
     */
    private static void writeRequestBody(final HttpURLConnection httpurlconnection, final String s,
        final String s2)
        throws IOException
    {
        if (s == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        httpurlconnection.setRequestProperty(StringDecoder.decode(new byte[] {}), Integer.toString(s
            .length()));
        String s3 = s2;
        if (s2 == null)
        {
            s3 = StringDecoder.decode(new byte[] {});
        }
        httpurlconnection.setRequestProperty(StringDecoder.decode(new byte[] {}), s3);
        httpurlconnection.setDoOutput(true);
        final StreamWriter streamwriter = new StreamWriter(InputStream2.wrap(httpurlconnection
            .getOutputStream()));
        try
        {
            streamwriter.write(s);
        }
        finally
        {
            if (streamwriter != null)
            {
                streamwriter.dispose();
            }
        }
    }

    /**
     * Throws IllegalStateException if something replaced the default handler with one that is not
     * a CookieManager after construction.
     */
    private static CookieManager getCookieManager()
    {
        final CookieHandler cookiehandler = CookieHandler.getDefault();
        if (cookiehandler instanceof CookieManager)
        {
            return (CookieManager)cookiehandler;
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Looks only at cookies the store associates with this URI, matches the name
     * case-insensitively, returns the first match, and returns null when none matches.
     */
    private static HttpCookie findAuthCookie(final URI uri)
    {
        for (final HttpCookie httpcookie : getCookieManager().getCookieStore().get(uri))
        {
            if (httpcookie.getName().equalsIgnoreCase(StringDecoder.decode(new byte[] {})))
            {
                return httpcookie;
            }
        }
        return null;
    }

    /**
     * Builds the URL from the site URL, passed through trimEnd, followed by path s. The token
     * cookie goes into the shared store for that URI before the connection is opened, so the
     * CookieManager attaches it when the request is sent.
     */
    private HttpURLConnection openAuthenticatedConnection(final String s, final String s2, final String s3,
        final String s4)
        throws IOException
    {
        final HttpURLConnection httpurlconnection = openConnection2(StringUtil.concat(new String[]
        { StringUtil.trimEnd(credentials.getSiteUrl(), new char[] {}), s }), s2, s3);
        try
        {
            final HttpCookie httpcookie = new HttpCookie(StringDecoder.decode(new byte[] {}), credentials.getAuthToken());
            httpcookie.setHttpOnly(true);
            httpcookie.setSecure(true);
            logger.log(15, StringDecoder.decode(new byte[] {}), s);
            getCookieManager().getCookieStore().add(httpurlconnection.getURL().toURI(), httpcookie);
        }
        catch (final URISyntaxException urisyntaxexception)
        {
            // Wraps URISyntaxException so callers handle a single IOException type.
            throw new IOException(urisyntaxexception);
        }
        // The event fires before the body is written, while the connection is still unconnected,
        // so listeners can still change headers.
        notifyRequest(httpurlconnection);
        if (!StringUtil.isNullOrEmpty(s4))
        {
            writeRequestBody(httpurlconnection, s4, null);
        }
        return httpurlconnection;
    }

    /**
     * Throws a ProjectOnlineException on every path, so a caller's code after this call runs only
     * if it was skipped. The exception carries detail when the error element is found and a
     * generic message otherwise.
     */
    private void checkErrorBody(final InputStream2 inputstream2)
    {
        // Rewinds first, because the caller's reader has already consumed part of the stream.
        inputstream2.seek(0L, 0);
        final XmlReader xmlreader2 = XmlReader.create(inputstream2);
        try
        {
            if (XmlPathMatcher.matchPath(xmlreader2, StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})))
            {
                String substring = xmlreader2.readString();
                // When the value starts with the fixed prefix, the first four characters are
                // dropped before it is compared.
                if (substring != null && StringUtil.startsWith(substring, StringDecoder.decode(new byte[] {}), (short)3))
                {
                    substring = StringUtil.substring(substring, 4, substring.length() - 4);
                }
                if (substring != null && ObjectEquality.areEqual((Object) substring, (Object)
                    StringDecoder.decode(new byte[] {})))
                {
                    // extractXmlValue rewinds and opens its own reader, so this second lookup
                    // scans the body from the start along a different path.
                    final String xmlValue = extractXmlValue(inputstream2, StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}));
                    if (xmlValue != null)
                    {
                        throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
                    }
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                }
                if (substring != null)
                {
                    throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
                }
            }
        }
        finally
        {
            if (xmlreader2 != null)
            {
                xmlreader2.dispose();
            }
        }
        // Reached only when the error path is not found; the raw body is logged before the generic
        // failure is thrown.
        logger.log(3, StringDecoder.decode(new byte[] {}));
        logger.log(3, StreamTextReader.readText(inputstream2));
        throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Forms the request from the site URL alone. getContentLength forces the request to be sent
     * and the response headers to be read, so the CookieManager stores any cookies the server set
     * before findAuthCookie searches.
     */
    private String readAuthCookieValue(final String s)
        throws IOException
    {
        final String sitewebUrl = credentials.getSiteUrl();
        final HttpURLConnection openConnection2 = openConnection2(StringUtil.concat(new String[] {}),
            StringDecoder.decode(new byte[] {}), null);
        openConnection2.setRequestProperty(StringDecoder.decode(new byte[] {}), StringUtil.concat(new String[] {}));
        openConnection2.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        openConnection2.getContentLength();
        // Here the event fires after the request has already been sent, so listeners can observe
        // it but not alter it.
        notifyRequest(openConnection2);
        HttpCookie cookie;
        try
        {
            cookie = findAuthCookie(openConnection2.getURL().toURI());
        }
        catch (final URISyntaxException urisyntaxexception)
        {
            throw new IOException(urisyntaxexception);
        }
        // A missing cookie or one with an empty value is logged and turned into an exception.
        if (cookie != null && !StringUtil.isNullOrEmpty(cookie.getValue()))
        {
            return cookie.getValue();
        }
        logger.log(3, StringDecoder.decode(new byte[] {}));
        throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Posts the form built by joinUrlParts and returns the text of one XML element from the
     * response. Empty responses, a missing element or an empty value all throw.
     */
    private String requestFormDigest(final String s, final String s2, final String s3)
        throws IOException
    {
        final String joinUrlParts = joinUrlParts(s, s2, s3);
        final HttpURLConnection openConnection2 = openConnection2(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), null);
        notifyRequest(openConnection2);
        writeRequestBody(openConnection2, joinUrlParts, StringDecoder.decode(new byte[] {}));
        final InputStream2 inputstream2 = responseParser.decode(openConnection2).getSource();
        // A null or zero-length body falls through to the exception at the end.
        if (inputstream2 != null && inputstream2.getLength() != 0L)
        {
            inputstream2.seek(0L, 0);
            final XmlReader xmlreader2 = XmlReader.create(inputstream2);
            try
            {
                if (!XmlPathMatcher.matchPath(xmlreader2, StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {})))
                {
                    // checkErrorBody always throws, so readString below runs only after a
                    // successful path match.
                    checkErrorBody(inputstream2);
                }
                final String z = xmlreader2.readString();
                if (StringUtil.isNullOrEmpty(z))
                {
                    logger.log(3, StringDecoder.decode(new byte[] {}));
                    // Rewinds before logging because the reader has consumed the stream.
                    inputstream2.seek(0L, 0);
                    logger.log(15, StreamTextReader.readText(inputstream2));
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                }
                logger.log(15, StringDecoder.decode(new byte[] {}));
                return z;
            }
            finally
            {
                if (xmlreader2 != null)
                {
                    xmlreader2.dispose();
                }
            }
        }
        throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Rewinds and walks the varargs element path with a new reader, returning that element's text
     * or null when the path does not match. The stream position is left wherever the reader
     * stopped.
     */
    private static String extractXmlValue(final InputStream2 inputstream2, final String... astring)
    {
        inputstream2.seek(0L, 0);
        final XmlReader xmlreader2 = XmlReader.create(inputstream2);
        try
        {
            String z = null;
            if (XmlPathMatcher.matchPath(xmlreader2, astring))
            {
                z = xmlreader2.readString();
            }
            return z;
        }
        finally
        {
            if (xmlreader2 != null)
            {
                xmlreader2.dispose();
            }
        }
    }

    /**
     * Throws on every path, and the order of the checks decides which exception is thrown. Only
     * server errors reach the id scan.
     */
    private void checkErrorResponse(final HttpStatusChecker httpStatusChecker)
    {
        if (httpStatusChecker.isMissing())
        {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
        }
        if (httpStatusChecker.isUnauthorized())
        {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
        }
        if (!httpStatusChecker.isServerError())
        {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
        }
        // If readIds fails, the error is logged and this empty holder is kept, so the loop runs
        // zero times and the final generic exception is thrown.
        IntegerListHolder readIds = new IntegerListHolder();
        try
        {
            readIds = httpStatusChecker.readIds();
        }
        catch (RuntimeException ex)
        {
            logger.log(3, StringDecoder.decode(new byte[] {}) + ex);
        }
        final Iterator iterator = readIds.getValues().iterator();
        try
        {
            // The first listed id decides and unlisted ids are skipped. For ids 5, 1034, 401, the
            // 5 is skipped and 1034 throws.
            while (iterator.hasNext())
            {
                final int intValue = TypeUtil.cast(iterator.next(), Integer.TYPE);
                switch (intValue)
                {
                default:
                    continue;
                case 10103:
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                case 1028:
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                case 1034:
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                case 1001:
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                case 401:
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
                }
            }
        }
        finally
        {
            // Runs even when a case throws, so a closable iterator is always released.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
        throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Copies the field into a local once, so a change between the null check and invoke cannot
     * cause a NullPointerException.
     */
    private void notifyRequest(final HttpURLConnection httpurlconnection)
    {
        final EventHandler linedlistener = webRequestListener;
        if (linedlistener != null)
        {
            linedlistener.invoke(this, new WebRequestEventArgs(httpurlconnection));
        }
    }

    /**
     * s is the path relative to the site URL, s2 is passed to openConnection2 as its optional
     * header value, and s3 is an optional body. Whether s2 is null picks one of two fixed request
     * methods.
     */
    @Override
    public final InputStream2 createWebRequest(final String s, final String s2, final String s3)
    {
        logger.log(31, StringDecoder.decode(new byte[] {}), s, s2);
        final String s4;
        if (s2 != null)
        {
            s4 = StringDecoder.decode(new byte[] {});
        }
        else
        {
            s4 = StringDecoder.decode(new byte[] {});
        }
        final IndexedSource2 parseResponse2;
        try
        {
            parseResponse2 = responseParser.decode(openAuthenticatedConnection(s, s4, s2, s3));
        }
        catch (final IOException ex)
        {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}), new RuntimeException(ex));
        }
        catch (final WebException ex2)
        {
            checkErrorResponse(responseParser.encode(null));
            throw new ProjectOnlineException(StringDecoder.decode(new byte[] {}),
                new com.aspose.tasks.exceptions.Exception(ex2));
        }
        // anything other than HTTP 200 is turned into an exception
        if (parseResponse2.getIndex() != 200)
        {
            checkErrorResponse(responseParser.encode(parseResponse2));
        }
        // Rewinds so the caller reads the 200 response body from its start.
        parseResponse2.getSource().seek(0L, 0);
        return parseResponse2.getSource();
    }

    @Override
    public Event<EventHandler<WebRequestEventArgs>> getWebRequestEvents()
    {
        return webRequestEventSource;
    }

    /**
     * The anonymous subclass's initializer block writes the enclosing instance's field while this
     * field initializer runs, which is before any request is made.
     */
    public final Event<EventHandler<WebRequestEventArgs>> webRequestEventSource = new Event<EventHandler<WebRequestEventArgs>>()
    {
        // installs the listener that notifyRequest calls, dispatching through this event source
        {
            webRequestListener = new WebRequestForwarder(this);
        }
    };
    /**
     * Decodes a connection's response into an indexed source whose index is compared with 200, and
     * builds the status checker used for errors.
     */
    private final ConnectionHandler responseParser;
    private final ProjectServerCredentials credentials;
    /**
     * Values of zero or below leave the connection's timeouts at their defaults.
     */
    private final int timeoutMillis;
    /**
     * Not final and package-visible, because the event source's initializer assigns it. It is read
     * only through notifyRequest.
     */
    EventHandler<WebRequestEventArgs> webRequestListener;
}
