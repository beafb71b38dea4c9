/*
 * Callback for a click on a list item, giving its view and position.
 */
package com.cymelix.files.share.core;

import android.view.View;

public interface ItemClickListener
{
	void onItemClick(View view, int position);
}
