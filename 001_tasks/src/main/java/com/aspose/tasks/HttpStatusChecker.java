/*
 * Wraps a response that exposes a status code and a content stream. It answers status checks and
 * extracts integer IDs from the XML content. readIds copies the content once into a memory buffer,
 * then runs three passes over it. Each pass rewinds the buffer and opens its own XmlReader, so the
 * call order fixes the order of IDs in the result. The first pass adds every matching numeric
 * attribute, the second adds one element value unless already present, and the third adds 401 when
 * a specific element holds a specific text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlReader;

class HttpStatusChecker {
    /**
     * Stays null when the protected constructor is used. Only isMissing is meaningful in that
     * state; the other members dereference it.
     */
    private IndexedSource2 response;

    public HttpStatusChecker(IndexedSource2 response) {
        this.response = response;
    }

    protected HttpStatusChecker() {
    }

    protected InputStream2 getContent() {
        return this.response.getSource();
    }

    public boolean isUnauthorized() {
        // Both 401 and 403 count as unauthorized.
        return this.response.getIndex() == 403 || this.response.getIndex() == 401;
    }

    public boolean isServerError() {
        return this.response.getIndex() == 500;
    }

    public boolean isMissing() {
        return this.response == null;
    }

    private static void addAuthFailure(MemoryStream buffer, IntegerListHolder result) {
        // Each pass must rewind, because the previous pass or the copy leaves the position at the
        // end.
        buffer.seek(0L, 0);
        XmlReader reader = XmlReader.create(buffer);

        try {
            if (XmlPathMatcher.matchPath(reader, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})) && StringUtil.areEqual(reader.readElementString(), StringDecoder.decode(new byte[] {}), (short)3)) {
                // No duplicate check here, so 401 can appear twice if an earlier pass already
                // added it.
                result.getValues().addItem(401);
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }

        }

    }

    private static void addNumericIds(MemoryStream buffer, IntegerListHolder result) {
        buffer.seek(0L, 0);
        XmlReader reader = XmlReader.create(buffer);

        try {
            // Each matchPath call advances to the next match, so every matching element is
            // visited. Duplicates are kept.
            while(XmlPathMatcher.matchPath(reader, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))) {
                int id = 0;
                boolean parsed = false;
                int[] parsedId = new int[] { 0 };
                // If the attribute is absent or not an integer, parsing is skipped and that
                // element adds nothing.
                parsed = reader.moveToAttribute(StringDecoder.decode(new byte[] {})) && IntParser.tryParse(reader.getValue(), parsedId);
                int value = parsedId[0];
                if (parsed) {
                    result.getValues().addItem(value);
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }

        }

    }

    private static void addUniqueId(MemoryStream buffer, IntegerListHolder result) {
        buffer.seek(0L, 0);
        XmlReader reader = XmlReader.create(buffer);

        try {
            if (XmlPathMatcher.matchPath(reader, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))) {
                int value = reader.readElementContentAsInt();
                // Only this pass avoids duplicates: a value already added by addNumericIds is not
                // added again.
                if (!result.getValues().containsItem(value)) {
                    result.getValues().addItem(value);
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }

        }

    }

    public final IntegerListHolder readIds() {
        InputStream2 content = this.getContent();
        IntegerListHolder result = new IntegerListHolder();
        MemoryStream buffer = new MemoryStream();

        try {
            // Copying into memory lets the same data be read three times, once per pass.
            StreamUtil.copyStream(content, buffer);
            addNumericIds(buffer, result);
            addUniqueId(buffer, result);
            addAuthFailure(buffer, result);
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }

        }

        return result;
    }
}
