package com.cymelix.files.share.core;

/**
 * An empty class with no members.
 */
public class PlaceholderHolder
{
}
