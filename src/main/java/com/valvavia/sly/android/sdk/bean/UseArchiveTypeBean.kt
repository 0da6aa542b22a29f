package com.valvavia.sly.android.sdk.bean

/** The answer to a choice of archive version; its fields are passed on to the observer as sent. */
class UseArchiveTypeBean
