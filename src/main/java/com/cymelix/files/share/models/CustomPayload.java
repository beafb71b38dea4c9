/*
 * Pairs a one-byte kind tag with a byte buffer and a separately stored count of its meaningful
 * bytes.
 */
package com.cymelix.files.share.models;

import java.io.Serializable;

public class CustomPayload implements Serializable {

    final private byte type;
    private byte[] fileBytes = null;
    private int length = 0;

    public CustomPayload(final byte type, final byte[] bytes, int length) {
        this.type = type;
        this.length = length;
        fileBytes = bytes;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public int getLength() {
        return length;
    }

    /**
     * The byte is sign-extended to int, so a tag of (byte) 0x80 comes back as -128.
     */
    public int getType() {
        return type;
    }
}
