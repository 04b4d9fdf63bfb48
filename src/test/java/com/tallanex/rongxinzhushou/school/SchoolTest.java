/*
 * Drives the business-school screens under Robolectric against the Backends fake server, logging
 * in as agent K100001 in each test. A test taps a row or tab, follows the activity that tap starts
 * with Screens.follow, and checks its class, its title and the page or HTML its web view loaded.
 * Lists and images fill asynchronously, so every read of rows or drawables comes after a
 * Backends.await on the adapter, a visibility or a drawable type. Expected addresses are built
 * from server.backend().url(), so they hold whatever base the rule serves on.
 */
package com.tallanex.rongxinzhushou.school;

import static com.tallanex.rongxinzhushou.Widgets.rows;
import static com.tallanex.rongxinzhushou.Widgets.tap;
import static com.tallanex.rongxinzhushou.school.School.loaded;
import static com.tallanex.rongxinzhushou.school.School.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AssistActivity;
import com.tallanex.rongxinzhushou.activity.BusinessSchoolPicActivity;
import com.tallanex.rongxinzhushou.activity.NewBusinessSchoolActivity;
import com.tallanex.rongxinzhushou.activity.NewBusinessSchoolPicActivity;
import com.tallanex.rongxinzhushou.activity.PicWebViewActivity;
import com.tallanex.rongxinzhushou.activity.VideoActivity;
import com.tallanex.rongxinzhushou.activity.VideoWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business school of agent K100001: its home tab, the brand and product notices, and its four fixed lists. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * Backends rule object and its own base URL.
     */
    @Rule
    public final Backends server = new Backends();

    /**
     * The layout_machine tab on the home screen shows a category strip and an article list from
     * the backend. The banner counts as loaded once Glide has put a GlideDrawable into it.
     */
    @Test
    public void schoolTabShowsStripAndBannerAndEachTabsArticlesOpenTheirPages() throws Exception {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.layout_machine);
        AbsListView strip = home.findViewById(R.id.recyclerView);
        ListView list = home.findViewById(R.id.msg_list);
        // Rows are read only after the adapter is set; before that the list is empty and the join
        // would compare an empty string.
        Backends.await(() -> list.getAdapter() != null);
        assertEquals("新手入门 展业技巧 产品知识 政策解读", String.join(" ", rows(strip, R.id.top_name)));
        assertEquals("新手展业第一课 认识POS机 如何开通账户", String.join(" ", rows(list, R.id.title)));
        Backends.await(() -> ((ImageView) home.findViewById(R.id.top_banner)).getDrawable() instanceof GlideDrawable);

        // Row 1 is a picture article. PicWebViewActivity renders HTML through loadDataWithBaseURL,
        // so the shadow's last loaded data is searched for the three image sources a101-1 to
        // a101-3, each an absolute address on the backend.
        tap(list, 1);
        Activity pictures = Screens.follow(home);
        assertTrue(pictures instanceof PicWebViewActivity);
        assertEquals("认识POS机", title(pictures));
        String page = shadowOf((WebView) pictures.findViewById(R.id.pic_web_view)).getLastLoadDataWithBaseURL().data;
        for (int i = 1; i <= 3; i++) {
            assertTrue(page.contains("src=\"" + server.backend().url() + "school/a101-" + i + ".png\""));
        }

        // Strip position 3 is a category with no articles: the empty view appears and the list is
        // set to GONE. Position 1 brings the list back with two articles, so the await on
        // visibility must come before rows are read.
        tap(strip, 3);
        Backends.await(() -> home.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        tap(strip, 1);
        Backends.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("展业话术实战 商户拓展五步法", String.join(" ", rows(list, R.id.title)));
        // Row 0 of that category is a video: it opens VideoActivity, whose web view loads
        // a202.html from the backend rather than rendering inline HTML.
        tap(list, 0);
        Activity video = Screens.follow(home);
        assertTrue(video instanceof VideoActivity);
        assertEquals("展业话术实战", title(video));
        assertEquals(server.backend().url() + "school/a202.html", loaded(video, R.id.webView));
    }

    /**
     * business_layout opens a school activity of its own with a TabLayout over one ListView. Brand
     * notices open NewBusinessSchoolPicActivity, whose image becomes visible only after it loads.
     * Product rows are checked by the intent they start.
     */
    @Test
    public void brandAndProductTabsListTheirNoticesPicturesAndPagesOpenApart() {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.business_layout);
        Activity school = Screens.follow(home);
        ListView list = school.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        assertEquals("融鑫助手品牌介绍 平台发展历程", String.join(" ", rows(list, R.id.title)));
        tap(list, 0);
        Activity picture = Screens.follow(school);
        assertTrue(picture instanceof NewBusinessSchoolPicActivity);
        assertEquals("融鑫助手品牌介绍", title(picture));
        Backends.await(() -> picture.findViewById(R.id.pic_image).getVisibility() == View.VISIBLE);

        ((TabLayout) school.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Backends.await(() -> String.join(" ", rows(list, R.id.title)).startsWith("电签POS"));
        assertEquals("电签POS产品说明 费率与结算说明 传统POS产品说明", String.join(" ", rows(list, R.id.title)));
        tap(list, 1);
        // The product page is not followed. The started intent itself is checked: AssistActivity,
        // a display extra of 100, the row title and rates.html on the backend.
        Intent page = Screens.started(school);
        assertEquals(AssistActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(100, page.getIntExtra("display", 0));
        assertEquals("费率与结算说明", page.getStringExtra("title"));
        assertEquals(server.backend().url() + "school/rates.html", page.getStringExtra("targetUrl"));
    }

    /**
     * NewBusinessSchoolActivity opened directly has six tabs. Tabs 2 to 5 are fixed lists, whose
     * names sit in expected in tab order.
     */
    @Test
    public void fixedListsOpenTheirPicturesAndTheirVideoRowsTheVideoScreens() {
        Screens.login("13800000001", "rx123456");
        NewBusinessSchoolActivity school = Screens.open(NewBusinessSchoolActivity.class, new Intent());
        TabLayout tabs = school.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        String[] expected = {"POS机基础知识 刷卡费率说明 到账时间说明 常见问题解答 入门视频",
                "如何寻找客户 如何介绍产品 如何促成签约 如何做好售后 展业话术",
                "团队组建 团队培训 激励政策 分润管理 运营工具", "营业守则 股权配置 群英堂 培训视频"};
        // Section i selects tab i + 2, so expected[0] belongs to tab 2 and expected[3] to tab 5.
        for (int section = 0; section < 4; section++) {
            tabs.getTabAt(section + 2).select();
            Backends.await(() -> true);
            assertEquals(expected[section], String.join(" ", rows(school.findViewById(R.id.common_listview_show), R.id.tv_name)));
        }

        // On tab 3, row 1 is a picture topic. Its BusinessSchoolPicActivity holds one RecyclerView
        // item, whose image is loaded by Glide.
        tabs.getTabAt(3).select();
        Activity pictures = row(school, 1);
        assertTrue(pictures instanceof BusinessSchoolPicActivity);
        assertEquals("如何介绍产品", title(pictures));
        RecyclerView shown = pictures.findViewById(R.id.listView);
        assertEquals(1, shown.getAdapter().getItemCount());
        Backends.await(() -> ((ImageView) shown.getChildAt(0).findViewById(R.id.iv_pos)).getDrawable() instanceof GlideDrawable);

        // Expected pages pair the section number with the 1-based row. Tab 2 is section 1 and row
        // 4 is its fifth item, giving 1-5. Tab 5, row 3 gives 4-4 and opens VideoWebViewActivity
        // instead of VideoActivity.
        tabs.getTabAt(2).select();
        Activity video = row(school, 4);
        assertTrue(video instanceof VideoActivity);
        assertEquals("入门视频", title(video));
        assertEquals(server.backend().url() + "school/1-5.html", loaded(video, R.id.webView));
        tabs.getTabAt(5).select();
        Activity training = row(school, 3);
        assertTrue(training instanceof VideoWebViewActivity);
        assertEquals(server.backend().url() + "school/4-4.html", loaded(training, R.id.webView));
    }

    /** Taps a row of the fixed list shown and opens the screen it starts. */
    private static Activity row(Activity school, int position) {
        Backends.await(() -> true);
        ListView list = school.findViewById(R.id.common_listview_show);
        // The click goes to the ll_change_bank view inside the row's view, not to the ListView
        // item click.
        Widgets.row(list, position).findViewById(R.id.ll_change_bank).performClick();
        return Screens.follow(school);
    }
}
