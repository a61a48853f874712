package com.net.common.bean

/**
 * Resources to preload (api/appDevice/getPreloadResource).
 * Nothing in the tree reads it; its fields are not known.
 */
class PreloadResourcesBean
