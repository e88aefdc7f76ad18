/*
 * Fetches the system connectivity service from a context and casts it to ConnectivityManager,
 * after NullChecks rejects a null context with an IllegalArgumentException.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

import unnamed.NullChecks;

public final class SystemServices {

   @NotNull
   public static final ConnectivityManager getConnectivityManager(@NotNull Context context) {
      NullChecks.checkParameterNotNull(context, "context");
      return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   }
}
