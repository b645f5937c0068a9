/*
 * Pairs each supported RSA signing scheme with its hash name, its key length in bytes and its
 * certificate names. fromKeyBytes picks a scheme by comparing the key array length with
 * getKeySize. So a 256-byte key gives SHA256withRSA2048 and a 128-byte key gives SHA1withRSA1024.
 */
package com.aspose.tasks;

enum SignatureAlgorithm {
    SHA1withRSA1024 {
        @Override
        String getHashName() {
            return StringDecoder.decode(new byte[]{});
        }

        @Override
        int getKeySize() {
            return 128;
        }

        @Override
        String getCertificateName(boolean flag) {
            // The flag chooses between two certificate names held in StringTable2.
            return flag ? StringTable2.sha1FlagSetName : StringTable2.sha1Name;
        }
    },
    SHA256withRSA2048 {
        @Override
        String getHashName() {
            return StringDecoder.decode(new byte[]{});
        }

        @Override
        int getKeySize() {
            return 256;
        }

        @Override
        String getCertificateName(boolean b) {
            return b ? StringTable2.sha256FlagSetName : StringTable2.sha256Name;
        }
    };

    public static SignatureAlgorithm[] copyValues() {
        return (SignatureAlgorithm[]) values().clone();
    }

    abstract String getHashName();

    abstract int getKeySize();

    abstract String getCertificateName(boolean flag);

    static SignatureAlgorithm fromKeyBytes(byte[] keyBytes) {
        SignatureAlgorithm[] algorithmList = SignatureAlgorithm.copyValues();

        for (SignatureAlgorithm algorithm : algorithmList) {
            if (algorithm.getKeySize() == keyBytes.length) {
                return algorithm;
            }
        }

        // Any other key length, including an empty array, raises SecurityException with the length
        // appended.
        throw new SecurityException(StringDecoder.decode(new byte[]{}) + keyBytes.length);
    }
}
