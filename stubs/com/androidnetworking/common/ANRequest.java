/* Stands in for Fast Android Networking's ANRequest and its builders (library not served). A request is built by a GetRequestBuilder,
 * PostRequestBuilder, MultiPartBuilder or DownloadBuilder and sent over OkHttp: executeFor* on the calling thread, getAsParsed and
 * startDownload on the library's queue (or the builder's executor), with every listener called on the main thread. A successful body
 * is parsed by the factory set through AndroidNetworking.setParserFactory (Gson when none is set); an HTTP status of 400 or more, a
 * failed connection, a failed parse or a cancel gives an ANError. */
package com.androidnetworking.common;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.Parser;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest implements Runnable, Comparable<ANRequest> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long sequence = SEQUENCE.incrementAndGet();
    private final String method;
    private final String url;
    private Object tag;
    private Priority priority = Priority.MEDIUM;
    private OkHttpClient okHttpClient;
    private Executor executor;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> queryParameters = new LinkedHashMap<>();
    private final Map<String, String> bodyParameters = new LinkedHashMap<>();
    private final Map<String, List<File>> multipartFiles = new LinkedHashMap<>();
    private boolean multipart;
    private String stringBody;
    private String contentType;
    private byte[] byteBody;
    private File fileBody;
    private File downloadFile;

    private AnalyticsListener analyticsListener;
    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;
    private ParsedRequestListener<Object> parsedListener;
    private DownloadListener downloadListener;
    private Type responseType;
    private volatile boolean cancelled;
    private volatile Call call;

    private ANRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Object getTag() {
        return tag;
    }

    public ANRequest setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
        return this;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        downloadProgressListener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void getAsParsed(TypeToken<T> typeToken, ParsedRequestListener<T> listener) {
        responseType = typeToken.getType();
        parsedListener = (ParsedRequestListener<Object>) listener;
        enqueue();
    }

    public void startDownload(DownloadListener listener) {
        downloadListener = listener;
        enqueue();
    }

    @SuppressWarnings("unchecked")
    public <T> ANResponse<T> executeForParsed(TypeToken<T> typeToken) {
        responseType = typeToken.getType();
        return (ANResponse<T>) perform();
    }

    @SuppressWarnings("unchecked")
    public ANResponse<String> executeForString() {
        responseType = String.class;
        return (ANResponse<String>) perform();
    }

    public void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void enqueue() {
        AndroidNetworking.register(this);
        (executor != null ? executor : AndroidNetworking.getExecutor()).execute(this);
    }

    @Override
    public void run() {
        final ANResponse<?> response = perform();
        AndroidNetworking.runOnMain(() -> {
            if (parsedListener != null) {
                if (response.isSuccess()) {
                    parsedListener.onResponse(response.getResult());
                } else {
                    parsedListener.onError(response.getError());
                }
            } else if (downloadListener != null) {
                if (response.isSuccess()) {
                    downloadListener.onDownloadComplete();
                } else {
                    downloadListener.onError(response.getError());
                }
            }
        });
    }

    @Override
    public int compareTo(ANRequest other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }

    private ANResponse<?> perform() {
        AndroidNetworking.register(this);
        long start = System.currentTimeMillis();
        try {
            if (cancelled) {
                throw new IOException("Canceled");
            }
            Request request = buildRequest();
            long bytesSent = request.body() != null ? Math.max(request.body().contentLength(), 0) : 0;
            call = (okHttpClient != null ? okHttpClient : AndroidNetworking.getOkHttpClient()).newCall(request);
            if (cancelled) {
                call.cancel();
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                long bytesReceived;
                Object result = null;
                ANError error = null;
                if (!response.isSuccessful()) {
                    String errorBody = body.string();
                    bytesReceived = errorBody.length();
                    error = new ANError(response.code(), errorBody, "responseFromServerError", null);
                } else if (downloadFile != null) {
                    bytesReceived = save(body);
                } else {
                    String text = body.string();
                    bytesReceived = text.length();
                    try {
                        result = responseType == String.class ? text : parse(text, body.contentType());
                    } catch (Exception e) {
                        error = new ANError(0, text, "parseError", e);
                    }
                }
                report(start, bytesSent, bytesReceived);
                return new ANResponse<>(result, error);
            }
        } catch (Exception e) {
            return new ANResponse<>(null, new ANError(0, null,
                    cancelled ? "requestCancelledError" : "connectionError", e));
        } finally {
            AndroidNetworking.unregister(this);
        }
    }

    private Object parse(String text, MediaType mediaType) throws IOException {
        Parser.Factory factory = AndroidNetworking.getParserFactory();
        if (factory == null) {
            return new Gson().fromJson(text, responseType);
        }
        @SuppressWarnings("unchecked")
        Parser<ResponseBody, Object> parser = (Parser<ResponseBody, Object>) factory.responseBodyParser(responseType);
        return parser.convert(ResponseBody.create(mediaType, text));
    }

    private void report(long start, long bytesSent, long bytesReceived) {
        final long took = System.currentTimeMillis() - start;
        AndroidNetworking.sampleBandwidth(bytesReceived, took);
        final AnalyticsListener listener = analyticsListener;
        if (listener != null) {
            // The last argument, isFromCache, is always false in this stub. The library passes
            // true for a response served from its HTTP cache.
            AndroidNetworking.runOnMain(() -> listener.onReceived(took, bytesSent, bytesReceived, false));
        }
    }

    private long save(ResponseBody body) throws IOException {
        final long total = body.contentLength();
        long written = 0;
        downloadFile.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(downloadFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                final long done = written;
                final DownloadProgressListener listener = downloadProgressListener;
                if (listener != null) {
                    AndroidNetworking.runOnMain(() -> listener.onProgress(done, total));
                }
            }
        }
        return written;
    }

    private Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        RequestBody body = null;
        if (multipart) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : multipartFiles.entrySet()) {
                for (File file : entry.getValue()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(mediaType(file), file));
                }
            }
            body = multipartBuilder.build();
        } else if ("POST".equals(method)) {
            MediaType type = contentType != null ? MediaType.parse(contentType) : null;
            if (stringBody != null) {
                body = RequestBody.create(type, stringBody);
            } else if (fileBody != null) {
                body = RequestBody.create(type != null ? type : mediaType(fileBody), fileBody);
            } else if (byteBody != null) {
                body = RequestBody.create(type != null ? type : MediaType.parse("application/octet-stream"), byteBody);
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
                body = formBuilder.build();
            }
        }
        if (body != null && uploadProgressListener != null) {
            body = new ProgressBody(body, uploadProgressListener);
        }
        return builder.method(method, body).build();
    }

    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    /** Counts the bytes of a request body as OkHttp writes them and reports each step on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadProgressListener listener;

        ProgressBody(RequestBody delegate, UploadProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    AndroidNetworking.runOnMain(() -> listener.onProgress(done, total));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }

    abstract static class Builder<B extends Builder<B>> {
        final ANRequest request;

        Builder(String method, String url) {
            request = new ANRequest(method, url);
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setTag(Object tag) {
            request.tag = tag;
            return self();
        }

        public B setPriority(Priority priority) {
            request.priority = priority;
            return self();
        }

        public B setOkHttpClient(OkHttpClient okHttpClient) {
            request.okHttpClient = okHttpClient;
            return self();
        }

        public B setExecutor(Executor executor) {
            request.executor = executor;
            return self();
        }

        public B addHeaders(String key, String value) {
            request.headers.put(key, value);
            return self();
        }

        public B addHeaders(Map<String, String> headers) {
            request.headers.putAll(headers);
            return self();
        }

        public B addQueryParameter(Map<String, String> parameters) {
            request.queryParameters.putAll(parameters);
            return self();
        }

        public ANRequest build() {
            return request;
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super("GET", url);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super("POST", url);
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> parameters) {
            request.bodyParameters.putAll(parameters);
            return this;
        }

        public PostRequestBuilder addStringBody(String body) {
            request.stringBody = body;
            return this;
        }

        public PostRequestBuilder setContentType(String contentType) {
            request.contentType = contentType;
            return this;
        }

        public PostRequestBuilder addByteBody(byte[] bytes) {
            request.byteBody = bytes;
            return this;
        }

        public PostRequestBuilder addFileBody(File file) {
            request.fileBody = file;
            return this;
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        public MultiPartBuilder(String url) {
            super("POST", url);
            request.multipart = true;
        }

        public MultiPartBuilder addMultipartParameter(Map<String, String> parameters) {
            request.bodyParameters.putAll(parameters);
            return this;
        }

        public MultiPartBuilder addMultipartFile(Map<String, File> files) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                addMultipartFileList(entry.getKey(), Collections.singletonList(entry.getValue()));
            }
            return this;
        }

        public MultiPartBuilder addMultipartFileList(String key, List<File> files) {
            List<File> list = request.multipartFiles.get(key);
            if (list == null) {
                request.multipartFiles.put(key, list = new ArrayList<>());
            }
            list.addAll(files);
            return this;
        }
    }

    public static class DownloadBuilder extends Builder<DownloadBuilder> {
        public DownloadBuilder(String url, String dirPath, String fileName) {
            super("GET", url);
            request.downloadFile = new File(dirPath, fileName);
        }
    }
}
