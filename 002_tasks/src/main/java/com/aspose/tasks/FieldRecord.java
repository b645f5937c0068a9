/*
 * Plain holder for the values one field row yields, filled in through setters by a reader. The
 * owner id is a boxed Integer so that null can mean "none"; the constructor sets it to null, and
 * hasOwnerId reports whether a reader has stored one since.
 */
package com.aspose.tasks;

class FieldRecord
{
	FieldRecord()
	{
	  setOwnerId((Integer)null);
	}
  final String getTitle()
  {
    return this.title;
  }
  final void setTitle(String value)
  {
    this.title = value;
  }
  private String title;

  final int getCode()
  {
    return this.code;
  }
  final void setCode(int value)
  {
    this.code = value;
  }
  private int code;

  final String getLabel()
  {
    return this.label;
  }
  final void setLabel(String value)
  {
    this.label = value;
  }
  private String label;

  final void setFlags(int value)
  {
    this.flags = value;
  }
  /**
   * Written through setFlags but never read back in this class.
   */
  private int flags;

  final int getWidth()
  {
    return this.width;
  }
  final void setWidth(int value)
  {
    this.width = value;
  }
  private int width;

  final Integer getOwnerId()
  {
    return this.ownerId;
  }
  final void setOwnerId(Integer value)
  {
    this.ownerId = value;
  }
  private Integer ownerId;

  final int getDepth()
  {
    return this.depth;
  }
  final void setDepth(int value)
  {
    this.depth = value;
  }
  private int depth;

  public final boolean hasOwnerId()
  {
	return getOwnerId() != null;
  }
}
