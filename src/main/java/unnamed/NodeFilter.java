/*
 * Finds accessibility nodes under a parent, either by visible text or by full view id, through two
 * private subclasses built by the static factories. Each finder also implements IdFilter, whose
 * findFirst returns one node and findAll a list, so callers cast the returned NodeFilter to
 * IdFilter to search. Both matches methods accept every node. Nodes the exact text search and the
 * id findFirst drop are recycled, and the nodes they return are left to the caller.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NodeFilter<T> {
    public static Rect tempRect = new Rect();
    protected final T value;
    protected final boolean exact;

    /**
     * Builds the full id form package:id/name. For example, "com.example" and "title" give
     * "com.example:id/title".
     */
    public static NodeFilter byIdWithPackage(String packageName, String id) {
        return byViewId(packageName + ":id/" + id);
    }


    /**
     * With exact false, any node the platform's text search returns counts. With exact true, the
     * node's whole text must equal the given text.
     */
    public static NodeFilter byText(@NonNull String text, boolean exact) {
        return new NodeFilter.TextNodeFinder(text, exact);
    }

    public static NodeFilter byViewId(@NonNull String id) {
        return new NodeFilter.ViewIdNodeFinder(id);
    }

    /**
     * The private constructor limits subclasses to the nested finders.
     */
    private NodeFilter(@NonNull T value, boolean exact) {
        this.value = value;
        this.exact = exact;
    }

    public abstract boolean matches(AccessibilityNodeInfo node);

    public static class ListEmptyChecker {
        /**
         * Null and empty collections are treated the same.
         */
        public boolean isEmpty(Collection<?> list) {
            return list == null || list.size() == 0;
        }
    }

    public interface IdFilter {
        @Nullable
        AccessibilityNodeInfo findFirst(AccessibilityNodeInfo parent);

        @Nullable
        List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo parent);
    }



    private static class TextNodeFinder extends NodeFilter<String> implements IdFilter {
        private TextNodeFinder(@NonNull String text, boolean exact) {
            super(text, exact);
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            return true;
        }

        @Nullable
        @Override
        public AccessibilityNodeInfo findFirst(AccessibilityNodeInfo node) {
            List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByText(value);
            if(new ListEmptyChecker().isEmpty(list)) {
                return null;
            }
            // Keeps the first node whose text equals value and recycles the rest, later exact
            // matches included. Returns null when none match.
            if(exact) {
                AccessibilityNodeInfo first = null;
                for(AccessibilityNodeInfo item : list) {
                    if(first == null && item.getText() != null && value.equals(item.getText().toString())) {
                        first = item;
                    } else {
                        item.recycle();
                    }
                }
                return first;
            } else {
                return list.get(0);
            }
        }

        @Nullable
        @Override
        public List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo node) {
            List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByText(value);
            ListEmptyChecker listEmptyChecker = new ListEmptyChecker();
            if(listEmptyChecker.isEmpty(list)) {
                return null;
            }
            // Recycles non-matching nodes. The result can be an empty list, while a search with no
            // hits returns null.
            if(exact) {
                List<AccessibilityNodeInfo> filteredList = new ArrayList<>();
                for(AccessibilityNodeInfo item : list) {
                    if(item.getText() != null && value.equals(item.getText().toString())) {
                        filteredList.add(item);
                    } else {
                        item.recycle();
                    }
                }
                return filteredList;
            } else {
                return list;
            }
        }
    }

    private static class ViewIdNodeFinder extends NodeFilter<String> implements IdFilter {
        private ViewIdNodeFinder(@NonNull String id) {
            // Ids are always compared whole, so exact is fixed to true.
            super(id,true);
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            return true;
        }

        @Nullable
        @Override
        public AccessibilityNodeInfo findFirst(AccessibilityNodeInfo node) {
            List<AccessibilityNodeInfo> nodes = node.findAccessibilityNodeInfosByViewId(value);
            if(new ListEmptyChecker().isEmpty(nodes)) {
                return null;
            }
            // Starts at index 1 so every node except the first is recycled before the first is
            // returned.
            for(int i = 1; i < nodes.size(); i++) {
                nodes.get(i).recycle();
            }
            return nodes.get(0);
        }

        @Nullable
        @Override
        public List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo node) {
            // Returns the platform's list as it is, without turning an empty list into null as the
            // text finder does.
            return node.findAccessibilityNodeInfosByViewId(value);
        }
    }


}
