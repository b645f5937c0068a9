/*
 * Wraps a java.net.URI together with the exact text it was parsed from. tryCreate is the only way
 * to build an instance. compare reads the parsed parts through getComponents, while
 * getOriginalString and toString return the text unchanged. The static helpers need no instance:
 * escapeString and the unescape methods convert between characters and %XX UTF-8 escapes, and
 * getDefaultPort asks UriParser for a scheme's port.
 */
package com.aspose.tasks.private_.Exceptions;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI parsed from text, absolute or relative.
 */
public class UriHelper {
    private final URI uri;
    private final String original;

    private UriHelper(URI uri, String original) {
        this.uri = uri;
        this.original = original;
    }

    /**
     * Parses text as a URI of the given kind (0 absolute or relative, 1 absolute, 2 relative) into
     * result[0]; false, with result[0] null, when it is not one.
     */
    public static boolean tryCreate(String text, int kind, UriHelper[] result) {
        // Cleared before any check, so every false return leaves null behind.
        result[0] = null;
        if (text == null) {
            return false;
        }
        URI parsed;
        try {
            // Text with a raw space, such as "a b", throws here and returns false.
            parsed = new URI(text);
        } catch (URISyntaxException e) {
            return false;
        }
        // Only kinds 1 and 2 restrict the result, so kind 0 or any other value accepts both
        // absolute and relative URIs.
        if ((kind == 1 && !parsed.isAbsolute()) || (kind == 2 && parsed.isAbsolute())) {
            return false;
        }
        result[0] = new UriHelper(parsed, text);
        return true;
    }

    /**
     * Compares the given components (scheme 1, user info 2, host 4, port 8, path 16, query 32,
     * fragment 64) of two URIs, escaped (format 1) or unescaped, ignoring case for an odd
     * comparison type. Two relative URIs compare by their text; an absolute one sorts after a
     * relative one.
     */
    public static int compare(UriHelper uri1, UriHelper uri2, int components, int format, int comparisonType) {
        // The same reference, including both null, is equal; otherwise null sorts first.
        if (uri1 == uri2) {
            return 0;
        }
        if (uri1 == null) {
            return -1;
        }
        if (uri2 == null) {
            return 1;
        }
        boolean ignoreCase = (comparisonType & 1) != 0;
        // Components are ignored when either side is relative: the absolute one sorts last, and
        // two relative ones compare by their original text.
        if (!uri1.uri.isAbsolute() || !uri2.uri.isAbsolute()) {
            if (uri1.uri.isAbsolute()) {
                return 1;
            }
            if (uri2.uri.isAbsolute()) {
                return -1;
            }
            return compareText(uri1.original, uri2.original, ignoreCase);
        }
        return compareText(uri1.getComponents(components, format), uri2.getComponents(components, format), ignoreCase);
    }

    private String getComponents(int components, int format) {
        boolean escaped = format == 1;
        StringBuilder builder = new StringBuilder();
        // The scheme part ends with ':', and no "//" is added before the host.
        if ((components & 1) != 0 && uri.getScheme() != null) {
            builder.append(uri.getScheme()).append(':');
        }
        if ((components & 2) != 0) {
            append(builder, escaped ? uri.getRawUserInfo() : uri.getUserInfo());
        }
        if ((components & 4) != 0) {
            append(builder, uri.getHost());
        }
        if ((components & 8) != 0 && uri.getPort() != -1) {
            builder.append(':').append(uri.getPort());
        }
        if ((components & 16) != 0) {
            append(builder, escaped ? uri.getRawPath() : uri.getPath());
        }
        // Presence is tested on the raw query, and the decoded form is appended when format is not
        // 1.
        if ((components & 32) != 0 && uri.getRawQuery() != null) {
            builder.append('?').append(escaped ? uri.getRawQuery() : uri.getQuery());
        }
        if ((components & 64) != 0 && uri.getRawFragment() != null) {
            builder.append('#').append(escaped ? uri.getRawFragment() : uri.getFragment());
        }
        return builder.toString();
    }

    private static void append(StringBuilder builder, String value) {
        if (value != null) {
            builder.append(value);
        }
    }

    private static int compareText(String a, String b, boolean ignoreCase) {
        int result = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(result);
    }

    /** The URI schemes that have their own names (RFC 3986 and the schemes registered beside it). */
    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_FTP = "ftp";
    public static final String SCHEME_GOPHER = "gopher";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_MAILTO = "mailto";
    public static final String SCHEME_NET_PIPE = "net.pipe";
    public static final String SCHEME_NET_TCP = "net.tcp";
    public static final String SCHEME_NEWS = "news";
    public static final String SCHEME_NNTP = "nntp";

    /** The characters a URI may not hold as they are (RFC 3986): they are written as %XX escapes. */
    public static final String UNSAFE_CHARS = " \"<>\\^`{|}";

    /** The characters with a meaning of their own in a URI: their escapes stay unless asked for. */
    private static final String RESERVED_CHARS = ":/?#[]@!$&'()*+,;=%";

    /** The text the URI was made from. */
    public String getOriginalString() {
        return original;
    }

    public String getScheme() {
        return uri.getScheme();
    }

    /** The port of the scheme's parser, -1 for a scheme that has none. */
    public static int getDefaultPort(String scheme) {
        UriParser parser = UriParser.getParser(scheme);
        // A scheme with no registered parser also gets -1.
        return parser == null ? -1 : parser.getPort();
    }

    /** What follows the scheme name: ":" for the schemes with no authority, else "://". */
    public static String getSchemeDelimiter(String scheme) {
        if (SCHEME_MAILTO.equalsIgnoreCase(scheme) || SCHEME_NEWS.equalsIgnoreCase(scheme)) {
            return ":";
        }
        return "://";
    }

    /** The value with each character of unsafeChars, each control character and each non-ASCII one as %XX escapes of its UTF-8 bytes. */
    public static String escapeString(String value, String unsafeChars) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters below 0x20, DEL and everything above ASCII are always escaped,
            // whatever unsafeChars holds.
            if (c < 0x20 || c >= 0x7f || unsafeChars.indexOf(c) >= 0) {
                // A high surrogate takes its partner along, so the pair encodes as one four-byte
                // UTF-8 sequence. "é" alone gives "%C3%A9".
                int end = Character.isHighSurrogate(c) && i + 1 < value.length() ? i + 2 : i + 1;
                for (byte b : value.substring(i, end).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    builder.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
                // Skips the characters just encoded; the loop's i++ supplies the final step.
                i = end - 1;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** The value with its %XX escapes decoded as UTF-8; escapes of reserved characters are decoded only when reserved is true. */
    public static String unescapeString(String value, boolean reserved) {
        // keepInvalid is true here, so a stray '%' is copied and no format error is thrown.
        return unescape(value, reserved, true);
    }

    /** The value with all its %XX escapes decoded as UTF-8; a '%' that starts no escape stays when keepInvalid, else it is a format error. */
    public static String unescapeDataString(String value, boolean keepInvalid) {
        return unescape(value, true, keepInvalid);
    }

    private static String unescape(String value, boolean reserved, boolean keepInvalid) {
        StringBuilder builder = new StringBuilder();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            // A '%' needs two more characters after it. "%4" at the end of the text leaves high at
            // -1 and counts as invalid.
            int high = c == '%' && i + 2 < value.length() ? Character.digit(value.charAt(i + 1), 16) : -1;
            int low = high >= 0 ? Character.digit(value.charAt(i + 2), 16) : -1;
            if (c == '%' && low < 0 && !keepInvalid) {
                throw new com.aspose.tasks.exceptions.UriFormatException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
            }
            int b = (high << 4) | low;
            // Escapes of characters in RESERVED_CHARS stay encoded unless reserved is true.
            // Because '%' is in that set, "%2541" stays "%2541" rather than turning into a new
            // escape "%41".
            if (low >= 0 && (reserved || b >= 0x80 || RESERVED_CHARS.indexOf((char) b) < 0)) {
                // Bytes are buffered so that a multi-byte sequence such as "%C3%A9" decodes
                // together as "é".
                bytes.write(b);
                i += 3;
                continue;
            }
            // The buffer is flushed before any literal character so the output keeps its order.
            // Malformed UTF-8 becomes U+FFFD.
            if (bytes.size() > 0) {
                builder.append(new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                bytes.reset();
            }
            builder.append(c);
            i++;
        }
        if (bytes.size() > 0) {
            builder.append(new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Returns the original text, not a normalized form.
        return original;
    }
}
