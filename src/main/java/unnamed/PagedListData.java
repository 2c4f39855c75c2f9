/*
 * Carries one page of ListItem entries through BaseData, together with paging state: whether more
 * pages follow, the page's index and its size. The accessors store and return values with no
 * checks, so any range rules rest with callers.
 */
package unnamed;

import java.util.List;

public class PagedListData extends BaseData<List<ListItem>> {
    private boolean hasMore;
    private int pageIndex;
    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
