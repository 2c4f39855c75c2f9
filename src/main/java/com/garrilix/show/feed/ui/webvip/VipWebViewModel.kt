/*
 * An empty view model that only supplies VipWebActivity's base-class type argument.
 */
package com.garrilix.show.feed.ui.webvip

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VipWebViewModel : BaseViewModel() {
}
