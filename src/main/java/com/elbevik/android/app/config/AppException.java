/*
 * Serves both as a checked exception carrying a numeric type code and as a handler for uncaught
 * exceptions. Static factories sort a caught exception into one of seven type codes, and makeToast
 * turns a code into a short localized message. As a handler, an instance remembers the default
 * handler present when it was made. On a crash it writes a report using the top activity from
 * ActivityStack and kills the process, and it falls back to the saved handler only when no report
 * can be made.
 */
package com.elbevik.android.app.config;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.elbevik.android.common.util.ExceptionUtil;
import com.elbevik.app.framework.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 应用异常处理
 *
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

    //网络异常
    public static final int TYPE_NETWORK = 0x01;
    //SOCKET异常
    public static final int TYPE_SOCKET = 0x02;
    //HTTP状态码异常
    public static final int TYPE_HTTP_CODE = 0x03;
    //HTTP异常
    public static final int TYPE_HTTP_ERROR = 0x04;
    //JSON解析异常
    public static final int TYPE_JSON = 0x05;
    //IO异常
    public static final int TYPE_IO = 0x06;
    //运行异常
    public static final int TYPE_RUN = 0x07;

    private int code;
    /**
     * Shared by every instance and overwritten by each HTTP-code exception, so makeToast shows the
     * status of the most recent one; it starts at 200.
     */
    private static int httpStatusCode = 200;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * APP异常处理
     */
    private AppException() {
        // Captures whichever default handler is installed at this moment, so the chain reaches it
        // only if this instance is created before the default is replaced.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private AppException(int code, Exception e) {
        super(e);
        this.code = code;
    }

    private AppException(int code, int httpStatus, Exception e) {
        super(e);
        this.code = code;
        // Writes the shared static field, not a per-instance value.
        httpStatusCode = httpStatus;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * 提示异常消息
     */
    public static boolean makeToast(Context context, int type) {
        // Each known type shows one short toast and returns true; any other value shows nothing
        // and returns false so the caller can handle it.
        switch (type) {
            case TYPE_NETWORK://提示网络异常信息
                Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_SOCKET://提示SOCKET异常信息
                Toast.makeText(context, R.string.socket_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_IO://提示IO异常信息
                Toast.makeText(context, R.string.io_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_JSON://提示JSON解析异常
                Toast.makeText(context, R.string.json_parser_failed, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_HTTP_CODE://提示HTTP错误状态码
                // Formats the resource with the last stored status, e.g. 404 after http(x, 404).
                String errorTip = context.getString(R.string.http_status_code_error, httpStatusCode);
                Toast.makeText(context, errorTip, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_HTTP_ERROR://提示HTTP异常
                Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_RUN://提示运行异常
                Toast.makeText(context, R.string.app_run_code_error, Toast.LENGTH_SHORT).show();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * HTTP状态码异常
     */
    public static AppException http(int code, int msg) {
        // The second argument becomes the shared HTTP status, and no cause is wrapped.
        return new AppException(TYPE_HTTP_CODE, msg, null);
    }

    /**
     * HTTP异常
     */
    public static AppException http(Exception e) {
        return new AppException(TYPE_HTTP_ERROR, e);
    }

    /**
     * SOCKET异常
     */
    public static AppException socket(Exception e) {
        return new AppException(TYPE_SOCKET, e);
    }

    /**
     * I/O异常
     */
    public static AppException io(Exception e) {
        // UnknownHostException and ConnectException are both IOException subclasses, so they must
        // be tested first to count as network failures rather than generic I/O. Anything that is
        // not an IOException is treated as a runtime error.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, e);
        } else if (e instanceof IOException) {
            return new AppException(TYPE_IO, e);
        }
        return run(e);
    }

    /**
     * JSON异常
     */
    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, e);
    }

    /**
     * 网络异常
     */
    public static AppException network(Exception e) {
        // ConnectException extends SocketException, so this test must come before the socket one.
        // A ConnectException yields TYPE_NETWORK, a plain SocketException yields TYPE_SOCKET, and
        // anything else yields TYPE_HTTP_ERROR.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, e);
        } else if (e instanceof SocketException) {
            return socket(e);
        }
        return http(e);
    }

    /**
     * 运行异常
     */
    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, e);
    }

    /**
     * 异常处理
     */
    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegates only when the crash was not handled here and a previous handler existed;
        // otherwise the exception stops here.
        if (!reportCrash(ex) && mDefaultHandler != null) {
            this.mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义异常处理:收集错误信息并保存错误报告
     *
     * @return true:处理了该异常信息;否则返回false
     */
    private boolean reportCrash(final Throwable tr) {
        if (tr == null)
            return false;
        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // Without a top activity there is no Context for the report, so the crash goes to the
        // previous handler instead.
        if (topActivity == null)
            return false;
        // The report is written on a fresh thread and true is returned at once, so the previous
        // handler is not called for this crash.
        new Thread() {
            @Override
            public void run() {
                // Gives this new thread a Looper so code that needs one can run on it; once the
                // report is saved the process is ended.
                Looper.prepare();
                String crashReport = ExceptionUtil.getCrashReport(topActivity, tr);
                ExceptionUtil.saveErrorLog(topActivity, crashReport, tr);// 保存错误报告
                android.os.Process.killProcess(android.os.Process.myPid());
                Looper.loop();
            }
        }.start();
        return true;
    }

}
