/*
 * Shows a full-screen "ad is loading" message for a number of milliseconds taken from the
 * launching intent, then finishes with RESULT_OK and an intent holding an empty "result" extra.
 * onCreate reads the delay, builds the layout in code and starts a one-shot CountDownTimer. The
 * timer's onFinish sets the result and closes the screen. onDestroy cancels the timer, so leaving
 * early returns no RESULT_OK.
 */
package com.ObneNor.red.lovely.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen waiting screen shown for the delay passed in the intent,
 * after which it finishes with RESULT_OK.
 */

public class AdLoadingActivity extends Activity {
    /**
     * Wait time in milliseconds, read from the "nalin" extra; stays 0 when the intent has no
     * extras or lacks that key, because getLong defaults to 0.
     */
    long delay;
    Bundle extras;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        extras = getIntent().getExtras();
        if(extras == null) {
            delay = 0;
        } else {
            delay = extras.getLong("nalin");
        }

        // Window features must be requested before setContentView, which is why this comes before
        // the layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout relativeLayout = new RelativeLayout(this);

        TextView text = new TextView(this);

        RelativeLayout.LayoutParams rl;
        rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(rl);
        text.setText("Please wait, ad is loading...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(text,p);
        setContentView(relativeLayout);


        // Interval equals the total, so onTick does nothing useful and only onFinish matters; with
        // delay 3000 the screen closes about 3000 ms after creation.
        timer = new CountDownTimer(delay, delay) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish()
            {

                // The caller looks only at the result code, so the empty "result" extra is just
                // filler in the returned intent.
                Intent returnIntent = new Intent();

                returnIntent.putExtra("result","");

                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onFinish from firing after the activity is gone; if the user backs out first, no
        // result is set and the caller sees RESULT_CANCELED.
        timer.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
