package com.garrilix.common.event

import com.garrilix.common.model.callshow.VideoTypeListBean

/** Posted on the EventBus when a video is stored (isStored) or removed from the favourites. */
data class FavoriteEvent(val isStored: Boolean, val video: VideoTypeListBean.Result.Data.Data_2)
