/*
 * Filters by exact, case-sensitive set membership: a class name is excluded only if the keys set
 * contains it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class StringSetFilter extends FilterBase {
    public StringSetFilter(HashSet<String> stringSet, HashMap<String, HashSet<String>> setMap){
        super(stringSet, setMap);
    };
    @Override
    public boolean isExcluded(String className){
        return keys.contains(className);
    };
    @Override
    public boolean matchesAny(HashSet<String> set, String target){
        return set.contains(target);
    };
}
