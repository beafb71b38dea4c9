/*
 * Pairs a File with a separately stored path string and a selection flag; the no-argument
 * constructor leaves both the file and the path null until their setters run.
 */
package com.cymelix.files.explorer.model;

import java.io.File;
import java.io.Serializable;

public class TrashFileModel implements Serializable {
    private File mCurrentFile;
    public boolean isSelected;

    private String sourcePath;

    public TrashFileModel() {

    }

    public TrashFileModel(File pathName) {
        mCurrentFile = pathName;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public File getmCurrentFile() {
        return mCurrentFile;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setmCurrentFile(File mCurrentFile) {
        this.mCurrentFile = mCurrentFile;
    }


}
