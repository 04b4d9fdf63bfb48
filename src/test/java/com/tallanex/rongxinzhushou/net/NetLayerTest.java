/*
 * Exercises the app's network classes against the Backends rule's server. A NetAsyncTask subclass
 * built like a screen's task posts the login form, and MyGson parses the answer into the login
 * DTO. The handler records every message the task sends, so tests can check the dialog and failure
 * messages posted around a request. login blocks until handleResult has run, and every login test
 * relies on that before reading result. Uploads go through HttpMultipartPost, and the uploaded
 * file's URL then feeds both the byte comparison and DownloadInstall.
 */
package com.tallanex.rongxinzhushou.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MerchantLoginResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsAppBusinessConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Backend;

/**
 * The network layer against the backend stand-in: a screen-style task logs in, the answer parses,
 * failures end in the failure message, uploads and the upgrade download go through.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    /**
     * Relative to the POST base URL; one test prefixes a slash to show that form reaches the same
     * action.
     */
    private static final String LOGIN = "pmsMerchantInfoAction/merchantLogin.action";

    @Rule
    public final Backends server = new Backends();

    /** [what, arg1] of each message the task sent to the screen's handler. */
    private final List<List<Integer>> sent = new ArrayList<>();
    /**
     * Bound to the main looper, so the task's messages are handled there and collected in the
     * order sent.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            sent.add(Arrays.asList(msg.what, msg.arg1));
        }
    };

    /** A screen's task as the screens write it: posts the form, keeps the body for handleResult. */
    static class Post extends NetAsyncTask {
        private final Map<String, String> params;
        String result;
        boolean handled;

        Post(Handler handler, Map<String, String> params) {
            super(handler);
            this.params = params;
            // The login test expects exactly a show-dialog and a dismiss-dialog message, both with
            // arg1 0, around the request.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... paths) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, paths[0], params);
            // "0" when a body came back and "1" when getRequestByPOST gave null, as for an
            // unreachable server, after which the last message sent is the net_fail text.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            handled = true;
        }
    }

    private Post login(String path, String phone, String password) {
        Map<String, String> request = new HashMap<>();
        request.put("creationName", phone);
        request.put("password", password);
        Map<String, String> params = new HashMap<>();
        // The server reads both credentials from a single requestData field holding them as JSON.
        params.put("requestData", MyGson.toJson(request));
        Post task = new Post(handler, params);
        task.execute(path);
        // Waits for handleResult even when the request fails, so the unreachable-server test
        // reaches its checks with result still null.
        Backends.await(() -> task.handled);
        return task;
    }

    @Test
    public void loginAnswersTheStoredAgent() {
        // Setting status "2" on the stored agent beforehand shows that the login answer takes the
        // status from the stored record.
        synchronized (server.backend().state()) {
            Backend.find(server.backend().state().getAsJsonArray("agents"), "creationName", "13800000001")
                    .addProperty("status", "2");
        }
        Post task = login(LOGIN, "13800000001", "rx123456");
        MerchantLoginResponseDTO dto = MyGson.fromJson(RuntimeEnvironment.getApplication(), task.result, MerchantLoginResponseDTO.class);
        assertEquals(0, dto.getRetCode());
        assertEquals("K100001", dto.getAgentNumber());
        assertEquals("张伟", dto.getShortName());
        assertEquals("13800000001", dto.getCreationName());
        assertEquals("2", dto.getStatus());
        assertEquals(server.backend().url() + "share.html?", dto.getRXshareAddress());
        List<String> codes = new ArrayList<>();
        for (PmsAppBusinessConfig item : dto.getPmsList2()) {
            codes.add(item.getBusinesscode());
        }
        // Codes are compared in the order the answer lists them; A093 comes last, so that order is
        // not sorted by code.
        assertEquals(Arrays.asList("A090", "A091", "A092", "A096", "A097", "A098", "A093"), codes);
        assertEquals(Arrays.asList(Arrays.asList(R.id.ui_show_dialog, 0), Arrays.asList(R.id.ui_dismiss_dialog, 0)), sent);
    }

    @Test
    public void wrongPasswordOrUnknownAgentIsRefused() {
        // A leading slash still reaches the login check, as the password refusal shows; this parse
        // passes a null context.
        BaseDTO wrong = MyGson.fromJson(null, login("/" + LOGIN, "13800000001", "rx1234567").result, BaseDTO.class);
        assertNotEquals(0, wrong.getRetCode());
        assertEquals("密码错误", wrong.getRetMessage());
        BaseDTO unknown = MyGson.fromJson(null, login(LOGIN, "13900000009", "rx123456").result, BaseDTO.class);
        assertNotEquals(0, unknown.getRetCode());
        assertEquals("该账号不存在", unknown.getRetMessage());
    }

    @Test
    public void unreachableServerEndsInTheFailurePath() throws Exception {
        int port;
        // Binding port 0 picks a free loopback port, and closing the socket at once leaves nothing
        // listening there, so the request fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // Points ActionOfUrl at that dead address through the system property it reads.
        System.setProperty(ActionOfUrl.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        Post task = login(LOGIN, "13800000001", "rx123456");
        assertNull(task.result);
        assertEquals(Arrays.asList(R.id.ui_show_text, R.string.net_fail), sent.get(sent.size() - 1));
    }

    @Test
    public void unreadableAnswerParsesToNull() {
        // An HTML error page is not JSON, and parsing it gives null rather than throwing.
        assertNull(MyGson.fromJson(RuntimeEnvironment.getApplication(), "<html>502</html>", BaseDTO.class));
    }

    /** Uploads bytes as the file name through HttpMultipartPost, as the picture screens do; answers the JSON. */
    private JsonObject upload(Activity screen, String name, byte[] bytes) throws Exception {
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        Map<String, String> file = new HashMap<>();
        file.put("path", photo.getPath());
        file.put("name", name);
        Map<String, String> fields = new HashMap<>();
        fields.put("requestData", "{\"mobilePhone\":\"13800000001\"}");
        // A one-element array lets the anonymous subclass hand its result back, since a local it
        // captures must stay effectively final.
        final String[] answer = new String[1];
        new HttpMultipartPost(screen, Arrays.asList(file, fields),
                ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "rxzf_pic_upload/fileUnlinePamentImgUpload"), "file") {
            @Override
            protected void handleResult(String result) {
                answer[0] = result;
            }
        }.execute();
        Backends.await(() -> answer[0] != null);
        return MyGson.fromJson(screen, answer[0], JsonObject.class);
    }

    private static byte[] read(InputStream in, int length) throws Exception {
        // One spare byte reveals a stream longer than expected: with length 9 the buffer holds 10,
        // so an extra byte makes the copy 10 long and the array comparison fails. The loop ends
        // when read returns -1 at end of stream, or 0 once the buffer is full.
        byte[] all = new byte[length + 1];
        int n = 0;
        for (int r; (r = in.read(all, n, all.length - n)) > 0; ) {
            n += r;
        }
        in.close();
        return Arrays.copyOf(all, n);
    }

    @Test
    public void uploadedPictureIsAnsweredAndServedBack() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, 45, 45, (byte) 0xFF, (byte) 0xD9};
        JsonObject answer = upload(screen, "hand.jpg", bytes);
        assertEquals(0, answer.get("retCode").getAsInt());
        // The answer gives the same URL under "hand" and "url", and fetching it must return the
        // uploaded bytes unchanged.
        assertEquals(answer.get("hand"), answer.get("url"));
        assertArrayEquals(bytes, read(new URL(answer.get("url").getAsString()).openStream(), bytes.length));
    }

    @Test
    public void upgradeIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] apk = "PK\3\4 new version".getBytes("UTF-8");
        // Uploading the package first gives the download a URL on the backend.
        String url = upload(screen, "rx.apk", apk).get("url").getAsString();
        new DownloadInstall(screen).execute(url);
        Backends.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.tallanex.rongxinzhushou.fileProvider", install.getData().getAuthority());
        // The install intent's URI ends in the saved file's name, which is looked up in the
        // external cache directory and compared byte for byte.
        File saved = new File(screen.getExternalCacheDir(), install.getData().getLastPathSegment());
        assertArrayEquals(apk, read(new FileInputStream(saved), apk.length));
    }
}
