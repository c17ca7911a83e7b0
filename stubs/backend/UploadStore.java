// Part of the stand-in backend: the upload host (the Qiniu stand-in in stubs/com/qiniu posts each
// file there as a multipart form with its key and token; the app's ImageUploader posts one without
// a key). The file is kept under its key and served back at HOST/KEY; the answer carries the key
// and the file's URL, under the names that both read.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class UploadStore {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Stores the "file" part of a multipart body under its "key" part; returns the JSON answer. */
    String store(String host, String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so the file part is cut out unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (headers.contains("name=\"key\"")) {
                key = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (headers.contains("name=\"file\"")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (file == null) {
            return null;
        }
        if (key == null || key.isEmpty()) {
            key = "upload-" + files.size();
        }
        files.put(host + "/" + key, file);
        String url = "https://" + host + "/" + key;
        return "{\"code\":200,\"success\":true,\"key\":\"" + key + "\",\"photourl\":\"" + url + "\",\"url\":\"" + url + "\",\"imgurl\":\"" + url + "\"}";
    }

    /** An uploaded file at host/key, or null. */
    byte[] get(String host, String key) {
        return files.get(host + "/" + key);
    }
}
