/*
 * Callback that receives a single Long result once it is ready.
 */
package com.cymelix.files.share.core;

public interface LongResultListener
{
	void onValueReady(Long value);
}
