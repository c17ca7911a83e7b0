/*
 * Builds store and dress-up requests and hands each one to the shared HttpClient instance,
 * wrapping the caller's onSuccess and onFailure lambdas in a request-specific callback class that
 * delivers a typed result. Every method creates a fresh NSRequestParams and fills it from its
 * arguments. Some calls also add values from AppGlobals, namely mac and the current user's token,
 * before sending one GET or POST. No state is kept between calls, so the methods can be called in
 * any order. Purchase methods take a three-argument failure lambda with an extra disableShow
 * string, while the rest take two, and the two dress-up methods map a tab id from 1 to 7 onto an
 * endpoint.
 */
package com.ixvavel.sixninexiu.common.callback

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.PropsListBean
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreBuyResultBean
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.TimePeriodResult
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * 商店工具类 - Kotlin版本
 * 统一的商店相关网络请求工具类
 */
object StoreHelper {

    const val TAG = "StoreHelper"

    // 商品类型常量
    const val TYPE_1 = 1  // 头像框类型
    const val TYPE_2 = 2  // 座驾类型
    const val TYPE_3 = 3  // 徽章类型
    const val TYPE_4 = 4  // 聊天气泡类型
    const val TEN_THOUSAND = 10000L        // 1万
    const val HUNDRED_MILLION = 100000000L // 1亿
    /**
     * Base path for chat bubble images; getChatBubbleUrl appends a folder built from the index and
     * the image name.
     */
    const val CHAT_BUBBLE_BASE_URL = "https://img.img.store.example/public/mobile/mobileapp/chatbubble/"
    /**
     * 获取聊天气泡图片地址
     */
    fun getChatBubbleUrl(index: Int,url:String?):String{
        // The folder is the literal 0 followed by index + 1, so index 0 with url "red" gives
        // .../chatbubble/01/red.png, while index 9 gives folder 010. A null url is written into
        // the path as the text null by the string template.
        return "${CHAT_BUBBLE_BASE_URL}0${index+1}/${url}.png"
    }

    /**
     * 搜索AccountId
     */
    fun searchAccounts(
        number:String,
        onSuccess: (HashMap<String, ArrayList<Account>>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Sends the searched number as accountid; the reply arrives as a map of string keys to
        // account lists through BeautyNumberCallback.
        val requestParams = NSRequestParams()
        requestParams.put("accountid", number)

        HttpClient.getInstance().get(
            "https://api.store.example/shop/search",
            requestParams,
            BeautyNumberCallback(onSuccess, onFailure)
        )
    }
    /**
     * 装扮一级列表（头像框、座驾、徽章、气泡）
     */
    fun getDressUpTabs(
        onSuccess: (List<DressUpTab>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Sends no parameters; the reply is a list of DressUpTab, the same type whose id
        // setDressUpShow switches on.
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/user/getDressUpType",
            requestParams,
            DressUpTabsCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取我的库存信息
     */
    fun getMyStock(
        onSuccess: (PropsListBean) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Parameterless GET whose reply is parsed into a single PropsListBean rather than a list.
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/user/myStockV2",
            requestParams,
            MyStockCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取隐身卡信息
     */
    fun getStealthCards(
        onSuccess: (List<StoreProps>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Parameterless GET whose reply is a list of StoreProps, the type buyStealthCard takes.
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/shop/getStealthCard",
            requestParams,
            StealthCardsCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取VIP列表信息
     */
    fun getVipList(
        onSuccess: (List<VipPrivilege>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Parameterless GET returning VipPrivilege items, whose gid is what checkVipByUid and
        // buyVip send.
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/shop/getVipListV2",
            requestParams,
            VipListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取AccountId列表
     */
    fun getAccountList(
        onSuccess: (HashMap<String, ArrayList<Account>>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // Same reply shape as searchAccounts, but from the list endpoint and parsed by
        // BeautyNumberListCallback.
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/shop/accountList",
            requestParams,
            BeautyNumberListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 提交用户状态开关
     */
    fun getUserStatus(
        switchs: Int,
        onSuccess: (BaseResultInfo) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // switchs carries the switch value being submitted, and the reply is a plain
        // BaseResultInfo.
        requestParams.put("switchs", switchs)
        // mac is always sent. token is added only when AppGlobals.currentUser is present, so a call
        // without a user goes out with switchs and mac alone.
        requestParams.put("mac", AppGlobals.mac)
        AppGlobals.currentUser?.let {
            requestParams.put("token", it.token)
        }

        HttpClient.getInstance().get(
            "https://api.store.example/user/userstatus",
            requestParams,
            UserStatusCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取商品列表
     */
    fun getGoodsList(
        typeId: Int,
        onSuccess: (List<DressUpGoods>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // type_id selects which goods category is listed; getGoodsTypes returns the categories as
        // DressUpTab items.
        requestParams.put("type_id", typeId)

        HttpClient.getInstance().get(
            "https://api.store.example/shop/getGoodsResultList",
            requestParams,
            GoodsListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取商品类型
     */
    fun getGoodsTypes(
        onSuccess: (List<DressUpTab>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()

        HttpClient.getInstance().get(
            "https://api.store.example/shop/getGoodsType",
            requestParams,
            GoodsTypesCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取我的装扮背包列表
     */
    fun getMyDressUpList(
        typeId: Int,
        onSuccess: (List<DressUpGoods>) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    ) {
        val requestParams = NSRequestParams()
        // onFailure defaults to null here, so callers may pass only typeId and onSuccess.
        requestParams.put("type_id", typeId)

        HttpClient.getInstance().get(
            "https://api.store.example/user/getMyDressUpList",
            requestParams,
            MyDressUpListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 购买美号
     */
    fun buyAccountId(
        beautyNumber: Account,
        price: BuyTimeList,
        profitUid: String? = null,
        onSuccess: (StoreBuyResult) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String, disableShow: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // accountid comes from the chosen Account, and month is filled from the selected
        // BuyTimeList's type value.
        requestParams.put("accountid", beautyNumber.accountid)
        requestParams.put("month", price.type)
        // profituid is added only when profitUid is given; with null the request carries just
        // accountid and month.
        profitUid?.let {
            requestParams.add("profituid", it)
        }

        HttpClient.getInstance().get(
            "https://api.store.example/shop/buyAccoutid",
            requestParams,
            StoreBeautyNumberCallback(onSuccess, onFailure)
        )
    }

    /**
     * 购买隐身卡
     */
    fun buyStealthCard(
        props: StoreProps,
        price: BuyTimeList,
        profitUid: String? = null,
        onSuccess: (StoreBuyResult) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String,disableShow: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        requestParams.put("profituid", profitUid)
        // times comes from the BuyTimeList type, and type is fixed at 0.
        requestParams.put("times", price.type)
        requestParams.put("type", 0)
        profitUid?.let { requestParams.add("profituid", it) }

        HttpClient.getInstance().get(
           "https://api.store.example/shop/buyStealthCard",
            requestParams,
            StoreBeautyNumberCallbackAlt(onSuccess, onFailure)
        )
    }

    /**
     * 检查用户VIP状态
     */
    fun checkVipByUid(
        vipInfo: VipPrivilege,
        price: BuyTimeList,
        profitUid: String? = null,
        onSuccess: (BaseResultInfo) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // gid comes from the VipPrivilege, and profit_uid is added when present; the reply is a
        // BaseResultInfo passed to onSuccess.
        requestParams.put("gid", vipInfo.gid)
        profitUid?.let { requestParams.add("profit_uid", it) }

        HttpClient.getInstance().get(
            "https://api.store.example/shop/checkVipByUid",
            requestParams,
            BaseResultInfoCallbackSecond(onSuccess, onFailure)
        )
    }

    /**
     * 购买VIP
     */
    fun buyVip(
        vipInfo: VipPrivilege,
        price: BuyTimeList,
        profitUid: String? = null,
        onSuccess: (StoreBuyResult) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String,disableShow: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // month comes from the selected BuyTimeList and gid from the VipPrivilege; this call
        // spells the key profit_uid with an underscore, unlike the profituid key used in the
        // account purchase.
        requestParams.put("month", price.type)
        requestParams.put("gid", vipInfo.gid)
        profitUid?.let { requestParams.add("profit_uid", it) }

        HttpClient.getInstance().get(
            "https://api.store.example/shop/buyvip",
            requestParams,
            StoreBuyFirstCallback(onSuccess, onFailure)
        )
    }

    /**
     * 购买装扮 - 使用StoreBuyResultBean版本
     */
    fun buyDressUpGoods(
        tabId:Int,
        dressUpGoods: DressUpGoods,
        price: BuyTimeList,
        toUser: String?,
        onSuccess: (StoreBuyResultBean) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String,disableShow: String) -> Unit)?
    ) {
        // url stays empty unless tabId matches one of the branches below, and the check before
        // sending relies on that.
        var url = ""
        val requestParams = NSRequestParams()
        // Each tab sends times from price.type plus its own id key. Tabs 1 and 3 send frame_id or
        // badge_id to the www host, while tabs 2 and 4 to 7 send gid with type 0 to the api host.
        // For example, tabId 2 sends gid, type 0 and times to shop/buyCar by GET.
        if(tabId == TYPE_1){
            requestParams.put("frame_id", dressUpGoods.frame_id)
            requestParams.put("times", price.type)
            url = "https://www.store.example/usercenter/dressUp/buyHeadframe"
        }else if(tabId == TYPE_2){
            requestParams.put("gid", dressUpGoods.id)
            requestParams.put("type", 0)
            requestParams.put("times", price.type)
            url = "https://api.store.example/shop/buyCar"
        }else if(tabId == TYPE_3){
            requestParams.put("badge_id", dressUpGoods.badge_id)
            requestParams.put("times", price.type)
            url = "https://www.store.example/usercenter/dressUp/buyBadge"
        }else if(tabId == TYPE_4){
            requestParams.put("gid", dressUpGoods.id)
            requestParams.put("type", 0)
            requestParams.put("times", price.type)
            url = "https://api.store.example/shop/buyChat"
        }else if(tabId == 5){
            requestParams.put("gid", dressUpGoods.id)
            requestParams.put("type", 0)
            requestParams.put("times", price.type)
            url = "https://api.store.example/shop/buyNameplate"
        }else if(tabId == 6){
            requestParams.put("gid", dressUpGoods.id)
            requestParams.put("type", 0)
            requestParams.put("times", price.type)
            url = "https://api.store.example/shop/buyVoiceCircle"
        } else if(tabId == 7){
            requestParams.put("gid", dressUpGoods.id)
            requestParams.put("type", 0)
            requestParams.put("times", price.type)
            url = "https://api.store.example/shop/buySpecial"
        }
        // TextUtils.isEmpty is true for both null and "", so touser is sent only for a non-empty
        // recipient. It is added for any tab, before the url check.
        if(!TextUtils.isEmpty(toUser)){
            requestParams.put("touser", toUser)
        }
        // For a tabId outside 1 to 7 the method returns without a request, so neither onSuccess
        // nor onFailure is called.
        if (TextUtils.isEmpty(url)){
            return
        }

        HttpClient.getInstance().get(
            url,
            requestParams,
            StoreBuyCallback(onSuccess, onFailure)
        )
    }

    /**
     * 修改美号
     */
    fun editAccountId(
        numberId: String,
        onSuccess: (BaseResultInfo) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        requestParams.put("accountid", numberId)

        // Sent as POST, unlike the store queries above; accountid carries the new number.
        HttpClient.getInstance().post(
            "https://api.store.example/user/editAccountId",
            requestParams,
            EditAccountIdCallback(onSuccess, onFailure)
        )
    }

    /**
     * 设置装扮显示
     */
    fun setDressUpShow(
        dressUpTab: DressUpTab,
        dressUpGoods: DressUpGoods,
        frameBadgeStr: String,
        type: Int,
        onSuccess: (BaseResultInfo) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        // url stays null for an unknown tab id, and the let block at the end then skips the
        // request, so neither callback runs.
        var url:String? = null
        val requestParams = NSRequestParams()
        // Tabs 1 to 3 add the current user's token when one exists, while tabs 4 to 7 send no
        // token. Frames and badges send frameBadgeStr as sort, and the other tabs send the goods
        // id together with the caller's type.
        if(dressUpTab.id == TYPE_1){
            AppGlobals.currentUser?.let { requestParams.put("token", it.token) }
            requestParams.put("sort", frameBadgeStr)
            url = "https://www.store.example/usercenter/dressUp/setFrameShowInfo"
        }else if(dressUpTab.id == TYPE_2){
            AppGlobals.currentUser?.let { requestParams.put("token", it.token) }
            // Here the id is sent as a string built from dressUpGoods.id, while tabs 4 to 7 pass
            // the id value as it is.
            requestParams.put("id", dressUpGoods.id.toString() + "")
            requestParams.put("type", type)
            url = "https://api.store.example/user/setcar"
        }else if(dressUpTab.id == TYPE_3){
            AppGlobals.currentUser?.let { requestParams.put("token", it.token) }
            requestParams.put("sort", frameBadgeStr)
            url = "https://www.store.example/usercenter/dressUp/setBadgeShowInfo"
        }  else if(dressUpTab.id == TYPE_4){
            requestParams.put("id", dressUpGoods.id)
            requestParams.put("type", type)
            url = "https://api.store.example/user/setChat"
        } else if(dressUpTab.id == 5){
            requestParams.put("id", dressUpGoods.id)
            requestParams.put("type", type)
            url = "https://api.store.example/user/setNameplate"
        } else if(dressUpTab.id == 6){
            requestParams.put("id", dressUpGoods.id)
            requestParams.put("type", type)
            url = "https://api.store.example/user/setVoiceCircle"
        } else if(dressUpTab.id == 7){
            requestParams.put("id", dressUpGoods.id)
            requestParams.put("type", type)
            url = "https://api.store.example/user/setSpecial"
        }
        url?.let {
            HttpClient.getInstance().get(
                it,
                requestParams,
                BaseResultInfoCallback(onSuccess, onFailure)
            )
        }
    }

    /**
     * 预使用置顶卡
     */
    fun preUseTopCard(
        date: String,
        gid: String,
        onSuccess: (TimePeriodResult) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // date and gid are sent by POST, and the reply is parsed into a TimePeriodResult.
        requestParams.add("date", date)
        requestParams.add("gid", gid)

        HttpClient.getInstance().post(
            "https://api.store.example/user/preUseTopCard",
            requestParams,
            PreUseTopCardCallback(onSuccess, onFailure)
        )
    }

    /**
     * 使用置顶卡
     */
    fun useTopCard(
        rid: String,
        date: String,
        time: String,
        gid: String,
        onSuccess: (BaseResultInfo) -> Unit,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)?
    ) {
        val requestParams = NSRequestParams()
        // rid, date, time and gid are all sent by POST, and a BaseResultInfo is reported through
        // BaseResultInfoCallbackAlt.
        requestParams.add("rid", rid)
        requestParams.add("date", date)
        requestParams.add("time", time)
        requestParams.add("gid", gid)

        HttpClient.getInstance().post(
            "https://api.store.example/user/useTopCard",
            requestParams,
            BaseResultInfoCallbackAlt(onSuccess, onFailure)
        )
    }
}
