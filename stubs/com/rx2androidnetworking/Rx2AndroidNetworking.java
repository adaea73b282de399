// Stands in for the Rx2AndroidNetworking library (not served): a form POST or a GET with query
// parameters over OkHttp, its JSON body parsed with Gson into a Single.
package com.rx2androidnetworking;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Rx2AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public static Rx2ANRequest post(String url) {
        return new Rx2ANRequest(url, new LinkedHashMap<String, String>());
    }

    public static Rx2ANRequest get(String url) {
        return new Rx2ANRequest(url, null);
    }

    public static class Rx2ANRequest {
        private final String url;
        private final Map<String, String> form;
        private Map<String, String> query;
        private OkHttpClient client = CLIENT;

        Rx2ANRequest(String url, Map<String, String> form) {
            this.url = url;
            this.form = form;
        }

        public Rx2ANRequest addBodyParameter(String key, String value) {
            form.put(key, value);
            return this;
        }

        /**
         * This replaces any query map set earlier, whereas the library adds the given entries to
         * those already set.
         */
        public Rx2ANRequest addQueryParameter(Map<String, String> query) {
            this.query = query;
            return this;
        }

        public Rx2ANRequest setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Rx2ANRequest build() {
            return this;
        }

        public <T> Single<T> getObjectSingle(Class<T> type) {
            return fetch(type);
        }

        // Gson gives a List as an ArrayList, which callers add to.
        public <T> Single<List<T>> getObjectListSingle(Class<T> type) {
            return fetch(TypeToken.getParameterized(List.class, type).getType());
        }

        private <T> Single<T> fetch(final Type type) {
            return Single.fromCallable(() -> {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                if (query != null) {
                    for (Map.Entry<String, String> entry : query.entrySet()) {
                        httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                Request.Builder request = new Request.Builder().url(httpUrl.build());
                if (form != null) {
                    FormBody.Builder body = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        body.add(entry.getKey(), entry.getValue());
                    }
                    request.post(body.build());
                }
                try (Response response = client.newCall(request.build()).execute()) {
                    // A non-success status fails the Single with an IOException here, whereas the
                    // library reports it as an ANError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + url);
                    }
                    T result = GSON.fromJson(response.body().string(), type);
                    if (result == null) {
                        throw new IOException("Empty response from " + url);
                    }
                    return result;
                }
            });
        }
    }
}
