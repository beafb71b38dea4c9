package com.cymelix.files.share.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One row of the export/import transfer list. Entries of the sender's file manifest are read with
 * Gson, so the fields carry the manifest keys (fP, tp, nm, pt, sz).
 */
public class TransferDataModel {

    /**
     * Gson matches only these keys. A Java field can be renamed freely, but changing a key stops
     * existing manifests from reading.
     */
    @SerializedName("fP")
    private String fullPath;
    @SerializedName("tp")
    private String type;
    @SerializedName("nm")
    private String name;
    @SerializedName("pt")
    private String path;
    @SerializedName("sz")
    private long size;
    /** True once the item was received on this side. */
    private boolean download;
    /** Extra values of an app entry (applicationInfo, appVersion). */
    private transient HashMap<String, Object> data;

    public String getFullPath() { return fullPath; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public boolean isDownload() { return download; }
    public void setDownload(boolean download) { this.download = download; }
    public HashMap<String, Object> getData() { return data; }
    public void setData(HashMap<String, Object> data) { this.data = data; }
}
