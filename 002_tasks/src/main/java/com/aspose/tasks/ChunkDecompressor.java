package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.arrays.PrimitiveArrays;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ChunkDecompressor
{
    private final byte[] compressedChunk;
    private final ItemList<Byte> decompressedChunk = new ItemList<Byte>();
    private final int length;
    private byte flagByte;
    private int matchStart;
    private int position;
    private int chunkEnd;
    private int decompressedStart;

    ChunkDecompressor(byte[] data)
    {
        // length of the compressed data
        length = data.length;

        // prepare compressed chunk
        this.compressedChunk = data;
    }

    private int decompressedLength;

    /**
     Appends a set number of bytes, copied from a source position, to the end of the decompressed data.
    */
    private void copyBack(int sourceIndex, int count)
    {
        for (int ix = 1; ix <= count; ix++) {
            decompressedChunk.addItem(decompressedChunk.get(sourceIndex));

            sourceIndex++;
        }
    }

    private int[] computeOffsetMasks()
    {
        int differenceTemp = decompressedLength - decompressedStart;
        int offsetMask;
        int lengthMask;
        int maxMask = 65535;
        int numBits;
        double logDouble = MathHelper.logBase(differenceTemp, 2.0);
        double flooredLogDouble = MathHelper.truncate(logDouble);
        int ceilLog;

        // round the logarithm up
        if (logDouble - flooredLogDouble > 0.0) {
            ceilLog = TypeUtil.toInt(Double.valueOf(flooredLogDouble), 14) + 1;
        }
        else {
            ceilLog = TypeUtil.toInt(Double.valueOf(flooredLogDouble), 14);
        }

        if (ceilLog > 4) {
            numBits = ceilLog;
        }
        else {
            numBits = 4;
        }

        lengthMask = maxMask >> numBits;
        offsetMask = (~lengthMask);
        return new int[] { lengthMask, offsetMask, numBits};
    }

    /**
     Decompress Chunk
    */
    final void decompress()
    {
        if (position < length && compressedChunk[position] == 1) {
            position++;

            while (position < length - 1) {
                matchStart = position;
                decodeToken();
            }
        }
        else {
            throw new InvalidOperationException();
        }
    }

    private void decodeToken()
    {
        final int headerOffset = 2; // Number of bytes to offset from the start of the chunk to the start of the header field.
        int compressedTokenLength = readTokenLength(ArrayHelper.asList(ArrayHelper.wrap(compressedChunk)), matchStart);

        if (compressedTokenLength > length - matchStart) {
            // there is nothing more to decompress
            position = length;
            return;
        }

        boolean compressed = isCompressedToken(ArrayHelper.asList(ArrayHelper.wrap(compressedChunk)), matchStart);

        // where the decompressed chunk begins
        decompressedStart = decompressedLength;
        chunkEnd = length < matchStart + compressedTokenLength ? length : matchStart + compressedTokenLength;

        position = matchStart + headerOffset;

        if (compressed) {
            while (position < chunkEnd) {
                decodeTokens();
            }
        }
        else {
            copyLiteral();
        }
    }

    /**
     Copies up to 4096 bytes from one spot in the chunk to the decompressed chunk.
    */
    private void copyLiteral()
    {
        final int maxLiteralBytes = 4096; // Maximum number of literal bytes to copy at a time.
        int byteCount; // Number of bytes to copy.

        for (byteCount = 0; byteCount < maxLiteralBytes && position < length; byteCount++) {
            decompressedChunk.addItem(compressedChunk[position]);
            position++;
        }

        decompressedLength += byteCount;
    }

    // Decodes the compressed tokens from the chunk
    private void decodeTokens()
    {
        final int maxTokenCount = 7; // Maximum number of tokens in the bitmask.
        flagByte = compressedChunk[position];
        position++;

        if (position < chunkEnd) {
            for (int ixToken = 0; ixToken <= maxTokenCount; ixToken++) {
                if (position < chunkEnd) {
                    decodeFlagToken(ixToken);
                }
                else {
                    break;
                }
            }
        }
    }

    private void decodeFlagToken(int tokenPosition)
    {
        final int tokenLength = 2; // Length of the token.

        if (getFlagBit(tokenPosition) == 0) {
            // dump a single byte
            decompressedChunk.addItem(compressedChunk[position]);
            decompressedLength++;
            position++;
        }
        else {
            // handle the back pointer
            if (position + tokenLength > length) {
                throw new InvalidOperationException();
            }
            byte[] token = new byte[tokenLength]; // Array for the token.
            token[0] = compressedChunk[position++];
            token[1] = compressedChunk[position++];
            int[] backWardLen = decodeOffsetAndLength(token); // Offset, and length
            if (backWardLen[1] > decompressedLength || decompressedLength > decompressedChunk.size()) {
                throw new InvalidOperationException();
            }
            copyBack(decompressedLength - backWardLen[1], backWardLen[0]);
            decompressedLength += backWardLen[0];
        }
    }

    // Gets the value of the supplied bit within the flag byte.
    // <param name="bit">The bit position to evaluate.</param>
    // <returns>An int of the bit value.</returns>
    private int getFlagBit(int bit) // Int32
    {
        return ((flagByte & (int) 0xFF) >> bit) & (int) 0x1;
    }

    // Checks whether the chunk header marks the chunk as compressed.
    private boolean isCompressedToken(Collection2<Byte> tokenTemp, int startTokenRead)
    {
        final int headerPosition = 1; // Position of the header field within the token
        final byte mask = (byte) 0x80; // Mask to and with the header to check whether the token is compressed

        return ((tokenTemp.get(startTokenRead + headerPosition) & (int) 0xFF) & mask & 0xFF) == (mask & 0xFF);
    }

    private int readTokenLength(Collection2<Byte> tokenTemp, int startTokenRead) // Int32
    {
        final int headerPosition = 0; // Position of the header field within the token.
        final int maskLength = 4; // Length of the bitmask in bits.
        final int tokenBitlength = 2; // Length of the token in bytes.
        final int offsetFromZeroBase = 3; // Added to the stored length.

        byte headerByte0 = tokenTemp.get(startTokenRead + headerPosition);
        byte headerByte1 = (byte) ((byte) ((tokenTemp.get(startTokenRead + headerPosition + 1)) & (int) 0xFF) & (byte) ((1 << maskLength) - 1));

        byte[] token = new byte[tokenBitlength]; // Array to hold the token
        token[0] = headerByte0;
        token[1] = headerByte1;
        int maskedValue = (int) BinaryConverter.readUnsignedLE(token, 0, token.length); // int
        return ((maskedValue & (int) 0xFFFF) + offsetFromZeroBase);
    }

    /**
     Gets a byte array of the decoded data read thus far.

     @return The byte array of data read thus far.
    */
    final byte[] toByteArray()
    {
        return PrimitiveArrays.toPrimitive(decompressedChunk.toArray(new Byte[0]));
    }

    private int[] decodeOffsetAndLength(byte[] input)
    {
        final int offsetZeroBasedIndex = 1;
        int masked = (int) BinaryConverter.readUnsignedLE(input, 0, input.length);

        int[] offsetMasks = computeOffsetMasks();

        int lengthMask = offsetMasks[0];
        int offsetMask = offsetMasks[1];
        int shift = offsetMasks[2];

        int returnLength = ((masked & lengthMask) & (int) 0xFFFF) + 3;
        int returnOffset = (((masked & offsetMask) >> (16 - shift)) & (int) 0xFFFF) + offsetZeroBasedIndex;

        return new int []{returnLength, returnOffset};
    }
}
