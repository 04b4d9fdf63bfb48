package com.tallanex.rongxinzhushou.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;

import com.tallanex.rongxinzhushou.fragment.FragmentFactory;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * A test rule: each test starts as a new process would, though the tests share the JVM and its
 * statics. Forgotten are the home pages FragmentFactory caches and the folders FileProvider
 * resolved (each test has other folders); bound clicks are enabled again (a click disables them
 * until the main looper runs, and a test that ended right after one left them off). After the
 * test the main looper runs once, so the next test finds them enabled.
 */
public class FreshProcess extends ExternalResource {
    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Override
    protected void before() throws Throwable {
        ((SparseArray<?>) field(FragmentFactory.class, "fragmentSparseArray")).clear();
        ((Map<?, ?>) field(FileProvider.class, "sCache")).clear();
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
