/*
 * Activity that only inflates the activity_ignore layout when created and has no other logic.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ignoreActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore);
    }
}
