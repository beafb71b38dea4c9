/*
 * Supplies the text label for the item at a given position.
 */
package com.cymelix.files.share.core;

public interface LabelProvider
{
    public String getLabel(int position);
}
