package com.gallevik.model;

import android.os.Parcelable;

/**
 * Common supertype of the parcelable goods and service beans, so a screen can take either one.
 */
public abstract class BaseBean implements Parcelable {
}
