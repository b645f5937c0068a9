/*
 * Classifies UTF-16 chars by their top bits: high is U+D800–U+DBFF, low is U+DC00–U+DFFF, and
 * either is U+D800–U+DFFF.
 */
package com.aspose.tasks;

class SurrogateChars {
  public static boolean isHighSurrogate(char c) {
    return ((int) c) >> 10 == 54;
  }

  public static boolean isSurrogate(char c) {
    return ((int) c) >> 11 == 27;
  }

  public static boolean isLowSurrogate(char c) {
    return ((int) c) >> 10 == 55;
  }
}
