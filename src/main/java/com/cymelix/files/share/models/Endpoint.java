package com.cymelix.files.share.models;

/**
 * A nearby device found for sharing: its id (address), display name and Bluetooth name.
 */
public class Endpoint {

    private final String id;
    private final String name;
    private final String blName;

    /**
     * Immutable: every field is final and is set only here.
     */
    public Endpoint(String id, String name, String blName) {
        this.id = id;
        this.name = name;
        this.blName = blName;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBlName() { return blName; }
}
