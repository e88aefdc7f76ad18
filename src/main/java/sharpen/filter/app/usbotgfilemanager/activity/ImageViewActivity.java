/*
 * Pages through the shared item list held by AppController, starting at the "imagePosition" intent
 * extra, which defaults to 0; the back arrow closes the screen.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.app.AppController;

import unnamed.ImagePagerAdapter;

public class ImageViewActivity extends AppCompatActivity {
    int currentPosition = 0;
    ImagePagerAdapter pagerAdapter;
    private ViewPager pager;
    private ImageView backArrow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        backArrow = (ImageView) findViewById(R.id.id_back_arrow);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter reads the list from the AppController singleton, so the caller must fill it
        // before starting this activity, and the position extra refers to that list.
        pagerAdapter = new ImagePagerAdapter(this, AppController.getInstance().getItems());
        currentPosition = getIntent().getIntExtra("imagePosition", 0);
        pager.setAdapter(pagerAdapter);
        // Called after setAdapter because the pager needs the page count; ViewPager clamps an
        // out-of-range position to the first or last page.
        pager.setCurrentItem(currentPosition);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
