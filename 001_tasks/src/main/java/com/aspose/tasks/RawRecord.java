/*
 * Holds the byte arrays of one record together with the ByteArrayValueType it belongs to. The
 * arrays are stored exactly as passed, without copying, and only the owner can change after
 * construction.
 */
package com.aspose.tasks;

final class RawRecord {
   private byte[] trailer;
   private byte[] extraData;
   private byte[] header;
   private byte[] data;
   private ByteArrayValueType owner;

   public RawRecord(byte[] data, byte[] header, byte[] extraData, byte[] trailer, ByteArrayValueType owner) {
      this.setExtraData(extraData);
      this.setTrailer(trailer);
      this.setData(data);
      this.setHeader(header);
      this.setOwner(owner);
   }

   /**
    * Leaves trailer and extra data null, so callers of getTrailer and getExtraData must allow for
    * null.
    */
   public RawRecord(byte[] data, byte[] header, ByteArrayValueType owner) {
      this.setData(data);
      this.setHeader(header);
      this.setOwner(owner);
   }

   public final byte[] getTrailer() {
      return this.trailer;
   }

   private void setTrailer(byte[] value) {
      this.trailer = value;
   }

   public final byte[] getExtraData() {
      return this.extraData;
   }

   private void setExtraData(byte[] value) {
      this.extraData = value;
   }

   public final byte[] getHeader() {
      return this.header;
   }

   private void setHeader(byte[] value) {
      this.header = value;
   }

   public final byte[] getData() {
      return this.data;
   }

   private void setData(byte[] value) {
      this.data = value;
   }

   public final ByteArrayValueType getOwner() {
      return this.owner;
   }

   public final void setOwner(ByteArrayValueType value) {
      this.owner = value;
   }
}
