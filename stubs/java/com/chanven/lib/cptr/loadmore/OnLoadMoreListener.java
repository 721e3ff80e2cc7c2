// Small replacement for the cptr load-more library, which no registry serves (see SwipeRefreshHelper).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
