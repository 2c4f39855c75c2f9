/*
 * Stateless function object; each invocation returns a new RedPaperAdapter.
 */
package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.RedPaperAdapter

internal object WithdrawDepositFragmentRedPaperAdapterClosure2 : () -> RedPaperAdapter {
    override fun invoke() = RedPaperAdapter()
}
