/*
 * Takes a one-time snapshot of the active network when constructed: whether it is connected,
 * whether it is Wi-Fi or mobile, and a name for it. Every field is final, so a new instance is
 * needed to see later network changes.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.NullChecks;

public final class NetworkStatus {
   @Nullable
   private final NetworkInfo activeNetworkInfo;
   private final boolean connected;
   private final boolean onWifi;
   private final boolean onMobile;
   @NotNull
   private final String subtypeName;
   @NotNull
   private final Context context;

   @NotNull
   public final String getSubtypeName() {
      return this.subtypeName;
   }

   public NetworkStatus(@NotNull Context context) {
      NullChecks.checkParameterNotNull(context, "context");
      this.context = context;
      NetworkInfo activeInfo;
      // Without ACCESS_NETWORK_STATE the info stays null. Then connected, onWifi and onMobile all
      // end up false and subtypeName is set to "".
      if (PermissionHelper.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE")) {
         activeInfo = SystemServices.getConnectivityManager(this.context).getActiveNetworkInfo();
      } else {
         activeInfo = null;
      }

      this.activeNetworkInfo = activeInfo;
      NetworkInfo info = this.activeNetworkInfo;
      boolean isConnected;
      if (info != null) {
         isConnected = info.isConnected();
      } else {
         isConnected = false;
      }

      this.connected = isConnected;
      info = this.activeNetworkInfo;
      boolean matchesType;
      // Both Wi-Fi and mobile require connected. A network that is present but not connected
      // therefore counts as neither.
      if (info != null && this.connected && info.getType() == ConnectivityManager.TYPE_WIFI) {
         matchesType = true;
      } else {
         matchesType = false;
      }

      this.onWifi = matchesType;
      info = this.activeNetworkInfo;
      if (info != null && this.connected && info.getType() == ConnectivityManager.TYPE_MOBILE) {
         matchesType = true;
      } else {
         matchesType = false;
      }

      this.onMobile = matchesType;
      String name;
      // On mobile the name comes from getSubtypeName, such as "LTE". On Wi-Fi it comes from
      // getTypeName. In every other case it is "". A null from either getter also becomes "", so
      // subtypeName is never null.
      if (this.onMobile) {
         info = this.activeNetworkInfo;
         if (info != null) {
            String subtype = info.getSubtypeName();
            if (subtype != null) {
               name = subtype;
               this.subtypeName = name;
               // Returning early is needed because subtypeName is final and has already been
               // assigned on this path.
               return;
            }
         }

         name = "";
         this.subtypeName = name;
      } else if (this.onWifi) {
         // The labelled block lets both null checks fall through to the single "" assignment,
         // while a found name breaks out past it.
         lookup: {
            info = this.activeNetworkInfo;
            if (info != null) {
               String typeName = info.getTypeName();
               if (typeName != null) {
                  name = typeName;
                  break lookup;
               }
            }

            name = "";
         }

         this.subtypeName = name;
      } else {
         this.subtypeName = "";
      }
   }
}
