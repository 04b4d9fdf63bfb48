/*
 * Full-screen picture viewer: Glide loads the "pic" extra into the image view, and any tap on the
 * image closes the screen.
 */
package com.tallanex.rongxinzhushou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;

/**
 * Shows the picture whose address arrives in the "pic" extra over the whole screen; a tap closes
 * it.
 */
public class PicDetailActivity extends BaseActivity {
    ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        // Registers the screen in the application's activity list, as the other screens do.
        InitApplication.getInstance().addActivity(this);
        mImage = (ImageView) findViewById(R.id.pic_detail_image);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request is dropped
        // when the screen is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("pic")).into(mImage);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
