/*
 * Wraps the app's default SharedPreferences in one shared object with a typed getter and setter
 * for each setting: theme, fonts, safe lock data, view modes and backup details. Callers get the
 * object through getInstance and then read or write single keys. Each setter opens an editor, puts
 * one value and calls apply, so the in-memory value changes at once while the disk write happens
 * in the background. Getters return a fixed default when a key has never been written, so only
 * getString can hand back a caller-supplied null.
 */
package com.cymelix.files.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    /**
     * Created lazily by the first getInstance call and shared by every later caller.
     */
    private static AppPreferences instance;
    private  final SharedPreferences prefs;
    /**
     * Holds the context from the first getInstance call; later calls never replace it.
     */
    private final Context context;

    /**
     * Private so that getInstance is the only way to build the object.
     */
    private AppPreferences(Context context) {
        this.context = context;
        // All keys below live in the app's default preferences file, so they share one namespace
        // with any other code using that file.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Builds the object on the first call only. Later calls return the same object and ignore
     * their context argument.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null){
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Writes the key "theme_value", which getThemeValue reads; rename both together or saved
     * themes are lost.
     */
    public void setThemeValue(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("theme_value", value);
        editor.apply();
    }
    public String getThemeValue(){
        // Falls back to the first entry of Constants.themeNames when no theme has been saved.
        return prefs.getString("theme_value", Constants.themeNames[0]);
    }
    public void setUniqueId(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uniqueId", value);
        editor.apply();
    }
    /**
     * Returns "" until setUniqueId has stored a value.
     */
    public String getUniqueId(){
        return prefs.getString("uniqueId", "");
    }

    /**
     * Stored as a long under its own key, separate from the last version code.
     */
    public void setCurrentVersionCode(long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("APP_CURRENT_VERSION_CODE", value);
        editor.apply();
    }
    public long getCurrentVersionCode(){
        // Before any write this reads 12 while getLastVersionCode reads 0, so on a fresh install
        // the two values differ.
        return prefs.getLong("APP_CURRENT_VERSION_CODE", 12L);
    }
    public void setLastVersionCode(long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("APP_LAST_VERSION_CODE", value);
        editor.apply();
    }
    public long getLastVersionCode(){
        return prefs.getLong("APP_LAST_VERSION_CODE", 0);
    }

    /**
     * Stores the enum constant's name, so getFontFamily can turn it back with valueOf.
     */
    public void setFontFamily(FontFamily fontFamily){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FONT_FAMILY", fontFamily.name());
        editor.apply();
    }
    public FontFamily getFontFamily(){
        // valueOf throws IllegalArgumentException if the stored name matches no FontFamily
        // constant, for example after a constant is renamed. Without a stored value it falls back
        // to Default.
        return FontFamily.valueOf(prefs.getString("FONT_FAMILY", FontFamily.Default.name()));
    }
    public void setFontSize(FontSize fontSize){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FONT_SIZE", fontSize.name());
        editor.apply();
    }
    public FontSize getFontSize(){
        // Same name round trip as the font family; the default is Standard.
        return FontSize.valueOf(prefs.getString("FONT_SIZE", FontSize.Standard.name()));
    }

    public void setUserName(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_USER_NAME", value);
        editor.apply();
    }
    public String getUserName(){
        return prefs.getString("SF_USER_NAME", "");
    }

    public void setShareName(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("shareName", value);
        editor.apply();
    }
    public String getShareName(){
        return prefs.getString("shareName", "");
    }

    /**
     * Stored exactly as passed, with no transformation.
     */
    public void setSafePin(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_PIN", value);
        editor.apply();
    }
    /**
     * Returns "" until a PIN has been stored.
     */
    public String getSafePin(){
        return prefs.getString("SF_SAFE_PIN", "");
    }

    public void setSafePattern(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_PATTERN", value);
        editor.apply();
    }
    public String getSafePattern(){
        return prefs.getString("SF_SAFE_PATTERN", "");
    }
    /**
     * The question and answer use separate keys and are written by separate calls, so one can be
     * set without the other.
     */
    public void setSafeSecurityQuestion(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_SECURITY_QUESTION", value);
        editor.apply();
    }
    public String getSafeSecurityQuestion(){
        return prefs.getString("SF_SAFE_SECURITY_QUESTION", "");
    }

    public void setSafeSecurityAnswer(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_SECURITY_ANSWER", value);
        editor.apply();
    }
    public String getSafeSecurityAnswer(){
        return prefs.getString("SF_SAFE_SECURITY_ANSWER", "");
    }

    /**
     * The app, image, video and song cover values each use their own key, and each reads "" when
     * unset.
     */
    public void setSafeAppCover(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_APP_COVER", value);
        editor.apply();
    }
    public String getSafeAppCover(){
        return prefs.getString("SF_SAFE_APP_COVER", "");
    }

    public void setSafeImageCover(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_IMAGE_COVER", value);
        editor.apply();
    }
    public String getSafeImageCover(){
        return prefs.getString("SF_SAFE_IMAGE_COVER", "");
    }

    public void setSafeVideoCover(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_VIDEO_COVER", value);
        editor.apply();
    }
    public String getSafeVideoCover(){
        return prefs.getString("SF_SAFE_VIDEO_COVER", "");
    }

    public void setSafeSongCover(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_SAFE_SONG_COVER", value);
        editor.apply();
    }
    public String getSafeSongCover(){
        return prefs.getString("SF_SAFE_SONG_COVER", "");
    }

    public void setThemeDelete(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SF_THEME_DELETE", value);
        editor.apply();
    }
    public String getThemeDelete(){
        return prefs.getString("SF_THEME_DELETE", "");
    }

    /**
     * Both view-mode getters default to 1 when the setting has never been written.
     */
    public void setFavouriteViewMode(int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SF_FAVOURITE_VIEW_MODE", value);
        editor.apply();
    }
    public int getFavouriteViewMode(){
        return prefs.getInt("SF_FAVOURITE_VIEW_MODE", 1);
    }

    public void setFavouriteCategoryViewMode(int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SF_FAVOURITE_CATEGORY_VIEW_MODE", value);
        editor.apply();
    }
    public int getFavouriteCategoryViewMode(){
        return prefs.getInt("SF_FAVOURITE_CATEGORY_VIEW_MODE", 1);
    }


    /**
     * The boolean flags below all read false until they are first written.
     */
    public void setAppReviewed(boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IS_APP_REVIEWED", value);
        editor.apply();
    }
    public boolean isAppReviewed(){
        return prefs.getBoolean("IS_APP_REVIEWED", false);
    }

    public void setShowHidden(boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SF_IS_SHOW_HIDDEN", value);
        editor.apply();
    }
    public boolean isShowHidden(){
        return prefs.getBoolean("SF_IS_SHOW_HIDDEN", false);
    }

    public void setShareInfoShown(boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IS_SHARE_INFO_SHOW", value);
        editor.apply();
    }

    public void setBackupTime(long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("BACKUP_TIME", value);
        editor.apply();
    }
    /**
     * A result of 0 means no backup time has been stored.
     */
    public long getBackupTime(){
        return prefs.getLong("BACKUP_TIME", 0);
    }

    public void setBackupSize(long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("BACKUP_SIZE", value);
        editor.apply();
    }
    public long getBackupSize(){
        return prefs.getLong("BACKUP_SIZE", 0);
    }

    public void setBackupFileId(String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("BACKUP_FILE_ID", value);
        editor.apply();
    }

    public void setBackupOver(int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BACKUP_OVER", value);
        editor.apply();
    }
    public int getBackupOver(){
        // Defaults to 1 before anything is stored, unlike the other backup numbers, which default
        // to 0.
        return prefs.getInt("BACKUP_OVER", 1);
    }

    public void setBackupScheduleTime(long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("BACKUP_SCHEDULE_TIME", value);
        editor.apply();
    }
    public long getBackupScheduleTime(){
        // The default is computed in int arithmetic: 1000*60*60*24 = 86,400,000 ms, which fits in
        // an int and is widened to long.
        return prefs.getLong("BACKUP_SCHEDULE_TIME", 1000*60*60*24);//24 hours
    }

    /**
     * Writes under any caller-chosen key, which may collide with the fixed keys above.
     */
    public void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Several screens can keep separate sort orders by passing their own key; any key never
     * written reads "DATE_DESC".
     */
    public String getSortOrder(String key){
        return prefs.getString(key, "DATE_DESC");
    }

    /**
     * Returns def for a missing key, so a null def gives a null result.
     */
    public String getString(String key, String def){
        return prefs.getString(key, def);
    }
}
