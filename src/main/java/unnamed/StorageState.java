/*
 * Reports whether shared external storage can be read, recomputing the answer from
 * Environment.getExternalStorageState on each call.
 */
package unnamed;

import android.os.Environment;

public class StorageState {
    private static boolean readable = false;
    private static boolean writable = false;

    private static void updateState(){
        String externalStorageState = Environment.getExternalStorageState();
        // A mounted volume counts as readable and writable. A read-only mount counts as readable
        // only. Any other state, such as removed or unmounted, counts as neither.
        if(externalStorageState.equals(Environment.MEDIA_MOUNTED)){
            writable = true;
            readable = true;
        }else if(externalStorageState.equals(Environment.MEDIA_MOUNTED) ||
                externalStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
            readable = true;
            writable = false;
        }else{
            writable = false;
            readable = false;
        }
    }

    public static boolean isExternalStorageReadable(){
        updateState();
        return readable;
    }
}
