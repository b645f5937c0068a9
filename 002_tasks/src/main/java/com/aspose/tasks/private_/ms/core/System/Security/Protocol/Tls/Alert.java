/*
 * Holds a TLS alert as a level byte and a description byte, and maps description codes to a level
 * and to readable text. The one-argument constructor derives the level from the description
 * through levelOf. describe is a static lookup that turns a code into text.
 */
package com.aspose.tasks.private_.ms.core.System.Security.Protocol.Tls;

/**
 * A TLS alert: its level (1 warning, 2 fatal) and its description code, as RFC 5246 numbers them.
 */
public final class Alert
{
  private final byte level;
  private final byte description;

  Alert(byte level, byte description)
  {
    this.level = level;
    this.description = description;
  }

  /**
   * The level follows from the description: close notify, user canceled and no renegotiation are
   * warnings, every other alert is fatal.
   */
  Alert(byte description)
  {
    this(levelOf(description), description);
  }

  private static byte levelOf(byte description)
  {
    // Example: description 90 gives level 1 (warning), while 40 gives 2 (fatal). Any code not
    // listed, including unknown ones, also gives 2.
    switch (description)
    {
      case 0:
      case 90:
      case 100:
        return 1;
      default:
        return 2;
    }
  }

  static String describe(byte description)
  {
    // Codes are signed bytes, so values above 127 arrive negative and, like any code not listed
    // here, give "Unknown alert".
    switch (description)
    {
      case 0:
        return "Close notify";
      case 10:
        return "Unexpected message";
      case 20:
        return "Bad record MAC";
      case 21:
        return "Decryption failed";
      case 22:
        return "Record overflow";
      case 30:
        return "Decompression failure";
      case 40:
        return "Handshake failure";
      case 41:
        return "No certificate";
      case 42:
        return "Bad certificate";
      case 43:
        return "Unsupported certificate";
      case 44:
        return "Certificate revoked";
      case 45:
        return "Certificate expired";
      case 46:
        return "Certificate unknown";
      case 47:
        return "Illegal parameter";
      case 48:
        return "Unknown certificate authority";
      case 49:
        return "Access denied";
      case 50:
        return "Decode error";
      case 51:
        return "Decrypt error";
      case 60:
        return "Export restriction";
      case 70:
        return "Protocol version";
      case 71:
        return "Insufficient security";
      case 80:
        return "Internal error";
      case 90:
        return "User canceled";
      case 100:
        return "No renegotiation";
      default:
        return "Unknown alert";
    }
  }
}
