package com.tallanex.rongxinzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * A test rule: starts the backend stand-in on a free port for each test and points the app's
 * "rongxin.server" at it; stops it afterwards. {@code @Rule public final Backends server = new Backends();}
 */
public class Backends extends ExternalResource {
    private static final long TIMEOUT_MS = 10000;
    private Backend backend;

    @Override
    protected void before() throws Throwable {
        // Each test starts as a new process would: the home screen's static page cache is empty.
        Field pages = FragmentFactory.class.getDeclaredField("fragmentSparseArray");
        pages.setAccessible(true);
        ((SparseArray<?>) pages.get(null)).clear();
        backend = Backend.start();
        System.setProperty(ActionOfUrl.SERVER_PROPERTY, backend.url());
    }

    @Override
    protected void after() {
        // Runs what the test left queued (e.g. re-enabling debounced clicks) before the looper resets.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty(ActionOfUrl.SERVER_PROPERTY);
    }

    public Backend backend() {
        return backend;
    }

    /**
     * Runs the main looper and waits until condition holds (network tasks finish on background
     * threads, then post to the main looper); fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
