package com.valvavia.sly.android.thirdgame.adapter

import com.valvavia.sly.android.R

class GoBangGameVsRedAdapter(gameId: String) : GameVsUserAdapter(gameId, R.layout.item_game_vs_user_red)
