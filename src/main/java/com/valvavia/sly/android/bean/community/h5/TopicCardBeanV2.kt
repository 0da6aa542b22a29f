package com.valvavia.sly.android.bean.community.h5

class TopicCardBeanV2
