/*
 * Holds a process-wide map of point-level fields, built around "app_key". The static appKey
 * mirrors the last value written through forceUpdateAppKey or updateAppKey. Writing "app_key"
 * through putExtension changes only the map, not that field.
 */
package com.xy.analytics.sdkqrabbitqrabbit.extension;

import com.xy.commonqrabbit.device.DeviceInfo;

import java.util.HashMap;

public class NedPointInfoConfig {
    private final HashMap<String, Object> dataInfoExtensionMap =new HashMap<>();
    private static NedPointInfoConfig instance;
    /**
     * Holds the last key set by forceUpdateAppKey or updateAppKey; it is written here but never
     * read by these methods.
     */
    private static String appKey;

    private NedPointInfoConfig() {
    }


    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static NedPointInfoConfig getInstance() {
        if (instance == null) {
            synchronized (NedPointInfoConfig.class) {
                if (instance == null) {
                    instance = new NedPointInfoConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 强制更新appkey
     */
    public String forceUpdateAppKey() {
        // Re-reads the persisted key, then overwrites both the field and the map entry and returns
        // the value.
        appKey=DeviceInfo.INSTANCE.getDeviceKey("app_key");
        putExtension("app_key",appKey);
        return appKey;
    }
    /**
     * 获取最新的数据
     */
    public HashMap<String, Object> getMap() {
        return dataInfoExtensionMap;
    }
    /**
     * 添加自定义业务字段
     * @param hashMap hashMap
     */
    public NedPointInfoConfig putExtension(HashMap<String, Object> hashMap) {
        // A null map is ignored, and duplicate keys take the incoming values.
        if (hashMap!=null){
            dataInfoExtensionMap.putAll(hashMap);
        }
        return this;
    }
    /**
     * 添加自定义业务字段
     * @param key 名称
     * @param value 对应的value
     */
    public NedPointInfoConfig putExtension(String key, String value) {
        // Values are typed String here, unlike the map-based overload, which accepts any Object.
        dataInfoExtensionMap.put(key,value);
        return this;
    }
    /**
     * 添加自定义业务字段
     * @param $appKey ，应用key
     */
    public void updateAppKey(String $appKey) {
        appKey=$appKey;
        putExtension("app_key", $appKey);
    }
}
