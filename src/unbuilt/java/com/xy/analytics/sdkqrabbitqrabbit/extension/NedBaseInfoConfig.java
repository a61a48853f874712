/*
 * Keeps one process-wide map of base properties for analytics events: a session id, device
 * identifiers and channel values. The constructor seeds "$start_source" and runs
 * updateNeedProperties, and getMap runs it again before every read, so any missing entries are
 * filled on demand. Each fill helper writes only when its key is absent, so a stored value stays
 * until a put or remove replaces it, even when that value is an empty string. The public put and
 * update methods write straight into the same map that getMap hands out.
 */
package com.xy.analytics.sdkqrabbitqrabbit.extension;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.xy.analytics.sdkqrabbitqrabbit.SALog;
import com.xy.analytics.sdkqrabbitqrabbit.SensorsDataAPI;
import com.xy.analytics.sdkqrabbitqrabbit.util.SensorsDataUtils;
import com.xy.commonqrabbit.base.XBaseConfig;
import com.xy.commonqrabbit.device.DeviceInfo;

import java.util.HashMap;
import java.util.Random;

@Keep
public class NedBaseInfoConfig {
    private static final String TAG="NedBaseInfoConfig";
    /**
     * Read from SensorsDataAPI, refreshed by updateSessionId, and used as the prefix of every
     * session id that createSessionId builds.
     */
    private String distinctId ;
    /**
     * getMap returns this field itself, not a copy, so callers see and can change the live state.
     */
    private final HashMap<String, Object> baseInfoExtensionMap =new HashMap<>();
    private Context mContext;

    /**
     * Runs once, through InstanceHolder. If the SDK is not yet initialised, only the session id
     * can be filled, and later getMap calls fill in the rest.
     */
    private NedBaseInfoConfig() {
        distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        mContext=SensorsDataAPI.sharedInstance().getContext();
        baseInfoExtensionMap.put("$start_source","1");
        updateNeedProperties();
    }
    private String createSessionId(){
        String sessionId;
        // Pads a random value in 0..9999 to exactly four digits by prefixing four zeros and
        // keeping the last four characters: 42 gives "000042", which becomes "0042".
        String nextPart ="0000"+new Random().nextInt(10000);
        if (nextPart.length() > 4) {
            nextPart = nextPart.substring(nextPart.length() - 4);
        }
        // The format is distinctId_millis_digits, for example "abc_123456_0042".
        sessionId = distinctId +"_"+System.currentTimeMillis()+"_"+nextPart;
        if (SALog.isLogEnabled()) {
            SALog.i(TAG, "sessionId: "+sessionId );
        }
        return sessionId;
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation guarantees
     * the instance is built only once.
     */
    public static NedBaseInfoConfig getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder{
        public static final NedBaseInfoConfig instance = new NedBaseInfoConfig();

        private InstanceHolder() {
        }
    }

    /**
     * Every fill helper follows this pattern. An empty or null result is stored as "" so the key
     * counts as present and the lookup is not repeated on later getMap calls.
     */
    private void updateAndroidId(){
        if (!baseInfoExtensionMap.containsKey("$android_id")){
            String androidId = SensorsDataUtils.getAndroidID(mContext);
            if (!TextUtils.isEmpty(androidId)) {
                baseInfoExtensionMap.put("$android_id", androidId);
            }else{
                baseInfoExtensionMap.put("$android_id", "");
            }
        }
    }
    private void updateAppChannel(){
        if (!baseInfoExtensionMap.containsKey("$app_channel")){
            String appChannel = XBaseConfig.INSTANCE.getAppChannel();
            if (!TextUtils.isEmpty(appChannel)) {
                baseInfoExtensionMap.put("$app_channel", appChannel);
            }else{
                baseInfoExtensionMap.put("$app_channel", "");
            }
        }
    }
    private void updateIMEI(){
        if (!baseInfoExtensionMap.containsKey("$imei")){
            String imei= SensorsDataUtils.getIMEI(mContext);
            if (!TextUtils.isEmpty(imei)) {
                baseInfoExtensionMap.put("$imei", imei);
            }else{
                baseInfoExtensionMap.put("$imei", "");
            }
        }
    }
    private void updateIMSI(){
        if (!baseInfoExtensionMap.containsKey("$imsi")){
            String imsi= SensorsDataUtils.getIMSI(mContext);
            if (!TextUtils.isEmpty(imsi)) {
                baseInfoExtensionMap.put("$imsi", imsi);
            }else{
                baseInfoExtensionMap.put("$imsi", "");
            }
        }
    }
    private void updateMac(){
        if (!baseInfoExtensionMap.containsKey("$mac")){
            String mac= SensorsDataUtils.getMacAddress(mContext);
            if (!TextUtils.isEmpty(mac)) {
                baseInfoExtensionMap.put("$mac", mac);
            }else{
                baseInfoExtensionMap.put("$mac", "");
            }
        }
    }
    private void updateMeid(){
        if (!baseInfoExtensionMap.containsKey("$meid")){
            String meid= SensorsDataUtils.getMEID(mContext);
            if (!TextUtils.isEmpty(meid)) {
                baseInfoExtensionMap.put("$meid", meid);
            }else{
                baseInfoExtensionMap.put("$meid", "");
            }
        }
    }

    /**
     * The session id comes first because it needs only the distinct id, not the context. The early
     * return leaves the device fields absent, so a later call retries them once the context is
     * set.
     */
    private void updateNeedProperties(){
        updateSessionId();
        mContext=SensorsDataAPI.sharedInstance().getContext();// 当Context为空时，说明SDK未初始化
        if (mContext == null) {
            return;
        }

        updateSerial();
        updateAndroidId();
        updateIMEI();
        updateOaid();
        updateMac();
        updateMeid();
        updateIMSI();
        updateTrackChannel();
        updateAppChannel();

    }

    private void updateOaid(){
        if (!baseInfoExtensionMap.containsKey("$oaid")){
            String oaid= DeviceInfo.INSTANCE.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                baseInfoExtensionMap.put("$oaid", oaid);
            }else{
                baseInfoExtensionMap.put("$oaid", "");
            }
        }
    }
    private void updateSerial(){
        if (!baseInfoExtensionMap.containsKey("$serial")){
            String serial = SensorsDataUtils.getDeviceSerial();
            // The literal "unknown" is also treated as missing.
            if (!TextUtils.isEmpty(serial) && !"unknown".equals(serial)) {
                baseInfoExtensionMap.put("$serial", serial);
            }else{
                baseInfoExtensionMap.put("$serial", "");
            }
        }
    }
    /**
     * When the distinct id is empty, the key stays absent, so the next getMap call tries again.
     */
    private void updateSessionId(){
        if (!baseInfoExtensionMap.containsKey("$session_id")){
            distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
            if (TextUtils.isEmpty(distinctId)) {
                return;
            }
            baseInfoExtensionMap.put("$session_id", createSessionId());
        }
    }
    private void updateTrackChannel(){
        if (!baseInfoExtensionMap.containsKey("$track_channel")){
            String trackChannel = DeviceInfo.INSTANCE.getDeviceKey("$track_channel");
            if (!TextUtils.isEmpty(trackChannel)) {
                baseInfoExtensionMap.put("$track_channel", trackChannel);
            }else{
                baseInfoExtensionMap.put("$track_channel", "");
            }
        }
    }

    /**
     * Stores "" instead of removing the key, so updateSessionId sees the key as present and will
     * not generate a new id. Only forceSessionId or a put replaces it.
     */
    public void cleanSessionId() {
        putExtension("$session_id","");
    }

    /**
     * 强制更新sessionId
     */
    public void forceSessionId() {
        // Uses the distinctId field as last set and does not re-read it from SensorsDataAPI.
        putExtension("$session_id",createSessionId());
    }

    /**
     * Prefers the persisted track channel and falls back to the app channel when it is empty. The
     * result is written under "$channel", not "$track_channel".
     */
    public String forceUpdateChannel() {
        String channel=DeviceInfo.INSTANCE.getDeviceKey("$track_channel");
        if (channel.isEmpty()){
            channel= XBaseConfig.INSTANCE.getAppChannel();
        }
        putExtension("$channel",channel);
        return channel;
    }
    /**
     * Overwrites "$track_channel" unconditionally, whereas updateTrackChannel only fills it when
     * absent.
     */
    public String forceUpdateTrackChannel() {
        String channel=DeviceInfo.INSTANCE.getDeviceKey("$track_channel");
        putExtension("$track_channel",channel);
        return channel;
    }
    /**
     * 获取最新的数据
     */
    public HashMap<String, Object> getMap() {
        // Refreshes any missing entries, then returns the live map.
        updateNeedProperties();
        return baseInfoExtensionMap;
    }

    public String getUserId() {
        // A map entry wins. Otherwise the value persisted in DeviceInfo is used, which
        // updateUserId keeps in step.
        Object userId = baseInfoExtensionMap.get("$user_id");
        if (userId != null){
            return String.valueOf(userId);
        }
        return DeviceInfo.INSTANCE.getDeviceKey("$user_id");
    }
    /**
     * 更新channel
     * @param $channel 渠道
     */
    public void updateChannel(String $channel) {
        putExtension("$channel", $channel);
    }

    /**
     * Null arguments are stored as null values, because HashMap permits them.
     */
    public void updateResource(String $event_source,String $resource_id,String $resource_name) {
        baseInfoExtensionMap.put("$event_source",$event_source);
        baseInfoExtensionMap.put("$resource_id",$resource_id);
        baseInfoExtensionMap.put("$resource_name",$resource_name);
    }
    /**
     * 更新uId
     * @param uId uId
     */
    public void updateUserId(String uId) {
        // An empty id or "0" means no user. The persisted key is set to "" and the map entry is
        // removed, so getUserId then returns "".
        if (!TextUtils.isEmpty(uId) && !"0".equals(uId)){
            DeviceInfo.INSTANCE.setDeviceKey("$user_id",uId);
            putExtension("$user_id", uId);
        }else{
            DeviceInfo.INSTANCE.setDeviceKey("$user_id","");
            baseInfoExtensionMap.remove("$user_id");

        }
    }
    /**
     * 添加自定义业务字段
     * @param hashMap hashMap
     */
    public NedBaseInfoConfig putExtension(HashMap<String, Object> hashMap) {
        // A null map is ignored. On duplicate keys the incoming values win, including keys the
        // fill helpers manage, and those are then not refilled.
        if (hashMap!=null){
            baseInfoExtensionMap.putAll(hashMap);
        }
        return this;
    }
    /**
     * 添加自定义业务字段
     * @param key 名称
     * @param value 对应的value
     */
    public NedBaseInfoConfig putExtension(String key, Object value) {
        baseInfoExtensionMap.put(key,value);
        return this;
    }
}
