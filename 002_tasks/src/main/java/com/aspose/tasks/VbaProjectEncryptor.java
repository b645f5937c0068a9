/*
 * Encrypts the streams of a storage tree with a password-derived key and writes the matching
 * header data. Construction builds the codec, derives keys from the password and sets the block
 * size. setProject walks the tree and gives each stream whose format is expanded or hidden a
 * PayloadEncryptor. When that stream is serialized, the encryptor applies the key and/or the block
 * encryption. applyState writes or clears the header blocks in a byte blob, depending on the
 * encrypted flag.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.crypto.SymmetricCipher;
import com.aspose.tasks.private_.crypto.CryptoTransform;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class VbaProjectEncryptor extends PackedDataBlock implements ProjectStateHandler {
    private final SymmetricCipher cipher;
    private final EncryptedStreamReader passwordKey;

    /**
     * Uses a RandomByteAllocator as the source of key material for the codec and key derivation.
     */
    public VbaProjectEncryptor(String password, byte mode) {
        this(password, mode, (new RandomByteAllocator()));
    }

    public VbaProjectEncryptor(String password, byte mode, LongByteEncoder blockSource) {
        super(mode);
        // The codec must be set first: the password key, the cipher and the key derivation below
        // all read it.
        this.setCodec(createCipher(blockSource));
        this.passwordKey = new EncryptedStreamReader(password, this.getCodec().getStyle());
        this.cipher = this.getCodec().getLayout().createCipher();
        // The cipher reports its block size in bits, so a 128-bit block gives a size of 16 bytes.
        this.setSize(this.cipher.getBlockSize() / 8);
        // Keys are derived last, after the password key and cipher exist, using the layout's spin
        // count and the same block source.
        this
                .getCodec()
                .getStyle()
                .deriveKeys(this.passwordKey, this.getCodec().getLayout().getSpinCount(), blockSource);
    }

    private byte[] encryptData(ParseFlags info, byte[] data) {
        // Null or empty input yields an empty array rather than a header with a zero length.
        if (data == null || data.length == 0) {
            return ArrayUtils.emptyBytes();
        }

        // 8-byte length prefix followed by the data padded to whole blocks
        int paddedLength = 8 + ByteArrays.roundUpToMultiple(data.length, this.getSize());
        byte[] result = new byte[paddedLength];
        // The original length fills the first 4 bytes and bytes 4–7 stay zero; for 20 bytes of
        // data and 16-byte blocks, result is 8 + 32 = 40 bytes.
        BinaryConverter.writeInt32(data.length, result, 0);
        ArrayHelper.copy(
                ArrayHelper.wrap(data),
                0,
                ArrayHelper.wrap(result),
                8,
                data.length);

        long blockIndex = 0;
        CryptoTransform transform = null;

        // The offset advances by the count transformBlock returns, so with 16-byte blocks it lands
        // exactly on 4096, 8192 and so on, where a new transform is made.
        for (int offset = 0; offset < data.length; offset += transform.transformBlock(data, offset, this.getSize(), result, offset + 8)) {
            // a new transform is created for every 4096-byte segment
            if (offset % 4096 == 0) {
                // The segment number is the IV input, so each 4096-byte segment is encrypted under
                // its own IV with the same derived key; blockIndex 0 covers bytes 0–4095.
                byte[] blockNumber = ByteConverter.getBytes(blockIndex);
                byte[] rootKey = this.passwordKey.deriveKeyC();
                byte[] iv = this.withHeader(info, blockNumber);
                transform = this.cipher.createEncryptor(rootKey, iv);
                blockIndex++;
            }

            if (transform == null) {
                throw new InvalidOperationException(StringDecoder
                        .decode(new byte[]{}));
            }

            // A block that would run past the data end is the last one: with 20 bytes and 16-byte
            // blocks, offset 16 sends the final 4 bytes through transformFinalBlock and ends the
            // loop.
            if (offset + this.getSize() > data.length) {
                byte[] finalBlock = transform.transformFinalBlock(data, offset, data.length - offset);
                ArrayHelper.copy(
                        ArrayHelper.wrap(finalBlock),
                        0,
                        ArrayHelper.wrap(result),
                        offset + 8,
                        finalBlock.length);
                break;
            }
        }

        return result;
    }

    /**
     * Builds the descriptor document: one leading node, then a root element with three attributes,
     * holding the layout XML and the style node in that order.
     */
    private XmlDocument buildEncryptionInfo() {
        var encNs = StringDecoder
                .decode(new byte[]{});
        var xmlDoc = new XmlDocument();
        xmlDoc.appendChild(xmlDoc.createElement(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})));
        XmlElement rootElement = xmlDoc.createElement(StringDecoder.decode(new byte[]{}), encNs);
        rootElement.setAttribute(
                StringDecoder.decode(new byte[]{}),
                encNs);
        rootElement.setAttribute(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        rootElement.setAttribute(
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        rootElement.appendChild(this.getCodec().getLayout().buildXml(xmlDoc));
        rootElement.appendChild(this.getCodec().getStyle().toNode(xmlDoc));
        xmlDoc.appendChild(rootElement);
        return xmlDoc;
    }

    final byte[] buildHeader() {
        XmlDocument xmlDoc = this.buildEncryptionInfo();
        byte[] xmlText = Encoding
                .getUTF8()
                .getBytes(xmlDoc.getOuterXml());
        // The first 8 bytes are reserved for the fixed fields written below, and the UTF-8 XML
        // text fills the rest.
        byte[] result = new byte[8 + xmlText.length];
        ArrayHelper.copy(
                ArrayHelper.wrap(xmlText),
                0,
                ArrayHelper.wrap(result),
                8,
                xmlText.length);

        // header: two 16-bit values, a 32-bit flag value, then the XML descriptor
        BinaryConverter.writeInt16(getCodec().getStartPos() & 0xFFFF, result, 0);
        BinaryConverter.writeInt16(this.getCodec().getEndPos() & 0xFFFF, result, 2);
        BinaryConverter.writeInt32(64, result, 4);
        return result;
    }

    /**
     * Both the info and the settings are created from the same block source.
     */
    private static PositionedSpan createCipher(LongByteEncoder blockSource) {
        EncryptionInfo encryptionInfo = EncryptionInfo.create(blockSource);
        EncryptionSettings encryptionSettings = EncryptionSettings.create(blockSource);
        return new PositionedSpan(4, 4, encryptionInfo, encryptionSettings);
    }

    private void processStream(StorageEntry storage, DynamicByteBlob stream) {
        ParseFlags stFmt = FieldTypeMapper
                .buildFormat(storage, stream);
        // Streams with no format, or whose format is neither expanded nor hidden, keep their
        // existing source and are written unchanged.
        if (stFmt != null && (stFmt.isExpanded() || stFmt.isHidden())) {
            stream.setSource(new PayloadEncryptor(this, stFmt));
        }
    }

    @Override
    public final void setProject(StorageEntry storage) {
        Iterator iterator = storage.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                NamedTreeNode namedTreeNode = (NamedTreeNode) iterator.next();
                StorageEntry nestedStorage = TypeUtil.as(namedTreeNode, StorageEntry.class);

                // Child storages are walked depth-first only when the current storage is not a
                // fixed type; otherwise they fall into the stream branch and are skipped unless
                // they are also a DynamicByteBlob.
                if (nestedStorage != null && !FieldTypeMapper.isFixedType(storage)) {
                    this.setProject(nestedStorage);
                } else {
                    DynamicByteBlob streamEntry = TypeUtil.as(namedTreeNode, DynamicByteBlob.class);
                    if (streamEntry == null) {
                        continue;
                    }

                    // The parent storage, not the stream, is passed as the context for building
                    // the stream's format.
                    processStream(storage, streamEntry);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public final void applyState(DynamicByteBlob byteBlob, boolean encrypted) {
        // The blob's current data is loaded into a block table, changed, and written back with
        // toBytes.
        BlockTable writer = new BlockTable(byteBlob.getData());
        if (encrypted) {
            // Encrypting sets block 893386752 to 1 and stores the freshly built header in block
            // 893386756.
            writer.setBlock(893386752, 0, new byte[]{1});
            writer.setBlock(893386756, 0, this.buildHeader());
        } else {
            // Decrypting sets the flag block to 0 and passes null for blocks 893386759 and
            // 893386756.
            writer.setBlock(893386752, 0, new byte[]{0});
            writer.setBlock(893386759, 0, null);
            writer.setBlock(893386756, 0, null);
        }

        byteBlob.setData(writer.toBytes());
    }

    /**
     * Serializer installed as a stream's source; it holds the stream's format and the encryptor
     * that owns the keys.
     */
    private static final class PayloadEncryptor implements Serializer {
        private final ParseFlags key;
        private final VbaProjectEncryptor owner;

        public PayloadEncryptor(VbaProjectEncryptor projectEncryptor, ParseFlags key) {
            // The format is checked first, so when both arguments are null the exception is raised
            // for it.
            if (key == null) {
                throw new ArgumentNullException(StringDecoder.decode(
                        new byte[]{}));
            } else if (projectEncryptor == null) {
                throw new ArgumentNullException(StringDecoder.decode(
                        new byte[]{}));
            } else {
                this.owner = projectEncryptor;
                this.key = key;
            }
        }

        @Override
        public final byte[] serialize(DynamicByteBlob byteBlob) {
            // With a hidden format the key is applied first; with an expanded format the block
            // encryption then runs on that output, so with both set the stream gets both steps in
            // this order.
            byte[] result = byteBlob.getData();
            if (key.isHidden()) {
                result = owner.applyKey(result);
            }

            if (key.isExpanded()) {
                result = owner.encryptData(key, result);
            }

            return result;
        }
    }
}
