/*
 * Wraps a Glide RequestManager in a small per-call helper, so screens can load URLs, files, Uris,
 * bitmaps and GIFs into views with one call each. A with() factory binds a new instance to the
 * given context, activity or fragment, and every load method then builds a Glide request from that
 * stored manager. Overloads that take one size pass it as both width and height, and path
 * overloads turn the path into a File before delegating. Extra members pause or resume requests,
 * tie that to list scrolling, and clear the memory and disk caches.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvaria.lqb.R;

import java.io.File;

/**
 * GlideUtils glide操作工具类  链式调用 支持 图片 与gif动态图加载
 * 1、加载图片 loadImage GlideUtils.with(context).loadImage(view,url)
 * 2、加载缩略图 loadThumbnailImage GlideUtils.with(context).loadThumbnailImage(view,url)
 * 3、指定大小加载 loadOverrideImage GlideUtils.with(context).loadOverrideImage(view,url,width,height)
 * 4、加载获取Bitmap loadBitmapSync GlideUtils.with(context).loadBitmapSync(url,target)
 * 5、加载gif图 loadGifImage GlideUtils.with(context).loadGifImage(view,url)
 * 6、加载gif缩略图 loadGifThumbnailImage GlideUtils.with(context).loadGifThumbnailImage(view,url)<br>
 * <p>
 */
public class GlideUtils {
    /**
     * Set once by the factory through get(); every load, pause and resume call uses it, so an
     * instance is unusable without going through with().
     */
    private RequestManager glideWith;

    private GlideUtils() {
    }

    /**
     * 创建 GlideUtils
     *
     * @param context 上下文
     * @return GlideUtils
     */
    public static GlideUtils with(Context context) {
        // Each with() call makes a fresh helper, so instances share no state beyond Glide's own
        // caches.
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.get(context);
        return glideUtils;
    }

    /**
     * 创建 GlideUtils
     *
     * @param activity activity
     * @return GlideUtils
     */
    public static GlideUtils with(Activity activity) {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.get(activity);
        return glideUtils;
    }

    /**
     * 创建 GlideUtils
     *
     * @param fragment fragment
     * @return GlideUtils
     */
    public static GlideUtils with(Fragment fragment) {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.get(fragment);
        return glideUtils;
    }

    /**
     * 创建 GlideUtils
     *
     * @param fragment fragment
     * @return GlideUtils
     */
    public static GlideUtils with(android.support.v4.app.Fragment fragment) {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.get(fragment);
        return glideUtils;
    }

    /**
     * 创建 GlideUtils
     *
     * @param activity FragmentActivity
     * @return GlideUtils
     */
    public static GlideUtils with(FragmentActivity activity) {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.get(activity);
        return glideUtils;
    }

    /**
     * The get overloads differ only in what Glide.with receives, which decides whose lifecycle the
     * requests follow: an activity or fragment pauses and clears them with that screen, while a
     * plain Context follows whatever that context lives for.
     */
    private void get(Context context) {
        glideWith = Glide.with(context);
    }

    private void get(Activity activity) {
        glideWith = Glide.with(activity);
    }

    private void get(Fragment fragment) {
        glideWith = Glide.with(fragment);
    }

    private void get(android.support.v4.app.Fragment fragment) {
        glideWith = Glide.with(fragment);
    }

    private void get(FragmentActivity fragment) {
        glideWith = Glide.with(fragment);
    }


    /**
     * 加载图片 并且固定为正方形大小
     *
     * @param imageView View
     * @param imgUrl    图片Url
     * @param size      边长
     */
    public void loadImage(ImageView imageView, String imgUrl, int size) {
        // Example: size 120 loads the image scaled to a 120 by 120 pixel target.
        loadImage(imageView, imgUrl, size, size);
    }

    /**
     * 加载图片 并且固定大小
     *
     * @param imageView View
     * @param imgUrl    图片Url
     * @param width     宽度
     * @param height    高度
     */
    public void loadImage(ImageView imageView, String imgUrl, int width, int height) {
        // override fixes the decoded size in pixels, independent of the view's measured size.
        glideWith
                .load(imgUrl)
                .override(width, height)
                .crossFade()
                .priority(Priority.NORMAL)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView View
     * @param imgUrl    图片Url
     */
    public void loadImage(ImageView imageView, String imgUrl) {
        loadImage(imageView, imgUrl, false);
    }

    /**
     * 加载图片
     *
     * @param imageView 加载目标
     * @param imgUrl    图片地址
     * @param isFade    是否显示 淡入淡出的动画
     */
    public void loadImage(ImageView imageView, String imgUrl, boolean isFade) {
        // Only the fading branch sets a priority and DiskCacheStrategy.ALL, which caches both the
        // downloaded source and the resized result. The plain branch uses Glide's default caching
        // and animation.
        if (isFade) {
            glideWith
                    .load(imgUrl)
                    .crossFade()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            glideWith
                    .load(imgUrl)
                    .into(imageView);
        }
    }

    /**
     * 从文件加载图片
     *
     * @param imageView ImageView
     * @param file      File
     */
    public void loadImageFormFile(ImageView imageView, File file) {
        // The File overloads use crossFade and no priority, unlike the URL loaders.
        glideWith
                .load(file)
                .crossFade()
                .into(imageView);
    }

    public void loadImageFormFile(ImageView imageView, File file, int size) {
        loadImageFormFile(imageView, file, size, size);
    }

    public void loadImageFormFile(ImageView imageView, File file, int width, int height) {
        glideWith
                .load(file)
                .crossFade()
                .override(width, height)
                .into(imageView);
    }

    /**
     * 从文件加载图片
     *
     * @param imageView ImageView
     * @param filePath  文件地址
     */
    public void loadImageFormFile(ImageView imageView, String filePath) {
        // The path is wrapped in a File with no existence check; a missing file surfaces as a
        // Glide load failure, not an exception here.
        File file = new File(filePath);
        glideWith
                .load(file)
                .crossFade()
                .into(imageView);
    }

    public void loadImageFormFile(ImageView imageView, String filePath, int size) {
        loadImageFormFile(imageView, filePath, size, size);
    }

    /**
     * Goes through the File overload so that sized loads from paths and from Files follow the same
     * request chain.
     */
    public void loadImageFormFile(ImageView imageView, String filePath, int width, int height) {
        File file = new File(filePath);
        loadImageFormFile(imageView, file, width, height);
    }

    /**
     * 从Uri加载图片
     *
     * @param imageView ImageView
     * @param uri       图片Uri
     */
    public void loadImageFormUri(ImageView imageView, Uri uri) {
        glideWith
                .load(uri)
                .crossFade()
                .into(imageView);
    }

    public void loadImageFormUri(ImageView imageView, Uri uri, int with) {
        loadImageFormUri(imageView, uri, with, with);
    }

    public void loadImageFormUri(ImageView imageView, Uri uri, int with, int height) {
        glideWith
                .load(uri)
                .crossFade()
                .override(with, height)
                .into(imageView);
    }

    /**
     * 加载缩略图 主要用于封面图片显示
     *
     * @param imageView View
     * @param imgUrl    图片Url
     */
    public void loadThumbnailImage(ImageView imageView, String imgUrl) {
        // thumbnail(0.3f) first shows the same image decoded at 30% of the target size, then
        // replaces it with the full load. For example, a 200-pixel view gets a 60-pixel preview.
        glideWith
                .load(imgUrl)
                .crossFade()
                .priority(Priority.NORMAL)
                .thumbnail(Contants.THUMB_SIZE)
                .into(imageView);
    }


    /**
     * 按指定大小加载 主要用于大图显示
     *
     * @param imageView View
     * @param imgUrl    图片Url
     */
    public void loadOverrideImage(ImageView imageView, String imgUrl, int withSize, int heightSize) {
        glideWith
                .load(imgUrl)
                .crossFade()
                .priority(Priority.NORMAL)
                .override(withSize, heightSize)
                .into(imageView);
    }

    /**
     * 加载图片为Bitmap并交给target处理
     */
    public void loadBitmapSync(String imgUrl, SimpleTarget<Bitmap> simpleTarget) {
        // Despite the name, the bitmap is not returned; Glide decodes it asynchronously and hands
        // it to simpleTarget's callbacks.
        glideWith
                .load(imgUrl)
                .asBitmap()
                .priority(Priority.NORMAL)
                .into(simpleTarget);
    }

    /**
     * 加载GIF图片
     *
     * @param imageView View
     * @param imgUrl    图片Url
     */
    public void loadGifImage(ImageView imageView, String imgUrl) {
        // asGif makes the request decode an animated GIF; a non-GIF source fails to load instead
        // of showing as a still image.
        glideWith
                .load(imgUrl)
                .asGif()
                .crossFade()
                .priority(Priority.NORMAL)
                .into(imageView);
    }

    /**
     * 加载GIF图片 主要用于封面显示
     *
     * @param imageView View
     * @param imgUrl    图片Url
     */
    public void loadGifThumbnailImage(ImageView imageView, String imgUrl) {
        glideWith
                .load(imgUrl)
                .asGif()
                .crossFade()
                .priority(Priority.NORMAL)
                .thumbnail(Contants.THUMB_SIZE)
                .into(imageView);

    }

    /**
     * 恢复加载
     */
    public void resumeRequests() {
        // Resumes only the requests of the manager this helper was built with, not every request
        // in the app.
        glideWith.resumeRequests();
    }

    /**
     * 暂停加载
     */
    public void pauseRequests() {
        glideWith.pauseRequests();
    }


    /**
     * 清除缓存
     */
    public void clearDiskCache(final Context context) {//不要再主线程里边清理
        // Glide refuses to clear the disk cache on the main thread, so the work runs on a new
        // thread. The method returns before clearing ends, and nothing reports when it is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * 清理内存
     *
     * @param context
     */
    public void clearMemory(final Context context) {
        // Unlike the disk clear, this must be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public void setAbsListView(AbsListView listView) {
        // Replaces any scroll listener the list already had. The listener holds this helper, so
        // pausing and resuming act on this helper's manager.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads are paused only while the list flings and resume as soon as it settles or
                // the finger drags it, so images that are only passed over are not fetched.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    //停止滚动或触摸滚动时恢复加载
                    resumeRequests();
                } else if (scrollState == SCROLL_STATE_FLING) {//快速滑动时暂停加载
                    pauseRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

    }

    static class Contants {
        public static final int ERROR_IMG_ID = R.mipmap.ic_launcher;
        /**
         * Size multiplier for the thumbnail loaders: 0.3 means a preview at 30% of the target
         * size.
         */
        public static final float THUMB_SIZE = 0.3f;
        public static final int CORNER_RADIUS = 20;
        public static final int BLUR_VALUE = 20; // 值越大，会越模糊，值越小，越清晰
    }

}
