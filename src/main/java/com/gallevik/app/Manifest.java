package com.gallevik.app;

/**
 * constant value of manifest node
 */
public final class Manifest {
    /**
     * The custom permission name used for JPush messages.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gallevik.app.permission.JPUSH_MESSAGE";
    }
}
