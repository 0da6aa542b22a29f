package com.valvavia.sly.android.bean.community.group

class PostImageListBean
