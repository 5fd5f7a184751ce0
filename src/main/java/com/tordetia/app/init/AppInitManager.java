/*
 * Downloads a per-channel hot-fix patch from the API server into external storage and applies it
 * through PatchManager. start sets progress to RUN and enqueues an asynchronous OkHttp download.
 * Each handled outcome of that callback (network failure, unsuccessful status, write error or
 * success) ends in notifyFinished, which sets FINISHED and posts listener.onFinished to the
 * handler's thread. loadPatch is called separately and acts only if the patch file exists locally.
 */
package com.tordetia.app.init;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.alipay.euler.andfix.patch.PatchManager;
import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.app.MainApplication;
import com.lab.logtrack.LogTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppInitManager {

    /**
     * Remote folder; patchUrl appends "<channel>_out.apatch" to it.
     */
    private static final String patchDirectory = ApiEndpoints.baseUrl + "/bugFix/android";
    private static String patchPath; //本地补丁文件路径
    private String patchUrl;//补丁远程路径
    private PatchManager patchManager;
    private static AppInitManager instance; //单例

    private InitializerListener listener;

    public void setListener(InitializerListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public enum InitProgress {//初始化进度
        NULL, RUN, FINISHED;
    }

    /**
     * Starts at NULL, so isIdle is true before start is ever called.
     */
    private InitProgress progress = InitProgress.NULL;//当前进度

    /**
     * Created with the Looper of the thread that first calls getInstance; listener callbacks are
     * delivered there, off OkHttp's worker thread.
     */
    private Handler handler = new Handler();

    /**
     * With channel "abc", patchUrl is baseUrl + "/bugFix/android/abc_out.apatch" and patchPath is
     * <external storage>/tordetia/abc_out.apatch. The tordetia folder is created here so the
     * download can later open its output file.
     */
    private AppInitManager() {
        patchUrl = patchDirectory + "/" + MainApplication.getInstance().getChannel() + "_out.apatch";//补丁远程路径
        patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tordetia/" + MainApplication.getInstance().getChannel() + "_out.apatch";//本地补丁文件路径

        File tripService = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tordetia");
        if (!tripService.exists()) {
            tripService.mkdir();
        }
    }

    //单例
    public static AppInitManager getInstance() {
        // Lazy creation with no synchronization.
        if (instance == null) {
            instance = new AppInitManager();
        }
        return instance;
    }

    /**
     * 启动初始化过程
     */
    public void start(Context context) {
        // isIdle returns false from here until the download callback reaches notifyFinished.
        progress = InitProgress.RUN;

        //下载bug补丁
        downloadPatch(context, patchUrl, patchPath);
        LogTrack.logDebugWithTag("euler", "apatch:" + patchUrl + " not exist.");
    }

    /**
     * 加载bug补丁
     *
     * @param context
     */
    public void loadPatch(Context context) {
        try {
            // Does nothing when no patch file exists. The channel is passed to init, then stored
            // patches are loaded and the new file is added.
            if (new File(patchPath).exists()) {
                this.patchManager = new PatchManager(context);
                this.patchManager.init(MainApplication.getInstance().getChannel());
                LogTrack.logDebugWithTag("euler", "inited.");
                this.patchManager.loadPatch();
                LogTrack.logDebugWithTag("euler", "apatch loaded.");
                this.patchManager.addPatch(patchPath);
                LogTrack.logDebugWithTag("euler", "apatch added.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 通知初始化过程完毕
     */
    private void notifyFinished() {
        // Set before posting, so isIdle is already true before the listener runs.
        progress = InitProgress.FINISHED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener may be cleared between posting and running.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    public boolean isIdle() {
        // NULL and FINISHED both count as idle.
        return progress != InitProgress.RUN;
    }

    private void downloadPatch(Context context, String url, final String fileName) {
        LogTrack.logDebug("download patch");
        OkHttpClient mOkHttpClient = new OkHttpClient();

        // 构建下载请求
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFinished();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The old file is deleted before the status check, so a failed response leaves no
                // patch for loadPatch to apply.
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
                if (!response.isSuccessful()) {
                    response.body().close();
                    notifyFinished();
                    return;
                }

                InputStream is = null;
                // The body is copied in 1024-byte chunks until read returns -1.
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    notifyFinished();
                } catch (IOException e) {
                    // Removes a partially written file so a truncated patch is never loaded.
                    file.delete();
                    notifyFinished();
                } finally {
                    // Close errors are ignored, since notifyFinished has already run.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }
                }
            }
        });
    }
}
