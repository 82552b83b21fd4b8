/*
 * One file part of a multipart request body that belongs to a SimpleMultipartEntity. The header
 * bytes (boundary, Content-Disposition, Content-Type and line breaks) are built once from the
 * owner's settings in the constructor. writeTo then streams the header, the file contents and a
 * closing line end, reporting each written byte count to the owner's progress.
 */
package com.net.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Multipart Part
 */
class MultipartPart {

    public byte[] header;
    public File file;
    final SimpleMultipartEntity owner;

    public MultipartPart(SimpleMultipartEntity owner,
            String key, File value, String type) {
        // owner must be assigned before buildHeader runs, because the header is built from the
        // owner's boundary and header helpers.
        this.owner = owner;
        header = buildHeader(key, value.getName(), type);
        file = value;
    }

    private byte[] buildHeader(String key, String value, String type) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(owner.boundary);
            baos.write(owner.dispositionHeader(key, value));
            baos.write(SimpleMultipartEntity.contentTypeHeader(owner, type));
            baos.write(SimpleMultipartEntity.crlf);
            baos.write(SimpleMultipartEntity.lineEnd);
        } catch (IOException e) {
            Log.e("SimpleMultipartEntity",
                    "createHeader ByteArrayOutputStream exception", e);
        }

        return baos.toByteArray();
    }

    public long getContentLength() {

        return file.length() + header.length;
    }

    public void writeTo(OutputStream outstream) throws IOException {
        outstream.write(header);
        SimpleMultipartEntity.updateProgress(owner, header.length);

        FileInputStream instream = new FileInputStream(this.file);
        try {
            // Copies in reads of at most 4096 bytes; for example, a 10,000-byte file read in full
            // buffers gives progress steps of 4096, 4096 and 1808.
            byte[] tmp = new byte[4096];
            int len = 0;
            while ((len = instream.read(tmp)) != -1) {
                outstream.write(tmp, 0, len);
                SimpleMultipartEntity.updateProgress(owner, len);
            }

            outstream.write(SimpleMultipartEntity.lineEnd);
            SimpleMultipartEntity.updateProgress(owner,
                    SimpleMultipartEntity.lineEnd.length);

            outstream.flush();
        } finally {
            // Closed also when reading or writing throws.
            try {
                instream.close();
            } catch (IOException e) {
                Log.w("SimpleMultipartEntity", "Cannot close input stream", e);
            }
        }
    }
}
