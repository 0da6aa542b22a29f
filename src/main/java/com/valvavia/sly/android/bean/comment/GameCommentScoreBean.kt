package com.valvavia.sly.android.bean.comment

class GameCommentScoreBean
