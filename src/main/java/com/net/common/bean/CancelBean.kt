package com.net.common.bean

/**
 * Result of the check before an account is cancelled (api/login/checkUserAccount).
 * Nothing in the tree reads it; its fields are not known.
 */
class CancelBean
