package com.valvavia.sly.android.bean.society

class SocietySignListBean
