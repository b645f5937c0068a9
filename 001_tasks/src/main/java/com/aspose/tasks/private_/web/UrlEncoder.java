/*
 * Percent-encodes text for URLs with java.net.URLEncoder over UTF-8, where a space becomes a plus
 * sign.
 */
package com.aspose.tasks.private_.web;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes a text for a URL: UTF-8 bytes, with the characters that a URL reserves escaped as %XX.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
