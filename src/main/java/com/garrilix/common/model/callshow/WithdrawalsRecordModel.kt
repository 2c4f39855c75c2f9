/*
 * Holds a withdrawal-record response parsed by Gson: code and msg sit at the top, and
 * result.flow_list holds entries that become Flow objects. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor, and fields absent from the JSON keep
 * those defaults.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * @Description 提现记录
 */
data class WithdrawalsRecordModel(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("result") var result: Result = Result()
) {

    /**
     * If flow_list is absent, the list stays empty, so callers can iterate it without a null
     * check.
     */
    data class Result(
        @SerializedName("flow_list") var flowList: List<Flow> = listOf()
    ) {
        /**
         * One record: money and status arrive as strings, while payment_no and up_time are Any?
         * and take whatever JSON type appears.
         */
        data class Flow(
            @SerializedName("app_id") var appId: Int = 0,
            @SerializedName("apptype") var apptype: Int = 0,
            @SerializedName("channel") var channel: Int = 0,
            @SerializedName("create_day") var createDay: String = "",
            @SerializedName("create_time") var createTime: String = "",
            @SerializedName("gold") var gold: Int = 0,
            @SerializedName("id") var id: Int = 0,
            @SerializedName("is_new") var isNew: Int = 0,
            @SerializedName("money") var money: String = "",
            @SerializedName("payment_no") var paymentNo: Any? = null,
            @SerializedName("question_num") var questionNum: Int = 0,
            @SerializedName("remark") var remark: String = "",
            @SerializedName("rule_id") var ruleId: Int = 0,
            @SerializedName("status") var status: String = "",
            @SerializedName("type") var type: Int = 0,
            @SerializedName("uid") var uid: Int = 0,
            @SerializedName("up_time") var upTime: Any? = null
        )
    }
}
