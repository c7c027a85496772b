package com.miui.zeus.mimo.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in of a Mimo ad: a placeholder with the position id, over the Activity; a tap closes it. */
public class MimoAd {
    public interface Listener {
        void onAdClosed();

        void onAdFailed(int code, String msg);
    }

    private final Activity activity;
    private final int gravity;
    private TextView view;

    public MimoAd(Activity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    public boolean isShowing() {
        return view != null;
    }

    public void load(String posId, Listener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onAdFailed(-300, "empty position id");
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD " + posId);
        ad.setTextColor(0xFFFFFFFF);
        ad.setBackgroundColor(gravity == Gravity.FILL ? 0xFF1A237E : 0xFF1B5E20);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            view = null;
            listener.onAdClosed();
        });
        int height = gravity == Gravity.FILL ? MATCH_PARENT : WRAP_CONTENT;
        activity.addContentView(ad, new FrameLayout.LayoutParams(MATCH_PARENT, height, gravity));
        view = ad;
    }
}
