package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;

/**
 * The advert shown over the home screen: its picture, loaded from setUrl, enters the advert on a
 * tap; 关闭 closes; 跳过 shows only when the constructor asks for it. Each reports to the
 * AdOnClickListener, which decides what happens.
 */
public class AdPopUpDialog extends Dialog {

    /** Hears the picture and the two buttons. */
    public interface AdOnClickListener {
        void enterClick();

        void closeClick();

        void quickClick();
    }

    private final ImageView image;
    private AdOnClickListener listener;

    public AdPopUpDialog(Context context, int theme, boolean showQuick) {
        super(context, theme);
        setContentView(R.layout.dialog_ad_pop_up);
        image = (ImageView) findViewById(R.id.ad_image);
        View quick = findViewById(R.id.ad_quick);
        quick.setVisibility(showQuick ? View.VISIBLE : View.GONE);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.enterClick();
                }
            }
        });
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeClick();
                }
            }
        });
        quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.quickClick();
                }
            }
        });
    }

    public void setUrl(String url) {
        Glide.with(getContext()).load(url).into(image);
    }

    public void setAdOnClickListener(AdOnClickListener listener) {
        this.listener = listener;
    }
}
