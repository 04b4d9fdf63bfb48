package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend's picture uploads. Each answers every stored file under its part's file name
 * without extension (e.g. "positive", "back", "idcardUrl", "autograph"), and the first one also
 * under the field the screen reads for a single picture.
 */
final class UploadActions {
    static void register(Backend b) {
        b.on("rxzf_pic_upload/FileEnterpriseAuthImgUpload", r -> uploaded(r, null));
        b.on("rxzf_pic_upload/fileUnlinePamentImgUpload", r -> uploaded(r, "url"));
        b.on("fileShProduct", r -> uploaded(r, "picUrl"));
    }

    static JsonObject uploaded(Backend.Request r, String single) {
        if (r.files.size() == 0) {
            return Backend.fail("请选择上传的图片");
        }
        JsonObject answer = Backend.ok();
        for (Map.Entry<String, JsonElement> e : r.files.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        if (single != null) {
            answer.add(single, r.files.entrySet().iterator().next().getValue());
        }
        return answer;
    }
}
