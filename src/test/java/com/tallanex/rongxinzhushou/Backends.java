package com.tallanex.rongxinzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;

import butterknife.internal.DebouncingOnClickListener;

import com.tallanex.rongxinzhushou.fragment.FragmentFactory;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
        // Each test starts as a new process would: the home screen's static page cache and the
        // file provider's cached folders (each test has its own) are empty.
        Field pages = FragmentFactory.class.getDeclaredField("fragmentSparseArray");
        pages.setAccessible(true);
        ((SparseArray<?>) pages.get(null)).clear();
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // Bound clicks are on: a click whose view left the window (its screen closed) before the
        // debounce ended never turns them back on.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        backend = Backend.start();
        System.setProperty(ActionOfUrl.SERVER_PROPERTY, backend.url());
    }

    @Override
    protected void after() {
        // Lets the network tasks the test left running finish (they run one after another), then
        // runs what they and the test left queued (e.g. re-enabling debounced clicks), so nothing
        // of this test reaches the next one.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            done.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
