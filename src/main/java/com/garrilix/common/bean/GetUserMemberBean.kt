package com.garrilix.common.bean

//是否是会员
data class GetUserMemberBean(val is_member: Boolean)
