/*
 * getComponents matches the whole URI string against a generic pattern, then matches its authority
 * part against a second pattern to get user info, host and port. It builds the requested pieces
 * from a bit mask and escapes or unescapes them as the format asks. Each parser instance carries a
 * scheme and a default port, and getComponents uses that port to decide when a port is worth
 * printing. The static scheme table is built on the first getParser call and shared by all callers
 * from then on.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.exceptions.UriFormatException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.SystemException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.regex.RegexGroup;
import com.aspose.tasks.private_.regex.RegexMatch;
import com.aspose.tasks.private_.regex.RegexPattern;
import com.aspose.tasks.private_.collections.Hashtable;

/**
 * Splits URI strings into their components and keeps the table of registered
 * schemes with their default ports.
 */
public class UriParser {
	/**
	 * Guards only the publication of the finished table; the table itself is built outside the
	 * lock.
	 */
	final static Object lock = new Object(); // lock for loading the table

	/**
	 * Stays null until initSchemes first runs, then maps each registered scheme to its parser.
	 */
	static Hashtable/* <String, UriParser> */schemeTable;

	protected UriParser() {}

	static RegexPattern uriPattern = new RegexPattern("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
	/**
	 * Groups: 1 user info with '@', 2 user info, 3 host, 4 port with ':', 5 port digits; the lazy
	 * host match keeps ":8080" out of group 3, so "u@h:8080" gives "u", "h" and "8080".
	 */
	static RegexPattern authorityPattern = new RegexPattern("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

	static RegexMatch matchAuthority(RegexGroup g) {
		return authorityPattern.match(g.getValue());
	}

	static UriParser getParser(String scheme) {
		if (scheme == null)
			return null;

		initSchemes();

		// Lookups use the invariant lower-case form of the scheme, so "HTTP" and "http" ask for
		// the same key.
		String key = StringUtil.toLower(scheme, CultureInfo.getInvariantCulture());
		return (UriParser) schemeTable.get(key);
	}

	/**
	 * Returns the URI components selected by the bit mask {@code components},
	 * formatted in the given format (1 to 3).
	 */
	String getComponents(UriHelper uri, int components, int format) {
		// Checked up front because formatComponent skips its own check for empty values, so a bad
		// format would otherwise pass silently on an empty component.
		if (format < 1 || format > 3) {
			throw new ArgumentOutOfRangeException("format");
		}

		RegexMatch parts = uriPattern.match(StringUtil.normalize(uri.getOriginalString()));
		String scheme = this.scheme;
		int port = this.port;

		// A parser bound to one scheme refuses a URI whose scheme differs; a null or "*" parser
		// takes the parsed scheme and looks up that scheme's default port instead.
		if (scheme != null && !"*".equals(scheme)) {
			if (0 != StringUtil.compare(scheme, parts.getGroups().get(2).getValue(), true)) {
				throw new SystemException(StringUtil.concat(new String[] { "URI Parser: scheme mismatch: ", scheme,
						" vs. ", parts.getGroups().get(2).getValue() }));
			}
		} else {
			scheme = parts.getGroups().get(2).getValue();
			port = UriHelper.getDefaultPort(scheme);
		}

		// A single flag returns just that piece, and no scheme delimiter, '?' or '#' is added
		// around it; any other mask falls through to the composed form built below.
		switch (components) {
		case 1:
			return scheme;

		case 2:
			return matchAuthority(parts.getGroups().get(4)).getGroups().get(2).getValue();

		case 4:
			return matchAuthority(parts.getGroups().get(4)).getGroups().get(3).getValue();

		case 8:
			String p = matchAuthority(parts.getGroups().get(4)).getGroups().get(5).getValue();
			if (p == null || StringUtil.areEqual(p, StringUtil.EMPTY) || StringUtil.areEqual(p, IntParser.format(port)))
				return StringUtil.EMPTY;
			return p;

		case 16:
			// Only one leading slash is dropped, so a path of "/a/b" gives "a/b".
			return formatComponent(trimLeading(parts.getGroups().get(5).getValue(), '/'), format);

		case 32:
			return formatComponent(parts.getGroups().get(7).getValue(), format);

		case 64:
			return formatComponent(parts.getGroups().get(9).getValue(), format);

		case 128:
			RegexGroup x = matchAuthority(parts.getGroups().get(4)).getGroups().get(5);
			// Returns the written port digits when present, otherwise the parser's default port as
			// text.
			return x.isSuccess() ? x.getValue() : IntParser.format(port);

		case -2147483648:
			// Stands for every piece from scheme to fragment: 127 is 1+2+4+8+16+32+64.
			components = 127;
			break;

		default:
			break;
		}

		RegexMatch auth = matchAuthority(parts.getGroups().get(4));
		TextBuilder sb = new TextBuilder();

		// Pieces are appended in URI order: scheme with its delimiter, user info with '@', host,
		// port with ':', path, then query with '?'.
		if ((components & 1) != 0) {
			sb.append(scheme);
			sb.append(UriHelper.getSchemeDelimiter(scheme));
		}

		if ((components & 2) != 0) {
			sb.append(auth.getGroups().get(1).getValue());
		}

		if ((components & 4) != 0) {
			sb.append(auth.getGroups().get(3).getValue());
		}

		if ((components & 0x80) != 0) {
			RegexGroup x = auth.getGroups().get(4);
			// Group 4 already holds the colon, so the default-port fallback adds its own ':'.
			sb.append(x.isSuccess() ? x.getValue() : StringUtil.concat(":", port));
		}

		if ((components & 8) != 0) {
			String p = auth.getGroups().get(5).getValue();
			// The port with its colon is added only when one is written and it differs from the
			// default.
			if (p != null && !StringUtil.areEqual(p, StringUtil.EMPTY) && !StringUtil.areEqual(p, IntParser.format(port)))
				sb.append(auth.getGroups().get(4).getValue());
		}

		if ((components & 0x10) != 0) {
			if ((components & 0x30) != 0) {
				// A slash is put before a path that is null or does not start with '/', so host
				// and path stay separated.
				if (parts.getGroups().get(5).getValue() == null || !StringUtil.startsWith(parts.getGroups().get(5).getValue(), "/")) {
					sb.append("/");
				}
			}
			sb.append(parts.getGroups().get(5).getValue());
		}
		if ((components & 0x20) != 0) {
			sb.append(parts.getGroups().get(6).getValue());
		}

		// The format is applied to everything built so far before the fragment is added, so the
		// fragment gets formatted on its own.
		String result = formatComponent(sb.toString(), format);

		if ((components & 0x40) != 0) {
			String fragment = parts.getGroups().get(8).getValue();
			if (!StringUtil.isNullOrEmpty(fragment)) {
				// Group 8 starts with '#', which is dropped here and added back after formatting.
				fragment = StringUtil.substring(fragment, 1);

				result = StringUtil.concat(result, StringUtil.concat(new String[] { "#", formatComponent(fragment, format) }));
			}
		}

		return result;
	}

	void validateScheme(UriHelper xuri, UriFormatException[] rv) {
		// A wildcard "*" parser accepts any scheme; the outcome goes back through rv[0], null
		// meaning the schemes match.
		if (StringUtil.areEqual(xuri.getScheme(), this.scheme) | "*".equals(this.scheme)) {
			rv[0] = null;
		} else {
			rv[0] = new UriFormatException("The argument Uri's scheme does not match");
		}
	}

	/**
	 * Hook run after each registration; it does nothing unless a subclass overrides it.
	 */
	protected void onRegister(String s, int i) {}

	String scheme;
	private int port;

	void setScheme(String scheme) {
		this.scheme = scheme;
	}

	int getPort() {
		return port;
	}

	void setPort(int port) {
		this.port = port;
	}

	private String trimLeading(String xvalue, char ch) {
		if (xvalue.length() == 0)
			return StringUtil.EMPTY;
		if (xvalue.charAt(0) == ch)
			return StringUtil.substring(xvalue, 1);
		return xvalue;
	}

	private String formatComponent(String value, int format) {
		// An empty value returns empty for any format; format 1 escapes unsafe characters, while 2
		// and 3 use the two unescaping helpers.
		if (value.length() == 0)
			return StringUtil.EMPTY;

		switch (format) {
		case 1:
			return UriHelper.escapeString(value, UriHelper.UNSAFE_CHARS);
		case 2:
			return UriHelper.unescapeString(value, false);
		case 3:
			return UriHelper.unescapeDataString(value, true);
		default:
			throw new ArgumentOutOfRangeException("format");
		}
	}

	private static void initSchemes() {

		// Once the table is published it is never replaced, so later calls return without taking
		// the lock.
		if (schemeTable != null)
			return;

		// The table is filled locally so no caller ever sees it half built; -1 marks a scheme
		// registered without a default port.
		Hashtable/* <String,UriParser> */tmpTable = new Hashtable();

		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_FILE, -1);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_FTP, 21);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_GOPHER, 70);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_HTTP, 80);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_HTTPS, 443);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_MAILTO, 25);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_NET_PIPE, -1);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_NET_TCP, -1);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_NEWS, -1);
		registerScheme(tmpTable, new GenericUri(), UriHelper.SCHEME_NNTP, 119);
		registerScheme(tmpTable, new GenericUri(), "ldap", 389);

		synchronized (lock) {
			// If two threads build tables at once, the first to get here publishes its table and
			// the other's table is dropped.
			if (schemeTable == null) {
				schemeTable = tmpTable;
			} else {
				tmpTable = null;
			}
		}
	}

	private static void registerScheme(Hashtable/* <String,UriParser> */table, UriParser uriParser, String scheme,
			int port) {

		uriParser.setScheme(scheme);
		uriParser.setPort(port);

		// A SpecialUri is stored as given; any other parser is replaced in the table by a fresh
		// GenericUri with the same scheme and port, and the passed instance is only used for
		// onRegister.
		if (uriParser instanceof SpecialUri) {
			table.put(scheme, uriParser);
		} else {
			GenericUri syntax = new GenericUri();
			syntax.setScheme(scheme);
			syntax.setPort(port);

			table.put(scheme, syntax);
		}

		uriParser.onRegister(scheme, port);
	}
}
