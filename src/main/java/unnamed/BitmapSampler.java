package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file reduced by the largest power of two that still covers the given size, so
 * that camera photos are not held in memory at full resolution.
 */
public class BitmapSampler {
    /**
     * A first pass reads only the bounds. The sample size then doubles while both halved sides
     * still meet the request. For example, 4000x3000 with a request of 1000x750 gives 4, which
     * decodes to 1000x750.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
