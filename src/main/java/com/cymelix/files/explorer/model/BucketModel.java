/*
 * Plain holder for a bucket's name and id, plus an optional type and int size; because the fields
 * are package-private, code in this package can also set them directly.
 */
package com.cymelix.files.explorer.model;

public class BucketModel {
    String BucketId;
    String bucketName;
    int size;
    String type;

    /**
     * The argument order differs from the field order: type and size come first, then name and id.
     */
    public BucketModel(String type, int size, String bucketName, String bucketId) {
        this.bucketName = bucketName;
        this.BucketId = bucketId;
        this.type = type;
        this.size = size;
    }

    /**
     * The two-argument form leaves type null and size 0, the Java field defaults.
     */
    public BucketModel(String bucketName, String bucketId) {
        this.bucketName = bucketName;
        this.BucketId = bucketId;
    }

    public String getBucketId() {
        return this.BucketId;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public int getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public void setBucketId(String bucketId) {
        this.BucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
