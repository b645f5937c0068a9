/*
 * Describes an XML schema error with its resource key, arguments, source URI, line, position and
 * the SchemaObject it concerns. Every constructor funnels into the seven-argument one, which
 * formats the message once from key and arguments only, sets a fixed error code and stores the
 * rest. Location and source can be changed afterwards through setPosition, setSource and
 * setSourceInfo; the message text never includes the location.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.conversion.SchemaObject;
import com.aspose.tasks.private_.xml.XmlResources;
import com.aspose.tasks.private_.runtime.NonSerializedAttribute;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.SerializableAttribute;

@SerializableAttribute
public class XmlSchemaException extends SystemException {
  private String resource;
  private String[] args;
  private String sourceUri;
  private int lineNumber;
  private int linePosition;
  /**
   * Marked non-serialized, unlike the other fields.
   */
  @NonSerializedAttribute
  private SchemaObject source;
  private String detailMessage;
  
  public XmlSchemaException() {
    // Null selects the default schema error text as the key.
    this((String)null);
  }
  
  public XmlSchemaException(String message) {
    this(message, (Exception)null, 0, 0);
  }
  
  public XmlSchemaException(String message, RuntimeException innerException) {
    this(message, innerException, 0, 0);
  }
  
  public XmlSchemaException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
    // A plain message becomes the argument of key {0}; null uses the default text as key, still
    // with a one-element array holding null.
    this((message == null) ? "A Schema error occurred." : "{0}", new String[] { message }, innerException, (String)null, lineNumber, linePosition, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, String[] args) {
    this(res, args, (RuntimeException)null, (String)null, 0, 0, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, String arg) {
    this(res, new String[] { arg }, (RuntimeException)null, (String)null, 0, 0, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
    this(res, new String[] { arg }, (RuntimeException)null, sourceUri, lineNumber, linePosition, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, String sourceUri, int lineNumber, int linePosition) {
    // TypeUtil.as on null gives a null typed as String[], selecting the array overload.
    this(res, TypeUtil.as((Object)null, String[].class), (RuntimeException)null, sourceUri, lineNumber, linePosition, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
    this(res, args, (RuntimeException)null, sourceUri, lineNumber, linePosition, (SchemaObject)null);
  }
  
  public XmlSchemaException(String res, SchemaObject source) {
    this(res, TypeUtil.as((Object)null, String[].class), source);
  }
  
  public XmlSchemaException(String res, String arg, SchemaObject source) {
    this(res, new String[] { arg }, source);
  }
  
  public XmlSchemaException(String res, String[] args, SchemaObject source) {
    // Location is copied from source at construction, so source must be non-null because its
    // getters run at once.
    this(res, args, (RuntimeException)null, source.getSourceUri(), source.getLineNumber(), source.getLinePosition(), source);
  }
  
  public XmlSchemaException(String res, String[] args, RuntimeException innerException, String sourceUri, int lineNumber, int linePosition, SchemaObject source) {
    // formatMessage is static because it runs inside the super call.
    super(formatMessage(res, args), innerException);
    this.setHResult(-2146232000);
    this.resource = res;
    this.args = args;
    this.sourceUri = sourceUri;
    this.lineNumber = lineNumber;
    this.linePosition = linePosition;
    this.source = source;
  }
  
  public static String formatMessage(String res, String[] args) {
    String str;
    try { str = XmlResources.getString(res, args);
       }catch(MissingManifestResourceException e) { str = StringUtil.concat(new String[] { "UNKNOWN(", res, ")" }); }
    return str;
  }
  
  public final String getResource() {
    return this.resource;
  }
  
  public final String[] getArgs() {
    // Returns the stored array itself, not a copy.
    return this.args;
  }  
  
  public final String getSourceUri() {
    return this.sourceUri;
  }
  
  public final int getLineNumber() {
    return this.lineNumber;
  }
  
  public final int getLinePosition() {
    return this.linePosition;
  }
  

  public final SchemaObject getSource() {
    return this.source;
  }
  
  public final void setPosition(String sourceUri, int lineNumber, int linePosition) {
    // Updates only the location fields; the message built at construction stays the same.
    this.sourceUri = sourceUri;
    this.lineNumber = lineNumber;
    this.linePosition = linePosition;
  }
  
  public final void setSource(SchemaObject source) {
    // Replaces source alone; URI, line and position keep their values, unlike setSourceInfo.
    this.source = source;
  }
  
  public final void setSourceInfo(SchemaObject source) {
    // Copies URI, line and position from source; a null source is stored before the first getter
    // call throws.
    this.source = source;
    this.sourceUri = source.getSourceUri();
    this.lineNumber = source.getLineNumber();
    this.linePosition = source.getLinePosition();
  }

  @Override
  public String getMessage() {
    return detailMessage == null ? super.getMessage() : detailMessage;
  }
}
