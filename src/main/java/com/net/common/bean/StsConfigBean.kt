package com.net.common.bean

/**
 * STS access for the storage service (api/aliStsGet/getAppStsAccess).
 * Nothing in the tree reads it: the fields are the usual STS credential names (a guess).
 */
class StsConfigBean {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    /**
     * Kept as text; nothing here parses it.
     */
    var expiration: String? = null
    var bucketName: String? = null
    var endpoint: String? = null
}
