/*
 * Holds one replaceable IAnalysis implementation, null until initAnalysisModule sets it.
 */
package com.xy.common.module

class XModule {
    var analysisImp: IAnalysis? = null

    /**
     * 设置默认使用的分析服务实现
     */
    fun initAnalysisModule(imp: IAnalysis) {
        analysisImp = imp
    }
}
