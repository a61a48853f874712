package com.net.common.bean

/**
 * The close-page ad for non-members (api/userVideo/nonmemberPlayScreen).
 * Nothing in the tree reads it; its fields are not known.
 */
class ClosePageAD
