/*
 * Holds one custom permission string constant for the app's package.
 */
package com.eltetor;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.eltetor.permission.JPUSH_MESSAGE";
    }
}
