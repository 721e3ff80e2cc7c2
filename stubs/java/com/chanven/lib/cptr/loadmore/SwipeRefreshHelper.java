// Small replacement for the cptr load-more library, which no registry serves: a pull refreshes
// through the SwipeRefreshLayout, and a footer on the list inside it loads more when the list is
// scrolled to its end or the footer is tapped.
package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeRefreshHelper {
    private final SwipeRefreshLayout refreshLayout;
    private OnSwipeRefreshListener swipeRefreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean loading;
    public final LoadMoreHandler mLoadMoreHandler;

    public SwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
        ListView listView = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ListView) {
                listView = (ListView) layout.getChildAt(i);
            }
        }
        mLoadMoreHandler = new LoadMoreHandler(listView);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefreshListener != null) {
                    swipeRefreshListener.onfresh();
                }
            }
        });
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        this.swipeRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void autoRefresh() {
        refreshLayout.setRefreshing(true);
        if (swipeRefreshListener != null) {
            swipeRefreshListener.onfresh();
        }
    }

    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        mLoadMoreHandler.footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void loadMoreComplete(boolean hasMore) {
        loading = false;
        mLoadMoreHandler.footer.setText("加载更多");
        setLoadMoreEnable(hasMore);
    }

    private void loadMore() {
        if (loadMoreEnable && !loading && loadMoreListener != null) {
            loading = true;
            mLoadMoreHandler.footer.setText("正在加载...");
            loadMoreListener.loadMore();
        }
    }

    public interface OnSwipeRefreshListener {
        void onfresh();
    }

    /** The load-more footer of the list. */
    public class LoadMoreHandler {
        private final ListView listView;
        final TextView footer;

        LoadMoreHandler(ListView listView) {
            this.listView = listView;
            footer = new TextView(refreshLayout.getContext());
            footer.setText("加载更多");
            footer.setPadding(0, 24, 0, 24);
            footer.setGravity(android.view.Gravity.CENTER);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            if (listView != null) {
                listView.addFooterView(footer, null, false);
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                            loadMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                    }
                });
            }
        }

        public void removeFooter() {
            if (listView != null) {
                listView.removeFooterView(footer);
            }
        }
    }
}
