/*
 * Serializable wrapper for one untyped lastModified value; serializing fails unless that value is
 * null or itself serializable.
 */
package com.cymelix.files.explorer.model;

import java.io.Serializable;

public class HeaderModel implements Serializable {
    public Object lastModified;

    public HeaderModel(Object lastModified) {
        this.lastModified = lastModified;
    }

    public Object lastModified() {
        return this.lastModified;
    }
}
