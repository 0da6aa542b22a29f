package com.valvavia.sly.android.bean

/** A finished party game's settlement: each player's result. */
class PartyGameSettlementBean(var ranks: List<SettlementBean>? = null)
