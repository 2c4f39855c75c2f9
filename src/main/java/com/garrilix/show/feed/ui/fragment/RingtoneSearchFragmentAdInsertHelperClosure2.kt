/*
 * No-argument factory that builds a new AdInsertHelper on every call.
 */
package com.garrilix.show.feed.ui.fragment

import com.garrilix.ad.msdk.helper.AdInsertHelper

internal object RingtoneSearchFragmentAdInsertHelperClosure2 : () -> AdInsertHelper {

    override fun invoke(): AdInsertHelper = AdInsertHelper()
}
