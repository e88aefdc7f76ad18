/*
 * Checks whether the calling process or this app holds a permission, after NullChecks rejects a
 * null context with an IllegalArgumentException.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

import unnamed.NullChecks;

public final class PermissionHelper {

   public static final boolean hasPermission(@NotNull Context context, @NotNull String permission) {
      NullChecks.checkParameterNotNull(context, "context");
      return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
   }
}
