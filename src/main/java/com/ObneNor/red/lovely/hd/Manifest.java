package com.ObneNor.red.lovely.hd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with this app's package so it stays unique to the app.
         */
        public static final String C2D_MESSAGE="com.ObneNor.red.lovely.hd.permission.C2D_MESSAGE";
    }
}
