/*
 * Empty class with no fields, not extending BaseModel.
 */
package com.cymelix.files.share.models;

public class YoutubeVideoModel {
}
