// Stand-in for the genonbeta framework's util.listing.Merger (not served by Maven Central): the key
// that decides which group a listed item belongs to.
package com.genonbeta.android.framework.util.listing;

public abstract class Merger<T> {
}
