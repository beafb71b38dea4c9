/*
 * Empty serializable supertype; the list models extend it and RecentShare holds one.
 */
package com.cymelix.files.share.models;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
