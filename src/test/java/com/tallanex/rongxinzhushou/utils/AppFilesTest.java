/*
 * Checks two utilities with Robolectric's application context. First, a bitmap saved by ImageUtil
 * lands under FileManager's image cache, and FileManager.clean removes it along with a file in the
 * phone cache's webview/Images folder. Second, the province_data.json asset read by
 * GetJsonDataUtil is an array of provinces, each with named cities that all have areas.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The photo cache the "clear cache" job empties, and the area asset the city pickers read. */
@RunWith(RobolectricTestRunner.class)
public class AppFilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedPhotosAreInTheCacheAndCleaningEmptiesBothCaches() throws Exception {
        String saved = new ImageUtil().createFile(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context);
        assertTrue(new File(saved).isFile());
        assertTrue(saved.startsWith(FileManager.getImageCacheDirPath(context)));
        // Parent folders are made first, since File.createNewFile throws when the parent is
        // missing.
        File webPhoto = new File(FileManager.getImageCacheDirPathInPhone(context) + "/webview/Images/1.jpg");
        webPhoto.getParentFile().mkdirs();
        assertTrue(webPhoto.createNewFile());

        FileManager.clean(context);

        assertFalse(new File(saved).exists());
        assertFalse(webPhoto.exists());
        // File.list returns null for a path that is not a directory, so this also requires clean
        // to keep the folder and only empty it.
        assertEquals(0, new File(FileManager.getImageCacheDirPathInPhone(context)).list().length);
    }

    @Test
    public void areaAssetListsProvincesWithCitiesAndDistricts() throws Exception {
        // Every province, and every city in it, must have a non-empty name and at least one entry
        // below it.
        JSONArray provinces = new JSONArray(new GetJsonDataUtil().getJson(context, "province_data.json"));
        assertTrue(provinces.length() > 0);
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            assertFalse(province.getString("name").isEmpty());
            JSONArray cities = province.getJSONArray("city");
            assertTrue(cities.length() > 0);
            for (int c = 0; c < cities.length(); c++) {
                assertFalse(cities.getJSONObject(c).getString("name").isEmpty());
                assertTrue(cities.getJSONObject(c).getJSONArray("area").length() > 0);
            }
        }
    }
}
