/*
 * Supplies ViewPager pages that each show one MediaItem image full screen in a TouchImageView.
 * instantiateItem inflates layout_fullscreen_image, decodes the item's file sized to the display,
 * adds the page to the pager and returns the page view itself as the key. isViewFromObject
 * compares that key by identity, and destroyItem removes it again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.helper.TouchImageView;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<MediaItem> items;
    public ImagePagerAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Casts the key to RelativeLayout, so the root of layout_fullscreen_image must be a
        // RelativeLayout, or both this method and destroyItem throw ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imgDisplay;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);

        imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

        MediaItem item = this.items.get(position);

        File mFile = new File(item.getPath());

        if (mFile.exists()) {
            // The display's width and height in pixels serve as the decode targets. When the file
            // does not exist, the TouchImageView is left without a bitmap.
            final Bitmap bitmap = BitmapSampler.decodeFile(mFile.getAbsolutePath(),
                    activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            imgDisplay.setImageBitmap(bitmap);
        }

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
