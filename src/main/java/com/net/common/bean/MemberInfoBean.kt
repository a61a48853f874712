package com.net.common.bean

/**
 * Member card of the Mine page (/api/member/userMemberInfo). memberType 0 = not a member.
 */
class MemberInfoBean {
    /**
     * Defaults to 0, so an answer without memberType reads as not a member.
     */
    var memberType: Int = 0
    var bgImgUrl: String? = null
    var bgLinkUrl: String? = null
    var expiryDateText: String? = null
    var textColor: String? = null
    var buttonBubbleText: String? = null
    var buttonText: String? = null
    var buttonTextColor: String? = null
    var buttonImgUrl: String? = null
    var buttonLinkUrl: String? = null
}
