package com.pelrotor.android.network;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.SynchronousQueue;

/**
 * Reads the device's id on the main thread and hands it to the thread waiting on the queue.
 */
final class DeviceIdRunnable implements Runnable {
   private final Context context;
   private final SynchronousQueue queue;

   DeviceIdRunnable(Context context, SynchronousQueue queue) {
      this.context = context;
      this.queue = queue;
   }

   public final void run() {
      try {
         this.queue.put(Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID));
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
