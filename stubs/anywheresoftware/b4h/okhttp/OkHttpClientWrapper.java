// Stand-in for the B4A OkHttp library, handing on to okhttp.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class OkHttpClientWrapper {
    private OkHttpClient client;
    private String eventName;

    public void Initialize(String eventName) {
        client = new OkHttpClient();
        this.eventName = eventName.toLowerCase();
    }

    /** Raises _responsesuccess for 2xx, else _responseerror. */
    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        client.newCall(request.builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                raise(ba, eventName + "_responseerror", new OkHttpResponse(), e.toString(), -1, taskId);
            }

            @Override
            public void onResponse(Call call, Response r) throws IOException {
                OkHttpResponse response = new OkHttpResponse();
                response.response = r;
                if (r.isSuccessful()) {
                    raise(ba, eventName + "_responsesuccess", response, taskId);
                    return;
                }
                r.close();
                raise(ba, eventName + "_responseerror", response, r.code() + " " + r.message(), r.code(), taskId);
            }
        });
    }

    private static void raise(BA ba, String event, Object... params) {
        BA.post(() -> ba.raiseEvent2(null, false, event, false, params));
    }

    public static class OkHttpRequest {
        private Request.Builder builder;

        public void InitializeGet(String url) {
            builder = new Request.Builder().url(url);
        }

        public void InitializePost2(String url, byte[] data) {
            builder = new Request.Builder().url(url).post(RequestBody.create(data, (MediaType) null));
        }

        public void InitializePost(String url, InputStream in, int length) {
            builder = new Request.Builder().url(url).post(new RequestBody() {
                @Override
                public MediaType contentType() {
                    return null;
                }

                @Override
                public long contentLength() {
                    return length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.writeAll(Okio.source(in));
                }
            });
        }
    }

    public static class OkHttpResponse {
        private Response response;

        /** Copies the body into out, then raises _streamfinish. */
        public void GetAsynchronously(BA ba, String eventName, OutputStream out, boolean closeOut, int taskId) {
            new Thread(() -> {
                boolean success = true;
                try (ResponseBody body = response.body(); OutputStream closing = closeOut ? out : null) {
                    body.byteStream().transferTo(out);
                } catch (IOException e) {
                    ba.setLastException(e);
                    success = false;
                }
                raise(ba, eventName.toLowerCase() + "_streamfinish", success, taskId);
            }).start();
        }
    }
}
