/*
 * Opens authenticated HTTP connections to a project server site and returns their response bodies
 * as rewindable streams. Construction stores the credentials. When they carry neither a session
 * nor an auth token, it sends a sign-in request, reads a token from the XML reply, passes that to
 * readAuthCookie, and writes the resulting cookie value back into the credentials. Each later
 * createHandle call joins a path to the site URL, stores the token as a cookie in the JVM-wide
 * CookieManager, fires the request event, writes any body, and maps non-200 replies to
 * ProjectOnlineException through throwOnFailure. The default CookieHandler is shared state: the
 * constructor installs a CookieManager when needed, and the cookie helpers depend on it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.WebException;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.system.EventHandler;
import com.aspose.tasks.private_.budget.ObjectEquality;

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

final class ProjectServerSession implements WebRequestProvider
{
	private final ProjectServerCredentials credentials;
	private final MessageLogger log;
	/**
	 * Turns a connection into an IndexedValue, whose index is compared with HTTP 200 and whose
	 * value is the buffered body. It also builds the ResponseItemCollector that throwOnFailure
	 * inspects.
	 */
	private final HttpResponseMapper responseParser;
	/**
	 * Only positive values reach the connection; zero or a negative value leaves its default
	 * timeouts.
	 */
	private final int timeoutMillis;

	public ProjectServerSession(ProjectServerCredentials credentials) throws IOException
	{
		this(credentials, 0);
	}

	public ProjectServerSession(ProjectServerCredentials credentials, int timeoutMillis) throws IOException
	{
		this(credentials, new HttpResponseFactory(), timeoutMillis);
	}

	public ProjectServerSession(ProjectServerCredentials credentials, HttpResponseMapper parser, int timeoutMillis) throws IOException
	{
		this.log = new NullLogger(1);
		// A null credentials object is rejected before the cookie handler or the network is
		// touched.
		if (credentials == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		this.credentials = credentials;
		this.responseParser = parser;
		this.timeoutMillis = timeoutMillis;

		// The cookie helpers cast the default handler to CookieManager, so one is installed when
		// the handler is null or of another type. An existing CookieManager is kept and shared
		// with other code in the JVM.
		if (!(CookieHandler.getDefault() instanceof CookieManager))
			CookieHandler.setDefault(new CookieManager());

		// Without a session and an auth token, authentication is performed via web requests
		if (this.credentials.getSession() == null && StringUtil.isNullOrEmpty(this.credentials.getAuthToken()))
		{
			log.log(15, StringDecoder.decode(new byte[]{}));
			log.log(15, credentials.getAuthToken());
			// requestAuthToken runs first because its result is the argument of readAuthCookie.
			// The cookie value found afterwards becomes the credentials' token, so later
			// connections reuse it.
			String authToken = readAuthCookie(requestAuthToken(credentials.getSiteUrl(), credentials.getUserName(), credentials.getPassword()));
			credentials.setAuthToken(authToken);
		}
	}

	/**
	 * Joins str to the site URL after trimming the URL's end, then stores the auth token as a
	 * secure, HttpOnly cookie for that URI in the shared CookieManager. Listeners are notified
	 * before the body is written, while request properties can still be set. A null or empty body
	 * skips writing.
	 */
	private HttpURLConnection openAuthenticatedConnection(String str, String verb, String contentType, String body) throws IOException
	{
		HttpURLConnection conn = createConnection(StringUtil.concat(new String[]{StringUtil.trimEnd(credentials.getSiteUrl(), new char[]{}), str}), verb, contentType);
		try
		{
			HttpCookie cookie = new HttpCookie(StringDecoder.decode(new byte[]{}), credentials.getAuthToken());
			cookie.setHttpOnly(true);
			cookie.setSecure(true);

			log.log(15, StringDecoder.decode(new byte[]{}), str);
			cookieManager().getCookieStore().add(conn.getURL().toURI(), cookie);
		}
		catch (java.net.URISyntaxException e)
		{
			// URI errors are rethrown as IOException, so callers handle a single exception type.
			throw new java.io.IOException(e);
		}

		raiseWebRequest(conn);
		if (!StringUtil.isNullOrEmpty(body))
			writeBody(conn, body, null);

		return conn;
	}

	private static String buildLoginBody(String endpoint, String username, String password)
	{
		return StringUtil.concat(new String[]{});
	}

	/**
	 * Only creates the connection; nothing is sent until a caller writes a body or reads the
	 * response. When a content type is given, it is wrapped between two fixed pieces to form one
	 * header value.
	 */
	private HttpURLConnection createConnection(String str, String verb, String contentType) throws IOException
	{
		URL url = new URL(str);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod(verb);
		conn.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (!StringUtil.isNullOrEmpty(contentType))
		{
			String valueBuilder = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), contentType, StringDecoder.decode(new byte[]{})});
			conn.setRequestProperty(StringDecoder.decode(new byte[]{}), valueBuilder);
		}

		// The same value is used for both the connect and the read timeout.
		if (timeoutMillis > 0)
		{
			conn.setConnectTimeout(timeoutMillis);
			conn.setReadTimeout(timeoutMillis);
		}
		return conn;
	}

	/**
	 * The HTTP method is one of two fixed values, chosen only by whether verb is null. The body
	 * comes back rewound to position 0.
	 */
	@Override
	public final InputStream2 createHandle(String str, String verb, String contentType)
	{
		this.log.log(31, StringDecoder.decode(new byte[]{}), str, verb);
		String httpMethod = verb != null ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
		IndexedValue responseBuf;
		try
		{
			HttpURLConnection conn = openAuthenticatedConnection(str, httpMethod, verb, contentType);
			responseBuf = responseParser.fromConnection(conn);
		}
		catch (IOException e)
		{
			// I/O failures are wrapped in ProjectOnlineException, which is the single failure type
			// callers see.
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}), new RuntimeException(e));
		}
		catch (WebException e)
		{
			// throwOnFailure throws on every path, so a WebException ends in whatever the mapper
			// reports for a null buffer.
			throwOnFailure(responseParser.toResponse((IndexedValue) null));
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}), new com.aspose.tasks.exceptions.Exception(e));
		}

		// Any status other than 200 goes to throwOnFailure, which always throws; a 201 reply, for
		// example, is treated as a failure.
		if (responseBuf.getIndex() != HttpURLConnection.HTTP_OK)
			throwOnFailure(responseParser.toResponse(responseBuf));

		// Rewind the buffer before returning it
		responseBuf.getValue().seek(0L, 0);
		return responseBuf.getValue();
	}

	/**
	 * Sends a request built from fixed pieces and forces it with getContentLength, so the response
	 * cookies reach the cookie store. It then looks up the auth cookie for the connection's URL. A
	 * missing cookie, or one with an empty value, is logged and raises ProjectOnlineException.
	 */
	private String readAuthCookie(String url) throws IOException
	{
		String newUrl = credentials.getSiteUrl();

		// Request that sets the authentication cookie
		HttpURLConnection connection = createConnection(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}), null);
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
				StringUtil.concat(new String[]{}));
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// Triggers the request
		connection.getContentLength();
		// Here listeners are notified only after the request has been sent, unlike in
		// openAuthenticatedConnection.
		raiseWebRequest(connection);

		HttpCookie authCookie;
		try
		{
			authCookie = findAuthCookie(connection.getURL().toURI());
		}
		catch (URISyntaxException ex)
		{
			throw new IOException(ex);
		}

		if (authCookie != null && !StringUtil.isNullOrEmpty(authCookie.getValue()))
			return authCookie.getValue();
		else
		{
			this.log.log(3, StringDecoder.decode(new byte[]{}));
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * The handler is shared by every session in the JVM. This throws IllegalStateException if the
	 * default has been replaced with a non-CookieManager since construction.
	 */
	private static CookieManager cookieManager()
	{
		CookieHandler handler = CookieHandler.getDefault();
		if (!(handler instanceof CookieManager))
			throw new IllegalStateException(StringDecoder.decode(new byte[]{}));
		return (CookieManager) handler;
	}

	/**
	 * Rewinds first, because the stream may already have been read. Returns null when the element
	 * path in names is not found, and otherwise the text at that point. The reader is disposed on
	 * both paths.
	 */
	private static String readValidatedText(MemoryStream response, String... names)
	{
		response.seek(0L, 0);
		XmlReader reader = XmlReader.create(response);
		try
		{
			if (!ElementPathMatcher.matchPath(reader, names))
			{
				return null;
			}

			return reader.readString();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	@Override
	public Event<EventHandler<WebRequestEventArgs>> getRequestEvents()
	{
		return webRequestEvent;
	}

	/**
	 * The anonymous subclass's initializer runs during field initialization and sets the outer
	 * requestHandler to a WebRequestForwarder built on this event. requestHandler has no
	 * initializer of its own, so this value is not reset.
	 */
	public final Event<EventHandler<WebRequestEventArgs>> webRequestEvent = new Event<EventHandler<WebRequestEventArgs>>()
	{{
		requestHandler = new WebRequestForwarder(this);
	}};
	/**
	 * While this is null, raiseWebRequest does nothing.
	 */
	EventHandler<WebRequestEventArgs> requestHandler;

	/**
	 * Names are matched case-insensitively, and the first matching cookie stored for uri wins.
	 * Returns null when none match.
	 */
	private static HttpCookie findAuthCookie(URI uri)
	{
		for (HttpCookie cookie : cookieManager().getCookieStore().get(uri))
		{
			if (cookie.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
				return cookie;
		}
		return null;
	}

	/**
	 * Sends the body from buildLoginBody to a fixed address; listeners are notified before the
	 * body is written. The token is then read from a fixed five-element XML path in the reply.
	 */
	private String requestAuthToken(String siteUrl, String userName, String password) throws IOException
	{
		String body = buildLoginBody(siteUrl, userName, password);

		HttpURLConnection connection = createConnection(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null);
		raiseWebRequest(connection);
		writeBody(connection, body, StringDecoder.decode(new byte[]{}));

		IndexedValue responseBuf = this.responseParser.fromConnection(connection);
		MemoryStream response = responseBuf.getValue();
		// A null or empty reply fails here, before an XML reader is created over it.
		if (response == null || response.getLength() == 0)
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));

		response.seek(0L, 0);
		XmlReader reader = XmlReader.create(response);
		try
		{
			if (!ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
			{
				// checkSignInResponse throws on every path, so the token is read only when the
				// path matched.
				checkSignInResponse(response);
			}

			String token = reader.readString();
			if (StringUtil.isNullOrEmpty(token))
			{
				// An empty token is logged together with the whole rewound reply before failing.
				this.log.log(3, StringDecoder.decode(new byte[]{}));
				response.seek(0L, 0);
				this.log.log(15, StreamStringReader.readString(response));
				throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
			}

			this.log.log(15, StringDecoder.decode(new byte[]{}));
			return token;
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	private void raiseWebRequest(HttpURLConnection req)
	{
		if (requestHandler == null)
			return;
		requestHandler.invoke(this, new WebRequestEventArgs(req));
	}

	/**
	 * Always throws. It checks missing, then unauthorized, then server error, each with its own
	 * message; any other state gets a generic exception. For server errors it throws at the first
	 * reported code among five known ones: codes 7 then 1034 give the 1034 message. If none match,
	 * a generic server-error exception follows.
	 */
	private final void throwOnFailure(final ResponseItemCollector errors)
	{
		if (errors.isMissing())
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}
		else if (errors.isUnauthorized())
		{
			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}
		else if (errors.isServerError())
		{
			// Starts empty, so when collectItems fails the error is only logged and the loop falls
			// through to the generic server-error exception.
			ValueHolder2 err = new ValueHolder2();
			try
			{
				err = errors.collectItems();
			}
			catch (RuntimeException ex)
			{
				this.log.log(3, StringDecoder.decode(new byte[]{}) + ex);
			}

			Iterator iterator = err.getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					// TypeUtil converts each collected value to int before matching.
					int code = TypeUtil.convert(iterator.next(), int.class).intValue();
					switch (code)
					{
						case 1001:
							throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
						case 1034:
							throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
						case 1028:
							throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
						case 401:
							throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
						case 10103:
							throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
					}
				}
			}
			finally
			{
				// Runs even when a case throws, so a closable iterator is always disposed.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}

			throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
		}

		throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * A null body is rejected; an empty one still gets headers and an empty write. A fixed content
	 * type is used when none is given. setDoOutput must come before getOutputStream, and the
	 * writer is closed even when writing fails.
	 */
	private static void writeBody(HttpURLConnection conn, String body, String contentType) throws IOException
	{
		if (body == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		conn.setRequestProperty(StringDecoder.decode(new byte[]{}), Integer.toString(body.length()));
		conn.setRequestProperty(StringDecoder.decode(new byte[]{}), contentType == null ? StringDecoder.decode(new byte[]{}) : contentType);

		conn.setDoOutput(true);

		StreamWriter writer = new StreamWriter(InputStream2.wrap(conn.getOutputStream()));
		try
		{
			writer.write(body);
		}
		finally
		{
			if (writer != null)
				writer.close();
		}
	}

	/**
	 * Never returns normally. When a fixed six-element fault path exists, its text is the fault
	 * code, with a fixed prefix removed. One specific code yields a message built from a second
	 * path's text, or a fixed message when that text is absent. Any other code gets its own
	 * message.
	 */
	private void checkSignInResponse(MemoryStream responseBuf)
	{
		responseBuf.seek(0L, 0);
		XmlReader reader = XmlReader.create(responseBuf);
		try
		{
			if (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
			{
				String FaultCode = reader.readString();
				// Remove the prefix when present
				if (FaultCode != null && StringUtil.startsWith(FaultCode, StringDecoder.decode(new byte[]{}), (short) 3))
					FaultCode = StringUtil.substring(FaultCode, 4, FaultCode.length() - 4);
				if (FaultCode != null && ObjectEquality.areEqual((Object) FaultCode, (Object) StringDecoder.decode(new byte[]{})))
				{
					String str = readValidatedText(responseBuf, StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}));
					if (str != null)
						throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
					else
						throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
				}
				else if (FaultCode != null)
					throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}

		// Reached when the fault path is missing or its text is null; the reply is logged before
		// the generic failure.
		this.log.log(3, StringDecoder.decode(new byte[]{}));
		this.log.log(3, StreamStringReader.readString(responseBuf));
		throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
	}
}
