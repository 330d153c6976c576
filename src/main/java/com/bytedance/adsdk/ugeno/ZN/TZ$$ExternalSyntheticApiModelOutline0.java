/*
 * Static helpers that either set fields on a BitmapFactory.Options or build a platform class
 * loader, so each newer Android API is reached through one call; the three no-argument methods
 * have empty bodies.
 */
package com.bytedance.adsdk.ugeno.ZN;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class TZ$$ExternalSyntheticApiModelOutline0 {

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    /**
     * The new loader reads dex bytecode from the buffer's remaining bytes and uses classLoader as
     * its parent.
     */
    public static InMemoryDexClassLoader m(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    /**
     * DelegateLastClassLoader looks in its own path before asking the parent.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void m() {
    }

    public static void m$1() {
    }

    public static void m$2() {
    }
}
