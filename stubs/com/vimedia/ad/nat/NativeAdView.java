/*
 * Part of the stand-in for the host ad framework's native views (not part of this project): a
 * plain view group that renders the data's logo, title and description and has a close button.
 */
package com.vimedia.ad.nat;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NativeAdView extends LinearLayout {
    public interface CloseClickListener {
        void closeClicked();
    }

    private CloseClickListener closeListener;

    NativeAdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeListener = listener;
    }

    void render(NativeAdData data) {
        if (data.getAdLogo() != null) {
            ImageView logo = new ImageView(getContext());
            logo.setImageBitmap(data.getAdLogo());
            addView(logo);
        }
        TextView title = new TextView(getContext());
        title.setText(data.getTittle());
        addView(title);
        TextView desc = new TextView(getContext());
        desc.setText(data.getDesc());
        addView(desc);
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> closeClicked());
        addView(close);
    }

    void closeClicked() {
        if (closeListener != null) {
            closeListener.closeClicked();
        }
    }
}
