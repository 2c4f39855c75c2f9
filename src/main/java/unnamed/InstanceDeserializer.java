/*
 * fastjson value deserializer that creates a fresh instance of the configured Model class through
 * its no-argument constructor and hands it to the parser with fieldName; it reports token 12.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

public class InstanceDeserializer implements ValueDeserializer {
    public final Class<Model> clazz;
    public InstanceDeserializer(Class<Model> clz) {
      clazz = clz;
    }
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(com.alibaba.fastjson.parser.u1219 parser, Type type, Object fieldName) {
        Object instance;
        try {
            // Any construction failure becomes a JSONException, and the original exception is not
            // attached.
            instance = clazz.newInstance();
        } catch (Exception e) {
            throw new JSONException("craete instance error");
        }
        return (T) parser.ම((Model) instance, fieldName);
    }
    @Override
    public int getToken() {
        return 12;
    }
}
