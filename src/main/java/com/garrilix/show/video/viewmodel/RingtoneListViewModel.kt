/*
 * A view model with no state or behaviour of its own.
 */
package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RingtoneListViewModel : BaseViewModel() {

}
