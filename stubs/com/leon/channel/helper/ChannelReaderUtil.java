// Stand-in for VasDolly (com.leon.channel.helper): reads the channel written into this app's APK.
// A v2-signed APK carries it as the ID-value pair 0x881155ff of the APK Signing Block; a v1 APK
// at the end of the ZIP comment as <channel bytes><length, 2 bytes LE>"ltlovezh". An APK with
// neither gives null.
package com.leon.channel.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {

    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final String V1_MAGIC = "ltlovezh";
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() != null ? context.getApplicationInfo().sourceDir : null;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            long eocd = findEndOfCentralDirectory(apk);
            if (eocd < 0) {
                return null;
            }
            String channel = readV2Channel(apk, readIntLE(apk, eocd + 16) & 0xffffffffL);
            return channel != null ? channel : readV1Channel(apk, eocd);
        } catch (IOException e) {
            return null;
        }
    }

    private static long findEndOfCentralDirectory(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xffff; pos--) {
            if (readIntLE(apk, pos) == 0x06054b50 && pos + 22 + readShortLE(apk, pos + 20) == length) {
                return pos;
            }
        }
        return -1;
    }

    private static String readV2Channel(RandomAccessFile apk, long centralDirOffset) throws IOException {
        if (centralDirOffset < 32) {
            return null;
        }
        byte[] magic = new byte[16];
        apk.seek(centralDirOffset - 16);
        apk.readFully(magic);
        if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = readLongLE(apk, centralDirOffset - 24);
        if (blockSize < 24 || blockSize > centralDirOffset - 8) {
            return null;
        }
        long pos = centralDirOffset - blockSize;
        long end = centralDirOffset - 24;
        while (pos + 12 <= end) {
            long pairLength = readLongLE(apk, pos);
            int id = readIntLE(apk, pos + 8);
            if (pairLength < 4 || pos + 8 + pairLength > end) {
                return null;
            }
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairLength - 4)];
                apk.seek(pos + 12);
                apk.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairLength;
        }
        return null;
    }

    private static String readV1Channel(RandomAccessFile apk, long eocd) throws IOException {
        int commentLength = readShortLE(apk, eocd + 20);
        int magicLength = V1_MAGIC.length();
        if (commentLength < magicLength + 2) {
            return null;
        }
        long commentEnd = eocd + 22 + commentLength;
        byte[] magic = new byte[magicLength];
        apk.seek(commentEnd - magicLength);
        apk.readFully(magic);
        if (!V1_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        int channelLength = readShortLE(apk, commentEnd - magicLength - 2);
        if (channelLength + magicLength + 2 > commentLength) {
            return null;
        }
        byte[] channel = new byte[channelLength];
        apk.seek(commentEnd - magicLength - 2 - channelLength);
        apk.readFully(channel);
        return new String(channel, StandardCharsets.UTF_8);
    }

    private static int readShortLE(RandomAccessFile apk, long pos) throws IOException {
        apk.seek(pos);
        return apk.read() | (apk.read() << 8);
    }

    private static int readIntLE(RandomAccessFile apk, long pos) throws IOException {
        return readShortLE(apk, pos) | (readShortLE(apk, pos + 2) << 16);
    }

    private static long readLongLE(RandomAccessFile apk, long pos) throws IOException {
        return (readIntLE(apk, pos) & 0xffffffffL) | ((long) readIntLE(apk, pos + 4) << 32);
    }
}
