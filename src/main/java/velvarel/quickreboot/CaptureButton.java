/*
 * Runs as a started service that shows a draggable image button floating over other apps through
 * the window manager. onCreate builds the overlay's layout params and a touch listener that moves
 * the window while dragging and opens the capture screen on a quick release. The listener and the
 * service share `params`, and the drag handler changes it in place. onDestroy removes the view.
 */
package velvarel.quickreboot;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.niw.utility.DebugLog;

public class CaptureButton extends Service {
    private WindowManager windowManager;
    private ImageView button;
    WindowManager.LayoutParams params;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only when started.
        return null;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        button = new ImageView(this);
        button.setImageResource(R.drawable.capture_icon_on_top);

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // Top-left gravity makes x and y offsets from the screen's top-left corner, so raw pixel
        // deltas can be added to them directly.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        button.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private long touchDowntime = 0;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press time is compared on ACTION_UP to tell a tap from a drag.
                        touchDowntime = System.currentTimeMillis();
                        // The window and finger start positions are kept so each move applies the
                        // total offset from the press rather than adding up small per-event steps.
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // For example, a press at 1000 ms and a release at 1080 ms gives 80, which
                        // is under 100, so the capture screen opens.
                        long touchUptime = System.currentTimeMillis() - touchDowntime;
                        DebugLog.loge("touchUptime : " + touchUptime);
                        // A short tap opens the capture screen; longer presses are drags
                        if (touchUptime < 100) {
                            Intent intent = new Intent(getApplication(), ActivityCaptureScreen.class);
                            // A new task is needed because the activity is started from the
                            // application context, not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(intent);
                        }
                        touchDowntime = 0;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // For example, with initialX 0 and the finger moving from raw x 50 to 130,
                        // x becomes 80.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(button, params);
                        return true;
                }
                // Other actions, such as cancel, are not consumed.
                return false;
            }
        });

        // The button appears only once it is added, so the listener and params must be set up
        // before this call.
        windowManager.addView(button, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (button != null) {
            windowManager.removeView(button);
        }
    }
}
