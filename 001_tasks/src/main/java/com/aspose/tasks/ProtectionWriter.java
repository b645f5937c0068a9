/*
 * Protects the entries of a compound document with a password. The constructor builds cipher
 * settings, derives a password cipher from them and sizes blocks from the symmetric cipher.
 * handleCalendar walks directory entries and attaches an EntryProcessor to each stream whose
 * format is hidden or locked, so the stream's bytes are keyed and/or encrypted when they are later
 * serialized. handleRecord rewrites a record's block table to mark it encrypted and to hold the
 * XML encryption header, or clears those blocks when not encrypted.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ProtectionWriter extends ChecksumCodec implements TaskEventListener {
   private final SymmetricCipher cipher3;
   private final PasswordCipher encryptionInfo;

   public ProtectionWriter(String password, byte type) {
      this(password, type, new RandomByteAllocator());
   }

   /**
    * Order matters: the cipher settings must be set before the password cipher reads the target,
    * and setHashes runs last because it needs encryptionInfo. The checksum is the block size
    * divided by 8, so a block size of 128 gives 16.
    */
   public ProtectionWriter(String password, byte type, LongByteEncoder encoder) {
      super(type);
      this.setCipher(createCipherSettings(encoder));
      this.encryptionInfo = new PasswordCipher(password, this.getCipher().getTarget());
      this.cipher3 = this.getCipher().getSource().toCipher();
      this.setChecksum(this.cipher3.getBlockSize() / 8);
      this.getCipher().getTarget().setHashes(this.encryptionInfo, this.getCipher().getSource().getSpinCount(), encoder);
   }

   /**
    * Returns an empty array for null or empty input. Otherwise the output is the plain length,
    * then the data encrypted block by block. Every segment uses the same derived key, but its IV
    * comes from transformWithHeader applied to the settings and the segment counter's bytes.
    */
   private byte[] encryptStream(FlagSettings settings, byte[] data) {
      if (data != null && data.length != 0) {
         // Rounds up to a whole number of blocks plus the 8-byte prefix, e.g. 10 bytes with
         // 16-byte blocks gives 16 + 8 = 24.
         int size = ByteArrays.roundUpToMultiple(data.length, this.getChecksum()) + 8;
         byte[] result = new byte[size];
         // the first 8 bytes hold the length of the plain data
         ByteWriter.writeInt32(data.length, result, 0);
         ArrayHelper.copy(ArrayHelper.wrap(data), 0, ArrayHelper.wrap(result), 8, data.length);
         long segment = 0L;
         CryptoTransform transform = null;

         // Each step encrypts one full block from data into result at the same offset shifted by
         // 8, and advances by the number of bytes the transform reports.
         for (int offset = 0; offset < data.length; offset += transform.transformBlock(data, offset, this.getChecksum(), result, offset + 8)) {
            // a fresh transform is created for every 4096-byte segment
            if (offset % 4096 == 0) {
               byte[] segmentBytes = ByteConverter.getBytes(segment);
               byte[] key = this.encryptionInfo.deriveKeyThree();
               byte[] iv = this.transformWithHeader(settings, segmentBytes);
               transform = this.cipher3.createEncryptor(key, iv);
               ++segment;
            }

            if (transform == null) {
               throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // A trailing partial block goes through transformFinalBlock and ends the loop; when
            // the length is an exact multiple of the block size the loop ends without this branch.
            if (offset + this.getChecksum() > data.length) {
               byte[] lastBlock = transform.transformFinalBlock(data, offset, data.length - offset);
               ArrayHelper.copy(ArrayHelper.wrap(lastBlock), 0, ArrayHelper.wrap(result), offset + 8, lastBlock.length);
               break;
            }
         }

         return result;
      } else {
         return ArrayUtils.emptyBytes();
      }
   }

   /**
    * Assembles the XML description of the encryption: a declaration, a root element carrying
    * namespace and attributes, then the source cipher's element and the target's key data element.
    */
   private XmlDocument buildEncryptionInfo() {
      String namespaceUri = StringDecoder.decode(new byte[]{});
      XmlDocument document = new XmlDocument();
      document.appendChild(document.createXmlDeclaration(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
      XmlElement root = document.createElement(StringDecoder.decode(new byte[]{}), namespaceUri);
      root.setAttribute(StringDecoder.decode(new byte[]{}), namespaceUri);
      root.setAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      root.setAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      root.appendChild(this.getCipher().getSource().write(document));
      root.appendChild(this.getCipher().getTarget().buildXml(document));
      document.appendChild(root);
      return document;
   }

   /**
    * Lays out an 8-byte prefix ahead of the XML text in the default encoding: row as int16 at 0,
    * column as int16 at 2, and the constant 64 as int32 at 4.
    */
   final byte[] getEncryptionHeader() {
      XmlDocument document = this.buildEncryptionInfo();
      byte[] xml = Encoding.getDefault().getBytes(document.getOuterXml());
      byte[] header = new byte[xml.length + 8];
      ArrayHelper.copy(ArrayHelper.wrap(xml), 0, ArrayHelper.wrap(header), 8, xml.length);
      ByteWriter.writeInt16(this.getCipher().getRow() & '\uffff', header, 0);
      ByteWriter.writeInt16(this.getCipher().getColumn() & '\uffff', header, 2);
      ByteWriter.writeInt32(64, header, 4);
      return header;
   }

   private static LayoutEntry createCipherSettings(LongByteEncoder encoder) {
      EncryptionHeader keyData = EncryptionHeader.generate(encoder);
      EncryptionInfo passwordKey = EncryptionInfo.create(encoder);
      return new LayoutEntry(4, 4, keyData, passwordKey);
   }

   /**
    * Serializer installed on a stream so its bytes are transformed only at serialization time.
    * Keying is applied before encryption, so a stream that is both locked and hidden is keyed
    * first and the keyed bytes are encrypted.
    */
   private static final class EntryProcessor implements BlobSerializer {
      private final FlagSettings settings;
      private final ProtectionWriter owner;

      public EntryProcessor(ProtectionWriter owner, FlagSettings settings) {
         if (settings == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
         } else if (owner == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
         } else {
            this.owner = owner;
            this.settings = settings;
         }
      }

      @Override
      public final byte[] serialize(CachedBytes stream) {
         byte[] data = stream.getData();
         if (this.settings.isLocked()) {
            data = this.owner.applyKey(data);
         }

         if (this.settings.isHidden()) {
            data = this.owner.encryptStream(this.settings, data);
         }

         return data;
      }
   }

   /**
    * Streams without a format, or whose format is neither hidden nor locked, keep their existing
    * provider.
    */
   private void processEntry(DirectoryEntry entry, CachedBytes stream) {
      FlagSettings settings = FieldTypeMapper.createFormat(entry, stream);
      if (settings != null) {
         if (settings.isHidden() || settings.isLocked()) {
            stream.setProvider(new EntryProcessor(this, settings));
         }
      }
   }

   @Override
   public final void handleCalendar(DirectoryEntry entry) {
      Iterator iterator = entry.getChildren().iterator();
      try {
         while (iterator.hasNext()) {
            NamedNode node = (NamedNode) iterator.next();
            DirectoryEntry child = TypeUtil.as(node, DirectoryEntry.class);
            if (child != null && !FieldTypeMapper.isNumeric(entry)) {
               this.handleCalendar(child);
               continue;
            }

            CachedBytes stream = TypeUtil.as(node, CachedBytes.class);
            if (stream == null) {
               continue;
            }

            this.processEntry(entry, stream);
         }
      } finally {
         // The iterator is disposed even if processing throws, when it supports disposal.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator) iterator).dispose();
         }
      }
   }

   @Override
   public final void handleRecord(CachedBytes stream, boolean encrypted) {
      BlockTable table = new BlockTable(stream.getData());
      if (encrypted) {
         table.setBlock(893386752, 0, new byte[]{(byte)1});
         table.setBlock(893386756, 0, this.getEncryptionHeader());
      } else {
         table.setBlock(893386752, 0, new byte[]{(byte)0});
         table.setBlock(893386759, 0, null);
         table.setBlock(893386756, 0, null);
      }

      stream.setData(table.toBytes());
   }
}
