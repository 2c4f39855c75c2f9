/*
 * JAX-RS provider, annotated for any media type, that implements both MessageBodyReader and
 * MessageBodyWriter over Object. Each of its five interface methods, including the isReadable and
 * isWriteable checks, throws UnsupportedOperationException, so a runtime that consults it for any
 * type gets that exception rather than a false answer. The constructor sets serializeFilters to an
 * empty array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Provider
@Produces({"*/*"})
@Consumes({"*/*"})
public class FastJsonMessageProvider implements MessageBodyReader<Object>, MessageBodyWriter<Object> {
  @Deprecated
  protected com.alibaba.fastjson.serializer.u1153[] serializeFilters;

  static {
    Class<StreamingOutput> streamingOutputClass = StreamingOutput.class;
    Class<Response> responseClass = Response.class;
  }

  public FastJsonMessageProvider()
  {
    // The Charset is not kept; the call throws if UTF-8 is unavailable.
    Charset.forName("UTF-8");
    serializeFilters = new com.alibaba.fastjson.serializer.u1153[0];
    // The ProviderHelper instance is created but not stored.
    new ProviderHelper();
  }
  
  @Override
  public boolean isReadable(Class<?> clazz, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public boolean isWriteable(Class<?> clazz, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public Object readFrom(Class<Object> clazz, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, String> headers, InputStream in)
      throws IOException, WebApplicationException
  {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void writeTo(Object instance, Class<?> clazz, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, Object> headers, OutputStream out)
      throws IOException, WebApplicationException
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public long getSize(Object o, Class<?> aClass, Type type, Annotation[] annotations, MediaType mediaType) {
    throw new UnsupportedOperationException();
  }
}
