/*
 * Shows one image file full screen in a zoomable TouchImageView. The file path comes from the
 * "imagePath" intent extra.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.helper.TouchImageView;

import unnamed.BitmapSampler;

public class FullImageViewActivity extends AppCompatActivity {

    private TouchImageView imageView;
    String imagePath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_imageview);
        imageView = (TouchImageView) findViewById(R.id.imageView);
        imagePath = getIntent().getStringExtra("imagePath");

        // When the file does not exist, the view is left without an image.
        File file = new File(imagePath);
        if (file.exists()) {
            // The screen's width and height in pixels are passed to BitmapSampler as the target
            // size for decoding.
            Bitmap bmp = BitmapSampler.decodeFile(file.getAbsolutePath(),
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            imageView.setImageBitmap(bmp);
        }
    }
}
