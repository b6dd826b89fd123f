/*
 * Builds signed requests for a file-upload service: a single-request upload (with a listener or
 * returning the result), and a chunked flow of create, upload each part, then complete, plus
 * cancel. Each request starts from buildCommonParams, adds its own fields, and sends the MD5 from
 * buildSign in the MultPart-Author-Key header. In the chunked flow, uploadMultPart takes the
 * uploadId that createMultPart obtains. It uses splitFile for byte ranges, reads each range with
 * readPart and sends it through uploadPart. It stops at the first failed part and calls
 * completeMultPart only when all parts succeed.
 */
package com.elbevik.app.library.network.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.MultipartInfo;
import com.elbevik.app.library.network.model.RequestParam;
import com.elbevik.app.library.support.util.EncryptionUtil;
import com.elbevik.app.library.support.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiUploadManger {

    public static final String TAG = "ApiUploadManger";

    //大文件分块大小(10M)
    public final static int CHUNK_SIZE = 10 * 1024 * 1024;

    //上传文件接口
    public static final String UPLOAD_FILE_PATH = "UploadFileV3";
    //合并接口
    public static final String COMPLETE_MULTPART_PATH = "ComplateMultPart";
    //创建上传地址接口
    public static final String CREATE_MULTPART_PATH = "CreateMultPart";
    //上传分块接口
    public static final String UPLOAD_PART_PATH = "MultPartUpload";
    //取消上传接口
    public static final String CANCEL_MULTPART_PATH = "CancelMultPart";

    public volatile static ApiUploadManger instance;

    /**
     * The second null check inside the lock, together with the volatile field, means getInstance
     * creates at most one instance when threads race, and other threads see it fully built.
     */
    public static ApiUploadManger getInstance() {
        if (instance == null) {
            synchronized (ApiUploadManger.class) {
                if (instance == null) {
                    instance = new ApiUploadManger();
                }
            }
        }
        return instance;
    }


    /**
     * 上传分块文件
     *
     * @param host     主机地址
     * @param path     请求接口名称
     * @param file     本地待上传文件
     * @param vsTime   版本时间戳
     * @param type     上传文件分类与文件夹
     * @param listener 回调
     */
    public <T> void uploadFile(String host, String path, File file, int vsTime, String type,
                               TypeToken<ApiResponseInfo<T>> typeToken, ApiUploadListener<ApiResponseInfo<T>> listener) {
        // Every field is put before buildSign runs, so the signature covers exactly the fields
        // sent; a field added after signing would make the header not match the body.
        HashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("name", file.getName());
        // vstime is sent and signed only when positive; zero or a negative value leaves it out
        // entirely.
        if (vsTime > 0) {
            params.put("vstime", vsTime + "");
        }
        String encrypt = buildSign(params);

        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);

        HashMap<String, File> files = new HashMap<>(1);
        files.put("file", file);

        // Asynchronous form: nothing is returned here, and the result and upload progress arrive
        // through the listener.
        ApiManager.getInstance().uploadWithToken(host,
                path + UPLOAD_FILE_PATH,
                headers,
                params,
                files,
                typeToken,
                listener);
    }

    /**
     * 取消分块上传
     *
     * @param host     主机地址
     * @param path     请求接口名称
     * @param type     上传文件分类与文件夹
     * @param uploadId 上传编号
     * @param listener 回调
     */
    public <T> void cancelMultPart(String host, String path, String type, String uploadId, TypeToken<ApiResponseInfo<T>> typeToken, ApiRequestListener<ApiResponseInfo<T>> listener) {
        HashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("uploadid", uploadId);
        String encrypt = buildSign(params);

        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);

        // Same signing scheme as the other calls, but sent as a plain form post without a file.
        ApiManager.getInstance().postWithParams(host,
                path + CANCEL_MULTPART_PATH,
                headers,
                params,
                typeToken,
                listener);
    }

    /**
     * 不能参与签名的key
     */
    public static final String[] IGNORED_SIGN_KEYS = {
            "content"
    };

    /**
     * 1、 <md5> = MD5(tversion=<tversion>&tsource=<tsource>&tsessionId=<tsessionid>&<参数key1>=<参数value1>&…)
     * - 需先将所有参数添加到一个<JAVA集合类型>中，然后排序，获得最终的签名MD5。
     */
    public final String buildSign(HashMap<String, String> params) {
        // The TreeMap orders keys by natural String order, so the signed text does not depend on
        // HashMap iteration order; putAll runs after the three fixed entries, so a param with the
        // same key replaces them.
        Map<String, String> sortMap = new TreeMap<>();
        sortMap.put("tversion", "V1.0.0");
        sortMap.put("tsource", "hangzhou");
        sortMap.put("tsessionId", "YOUR_TSESSION_ID");
        sortMap.putAll(params);
        List<String> filterList = Arrays.asList(IGNORED_SIGN_KEYS);
        StringBuilder sb = new StringBuilder();
        String key;
        for (Iterator<String> it = sortMap.keySet().iterator(); it.hasNext(); ) {
            key = it.next();
            String value = sortMap.get(key);
            // Keys listed in IGNORED_SIGN_KEYS are dropped from the signed text even when present
            // in params.
            if (filterList.contains(key)) {
                continue;
            }
            // Null or empty values are skipped, so the key is absent from the signed text. For
            // example, with params app, noce, time and type, the order is app, noce, time,
            // tsessionId, tsource, tversion, type.
            if (!TextUtils.isEmpty(value)) {
                sb.append(key + "=" + value + "&");
            }
        }
        // Removes the trailing '&'; the string stays empty if nothing was appended.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // If hashing throws, the empty string is returned and callers still put it in the header.
        String sign = "";
        try {
            sign = EncryptionUtil.md5String(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public final HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        //项目标识,此标识随项目变化，与其他项目区别
        params.put("app", "YOUR_APP_ID");
        //版本号
        params.put("ver", "1.0.0");
        //随机数
        Random random = new Random();
        // nextInt may be negative, so the value can carry a minus sign; a fresh value and a time
        // in whole seconds on every call give each request different params and a different
        // signature.
        int noce = random.nextInt();
        params.put("noce", String.valueOf(noce));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * 1.创建上传地址
     *
     * @param host  主机地址
     * @param path     请求接口名称
     * @param file     本地待上传文件
     * @param vsTime   版本时间戳
     * @param type     上传文件分类与文件夹
     */
    public <T> ApiResponseInfo<T> createMultPart(String host, String path, File file, int vsTime, String type,
                                                 TypeToken<ApiResponseInfo<T>> typeToken) {
        HashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("name", file.getName());
        if (vsTime > 0) {
            params.put("vstime", vsTime + "");
        }
        String encrypt = buildSign(params);

        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);

        // Synchronous call: the parsed response is returned directly to the caller instead of
        // going to a listener.
        ApiResponseInfo<T> result = ApiManager.getInstance().postInfo(host, path + CREATE_MULTPART_PATH, headers, params, typeToken);

        return result;
    }


    /**
     * 3、合并分块文件
     *
     * @param host     主机地址
     * @param path     请求接口名称
     * @param type     上传文件分类与文件夹
     * @param uploadId 上传编号
     * @param typeToken 返回Token类型
     * @param listener 回调
     */
    public <T> ApiResponseInfo<T> completeMultPart(String host, String path, String type, String uploadId, TypeToken<ApiResponseInfo<T>> typeToken, ApiRequestListener<ApiResponseInfo<T>> listener) {
        HashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("uploadid", uploadId);
        String encrypt = buildSign(params);
        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);
        // Blocks until the merge response arrives, and that response is what uploadMultPart
        // returns after all parts succeed.
        ApiResponseInfo<T> data = ApiManager.getInstance().postInfo(
                host,
                path + COMPLETE_MULTPART_PATH,
                headers,
                params,
                typeToken
        );
        return data;
    }


    /**
     * 将文件分隔
     *
     * @param target       要分隔的文件
     * @param partFileSize 分隔后每个文件的大小
     */
    public final List<MultipartInfo> splitFile(File target, int partFileSize) {

        long origFileLength = target.length();
        String strReName = null;
        List<MultipartInfo> multipartInfoList = new ArrayList<>();
        // Rejects a zero size before it is used as a divisor.
        if (partFileSize == 0) {
            throw new IllegalArgumentException("byteSize 必须大于0");
        }
        double targetSize = (double) origFileLength;
        // Part count is the length divided by the size, rounded up. For example, a 25 MB file with
        // 10 MB parts gives total 3: offsets 0, 10 MB and 20 MB, with the last part 5 MB long. An
        // empty file gives total 0 and an empty list.
        int total = (int) Math.ceil(targetSize / (double) partFileSize);
        // Digit count of total, used as the padding width so part names sort in order, e.g. total
        // 12 gives names ending .01.part to .12.part.
        int posLen = (total + "").length();
        int posStart = 0;
        int posEnd = 0;
        int iLen = 0;
        for (int i = 0; i < total; i++) {
            //部分名称拼接
            strReName = target.getName() + "." + FileUtil.padLeft(i + 1 + "", posLen, '0') + ".part";
            posStart = (i * partFileSize);
            //最大位置设置，为:通过((总长度-(总文件个数-1) * 单文件最大字节))
            if (i == total - 1) {
                //最后一部分文件的话，则设置posEnd=目标文件字节大小
                posEnd = (int) origFileLength;
                // The last part takes whatever remains after the full-size parts, so it may be
                // shorter than partFileSize.
                iLen = (int) (origFileLength - posStart);
            } else {
                posEnd = (partFileSize * (i + 1));
                iLen = partFileSize;
            }
            multipartInfoList.add(new MultipartInfo((i + 1),
                    strReName, posStart, iLen, posEnd));
        }

        return multipartInfoList;
    }

    /**
     * 同步上传分块文件
     *
     * @param host     主机地址
     * @param path     请求接口名称
     * @param file     本地待上传文件
     * @param vsTime   版本时间戳
     * @param type     上传文件分类与文件夹
     * @param listener 回调
     */
    public <T> ApiResponseInfo<T> uploadFileSync(String host, String path, File file, int vsTime, String type,
                                                 TypeToken<ApiResponseInfo<T>> typeToken, ApiUploadListener<ApiResponseInfo<T>> listener) {
        HashMap<String, String> params = buildCommonParams();
        params.put("type", type);
        params.put("name", file.getName());
        if (vsTime > 0) {
            params.put("vstime", vsTime + "");
        }
        String encrypt = buildSign(params);

        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);

        HashMap<String, File> files = new HashMap<>(1);
        files.put("file", file);

        ApiResponseInfo<T> result = ApiManager.getInstance().uploadWithToken(host,
                path + UPLOAD_FILE_PATH,
                headers,
                params,
                files,
                typeToken,
                listener);

        return result;
    }

    /**
     * 2、上传分块文件
     *
     * @param host     主机地址
     * @param path     请求接口名称
     * @param file     本地待上传文件
     * @param partSize 分块大小
     * @param type     上传文件分类与文件夹
     * @param uploadId 上传编号
     */
    public <T> ApiResponseInfo<T> uploadMultPart(String host, String path, File file, int partSize, String type,
                                                 String uploadId,
                                                 TypeToken<ApiResponseInfo<T>> typeToken) {
        // Part ids are 1-based and parts are uploaded one after another in list order.
        List<MultipartInfo> multipartInfoList = splitFile(file, partSize);
        int totalNum = multipartInfoList.size();
        //成功上传的分块文件的个数
        int totalUploadsuccess = 0;
        ApiResponseInfo response = null;
        for (MultipartInfo multipartInfo : multipartInfoList) {
            Log.d(TAG, String.format("开始上传[%s][%s]，第[%s/%s]部分", file.getPath(), multipartInfo.getPartFile(), multipartInfo.getPartId(), multipartInfoList.size()));
            //上传分块数据部分
            byte[] partBytes = readPart(file, multipartInfo.getStartPosition(), multipartInfo.getLength());
            // Start is 0 because partBytes already holds only this part's bytes; a failed read
            // yields null and counts as a failed part.
            ApiResponseInfo<String> result = partBytes == null ? null : uploadPart(host,
                    path,
                    partBytes,
                    0,                                //起始位置
                    multipartInfo.getLength(),        //读取长度
                    multipartInfo.getPartId(),        //编号
                    uploadId);                        //上传编号

            // Counts successes only while no part has failed yet, because the first failure breaks
            // out of the loop.
            if (result != null && result.isOk()) {
                totalUploadsuccess++;
            } else {
                // A null result (read error, non-2xx reply or exception in uploadPart) leaves a
                // response with only default fields; otherwise the server's code, message and
                // value are copied. The remaining parts are not sent.
                response = new ApiResponseInfo<>();
                if (result != null) {
                    response.setResultCode(result.getResultCode());
                    response.setResultMessage(result.getResultMessage());
                    response.setValue(result.getValue());
                }
                break;
            }
        }
        // The merge runs only when every part succeeded. For an empty file both counts are 0, so
        // the merge runs with no parts uploaded.
        if (totalUploadsuccess == totalNum) {
            Log.d(TAG, String.format("开始合并[%s]", file.getPath()));
            //合并上传内容
            response = completeMultPart(host, path, type, uploadId, typeToken, null);
        }

        return response;
    }

    /**
     * Reads exactly length bytes from offset start; readFully throws if the file ends first, and
     * that IOException, like any other, yields null.
     */
    private static byte[] readPart(File file, long start, int length) {
        byte[] buffer = new byte[length];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            raf.readFully(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return buffer;
    }

    /**
     * 上传分块数据
     */
    public ApiResponseInfo<String> uploadPart(String host,
                                              String path,
                                              byte[] origFilebyte,
                                              int start, int partlength, int index, String uploadId) {

        //构造上传的数据
        byte[] uploadBufferBytes = new byte[partlength];
        // The copied slice is what gets hashed and sent, so md5 and size describe the same bytes.
        System.arraycopy(origFilebyte, start, uploadBufferBytes, 0, partlength);
        HashMap<String, String> params = buildCommonParams();
        params.put("uploadid", uploadId);
        params.put("part", String.valueOf(index));
        params.put("size", String.valueOf(partlength));
        params.put("md5", EncryptionUtil.md5(uploadBufferBytes));

        String encrypt = buildSign(params);

        // The chunk goes in a file field named "<index>.part", and each signed param follows as a
        // plain form field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", index + ".part", RequestBody.create(MediaType.parse("*/*"), uploadBufferBytes));
        String key;
        for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext(); ) {
            key = iterator.next();
            builder.addFormDataPart(key, params.get(key));
        }
        // The signature goes in the header, matching the fields in the body.
        Request request = new Request.Builder()
                .url(path + UPLOAD_PART_PATH)
                .header("MultPart-Author-Key", encrypt)
                .post(builder.build())
                .build();

        // A new client with one-minute connect, read and write timeouts is built for each part.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(1 * 60, TimeUnit.SECONDS)
                .readTimeout(1 * 60, TimeUnit.SECONDS)
                .writeTimeout(1 * 60, TimeUnit.SECONDS)
                .build();

        ApiResponseInfo<String> resultData = null;
        // Try-with-resources closes the response. A non-2xx reply leaves resultData null, and any
        // exception from the network or JSON parsing is printed and also yields null.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                TypeReference<ApiResponseInfo<String>> typeReference = new TypeReference<ApiResponseInfo<String>>() {
                };
                resultData = JSON.parseObject(response.body().string(), typeReference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;

    }

    /**
     * 上传分块文件路径
     *
     * @param host           主机地址
     * @param path           请求接口名称
     * @param origFilebyte   本地文件字节数组
     * @param partlength     分块文件长度
     * @param targetFileSync 临时分块文件
     * @param index          分块编号
     * @param uploadId       上传编号
     */
    public ApiResponseInfo<String> uploadPartFile(String host, String path, byte[] origFilebyte, int partlength, File targetFileSync, int index, String uploadId) {

        // Unlike uploadPart, the md5 covers the whole given array and the body comes from
        // targetFileSync. The request goes through ApiManager.executeUpload as a RequestParam
        // instead of a direct OkHttp call.
        HashMap<String, String> params = buildCommonParams();
        params.put("uploadid", uploadId);
        params.put("part", String.valueOf(index));
        params.put("size", String.valueOf(partlength));
        params.put("md5", EncryptionUtil.md5(origFilebyte));

        String encrypt = buildSign(params);

        HashMap<String, String> headers = new HashMap<>(1);
        headers.put("MultPart-Author-Key", encrypt);
        TypeToken<ApiResponseInfo<String>> requestToken = new TypeToken<ApiResponseInfo<String>>() {
        };
        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(targetFileSync);
        RequestParam database = new RequestParam<>();
        database.setUrl(path + UPLOAD_PART_PATH);
        database.setHeaderMap(headers);
        database.setParamMap(params);
        database.setShowNetErrorTip(true);
        database.setTypeToken(requestToken);
        database.setApiUploadListener(null);
        database.setUploadFiles(fileList);
        ApiResponseInfo<String> result = ApiManager.getInstance().executeUpload(host, database);

        return result;

    }

}
