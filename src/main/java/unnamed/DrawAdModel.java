/*
 * Fluent description of a draw ad slot, keyed by a string fixed at creation; every setter returns
 * this so calls chain after create. The full id is prefix plus suffix. The show mode is a string
 * code chosen from two caller flags and a global pendant switch. Equality and hashing use only
 * name, type and sequence.
 */
package unnamed;

import com.bytedance.sdk.dp.core.LuckInfo;

import java.util.Map;

public class DrawAdModel {
    private String prefix;
    private int index;
    private int count = 1;
    private String key;
    /**
     * Starts as "3", the no-pendant mode, until setShowMode picks another.
     */
    private String showMode = "3";
    private int type;
    private int sequence;
    /**
     * Empty by default so getFullId yields just the prefix; a null prefix still prints as "null".
     */
    private String suffix = "";
    private String name;
    private Map<String, Object> extras;

    private DrawAdModel(String key) {
        this.key = key;
    }

    public static DrawAdModel create(String key) {
        return new DrawAdModel(key);
    }

    public String getName() {
        return name;
    }

    public DrawAdModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public DrawAdModel setType(int type) {
        this.type = type;
        return this;
    }

    public int getCount() {
        return count;
    }

    public DrawAdModel setCount(int count) {
        this.count = count;
        return this;
    }

    public int getSequence() {
        return sequence;
    }

    public DrawAdModel setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getPrefix() {
        return prefix;
    }

    public DrawAdModel setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public String getSuffix() {
        return suffix;
    }

    public DrawAdModel setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String getFullId() {
        return prefix + suffix;
    }

    public String getShowMode() {
        return showMode;
    }

    public DrawAdModel setShowMode(boolean isHaveGoldPackage, boolean isTopPosition) {
        // With the LuckInfo switch on, (true, true) gives "1" and (true, false) gives "2"; a false
        // gold-package flag or the switch off gives "3".
        boolean isShowAd = isHaveGoldPackage && LuckInfo.getIsShowGoldPendant();
        if (isShowAd && isTopPosition) {
            this.showMode = "1";
        } else if (isShowAd && !isTopPosition) {
            this.showMode = "2";
        } else {
            this.showMode = "3";// 无挂件
        }

        return this;
    }

    public int getIndex() {
        return index;
    }

    public DrawAdModel setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getKey() {
        return key;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public DrawAdModel setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawAdModel)) {
            return false;
        }

        // Key, prefix, suffix, index, count, showMode and extras are ignored, so models differing
        // only there compare equal.
        DrawAdModel model = (DrawAdModel) obj;
        // Two null names are treated as equal.
        return type == model.type &&
                sequence == model.sequence &&
                (name == null ? model.name == null : name.equals(model.name));
    }

    /**
     * Hashes only the fields compared in equals, so equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Type and sequence are autoboxed so one loop folds all three with the 31 multiplier; a
        // null name adds 0.
        Object[] obj = {name, type, sequence};
        for (Object o : obj) {
            result = 31 * result + (o == null ? 0 : o.hashCode());
        }

        return result;
    }
}
