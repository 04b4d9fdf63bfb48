package com.tallanex.rongxinzhushou.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tallanex.rongxinzhushou.R;

/**
 * Shows the voucher photos full screen: the local photo at path (when path is not empty) and,
 * when showLoaded is true, the bitmap loaded from the server beside it. A tap closes it.
 */
public class ShowPhotoPopup extends PopupWindow {

    public ShowPhotoPopup(Activity context, String path, boolean showLoaded, Bitmap loaded) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_show_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        if (path != null && !path.isEmpty()) {
            ImageView local = (ImageView) view.findViewById(R.id.show_photo_local);
            local.setImageBitmap(BitmapFactory.decodeFile(path));
            local.setVisibility(View.VISIBLE);
        }
        if (showLoaded && loaded != null) {
            ImageView fromServer = (ImageView) view.findViewById(R.id.show_photo_loaded);
            fromServer.setImageBitmap(loaded);
            fromServer.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
