/*
 * AppCompatActivity subclass that adds no behaviour of its own.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
