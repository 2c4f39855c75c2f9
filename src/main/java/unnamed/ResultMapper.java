/*
 * Stateless RxJava Function, shared through INSTANCE, that casts its input to ResponseWrapper,
 * passes it to PayHelper.access$7300 and returns the same object.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {

    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        ResponseWrapper responseWrapper = (ResponseWrapper) obj;
        PayHelper.access$7300(responseWrapper);
        return responseWrapper;
    }

}
