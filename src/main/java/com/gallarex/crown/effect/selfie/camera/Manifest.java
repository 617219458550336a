/*
 * Holds the app's custom messaging permission name as a string constant that code can refer to.
 */
package com.gallarex.crown.effect.selfie.camera;

public final class Manifest
{
    public static final class permission {
        public static final String C2D_MESSAGE = "com.gallarex.crown.effect.selfie.camera.permission.C2D_MESSAGE";
    }
}
