/*
 * Shows a vertically paging list of full-screen videos as methods the host web view can call. Each
 * page has a cover image, a main player and an overlay of buttons, text, progress bars and music
 * discs described by JSON styles. jsmethod_openScrollVideo parses userData into PlayerInfo entries
 * in listAll, which the nested adapter holds directly, and builds a RecyclerView with a
 * PagerLayoutManager whose page callbacks drive playVideo. playVideo binds the main player of the
 * page that settled and, for entries with smallVideo, adds a second player to the overlay; a tap
 * swaps the two players' slots. Player callbacks, gestures and overlay clicks are all reported
 * through the one context stored by jsmethod_addEventListener.
 */
package com.dorrobex.scrollview.britezo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.scrollview.music.MarqueeTextView;
import com.dorrobex.scrollview.music.Music;
import com.dorrobex.scrollview.music.Music2;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.britezo.ijkplayer.kernel.IjkKernelListener;
import com.britezo.ijkplayer.kernel.IjkplayerKernel;
import com.britezo.ijkplayer.kernel.KernelConfig;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Implements OnViewPagerListener so the layout manager can report page changes, and
 * IjkKernelListener so both players can report playback state. The callbacks act only when play is
 * 1 or 2, the ids passed to startVideo for the main and small player. listAll is the same list
 * object the adapter holds after setData, so any change to it changes what the adapter reports.
 * Code that diffs must copy it before changing it. indexRow must stay inside listAll, because
 * every event reads itemData at it.
 */
public class PlayScrollViewModule extends UZModule implements OnViewPagerListener, IjkKernelListener {

    //填充数据的数组
    private ArrayList<PlayerInfo> listAll = new ArrayList<>();

    //总RootView布局
    private RelativeLayout mRootLayout;

    //TableView
    private BetterRecyclerView mTableView;

    //适配器
    private MyAdapter mAdapter;

    //播放索引
    private int indexRow;

    //播放播放器
    private IjkplayerKernel bigPlayerKernel, smallPlayerKernel;

    /**
     * Overlay layer of the page that is playing. Style views and the small player are its
     * children. Only playVideo sets it, so the style and tag methods use it as the sign that a
     * page has started.
     */
    private RelativeLayout mBtnsView;

    //是否在显示大屏
    private AtomicBoolean mIsInShowBig = new AtomicBoolean(false);

    //大小切换重要参数
    private FrameLayout rootVideo;
    /**
     * Layout params captured when each player starts. During a swap, each player is put back in
     * the other's slot with that slot's size and margins.
     */
    private ViewGroup.LayoutParams bigParams, smallParams;

    //当前播放源
    private View currentItemView;

    /**
     * Context that every event is sent through. It stays set across close and reopen.
     */
    private UZModuleContext addEventContext;

    public PlayScrollViewModule(UZWebView webView) {
        super(webView);
    }

    /**
     * A second call replaces the first context, and no event is sent before any call has been
     * made. Events answer this context with false as the second argument, while the one-shot
     * replies in the other methods pass true.
     */
    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        addEventContext = moduleContext;
    }


    /**
     * Builds the pager from userData and puts it in the window, tearing down any earlier instance
     * first. position picks the first page. The reply comes before any video plays, because
     * playback starts from the layout manager's callbacks.
     */
    public void jsmethod_openScrollVideo(UZModuleContext moduleContext) {

        JSONArray list = moduleContext.optJSONArray("userData");
        String backgroundColor = moduleContext.optString("backgroundColor");
        // minCount defaults to 1, and zero or a negative value is raised to 1, so an empty
        // userData is always refused.
        int minCount = moduleContext.optInt("minCount", 1);
        int position = moduleContext.optInt("position", 0);

        if (minCount <= 0) {
            minCount = 1;
        }

        // This first check counts raw entries, before invalid ones are dropped. The check after
        // the loop counts only usable ones.
        if (list == null || list.length() < minCount) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "userData size must be more than " + minCount);
            moduleContext.error(ret, err, true);
            return;
        }

        // Entries are parsed into a list of their own; listAll takes them only once the second
        // check passes, so a failed open leaves the list that is showing as it is.
        ArrayList<PlayerInfo> parsed = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject jsonObject = list.optJSONObject(i);
            String uid = jsonObject.optString("uid");
            String placeholderColor = jsonObject.optString("placeholderColor");
            String placeholderImage = jsonObject.optString("placeholderImage");
            String imageUrl = jsonObject.optString("imageUrl");
            int imageType = jsonObject.optInt("imageType", 0);//0为默认属性FIT_XY，1为FitCenter，2为centerCrop
            String videoUrl = jsonObject.optString("videoUrl");
            int scalingMode = jsonObject.optInt("scalingMode", 4);
            JSONObject option = jsonObject.optJSONObject("options");
            boolean isLoop = jsonObject.optBoolean("isLoop", false);

            //验证必要参数
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(videoUrl)) {
                // An entry without uid or videoUrl is skipped without a message; it only lowers
                // the count checked after the loop.
                continue;
            }
            PlayerInfo info = new PlayerInfo();
            //存储数据,本质也是可以二次解析的
            info.setData(jsonObject);
            info.setUid(uid);
            info.setImageUrl(makeRealPath(imageUrl));
            // placeholderColor is kept only when it starts with '#'. Otherwise onBindViewHolder
            // colours the cover opaque black.
            if (!TextUtils.isEmpty(placeholderColor) && placeholderColor.startsWith("#")) {
                info.setImageBackground(placeholderColor);
            }
            if (!TextUtils.isEmpty(placeholderImage)) {
                info.setPlaceholderImage(makeRealPath(placeholderImage));
            }
            info.setImageType(imageType);
            info.setUrl(makeRealPath(videoUrl));
            info.setScalingMode(scalingMode);
            boolean isLocalCache = jsonObject.optBoolean("isLocalCache", !(checkIsLive(info.getUrl())));
            info.setLocalCache(isLocalCache);
            String localCachePath = "cache://";
            info.setLocalCachePath(makeRealPath(localCachePath));
            info.setOptions(option);
            info.setLoop(isLoop);

            // Overlay styles come from coverStyleToList. The small-video style is built by hand
            // below and appended after them, so coverStyleToList's rules for dropping entries
            // never apply to it.
            JSONArray styleArray = jsonObject.optJSONArray("styles");
            List<BtnStyles> cacheStyle = coverStyleToList(styleArray);
            // smallVideo is used only when it has a non-empty videoUrl. Its x, y, w and h are in
            // dp and later place the small player in the overlay.
            JSONObject smv = jsonObject.optJSONObject("smallVideo");
            if (smv != null) {
                int x = smv.optInt("x", 0);
                int y = smv.optInt("y", 0);
                int w = smv.optInt("w", 0);
                int h = smv.optInt("h", 0);
                String smvPath = smv.optString("videoUrl");
                int scalingModeSub = smv.optInt("scalingMode", 4);
                int volume = smv.optInt("volume", 0);
                JSONObject optionsSub = smv.optJSONObject("options");
                boolean isLoopSub = smv.optBoolean("isLoop", false);

                if (!TextUtils.isEmpty(smvPath)) {
                    boolean isLocalCacheSub = smv.optBoolean("isLocalCache", !(checkIsLive(smvPath)));
                    String localCachePathSub = "cache://";
                    BtnStyles styles = new BtnStyles();
                    // The small-video style always gets tag 9999, and playVideo makes that the
                    // small player's view tag, so jsmethod_setShowByTag with 9999 reaches the
                    // small player. Its type, video, matches no branch in coverSetStyleUI, so it
                    // adds no overlay view there.
                    styles.setTag(9999);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType("video");
                    styles.setScalingMode(scalingModeSub);
                    styles.setUrl(makeRealPath(smvPath));
                    styles.setLocalCache(isLocalCacheSub);
                    styles.setLocalCachePath(makeRealPath(localCachePathSub));
                    styles.setVolume(volume);
                    styles.setOptions(optionsSub);
                    styles.setLoop(isLoopSub);
                    styles.setData(smv);
                    cacheStyle.add(styles);
                    // playVideo checks getVideoData to decide whether to create a small player for
                    // this entry.
                    info.setVideoData(styles);
                }
            }
            info.setStyles(cacheStyle);
            parsed.add(info);
        }

        // For example, minCount 2 with three entries, two of them without videoUrl, passes the
        // first check (3 >= 2) but fails here (1 < 2).
        if (parsed.size() < minCount) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "userData size must be more than " + minCount);
            moduleContext.error(ret, err, true);
            return;
        }
        listAll.clear();
        listAll.addAll(parsed);

        // A position outside the parsed list falls back to the first page. For example, position 5
        // with three usable entries starts at 0.
        if (position >= 0 && position < listAll.size()) {
            indexRow = position;
        } else {
            indexRow = 0;
        }

        // The old players are stopped and the old root is removed from the window before anything
        // new is built. The per-page fields are cleared because they all point into views of the
        // old list.
        if (bigPlayerKernel != null) {
            bigPlayerKernel.stopPlayback();
            bigPlayerKernel = null;

        }

        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            smallPlayerKernel = null;
        }

        if (mRootLayout != null) {
            removeViewFromCurWindow(mRootLayout);
            mRootLayout = null;
        }
        bigParams = null;
        smallParams = null;
        mBtnsView = null;
        // A fresh flag object is assigned instead of calling set(false). The swap listener reads
        // the field at each tap, so it sees the new object.
        mIsInShowBig = new AtomicBoolean(false);
        mTableView = null;
        mAdapter = null;

        //垂直布局的视频
        mRootLayout = new RelativeLayout(context());
        // The table is the root layout's only child and is added with zero margins. The delete
        // methods rebuild it in the same way inside the root they keep.
        mTableView = new BetterRecyclerView(context());
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp1.leftMargin = 0;
        rlp1.topMargin = 0;
        mRootLayout.addView(mTableView, rlp1);

        mTableView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // backgroundColor is used only when it starts with '#'; otherwise the table is opaque
        // black. The delete methods copy this background onto the table they rebuild.
        if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.startsWith("#")) {
            mTableView.setBackgroundColor(UZCoreUtil.parseColor(backgroundColor));
        } else {
            mTableView.setBackgroundColor(0xFF000000);
        }

        PagerLayoutManager mLayoutManager = new PagerLayoutManager(context(), OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter();
        // setData keeps the reference, so from here the adapter's data and listAll are one object.
        mAdapter.setData(listAll);
        mTableView.setLayoutManager(mLayoutManager);
        mTableView.setAdapter(mAdapter);

        //取消默认刷新动画
        ((SimpleItemAnimator) mTableView.getItemAnimator()).setSupportsChangeAnimations(false);
        // From API 26 views can show a default focus highlight; it is turned off for the table.
        if (Build.VERSION.SDK_INT >= 26) {
            mTableView.setDefaultFocusHighlightEnabled(false);
        }

        // Called before the view is laid out, so the first layout starts at indexRow rather than
        // at the top.
        mTableView.scrollToPosition(indexRow);

        // Size and position come from the call's own parameters through RectUtils. The two insert
        // calls differ only in the trailing true, which is passed when fixed is false.
        RelativeLayout.LayoutParams rlp = RectUtils.getRlpByContext(moduleContext);
        if (RectUtils.fixed) {
            insertViewToCurWindow(mRootLayout, rlp, RectUtils.fixedOn, RectUtils.fixed);
        } else {
            insertViewToCurWindow(mRootLayout, rlp, RectUtils.fixedOn, RectUtils.fixed, true);
        }


        // The listener is set last, once the view is in the window. Its callbacks start playback
        // through onInitComplete and onPageSelected.
        mLayoutManager.setOnViewPagerListener(this);

        Boolean status2 = true;
        JSONObject ret2 = new JSONObject();
        setJSONObject(ret2, "status", status2);
        moduleContext.success(ret2, true);
    }

    /**
     * Plays the stored indexRow in the view the layout manager reports. Unlike onPageSelected, it
     * does not compare indexes, so it plays even when the reported page equals indexRow.
     */
    @Override
    public void onInitComplete(View currentItemView) {
        playVideo(indexRow, currentItemView);
    }

    /**
     * Stops what a page was playing when it scrolls away: its own player view, then the first
     * player found in its overlay, where playVideo adds the small one. It then fades the cover
     * back to full opacity, so the page shows its image when it returns. isNext and position are
     * not used.
     */
    @Override
    public void onPageRelease(boolean isNext, int position, View itemView) {
        if (itemView != null) {
            IjkplayerKernel mVideoView = itemView.findViewById(R.id.mVideoView);
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
            //停止小屏播放器，防止两个播放器同时工作
            RelativeLayout mMainBtnsView = itemView.findViewById(R.id.mMainBtnsView);

            // The loop ends at the first IjkplayerKernel child it meets.
            int size = mMainBtnsView.getChildCount();
            for (int i = 0; i < size; i++) {
                View v = mMainBtnsView.getChildAt(i);
                if (v instanceof IjkplayerKernel) {
                    ((IjkplayerKernel) v).stopPlayback();
                    break;
                }
            }
            // Full opacity undoes the fade that onRenderingView starts once video frames are
            // drawn.
            LinearLayout mThumbBackground = itemView.findViewById(R.id.mThumbBackground);
            mThumbBackground.animate().alpha(1f).start();
        }
    }

    /**
     * A report for the page that is already playing is ignored, so settling again on the same page
     * does not restart its video. isBottom is not used.
     */
    @Override
    public void onPageSelected(int position, boolean isBottom, View itemView) {
        if (indexRow == position) {
            return;
        }
        indexRow = position;
        playVideo(indexRow, itemView);
    }

    /**
     * Makes the page at indexRow the playing one. It reports onPageSelected and drops the previous
     * small player. It then points the per-page fields at itemView's children and starts the main
     * player. For an entry with a small video, it adds a second player to the overlay and starts
     * it later. With a null itemView, only the event and the small-player cleanup happen.
     */
    private void playVideo(int indexRow, View itemView) {
        // The parameter has the same name as the field; every caller passes the field's current
        // value.
        PlayerInfo info = listAll.get(indexRow);
        if (addEventContext != null) {
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", true);
            setJSONObject(ret, "evenType", "onPageSelected");
            setJSONObject(ret, "xh", indexRow);
            setJSONObject(ret, "itemData", info.getData());
            addEventContext.success(ret, false);
        }

        // The previous page's small player is discarded here, and taken out of its layer. Both
        // saved params are cleared because they belonged to the old page's views.
        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            if (smallPlayerKernel.getParent() != null) {
                ((ViewGroup) smallPlayerKernel.getParent()).removeView(smallPlayerKernel);
            }
            smallPlayerKernel = null;

            bigParams = null;
            smallParams = null;
        }

        //重置大小屏状态
        mIsInShowBig = new AtomicBoolean(false);

        if (itemView != null) {
            currentItemView = itemView;
            // These lookups replace the fields that the swap listener, onError and onRenderingView
            // use, so those act on the page passed here most recently.
            rootVideo = itemView.findViewById(R.id.mRootVideo);
            bigPlayerKernel = itemView.findViewById(R.id.mVideoView);
            mBtnsView = itemView.findViewById(R.id.mMainBtnsView);
            bigPlayerKernel.setCustomListener(this);

            // The main player's config comes from the entry and is set to start on its own. It is
            // applied before startVideo, as it is for the small player below.
            KernelConfig config = new KernelConfig();
            config.setOptions(info.getOptions());
            config.setLoop(info.isLoop());
            config.setLocalCache(info.isLocalCache());
            config.setLocalCachePath(info.getLocalCachePath());
            config.setScalingMode(info.getScalingMode());
            config.setAutoPlay(true);
            bigPlayerKernel.setKernelConfig(config);

            // Saved before any swap so that, when the small player moves into the main slot, it
            // can take these params.
            bigParams = bigPlayerKernel.getLayoutParams();

            // The 1 here and the 2 used for the small player are the play values that the
            // callbacks test.
            bigPlayerKernel.startVideo(info.getUrl(), 1);

            // The small player is rebuilt for every page visit instead of being kept with the row,
            // and it is discarded at the top of the next playVideo.
            if (info.getVideoData() != null) {
                BtnStyles btnStyles = info.getVideoData();
                // The rectangle is converted from dp. For example, x 10, y 20, w 120 and h 90 at a
                // density of 2 give a 240 by 180 pixel view placed at (20, 40) in the overlay.
                RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(btnStyles.getW()), UZCoreUtil.dipToPix(btnStyles.getH()));
                rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyles.getX());
                rlp1.topMargin = UZCoreUtil.dipToPix(btnStyles.getY());
                smallPlayerKernel = new IjkplayerKernel(context());
                // A tap on the small player (isBig false) swaps it into the main slot. onTouch
                // returns true, so the detector receives the whole touch sequence and the overlay
                // beneath gets none of it.
                final GestureDetector detector = new GestureDetector(activity(), new SmallVideoGestureListener(false));

                smallPlayerKernel.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        detector.onTouchEvent(event);
                        return true;
                    }
                });
                // The view tag is the style's tag, 9999, which findViewWithTag in
                // jsmethod_setShowByTag matches.
                smallPlayerKernel.setTag(btnStyles.getTag());
                mBtnsView.addView(smallPlayerKernel, rlp1);
                smallPlayerKernel.setCustomListener(this);
                final IjkplayerKernel small = smallPlayerKernel;
                // The player is in the overlay at once but starts only after the delay of 300
                // given to runOnUiThreadDelay. The captured small reference lets the runnable tell
                // whether it is still current.
                runOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The style is read again from info inside the runnable. If another page
                        // replaced the small player or the list was closed during the delay, this
                        // one was dropped and is not started.
                        if (smallPlayerKernel != small) {
                            return;
                        }
                        BtnStyles btnStyles1 = info.getVideoData();
                        KernelConfig config1 = new KernelConfig();
                        config1.setLoop(btnStyles1.isLoop());
                        config1.setLocalCache(btnStyles1.isLocalCache());
                        config1.setLocalCachePath(btnStyles1.getLocalCachePath());
                        config1.setScalingMode(btnStyles1.getScalingMode());
                        config1.setOptions(btnStyles1.getOptions());
                        config1.setAutoPlay(true);
                        smallPlayerKernel.setKernelConfig(config1);
                        smallPlayerKernel.startVideo(btnStyles1.getUrl(), 2);
                        smallPlayerKernel.setVolume(btnStyles1.getVolume());

                        smallParams = smallPlayerKernel.getLayoutParams();
                    }
                }, 300);
            }
        }
    }

    /**
     * Only the main player's preparation is reported, as onPrepared for the page at indexRow.
     */
    @Override
    public void onPrepared(int play) {
        if (play == 1) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onPrepared");
                setJSONObject(ret, "xh", indexRow);
                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                addEventContext.success(ret, false);
            }
        }
    }

    /**
     * Completion rewinds and restarts whichever player finished, so each video repeats here. Only
     * the main player's completion is reported.
     */
    @Override
    public void onCompletion(int play) {
        if (play == 1) {
            if (bigPlayerKernel != null) {
                bigPlayerKernel.seekTo(0);
                bigPlayerKernel.start();
                if (addEventContext != null) {
                    JSONObject ret = new JSONObject();
                    setJSONObject(ret, "status", true);
                    setJSONObject(ret, "evenType", "onCompletion");
                    setJSONObject(ret, "xh", indexRow);
                    setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                    addEventContext.success(ret, false);
                }
            }
        }
        if (play == 2) {
            if (smallPlayerKernel != null) {
                smallPlayerKernel.seekTo(0);
                smallPlayerKernel.start();
            }
        }
    }

    /**
     * When the main player fails, the cover of the page last passed to playVideo fades back in and
     * onErrorVideo is sent. what and extra are not forwarded.
     */
    @Override
    public void onError(int what, int extra, int play) {
        if (play == 1) {
            LinearLayout mThumbBackground = currentItemView.findViewById(R.id.mThumbBackground);
            mThumbBackground.animate().alpha(1f).start();
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onErrorVideo");
                setJSONObject(ret, "xh", indexRow);
                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                addEventContext.success(ret, false);
            }
        }
    }

    /**
     * The main player's first rendering fades the cover out over 300. onPageRelease and onError
     * bring it back.
     */
    @Override
    public void onRenderingView(int play) {
        if (play == 1) {
            LinearLayout mThumbBackground = currentItemView.findViewById(R.id.mThumbBackground);
            mThumbBackground.animate().alpha(0f).setDuration(300).start();
        }
    }

    /**
     * Buffering of the main player is reported as onBufferingStart here and onBufferingEnd below.
     * Buffering of the small player is not reported.
     */
    @Override
    public void onBufferStart(int play) {
        if (play == 1) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onBufferingStart");
                setJSONObject(ret, "xh", indexRow);
                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                addEventContext.success(ret, false);
            }
        }
    }

    @Override
    public void onBufferEnd(int play) {
        if (play == 1) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onBufferingEnd");
                setJSONObject(ret, "xh", indexRow);
                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                addEventContext.success(ret, false);
            }
        }
    }

    /**
     * Seek completion and progress updates from either player are not reported.
     */
    @Override
    public void onSeekComplete(int play) {

    }

    @Override
    public void onVideoProcess(int position, int play) {
    }


    /**
     * Only hides the root layout. INVISIBLE keeps the space it takes, and nothing here pauses
     * either player.
     */
    public void jsmethod_hideScrollVideo(UZModuleContext moduleContext) {
        if (mRootLayout == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }
        mRootLayout.setVisibility(View.INVISIBLE);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Undoes jsmethod_hideScrollVideo. Like it, it needs only an open root layout.
     */
    public void jsmethod_showScrollVideo(UZModuleContext moduleContext) {
        if (mRootLayout == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }
        mRootLayout.setVisibility(View.VISIBLE);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Stops both players, takes the root out of the window and drops the view references. listAll,
     * indexRow and the event context stay as they are. A later open replaces the list, and events
     * keep going to the same listener.
     */
    public void jsmethod_closeScrollVideo(UZModuleContext moduleContext) {
        if (mRootLayout == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        if (bigPlayerKernel != null) {
            bigPlayerKernel.stopPlayback();
            bigPlayerKernel = null;

        }

        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            smallPlayerKernel = null;

        }
        // The saved params belong to views that are now gone, so they are cleared together with
        // the players.
        bigParams = null;
        smallParams = null;

        removeViewFromCurWindow(mRootLayout);

        mRootLayout = null;
        mBtnsView = null;
        mTableView = null;
        mAdapter = null;

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    //更新当前页的按钮样式
    public void jsmethod_updateVideoStyle(UZModuleContext moduleContext) {
        // mBtnsView is set only by playVideo, so this fails until a page has actually started, not
        // just when the list is open.
        if (mBtnsView == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        // isClean removes every child of the overlay before the styles are applied, but only when
        // the new list is not empty. With an empty styles array, nothing on screen changes.
        boolean isClean = moduleContext.optBoolean("isClean", false);

        // The array replaces the entry's styles as a whole, and the raw array is written into the
        // entry's data so later itemData events carry it. The small-video style appended at open
        // is not in the new list.
        JSONArray array = moduleContext.optJSONArray("styles");
        List<BtnStyles> list = coverStyleToList(array);

        PlayerInfo info = listAll.get(indexRow);
        //更新userData
        setJSONObject(info.getData(), "styles", array);
        //更新数据源并且更新UI
        info.setStyles(list);
        coverSetStyleUI(mBtnsView, info, isClean);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    //显示隐藏按钮
    public void jsmethod_setShowByTag(UZModuleContext moduleContext) {
        if (mBtnsView == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        // tag defaults to 0 and isShow to false, so a call with neither hides whatever view has
        // tag 0.
        int tag = moduleContext.optInt("tag", 0);
        boolean isShow = moduleContext.optBoolean("isShow", false);
        // findViewWithTag searches the whole overlay subtree, so it also finds the small player or
        // a view nested in a music layout.
        View view = mBtnsView.findViewWithTag(tag);
        if (view == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "tag is not find");
            moduleContext.error(ret, err, true);
            return;
        }
        // A hidden view is INVISIBLE, not GONE, so the views around it do not move.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    //开启关闭动画
    public void jsmethod_setMusicByTag(UZModuleContext moduleContext) {
        // Like the other overlay methods, this needs a page to have started.
        if (mBtnsView == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        int tag = moduleContext.optInt("tag", 0);
        boolean isRuning = moduleContext.optBoolean("isRuning", false);
        // The tagged view is expected to be a music view inflated by coverSetStyleUI, which holds
        // musiclayout, music1 and music2.
        View view = mBtnsView.findViewWithTag(tag);
        if (view == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "tag is not find");
            moduleContext.error(ret, err, true);
            return;
        }

        RelativeLayout musiclayout = view.findViewById(R.id.musiclayout);
        Music music = view.findViewById(R.id.music1);
        Music2 music2 = view.findViewById(R.id.music2);

        // Starting puts a new rotation on musiclayout: one full turn per 4000 about its centre,
        // repeated without end. Stopping clears it and hides both music views.
        if (isRuning) {
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            //旋转一周的时间，时间越小，转速越快
            rotateAnimation.setDuration(4000);
            //无限次旋转
            rotateAnimation.setRepeatCount(Animation.INFINITE);

            musiclayout.startAnimation(rotateAnimation);
            music.setVisibility(View.VISIBLE);
            music2.setVisibility(View.VISIBLE);
        } else {
            musiclayout.clearAnimation();
            music.setVisibility(View.INVISIBLE);
            music2.setVisibility(View.INVISIBLE);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    //添加播放资源源
    public void jsmethod_addVideoData(UZModuleContext moduleContext) {
        // Needs an adapter, so it works only between open and close. One entry is read from the
        // call's own parameters with the same defaults as openScrollVideo. A missing uid or
        // videoUrl is an error here instead of a skipped entry.
        if (mAdapter == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        String uid = moduleContext.optString("uid");
        String placeholderColor = moduleContext.optString("placeholderColor");
        String placeholderImage = moduleContext.optString("placeholderImage");
        String imageUrl = moduleContext.optString("imageUrl");
        int imageType = moduleContext.optInt("imageType", 0);//0为默认属性FIT_XY，1为FitCenter，2为centerCrop
        String videoUrl = moduleContext.optString("videoUrl");
        int scalingMode = moduleContext.optInt("scalingMode", 4);
        boolean isLoop = moduleContext.optBoolean("isLoop", false);
        JSONObject option = moduleContext.optJSONObject("options");

        // Unlike the batch forms, this rejects the entry with a message, and listAll stays
        // unchanged.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(videoUrl)) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "uid or videoUrl is null");
            moduleContext.error(ret, err, true);
            return;
        }

        PlayerInfo info = new PlayerInfo();
        info.setUid(uid);
        info.setImageUrl(makeRealPath(imageUrl));
        if (!TextUtils.isEmpty(placeholderColor) && placeholderColor.startsWith("#")) {
            info.setImageBackground(placeholderColor);
        }
        if (!TextUtils.isEmpty(placeholderImage)) {
            info.setPlaceholderImage(makeRealPath(placeholderImage));
        }
        info.setImageType(imageType);
        info.setUrl(makeRealPath(videoUrl));
        info.setScalingMode(scalingMode);

        boolean isLocalCache = moduleContext.optBoolean("isLocalCache", !(checkIsLive(info.getUrl())));
        info.setLocalCache(isLocalCache);
        String localCachePath = "cache://";
        info.setLocalCachePath(makeRealPath(localCachePath));
        info.setLoop(isLoop);
        info.setOptions(option);

        JSONArray styleArray = moduleContext.optJSONArray("styles");
        List<BtnStyles> cacheStyle = coverStyleToList(styleArray);
        JSONObject smv = moduleContext.optJSONObject("smallVideo");
        if (smv != null) {
            int x = smv.optInt("x", 0);
            int y = smv.optInt("y", 0);
            int w = smv.optInt("w", 0);
            int h = smv.optInt("h", 0);
            // Only this path copies lineColor into the small-video style.
            String lineColor = smv.optString("lineColor");
            String smvPath = smv.optString("videoUrl");
            int scalingModeSub = smv.optInt("scalingMode", 4);
            int volume = smv.optInt("volume", 0);
            JSONObject optionsSub = smv.optJSONObject("options");
            boolean isLoopSub = smv.optBoolean("isLoop", false);

            if (!TextUtils.isEmpty(smvPath)) {
                boolean isLocalCacheSub = smv.optBoolean("isLocalCache", !(checkIsLive(smvPath)));
                String localCachePathSub = "cache://";
                BtnStyles styles = new BtnStyles();
                styles.setTag(9999);
                styles.setX(x);
                styles.setY(y);
                styles.setW(w);
                styles.setH(h);
                styles.setType("video");
                styles.setLineColor(lineColor);
                styles.setScalingMode(scalingModeSub);
                styles.setUrl(makeRealPath(smvPath));
                styles.setLocalCache(isLocalCacheSub);
                styles.setLocalCachePath(makeRealPath(localCachePathSub));
                styles.setVolume(volume);
                styles.setLoop(isLoopSub);
                styles.setOptions(optionsSub);
                styles.setData(smv);
                cacheStyle.add(styles);
                info.setVideoData(styles);
            }
        }
        info.setStyles(cacheStyle);

        // The stored data is the object moduleContext.get() returns. itemData events for this
        // entry carry that object, not an element of a userData array.
        info.setData(moduleContext.get());
        // oldList is a copy taken before the append, so the diff sees the new row.
        ArrayList<PlayerInfo> oldList = new ArrayList<>(mAdapter.getData());
        listAll.add(info);
        // DiffUtil compares the copy with the grown list. With 4 items before and one appended
        // whose key differs from the others, it reports a single insertion at position 4.
        DiffUtil.Callback callback = new MyCallback(oldList, listAll);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        // setData gets the list it already holds; the adapter's data and listAll stay one object.
        mAdapter.setData(listAll);
        result.dispatchUpdatesTo(mAdapter);
        // The last row is then rebound once more, so its overlay and cover are built from the new
        // entry.
        mAdapter.notifyItemChanged(listAll.size() - 1);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }


    //批量添加播放资源源
    public void jsmethod_addVideoDatas(UZModuleContext moduleContext) {
        // Batch form of jsmethod_addVideoData. Entries are parsed as in openScrollVideo, invalid
        // ones are skipped, and the call fails only when none is left. The list is appended to
        // rather than rebuilt, so the page that is playing stays in place.
        if (mAdapter == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        JSONArray list = moduleContext.optJSONArray("userData");

        // This check refuses a missing or empty array. The check after the loop refuses an array
        // in which every entry was skipped, for example two entries that both lack uid.
        if (list == null || list.length() < 1) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "userData size must be more than " + 1);
            moduleContext.error(ret, err, true);
            return;
        }

        ArrayList<PlayerInfo> newList = new ArrayList<>();

        for (int i = 0; i < list.length(); i++) {
            JSONObject jsonObject = list.optJSONObject(i);
            String uid = jsonObject.optString("uid");
            String placeholderColor = jsonObject.optString("placeholderColor");
            String placeholderImage = jsonObject.optString("placeholderImage");
            String imageUrl = jsonObject.optString("imageUrl");
            int imageType = jsonObject.optInt("imageType", 0);//0为默认属性FIT_XY，1为FitCenter，2为centerCrop
            String videoUrl = jsonObject.optString("videoUrl");
            int scalingMode = jsonObject.optInt("scalingMode", 4);
            JSONObject option = jsonObject.optJSONObject("options");
            boolean isLoop = jsonObject.optBoolean("isLoop", false);

            //验证必要参数
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(videoUrl)) {
                continue;
            }
            
            PlayerInfo info = new PlayerInfo();
            //存储数据,本质也是可以二次解析的
            info.setData(jsonObject);
            info.setUid(uid);
            info.setImageUrl(makeRealPath(imageUrl));
            if (!TextUtils.isEmpty(placeholderColor) && placeholderColor.startsWith("#")) {
                info.setImageBackground(placeholderColor);
            }
            if (!TextUtils.isEmpty(placeholderImage)) {
                info.setPlaceholderImage(makeRealPath(placeholderImage));
            }
            info.setImageType(imageType);
            info.setUrl(makeRealPath(videoUrl));
            info.setScalingMode(scalingMode);
            info.setLoop(isLoop);
            boolean isLocalCache = jsonObject.optBoolean("isLocalCache", !(checkIsLive(info.getUrl())));
            info.setLocalCache(isLocalCache);
            String localCachePath = "cache://";
            info.setLocalCachePath(makeRealPath(localCachePath));
            info.setOptions(option);

            JSONArray styleArray = jsonObject.optJSONArray("styles");
            List<BtnStyles> cacheStyle = coverStyleToList(styleArray);
            JSONObject smv = jsonObject.optJSONObject("smallVideo");
            if (smv != null) {
                int x = smv.optInt("x", 0);
                int y = smv.optInt("y", 0);
                int w = smv.optInt("w", 0);
                int h = smv.optInt("h", 0);
                String smvPath = smv.optString("videoUrl");
                int scalingModeSub = smv.optInt("scalingMode", 4);
                int volume = smv.optInt("volume", 0);
                JSONObject optionsSub = smv.optJSONObject("options");
                boolean isLoopSub = smv.optBoolean("isLoop", false);

                if (!TextUtils.isEmpty(smvPath)) {
                    boolean isLocalCacheSub = smv.optBoolean("isLocalCache", !(checkIsLive(smvPath)));
                    String localCachePathSub = "cache://";
                    BtnStyles styles = new BtnStyles();
                    styles.setTag(9999);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType("video");
                    styles.setScalingMode(scalingModeSub);
                    styles.setUrl(makeRealPath(smvPath));
                    styles.setLocalCache(isLocalCacheSub);
                    styles.setLocalCachePath(makeRealPath(localCachePathSub));
                    styles.setVolume(volume);
                    styles.setOptions(optionsSub);
                    styles.setLoop(isLoopSub);
                    styles.setData(smv);
                    cacheStyle.add(styles);
                    info.setVideoData(styles);
                }
            }
            info.setStyles(cacheStyle);

            newList.add(info);
        }

        // Nothing is appended when every entry was skipped, so listAll and the adapter stay as
        // they were.
        if (newList.size() < 1) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "userData size must be more than " + 1);
            moduleContext.error(ret, err, true);
            return;
        }

        //获取数组中的旧数据
        ArrayList<PlayerInfo> oldList = new ArrayList<>(mAdapter.getData());
        // The copy above must exist before this append. Otherwise the old and new lists would be
        // the same object, and the diff would find no insertion.
        listAll.addAll(newList);
        DiffUtil.Callback callback = new MyCallback(oldList, listAll);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        mAdapter.setData(listAll);
        result.dispatchUpdatesTo(mAdapter);
        mAdapter.notifyItemChanged(listAll.size() - 1);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Acts on the main player wherever it sits, in the main slot or in the overlay after a swap.
     */
    public void jsmethod_pause(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        bigPlayerKernel.pause();

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Resumes the main player. Like jsmethod_pause, it needs a page to have started, not just an
     * open list.
     */
    public void jsmethod_play(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        bigPlayerKernel.start();

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * The synchronous methods return their result directly. On failure, status false and msg go
     * into the same object, not a separate error object.
     */
    public ModuleResult jsmethod_getDuration_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "duration", bigPlayerKernel.getDuration());
        return new ModuleResult(ret);
    }

    public ModuleResult jsmethod_getCurrentPosition_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "currentPosition", bigPlayerKernel.getCurrentPosition());
        return new ModuleResult(ret);
    }

    /**
     * The value comes from getBufferPosition and is returned under the key bufferPercentage.
     */
    public ModuleResult jsmethod_getBufferPercentage_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "bufferPercentage", bigPlayerKernel.getBufferPosition());
        return new ModuleResult(ret);
    }

    /**
     * process must lie between 0 and getDuration, and a value outside that range becomes 0 rather
     * than the nearer end. With a duration of 60000, both 70000 and -5 seek to 0.
     */
    public ModuleResult jsmethod_seekTo_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        int process = moduleContext.optInt("process", 0);
        if (process > bigPlayerKernel.getDuration()) {
            process = 0;
        }
        if (process < 0) {
            process = 0;
        }

        bigPlayerKernel.seekTo(process);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        return new ModuleResult(ret);
    }

    /**
     * volume defaults to 0, so a call without it sets the main player's volume to 0. The integer
     * is passed on without a range check.
     */
    public void jsmethod_setVolume(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        int volume = moduleContext.optInt("volume", 0);

        bigPlayerKernel.setVolume(volume);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    public ModuleResult jsmethod_isPlaying_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "isPlaying", bigPlayerKernel.isPlaying());
        return new ModuleResult(ret);
    }

    /**
     * Reports listAll.size(), but only once a main player exists; before the first page plays it
     * answers with status false.
     */
    public ModuleResult jsmethod_itemCount_sync(UZModuleContext moduleContext) {
        if (bigPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "openScrollVideo is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "count", listAll.size());
        return new ModuleResult(ret);
    }

    /**
     * The small-player methods work only while the current entry has a small video. playVideo sets
     * smallPlayerKernel to null for a page without one.
     */
    public void jsmethod_smallPause(UZModuleContext moduleContext) {
        if (smallPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "small video is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        smallPlayerKernel.pause();

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    public void jsmethod_smallPlay(UZModuleContext moduleContext) {
        if (smallPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "small video is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        smallPlayerKernel.start();

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Overrides the volume from smallVideo for the current page only. The next page starts its own
     * small player with the volume configured for it.
     */
    public void jsmethod_smallVolume(UZModuleContext moduleContext) {
        if (smallPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "small video is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        int volume = moduleContext.optInt("volume", 0);

        smallPlayerKernel.setVolume(volume);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    /**
     * Reports the small player even while it sits in the main slot after a swap.
     */
    public ModuleResult jsmethod_smallIsPlaying_sync(UZModuleContext moduleContext) {
        if (smallPlayerKernel == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(ret, "msg", "small video is no runing");
            return new ModuleResult(ret);
        }

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        setJSONObject(ret, "isPlaying", smallPlayerKernel.isPlaying());
        return new ModuleResult(ret);
    }

    /**
     * Removes the playing entry and rebuilds the pager inside the root layout, which stays in the
     * window. The next entry takes its place, or the previous one when the last entry was removed:
     * with three entries, removing index 2 leaves index 1.
     */
    public void jsmethod_delCurrentItem(UZModuleContext moduleContext) {
        if (mRootLayout == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }


        //最少保留一条数据不被删除
        if (listAll.size() == 1) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "至少需要保留一条数据不被删除");
            moduleContext.error(ret, err, true);
            return;
        }

        // indexRow still points at the removed slot, which now holds the entry that followed it.
        listAll.remove(indexRow);

        if (indexRow >= listAll.size()) {
            indexRow = listAll.size() - 1;
        }

        // Removing the old table from the root drops all its page views. Its background drawable
        // is read first, so the rebuilt table looks the same.
        mRootLayout.removeAllViews();
        Drawable drawable = mTableView.getBackground();

        // Players are stopped and per-page fields are cleared as in openScrollVideo. The new
        // layout manager's callbacks then start playback at indexRow.
        if (bigPlayerKernel != null) {
            bigPlayerKernel.stopPlayback();
            bigPlayerKernel = null;

        }

        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            smallPlayerKernel = null;

        }
        bigParams = null;
        smallParams = null;
        mBtnsView = null;
        mIsInShowBig = new AtomicBoolean(false);
        mTableView = null;
        mAdapter = null;


        mTableView = new BetterRecyclerView(context());
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp1.leftMargin = 0;
        rlp1.topMargin = 0;
        mRootLayout.addView(mTableView, rlp1);

        mTableView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The drawable object taken from the old table is reused, not copied.
        mTableView.setBackground(drawable);

        PagerLayoutManager mLayoutManager = new PagerLayoutManager(context(), OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter();
        mAdapter.setData(listAll);
        mTableView.setLayoutManager(mLayoutManager);
        mTableView.setAdapter(mAdapter);

        if (Build.VERSION.SDK_INT >= 26) {
            mTableView.setDefaultFocusHighlightEnabled(false);
        }

        // Positions the new table at the adjusted indexRow before its first layout, as
        // openScrollVideo does.
        mTableView.scrollToPosition(indexRow);

        mLayoutManager.setOnViewPagerListener(this);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }

    //移除指定位置的数据并重建列表
    public void jsmethod_playSpecifiedItem(UZModuleContext moduleContext) {
        // Despite the name, this removes the entry at position and rebuilds the pager, adjusting
        // indexRow so the same entry keeps playing when it was not the one removed.
        if (mRootLayout == null) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "openScrollVideo is no runing");
            moduleContext.error(ret, err, true);
            return;
        }

        int position = moduleContext.optInt("position", 0);
        // Unlike jsmethod_delCurrentItem, which removes the current entry, this one takes the
        // position from the call and reports one outside the list as an error.
        if (position < 0 || position >= listAll.size()) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "position 超过数组界限!");
            moduleContext.error(ret, err, true);
            return;
        }

        //最少保留一条数据不被删除
        if (listAll.size() == 1) {
            Boolean status = false;
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", status);
            setJSONObject(err, "msg", "至少需要保留一条数据不被删除");
            moduleContext.error(ret, err, true);
            return;
        }

        // Removing the playing item keeps the index so the next item plays, falling back to the
        // last one. For example, with 3 items, playing and removing index 2 moves to index 1.
        // Removing an earlier item moves the playing one, and its index, down by one.
        if (indexRow == position) {
            listAll.remove(position);
            if (position >= listAll.size()) {
                indexRow = listAll.size() - 1;
            } else {
                indexRow = position;
            }
        } else {
            // For example, with indexRow 0 and position 2 out of three, the playing entry stays at
            // index 0.
            listAll.remove(position);
            if (indexRow >= listAll.size()) {
                indexRow = listAll.size() - 1;
            } else {
                indexRow = position < indexRow ? indexRow - 1 : indexRow;
            }
        }

        mRootLayout.removeAllViews();
        // The rebuild from here on matches jsmethod_delCurrentItem step for step.
        Drawable drawable = mTableView.getBackground();

        if (bigPlayerKernel != null) {
            bigPlayerKernel.stopPlayback();
            bigPlayerKernel = null;

        }

        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            smallPlayerKernel = null;

        }
        bigParams = null;
        smallParams = null;
        mBtnsView = null;
        mIsInShowBig = new AtomicBoolean(false);
        mTableView = null;
        mAdapter = null;


        mTableView = new BetterRecyclerView(context());
        RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp1.leftMargin = 0;
        rlp1.topMargin = 0;
        mRootLayout.addView(mTableView, rlp1);

        mTableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTableView.setBackground(drawable);
        PagerLayoutManager mLayoutManager = new PagerLayoutManager(context(), OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter();
        mAdapter.setData(listAll);
        mTableView.setLayoutManager(mLayoutManager);
        mTableView.setAdapter(mAdapter);

        if (Build.VERSION.SDK_INT >= 26) {
            mTableView.setDefaultFocusHighlightEnabled(false);
        }
        mTableView.scrollToPosition(indexRow);
        mLayoutManager.setOnViewPagerListener(this);

        Boolean status = true;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", status);
        moduleContext.success(ret, true);
    }


    /**
     * Overrides the module's cleanup hook. It releases the same objects as
     * jsmethod_closeScrollVideo but sends no reply and keeps listAll.
     */
    @Override
    protected void onClean() {
        super.onClean();
        if (mRootLayout != null) {
            removeViewFromCurWindow(mRootLayout);

            mRootLayout = null;
        }


        if (bigPlayerKernel != null) {
            bigPlayerKernel.stopPlayback();
            bigPlayerKernel = null;
        }

        if (smallPlayerKernel != null) {
            smallPlayerKernel.stopPlayback();
            smallPlayerKernel = null;
        }

        bigParams = null;
        smallParams = null;
        mBtnsView = null;
        mTableView = null;
        mAdapter = null;

    }

    /**
     * Decides the default for isLocalCache. An empty or null url is not live.
     */
    public boolean checkIsLive(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url != null && (url.startsWith("rtmp://") || url.startsWith("rtsp://") || (url.startsWith("http") && url.endsWith(".m3u8")))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts one value and never throws. An empty key is skipped, and any exception from put, a null
     * target included, is swallowed, so a failed put only leaves the key out.
     */
    public void setJSONObject(JSONObject jsonObject, String key, Object object) {
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(key, object);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the JSON styles array into BtnStyles, keeping only the five types handled below. An
     * unknown type is dropped, and so is a button, music, text or autoText entry without its
     * required pic or text. A null array gives an empty list.
     */
    private List<BtnStyles> coverStyleToList(JSONArray styleArray) {
        List<BtnStyles> cacheStyle = new ArrayList<>();
        if (styleArray != null) {
            // Default tags count up from 1000 by array index. The counter also advances for
            // skipped entries, so the third entry without a tag of its own gets 1002 even if the
            // second was dropped.
            for (int i = 0, tag = 1000; i < styleArray.length(); i++, tag++) {
                JSONObject json = styleArray.optJSONObject(i);

                int btnTag = json.optInt("tag", tag);
                String type = json.optString("type");
                int x = json.optInt("x", 0);
                int y = json.optInt("y", 0);
                int w = json.optInt("w", 0);
                int h = json.optInt("h", 0);
                String picPath = json.optString("pic");
                String picPath2 = json.optString("pic2");
                String text = json.optString("text");
                // A button needs pic. isRadius chooses between the two image view classes in
                // coverSetStyleUI, and lineColor is passed to their constructors.
                if ("button".equals(type)) {
                    if (TextUtils.isEmpty(picPath)) {
                        continue;
                    }
                    boolean isRadius = json.optBoolean("isRadius", false);
                    String lineColor = json.optString("lineColor");
                    BtnStyles styles = new BtnStyles();
                    styles.setTag(btnTag);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType(type);
                    styles.setPicPath(makeRealPath(picPath));
                    styles.setData(json);
                    styles.setLineColor(lineColor);
                    styles.setRadius(isRadius);
                    cacheStyle.add(styles);
                } else if ("text".equals(type)) {
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    // Text defaults to size 12 and opaque white.
                    int textSize = json.optInt("textSize", 12);
                    String textColor = json.optString("textColor");
                    int gravity = json.optInt("gravity", 0);
                    int vertical = json.optInt("vertical", 0);
                    BtnStyles styles = new BtnStyles();
                    styles.setTag(btnTag);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType(type);
                    styles.setText(text);
                    styles.setTextSize(textSize);
                    if (!TextUtils.isEmpty(textColor)) {
                        styles.setTextColor(UZCoreUtil.parseColor(textColor));
                    } else {
                        styles.setTextColor(0xffffffff);
                    }


                    // gravity 1 maps to LEFT, 2 to RIGHT and any other value to CENTER. vertical 1
                    // maps to CENTER, 2 to BOTTOM and any other value to TOP. coverSetStyleUI
                    // combines the two, so gravity 1 with vertical 2 puts the text at the bottom
                    // left.
                    if (gravity == 1) {
                        styles.setGravity(Gravity.LEFT);
                    } else if (gravity == 2) {
                        styles.setGravity(Gravity.RIGHT);
                    } else {
                        styles.setGravity(Gravity.CENTER);
                    }


                    if (vertical == 1) {
                        styles.setVertical(Gravity.CENTER);
                    } else if (vertical == 2) {
                        styles.setVertical(Gravity.BOTTOM);
                    } else {
                        styles.setVertical(Gravity.TOP);
                    }
                    styles.setData(json);
                    cacheStyle.add(styles);
                } else if ("seekBar".equals(type)) {
                    // seekBar entries are never dropped. progress defaults to 0 and is drawn
                    // against the maximum of 100 that coverSetStyleUI sets.
                    int progress = json.optInt("progress");
                    String leftColor = json.optString("leftColor");
                    String rightColor = json.optString("rightColor");

                    BtnStyles styles = new BtnStyles();
                    styles.setTag(btnTag);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType(type);
                    styles.setProgress(progress);
                    if (!TextUtils.isEmpty(leftColor)) {
                        styles.setLeftColor(UZCoreUtil.parseColor(leftColor));
                    } else {
                        styles.setLeftColor(0xff0000ff);
                    }
                    if (!TextUtils.isEmpty(rightColor)) {
                        styles.setRightColor(UZCoreUtil.parseColor(rightColor));
                    } else {
                        styles.setRightColor(0xff00ff00);
                    }
                    styles.setData(json);
                    cacheStyle.add(styles);
                } else if ("music".equals(type)) {
                    if (TextUtils.isEmpty(picPath)) {
                        continue;
                    }
                    // isAnimation, default true, is stored through setRadius, and coverSetStyleUI
                    // reads it back with isRadius to start or stop the rotation.
                    boolean music = json.optBoolean("isAnimation", true);
                    BtnStyles styles = new BtnStyles();
                    styles.setTag(btnTag);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType(type);
                    styles.setPicPath(makeRealPath(picPath));
                    // pic2 goes through makeRealPath even when absent. coverSetStyleUI hides the
                    // second image only when the stored value is empty.
                    styles.setPicPath2(makeRealPath(picPath2));
                    styles.setData(json);
                    styles.setRadius(music);
                    cacheStyle.add(styles);
                }else if("autoText".equals(type)){
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    int textSize = json.optInt("textSize", 12);
                    String textColor = json.optString("textColor");
                    // autoText has no vertical setting. Its gravity defaults to 0, which maps to
                    // CENTER.
                    int gravity = json.optInt("gravity");
                    BtnStyles styles = new BtnStyles();
                    styles.setTag(btnTag);
                    styles.setX(x);
                    styles.setY(y);
                    styles.setW(w);
                    styles.setH(h);
                    styles.setType(type);
                    styles.setText(text);
                    styles.setTextSize(textSize);
                    if (!TextUtils.isEmpty(textColor)) {
                        styles.setTextColor(UZCoreUtil.parseColor(textColor));
                    } else {
                        styles.setTextColor(0xffffffff);
                    }


                    if (gravity == 1) {
                        styles.setGravity(Gravity.LEFT);
                    } else if (gravity == 2) {
                        styles.setGravity(Gravity.RIGHT);
                    } else {
                        styles.setGravity(Gravity.CENTER);
                    }
                    styles.setData(json);
                    cacheStyle.add(styles);
                }

            }
        }
        return cacheStyle;
    }

    /**
     * Creates or updates one overlay view per style, matched by view tag. A view with the style's
     * tag and the right class is reused; a view of another class with that tag is removed and
     * replaced. Layout params are applied only when a view is created, so a new x, y, w or h shows
     * only on a newly made view, for example after isClear. Styles of other types, such as video,
     * are skipped.
     */
    private void coverSetStyleUI(RelativeLayout mBtnsView, PlayerInfo info, boolean isClear) {
        List<BtnStyles> list = info.getStyles();
        if (list != null && list.size() != 0) {
            if(isClear){
                mBtnsView.removeAllViews();
            }
            for (BtnStyles btnStyle : list) {
                if ("button".equals(btnStyle.getType())) {
                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(btnStyle.getW()), UZCoreUtil.dipToPix(btnStyle.getH()));
                    rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyle.getX());
                    rlp1.topMargin = UZCoreUtil.dipToPix(btnStyle.getY());

                    final ImageView startButton;
                    // Click listeners are attached only when a view is created, so a reused view
                    // keeps reporting the tag and clickData of the style it was built from. Every
                    // click reports the page at indexRow.
                    View tagView = mBtnsView.findViewWithTag(btnStyle.getTag());
                    if (btnStyle.isRadius()) {
                        if (tagView != null && tagView instanceof ImageViewPlus) {
                            //只要不删除ADD组件都会有复用的效果，如果添加了不一样的组件类型，无法进行复用，必须先删除组件
                            startButton = (ImageViewPlus) tagView;
                        } else {
                            if (tagView != null) {
                                mBtnsView.removeView(tagView);
                            }
                            startButton = new ImageViewPlus(context(), btnStyle.getLineColor());
                            startButton.setTag(btnStyle.getTag());
                            mBtnsView.addView(startButton, rlp1);

                            ((ImageViewPlus) startButton).setOnSpeakListener(new ImageViewPlus.OnSpeakListener() {
                                @Override
                                public void onSpeakListener() {
                                    if (addEventContext != null) {
                                        JSONObject ret = new JSONObject();
                                        setJSONObject(ret, "status", true);
                                        setJSONObject(ret, "evenType", "onBtnClick");
                                        setJSONObject(ret, "xh", indexRow);
                                        setJSONObject(ret, "tag", btnStyle.getTag());
                                        setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                        setJSONObject(ret, "clickData", btnStyle.getData());
                                        addEventContext.success(ret, false);
                                    }
                                }
                            });
                        }

                    } else {
                        if (tagView != null && tagView instanceof LineImageView) {
                            startButton = (LineImageView) tagView;
                        } else {
                            if (tagView != null) {
                                mBtnsView.removeView(tagView);
                            }
                            startButton = new LineImageView(context(), btnStyle.getLineColor());
                            startButton.setTag(btnStyle.getTag());
                            mBtnsView.addView(startButton, rlp1);

                            // Both button classes report onBtnClick; the ImageViewPlus one goes
                            // through its OnSpeakListener instead of a click listener.
                            startButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (addEventContext != null) {
                                        JSONObject ret = new JSONObject();
                                        setJSONObject(ret, "status", true);
                                        setJSONObject(ret, "evenType", "onBtnClick");
                                        setJSONObject(ret, "xh", indexRow);
                                        setJSONObject(ret, "tag", btnStyle.getTag());
                                        setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                        setJSONObject(ret, "clickData", btnStyle.getData());
                                        addEventContext.success(ret, false);
                                    }
                                }
                            });

                        }

                    }

                    // The image arrives later on the UI thread through the listener. A failed load
                    // leaves whatever image the view already had.
                    loadImageView(btnStyle.getPicPath(), new OnShowImageListener() {
                        @Override
                        public void onDrawable(Drawable drawable) {
                            startButton.setImageDrawable(drawable);
                        }

                        @Override
                        public void onError() {

                        }
                    });

                } else if ("text".equals(btnStyle.getType())) {
                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(btnStyle.getW()), UZCoreUtil.dipToPix(btnStyle.getH()));
                    rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyle.getX());
                    rlp1.topMargin = UZCoreUtil.dipToPix(btnStyle.getY());

                    TextView textView;
                    View tagView = mBtnsView.findViewWithTag(btnStyle.getTag());
                    if (tagView != null && tagView instanceof TextView) {
                        textView = (TextView) tagView;
                    } else {
                        if (tagView != null) {
                            mBtnsView.removeView(tagView);
                        }
                        textView = new TextView(context());
                        textView.setTag(btnStyle.getTag());
                        mBtnsView.addView(textView, rlp1);

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (addEventContext != null) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "evenType", "onTextClick");
                                    setJSONObject(ret, "xh", indexRow);
                                    setJSONObject(ret, "tag", btnStyle.getTag());
                                    setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                    setJSONObject(ret, "clickData", btnStyle.getData());
                                    addEventContext.success(ret, false);
                                }
                            }
                        });
                    }
                    // Text settings are applied on every call, whether the view was reused or new.
                    textView.setText(btnStyle.getText());
                    textView.setTextSize(btnStyle.getTextSize());
                    // Horizontal and vertical gravity are OR-ed into one value, so both settings
                    // take effect together.
                    textView.setGravity(btnStyle.getGravity() | btnStyle.getVertical());
                    textView.setTextColor(btnStyle.getTextColor());

                } else if ("seekBar".equals(btnStyle.getType())) {
                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(btnStyle.getW()), UZCoreUtil.dipToPix(btnStyle.getH()));
                    rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyle.getX());
                    rlp1.topMargin = UZCoreUtil.dipToPix(btnStyle.getY());

                    final SeekBarPlus seekBar;
                    View tagView = mBtnsView.findViewWithTag(btnStyle.getTag());
                    if (tagView != null && tagView instanceof SeekBarPlus) {
                        seekBar = (SeekBarPlus) tagView;
                    } else {
                        if (tagView != null) {
                            mBtnsView.removeView(tagView);
                        }
                        seekBar = new SeekBarPlus(context());
                        // The maximum is set only when the bar is created; the style's progress is
                        // a value out of 100.
                        seekBar.setMax(100);
                        seekBar.setTag(btnStyle.getTag());
                        mBtnsView.addView(seekBar, rlp1);
                    }
                    seekBar.setProgress(btnStyle.getProgress());
                    // Without a thumb, the bar shows only the two-colour strip.
                    seekBar.setThumb(null);

                    GradientDrawable leftDrawable = new GradientDrawable();
                    leftDrawable.setColor(btnStyle.getLeftColor());

                    GradientDrawable rightDrawable = new GradientDrawable();
                    rightDrawable.setColor(btnStyle.getRightColor());

                    // The progress layer clips the right colour from the left according to the
                    // progress level, over the left colour as background. Progress 30 shows the
                    // right colour over the first 30 percent of the width.
                    ClipDrawable clipDrawable = new ClipDrawable(rightDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                    Drawable[] drawables = new Drawable[2];
                    drawables[0] = leftDrawable;//未加载完部分
                    drawables[1] = clipDrawable;//已加载部分
                    LayerDrawable layerDrawable = new LayerDrawable(drawables);
                    layerDrawable.setId(0, android.R.id.background);
                    layerDrawable.setId(1, android.R.id.progress);
                    seekBar.setProgressDrawable(layerDrawable);

                } else if ("music".equals(btnStyle.getType())) {
                    // A music view has a fixed size of 100 by 80 dp. Only the style's x and y are
                    // used.
                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(100), UZCoreUtil.dipToPix(80));
                    rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyle.getX());
                    rlp1.topMargin = UZCoreUtil.dipToPix(btnStyle.getY());

                    View view;
                    View tagView = mBtnsView.findViewWithTag(btnStyle.getTag());
                    // Any view with the tag is reused without a class check. The lookups below,
                    // and jsmethod_setMusicByTag, expect it to be the inflated scroll_music_view.
                    if (tagView != null) {
                        view = tagView;
                    } else {
                        view = LayoutInflater.from(activity()).inflate(R.layout.scroll_music_view, null);
                        view.setTag(btnStyle.getTag());
                        mBtnsView.addView(view, rlp1);
                    }

                    Music music = view.findViewById(R.id.music1);
                    Music2 music2 = view.findViewById(R.id.music2);
                    RelativeLayout musiclayout = view.findViewById(R.id.musiclayout);
                    final ImageViewPlus musicPic = view.findViewById(R.id.musicPic);
                    final ImageViewPlus musicPic2 = view.findViewById(R.id.musicPic2);

                    // The same rotation as in jsmethod_setMusicByTag: one turn per 4000, linear
                    // and without end, about the layout's centre.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    //旋转一周的时间，时间越小，转速越快
                    rotateAnimation.setDuration(4000);
                    //无限次旋转
                    rotateAnimation.setRepeatCount(Animation.INFINITE);

                    loadImageView(btnStyle.getPicPath(), new OnShowImageListener() {
                        @Override
                        public void onDrawable(Drawable drawable) {
                            musicPic.setImageDrawable(drawable);
                        }

                        @Override
                        public void onError() {
                        }
                    });

                    // Both branches apply one rule. isRadius, which holds isAnimation, starts the
                    // rotation and shows music1 and music2; otherwise the rotation stops and they
                    // are hidden.
                    if (btnStyle.getPicPath().endsWith(".gif")) {
                        if (btnStyle.isRadius()) {
                            musiclayout.startAnimation(rotateAnimation);
                            music.setVisibility(View.VISIBLE);
                            music2.setVisibility(View.VISIBLE);
                        } else {
                            musiclayout.clearAnimation();
                            music.setVisibility(View.INVISIBLE);
                            music2.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        if (btnStyle.isRadius()) {
                            musiclayout.startAnimation(rotateAnimation);
                            music.setVisibility(View.VISIBLE);
                            music2.setVisibility(View.VISIBLE);
                        } else {
                            musiclayout.clearAnimation();
                            music.setVisibility(View.INVISIBLE);
                            music2.setVisibility(View.INVISIBLE);
                        }
                    }

                    // GONE removes the second image from the layout, not just from view.
                    if (TextUtils.isEmpty(btnStyle.getPicPath2())) {
                        musicPic2.setVisibility(View.GONE);
                    } else {
                        musicPic2.setVisibility(View.VISIBLE);
                        loadImageView(btnStyle.getPicPath2(), new OnShowImageListener() {
                            @Override
                            public void onDrawable(Drawable drawable) {
                                musicPic2.setImageDrawable(drawable);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        musicPic2.setOnSpeakListener(new ImageViewPlus.OnSpeakListener() {
                            @Override
                            public void onSpeakListener() {
                                if (addEventContext != null) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "evenType", "onBtnClick");
                                    setJSONObject(ret, "xh", indexRow);
                                    setJSONObject(ret, "tag", btnStyle.getTag());
                                    setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                    setJSONObject(ret, "clickData", btnStyle.getData());
                                    addEventContext.success(ret, false);
                                }
                            }
                        });
                    }

                    // Unlike the other types, these listeners are set on every call, so both disc
                    // images report onBtnClick with the latest style's tag and data.
                    musicPic.setOnSpeakListener(new ImageViewPlus.OnSpeakListener() {
                        @Override
                        public void onSpeakListener() {
                            if (addEventContext != null) {
                                JSONObject ret = new JSONObject();
                                setJSONObject(ret, "status", true);
                                setJSONObject(ret, "evenType", "onBtnClick");
                                setJSONObject(ret, "xh", indexRow);
                                setJSONObject(ret, "tag", btnStyle.getTag());
                                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                setJSONObject(ret, "clickData", btnStyle.getData());
                                addEventContext.success(ret, false);
                            }
                        }
                    });
                }else if("autoText".equals(btnStyle.getType())){
                    // Built like the text branch, but as a MarqueeTextView with no vertical
                    // alignment.
                    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(UZCoreUtil.dipToPix(btnStyle.getW()), UZCoreUtil.dipToPix(btnStyle.getH()));
                    rlp1.leftMargin = UZCoreUtil.dipToPix(btnStyle.getX());
                    rlp1.topMargin = UZCoreUtil.dipToPix(btnStyle.getY());

                    MarqueeTextView textView;
                    View tagView = mBtnsView.findViewWithTag(btnStyle.getTag());
                    if (tagView != null && tagView instanceof MarqueeTextView) {
                        textView = (MarqueeTextView) tagView;
                    } else {
                        if (tagView != null) {
                            mBtnsView.removeView(tagView);
                        }
                        textView = new MarqueeTextView(context());
                        textView.setTag(btnStyle.getTag());
                        mBtnsView.addView(textView, rlp1);

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (addEventContext != null) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "evenType", "onTextClick");
                                    setJSONObject(ret, "xh", indexRow);
                                    setJSONObject(ret, "tag", btnStyle.getTag());
                                    setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                                    setJSONObject(ret, "clickData", btnStyle.getData());
                                    addEventContext.success(ret, false);
                                }
                            }
                        });
                    }
                    textView.setText(btnStyle.getText());
                    textView.setTextSize(btnStyle.getTextSize());
                    // Only the horizontal gravity from coverStyleToList is applied.
                    textView.setGravity(btnStyle.getGravity());
                    textView.setTextColor(btnStyle.getTextColor());
                }
            }
        }
    }

    /**
     * Callback for loadImageView. Both methods are invoked on the UI thread through runOnUiThread.
     */
    public interface OnShowImageListener {
        void onDrawable(Drawable drawable);

        void onError();
    }

    /**
     * Loads a drawable on a worker thread and hands it to the listener on the UI thread. A GIF
     * path becomes a GifDrawable and any other path a BitmapDrawable. Each is read over the
     * network when the path starts with http and through UZUtility otherwise. An empty path or any
     * exception ends in onError.
     */
    private void loadImageView(String picPath, OnShowImageListener listener) {
        CompletableFuture<Void> future = CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                // An empty or null path reports onError without starting the worker thread.
                if (TextUtils.isEmpty(picPath)) {
                    activity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                    return;
                }

                // The loading runs on its own thread, so the future below finishes as soon as this
                // thread has started.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (picPath.endsWith(".gif")) {
                                if (picPath.startsWith("http")) {
                                    URL url = new URL(picPath);
                                    InputStream inputStream = url.openStream();
                                    BufferedInputStream bis = new BufferedInputStream(inputStream, 1024 * 1024);
                                    GifDrawable gfd = new GifDrawable(bis);
                                    activity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDrawable(gfd);
                                        }
                                    });
                                } else {
                                    InputStream inputStream = UZUtility.guessInputStream(picPath);
                                    BufferedInputStream bis = new BufferedInputStream(inputStream, 1024 * 1024);
                                    GifDrawable gfd = new GifDrawable(bis);
                                    activity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDrawable(gfd);
                                        }
                                    });
                                }
                            } else {
                                if (picPath.startsWith("http")) {
                                    URL url = new URL(picPath);
                                    InputStream inputStream = url.openStream();
                                    // If the stream cannot be decoded, decodeStream returns null.
                                    // A BitmapDrawable is still made from it, and onDrawable is
                                    // called, not onError.
                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                    inputStream.close();
                                    Drawable drawable2 = new BitmapDrawable(activity().getResources(), bitmap);
                                    activity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDrawable(drawable2);
                                        }
                                    });
                                } else {
                                    // Any path that does not start with http, whatever its scheme,
                                    // goes through getLocalImage.
                                    Bitmap bitmap = UZUtility.getLocalImage(picPath);
                                    Drawable drawable2 = new BitmapDrawable(activity().getResources(), bitmap);
                                    activity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDrawable(drawable2);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            activity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        // get returns once the async runnable has started the worker thread, before the image has
        // loaded; both exceptions are ignored.
        try {
            future.get();
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {

        }
    }

    /**
     * Pager adapter over the shared listAll. Each row inflates scroll_item_view_pager and binds
     * its cover, touch handling and overlay styles, while playVideo starts playback.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private ArrayList<PlayerInfo> data;

        public MyAdapter() {
        }

        /**
         * Returns the held list itself. The add methods copy it before appending, because it is
         * listAll.
         */
        public ArrayList<PlayerInfo> getData() {
            return data;
        }

        public void setData(ArrayList<PlayerInfo> list) {
            this.data = list;
        }

        //创建View，被LayoutManager所调用
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.scroll_item_view_pager, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        //数据与View绑定
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // position indexes the shared list, so the entry is read as the list is at bind time.
            PlayerInfo info = data.get(position);
            //设置默认图背景色
            int backgroundColor = 0xff000000;
            if (!TextUtils.isEmpty(info.getImageBackground())) {
                backgroundColor = UZCoreUtil.parseColor(info.getImageBackground());
            }

            //处理开始背景图显示
            holder.thumbBackground.setBackgroundColor(backgroundColor);
            // imageType 1 gives FIT_CENTER and 2 gives CENTER_CROP; 0 or any other value gives
            // FIT_XY.
            if (info.getImageType() == 1) {
                holder.img_thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (info.getImageType() == 2) {
                holder.img_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                holder.img_thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            holder.img_thumb.setBackgroundColor(backgroundColor);

            // The cover loads asynchronously. On failure, the placeholder image is used if one was
            // given; otherwise a plain drawable in the placeholder colour, or black.
            loadImageView(info.getImageUrl(), new OnShowImageListener() {
                @Override
                public void onDrawable(Drawable drawable) {
                    holder.img_thumb.setImageDrawable(drawable);
                }

                @Override
                public void onError() {
                    int imageBackground = 0xff000000;
                    if (!TextUtils.isEmpty(info.getImageBackground())) {
                        imageBackground = UZCoreUtil.parseColor(info.getImageBackground());
                    }

                    Drawable drawable2 = new ColorDrawable(imageBackground);
                    // When set, the placeholder image replaces the colour drawable; it is decoded
                    // here on the UI thread with getLocalImage.
                    if (!TextUtils.isEmpty(info.getPlaceholderImage())) {
                        Bitmap bitmap = UZUtility.getLocalImage(info.getPlaceholderImage());
                        drawable2 = new BitmapDrawable(context().getResources(), bitmap);
                    }
                    holder.img_thumb.setImageDrawable(drawable2);
                }
            });

            // Taps on the page's main player view go to the swap listener with isBig true, which
            // acts only while the small player holds the main slot.
            final GestureDetector detector = new GestureDetector(activity(), new SmallVideoGestureListener(true));

            holder.videoViewBig.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return true;
                }
            });

            //手势捕获
            final GestureDetector gestureDetector = new GestureDetector(activity(), new ScrollGestureListener(position));
            // The overlay consumes every touch and feeds a detector bound to this row's position.
            // Taps, long presses and horizontal flings are reported with that position, not with
            // indexRow.
            holder.mainBtnsView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            // Overlay views are built without clearing first, so on later binds of this holder a
            // view is reused when a style has the same tag.
            coverSetStyleUI(holder.mainBtnsView, info, false);
        }


        @Override
        public int getItemCount() {
            // Counts the shared list, so the count changes as soon as listAll does, before any
            // notify call. The add methods therefore diff against a copy.
            return data.size();
        }

        /**
         * Holds the children of one inflated row. playVideo looks up the same children by id on
         * the item view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            FrameLayout rootVideo;
            LinearLayout thumbBackground;
            ImageView img_thumb;
            IjkplayerKernel videoViewBig;
            RelativeLayout mainBtnsView;

            public ViewHolder(View view) {
                super(view);
                rootVideo = view.findViewById(R.id.mRootVideo);
                thumbBackground = view.findViewById(R.id.mThumbBackground);
                img_thumb = view.findViewById(R.id.mThumbView);
                videoViewBig = view.findViewById(R.id.mVideoView);
                mainBtnsView = view.findViewById(R.id.mMainBtnsView);
            }
        }
    }

    /**
     * Reports gestures on a page's overlay. distance is measured in pixels along x and velocity in
     * pixels per second, as the onFling javadoc notes.
     */
    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int distance = 100;
        private int velocity = 200;
        private int mPosition;

        public ScrollGestureListener(int position) {
            mPosition = position;
        }

        /**
         * The detector receives double taps because this listener also implements the double-tap
         * interface; a double tap prevents onSingleTapConfirmed.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onDoubleTap");
                setJSONObject(ret, "xh", mPosition);
                setJSONObject(ret, "itemData", listAll.get(mPosition).getData());
                addEventContext.success(ret, false);
            }
            return true;
        }

        /**
         * Sent as onSingleTapUp, though it fires on the confirmed single tap after the double-tap
         * timeout.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onSingleTapUp");
                setJSONObject(ret, "xh", mPosition);
                setJSONObject(ret, "itemData", listAll.get(mPosition).getData());
                addEventContext.success(ret, false);
            }
            return true;
        }

        /**
         * Reported without a return value. GestureDetector still delivers later events of the same
         * press.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onLongPress");
                setJSONObject(ret, "xh", mPosition);
                setJSONObject(ret, "itemData", listAll.get(mPosition).getData());
                addEventContext.success(ret, false);
            }
        }


        /**
         * e1：第1个ACTION_DOWN MotionEvent
         * e2：最后一个ACTION_MOVE MotionEvent
         * velocityX：X轴上的移动速度，像素/秒
         * velocityY：Y轴上的移动速度，像素/秒
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // A swipe from x 400 to x 250 at a horizontal speed of 900 passes both thresholds (150
            // > 100 and 900 > 200) and reports onMoveLeft; the reverse reports onMoveRight.
            // Vertical distance is not checked.
            if ((e1.getX() - e2.getX()) > distance
                    && Math.abs(velocityX) > velocity) {//向左滑
                if (addEventContext != null) {
                    JSONObject ret = new JSONObject();
                    setJSONObject(ret, "status", true);
                    setJSONObject(ret, "evenType", "onMoveLeft");
                    setJSONObject(ret, "xh", mPosition);
                    setJSONObject(ret, "itemData", listAll.get(mPosition).getData());
                    addEventContext.success(ret, false);
                }
            }

            if ((e2.getX() - e1.getX()) > distance
                    && Math.abs(velocityX) > velocity) {//向右滑
                if (addEventContext != null) {
                    JSONObject ret = new JSONObject();
                    setJSONObject(ret, "status", true);
                    setJSONObject(ret, "evenType", "onMoveRight");
                    setJSONObject(ret, "xh", mPosition);
                    setJSONObject(ret, "itemData", listAll.get(mPosition).getData());
                    addEventContext.success(ret, false);
                }
            }


            // Returning false leaves the fling unhandled for the detector even when an event was
            // sent.
            return false;
        }
    }

    /**
     * On a confirmed single tap, swaps the two players between the page's main slot, rootVideo,
     * and the overlay. It works on the module's current fields, so it acts on the page last passed
     * to playVideo.
     */
    public class SmallVideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean mIsBig;

        public SmallVideoGestureListener(boolean isBig) {
            mIsBig = isBig;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The page's own player swaps back only while it is in the small slot.
            if (mIsBig && !mIsInShowBig.get()) {
                return false;
            }
            // rootVideo is emptied first because addView needs a child that has no parent. Each
            // player is removed from its current parent before being added to the other, and each
            // takes the params saved for the slot it moves into.
            rootVideo.removeAllViews();
            if (mIsBig) {
                mBtnsView.removeView(bigPlayerKernel);
                rootVideo.addView(bigPlayerKernel, -1, bigParams);
                mBtnsView.addView(smallPlayerKernel, -1, smallParams);
                // compareAndSet flips the flag only from its expected value, so the flag records
                // which slot the small player holds.
                mIsInShowBig.compareAndSet(true, false);
            } else {
                mBtnsView.removeView(smallPlayerKernel);
                rootVideo.addView(smallPlayerKernel, -1, bigParams);
                mBtnsView.addView(bigPlayerKernel, -1, smallParams);
                mIsInShowBig.compareAndSet(false, true);
            }

            // onSwitchPlayer is reported after either direction of swap, with the page at
            // indexRow.
            if (addEventContext != null) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onSwitchPlayer");
                setJSONObject(ret, "xh", indexRow);
                setJSONObject(ret, "itemData", listAll.get(indexRow).getData());
                addEventContext.success(ret, false);
            }
            return true;
        }
    }

    /**
     * DiffUtil callback that compares two PlayerInfo lists by a key made from uid, imageUrl and
     * url and hashed with toMD5. Two entries with the same three values count as the same item
     * with the same contents, whatever their styles or data.
     */
    private class MyCallback extends DiffUtil.Callback {

        private ArrayList<PlayerInfo> oldList;
        private ArrayList<PlayerInfo> newList;

        MyCallback(ArrayList<PlayerInfo> oldList, ArrayList<PlayerInfo> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * The key joins the three strings before hashing, so ("ab", "c") and ("a", "bc") in uid
         * and imageUrl give the same key.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldKey = UZCoreUtil.toMD5(oldList.get(oldItemPosition).getUid() +
                    oldList.get(oldItemPosition).getImageUrl() + oldList.get(oldItemPosition).getUrl());
            String newKey = UZCoreUtil.toMD5(newList.get(newItemPosition).getUid() +
                    newList.get(newItemPosition).getImageUrl() + newList.get(newItemPosition).getUrl());
            return oldKey.hashCode() == newKey.hashCode();
        }

        /**
         * Uses the same key as areItemsTheSame, so style changes alone never make DiffUtil report
         * a changed row.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldKey = UZCoreUtil.toMD5(oldList.get(oldItemPosition).getUid() +
                    oldList.get(oldItemPosition).getImageUrl() + oldList.get(oldItemPosition).getUrl());
            String newKey = UZCoreUtil.toMD5(newList.get(newItemPosition).getUid() +
                    newList.get(newItemPosition).getImageUrl() + newList.get(newItemPosition).getUrl());
            return oldKey.equals(newKey);
        }
    }
}
