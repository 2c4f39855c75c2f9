package unnamed

import android.view.View

/**
 * A row of the selected page's multi-type list: [itemType] 0 holds a selected item in [data], any other
 * type holds the ad view [adView].
 */
class MultiItem(val itemType: Int, val data: Any?, val adView: View?)
