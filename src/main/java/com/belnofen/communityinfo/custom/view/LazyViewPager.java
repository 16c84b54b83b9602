/*
 * Wraps the adapter given to setAdapter in LazyAdapter, which answers instantiateItem with an
 * EmptyPage placeholder for each position other than getCurrentItem() and records that position in
 * mEmptyPages. When a page is selected, the listener added in the constructor checks that set. For
 * a placeholder it calls notifyDataSetChanged, and the ViewPager then asks getItemPosition, which
 * gives POSITION_NONE for the current placeholder only. The ViewPager destroys that placeholder
 * and instantiates the position again, now through the wrapped adapter. Calls about real pages go
 * on to the wrapped adapter.
 */
package com.belnofen.communityinfo.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * ViewPager that creates a page only when it is the current one. The neighbours a ViewPager
 * keeps ready stay empty until they are selected, so each tab's page starts when it is first
 * shown rather than beside another tab.
 */
public class LazyViewPager extends ViewPager {

    /**
     * Null until setAdapter receives a non-null adapter; the selection listener checks it before
     * each use.
     */
    private LazyAdapter mLazyAdapter;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Replaces the empty page now selected with the real one.
                if (mLazyAdapter != null && mLazyAdapter.isEmptyPage(position)) {
                    mLazyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter reaches super as null and leaves no wrapper, so later selections are
        // ignored by the listener.
        mLazyAdapter = adapter == null ? null : new LazyAdapter(adapter);
        super.setAdapter(mLazyAdapter);
    }

    /**
     * Stands for a page that has not been created.
     */
    private static final class EmptyPage {
        final int position;

        EmptyPage(int position) {
            this.position = position;
        }
    }

    /**
     * Hands every call to the given adapter, except that a page other than the current one is
     * made an EmptyPage.
     */
    private final class LazyAdapter extends PagerAdapter {

        private final PagerAdapter mAdapter;
        /**
         * Positions now held as placeholders: instantiateItem adds them and destroyItem removes
         * them, so the set follows the placeholders the ViewPager keeps.
         */
        private final Set<Integer> mEmptyPages = new HashSet<>();

        LazyAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            // The ViewPager observes only the wrapper, so changes of the wrapped adapter are
            // passed on here to reach it.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isEmptyPage(int position) {
            return mEmptyPages.contains(position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCurrentItem() is the outer pager's index. With current item 2 and one neighbour
            // kept on each side, positions 1 and 3 become placeholders and only 2 is created by
            // the wrapped adapter.
            if (position != getCurrentItem()) {
                mEmptyPages.add(position);
                return new EmptyPage(position);
            }
            return mAdapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A placeholder was never created in the wrapped adapter, so only its position is
            // dropped from the set.
            if (object instanceof EmptyPage) {
                mEmptyPages.remove(position);
            } else {
                mAdapter.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (!(object instanceof EmptyPage)) {
                mAdapter.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // No view belongs to a placeholder, so the pager holds an empty slot for it.
            return !(object instanceof EmptyPage) && mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof EmptyPage) {
                // Trace: placeholders at 1 and 3, page 3 selected. Placeholder 3 answers
                // POSITION_NONE and is rebuilt as a real page, while 1 answers POSITION_UNCHANGED
                // and stays empty.
                return ((EmptyPage) object).position == getCurrentItem() ? POSITION_NONE : POSITION_UNCHANGED;
            }
            return mAdapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mAdapter.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return mAdapter.getPageWidth(position);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }
}
