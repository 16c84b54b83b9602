/*
 * Holds one custom permission name string as a compile-time constant.
 */
package com.belnofen.communityinfo;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.belnofen.communityinfo.permission.JPUSH_MESSAGE";
    }
}
