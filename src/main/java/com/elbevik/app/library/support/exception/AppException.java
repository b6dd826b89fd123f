/*
 * Serves two roles: an exception whose integer code classifies a failure, and an
 * uncaught-exception handler that writes crash logs. The static factories map a caught exception
 * to one of the TYPE_ codes, and makeToast turns such a code into a short message for the user.
 * httpStatusCode is static and shared by all instances: the three-argument constructor overwrites
 * it and makeToast reads it, so the toast shows the status most recently set. As a handler,
 * uncaughtException tries handleException first and passes the crash to the previously installed
 * default handler only when that returns false.
 */
package com.elbevik.app.library.support.exception;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.ExceptionUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 类地址：com.elbevik.app.library.support.exception
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

    /**
     * 异常类型
     */
    public static final int TYPE_NETWORK = 0X01;
    public static final int TYPE_SOCKET = 0X02;
    public static final int TYPE_HTTP_CODE = 0X03;
    public static final int TYPE_HTTP_ERROR = 0X04;
    public static final int TYPE_JSON = 0X05;
    public static final int TYPE_IO = 0X06;
    public static final int TYPE_RUN = 0X7;
    /**
     * Starts at 200 and is global, so each three-argument construction replaces the value left by
     * the one before it.
     */
    public static int httpStatusCode = 200;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private int code;

    /**
     * Captures the default handler at construction time, so uncaughtException can forward to
     * whatever handler was installed before this instance.
     */
    public AppException() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    /**
     * Creates a TYPE_HTTP_CODE exception with no cause and stores its first argument into the
     * shared httpStatusCode.
     */
    public static AppException http(int statuCode, int code) {
        return new AppException(TYPE_HTTP_CODE, statuCode, null);
    }

    public static AppException http(Exception excp) {
        return new AppException(TYPE_HTTP_ERROR, excp);
    }

    public static AppException socket(Exception excp) {
        return new AppException(TYPE_SOCKET, excp);
    }

    public static AppException io(Exception excp) {
        // Network causes are checked first because UnknownHostException and ConnectException are
        // both IOExceptions and would otherwise be typed TYPE_IO; anything that is not an
        // IOException becomes TYPE_RUN.
        if (excp instanceof UnknownHostException || excp instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, excp);
        } else if (excp instanceof IOException) {
            return new AppException(TYPE_IO, excp);
        }
        return run(excp);
    }

    public static AppException json(Exception excp) {
        return new AppException(TYPE_JSON, excp);
    }

    public static AppException network(Exception e) {
        // ConnectException extends SocketException, so it has to be matched before the
        // SocketException branch; every other exception becomes TYPE_HTTP_ERROR.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, e);
        } else if (e instanceof SocketException) {
            return socket(e);
        }
        return http(e);
    }

    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, e);
    }

    public final boolean handleException(final Throwable ex) {
        if (ex == null)
            return false;
        final Activity activity = AppManager.getInstance().currentActivity();
        // Without a current activity there is no context for the report, so returning false lets
        // the default handler take the crash.
        if (activity == null)
            return false;
        new Thread() {
            @Override
            public void run() {
                // Looper.prepare lets code on this new thread use a Handler; once the log is
                // written the process is ended.
                Looper.prepare();
                String crashReport = ExceptionUtil.buildCrashInfo(activity, ex);
                ExceptionUtil.writeCrashLog(activity.getPackageName(), crashReport, ex);
                android.os.Process.killProcess(android.os.Process.myPid());
                Looper.loop();
            }
        }.start();
        // Returns true as soon as the thread starts, before the report is written, so the default
        // handler is not called.
        return true;
    }

    public static boolean makeToast(Context context, int code) {
        boolean ret = true;
        switch (code) {
            case TYPE_NETWORK:
                Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_HTTP_CODE:
                // The message is formatted with the shared status, so it shows 404 if the last
                // three-argument constructor received 404.
                String err = context.getString(R.string.http_status_code_error, httpStatusCode);
                Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_HTTP_ERROR:
                Toast.makeText(context, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_SOCKET:
                Toast.makeText(context, R.string.socket_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_IO:
                Toast.makeText(context, R.string.io_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_RUN:
                Toast.makeText(context, R.string.app_run_code_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_JSON:
                Toast.makeText(context, R.string.json_parser_failed, Toast.LENGTH_SHORT).show();
                break;
            // Unknown codes such as 0 or 8 show nothing and return false.
            default:
                ret = false;
        }
        return ret;
    }

    public AppException(int code, Exception exception) {
        super(exception);
        this.code = code;
    }

    public AppException(int code, int statusCode, Exception exception) {
        super(exception);
        this.code = code;
        httpStatusCode = statusCode;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

}
