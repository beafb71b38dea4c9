/*
 * Plain holder for backup settings: the backup file's id, name and MIME type, the account email
 * and name, a Drive folder id and the last backup time, each set through a setter.
 */
package com.cymelix.files.backup;

public class BackupConfig {
    /**
     * No field is checked; each setter stores the value it is given, including null.
     */
    private String fileId;
    private String fileName;
    private String mimeType;
    private long lastBackupTime=0;
    private String email;
    private String accountName;
    private String driveFolderId;

    public BackupConfig() {
        super();
    }

    public String getAccountName() {
        return accountName;
    }

    public String getFileName(){
        return fileName;
    }

    public String getMimeType(){
        return mimeType;
    }

    public String getEmail() {
        return email;
    }

    public String getDriveFolderId() {
        return driveFolderId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLastBackupTime(long lastBackupTime) {
        this.lastBackupTime = lastBackupTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDriveFolderId(String driveFolderId) {
        this.driveFolderId = driveFolderId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
