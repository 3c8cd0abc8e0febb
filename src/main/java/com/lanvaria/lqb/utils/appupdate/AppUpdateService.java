/*
 * Downloads an APK through the system DownloadManager and opens the package installer once the
 * download finishes. downloadAndInstall first checks the network and whether the downloads
 * provider package is disabled. It then either reports an existing task found by its stored id, or
 * enqueues a request built by createDownloadRequest and registers the inner receiver. On a
 * completion broadcast whose id matches the stored one, the receiver reads the row's status and
 * local URI, starts the installer and unregisters itself through callOnPause. One shared instance
 * keeps the task id, the registration flag and the completion flag between calls.
 */
package com.lanvaria.lqb.utils.appupdate;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PackageUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

import java.io.File;

/**
 * 在线更新模块
 * Android7.0及以上版本不能使用file：//Uri，安装apk要使用FileProvider进行安装
 */

public class AppUpdateService {
    private Context context;
    /**
     * Lazily created single instance, shared by every caller of newInstance.
     */
    private static AppUpdateService appUpdateService;
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";
    /**
     * Id of the current download task; it keeps this initial value until an enqueue succeeds, and
     * both isExist and installApk filter by it.
     */
    private long downloadTaskId = -12306;
    private DownloadManager downloader;
    private String packageName;
    private DownloadReceiver downloaderReceiver;

    /**
     * Keeps registerReceiver and callOnPause paired, so the receiver is registered at most once
     * and unregistered only while registered; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean isRegistered = false;
    /**
     * Set by the receiver on any broadcast other than a notification click, and never reset;
     * downloadAndInstall reads it only to pick which toast to show for an existing task.
     */
    private boolean isComplete = false;

    private AppUpdateService(Context context) {
        this.context = context;
        this.downloaderReceiver = new DownloadReceiver();
        this.downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Double-checked creation under the class lock; the instance is built with
     * UIUtils.getContext() rather than the argument, and every later call returns that first
     * instance.
     */
    public static AppUpdateService newInstance(Context context) {
        if (appUpdateService == null) {
            synchronized (AppUpdateService.class) {
                if (appUpdateService == null) {
                    appUpdateService = new AppUpdateService(UIUtils.getContext());
                }
            }
        }
        return appUpdateService;
    }

    /**
     * 下载并安装app
     *
     * @param appUrl App的http地址
     */
    public void downloadAndInstall(String appUrl) {
        // A null URL gets the same no-network toast as a missing connection.
        if (appUrl == null || !NetworkUtils.checkNetwork(this.context)) {
            MyToast.show(UIUtils.getContext(), "当前无网络，请检查手机网络连接");
            return;
        }
        // Stored so startInstall can build the FileProvider authority from it.
        this.packageName = PackageUtils.getPackageName(this.context);
        //如果系统下载管理器被禁用，弹出对话框提示用户手动打开
        int state = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        // getApplicationEnabledSetting throws IllegalArgumentException when the package is not
        // installed, and the catch leaves the default state in place.
        try {
            state = this.context.getPackageManager().getApplicationEnabledSetting(DOWNLOADS_PACKAGE);
        } catch (IllegalArgumentException e) {
            // no download manager package: the default state stands
        }
        // Any of the three disabled states stops here with the settings hint instead of enqueuing
        // a request.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            showHintDialog();
            return;
        }
        // A row for the stored id means this instance already enqueued a task that DownloadManager
        // still knows, so nothing new is enqueued; the toast depends on whether a completion
        // broadcast has arrived.
        if (this.isExist()) {
            if (this.isComplete) {
                MyToast.show(UIUtils.getContext(), "下载已完成");
            } else {
                MyToast.show(UIUtils.getContext(), "正在努力下载中...");
            }
            return;
        }

        DownloadManager.Request request = this.createDownloadRequest(appUrl);
        try {
            this.downloadTaskId = this.downloader.enqueue(request);
            MyToast.show(UIUtils.getContext(), "正在后台下载...");
        } catch (Exception e) {
            // If enqueue threw, downloadTaskId still holds the previous id, so this remove targets
            // the older task, if there was one.
            this.downloader.remove(this.downloadTaskId);
            MyToast.show(UIUtils.getContext(), "更新版本失败，请检查下载管理器是否已经关闭..");
            return;
        }
        // Reached only after a successful enqueue; the catch returns before registering.
        this.registerReceiver();
    }

    @NonNull
    private DownloadManager.Request createDownloadRequest(String appUrl) {
        // The file is saved under the app's external files directory in "download", named by
        // extractName, and the notification stays visible after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appUrl));
        String apkName = extractName(appUrl);
        request.setVisibleInDownloadsUi(true)
                .setShowRunningNotification(true)
                .setTitle("在线更新乐钱宝")
                .setDescription("正在下载最新版本...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setDestinationInExternalFilesDir(context, "download", apkName);
        return request;
    }

    /**
     * 判断任务是否已经存在
     */
    private boolean isExist() {
        // A query by id yields at most one row, and any status counts, including failed or
        // successful; an exception while reading yields false, and the cursor is closed in every
        // case.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadTaskId);
        Cursor cur = this.downloader.query(query);
        try {
            return cur.moveToNext();
        } catch (Exception e) {
            return false;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * One receiver handles both the completion and the notification-click actions.
     */
    private void registerReceiver() {
        if (!this.isRegistered) {
            this.isRegistered = true;
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            this.context.registerReceiver(this.downloaderReceiver, filter);
        }
    }

    /**
     * Confirm opens the settings page of the downloads package and falls back to the general apps
     * list if that screen cannot be resolved; cancel does nothing.
     */
    private void showHintDialog() {
        final CustomDialog customDialog = new CustomDialog(this.context)
                .isShowTitle(true).setTitleContent("温馨提示").setCanceledOnTouchOut(false)
                .setDialogContent("系统下载管理器被禁止，需手动打开").setConfirmText("确定").setCancleText("取消")
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        try {
                            //Open the specific App Info page:
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + DOWNLOADS_PACKAGE));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //Open the generic Apps page:
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {

                    }
                });
        customDialog.show();
    }

    private String extractName(String path) {
        String tempFileName = "_temp@" + path.hashCode();
        if (path != null) {
            boolean fileNameExist = path.substring(path.length() - 5, path.length()).contains(".");
            if (fileNameExist) {
                tempFileName = path.substring(path.lastIndexOf(File.separator) + 1);
            }
        }
        return tempFileName;
    }

    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action except a notification click is treated as completion, and isComplete is
            // set before installApk compares the ids.
            String action = intent.getAction();
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                MyToast.show(UIUtils.getContext(), "正在下载新版本");
            } else {
                isComplete = true;
                installApk(intent);
            }
        }

        private void installApk(Intent actionIntent) {
            if (downloader == null) {
                return;
            }
            // A missing extra gives 0; only the id of the task this instance enqueued goes on.
            long completeId = actionIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            if (completeId != downloadTaskId) {
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadTaskId);
            Cursor cur = downloader.query(query);
            // Only STATUS_SUCCESSFUL leads to installation; any other status removes the task, so
            // the next downloadAndInstall finds no row and enqueues a fresh download.
            if (cur.moveToFirst()) {
                int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == cur.getInt(columnIndex)) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // The local URI is parsed and its path part becomes the file handed to
                    // startInstall.
                    File apkFile = new File(Uri.parse(uriString).getPath());
                    startInstall(apkFile);
                    // The receiver is dropped once the installer is started; a later successful
                    // enqueue registers it again.
                    callOnPause();
                } else {
                    downloader.remove(downloadTaskId);
                    MyToast.show(UIUtils.getContext(), "下载失败");
                }
            }
            cur.close();
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context. From
         * API 24 a FileProvider content URI with authority packageName + ".fileprovider" is used,
         * and read permission is granted to the installer.
         */
        private void startInstall(File apkFile) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }

    /**
     * Unregisters only when the flag shows a registration, then clears the flag so
     * registerReceiver can register again.
     */
    private void callOnPause() {
        if (this.isRegistered) {
            this.isRegistered = false;
            this.context.unregisterReceiver(this.downloaderReceiver);
        }
    }

}
