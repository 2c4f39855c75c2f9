package unnamed

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/** The served BRVAH's delegate (getItemType(data, position), addItemType(type, layout)) under the name the app uses. */
typealias MultiTypeDelegate<T> = BaseMultiTypeDelegate<T>
