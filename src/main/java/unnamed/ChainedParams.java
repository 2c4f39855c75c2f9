/*
 * Looks up values through a chain of parents, ending at a shared DEFAULT root that lazily builds a
 * Header once and reads keys from it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.apm.insight.entity.Header;

/**
 * 链式参数
 *
 */
public class ChainedParams {
    private static final ChainedParams DEFAULT = new ChainedParams() {

        Header header = null;

        @Nullable
        @Override
        public Object optValue(String key) {
            if (header == null) {
                header = Header.Ꮊ(com.apm.insight.u958.သ());
            }
            return header.උ().opt(key);
        }
    };

    public @Nullable
    Object optValue(String key) {
        return parent != null ? parent.optValue(key) : null;
    }

    public @Nullable
    Object optParentValue(String key) {
        return parent != null ? parent.optValue(key) : null;
    }

    ChainedParams() {
        // DEFAULT is still null while its own constructor runs, so the root ends up with no
        // parent.
        this(DEFAULT);
    }

    ChainedParams(ChainedParams parent) {
        this.parent = parent;
    }

    private ChainedParams parent = null;
}
