/*
 * Turns a string into an object of a requested type. parse wraps text enclosed in [ ] with a and
 * text enclosed in { } with b. Any other text passes through unchanged. convert then offers the
 * value to the registered converters in list order.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonConverters {
	/**
	 * List order is priority: convert tries each converter in turn and stops at the first non-null
	 * result.
	 */
	public static List<JsonConverter> converters = new ArrayList<JsonConverter>();
	static{
		converters.add(new SimpleTypeConverter());
		converters.add(new DateConverter());
		converters.add(new EnumConverter());
		converters.add(new CollectionConverter());
		converters.add(new MapConverter());
		converters.add(new ArrayConverter());
		converters.add(new JsonTypeConverter());
		converters.add(new JavaBeanConverter());
	}
	
	public static final Object parse(String origin, Type type){
		if (origin == null || origin.length() == 0)
        {
            return null;
        }
        // Trimming comes before the bracket checks, so JSON with surrounding spaces is still
        // detected. A string of only spaces reaches convert as an empty string.
        origin = origin.trim();
        Object jsonObj = null;
        if (origin.startsWith("[") && origin.endsWith("]"))
        {
            jsonObj = new a(origin);
        }
        else
        {
            if (origin.startsWith("{") && origin.endsWith("}"))
            {
                jsonObj = new b(origin);
            }
            else
            {
                return convert(origin, type);
            }
        }
        return convert(jsonObj, type);

	}
	@SuppressWarnings("unchecked")
	public static final <T> T convert(Object jsonObj, Type type){
		Class<?> clazz = TypeUtils.getRawClass(type);
		for(JsonConverter converter : converters){
			if(converter.canConvert(clazz)){
				Object result = converter.convert(jsonObj, type);
				if(result != null){
					return (T) result;
				}
			}
		}
		return null;
	}
}
