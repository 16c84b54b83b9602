/*
 * Small working replacement of SmartRefreshLayout, written from the app's calls: a layout holding
 * one content view, running refresh and load-more callbacks when the content is pulled past its
 * top or bottom edge (or when autoRefresh/autoLoadMore is called). Its status rows are plain text
 * built in code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * One refresh or load-more runs at a time, from its start until the matching finish call. After
 * finishLoadMoreWithNoMoreData no load-more starts until the next refresh starts. Load-more is
 * offered only once a load-more listener is set.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTriggerDistance;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mDragging;

    private final Runnable mEndRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            mHeader.setVisibility(GONE);
        }
    };

    private final Runnable mEndLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
            mFooter.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = statusRow(context, Gravity.TOP);
        mFooter = statusRow(context, Gravity.BOTTOM);
    }

    private TextView statusRow(Context context, int gravity) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setVisibility(GONE);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return row;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh and calls the refresh listener; false when one is already running, a
     * load-more is running or no listener is set.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        removeCallbacks(mEndRefresh);
        mRefreshing = true;
        mNoMoreData = false;
        show(mHeader, "正在刷新...");
        mRefreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more and calls the load-more listener; false when a refresh or load-more is
     * running, there is no more data or no listener is set.
     */
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        removeCallbacks(mEndLoadMore);
        mLoading = true;
        show(mFooter, "正在加载...");
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(mEndRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        removeCallbacks(mEndRefresh);
        mEndRefresh.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(mEndLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        removeCallbacks(mEndLoadMore);
        mEndLoadMore.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }

    private void show(TextView row, String text) {
        row.setText(text);
        row.setVisibility(VISIBLE);
        row.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /**
     * A drag starts when the content cannot scroll further in the pulled direction and that
     * direction's callback can run.
     */
    private boolean startsDrag(float dy) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        if (dy > mTouchSlop) {
            return mRefreshListener != null && !content.canScrollVertically(-1);
        }
        if (dy < -mTouchSlop) {
            return mLoadMoreListener != null && !mNoMoreData && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = startsDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float pulled = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = startsDrag(ev.getY() - mDownY);
                }
                if (mDragging && content != null) {
                    content.setTranslationY(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && content != null) {
                    content.setTranslationY(0);
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && pulled >= mTriggerDistance) {
                        autoRefresh();
                    } else if (released && pulled <= -mTriggerDistance) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
