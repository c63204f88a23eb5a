// Stand-in for OkGo 2.x's PostRequest: a url-encoded form POST, or multipart/form-data once a
// file is added (String params become form parts, each file its own part under its key).
package com.lzy.okgo.request;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {

    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file) {
        return addFileParams(key, file == null ? null : Collections.singletonList(file));
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        multipart = true;
        if (key != null && fileList != null) {
            List<File> list = files.get(key);
            if (list == null) {
                list = new ArrayList<>();
                files.put(key, list);
            }
            list.addAll(fileList);
        }
        return this;
    }

    @Override
    protected Request buildRequest() throws IOException {
        RequestBody body;
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    parts.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, read(file)));
                }
            }
            body = parts.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    /** 立即读入文件内容：调用方可能在 execute 返回后就删除文件 */
    private static byte[] read(File file) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(file));
        try {
            return source.readByteArray();
        } finally {
            source.close();
        }
    }
}
