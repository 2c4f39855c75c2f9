package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.utils.ToastUtils
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import java.lang.reflect.Type

/** A request class: sends a call and hands its payload, read as the callback's type, to the callback. */
open class BaseRequest {

    protected inline fun <reified T> enqueue(call: Call<QdResponse>, callback: ResultCallback<T>) =
        send(call, T::class.java, callback.onSuccess, null)

    protected inline fun <reified T> enqueue(call: Call<QdResponse>, callback: ApiCallback<T>) =
        send(call, T::class.java, callback.success, callback.error)

    /** A failure goes to onError when given, else the server's message is shown. */
    @PublishedApi
    internal fun <T> send(call: Call<QdResponse>, type: Type, onSuccess: (T?) -> Unit, onError: ((RequestFailModel) -> Unit)?) {
        ApiRequest.enqueue(call, type, object : ApiRequest.RequestCallback<T> {
            override fun onSuccess(data: T, code: Int, msg: String?) = onSuccess(data)

            override fun onFailure(isTokenValid: Boolean, httpCode: Int, message: String?) {
                AppLogger.log(javaClass.simpleName, "$httpCode $message")
                if (onError != null) onError(RequestFailModel(httpCode, message ?: ""))
                else if (isTokenValid && !message.isNullOrEmpty()) ToastUtils.showShort(message)
            }
        })
    }
}
