/*
 * Shows the welcome layout, then after a two-second delay opens MainActivity and finishes itself
 * so that Back does not return to this screen.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import sharpen.filter.app.usbotgfilemanager.R;

public class WelcomeScreen extends AppCompatActivity {
    private static final int WELCOME_DELAY_MILLIS = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The Handler binds to the looper of the thread running onCreate, which is the main
        // thread, so the delayed start runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeScreen.this, MainActivity.class));
                finish();
            }
        }, WELCOME_DELAY_MILLIS);
    }
}
