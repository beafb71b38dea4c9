package com.cymelix.files.share.models;

/**
 * One device in the share history list: its name and unique id, the summary message shown under
 * it, and the span (startPos..endPos) of the message that is highlighted.
 */
public class ShareHistory {

    private String name;
    private String uniqueId;
    private String message;
    /**
     * Public and unchecked: nothing here keeps them within message or keeps startPos at or before
     * endPos.
     */
    public int startPos;
    public int endPos;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
