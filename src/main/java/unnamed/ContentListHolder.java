/*
 * Binds the follow-list response type to a list of ContentItem.
 */
package unnamed;

import java.util.List;

public class ContentListHolder extends FollowListResponse<List<ContentItem>> {
}
