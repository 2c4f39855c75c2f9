package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class StringSetFilter extends FilterBase {
    public StringSetFilter(HashSet<String> stringSet, HashMap<String, HashSet<String>> setMap){
        super(stringSet, setMap);
    };
    @Override
    public boolean containsName(String className){
        // Exact match against the name set; a null or absent class name returns false.
        return name.contains(className);
    };
    @Override
    public boolean containsIn(HashSet<String> set, String target){
        return set.contains(target);
    };
}
