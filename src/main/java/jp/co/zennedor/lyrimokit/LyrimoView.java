/*
 * Shows lyrics in a vertical scroll view as one row per lyric line, placed between an optional
 * header and footer, and highlights the line being played. setLyricsData clears the view, builds a
 * LineView for each line, and then calls adjustmentTextSize to pick one font size that fits the
 * width. setPlayback starts a 500 ms polling loop on drawHandler: refreshDrawLine reads the player
 * position, setActiveLine shows the overlay on the matching row, and focusOnLine scrolls that row
 * to the centre. Any touch sets userIsScrolling, which pauses auto-scrolling until a delayed
 * message clears it. Double-tapping a row seeks the player to that row's start time.
 */
package jp.co.zennedor.lyrimokit;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;

public class LyrimoView extends ScrollView
{
    private static final String LOG_TAG = "LyrimoView";
    /**
     * These are the first colours given to each LineView's two TextViews. setLyricsData replaces
     * them at once with baseTextColor and overTextColor.
     */
    private static final int BASE_TEXT_COLOR = 0xffE0E0E0;
    private static final int OVER_TEXT_COLOR = 0xff00FFFF;

    private String notFoundText;
    private TextView notFoundTextView;

    private int baseTextColor;
    private int overTextColor;

    private Typeface typeface;
    private int styleIndex;

    private int gravity;
    /**
     * All of the raw sizes are in pixels. rawAdjustTextSize is the portrait size fitted by
     * adjustmentTextSize, and getAdjustTextSize scales it for landscape.
     */
    private float rawMinTextSize;
    private float rawTextSize;
    private float rawAdjustTextSize;
    private float lineSpacing;
    /**
     * This is a multiplier applied in landscape orientation, not a size.
     */
    private float landscapeTextSize;
    /**
     * This is the bottom margin placed between rows. It is the extra height that lineSpacing adds
     * to one text line.
     */
    private int rawAdjustMargin;

    /**
     * baseContainer is vertical and holds header, main and footer in that order. showNotFoundText
     * also adds its TextView to it.
     */
    private LinearLayout baseContainer;
    private FrameLayout headerContainer;
    private LinearLayout mainContainer;
    private FrameLayout footerContainer;

    private LyricsData lyricsData;
    private LyrimoLyricsMode lyricsMode;

    /**
     * Only the orientation is read from this field. onConfigurationChanged replaces it.
     */
    private Configuration configuration;
    /**
     * This is the delay in milliseconds after the last touch before auto-scrolling resumes.
     */
    private int restorationAutoScroll;
    /**
     * Set by every touch on this view and cleared by message 0, by a row double tap, or when new
     * lyrics are set. While it is true, focusOnLine does not scroll.
     */
    private boolean userIsScrolling = false;

    private MediaController.MediaPlayerControl playback;

    private int shadowColor;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;

    private Paint measurePaint = new Paint();

    /**
     * This is the last polled player position. A tick with the same position does nothing, and
     * clear resets it to 0.
     */
    private int lastPosition;

    /**
     * Message 0 ends the pause on auto-scrolling that touches set. Message 1 is the polling tick.
     * The handler is created with the looper of the thread that builds the view.
     */
    private Handler drawHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                case 0:
                    userIsScrolling = false;
                    break;
                case 1:
                    refreshDrawLine();
                    break;
            }
        }
    };

    private GestureDetector.SimpleOnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            Log.d(LOG_TAG, "LineView#onDoubleTap:" + e.getRawX() + "," + e.getRawY());

            if (isLyricsAndPlayback())
            {
                onDoubleTapPlayLine((int) e.getRawX(), (int) e.getRawY());
            }
            userIsScrolling = false;
            return true;
        }
    };

    private GestureDetector gestureDetector = new GestureDetector(getContext(), doubleTapListener);

    public LyrimoView(Context context)
    {
        this(context, null);
    }

    public LyrimoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.configuration = context.getResources().getConfiguration();

        // Each touch event restarts the pause timer. Removing any pending message 0 and queuing a
        // fresh one means auto-scroll resumes restorationAutoScroll ms after the last touch, not
        // the first.
        this.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                userIsScrolling = true;
                // The message is obtained before removeMessages runs. It is not queued yet, so the
                // removal cannot drop it.
                Message msg = drawHandler.obtainMessage(0);
                drawHandler.removeMessages(0);
                drawHandler.sendMessageDelayed(msg, restorationAutoScroll);
                // Returning false lets ScrollView still handle the touch and scroll itself.
                return false;
            }
        });

        this.setSmoothScrollingEnabled(true);
        this.setVerticalScrollBarEnabled(true);
        // The content stretches to the view's height. This lets the weighted main container, or
        // the not-found text, fill the space even when it is short.
        this.setFillViewport(true);

        // The 16 sp and 14 sp defaults are converted to pixels with the current display metrics.
        float defaultTextSize = getTextSizePixel(TypedValue.COMPLEX_UNIT_SP, 16);
        float defaultMinTextSize = getTextSizePixel(TypedValue.COMPLEX_UNIT_SP, 14);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.LyrimoView);
        this.baseTextColor = styledAttrs.getColor(R.styleable.LyrimoView_baseTextColor, 0xff000000);
        this.overTextColor = styledAttrs.getColor(R.styleable.LyrimoView_overTextColor, 0xff888888);
        this.lyricsMode = LyrimoLyricsMode.getInstance(styledAttrs.getInt(R.styleable.LyrimoView_lyricsMode, 0));
        this.gravity = styledAttrs.getInt(R.styleable.LyrimoView_android_gravity, Gravity.CENTER);

        this.shadowColor = styledAttrs.getColor(R.styleable.LyrimoView_android_shadowColor, 0xff000000);
        this.shadowDx = styledAttrs.getFloat(R.styleable.LyrimoView_android_shadowDx, 0f);
        this.shadowDy = styledAttrs.getFloat(R.styleable.LyrimoView_android_shadowDy, 0f);
        this.shadowRadius = styledAttrs.getFloat(R.styleable.LyrimoView_android_shadowRadius, 0f);

        // getDimensionPixelSize already returns pixels, which is why the setters below are called
        // with COMPLEX_UNIT_PX.
        int textSize = styledAttrs.getDimensionPixelSize(R.styleable.LyrimoView_android_textSize, (int) defaultTextSize);
        int minTextSize = styledAttrs.getDimensionPixelSize(R.styleable.LyrimoView_minTextSize, (int) defaultMinTextSize);

        styledAttrs.getInt(R.styleable.LyrimoView_android_textStyle, -1);
        styledAttrs.getInt(R.styleable.LyrimoView_android_typeface, -1);

        // The defaults are 1.2 line spacing, a 1.5 landscape multiplier and a 5000 ms auto-scroll
        // restore delay.
        this.lineSpacing = styledAttrs.getFloat(R.styleable.LyrimoView_android_lineSpacingMultiplier, 1.2f);
        this.landscapeTextSize = styledAttrs.getFloat(R.styleable.LyrimoView_landscapeTextSizeMultiplier, 1.5f);
        this.restorationAutoScroll = styledAttrs.getInt(R.styleable.LyrimoView_restorationAutoScroll, 5000);

        this.notFoundText = styledAttrs.getString(R.styleable.LyrimoView_notFoundText);

        styledAttrs.recycle();

        // lyricsData is still null here, so the adjustmentTextSize call inside these setters
        // returns early and only stores the sizes.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);

        FrameLayout.LayoutParams containerParams;

        containerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        baseContainer = new LinearLayout(context);
        baseContainer.setId(R.ViewIds.INTERNAL_BASE_CONTAINER_ID);
        baseContainer.setOrientation(LinearLayout.VERTICAL);
        this.addView(baseContainer, containerParams);

        LinearLayout.LayoutParams hangerParams;

        hangerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerContainer = new FrameLayout(context);
        headerContainer.setId(R.ViewIds.INTERNAL_HEADER_CONTAINER_ID);
        // Header and footer start hidden. setLyricsData makes all three containers visible.
        headerContainer.setVisibility(GONE);
        baseContainer.addView(headerContainer, hangerParams);

        // A weight of 1 lets the main container take whatever height the header and footer leave.
        hangerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.ViewIds.INTERNAL_MAIN_CONTAINER_ID);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        baseContainer.addView(mainContainer, hangerParams);

        hangerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerContainer = new FrameLayout(context);
        footerContainer.setId(R.ViewIds.INTERNAL_FOOTER_CONTAINER_ID);
        footerContainer.setVisibility(GONE);
        baseContainer.addView(footerContainer, hangerParams);
    }

    /**
     * Computes one shared size for all rows. adjustTextSize carries over from line to line, so the
     * final value is the smallest size any line needed. Example: starting at 48 px with a 36 px
     * minimum, a first line that fits at 47 leaves 47, and a second line that needs 44 continues
     * from 47 down to 44.
     */
    private void adjustmentTextSize()
    {
        if (lyricsData == null)
        {
            return;
        }

        if (lyricsData.getLineData().isEmpty())
        {
            return;
        }

        // This is the width from the last measure pass. Before the first pass it is 0, so every
        // non-empty line shrinks to the minimum size.
        int width = getMeasuredWidth();
        float adjustTextSize = rawTextSize;

        // Shrink the text size until every line fits the view width, but not below the minimum size
        for (LyricsData.LyricsLine lyricsLine : lyricsData.getLineData())
        {
            do
            {
                if (adjustTextSize <= rawMinTextSize)
                {
                    adjustTextSize = rawMinTextSize;
                    break;
                }

                String text = lyricsLine.getWords();
                adjustTextSize -= 1;
                float len = getTextWidth(text, adjustTextSize);
                if (width >= len)
                {
                    break;
                }
            } while (true);
        }

        this.rawAdjustTextSize = adjustTextSize;
        float textHeight = getTextHeight(getAdjustTextSize());
        // Example: with a text height of 40 px and a spacing of 1.2, the margin is 48 − 40 = 8 px.
        this.rawAdjustMargin = (int) (textHeight * lineSpacing - textHeight);

        if (mainContainer == null)
        {
            return;
        }

        int count = mainContainer.getChildCount();
        for (int i = 0; i < count; i++)
        {
            // The cast assumes that every child of mainContainer is a LineView. In the code shown,
            // only setLyricsData adds children to it.
            LineView lineView = (LineView) mainContainer.getChildAt(i);
            // Every row except the last gets the spacing margin, so no gap is left below the final
            // line.
            if(i < (count - 1))
            {
                ((LinearLayout.LayoutParams)lineView.getLayoutParams()).setMargins(0, 0, 0, rawAdjustMargin);
            }else{
                ((LinearLayout.LayoutParams)lineView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            lineView.setLineSpacingMultiplier(lineSpacing);
            lineView.setTextSize(getAdjustTextSize());
            lineView.setTypeface(typeface, styleIndex);
        }
    }

    /**
     * Example: a fitted size of 30 px becomes 45 px in landscape when the multiplier is 1.5.
     */
    private float getAdjustTextSize()
    {
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            return this.rawAdjustTextSize * landscapeTextSize;
        }
        return this.rawAdjustTextSize;
    }

    /**
     * Top and bottom are each truncated to int before subtracting, and top is negative. Example:
     * top −37.6 and bottom 9.8 give 9 − (−37) = 46.
     */
    private float getTextHeight(float textSize)
    {
        measurePaint.setTextSize(textSize);
        measurePaint.setTypeface(typeface);
        Paint.FontMetrics fm = measurePaint.getFontMetrics();
        return (int) fm.bottom - (int) fm.top;
    }

    /**
     * Falls back to the system display metrics when the view has no context.
     */
    private float getTextSizePixel(int unit, float size)
    {
        Context c = getContext();
        Resources r;

        if (c == null)
        {
            r = Resources.getSystem();
        }
        else
        {
            r = c.getResources();
        }

        DisplayMetrics dm = r.getDisplayMetrics();
        float ret = TypedValue.applyDimension(unit, size, dm);
        return ret;
    }

    /**
     * Shares measurePaint with getTextHeight. Both set the size and the typeface on every call, so
     * no setting carries over between callers.
     */
    private float getTextWidth(String text, float textSize)
    {
        measurePaint.setTextSize(textSize);
        measurePaint.setTypeface(typeface);
        return measurePaint.measureText(text);
    }

    /**
     * Gates all highlighting, scrolling and seeking. It is true only with a player, at least one
     * row, and non-empty lyrics whose own mode is LINE. The view's lyricsMode field is not
     * consulted.
     */
    private boolean isLyricsAndPlayback()
    {
        if (playback == null)
        {
            return false;
        }
        if (mainContainer == null)
        {
            return false;
        }
        if (mainContainer.getChildCount() == 0)
        {
            return false;
        }
        if (lyricsData == null)
        {
            return false;
        }
        if (lyricsData.getLineData().isEmpty())
        {
            return false;
        }

        if (lyricsData.getLyricsMode() == LyrimoLyricsMode.LINE)
        {
            return true;
        }
        return false;
    }

    /**
     * Uses rawTextSize, not the fitted size, because the message is not shrunk to fit the width.
     * It is scaled the same way as rows in landscape.
     */
    private void notFoundTextOrientation(){

        if(notFoundTextView == null)
        {
            return;
        }
        float textSize = this.rawTextSize;
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            textSize *= this.landscapeTextSize;
        }
        notFoundTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Called from a row's double tap. It seeks to the row's start, resumes a paused player, and
     * clears userIsScrolling so the next tick can scroll again.
     */
    private void onDoubleTapLine(LineView lineView)
    {
        if (isLyricsAndPlayback())
        {
            playback.seekTo((int) lineView.getTime());
            if (!playback.isPlaying())
            {
                playback.start();
            }
        }
        userIsScrolling = false;
    }

    private void onDoubleTapPlayLine(int x, int y)
    {
        Rect mainContainerRect = new Rect();
        this.mainContainer.getGlobalVisibleRect(mainContainerRect);
        Log.i("LyrimoView_POS", "LineView#onDoubleTapPlayLine: MainContainer x=" + mainContainerRect.left + ", y=" + mainContainerRect.top + ", w=" + mainContainerRect.width() + ", h=" + mainContainerRect.height());
        Log.i("LyrimoView_POS", "LineView#onDoubleTapPlayLine: x=" + x + ", y=" + y);

        int count = mainContainer.getChildCount();
        for (int idx = 0; idx < count; idx++)
        {
            LineView lineView = (LineView) mainContainer.getChildAt(idx);
            if(lineView == null)
            {
                continue;
            }

            Rect lineViewRect = new Rect();
            lineView.getGlobalVisibleRect(lineViewRect);
            if(lineViewRect.contains(x, y))
            {
                String posString = lineView.data.getWords();
                int posTextMaxLoop = Math.min(10, posString.length());
                Log.i("LyrimoView_POS", "LineView#onDoubleTapPlayLine: LineView x=" + lineViewRect.left + ", y=" + lineViewRect.top + ", w=" + lineViewRect.width() + ", h=" + lineViewRect.height());
                Log.i("LyrimoView_TIME", "LineView#onDoubleTapPlayLine: LineView t=" + lineView.getTime() + " s=" + posString.substring(0, posTextMaxLoop));
                playback.seekTo((int) lineView.getTime());
                if (!playback.isPlaying())
                {
                    playback.start();
                }
                return;
            }
        }
    }

    /**
     * Runs once per polling tick. When no row has started yet and the position is under 500 ms,
     * the view scrolls back to the top. Example: at 300 ms with a first line at 1200 ms, no row is
     * active and the view jumps to 0.
     */
    private void refreshDrawLine()
    {
        if (isLyricsAndPlayback())
        {
            int position = playback.getCurrentPosition();
            // A paused player reports the same position, so rows and scroll position are left
            // alone until it moves.
            if (position != lastPosition)
            {
                boolean isStart = setActiveLine(position);
                if (position < 500 && !isStart)
                {
                    smoothScrollTo(0, 0);
                }
                lastPosition = position;
            }
        }

        Message msg = drawHandler.obtainMessage(1);
        drawHandler.removeMessages(1);
        // This reschedules itself every 500ms until the view is detached, even when there are
        // no lyrics or playback. The removeMessages call keeps it to a single pending refresh, so
        // calling setPlayback again does not stack loops.
        drawHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Walks the rows from last to first. The first row met with a start time at or before the
     * position becomes the only active row, and every other row is deactivated. Example: times 0,
     * 5000 and 9000 at position 6000 activate the middle row. The return value tells whether any
     * row matched.
     */
    private boolean setActiveLine(int position)
    {
        boolean isStart = false;
        for (int index = (mainContainer.getChildCount() - 1); index >= 0; index--)
        {
            LineView lineView = (LineView) mainContainer.getChildAt(index);
            if (position < lineView.getTime())
            {
                lineView.setActiveLine(false);
            }
            else if (lineView.getTime() <= position && !isStart)
            {
                lineView.setActiveLine(true);
                focusOnLine(lineView);
                isStart = true;
            }
            else
            {
                lineView.setActiveLine(false);
            }
        }
        return isStart;
    }

    /**
     * Views go into a container that stays hidden until setLyricsData runs.
     */
    public void addFooterView(View view)
    {
        footerContainer.addView(view);
    }

    public void addHeaderView(View view)
    {
        headerContainer.addView(view);
    }

    /**
     * Removes all rows and the not-found view, and hides the containers. Resetting lastPosition
     * makes the next tick refresh even at an unchanged position.
     */
    public void clear()
    {
        lastPosition = 0;
        this.lyricsData = null;
        this.mainContainer.removeAllViews();
        if(notFoundTextView != null)
        {
            baseContainer.removeView(notFoundTextView);
        }

        headerContainer.setVisibility(GONE);
        mainContainer.setVisibility(GONE);
        footerContainer.setVisibility(GONE);
    }

    /**
     * Scrolls so that the row's middle sits at the middle of the padded viewport. getTop is
     * relative to mainContainer, so the header height is added. Example: top 600, header 100,
     * half-height 30 and viewport centre 400 give a target of 330.
     */
    public void focusOnLine(LineView lineView)
    {
        if (lineView == null || userIsScrolling || !isLyricsAndPlayback())
        {
            return;
        }

        int headerHeight = 0;
        if (headerContainer != null)
        {
            headerHeight = headerContainer.getHeight();
        }

        int lineViewHeight = lineView.getHeight() / 2;
        int centerHeight = (this.getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        smoothScrollTo(0, lineView.getTop() + headerHeight + lineViewHeight - centerHeight);
    }

    public LyrimoLyricsMode getLyricsMode()
    {
        return lyricsMode;
    }

    public float getMinTextSize()
    {
        return this.rawMinTextSize;
    }

    /**
     * Returns pixels, even though the one-argument setter takes sp. Example: setTextSize(16) at a
     * scaled density of 2 gives 32.
     */
    public float getTextSize()
    {
        return this.rawTextSize;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Sizes are recomputed for the new orientation, which is read from newConfig.
        this.configuration = newConfig;
        adjustmentTextSize();
        notFoundTextOrientation();
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Restarts the polling loop that onDetachedFromWindow stopped, provided a player was
        // already set.
        super.onAttachedToWindow();
        if (playback != null)
        {
            refreshDrawLine();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Drops the pending polling tick so that the loop stops while the view is detached.
        drawHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the current highlight colour and updates existing rows through setTextColorPair.
     */
    public void setBaseTextColor(int baseTextColor)
    {
        setTextColorPair(baseTextColor, this.overTextColor);
    }

    /**
     * Stored so that rows built later use it, and also applied to the rows that exist now.
     */
    public void setGravity(int gravity)
    {
        this.gravity = gravity;

        if (mainContainer == null)
        {
            return;
        }
        int count = mainContainer.getChildCount();
        for (int i = 0; i < count; i++)
        {
            LineView lineView = (LineView) mainContainer.getChildAt(i);
            if (lineView != null)
            {
                lineView.setGravity(gravity);
            }
        }
    }

    /**
     * Refits the text at once; the not-found text picks the multiplier up on its next size update.
     */
    public void setLandscapeTextSizeMultiplier(float landscapeTextSize)
    {
        this.landscapeTextSize = landscapeTextSize;
        this.adjustmentTextSize();
    }

    public void setLineSpacingMultiplier(float lineSpacing)
    {
        this.lineSpacing = lineSpacing;
        this.adjustmentTextSize();
    }

    /**
     * lyricsData must not be null, because getLineData is called on it directly. With an empty
     * line list, the containers are still shown but hold no rows and no sizing is done.
     */
    public void setLyricsData(LyricsData lyricsData)
    {
        this.clear();
        this.lyricsData = lyricsData;

        if (!lyricsData.getLineData().isEmpty())
        {
            this.userIsScrolling = false;
            this.scrollTo(0, 0);

            for (LyricsData.LyricsLine lineData : this.lyricsData.getLineData())
            {
                LineView lineView = new LineView(this, lineData);
                lineView.setTextColorPair(this.baseTextColor, this.overTextColor);
                lineView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
                lineView.setGravity(this.gravity);

                LinearLayout.LayoutParams lineViewParams;
                lineViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                mainContainer.addView(lineView, lineViewParams);
                String posString = lineData.getWords();
                // Logs at most the first 10 characters. Math.min keeps substring within bounds for
                // shorter lines.
                int posTextMaxLoop = Math.min(10, posString.length());
                Log.i("LyrimoView_TIME", "LineView#setLyricsData: LineView t=" + lineData.getTime() + " s=" + posString.substring(0, posTextMaxLoop));
            }
            // Called after every row is added, so the size and margins cover all rows and the last
            // row gets no bottom margin.
            adjustmentTextSize();
        }

        headerContainer.setVisibility(VISIBLE);
        mainContainer.setVisibility(VISIBLE);
        footerContainer.setVisibility(VISIBLE);
    }

    /**
     * Only stored and returned by getLyricsMode. Highlighting and seeking use the mode carried by
     * LyricsData.
     */
    public void setLyricsMode(LyrimoLyricsMode lyricsMode)
    {
        this.lyricsMode = lyricsMode;
    }

    /**
     * The size is read as sp and stored in pixels.
     */
    public void setMinTextSize(float size)
    {
        this.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMinTextSize(int unit, float size)
    {
        rawMinTextSize = getTextSizePixel(unit, size);
        adjustmentTextSize();
    }

    public void setNotFoundText(String notFoundText)
    {
        this.notFoundText = notFoundText;
    }

    public void setOverTextColor(int overTextColor)
    {
        setTextColorPair(this.baseTextColor, overTextColor);
    }

    /**
     * Starts polling at once. With a null player the loop keeps rescheduling itself, but each tick
     * skips its work because isLyricsAndPlayback fails.
     */
    public void setPlayback(MediaController.MediaPlayerControl playback)
    {
        this.playback = playback;
        refreshDrawLine();
    }

    public void setRestorationAutoScroll(int restorationAutoScroll)
    {
        this.restorationAutoScroll = restorationAutoScroll;
    }

    /**
     * Stored for rows built later and for the not-found text. On a row, only the base TextView
     * gets the shadow.
     */
    public void setShadowLayer(float radius, float dx, float dy, int color)
    {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;

        if (mainContainer == null)
        {
            return;
        }
        int count = this.mainContainer.getChildCount();
        for (int i = 0; i < count; i++)
        {
            LineView lineView = (LineView) mainContainer.getChildAt(i);
            if (lineView != null)
            {
                lineView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            }
        }
    }

    public void setTextColorPair(int baseTextColor, int overTextColor)
    {
        this.baseTextColor = baseTextColor;
        this.overTextColor = overTextColor;

        if (mainContainer == null)
        {
            return;
        }
        int count = mainContainer.getChildCount();
        for (int i = 0; i < count; i++)
        {
            LineView lineView = (LineView) mainContainer.getChildAt(i);
            if (lineView != null)
            {
                lineView.setTextColorPair(this.baseTextColor, this.overTextColor);
            }
        }
    }

    public void setTextSize(float size)
    {
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Resets the fitted size to the new size, so fitting restarts from it.
     */
    public void setTextSize(int unit, float size)
    {
        this.rawTextSize = getTextSizePixel(unit, size);
        this.rawAdjustTextSize = this.rawTextSize;
        adjustmentTextSize();
    }

    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        // The style is taken from the typeface itself.
        this.styleIndex = typeface.getStyle();
        adjustmentTextSize();
    }

    public void setTypeface(Typeface typeface, int styleIndex)
    {
        this.typeface = typeface;
        this.styleIndex = styleIndex;
        adjustmentTextSize();
    }

    /**
     * Nothing is shown when notFoundText is empty. Calling this again re-adds the same TextView
     * in place of the earlier one.
     */
    public void showNotFoundText()
    {
        if (SDKUtils.isEmpty(notFoundText))
        {
            return;
        }

        if (notFoundTextView == null)
        {
            notFoundTextView = new TextView(getContext());
            notFoundTextView.setGravity(Gravity.CENTER);
        }
        notFoundTextView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        notFoundTextView.setLineSpacing(0f, lineSpacing);
        notFoundTextView.setTypeface(typeface, styleIndex);
        notFoundTextView.setText(notFoundText);
        notFoundTextOrientation();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;

        headerContainer.setVisibility(GONE);
        mainContainer.setVisibility(GONE);
        footerContainer.setVisibility(GONE);
        baseContainer.removeView(notFoundTextView);
        baseContainer.addView(notFoundTextView, params);
    }

    /**
     * One lyric row made of two stacked TextViews with the same words. The overlay is added
     * second, so when setActiveLine shows it, it draws over the base text in the highlight colour.
     */
    public static class LineView extends FrameLayout
    {
        public TextView baseTextView;
        public TextView overTextView;
        private LyricsData.LyricsLine data;
        private float minTextSize;
        private GestureDetector detector;

        public LineView(final LyrimoView lyrimoView, LyricsData.LyricsLine data)
        {
            super(lyrimoView.getContext(), null);
            this.data = data;

            // The same layout params object is used for both TextViews.
            MarginLayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            baseTextView = new TextView(lyrimoView.getContext());
            baseTextView.setTextColor(BASE_TEXT_COLOR);
            baseTextView.setShadowLayer(0, 0, 0, 0xff000000);
            baseTextView.setEllipsize(null);
            baseTextView.setPadding(0, 0, 0, 0);
            baseTextView.setText(data.getWords());
            // With no font padding and zero view padding, the row gaps come only from the margin
            // set by adjustmentTextSize.
            baseTextView.setIncludeFontPadding(false);
            this.addView(baseTextView, params);

            overTextView = new TextView(lyrimoView.getContext());
            overTextView.setTextColor(OVER_TEXT_COLOR);
            overTextView.setText(data.getWords());
            overTextView.setEllipsize(null);
            overTextView.setPadding(0, 0, 0, 0);
            overTextView.setIncludeFontPadding(false);
            overTextView.setVisibility(GONE);
            this.addView(overTextView, params);

            // onDown returns true so that the touch listener reports the down event as consumed
            // and the detector sees the rest of the gesture, which a double tap needs.
            GestureDetector.SimpleOnGestureListener s = new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onDown(MotionEvent e)
                {
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e)
                {
                    if (lyrimoView != null)
                    {
                        lyrimoView.onDoubleTapLine(LineView.this);
                    }
                    return true;
                }
            };
            detector = new GestureDetector(lyrimoView.getContext(), s);
            setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return detector.onTouchEvent(event);
                }
            });

        }

        /**
         * The value is cast to int and passed to seekTo as milliseconds.
         */
        public float getTime()
        {
            return data.getTime();
        }

        public void setActiveLine(boolean isActive)
        {
            overTextView.setVisibility(isActive ? VISIBLE : GONE);
        }

        public void setBaseTextColor(int color)
        {
            baseTextView.setTextColor(color);
        }

        public void setGravity(int gravity)
        {
            baseTextView.setGravity(gravity);
            overTextView.setGravity(gravity);
        }

        public void setLineSpacingMultiplier(float lineSpacing)
        {
            baseTextView.setLineSpacing(0f, lineSpacing);
            overTextView.setLineSpacing(0f, lineSpacing);
        }

        public void setOverTextColor(int color)
        {
            overTextView.setTextColor(color);
        }

        public void setShadowLayer(float radius, float dx, float dy, int color){
            baseTextView.setShadowLayer(radius, dx, dy, color);
        }

        public void setTextColorPair(int baseTextColor, int overTextColor)
        {
            this.setBaseTextColor(baseTextColor);
            this.setOverTextColor(overTextColor);
        }

        public void setTextSize(float textSize)
        {
            baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            overTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        /**
         * Keeps the base TextView's current typeface and applies it, with the given style, to both
         * TextViews.
         */
        public void setTextStyle(int style)
        {
            Typeface typeface = baseTextView.getTypeface();
            baseTextView.setTypeface(typeface, style);
            overTextView.setTypeface(typeface, style);
        }

        public void setTypeface(Typeface tf)
        {
            baseTextView.setTypeface(tf);
            overTextView.setTypeface(tf);
        }

        public void setTypeface(Typeface tf, int style)
        {
            baseTextView.setTypeface(tf, style);
            overTextView.setTypeface(tf, style);
        }
    }
}
