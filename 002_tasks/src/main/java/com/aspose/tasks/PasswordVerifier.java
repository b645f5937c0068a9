package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ByteConverter;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.o.CipherBlockFactory;
import com.aspose.tasks.private_.o.CipherTransform;
import com.aspose.tasks.private_.o.HashStorage;
import com.aspose.tasks.private_.encoding.Encodings;

final class PasswordVerifier implements Disposable {
    private final String password;
    private final FileHeaderReader2 header;
    private final CipherBlockFactory cipherFactory;
    private final HashStorage storage;
    private final long keyLength;
    private final byte[] keyPartInput = new byte[0];
    private final byte[] verifierInput = new byte[0];
    private final byte[] secondaryInput = new byte[0];
    private byte[] derivedKey;
    private byte[] keyPart;
    private byte[] keyVerifier;
    private byte[] secondaryKey;

    public PasswordVerifier(String password, FileHeaderReader2 header) {
        this.password = password;
        this.header = header;
        this.storage = header.createStorage();
        this.cipherFactory = header.createBlock();
        this.deriveKey();
        this.keyLength = ((long) header.getRecordCount() & 4294967295L) / 8L & 4294967295L;
    }

    private byte[] applyCipher(byte[] data, CipherTransform transform) {
        return transform.transform(data, 0, data.length);
    }

    private byte[] computeKeyPart() {
        if(this.keyPart == null) {
            byte[] block = this.encryptBlock(this.keyPartInput);
            CipherTransform transform = this.cipherFactory.createTransform(block, this.header.getPayload());
            this.keyPart = this.applyCipher(this.header.getKeyBytes(), transform);
        }

        return this.keyPart;
    }

    private byte[] computeKeyVerifier() {
        if(this.keyVerifier == null) {
            byte[] block = this.encryptBlock(this.verifierInput);
            CipherTransform transform = this.cipherFactory.createTransform(block, this.header.getPayload());
            this.keyVerifier = this.applyCipher(this.header.getSaltBytes(), transform);
        }

        return this.keyVerifier;
    }

    @Override
    public final void dispose() {
        this.storage.dispose();
        this.cipherFactory.dispose();
    }

    public final byte[] encryptBlock(byte[] blockKey) {
        return ByteArrayResizer.resize(this.storage.hash(ListUtils.concat(this.derivedKey, blockKey)), this.keyLength);
    }

    public final byte[] computeSecondaryKey() {
        if(this.secondaryKey != null) {
            return this.secondaryKey;
        } else {
            byte[] block = this.encryptBlock(this.secondaryInput);
            CipherTransform transform = this.cipherFactory.createTransform(block, this.header.getPayload());
            this.secondaryKey = this.applyCipher(this.header.getHashBytes(), transform);
            return this.secondaryKey;
        }
    }

    public final boolean verifyPassword() {
        HashStorage verifierHash = this.header.createStorage();

        boolean result;
        try {
            byte[] keyData = this.computeKeyPart();
            verifierHash.write(keyData, 0, keyData.length);
            byte[] expected = this.computeKeyVerifier();

            for(int i = 0; i < verifierHash.getHash().length; ++i) {
                if((expected[i] & 255) != (verifierHash.getHash()[i] & 255)) {
                    return false;
                }
            }

            result = true;
        } finally {
            if(verifierHash != null) {
                verifierHash.dispose();
            }

        }

        return result;
    }

    private void deriveKey() {
        byte[] passwordBytes = Encodings.getDefault().getBytes(this.password);
        byte[] hash = this.storage.hash(ListUtils.concat(this.header.getPayload(), passwordBytes));

        // Iterate the hash, prefixing each round with the iteration counter
        for(int i = 0; (long) i < ((long) this.header.getLastModified() & 4294967295L); ++i) {
            byte[] counter = ByteConverter.toBytes(i);
            hash = this.storage.hash(ListUtils.concat(counter, hash));
        }

        this.derivedKey = hash;
    }
}
