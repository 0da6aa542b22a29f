package com.valvavia.sly.android.bean.community.post

class DraftListBean
