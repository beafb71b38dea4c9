/*
 * Serializable pairing of a File with a public isSelected flag that starts false and is written
 * directly.
 */
package com.cymelix.files.explorer.model;

import java.io.File;
import java.io.Serializable;

public class DocumentModel implements Serializable {
    public File file;
    public boolean isSelected;

    public DocumentModel(File file) {
        this.file = file;
    }
}
