package com.net.http;

import java.util.Random;

/**
 * Multipart form body whose file parts (MultipartPart) each write a header, the file and a line
 * end, counting every byte written.
 */
class SimpleMultipartEntity {

    static final byte[] crlf = "\r\n".getBytes();
    static final byte[] lineEnd = crlf;

    private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toCharArray();

    /**
     * The boundary line that opens each part.
     */
    final byte[] boundary;
    long bytesWritten = 0;

    SimpleMultipartEntity() {
        StringBuilder text = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            text.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = ("--" + text + "\r\n").getBytes();
    }

    byte[] dispositionHeader(String key, String fileName) {
        return ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n")
                .getBytes();
    }

    /**
     * Left open: crlf ends this line and lineEnd then adds the blank line before the file.
     */
    static byte[] contentTypeHeader(SimpleMultipartEntity owner, String type) {
        return ("Content-Type: " + type).getBytes();
    }

    static void updateProgress(SimpleMultipartEntity owner, long count) {
        owner.bytesWritten += count;
    }
}
