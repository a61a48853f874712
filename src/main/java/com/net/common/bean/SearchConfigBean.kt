package com.net.common.bean

/**
 * Drama search configuration (/api/videoSearch/searchConfigData).
 * Nothing in the tree reads it; its fields are not known.
 */
class SearchConfigBean
