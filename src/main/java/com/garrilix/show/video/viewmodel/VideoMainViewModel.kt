/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoMainViewModel : BaseViewModel() {

}
