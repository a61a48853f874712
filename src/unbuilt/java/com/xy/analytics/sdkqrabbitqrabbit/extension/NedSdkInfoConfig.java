/*
 * Holds a process-wide, lazily created map of SDK-level custom fields. getMap returns the live map
 * itself, and putExtension adds or overwrites entries. Nothing is filled automatically.
 */
package com.xy.analytics.sdkqrabbitqrabbit.extension;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class NedSdkInfoConfig {
    private final HashMap<String, Object> baseInfoExtensionMap =new HashMap<>();

    private NedSdkInfoConfig() {
    }

    @SuppressLint("StaticFieldLeak")
    private static NedSdkInfoConfig instance;

    /**
     * The outer null check avoids locking after creation. The inner check prevents a second
     * instance when two threads race past the first check.
     */
    public static NedSdkInfoConfig getInstance() {
        if (instance == null) {
            synchronized (NedSdkInfoConfig.class) {
                if (instance == null) {
                    instance = new NedSdkInfoConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取最新的数据
     */
    public HashMap<String, Object> getMap() {
        return baseInfoExtensionMap;
    }
    /**
     * 添加自定义业务字段
     * @param hashMap hashMap
     */
    public NedSdkInfoConfig putExtension(HashMap<String, Object> hashMap) {
        // A null map is ignored, and keys already present are overwritten by the incoming values.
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
    public NedSdkInfoConfig putExtension(String key, Object value) {
        baseInfoExtensionMap.put(key,value);
        return this;
    }
}
