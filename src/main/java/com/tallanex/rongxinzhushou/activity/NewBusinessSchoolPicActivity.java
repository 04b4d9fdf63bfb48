/*
 * Shows a single image whose address and title arrive as intent extras. The image is loaded with
 * Glide, and the progress bar gives way to the image only once it has loaded.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class NewBusinessSchoolPicActivity extends BaseActivity {

    private Context context = this;
    ImageView pic_image;

    ProgressBar progressbar;
    private String title;
    private String url;



    TopBarView mTopBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_business_school_pic);
        ButterKnife.bind(this);
        mTopBar.setActivity(NewBusinessSchoolPicActivity.this);
        InitApplication.getInstance().addActivity(NewBusinessSchoolPicActivity.this);
        //获取标题
        title=getIntent().getStringExtra("title");
        // Receives an entry's picUrl from the business school list; the title extra carries that
        // entry's content.
        url=getIntent().getStringExtra("url");
        mTopBar.setTitle(title);

        init();
    }



    public void init(){
        // Loading into a SimpleTarget instead of directly into pic_image lets the callback swap
        // the progress bar for the image. Only success is handled, so while nothing loads the
        // progress bar stays on screen.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        progressbar.setVisibility(View.GONE);
                        pic_image.setVisibility(View.VISIBLE);

                        pic_image.setImageDrawable(resource);

                    }
                });


    }
}
