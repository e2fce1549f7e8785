package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.resources.MaterialResources;
import com.google.firebase.storage.FirebaseStorage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Machine name under which several small helpers were merged: the owner's lifecycle scope, Firebase Storage, the
 * app's version name, a colour state list read from a style, and a fixed number of bytes read from a stream. Each
 * hands on to the library that does the work.
 */
public final class b_2 {
    private b_2() {}

    /** The owner's lifecycleScope. */
    public static LifecycleCoroutineScope F(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** FirebaseStorage.getInstance(). */
    public static FirebaseStorage J() {
        return FirebaseStorage.getInstance();
    }

    /** The app's versionName, or "" when it has none. */
    public static String A(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** MaterialResources.getColorStateList: the colour at index of a style, resolving colour resources. */
    public static ColorStateList B(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /** Exactly length bytes of the stream; fails when it ends first. */
    public static byte[] N(InputStream stream, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = stream.read(buffer, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            offset += read;
        }
        return buffer;
    }
}
