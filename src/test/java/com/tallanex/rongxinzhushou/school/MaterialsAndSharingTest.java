/*
 * Exercises the promotion material list, the share centre and the credit-card referral screens
 * against the test backend. The materials tests page through the list, copy text, open a picture
 * and refresh to an empty list. The sharing tests decode the QR bitmaps the screens draw and
 * compare them with the links the app hands to the share action. Each test logs in first, except
 * the last, which sets the agent number directly.
 */
package com.tallanex.rongxinzhushou.school;

import static com.tallanex.rongxinzhushou.school.School.loaded;
import static com.tallanex.rongxinzhushou.school.School.scan;
import static com.tallanex.rongxinzhushou.school.School.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.IntroduceCardActivity;
import com.tallanex.rongxinzhushou.activity.PicDetailActivity;
import com.tallanex.rongxinzhushou.activity.QRCodeActivity;
import com.tallanex.rongxinzhushou.activity.RecommendationCardActivity;
import com.tallanex.rongxinzhushou.activity.ShareCenterActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

/** Agent K100001's promotion materials, share centre and credit-card referral. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsAndSharingTest {
    /**
     * Prefix of every card referral link; the agent's code is appended after "qcode=-".
     */
    private static final String CARD_LINK = "http://mwxpay.payment.example/pmsNew/stepall.html?mid=100751&qcode=-";

    @Rule
    public final Backends server = new Backends();

    @Test
    public void materialsComeTenAPageTheNextOnPullUpCopyTheirTextAndOpenTheirPicture() {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.layout_materiel);
        ViewGroup layout = home.findViewById(R.id.smart_refresh_layout);
        ListView list = layout.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        // The first page holds ten materials; pulling up adds the remaining two, for twelve in
        // total.
        assertEquals(10, list.getCount());
        Widgets.pull(layout, true);
        Backends.await(() -> list.getCount() == 12);
        assertTrue(String.join(" ", Widgets.rows(list, R.id.description)).endsWith("商户实名认证三分钟，当天即可收款。 招募城市合伙人，政策透明，扶持到位。"));

        // Row 11 is the last material; its copy button puts that material's description text on
        // the clipboard.
        View row = Widgets.row(list, 11);
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("招募城市合伙人，政策透明，扶持到位。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", Screens.toast());
        row.findViewById(R.id.materiel_icon).performClick();
        Activity picture = Screens.follow(home);
        assertTrue(picture instanceof PicDetailActivity);
        // The picture screen waits until the image loader has set a drawable, and a tap on the
        // image closes the screen.
        Backends.await(() -> ((ImageView) picture.findViewById(R.id.pic_detail_image)).getDrawable() instanceof GlideDrawable);
        Screens.click(picture, R.id.pic_detail_image);
        assertTrue(picture.isFinishing());
    }

    @Test
    public void aRefreshThatFindsNoMaterialsEmptiesTheListAndTellsIt() {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.layout_materiel);
        ViewGroup layout = home.findViewById(R.id.smart_refresh_layout);
        ListView list = layout.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        // Holds the state's lock while swapping in an empty materials array, so the next refresh
        // finds no materials.
        synchronized (server.backend().state()) {
            server.backend().state().add("materials", new JsonArray());
        }
        // A one-slot array lets the observer report back out of the anonymous class. The flag
        // turns true only when the adapter signals a change with zero rows, so an old count cannot
        // satisfy the wait.
        boolean[] told = new boolean[1];
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = list.getAdapter().getCount() == 0;
            }
        });
        // Unlike the pull-up in the first test, this is a refresh, so it replaces the list instead
        // of extending it.
        Widgets.pull(layout, false);
        Backends.await(() -> told[0]);
        assertEquals(0, list.getCount());
    }

    @Test
    public void shareCentreShowsTheReferralCodeSavesThePictureAndSharesTheLink() throws Exception {
        Activity share = shareCentre();
        assertEquals("推荐人：张伟", Screens.text(share, R.id.tv_name));
        assertEquals("K100001", Screens.text(share, R.id.tv_tuijianma));
        Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        // The scanned text carries the referrer's name as its UTF-8 bytes read one per character
        // as ISO-8859-1. The shared link below carries the name unchanged.
        String name = new String("张伟".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        String link = server.backend().url() + "share.html?mercId=";
        assertEquals(link + name + "&refereeAgentNo=K100001", scan(code));

        TopBarView bar = share.findViewById(R.id.topbar);
        // The left of the two right-hand buttons saves the code picture into the shared image
        // store.
        bar.getmTvRightLeft().performClick();
        assertEquals("图片保存成功！", Screens.toast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(),
                shadowOf(share.getContentResolver()).getInsertStatements().get(0).getUri().getAuthority());

        bar.getmTvRight().performClick();
        // Item 1 of the share dialog shares to WeChat; item 2, used later, shares to QQ.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals(link + "张伟&refereeAgentNo=K100001", shared.getMedia().toUrl());
        assertEquals("张伟邀请你注册融鑫助手", shared.getMedia().getTitle());
        // The share thumbnail is the very bitmap shown on screen, not a copy of it.
        assertSame(code, shared.getMedia().getThumbImage().asBitmap());
    }

    @Test
    public void cardReferralShowsTheCardPageTheAgentsCodeWithItsShareAndTheRecommendationPage() throws Exception {
        Activity share = shareCentre();
        ((TopBarView) share.findViewById(R.id.topbar)).getmIvRight().performClick();
        Activity card = Screens.follow(share);
        assertTrue(card instanceof IntroduceCardActivity);
        assertEquals(server.backend().url() + "card.html", loaded(card, R.id.webView_icon));
        // Fires the page-loaded callbacks so the card page behaves as loaded before the QR button
        // is pressed.
        shadowOf((WebView) card.findViewById(R.id.webView_icon)).performSuccessfulPageLoadClientCallbacks();
        Screens.click(card, R.id.to_qr);
        Activity qr = Screens.follow(card);
        assertTrue(qr instanceof QRCodeActivity);
        assertEquals("立即推荐", title(qr));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QR_card)).getDrawable()).getBitmap();
        // Logged in as K100001, the code appended to the link is 6100001.
        assertEquals(CARD_LINK + "6100001", scan(code));

        Screens.click(qr, R.id.share_icon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.QQ, shared.getPlatform());
        assertEquals(CARD_LINK + "6100001", shared.getMedia().toUrl());
        assertSame(code, shared.getMedia().getThumbImage().asBitmap());
        Screens.click(qr, R.id.intent_to_card);
        Activity recommendation = Screens.follow(qr);
        assertTrue(recommendation instanceof RecommendationCardActivity);
        // The recommendation page loads another address that ends in the same query as
        // `CARD_LINK`.
        assertEquals("http://pay.example/pmsNew/stepall.html?mid=100751&qcode=-6100001", loaded(recommendation, R.id.webView));
    }

    @Test
    public void anAgentNumberWithoutKGoesIntoTheReferralLinksAsItIs() throws Exception {
        // Sets the agent number directly, with no login; a number with no leading K is appended
        // unchanged.
        InitApplication.userNumber = "100003";
        QRCodeActivity qr = Screens.open(QRCodeActivity.class, new Intent());
        assertEquals(CARD_LINK + "100003", scan(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QR_card)).getDrawable()).getBitmap()));
        Screens.click(qr, R.id.intent_to_card);
        assertTrue(loaded(Screens.follow(qr), R.id.webView).endsWith("qcode=-100003"));
    }

    /** Logs in and opens the share centre from the home grid (A097). */
    private static Activity shareCentre() {
        // The share centre opens from cell 4 of the home grid, and the grid must have its adapter
        // before that cell can be tapped.
        Activity home = Screens.login("13800000001", "rx123456");
        GridView grid = home.findViewById(R.id.gridView);
        Backends.await(() -> grid.getAdapter() != null);
        Widgets.tap(grid, 4);
        Activity share = Screens.follow(home);
        assertTrue(share instanceof ShareCenterActivity);
        return share;
    }
}
