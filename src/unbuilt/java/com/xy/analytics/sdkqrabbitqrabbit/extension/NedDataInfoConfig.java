/*
 * Holds a process-wide, lazily created map of custom fields. getMap returns the live map, and both
 * putExtension overloads add or overwrite entries in it. Nothing is filled automatically, so the
 * map holds only what callers put in.
 */
package com.xy.analytics.sdkqrabbitqrabbit.extension;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class NedDataInfoConfig {
    private final HashMap<String, Object> baseInfoExtensionMap =new HashMap<>();

    private NedDataInfoConfig() {
    }

    @SuppressLint("StaticFieldLeak")
    private static NedDataInfoConfig instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static NedDataInfoConfig getInstance() {
        if (instance == null) {
            synchronized (NedDataInfoConfig.class) {
                if (instance == null) {
                    instance = new NedDataInfoConfig();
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
    public NedDataInfoConfig putExtension(HashMap<String, Object> hashMap) {
        // A null map is ignored, and duplicate keys take the incoming values.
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
    public NedDataInfoConfig putExtension(String key, Object value) {
        baseInfoExtensionMap.put(key,value);
        return this;
    }
}
