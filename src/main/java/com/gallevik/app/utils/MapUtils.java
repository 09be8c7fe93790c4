package com.gallevik.app.utils;

/**
 * No members; distances are in AMapTools.
 */
public class MapUtils {
}
